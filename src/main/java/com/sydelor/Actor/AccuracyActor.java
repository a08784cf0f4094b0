/*
 * Shows a rating image that floats upward and fades out. start picks the texture, places it above
 * screen centre and resets alpha. Each draw then paints it, lowers alpha by 0.05 and raises it 10
 * units until it leaves the screen or fades out.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

public class AccuracyActor extends Actor implements Disposable{
	Image image;
	boolean isShow = false;
	Texture good = AssetManagerData.getAsset("imitationdata/good.png", Texture.class);
	Texture perfect = AssetManagerData.getAsset("imitationdata/perfect.png", Texture.class);
	Texture miss = AssetManagerData.getAsset("imitationdata/miss.png", Texture.class);
	
	float alpha;
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isShow){
			image.draw(batch, alpha);
			// Starting at 1.0 and dropping 0.05 per frame, alpha reaches zero after about 20
			// frames, while y rises about 200 units in that time.
			alpha -= 0.05f;
			image.setY(image.getY()+10);
			if(image.getY() >= ImageResolution.default_height || alpha <= 0)
				isShow = false;
		}
	}
	
	public void start(int type){
		// Type 1 shows perfect, 2 good and 3 miss; a new Image is built on each call.
		if(type == 1)
			image = new Image(perfect);
		else if(type == 2)
			image = new Image(good);
		else if(type == 3)
			image = new Image(miss);
		
		// Centred horizontally and placed one image height above the vertical middle of the
		// screen.
		image.setPosition(ImageResolution.default_width/2.0f - image.getWidth()/2, ImageResolution.default_height/2.0f + image.getHeight());
		alpha = 1.0f;
		isShow = true;
	}

	@Override
	public void dispose() {
		good.dispose();
		perfect.dispose();
		miss.dispose();
	}
}
