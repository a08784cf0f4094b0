/*
 * Draws a horizontal progress bar centred across the screen at height y, with an icon beside it.
 * progress is a percentage set through setProgress, and hit returns null, so the bar takes no
 * touch input.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

public class ProgressBarActor extends Actor implements Disposable{
	Texture progress_bg;
	Texture progress_bar;
	Texture timeIco;
	
	int x;
	int y;
	float progress;
	
	public ProgressBarActor(int x, int y){
		this.x = x;
		this.y = y;
		
		progress_bg = AssetManagerData.getAsset("imitationdata/progressbg.png", Texture.class);
		progress_bar = AssetManagerData.getAsset("imitationdata/progressbar.png", Texture.class);
		timeIco = AssetManagerData.getAsset("imitationdata/timeico.png", Texture.class);
		
		// The width is the background width plus half of the screen width left over beside the
		// bar.
		setWidth(progress_bg.getWidth()+(ImageResolution.default_width -progress_bar.getWidth())/2.0f);
		setHeight(timeIco.getHeight());
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	    batch.setColor(1, 1, 1, 1);
	    // The icon uses the constructor's x, offset 40 right and 12 down, while both bars ignore x
	    // and centre on the screen width.
	    batch.draw(timeIco, x + 40, y - 12);
		batch.draw(progress_bg, (ImageResolution.default_width-progress_bg.getWidth())/2.0f, y, progress_bg.getWidth(), progress_bg.getHeight());
		// The fill width is scaled by progress/100, so a 400-wide bar at progress 25 draws 100
		// units; the fill sits 7 units above the background's base.
		batch.draw(progress_bar, (ImageResolution.default_width-progress_bar.getWidth())/2.0f, y+7, progress_bar.getWidth()*progress/100, progress_bar.getHeight());
	}

	/**
	 * Returning null keeps the actor out of hit detection.
	 */
	public Actor hit(float x, float y) {
		return null;
	}
	
	public void setProgress(float progress){
		this.progress = progress;
	}
	
	public float getProgress(){
		return progress;
	}

	@Override
	public void dispose() {
		progress_bg.dispose();
		progress_bar.dispose();
		timeIco.dispose();
	}
}
