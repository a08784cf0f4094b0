/*
 * Models a coin that travels in a straight line toward the point (END_X, END_Y) in a fixed number
 * of equal steps. It dies once its y drops below END_Y.
 */
package com.obbevel.actor;

public class Coin extends DynamicGameObject {
	public static final int COIN_STATE_DEAD = 0;
	public static final int COIN_STATE_ALIVE = 1;
	static final float COIN_WIDTH = 3.375f;
	static final float COIN_HEIGHT = 4.375f;

	public static final float END_X = 16;
	public static final float END_Y = 5;
	float spnx = 0;
	float spny = 0;
	float count = 100;
	public int state;
	public float stateTime;

	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);

		// Splits the distance to the end point into count equal steps; for example, x = 36 gives
		// spnx = -((36 - 16) / 100) = -0.2.
		spnx = -((position.x - END_X) / count);
		spny = -((position.y - END_Y) / count);
		state = COIN_STATE_ALIVE;
		stateTime = 0;

	}

	public void update(float deltaTime) {
		position.add(spnx, spny);

		bounds.x = position.x - 1.6875f;
		bounds.y = position.y - 2.1875f;

		// Uses a strict less-than test. A coin created below END_Y dies on its first update.
		if (position.y < END_Y)
			pulverize();
	}

	public void pulverize() {
		state = COIN_STATE_DEAD;
	}
}
