/*
 * Draws each frame of the ball game onto a fixed 64 by 45 orthographic view. render runs its
 * stages in a set order, so later stages paint over earlier ones: first the background, then the
 * red vertical marker lines, then balls, music notes and coins. For the background, selectGg picks
 * or cross-fades the backdrop according to the state in type, and two five-line staves are drawn
 * on top. State flows both ways with World: the renderer reads balls and coins and advances their
 * animation timers each frame. When a fade-in finishes, it clears world.ischangeScreen and sets
 * world.isrepeat. Setting the public type to 1 or 2 starts a two-second cross-fade that settles in
 * state 4 or 3.
 */
package com.obbevel.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.obbevel.actor.Ball;
import com.obbevel.actor.Coin;
import com.obbevel.actor.MusicNote;
import com.obbevel.asset.Assets;

public class WorldRenderer {
	static final float FRUSTUM_WIDTH = 64;
	static final float FRUSTUM_HEIGHT = 45;
	World world;
	ShapeRenderer shapeRenderer = null;
	ShapeRenderer verticalLineshapeRenderer=null;
	OrthographicCamera camera;
	TextureRegion background;
	SpriteBatch batch;
	/**
	 * Background state: 2 fades the default backdrop into winter and ends in 3, while 1 fades
	 * winter into default and ends in 4. States 3 and 4 hold the winter or default backdrop. Any
	 * other value draws no backdrop.
	 */
	public int type=4; 
	FrameBuffer currFbo = null;
	FrameBuffer  nextFbo = null;
	boolean init = false;
	/**
	 * t is seconds into the current cross-fade, capped at 2; sum is t/2, the 0..1 progress passed
	 * to bgFadeinout.
	 */
	float t = 0;
	float sum = 0;
	/**
	 * Fade-in progress while world.ischangeScreen is set, raised by 0.01 per frame regardless of
	 * frame time.
	 */
	float changeapla = 0;
	/**
	 * X positions of the vertical marker lines; the constructor resets them, moving linespanx2 to
	 * FRUSTUM_WIDTH - 16 = 48.
	 */
	static float linespanx1=4.5f,linespanx2=48;
	float span1 = 0,span2 = 0;
	/**
	 * Y ends of the upper marker pair (rightLine, leftLine) and the lower pair (rightLine1,
	 * leftLine1); each line spans 4.375 units.
	 */
	public float rightLine=35.9375f,leftLine=31.5625f;
	public float rightLine1=21.5625f,leftLine1=17.1875f;
	
	public WorldRenderer(SpriteBatch _batch, World world) {
		this.world = world;
		this.shapeRenderer = new ShapeRenderer();
		this.verticalLineshapeRenderer=new ShapeRenderer();
		this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Centring the camera at half the frustum puts world (0,0) at the bottom-left of the
		// screen, so world coordinates run 0..64 by 0..45.
		this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = _batch;
		init = true;
		linespanx2=FRUSTUM_WIDTH-16f;
		linespanx1=4.5f;
	}

	/**
	 * detalTime is passed down, but the cross-fade timing reads Gdx.graphics.getDeltaTime itself.
	 */
	public void render(GLCommon gl,float detalTime) {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		renderBackground(gl,detalTime);
		renderVerticalLines(gl);
		renderObjects();
	}

