/*
 * Loading screen that sits between a finished round and its result screen, for the ball game
 * (gameType 0) or the imitation game (gameType 1). Each constructor fills the score fields of one
 * game. show resets state, queues result assets and, in PK mode, starts a thread that asks the web
 * service for the contest result about twice a second. render advances loading and then switches
 * to the result screen, at once outside PK mode or once the polled record arrives. If no record
 * comes within 15 seconds, a modal window offers to quit the activity or to retry; while it is
 * open, isPauseCon halts polling.
 */
package com.sydelor.Screen;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.obbevel.asset.StaticData;
import com.obbevel.main.GameBallResultScreen;
import com.obbevel.main.ballMain;
import com.sydelor.Actor.LoadingActor;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_AdventurerRecords;
import com.sydelor.Data.Model.CPT_ChallengerRecords;
import com.sydelor.Data.WebServiceLink;

import fxyy.fjnuit.Activity.GameimitationMainActivity;

public class GameImitationResultLoadingScreen implements Screen{
	Stage stage;
	LoadingActor loading;
	Context context;
	Game game;
	
	//排位赛
	int ballScore;
	/**
	 * Filled only by the three-score constructor; ballTotal is also sent with the challenger
	 * result query.
	 */
	int ballGold;
	int ballTotal;
	
	//冒险岛
	int perfectCount;
	/**
	 * Filled only by the six-score constructor; getScore and maxScore are sent with the adventurer
	 * result query.
	 */
	int goodCount;
	int errorCount;
	int getScore;
	int getGold;
	int maxScore;
	
	public boolean isExit=false;
	
	
	
	/**
	 * Seconds since show or since the last retry; the connection window may appear once this
	 * passes 15.
	 */
	float statetime;
	/**
	 * Written by the polling thread and read by render; null means no contest result yet.
	 */
	CPT_AdventurerRecords aRecords;
	CPT_ChallengerRecords cRecords;
	Window window;
	/**
	 * Created together with the window and owned here, so both dispose and show release it.
	 */
	BitmapFont conFailFont;
	//标识是否加载完资源
	boolean isUpdate;
	
	//标识连接失败窗口弹出时是否暂停获取比赛结果
	boolean isPauseCon;

	
	
	
	
	
	/**
	 * Ball-game results; the adventure fields keep their default of zero.
	 */
	public GameImitationResultLoadingScreen(Context context,Game game,int ballScore,int ballGold,int ballTotal){
		this.context=context;
		this.game=game;
		this.ballScore=ballScore;
		this.ballGold=ballGold;
		this.ballTotal=ballTotal;
	}
	/**
	 * Imitation-game results; the ball fields keep their default of zero.
	 */
	public GameImitationResultLoadingScreen(Context context,Game game,int perfectCount,int goodCount,int errorCount,int getScore,int getGold,int maxScore){
		this.context=context;
		this.game=game;
		this.perfectCount=perfectCount;
		this.goodCount=goodCount;
		this.errorCount=errorCount;
		this.getScore=getScore;
		this.getGold=getGold;
		this.maxScore=maxScore;

	}
	@Override
	public void dispose() {
		stage.dispose();
		loading.dispose();
		// Null unless the connection window was built, which happens only in PK mode.
		if(conFailFont!=null){
			conFailFont.dispose();
			conFailFont=null;
		}
	}

