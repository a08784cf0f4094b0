/*
 * Draws a single sprite at the stage origin at 56 percent opacity; the tint is set on the sprite
 * itself on every draw call, and parentAlpha is not used.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ShadowActor extends Actor implements Disposable{

	Sprite shadowTexture;
	float statetime;
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		shadowTexture.setColor(1, 1, 1, 0.56f);
		batch.draw(shadowTexture, 0, 0);
	}
	
	@Override
	public void dispose() {
		
	}

}
