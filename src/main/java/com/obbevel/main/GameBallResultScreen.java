/*
 * Shows the end-of-round result for the ball game and, in PK (versus) mode, the rival's side and
 * any rank change. show() resets the per-round flags, adds coin bonuses, builds the optional rank
 * window and calls initResource(), which loads sounds, textures and actors onto a new Stage.
 * render() waits for the ScoreActor's rolling score to reach its total, then stops the roll music,
 * adds the rank window and confirm button, and plays the new-record sound, each once. Fireworks
 * are drawn only on a PK win. show() must run before render() or dispose(), because it creates the
 * batch, stage and music both use.
 */
package com.obbevel.main;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.obbevel.actor.LightSprite;
import com.obbevel.actor.ScoreActor;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_ChallengerRecords;

import fxyy.fjnuit.Activity.GameCenterMain;

import java.util.Random;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

public class GameBallResultScreen implements Screen {

	Context context;
	
	SpriteBatch batch;
	Stage stage;

	Image bgT;
	Image myLooksT;
	Image myEvaluationT;
	Image dataBgT;
	Texture rivalLooksT;
	Texture rivalEvaluationT;
	Image rivalLooksImage;
	Image rivalEvaluationiImage;
	ImageButton confirmImageButton;
	Music rollScoreMusic;
	Sound newRecordSound;
	ParticleEffect fireworks;
	Music evaluationSound;
	ScoreActor scoreActor;
	Image newRecordT;
	LightSprite lightSprite;

	/**
	 * Coin text handed to ScoreActor: it starts as the round's coins and gets " +N" suffixes for
	 * each bonus awarded in show() and initResource().
	 */
	String scoreString;

	/**
	 * Set on the first frame the roll finishes, so the music stop and the rank-window add happen
	 * only once.
	 */
	boolean isRollRecord;
	boolean isNewRecord;
	boolean isPlayNewRecordSound;
	
	CPT_ChallengerRecords cRecords;
	Window window;
	BitmapFont rankFont;
	
	int historyScore;
	/**
	 * Assigned only in PK mode; otherwise it keeps its previous value, which is 0 on a fresh
	 * instance.
	 */
	int rivalScore;
	int ballTotal;
	int ballScore;
	int ballGold;
	
	float degree;
	float rollscore;
	boolean isWin;

	

	/**
	 * Only stores the round totals; nothing is loaded and no coins are awarded until show().
	 */
	public GameBallResultScreen(Context context,int balls,int score,int coins,CPT_ChallengerRecords cpr){
		this.context=context;
		ballTotal=balls;
		ballScore=score;
		ballGold=coins;
		cRecords=cpr;
	}
	
