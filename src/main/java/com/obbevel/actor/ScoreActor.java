/*
 * Draws the game-result text: a rolling score, optional rival and credit lines, and a balloon and
 * coin summary. Positions are computed from the dataBgT image size and the default screen width.
 * Each draw call raises rollscore by 0.6 until it reaches ballTotal, which makes the number count
 * up on screen. RollscoreEqualBalltotal jumps straight to the final value. The PK lines appear
 * only when StaticData.isPKModel is set.
 */
package com.obbevel.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_ChallengerRecords;

public class ScoreActor extends Actor implements Disposable{
	public float rollscore;
	Image dataBgT;
	int rivalScore;
	Image rivalLooksImage;
	CPT_ChallengerRecords cRecords;
	int ballScore;
	String scoreString;
	public int ballTotal;

	BitmapFont scoreF;
	BitmapFont valueF;
	
	
	public ScoreActor(float rollscore,Image dataBgT,int rivalScore,Image rivalLooksImage,CPT_ChallengerRecords cRecords,int ballScore,String scoreString,int ballTotal){
		this.rollscore = rollscore;
		this.dataBgT = dataBgT;
		this.rivalScore = rivalScore;
		this.rivalLooksImage = rivalLooksImage;
		this.cRecords =cRecords;
		this.ballScore = ballScore;
		this.scoreString = scoreString;
		this.ballTotal = ballTotal;
		
		scoreF = AssetManagerData.getAsset(
				"imitationdata/gameResultScore.fnt",
				BitmapFont.class);
		valueF =  AssetManagerData.getAsset(
				"imitationdata/gameResultData.fnt",
				BitmapFont.class);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// Casting truncates the fraction, so a rollscore of 2.4 shows as 2.
		scoreF
				.drawMultiLine(batch, (int) rollscore + "",
						ImageResolution.default_width / 2f,
						dataBgT.getHeight() + 100 - 40, 0,
						BitmapFont.HAlignment.CENTER);

		// The PK branch reads cRecords.user_cpn, so cRecords must be non-null whenever isPKModel
		// is true.
		if (StaticData.isPKModel) {
			scoreF.draw(batch, rivalScore + "",
					rivalLooksImage.getX() + 150f,
					rivalLooksImage.getY() - 70f);

			valueF.draw(
					batch,
					"胜点：" + cRecords.user_cpn.get_credits() + "("
							+ cRecords.user_cpn.getWinCredits() + ")",
					ImageResolution.default_width / 2f - dataBgT.getWidth() / 2 + 50f,
					dataBgT.getHeight() / 2 + 140f);
		}

		// The text reads as balloons hit and coins earned. scoreString is inserted as given.
		valueF.drawMultiLine(batch, "打中气球 " + ballScore + " 个\n" + "获得金币 " + scoreString
				+ " 枚", ImageResolution.default_width / 2f, dataBgT.getHeight() / 2 + 120,
				0, BitmapFont.HAlignment.CENTER);
		// The last step can overshoot. With ballTotal 1 the values go 0, 0.6, 1.2 and then stop,
		// still showing 1.
		if (rollscore < ballTotal)
			rollscore += 0.6;
	}
	/**
	 * Jumps rollscore to ballTotal so the count-up finishes immediately.
	 */
	public void RollscoreEqualBalltotal(){
		rollscore = ballTotal;
	}
	
	/**
	 * The fonts belong to the shared asset manager, which frees them; only drops the references.
	 */
	@Override
	public void dispose() {
		scoreF = null;
		valueF = null;
	}
}
