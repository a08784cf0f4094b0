/*
 * Draws two text blocks with one font at positions set by setInfo. Both strings start empty, so
 * nothing visible is drawn until setInfo is called.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;

public class PlayerInfoActor extends Actor implements Disposable {
	String info_m = "";
	String info_r = "";
	float x_m = 0;
	float y_m = 0;
	float x_r = 0;
	float y_r = 0;
	float alignmentWidth = 0;

	BitmapFont playerInfoF = AssetManagerData.getAsset(
			"imitationdata/gamepkdata.fnt", BitmapFont.class);

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// A wrap width of 0 with LEFT alignment draws each line starting at the given x.
		playerInfoF.drawMultiLine(batch, info_m, x_m, y_m, 0,
				BitmapFont.HAlignment.LEFT);

		playerInfoF.drawMultiLine(batch, info_r, x_r, y_r, 0,
				BitmapFont.HAlignment.LEFT);
	}

	@Override
	public void dispose() {
		playerInfoF.dispose();
	}

	/**
	 * Replaces all seven values at once, and the next draw picks them up.
	 */
	public void setInfo(String info_m, String info_r, float x_m, float y_m,
			float x_r, float y_r, float alignmentWidth) {
		this.info_m = info_m;
		this.info_r = info_r;
		this.x_m = x_m;
		this.y_m = y_m;
		this.x_r = x_r;
		this.y_r = y_r;
		this.alignmentWidth = alignmentWidth;
	}

}
