/*
 * Shows the end-of-song result screen of a libGDX game running inside an Android activity. show()
 * resets per-visit flags; in PK mode it also settles rank credits and reads the rival score.
 * initResource() then builds the stage, awards coins, picks the evaluation images and sounds, and
 * checks for a new per-song high score, which it writes back to an XML file. render() waits until
 * the score actor's rollscore reaches its ballTotal, then stops the roll music, adds the optional
 * rank window and the confirm button, and plays the new-record sound, each once. Touching the
 * stage jumps the roll to its end, and the confirm button sets the activity result and finishes
 * the activity.
 */
package com.sydelor.Screen;

import android.content.Context;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.sydelor.Actor.ScoreActorForImitation;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_AdventurerRecords;
import com.sydelor.Xml.Model.XMLMusicModel;
import com.sydelor.Xml.XmlParser;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.GameimitationMainActivity;

import java.io.FileOutputStream;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

public class GameImitationResultScreen implements Screen{

	SpriteBatch batch;//图像加载画者
	Stage stage;//舞台
	LightSprite lightSprite;
	Image bgT;//主背景
	Image myLooksT;//主角头像
	Image myEvaluationT; //评价
	Image dataBgT; //数据背景
	Texture rivalLooksT; //当模式为比赛时，对手头像
	Image rivalLooksImage;//比赛时对手头像
	Image rivalEvaluationiImage;//比赛时对手评估
	Texture rivalEvaluationT;//比赛时对手评估结果
	Image newRecordT;//新值记录
	Music rollScoreMusic;//滚动得分音乐
	Music evaluationSound;//结果音乐
	Sound newRecordSound;//新值记录音乐
    boolean isNewRecord; //是否新的记录
    boolean isPlayNewRecordSound; //是否播放新记录的音乐
    /**
     * Set once the roll has finished, so the roll music is stopped and the rank window is added
     * only on the first frame after that.
     */
    boolean isRollRecord; //是否打分完成
    int rivalScore;//比赛对手的分数
    float degree;//得分角度
    /**
     * Passed to the score actor as its starting value; show() resets it to 0.
     */
    float rollscore;//滚动得分
    String scoreString; //比分奖励
    Window window;
    ScoreActorForImitation scoreActor;
    ImageButton confirmImageButton;//确定按钮
	Context context;
	int perfectCount, goodCount, errorCount, getScore, getGold; //演唱过程中PERFECT、GOOD、ERROR次数,演唱得分总数,奖励的金币数量
	CPT_AdventurerRecords aRecords; //数据记录
	/**
	 * Only stores the results; all drawing objects and sounds are created later in show().
	 */
	public GameImitationResultScreen(Context context, int perfectCount, int goodCount, int errorCount, int getScore, int getGold, CPT_AdventurerRecords records){
		this.context = context;
		this.perfectCount = perfectCount;
		this.goodCount = goodCount;
		this.errorCount = errorCount;
		this.getScore = getScore;
		this.getGold = getGold;
		this.aRecords = records;
	}
	@Override
	public void dispose() {
		// Assumes show() has run, since the batch and stage are created there.
		batch.dispose();
		stage.dispose();
		// The rival textures are only set in PK mode, so they may be null here.
		if(rivalEvaluationT != null){
			rivalEvaluationT.dispose();
		}
		if(rivalLooksT != null){
			rivalLooksT.dispose();
		}
		rollScoreMusic.dispose();
		if(evaluationSound != null){
			evaluationSound.dispose();
		}
		newRecordSound.dispose();
		// The rank window's font is created in GetRankShowWindow and owned by this screen, so it
		// is released through the window style.
		if(window != null){
			window.getStyle().titleFont.dispose();
		}
	}
	@Override
	public void hide() {
		
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The roll counts as finished once the actor's rollscore reaches ballTotal; a touch on the
        // stage forces this straight away.
        if(scoreActor.rollscore>=scoreActor.ballTotal){
        	if(!isRollRecord){
        		rollScoreMusic.stop();
        		isRollRecord = true;
        		if(window != null){stage.addActor(window);}
        	}
        	// Checks whether the button is already in the stage tree, so it is added only once
        	// even though this branch runs every frame.
        	if(!stage.getRoot().isAscendantOf(confirmImageButton))
	        {
	        stage.addActor(confirmImageButton);
	        }
        	if(isNewRecord){
        		// The flag is set even when background music is off, so the sound is never played
        		// late if music is switched on afterwards.
        		if(!isPlayNewRecordSound){
        			if(GameCenterMain.bgmusic){
            			newRecordSound.play(0.3f);
            		}
        			isPlayNewRecordSound = true;
        		}
        	}
        }
		stage.act();
		stage.draw();
	}
	@Override
	public void resize(int width, int height) {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public void show() {
		// Every per-visit field is reset here, so showing the screen again starts from a clean
		// state.
		rollscore = 0;
        degree = 0;
        scoreString = getGold+"";
        isNewRecord = false;
        isPlayNewRecordSound = false;
        isRollRecord = false;
        evaluationSound = null;
        window = null;
        if(AssetManagerData.isPKModel){
        	// A nonzero rank state means a promotion or demotion, which gets a popup window and a
        	// null rank name; for zero, the current rank name is passed on.
        	if(aRecords.user_apn.getRankState() != 0){
        		window = GetRankShowWindow();
        		GameStaticFunc.updateMyGameGrade_checkpoint(aRecords.user_apn.get_credits(), null);
        	}else{
        		GameStaticFunc.updateMyGameGrade_checkpoint(aRecords.user_apn.get_credits(), GameStaticFunc.GetRankName(aRecords.user_apn.get_rkid()));
        	}
        	AssetManagerData.isPKEnd = true;
        	rivalScore = aRecords.get_vuscore();
        }
		// The batch and stage must exist before initResource(), which adds actors to the stage.
		batch = new SpriteBatch();//图像加载画者
		stage = new Stage(ImageResolution.default_width, ImageResolution.default_height, false);
		initResource();
		// evaluationSound stays null after a PK draw, hence the null check.
		if(evaluationSound != null && GameCenterMain.bgmusic){
			evaluationSound.setVolume(0.3f);
			evaluationSound.play();
		}
		if(GameCenterMain.bgmusic){
			rollScoreMusic.setVolume(0.3f);
			rollScoreMusic.play();
		}
		rollScoreMusic.setLooping(true);
	}
	private void initResource(){
		rollScoreMusic = AssetManagerData.getAsset("sound/RollScore.ogg", Music.class);
		newRecordSound = AssetManagerData.getAsset("sound/NewRecord.ogg", Sound.class);
		bgT = new Image(AssetManagerData.getAsset("imitationdata/gameResultBg.png", Texture.class));
		bgT.setPosition(0, 0);
		stage.addActor(bgT);
		lightSprite = new LightSprite();
		stage.addActor(lightSprite);
		// The base gold is always awarded first. PK bonuses are added on top and appended to
		// scoreString; for example, getGold 30 with fee 20 and a win gives "30 +70".
		GameStaticFunc.updateUserGameCoin(getGold);
		if(AssetManagerData.isPKModel){
			if(aRecords.get_uscore() > aRecords.get_vuscore()){
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultWin.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset("imitationdata/gameResultFail.png", Texture.class);
				evaluationSound = AssetManagerData.getAsset("sound/PKWin.ogg", Music.class);
				// Only fees of 20 and 70 carry a win bonus; any other fee wins no extra coins.
				if(AssetManagerData.entranceFeePK == 20){
					scoreString += " +"+70;
					GameStaticFunc.updateUserGameCoin(70);
				}else if(AssetManagerData.entranceFeePK == 70){
					scoreString += " +"+150;
					GameStaticFunc.updateUserGameCoin(150);
				}
			}else if(aRecords.get_uscore() < aRecords.get_vuscore()){
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultFail.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset("imitationdata/gameResultWin.png", Texture.class);
				evaluationSound = AssetManagerData.getAsset("sound/PKFail.ogg", Music.class);
			}else{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultDraw.png", Texture.class));
				rivalEvaluationT = AssetManagerData.getAsset("imitationdata/gameResultDraw.png", Texture.class);
				// A draw pays back exactly the entrance fee.
				scoreString += " +"+AssetManagerData.entranceFeePK;
				GameStaticFunc.updateUserGameCoin(AssetManagerData.entranceFeePK);
			}
		}else{
			evaluationSound = AssetManagerData.getAsset("sound/Win.ogg", Music.class);
			// Grades by the share of PERFECT hits among all hits: 8 perfect, 1 good and 1 error
			// gives 0.8, which earns the top image, while 5 of 10 gives 0.5, which earns the
			// middle one.
			if((float)perfectCount/(perfectCount+goodCount+errorCount)>=0.8f){
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultPerWin.png", Texture.class));
			}else if((float)perfectCount/(perfectCount+goodCount+errorCount)>=0.5f){
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultExcellent.png", Texture.class));
			}else{
				myEvaluationT = new Image(AssetManagerData.getAsset("imitationdata/gameResultSort.png", Texture.class));
			}
		}
		myLooksT = new Image(Pubicfunction.getPKScreenPerson(Integer.parseInt(PublicParameters.userlooks)));
		myLooksT.setPosition(ImageResolution.default_width/2f-myLooksT.getWidth()/2, ImageResolution.default_height/2f-myLooksT.getHeight()/2);
		stage.addActor(myLooksT);
        // The right edge of the evaluation image sits at the screen centre, at 70% of the screen
        // height.
        myEvaluationT.setPosition(ImageResolution.default_width/2f-myEvaluationT.getWidth(), ImageResolution.default_height*0.70f);
        myEvaluationT.setOrigin(115, 60);
        // The rotations to 20, -20, 20 and 0 degrees take 1.2 seconds in all, turning around the
        // origin set above.
        RotateToAction rotate1 = Actions.rotateTo(20, 0.2f);   
        RotateToAction rotate2 = Actions.rotateTo(-20, 0.4f);
        RotateToAction rotate3 = Actions.rotateTo(20, 0.4f);
        RotateToAction rotate4 = Actions.rotateTo(0, 0.2f);
        SequenceAction sqA = Actions.sequence(rotate1, rotate2, rotate3, rotate4);
        myEvaluationT.addAction(sqA);
		stage.addActor(myEvaluationT);
		dataBgT = new Image(AssetManagerData.getAsset("imitationdata/gameResultDataBg.png", Texture.class));
		// Centred horizontally, 100 pixels above the bottom edge.
		dataBgT.setPosition(ImageResolution.default_width/2f-dataBgT.getWidth()/2, 100);
		stage.addActor(dataBgT);
		if(AssetManagerData.isPKModel){
			rivalLooksT = Pubicfunction.getPKScreenPerson(Integer.parseInt(aRecords.vuser.get_heads()));
			rivalLooksImage = new Image(rivalLooksT);
		}
        // The song key is the MIDI file string without its first three characters; it is compared
        // with each entry's name.
        String info = AssetManagerData.midiFile.substring(3, AssetManagerData.midiFile.length());
		XMLMusicModel mm;
		// Linear search that stops at the first entry whose name matches, whether or not a record
		// was set.
		for(int i = 0 ; i<AssetManagerData.musicsList.size() ; i++){
			mm = AssetManagerData.musicsList.get(i);
			if(mm.getName().equals(info)){
			// Only a strictly higher score counts as a record; the new maximum is stored in the
			// list and the whole list is saved to the config file.
			if(getScore > mm.getMax()){
			mm.setMax(getScore);
			AssetManagerData.musicsList.set(i, mm);
			GameResultXML();
			newRecordT = new Image(AssetManagerData.getAsset("imitationdata/newrecord.png", Texture.class));
			isNewRecord = true;
			// In PK mode a record earns an extra 5 coins at fee 20 or 20 coins at fee 70, also
			// shown in scoreString.
			if(AssetManagerData.isPKModel && AssetManagerData.entranceFeePK == 20){
				scoreString += " +"+5;
				GameStaticFunc.updateUserGameCoin(5);
			}else if(AssetManagerData.isPKModel && AssetManagerData.entranceFeePK == 70){
				scoreString += " +"+20;
				GameStaticFunc.updateUserGameCoin(20);
			}
			}break;}}
        // rivalScore is only assigned in PK mode; otherwise it keeps its previous value, 0 on a
        // fresh instance.
        scoreActor = new ScoreActorForImitation(rollscore, dataBgT, rivalScore, rivalLooksImage, aRecords, perfectCount, goodCount, errorCount, scoreString, getScore);
        stage.addActor(scoreActor);
        // The record badge is always built, but it is added to the stage only when a record was
        // set.
        newRecordT = new Image(AssetManagerData.getAsset("imitationdata/newrecord.png", Texture.class));
        newRecordT.setPosition(ImageResolution.default_width/2f+100, ImageResolution.default_height/2f-200);
        if(isNewRecord){
        	stage.addActor(newRecordT);
        }
		// The button is built now but added to the stage by render() once the roll has finished.
		confirmImageButton = new ImageButton
				(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameResultConfirmUp.png", Texture.class))), 
						 new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameResultConfirmDown.png", Texture.class))));
		confirmImageButton.setPosition(ImageResolution.default_width/2f-confirmImageButton.getWidth()/2, 50);
		confirmImageButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The context must be a GameimitationMainActivity, otherwise this cast fails; the
				// result code is 0 for PK and 1 otherwise.
				GameimitationMainActivity activity = (GameimitationMainActivity) context;
				if(AssetManagerData.isPKModel){
					activity.setResult(0);
				}else{
					activity.setResult(1);
				}
				activity.finish();
				// Shared assets, the stored records and uid are cleared after the activity is told
				// to finish.
				AssetManagerData.ClearAssetManager();
				AssetManagerData.aRecords = null;
				GameCenterMain.uid = 0;
			}
		});
		if(AssetManagerData.isPKModel){
			// In PK mode the rival's portrait and evaluation are placed to the right of the data
			// background, both rotated by -45 degrees.
			rivalEvaluationiImage = new Image(rivalEvaluationT);
			rivalLooksImage.setPosition(ImageResolution.default_width/2f+dataBgT.getWidth()/2-80, ImageResolution.default_height/2f+120);
	        rivalLooksImage.size(-183, -250);
			rivalLooksImage.setRotation(-45);
			rivalEvaluationiImage.setPosition(ImageResolution.default_width/2f+dataBgT.getWidth()/2-20, ImageResolution.default_height/2f+rivalLooksImage.getHeight()-10);
			rivalEvaluationiImage.size(-120, -62);
			
			rivalEvaluationiImage.setRotation(-45);
			stage.addActor(rivalLooksImage);
			stage.addActor(rivalEvaluationiImage);
		}

