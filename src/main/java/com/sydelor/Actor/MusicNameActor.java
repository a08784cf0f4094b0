/*
 * Draws the name of the current MIDI file, centred along the top edge of the screen.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

public class MusicNameActor extends Actor implements Disposable{
	BitmapFont font = AssetManagerData.getAsset("imitationdata/result.fnt", BitmapFont.class);
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// substring(3) drops the first three characters of AssetManagerData.midiFile; a name
		// shorter than three characters throws.
		font.drawMultiLine(batch,
				   "正在弹奏：" + AssetManagerData.midiFile.substring(3, AssetManagerData.midiFile.length()),
				   ImageResolution.default_width/2.0f,
				   ImageResolution.default_height-5,
				   0,
				   BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		font.dispose();
	}

}