	/**
	 * Must run between begin and end on spriteBatch. It clears to black, draws currScreen opaque
	 * over the whole view, then draws nextScreen over it at the eased alpha. Interpolation.fade
	 * gives 0.5 at 0.5 and about 0.10 at 0.25, so the change is slow at both ends. The colour is
	 * reset to opaque white so later draws on the shared batch are not tinted.
	 */
	public void bgFadeinout(SpriteBatch spriteBatch, Texture currScreen,
			Texture nextScreen, float alpha) {
		float apla = Interpolation.fade.apply(alpha);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		spriteBatch.setColor(1, 1, 1, 1);
		spriteBatch.draw(currScreen, camera.position.x - FRUSTUM_WIDTH / 2,
				camera.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH,
				FRUSTUM_HEIGHT);
		spriteBatch.setColor(1, 1, 1, apla);
		spriteBatch.draw(nextScreen, camera.position.x - FRUSTUM_WIDTH / 2f,
				camera.position.y - FRUSTUM_HEIGHT / 2f,
				FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		spriteBatch.setColor(1, 1, 1, 1);

	}

	/**
	 * Like bgFadeinout with only one texture, so at low alpha the black clear colour shows
	 * through.
	 */
	public void bgFadein(SpriteBatch spriteBatch, Texture currScreen, float alpha) {
		float apla = Interpolation.fade.apply(alpha);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		spriteBatch.setColor(1, 1, 1, apla);
		spriteBatch.draw(currScreen, camera.position.x - FRUSTUM_WIDTH / 2f,
				camera.position.y - FRUSTUM_HEIGHT / 2f,
				FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		spriteBatch.setColor(1, 1, 1, 1);
	}

	private void selectGg(SpriteBatch spriteBatch, GLCommon gl,float detalTime) {
		if (type == 2) {
			spriteBatch.begin();
			// Frame time is capped at 1/60 s, so one slow frame cannot skip the fade; the
			// two-second fade takes at least 120 frames.
			float delta=Math.min(Gdx.graphics.getDeltaTime(), 1/60f);
			t = Math.min(t+delta, 2.0f);
			sum = t/2;
			bgFadeinout(spriteBatch, Assets.backgroundRegion.getTexture(), Assets.bgwinterRegion.getTexture(), sum);
			spriteBatch.end();
			// Once progress reaches 1, the state moves to the settled winter backdrop and the
			// timers reset for the next fade.
			if (sum >= 1) {
				type = 3;
				t = 0f;
				sum = 0f;
			}
		}else if (type == 1) {
			spriteBatch.begin();
			float delta=Math.min(Gdx.graphics.getDeltaTime(), 1/60f);
			t = Math.min(t+delta, 2);
			sum = t/2;
			bgFadeinout(spriteBatch, Assets.bgwinterRegion.getTexture(), Assets.backgroundRegion.getTexture(), sum);
			spriteBatch.end();
			if (sum >= 1) {
				type = 4;
				t = 0f;
				sum = 0f;
			}
		}else if (type==3) {
			spriteBatch.begin();
			t = 0f;
			spriteBatch.setColor(1,1,1,1);
			spriteBatch.draw(Assets.bgwinterRegion.getTexture(), camera.position.x - FRUSTUM_WIDTH/2, 
					camera.position.y - FRUSTUM_HEIGHT/2,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			// The fade-in overlay runs about 100 frames at 0.01 each. It then hands control back
			// to World by clearing ischangeScreen and setting isrepeat.
			if(world.ischangeScreen)
			{
				bgFadein(spriteBatch, Assets.bgwinterRegion.getTexture(), changeapla);
				changeapla+=0.01f;
				if(changeapla>=1){
					changeapla=0;
					world.ischangeScreen=false;
					world.isrepeat=true;
				}
			}
			spriteBatch.end();
		}else if (type==4) {
			spriteBatch.begin();
			t = 0f;
			spriteBatch.setColor(1,1,1,1);
			spriteBatch.draw(Assets.backgroundRegion.getTexture(), camera.position.x - FRUSTUM_WIDTH/2,
					camera.position.y - FRUSTUM_HEIGHT/2,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			if(world.ischangeScreen)
			{
				bgFadein(spriteBatch, Assets.backgroundRegion.getTexture(), changeapla);
				changeapla+=0.01f;
				if(changeapla>=1){
					changeapla=0;
					world.ischangeScreen=false;
					world.isrepeat=true;
				}
			}
			spriteBatch.end();
		}
	}

	/**
	 * After the backdrop, draws two five-line staves in half-transparent black from x 4.25 to the
	 * right edge. Their unscaled y values run 565 down to 517 and 335 down to 287 in steps of 12,
	 * each divided by World.scal.
	 */
	public void renderBackground(GLCommon gl,float detalTime) {
		selectGg(batch, gl,detalTime);	
		batch.begin();
		// Blending must be on for the 0.5 alpha of the lines to show as translucent.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);;
		Gdx.gl.glLineWidth(2.0f);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(0,0, 0,0.5f);
		for(int i=0;i<5;i++){
			span1=(565-i*12);
			span2=(335-i*12);
			shapeRenderer.line(4.25f,span1/World.scal,FRUSTUM_WIDTH,span1/World.scal);
			shapeRenderer.line(4.25f,span2/World.scal,FRUSTUM_WIDTH,span2/World.scal);
		}
		shapeRenderer.end();
		batch.end();
	}

	/**
	 * Balls are drawn first so notes and coins land on top; blending is switched back on after end
	 * for later batch use.
	 */
	public void renderObjects() {
		batch.begin();
		renderBalls();
		renderMusicnotes();
		renderCoins();
		batch.end();
		batch.enableBlending();
	}
	
	/**
	 * Animation time advances a fixed 0.1 per frame, not by elapsed time, so coin spin speed
	 * follows the frame rate.
	 */
	private void renderCoins() {
		int len=world.coins.size();
		if(len!=0){
			for(int i=0;i<len;i++){
				Coin coin=world.coins.get(i);
				TextureRegion keyFrame=Assets.goldturnoverAnimation.getKeyFrame(coin.stateTime, true);
				coin.stateTime+= 0.1f;					
				batch.draw(keyFrame,coin.position.x+2, coin.position.y, 2.6875f, 2.6875f);
			}
		}
	}

	/**
	 * Each ball type 1 to 7 has its own looping move animation and its own explode animation, with
	 * hand-set offsets and sizes. A type outside 1..7 draws nothing, and while it explodes its
	 * boomstate is not advanced.
	 */
	private void renderBalls() {
		int len = world.balls.size();
		for (int i = 0; i < len; i++) {
			Ball ball = world.balls.get(i);
			if(!ball.isboom){
				switch(ball.type){
				case 1:
					TextureRegion keyFrame1 = Assets.redmoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame1,ball.position.x, ball.position.y, 6.625f, 5.5f);
					break;
				case 2:
					TextureRegion keyFrame2 = Assets.quickmoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame2,ball.position.x+0.1f, ball.position.y-0.2f, 6.625f, 5.5f);
					break;
				case 3:
					TextureRegion keyFrame3 = Assets.icemoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame3,ball.position.x+0.1f, ball.position.y-0.3f, 6.625f, 5.5f);
					break;
				case 4:
					TextureRegion keyFrame4 = Assets.minemoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame4,ball.position.x-0.1f, ball.position.y-0.4f, 7.625f, 5.5f);
					break;
				case 5:
					TextureRegion keyFrame5 = Assets.repeatmoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame5,ball.position.x-1.6f, ball.position.y-0.2f, 9.375f, 5.625f);
					break;
				case 6:
					TextureRegion keyFrame6 = Assets.goldmoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame6,ball.position.x+0.3f, ball.position.y-0.2f, 6.625f, 5.5f);
					break;
				case 7:
					TextureRegion keyFrame7 = Assets.randommoveAnimation.getKeyFrame(ball.stateTime, true);
					ball.stateTime+= 0.1f;					
					batch.draw(keyFrame7,ball.position.x-0.2f, ball.position.y-0.2f, 6.625f, 5.5f);
					break;
				}
			}else{
				switch(ball.type)
				{
				case 1:
					TextureRegion keyFrame1=Assets.explodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(keyFrame1,ball.position.x-2f,ball.position.y-2.5f,12.375f,11.4375f);
					break;
				case 2:
					TextureRegion quickexplodekeyFrame=Assets.quickExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(quickexplodekeyFrame,ball.position.x+1f,ball.position.y-2.5f,12.375f,11.4375f);
					break;
				case 3:
					TextureRegion iceexplodekeyFrame=Assets.iceExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(iceexplodekeyFrame,ball.position.x+1f,ball.position.y-2.5f,12.375f,11.4375f);
					break;
				case 4:
					TextureRegion mineexplodekeyFrame=Assets.mineExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(mineexplodekeyFrame,ball.position.x-1.5f,ball.position.y-3.5f,12.375f,11.4375f);
					break;
				case 5:
					TextureRegion repeatexplodekeyFrame=Assets.repeatExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(repeatexplodekeyFrame,ball.position.x-1.5f,ball.position.y-3.5f,12.375f,11.4375f);
					break;
				case 6:
					TextureRegion goldexplodekeyFrame=Assets.goldExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(goldexplodekeyFrame,ball.position.x-1.5f,ball.position.y-3.5f,12.375f,11.4375f);
					break;
				case 7:
					TextureRegion randomexplodekeyFrame=Assets.randomExplodeAnimation.getKeyFrame(ball.boomstate);
					ball.boomstate+= 0.1f;
					batch.draw(randomexplodekeyFrame,ball.position.x-1.5f,ball.position.y-3.5f,12.375f,11.4375f);
					break;
				}
				// boomstate grows 0.1 per drawn frame; once it reaches 0.8, about eight frames
				// after a start at 0, pulverize is called.
				if(ball.boomstate>=0.8f){
					ball.pulverize();
				}
			}

		}
	}

	/**
	 * Every ball's note is drawn whether or not the ball is exploding, placed 1.5 units right of
	 * the note's position.
	 */
	private void renderMusicnotes() {
		int len = world.balls.size();
		for (int i = 0; i < len; i++) {
			MusicNote musicnote = world.balls.get(i).musicNote;
			batch.draw(musicnote.textureRegion, musicnote.position.x + 1.5f, musicnote.position.y,3.375f, 4.375f);
		}
	}

	/**
	 * Draws four half-transparent red lines, 4 pixels wide, at x 4.5 and 48, over the upper and
	 * lower y ranges held in the public line fields.
	 */
	private void renderVerticalLines(GLCommon gl) {
		batch.begin();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glLineWidth(4.0f);
		verticalLineshapeRenderer.setProjectionMatrix(camera.combined);
		verticalLineshapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		verticalLineshapeRenderer.setColor(1,0,0,0.5f);		
		verticalLineshapeRenderer.line(linespanx1, rightLine, linespanx1, leftLine);
		verticalLineshapeRenderer.line(linespanx2, rightLine, linespanx2, leftLine);
		verticalLineshapeRenderer.line(linespanx1, rightLine1, linespanx1, leftLine1);
		verticalLineshapeRenderer.line(linespanx2, rightLine1, linespanx2, leftLine1);
		verticalLineshapeRenderer.end();
		batch.end();		
	}


}