	@Override
	public void dispose() {
		// The batch and stage are created in show(), so this assumes show() has already run.
		batch.dispose();
		stage.dispose();
		// rival textures and the evaluation sound only exist in some modes
		if (rivalEvaluationT != null) rivalEvaluationT.dispose();
		if (rivalLooksT != null) rivalLooksT.dispose();
		rollScoreMusic.dispose();
		if (evaluationSound != null) evaluationSound.dispose();
		newRecordSound.dispose();
		if (fireworks != null) fireworks.dispose();
		if (rankFont != null) rankFont.dispose();

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The roll counts as finished once rollscore reaches ballTotal. This branch then runs on
		// every later frame, so each step inside is guarded by a flag or a parent check to keep it
		// one-shot.
		if (scoreActor.rollscore >= scoreActor.ballTotal){
			if (!isRollRecord){
				rollScoreMusic.stop();
				isRollRecord = true;
				if(window!=null)
				{
					stage.addActor(window);
				}
			}
			
			// Checking the stage root keeps the confirm button from being re-added on every frame
			// after the roll ends.
			if (!stage.getRoot().isAscendantOf(confirmImageButton)){
				stage.addActor(confirmImageButton);
			}
			
			// The sound is marked as played even when background music is off, so it never plays
			// late if the setting changes.
			if (isNewRecord && !isPlayNewRecordSound){
				if(GameCenterMain.bgmusic) newRecordSound.play(0.3f);
				isPlayNewRecordSound = true;
			}
		}
		
		stage.act();
		stage.draw();

		batch.begin();

		// isWin is set only in PK mode, when the user's score beats the rival's.
		if (isWin){
			// Draws with the real frame delta. FireWorksEffect() then restarts the effect at a
			// random spot whenever the previous burst has completed.
			fireworks.draw(batch, Gdx.graphics.getDeltaTime());
			FireWorksEffect();
		}
		

		batch.end();
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		isNewRecord = false;
		window=null;
		// The round's coins are the base of the displayed string; bonuses are appended after it.
		scoreString = ballGold + "";
		
		// The save before this screen already raised the stored best, so the one before it is read.
		historyScore = GameStaticFunc.lastHighestScore;
		// The round is a new record when the previous best is below ballTotal. For example, a best
		// of 300 and a ballTotal of 450 with a PK entrance fee of 70 gives "coins +20" and 20
		// extra coins. Any other fee still flags the record, but without a bonus.
		if (historyScore < ballTotal){
		   if(StaticData.isPKModel)
		   {
			   if(AssetManagerData.entranceFeePK==20)
			   {
				   scoreString += " +5";
				   GameStaticFunc.updateUserGameCoin(5);
			   }
			   else if(AssetManagerData.entranceFeePK==70)
			   {
				   scoreString += " +20";
				   GameStaticFunc.updateUserGameCoin(20);
			   }
		   }
		   
		   isNewRecord = true;
		}
		
		degree = 0;
		isPlayNewRecordSound = false;
		
		isRollRecord = false;
		isWin=false;
		
		// Cleared so that the play check after initResource() only sees the sound chosen for this
		// round.
		evaluationSound = null;
		
		if(StaticData.isPKModel){
			// A nonzero rank state means a promotion or a demotion. The rank window is built and
			// the grade is saved with a null rank name. State 0 saves the current rank name
			// instead.
			if(cRecords.user_cpn.getRankState()!= 0 ){
			window=GetRankShowWindow();
			GameStaticFunc.updateMyGameGrade_challenge(cRecords.user_cpn.get_credits(),null);
			}
			else{
				GameStaticFunc.updateMyGameGrade_challenge(cRecords.user_cpn.get_credits(),GameStaticFunc.GetRankName(cRecords.user_cpn.get_rkid()));
			}
			
			AssetManagerData.isPKEnd = true;
			rivalScore = cRecords.get_vuscore();
		} 

		// A new batch and stage are created on each show(). initResource() adds every actor to
		// this stage, so it must come after.
		batch = new SpriteBatch(); 
		stage = new Stage(ImageResolution.default_width,
				ImageResolution.default_height, false);
		initResource();

		// No evaluation sound is loaded for a PK draw, so this stays null and is skipped.
		if (evaluationSound != null){
			if(GameCenterMain.bgmusic){ 
			evaluationSound.setVolume(0.3f);
			evaluationSound.play();
			}
		}
		if(GameCenterMain.bgmusic)
		{
		rollScoreMusic.setVolume(0.3f);
		rollScoreMusic.play();
		}
		// Looping is set even when muted. render() stops the music once the roll completes.
		rollScoreMusic.setLooping(true); 
	}