	@Override
	public void hide() {
		// Ends the polling thread when the screen goes away or the activity closes.
		isExit=true;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		statetime+=Gdx.graphics.getDeltaTime();
		if(!isExit){
			// isUpdate marks that the connect-window textures are now in the manager.
			if(AssetManagerData.manager.update()){
				isUpdate=true;
				// The window == null check builds the window, and its font, once instead of every
				// frame.
				if(window==null && (AssetManagerData.isPKModel || StaticData.isPKModel)){
					window=getConFailWindow();
				}
				if(StaticData.gameType==0){
					if(StaticData.isPKModel){
						if(cRecords!=null){
							// setScreen calls hide on this screen, which sets isExit and so stops
							// both this render branch and the polling thread.
							game.setScreen(new GameBallResultScreen(context, ballTotal, ballScore, ballGold, cRecords));
						}
						// All four must hold: window built, more than 15 s elapsed, no record and
						// window not already shown. For example, at statetime 15.02 with cRecords
						// still null, the window is added once; retry resets statetime, so it
						// cannot reappear for another 15 s.
						if(window!=null  && statetime>15.0f && cRecords==null && !stage.getRoot().isAscendantOf(window)){
							isPauseCon=true;
							stage.addActor(window);
						}
						
					}else{
						// Outside StaticData PK mode, cRecords is passed as it stands, null unless
						// a poll has stored a result.
						game.setScreen(new GameBallResultScreen(context, ballTotal, ballScore, ballGold, cRecords));
					}
					
				}else if(StaticData.gameType==1){
					// Imitation mode tests AssetManagerData.isPKModel, while the ball branch above
					// tests StaticData.isPKModel.
					if(AssetManagerData.isPKModel){
						
						if(aRecords!=null){
							game.setScreen(new GameImitationResultScreen(context, perfectCount, goodCount, errorCount, getScore, getGold, aRecords));
						}
						if(window!=null  && statetime>15.0f && aRecords==null && !stage.getRoot().isAscendantOf(window)){
							isPauseCon=true;
							stage.addActor(window);
						}
						
					}else{
						game.setScreen(new GameImitationResultScreen(context, perfectCount, goodCount, errorCount, getScore, getGold,null));
					}
				}
			}
			
			
			
			
			// Drawn after the switch logic so the loading actor, and the window when added, appear
			// on every frame before the switch.
			stage.act();
			stage.draw();
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		// Every per-visit field is reset here, so a screen object shown again starts with no
		// records, no window and a fresh timer.
		statetime=0;
		aRecords=null;
		cRecords=null;
		if(conFailFont!=null){
			conFailFont.dispose();
			conFailFont=null;
		}
		window=null;
		isUpdate=false;
		isPauseCon=false;
		isExit=false;
		
		if(stage!=null){
			stage.dispose();
		}
		stage=new Stage(ImageResolution.default_width,ImageResolution.default_height,false);
		loading=new LoadingActor();
		stage.addActor(loading);
		
		// LoadAsset clears the manager first, so this screen's assets replace the game's assets.
		LoadAsset();
		// The polling thread runs only in PK mode and exits once a non-null result is stored or the
		// screen is hidden; it asks about twice a second.
		if(AssetManagerData.isPKModel || StaticData.isPKModel ){
			new Thread(new Runnable(){
				@Override
				public void run() {
					//暂停期间继续循环，直到取得比赛结果
					while(!isExit){
						try {
							// The sleep comes before each query, so the first request goes out
							// about half a second after show; interruptions are ignored.
							Thread.sleep(500);
						} catch (InterruptedException e) {
						}
						
						// While the connection window is open, the loop only sleeps and rechecks
						// isExit without querying.
						if(!isPauseCon){
							if(StaticData.gameType==0){
								if(cRecords == null){
									// The contest id comes from the shared
									// AssetManagerData.cRecords, not from this field; a null reply
									// leaves cRecords null for another try next round.
									cRecords=WebServiceLink.cpt_GetChallengerContestResult(AssetManagerData.cRecords.get_crid(), ballTotal);
								}
								
								if(cRecords!=null){
									
									// 2 when the user's score beats the opponent's, 0 when lower,
									// 1 on a tie; for example, uscore 80 against vuscore 75 gives
									// 2.
									int resState=0;
									if(cRecords.get_uscore()>cRecords.get_vuscore()){
										resState=2;
									}else if(cRecords.get_uscore()<cRecords.get_vuscore()){
										resState=0;
									}else{
										resState=1;
									}
									
									
									
									// Saves the opponent's score and the outcome under
									// StaticData.dbIndex cast to int; the break right after
									// ensures it is saved once per show.
									GameStaticFunc.SaveChallengeOnlineDataStep3((int)(StaticData.dbIndex), cRecords.get_vuscore(), resState);
								
									
									break;
								}
							}else{
								if(aRecords == null){
									// The query takes the adventure contest id together with this
									// round's score and maximum score.
									aRecords=WebServiceLink.cpt_GetAdventurerContestResult(AssetManagerData.aRecords.get_arid(), getScore, maxScore);
								}
								
								if(aRecords!=null){
									break;
								}
							}
						}
						
					}
					
				}
				
			}).start();
		}
		// The stage receives input so the connection window's buttons can be clicked.
		Gdx.input.setInputProcessor(stage);
		
	}
	/**
	 * Clears the manager and then queues result assets; the connectWindow textures among them are
	 * what getConFailWindow reads.
	 */
	private void LoadAsset() {
		AssetManagerData.ClearAssetManager();
		//Texture加载
		AssetManagerData.LoadAsset("imitationdata/gameResultBg.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultLightBg.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultDataBg.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultConfirmDown.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultConfirmUp.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultDraw.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultExcellent.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultFail.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultPerWin.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultResetDown.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultResultUp.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultSort.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultWin.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/newrecord.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_1.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_2.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_3.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_4.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_5.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_6.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_7.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_8.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_9.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_10.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_11.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_12.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_1.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_2.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_3.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_4.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_5.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_6.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_7.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_8.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_9.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_10.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_11.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_12.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_13.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_14.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowBg.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowConfirmUp.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowConfirmDown.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowResetUp.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowResetDown.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/rankcongratulation.png",Texture.class);
		AssetManagerData.LoadAsset("imitationdata/ranksorry.png",Texture.class);
		
		AssetManagerData.LoadAsset("rank/rank1.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank2.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank3.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank4.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank5.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank6.png",Texture.class);
		AssetManagerData.LoadAsset("rank/rank7.png",Texture.class);
		
		
		//BitmapFont文件加载
		AssetManagerData.LoadAsset("imitationdata/gameResultData.fnt",BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/gameResultScore.fnt",BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/rankwindow.fnt",BitmapFont.class);
		
		//声音加载
		AssetManagerData.LoadAsset("sound/NewRecord.ogg",Sound.class);
		AssetManagerData.LoadAsset("sound/PKFail.ogg",Music.class);
		AssetManagerData.LoadAsset("sound/PKWin.ogg",Music.class);
		AssetManagerData.LoadAsset("sound/Win.ogg",Music.class);
		AssetManagerData.LoadAsset("sound/RollScore.ogg",Music.class);

	}
	/**
	 * Builds a modal, fixed window sized to its background texture and centred on the virtual
	 * screen. Its font is loaded from internal files, not through the manager, and is kept in
	 * conFailFont so it can be disposed.
	 */
	private Window getConFailWindow(){
		BitmapFont font=new BitmapFont(Gdx.files.internal("imitationdata/result.fnt"),Gdx.files.internal("imitationdata/result.png"),false);
		conFailFont=font;
    	//窗体背景样式
		TextureRegionDrawable WindowDrable=new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class)));
    	Window.WindowStyle style=new Window.WindowStyle(font, Color.RED, WindowDrable);
    	
		//dialog窗体
    	final Window dialogWindow=new Window("", style);
    	dialogWindow.setWidth(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class).getWidth());
		dialogWindow.setHeight(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class).getHeight());
		//确认按钮
		final ImageButton btn_Left=new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowConfirmUp.png", Texture.class))),
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowConfirmDown.png", Texture.class)))
				);
		//重试按钮
		final ImageButton btn_right=new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowResetUp.png", Texture.class))),
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowResetDown.png", Texture.class)))
				);

		// Centres the window; for example, a 400-wide background on an 800-wide virtual screen
		// gets x = 400 - 200 = 200.
		dialogWindow.setPosition(ImageResolution.default_width/2f-dialogWindow.getWidth()/2f
				, ImageResolution.default_height/2f-dialogWindow.getHeight()/2f );
		// Modal so touches outside the window do not reach the other actors on the stage.
		dialogWindow.setModal(true);
		dialogWindow.setMovable(false);

		
		
		
		// Positions are inside the window: this button sits 1.1 of its own widths from the left
		// edge and the other sits at 2.8, both 10 units above the bottom.
		btn_Left.setPosition(btn_Left.getWidth()*1.1f, 10f);
		btn_Left.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// The context is cast to the activity for the current gameType, so it must be that
				// activity class or the cast throws ClassCastException.
				AssetManagerData.ClearAssetManager();
				if(StaticData.gameType==0){
					ballMain activity=(ballMain)context;
					activity.finish();
				}else if(StaticData.gameType==1){
					GameimitationMainActivity activity=(GameimitationMainActivity)context;
					activity.finish();
				}
			
			}
			
		});
		btn_right.setPosition(btn_right.getWidth()*2.8f,10f);
		btn_right.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Retry resets the timer, lets polling resume and removes the window, which is the
				// same object as this dialogWindow once render has stored it.
				statetime=0;
				isPauseCon=false;
				stage.getRoot().removeActor(window);
			}
			
		});
		
		dialogWindow.addActor(btn_Left);
		dialogWindow.addActor(btn_right);
		

		return dialogWindow;
	}



	
	
	
}
