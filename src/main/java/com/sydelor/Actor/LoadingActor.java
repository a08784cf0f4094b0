/*
 * Renders a loading screen. It clears the colour buffer, runs a particle effect centred on screen,
 * and pulses the caption's alpha between 0 and 1.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.ImageResolution;

public class LoadingActor extends Actor implements Disposable {	
	boolean isAlphaUp = false;
	float alpha = 1.0f;
	BitmapFont font = new BitmapFont(Gdx.files.internal("imitationdata/imitationloading.fnt"), false);
	ParticleEffect effect = new ParticleEffect();
	
	public LoadingActor(){
		effect.load(Gdx.files.internal("imitationdata/NewLoading.p"),
				Gdx.files.internal("imitationdata/"));
		effect.setPosition(ImageResolution.default_width/2.0f,
				ImageResolution.default_height/2.0f);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Alpha moves by 0.01 per frame, so one fade down or up takes about 100 frames; clamping
		// at each end keeps it within 0 to 1.
		if(isAlphaUp){
			alpha += 0.01f;
			if(alpha >= 1.0f){
				isAlphaUp = false;
				alpha = 1.0f;
			}
		}else{
			alpha -= 0.01f;
			if(alpha <= 0.0f){
				isAlphaUp = true;
				alpha = 0.0f;
			}
		}
		
		font.setColor(1, 1, 1, alpha);
		
		effect.draw(batch, Gdx.graphics.getDeltaTime());
		
		// A wrap width of 0 with CENTER alignment centres the caption on the x coordinate, 50
		// units below the middle of the screen.
		font.drawMultiLine(batch,
						   "载入中，请稍后...",
						   ImageResolution.default_width/2.0f,
						   ImageResolution.default_height/2.0f - 50,
						   0,
						   BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		font.dispose();
		effect.dispose();
	}

}
