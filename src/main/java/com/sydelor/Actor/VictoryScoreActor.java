/*
 * Draws a fixed victory reward label and then a reward amount chosen from the entrance fee. Both
 * fonts come from the shared asset manager, and the gold image supplies only a width for placing
 * the text.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

public class VictoryScoreActor extends Actor implements Disposable{
	BitmapFont rewardF;
	BitmapFont rewardnumF;//奖励
	int entranceFee;
	public VictoryScoreActor(int entranceFee,Image gold){
		this.entranceFee=entranceFee;
		this.gold=gold;
		// The fonts must already be loaded and finished in the asset manager, or the lookup
		// throws.
		rewardF=AssetManagerData.getAsset("imitationdata/reward.fnt", BitmapFont.class);
		rewardnumF=AssetManagerData.getAsset("imitationdata/rewardnum.fnt", BitmapFont.class);
	}
	Image gold;
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		rewardF.draw(batch, "胜利奖励：", ImageResolution.default_width/2-gold.getWidth()/2-100, 65);
		// An entrance fee of 20 shows 70, and 70 shows 150; any other fee draws the label alone.
		// The number sits 140 units right of the label, and both are at y 65.
		if(entranceFee==20){
			rewardnumF.draw(batch, "70", ImageResolution.default_width/2-gold.getWidth()/2+40, 65);
		}else if(entranceFee==70){
			rewardnumF.draw(batch, "150", ImageResolution.default_width/2-gold.getWidth()/2+40, 65);
		}
		
	}
	@Override
	public void dispose() {
			// The fonts are owned by the shared asset manager; only drop the references here.
			rewardF=null;
			rewardnumF=null;
	}
	
}
