/*
 * Models a ball that slides left at a fixed per-call step and carries an optional music note. The
 * constructor starts it alive with x velocity taken from BALL_VELOCITY. Each update moves it and
 * re-centres its bounds, and pulverize marks it dead.
 */
package com.obbevel.actor;

public class Ball extends DynamicGameObject {
	public static final int BALL_STATE_DEAD = 0;
	public static final int BALL_STATE_ALIVE = 1;
	public static final int BALL_STATE_BOOM = 2;
	public static final float BALL_WIDTH = 3.375f;
	public static final float BALL_HEIGHT = 4.375f;
	
	/**
	 * Not final and read only in the constructor, so changing it affects only balls created
	 * afterwards.
	 */
	public static  float BALL_VELOCITY = -0.1f;
			
	public int type;
	public float boomstate;
	public int state;
	public float stateTime;
	public boolean isboom = false;
	public int comboState = 1;
	public float span = 0.2f;
	public MusicNote musicNote = null;
	
	public Ball (int balltype,float x, float y,MusicNote note) {
		super(x, y, BALL_WIDTH, BALL_HEIGHT);
		this.type = balltype;
		this.state = BALL_STATE_ALIVE;
		this.stateTime = 0;
		this.boomstate = 0;
		this.velocity.x = BALL_VELOCITY;
		this.musicNote = note;
		this.isboom = false;
	}
	
	public void update (float deltaTime) {
		// Moves by velocity.x once per call; deltaTime is not used, so speed depends on call rate.
		position.add(velocity.x, 0);	
		// The offsets are half of BALL_WIDTH (3.375) and BALL_HEIGHT (4.375), keeping bounds
		// centred on position.
		bounds.x = position.x -1.6875f;
		bounds.y = position.y - 2.1875f;	
	}

	public void pulverize () {
		state = BALL_STATE_DEAD;
	}
}
