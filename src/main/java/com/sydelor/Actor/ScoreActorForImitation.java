/*
 * Draws the result screen's score, hit counts and coin gain, plus the rival's score and a credit
 * line in PK mode. Meanwhile it animates the displayed score upward toward ballTotal by a small
 * step on each draw call.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_AdventurerRecords;

public class ScoreActorForImitation extends Actor implements Disposable{
	/**
	 * Displayed score; draw adds 0.6 per call while it is below ballTotal. Counting from 0 to 100
	 * therefore takes 167 frames and ends at 100.2, which the int cast shows as 100.
	 */
	public float rollscore;
	Image dataBgT;
	int rivalScore;
	Image rivalLooksImage;
	CPT_AdventurerRecords aRecords;
	int perfectCount;
	int goodCount;
	int errorCount;
	String scoreString;
	BitmapFont scoreF;
	BitmapFont valueF;
	public int ballTotal;
	public ScoreActorForImitation(float rollscore , Image dataBgT , int rivalScore , Image rivalLooksImage 
			, CPT_AdventurerRecords aRecords , int perfectCount , int goodCount , int errorCount , String scoreString , int ballTotal) {
		super();
		this.rollscore = rollscore;
		this.dataBgT = dataBgT;
		this.rivalScore = rivalScore;
		this.rivalLooksImage = rivalLooksImage;
		this.aRecords = aRecords;
		this.perfectCount = perfectCount;
		this.goodCount = goodCount;
		this.errorCount = errorCount;
		this.scoreString = scoreString;
		this.ballTotal = ballTotal;
		this.scoreF = AssetManagerData.getAsset("imitationdata/gameResultScore.fnt", BitmapFont.class);
		this.valueF = AssetManagerData.getAsset("imitationdata/gameResultData.fnt", BitmapFont.class);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);	
		// An alignment width of 0 with CENTER centres each line on the given x, which here is the
		// middle of the screen.
		scoreF.drawMultiLine(batch , (int)rollscore+"" , ImageResolution.default_width/2.0f , dataBgT.getHeight()+100 - 40 , 0 , BitmapFont.HAlignment.CENTER);
		// aRecords and rivalLooksImage are read only in PK mode.
		if (AssetManagerData.isPKModel) {
			scoreF.draw(batch , rivalScore+"" ,rivalLooksImage.getX() + 150 , rivalLooksImage.getY() - 70);
			valueF.draw(batch, "胜点："+aRecords.user_apn.get_credits()+"("+aRecords.user_apn.getWinCredits()+")", 
					ImageResolution.default_width / 2.0f - dataBgT.getWidth() / 2 + 50, dataBgT.getHeight() / 2 + 140);
		}
		valueF.drawMultiLine(batch , "好棒: "+perfectCount+"  正确: "+goodCount
				+"  错啦: "+errorCount+"\n金币  +"+scoreString , ImageResolution.default_width/2.0f , dataBgT.getHeight() / 2 + 110 , 0 , BitmapFont.HAlignment.CENTER);
		if(rollscore < ballTotal){
			rollscore = (float) (rollscore+0.6);
		}
	}
	
	/**
	 * Skips the count-up animation by jumping straight to the final value.
	 */
	public void RollscoreEqualBalltotal(){
		rollscore = ballTotal;
	}
	
	@Override
	public void dispose() {
		// The fonts belong to the shared asset manager, which frees them; only drop the references here.
		this.scoreF = null;
		this.valueF = null;
	}
	
}