	private void initResource() {

		// Disposes any effect left from an earlier show() before loading a new one.
		if (fireworks != null) fireworks.dispose();
		fireworks = new ParticleEffect();
		fireworks.load(Gdx.files.internal("imitationdata/fireworks.p"),
				Gdx.files.internal("imitationdata/"));
		// Places the new effect through the same completion check that render() uses.
		FireWorksEffect();

		rollScoreMusic = AssetManagerData.getAsset("sound/RollScore.ogg",
				Music.class);
		newRecordSound = AssetManagerData.getAsset("sound/NewRecord.ogg",
				Sound.class);

		bgT = new Image(AssetManagerData.getAsset(
				"imitationdata/gameResultBg.png", Texture.class));
		bgT.setPosition(0, 0);
		stage.addActor(bgT);

		lightSprite = new LightSprite();
		stage.addActor(lightSprite);

		// The round's coins are credited unconditionally. The PK outcome bonuses below are added
		// on top.
		GameStaticFunc.updateUserGameCoin(ballGold); 

		if (StaticData.isPKModel)
		{
			// A win with a fee of 20 adds 70 coins and one with a fee of 70 adds 150. A loss adds
			// nothing. A draw refunds the entrance fee itself, so with a fee of 20 it appends "
			// +20".
			if (cRecords.get_uscore() > cRecords.get_vuscore()) 
			{
				isWin = true;
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultWin.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset(
						"imitationdata/gameResultFail.png", Texture.class);

				evaluationSound = AssetManagerData.getAsset("sound/PKWin.ogg", Music.class);
			    if(AssetManagerData.entranceFeePK==20)
			    {
				   scoreString += " +70";
				   GameStaticFunc.updateUserGameCoin(70);
			    }
			    else if(AssetManagerData.entranceFeePK==70)
			    {
				   scoreString += " +150";
				   GameStaticFunc.updateUserGameCoin(150);
			    }
			} 
			else if (cRecords.get_uscore() < cRecords.get_vuscore()) 
			{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultFail.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset("imitationdata/gameResultWin.png", Texture.class);

				evaluationSound = AssetManagerData.getAsset("sound/PKFail.ogg", Music.class);
			} 
			else 
			{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultDraw.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset("imitationdata/gameResultDraw.png", Texture.class);
				scoreString += " +" + AssetManagerData.entranceFeePK;
				GameStaticFunc.updateUserGameCoin(AssetManagerData.entranceFeePK);
			}

		} 
		else
		{
			evaluationSound = AssetManagerData.getAsset("sound/Win.ogg", Music.class);
			// Non-PK grade tiers by ballTotal: 800 or more, 400 to 799, or below 400. For example,
			// 500 selects the Excellent image.
			if (ballTotal >= 800) 
			{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultPerWin.png", Texture.class));
			} 
			else if (ballTotal >= 400) 
			{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultExcellent.png", Texture.class));
			} 
			else 
			{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultSort.png", Texture.class));
			}
		}

		// userlooks must parse as an integer, or Integer.parseInt throws NumberFormatException.
		myLooksT = new Image(Pubicfunction.getPKScreenPerson(Integer.parseInt(PublicParameters.userlooks)));
		myLooksT.setPosition(ImageResolution.default_width / 2f- myLooksT.getWidth() / 2f,
				ImageResolution.default_height / 2f - myLooksT.getHeight() / 2f);
		stage.addActor(myLooksT);

		// Placed left of centre at 70% of the height. The wobble pivots on (115, 60) through 20°,
		// -20°, 20° and back to 0° over 1.2 s in total.
		myEvaluationT.setPosition(ImageResolution.default_width / 2f - myEvaluationT.getWidth(), ImageResolution.default_height * 0.7f);
		myEvaluationT.setOrigin(115, 60);
		RotateToAction rotate1 = Actions.rotateTo(20, 0.2f);
		RotateToAction rotate2 = Actions.rotateTo(-20, 0.4f);
		RotateToAction rotate3 = Actions.rotateTo(20, 0.4f);
		RotateToAction rotate4 = Actions.rotateTo(0, 0.2f);
		SequenceAction sqA = Actions.sequence(rotate1, rotate2, rotate3, rotate4);
		myEvaluationT.addAction(sqA);

		stage.addActor(myEvaluationT);

		dataBgT = new Image(AssetManagerData.getAsset( "imitationdata/gameResultDataBg.png", Texture.class));
		dataBgT.setPosition(ImageResolution.default_width / 2f - dataBgT.getWidth() / 2f, 100);
		stage.addActor(dataBgT);

		if (StaticData.isPKModel)
		{
			rivalLooksT = Pubicfunction.getPKScreenPerson((Integer
					.parseInt(cRecords.vuser.get_heads())));
			rivalLooksImage = new Image(rivalLooksT);
		}

		// render() polls this actor's rollscore and ballTotal to decide when the result is final.
		// rivalLooksImage is only built in PK mode.
		scoreActor = new ScoreActor(rollscore, dataBgT, rivalScore,rivalLooksImage, cRecords, ballScore, scoreString, ballTotal);
		stage.addActor(scoreActor);

		newRecordT = new Image(AssetManagerData.getAsset(
				"imitationdata/newrecord.png", Texture.class));
		newRecordT.setPosition(ImageResolution.default_width / 2 + 100,
				ImageResolution.default_height / 2 - 200);
		// The badge is created every time but only shown when show() flagged a new record.
		if (isNewRecord)
		{
			stage.addActor(newRecordT);
		}

		confirmImageButton = new ImageButton(new TextureRegionDrawable(
				new TextureRegion(AssetManagerData.getAsset(
						"imitationdata/gameResultConfirmUp.png", Texture.class))),
				new TextureRegionDrawable(new TextureRegion(AssetManagerData
						.getAsset("imitationdata/gameResultConfirmDown.png",
								Texture.class))));

		confirmImageButton.setPosition(ImageResolution.default_width / 2
				- confirmImageButton.getWidth() / 2f, 50);
		confirmImageButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// The context must be a ballMain, or this cast throws ClassCastException. The
				// result code is 3 for PK and 2 otherwise.
				ballMain activity = (ballMain) context;
				if (StaticData.isPKModel)
				{
					activity.setResult(3);
				}
				else
				{
					activity.setResult(2);
				}
				activity.finish();
				// The shared asset cache and PK records are cleared after finishing, so the next
				// game starts without this round's state.
				AssetManagerData.ClearAssetManager();

				AssetManagerData.cRecords = null;
				GameCenterMain.uid = 0;
			}
		});
 
		if (AssetManagerData.isPKModel||StaticData.isPKModel)
		{
			rivalEvaluationiImage = new Image(rivalEvaluationT);

			rivalLooksImage.setPosition(ImageResolution.default_width / 2f
					+ dataBgT.getWidth() / 2f - 80, ImageResolution.default_height / 2f + 120);
			// Actor.size adds to the current size, so these calls shrink the rival avatar and
			// grade image before tilting them by -45°.
			rivalLooksImage.size(-183, -250);
			rivalLooksImage.setRotation(-45);
			rivalEvaluationiImage.setPosition(ImageResolution.default_width
					/ 2f + dataBgT.getWidth() / 2f - 20,
					ImageResolution.default_height / 2f + rivalLooksImage.getHeight()-10);
			rivalEvaluationiImage.size(-120, -62);
			rivalEvaluationiImage.setRotation(-45);

			stage.addActor(rivalLooksImage);
			stage.addActor(rivalEvaluationiImage);
		}

		// A touch anywhere skips the roll to its end, which lets the render() branch add the
		// button on the next frame.
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				scoreActor.RollscoreEqualBalltotal();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		Gdx.input.setInputProcessor(stage);
	}

	private void FireWorksEffect() {
		// Only restarts once the current burst is complete. The random point falls within the
		// default resolution, which must be at least 1 for nextInt.
		if (fireworks.isComplete()) {
			Random randomX = new Random();
			Random randomY = new Random();

			fireworks.setPosition(
					randomX.nextInt((int) ImageResolution.default_width),
					randomY.nextInt((int) ImageResolution.default_height));
			fireworks.reset();
		}
	}
	
	public Window GetRankShowWindow() {
		
		// The font is kept in rankFont so dispose() can release it. Any earlier font is released
		// before it is replaced.
		if (rankFont != null) rankFont.dispose();
		BitmapFont font = new BitmapFont(Gdx.files.internal("imitationdata/rankwindow.fnt"),Gdx.files.internal("imitationdata/rankwindow.png"), false);
		rankFont = font;
		TextureRegionDrawable WindowDrable = null;

		String megInfo = "";
		String rankName = GameStaticFunc.GetRankName(cRecords.user_cpn.get_rkid());
		// A positive state picks the congratulation background and a negative one the sorry
		// background. The leading newlines push the title text down inside the window.
		if (cRecords.user_cpn.getRankState() > 0) {
			megInfo = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\u606d\u559c\u60a8\uff01\u6210\u529f\u664b\u7ea7\u81f3" + rankName;
			WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/rankcongratulation.png", Texture.class)));

		} else if (cRecords.user_cpn.getRankState() < 0) {
			megInfo = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\u5f88\u9057\u61be\uff01\u6bb5\u4f4d\u6389\u843d\u81f3" + rankName;
			WindowDrable = new TextureRegionDrawable(new TextureRegion(	AssetManagerData.getAsset("imitationdata/ranksorry.png",Texture.class)));
		}

		Window.WindowStyle windowStyle = new Window.WindowStyle(font,
				Color.BLUE, WindowDrable);
		// Uses the first four characters of the rank name, so a shorter name makes substring
		// throw.
		String rankTexturePath = GameStaticFunc.GetRankTexture(rankName.substring(0, 4));
		Image dig_rank = new Image(AssetManagerData.getAsset(rankTexturePath,
				Texture.class));

		Window dialogWindow = new Window(megInfo, windowStyle);
		// Both backgrounds are sized from ranksorry.png.
		dialogWindow.setWidth(AssetManagerData.getAsset(
				"imitationdata/ranksorry.png", Texture.class).getWidth());
		dialogWindow.setHeight(AssetManagerData.getAsset(
				"imitationdata/ranksorry.png", Texture.class).getHeight());
		dialogWindow.setPosition(
				ImageResolution.default_width / 2 - dialogWindow.getWidth() / 2,
				ImageResolution.default_height / 2 - dialogWindow.getHeight()
						/ 2);
		// Modal and fixed in place, so the player must close it with its own button.
		dialogWindow.setModal(true);
		dialogWindow.setMovable(false);

		final ImageButton btn_close = new ImageButton(new TextureRegionDrawable(
				new TextureRegion(AssetManagerData.getAsset(
						"imitationdata/gameResultConfirmUp.png", Texture.class))),
				new TextureRegionDrawable(new TextureRegion(AssetManagerData
						.getAsset("imitationdata/gameResultConfirmDown.png",
								Texture.class))));
		btn_close
				.setPosition(dialogWindow.getWidth() / 2 - btn_close.getWidth()
						/ 2, 50);
		btn_close.addListener(new ClickListener() { 
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Removes the stored window field, which is the window this method returned in
				// show().
				stage.getRoot().removeActor(window); 
			}
		});
		dig_rank.setPosition(dialogWindow.getWidth() / 2 - dig_rank.getWidth()
				/ 2, dialogWindow.getHeight() / 2 - dig_rank.getHeight() / 2+ 40);
		dialogWindow.addActor(dig_rank);
		dialogWindow.addActor(btn_close);

		return dialogWindow;
	}

}