		//点击舞台直接结束比分滚动
        stage.addListener(new InputListener(){  
            @Override  
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            	scoreActor.rollscore = scoreActor.ballTotal;
				return super.touchDown(event, x, y, pointer, button);
			}});
		// The stage must be the input processor for the touch listener and the buttons to receive
		// events.
		Gdx.input.setInputProcessor(stage);
	}
	public void GameResultXML()
    {        
        String xmlpath = Environment.getExternalStorageDirectory().getPath()+"/FloorData1/qupu1/config.xml";
        try{
        FileOutputStream outputStream = new FileOutputStream(xmlpath);
    	XmlParser.createInstructionXml(outputStream, AssetManagerData.musicsList); 
        }
        catch(Exception e)
        {
        	System.out.println(e);
        } 
    }
	/**
	 * Builds a modal, non-movable popup: a positive rank state gets a promotion message and image,
	 * a negative one a demotion. show() only calls this for a nonzero state, so a drawable is
	 * always chosen.
	 */
	public Window GetRankShowWindow(){
		BitmapFont font = new BitmapFont
    			(Gdx.files.internal("imitationdata/rankwindow.fnt"), 
    			 Gdx.files.internal("imitationdata/rankwindow.png"), false);
		TextureRegionDrawable WindowDrable = null;
		String megInfo = "";
		String rankName = GameStaticFunc.GetRankName(aRecords.user_apn.get_rkid());
		if(aRecords.user_apn.getRankState() > 0){
			// The leading newlines push the title text down inside the window.
			megInfo = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n恭喜您！成功晋级至"+rankName;
			WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/rankcongratulation.png", Texture.class)));
		}else if(aRecords.user_apn.getRankState() < 0){
			megInfo = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n很遗憾！段位掉落至"+rankName;
			WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/ranksorry.png", Texture.class)));
		}
		Window.WindowStyle style = new Window.WindowStyle(font, Color.BLUE, WindowDrable);
		// The first four characters of the rank name select the icon texture, so names shorter
		// than four characters would throw here.
		Image rankIco = new Image(AssetManagerData.getAsset(GameStaticFunc.GetRankTexture(rankName.substring(0, 4)), Texture.class));
		final Window dialogWindow = new Window(megInfo, style);
		// Both window variants take their size from the same texture.
		dialogWindow.setWidth(AssetManagerData.getAsset("imitationdata/ranksorry.png", Texture.class).getWidth());
		dialogWindow.setHeight(AssetManagerData.getAsset("imitationdata/ranksorry.png", Texture.class).getHeight());
		dialogWindow.setPosition(ImageResolution.default_width/2f-dialogWindow.getWidth()/2, ImageResolution.default_height/2f-dialogWindow.getHeight()/2);
		dialogWindow.setModal(true);
		dialogWindow.setMovable(false);
		ImageButton btn_close = new ImageButton
				(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameResultConfirmUp.png", Texture.class))), 
						 new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameResultConfirmDown.png", Texture.class))));
		btn_close.setPosition(dialogWindow.getWidth()/2-btn_close.getWidth()/2, 50);
		btn_close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Removes the popup through the window field, which show() assigned from this
				// method's return value.
				stage.getRoot().removeActor(window);
			}
		});
		// Centred in the window, 40 pixels above the middle.
		rankIco.setPosition(dialogWindow.getWidth()/2-rankIco.getWidth()/2, dialogWindow.getHeight()/2-rankIco.getHeight()/2+40);
		dialogWindow.addActor(rankIco);
		dialogWindow.addActor(btn_close);
		return dialogWindow;
	}
}
