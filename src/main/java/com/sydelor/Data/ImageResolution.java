/*
 * Scales from a 1024×720 design size to the real screen. The ratio getters divide the current
 * screen size by those defaults, and afterChangeTexture uses the ratios to build a resized copy of
 * a texture.
 */
package com.sydelor.Data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageResolution {
	//默认分辨率
	public static float default_width = 1024;
	public static float default_height = 720;
	
	/**
	 * A screen 1280 wide gives 1280/1024 = 1.25.
	 */
	public static float getWidthPercent(){
		return Gdx.graphics.getWidth()/default_width;
	}
	
	public static float getHeightPercent(){
		return Gdx.graphics.getHeight()/default_height;
	}
	
	/**
	 * The new size is the source size times each ratio, truncated to int; for example, a 100×50
	 * texture on a 2048×1440 screen becomes 200×100. The source texture is kept, and the caller
	 * owns the result.
	 */
	public static Texture afterChangeTexture(Texture beforeTexture){
		TextureRegion textureRegion = new TextureRegion(beforeTexture);
		textureRegion.setRegionWidth((int) (textureRegion.getRegionWidth()*ImageResolution.getWidthPercent()));
		textureRegion.setRegionHeight((int) (textureRegion.getRegionHeight()*ImageResolution.getHeightPercent()));
		TextureData textureData = beforeTexture.getTextureData();
		if (!textureData.isPrepared()) textureData.prepare();
		Pixmap beforePixmap = textureData.consumePixmap();
		Pixmap afterPixmap = new Pixmap(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), beforePixmap.getFormat());
		afterPixmap.drawPixmap(beforePixmap, 0, 0, beforePixmap.getWidth(), beforePixmap.getHeight(),
				0, 0, afterPixmap.getWidth(), afterPixmap.getHeight());
		if (textureData.disposePixmap()) beforePixmap.dispose();
		Texture afterTexture = new Texture(afterPixmap);
		afterPixmap.dispose();
		return afterTexture;
	}
}
