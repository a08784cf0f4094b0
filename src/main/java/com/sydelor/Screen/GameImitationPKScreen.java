/*
 * Runs a head-to-head matchmaking screen. It queues its textures, fonts and fight sound, then a
 * background thread waits for loading to finish, asks the render thread to build the stage once,
 * and polls a web service each second for a random opponent. The render loop counts seconds:
 * before 10 pass only the search animation runs; after that it shows either a retry-or-quit window
 * (no opponent yet) or the opponent's portrait, name, remark and statistics, and five seconds
 * later it moves to the next loading screen. StaticData.gameType picks the branch throughout: 0
 * uses challenger records and the ballgame flow, any other value uses adventurer records and the
 * imitation flow. The thread and the render loop share the timers, record fields and init flags.
 */
package com.sydelor.Screen;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.obbevel.asset.StaticData;
import com.obbevel.main.LoadingScreen;
import com.obbevel.main.ballMain;
import com.obbevel.main.ballgame;
import com.sydelor.Actor.LoadingActor;
import com.sydelor.Actor.MusicNameActor;
import com.sydelor.Actor.PlayerInfoActor;
import com.sydelor.Actor.StarEffectActor;
import com.sydelor.Actor.UserNameActor;
import com.sydelor.Actor.VictoryScoreActor;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.Model.CPT_AdventurerRecords;
import com.sydelor.Data.Model.CPT_ChallengerRecords;
import com.sydelor.Data.WebServiceLink;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.GameImitation;
import fxyy.fjnuit.Activity.GameimitationMainActivity;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

/**
 * The Game calls show when this screen becomes current, then render every frame, and hide when it
 * is replaced.
 */
public class GameImitationPKScreen implements Screen  {
	SpriteBatch batch;
	Stage stage;
	
	Image myPerson;
	Image rivalPerson;
	Image vsBg;
	Image rewardBg;
	Image bg;
	Image gold;
	
	CPT_AdventurerRecords aRecords;
	CPT_ChallengerRecords cRecords;
	
	VictoryScoreActor rewardF;//奖品分数
	UserNameActor myNameF;
	UserNameActor rivalNameF;
	UserNameActor myTalk;
	UserNameActor rivalTalk;
	PlayerInfoActor playerInfoF;
	
	StarEffectActor effect;
	Sound pkfightSound;
	boolean isPlayFightSound = false;
	int entranceFee = 0;//入场费
	
	GameImitationLoadingScreen gameImitationLoadingScreen;
	
	/**
	 * Seconds since the search began, summed from frame deltas in render; the poll thread and the
	 * retry button reset it to 0, which restarts the MATCHING_TIME period.
	 */
	float statetime = 0;
	Window window;
	
	/**
	 * Seconds the search animation runs before render reacts: an opponent found earlier stays
	 * hidden until this passes, and no opponent by then brings up the failure window.
	 */
	private final float MATCHING_TIME = 10;
	/**
	 * Set once an opponent is on screen; only then does waittime grow.
	 */
	boolean isMatch = false;
	LoadingActor loading;
	
	Texture  magnifier;
	Image  magnifierImage;
	Image leftBubble;
	Image rightBubble;
	
	/**
	 * The player's own remark, wrapped by getDealString for the bubble; the unwrapped form goes to
	 * AssetManagerData.mytalk for the web request.
	 */
	String mytalk;
	String vuserName;
	/**
	 * Written on the render thread by the posted init runnable and read by the poll thread, hence
	 * volatile; true means the stage actors and the failure window exist.
	 */
	volatile boolean isInit;
	/**
	 * Turned true by render once the asset manager reports every queued asset loaded; until then
	 * the poll thread neither builds the stage nor sends requests.
	 */
	boolean isUpdate;
	/**
	 * Serves as an ownership token: the poll loop runs only while this field holds its own thread,
	 * so setting it to null (hide, quit button) stops the loop at its next check.
	 */
	volatile Thread pollThread;
	/**
	 * Seconds the found opponent has been on screen; above 5, render leaves for the next screen.
	 */
	float waittime;
	
	Context context;
	Game game;
	MusicNameActor musicName;
	/**
	 * Set only by the four-argument constructor; render passes it to LoadingScreen in the gameType
	 * 0 branch.
	 */
	ballMain ballMain;
	
	/**
	 * Stores references only; everything is built in show, and with this constructor ballMain
	 * stays null.
	 */
	public GameImitationPKScreen(Game _game, Context _context, int _entranceFee){
		game = _game;
		context = _context;
		entranceFee = _entranceFee;	
	}

	public GameImitationPKScreen(ballMain _ballMain, Game _game, Context _context, int _entranceFee){
		ballMain = _ballMain;
		game = _game;
		context = _context;
		entranceFee = _entranceFee;
	}
	
	@Override
	public void dispose() {
		// Releases the batch, stage and actors made in show and initResource, plus the fight sound
		// taken from the asset manager.
		batch.dispose();
		stage.dispose();		
		rewardF.dispose();
		myNameF.dispose();
		rivalNameF.dispose();
		playerInfoF.dispose();
		pkfightSound.dispose();
		loading.dispose();
		musicName.dispose();
		effect.dispose();
	}

	@Override
	public void hide() {
		// Clearing the token ends the poll loop at its next check, which comes within about a
		// second because of the loop's sleep.
		pollThread = null;
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update() advances asset loading by a step and returns true once every queued asset is
		// loaded; until then only the loading actor added in show is drawn.
		if (AssetManagerData.manager.update()) {
			isUpdate = true;
			
			// Assets are ready but the init runnable posted by the poll thread has not run yet, so
			// draw the current stage and wait.
			if (!isInit) {
				stage.act(); 
				stage.draw(); 
				return;
			}
			
			if (!isUpdate) {
				stage.act(); 
				stage.draw(); 
				return;				
			}
			
			batch.begin();
			
			// statetime counts from the first frame after init, waittime only after a match is
			// shown, so leaving takes at least MATCHING_TIME plus 5 seconds, e.g. 10 + 5 = 15.
			statetime += Gdx.graphics.getDeltaTime();
			if (isMatch) {
				waittime += Gdx.graphics.getDeltaTime();
			}
			
			if (StaticData.gameType == 0) {
				// No challenger record after 10 s: add the retry/quit window if it is not already
				// showing; while it is on the stage the poll thread sends no requests.
				if ((statetime > MATCHING_TIME) && cRecords == null && (!stage.getRoot().isAscendantOf(window))) {
					stage.addActor(window);
				}
				
				// A record may arrive earlier, but it is revealed only after the 10 s search
				// period.
				if ((statetime > MATCHING_TIME) && cRecords != null) {
					isMatch = true;
					// This block runs on every frame after the match, so the isAscendantOf checks
					// keep each actor from being added twice.
					if (!stage.getRoot().isAscendantOf(leftBubble)) {
						stage.addActor(leftBubble);
					}
					if (!stage.getRoot().isAscendantOf(myTalk)) {
						stage.addActor(myTalk);
					}
					if (!stage.getRoot().isAscendantOf(rightBubble)) {
						stage.addActor(rightBubble);
					}
	
					if (!stage.getRoot().isAscendantOf(rivalTalk)) {
						rivalTalk.setInfo(cRecords.vuser.get_remarks(), 860, 640, 3);						
						stage.addActor(rivalTalk);					
					}
					
	        		if (!stage.getRoot().isAscendantOf(playerInfoF)) {
	        			// Left column holds the player's win count, battle count and rank name
	        			// from user_cpn, right column the rival's from vuser_cpn.
	        			playerInfoF.setInfo("胜利次数:"+cRecords.user_cpn.get_wincount()+"\n对战次数:"+cRecords.user_cpn.get_amount()+
	        					"\n段位级别:"+GameStaticFunc.GetRankName(cRecords.user_cpn.get_rkid()), 
	        					"胜利次数:"+cRecords.vuser_cpn.get_wincount()+"\n对战次数:"+cRecords.vuser_cpn.get_amount()+
	        					"\n段位级别:"+GameStaticFunc.GetRankName(cRecords.vuser_cpn.get_rkid()), 
	        					50, ImageResolution.default_height / 2.0f, 800, ImageResolution.default_height / 2.0f, 0);
						stage.addActor(playerInfoF);
	        		}

					// The batch is only opened and closed; all drawing goes through the stage
					// below.
					batch.end();
					
	
					// heads holds the rival's portrait number as text, which parseInt turns into
					// the index getPKScreenPerson takes; the placeholder rival image is replaced
					// on every frame after the match.
					rivalPerson.setDrawable(new TextureRegionDrawable(new TextureRegion(Pubicfunction.getPKScreenPerson(Integer.parseInt(cRecords.vuser.get_heads()))))); 
	
	
					// Removing and re-adding puts the name actor last among the stage's children,
					// so it is drawn above actors added since, now carrying the rival's name.
					stage.getRoot().removeActor(rivalNameF);
					rivalNameF.setUserName(cRecords.vuser.get_uname());
					stage.addActor(rivalNameF);
	
					// Played once per search at volume 0.3; the poll thread resets the flag when
					// the screen is shown.
					if (!isPlayFightSound) {
						pkfightSound.play(0.3f);
						isPlayFightSound = true;
					}
					
					// The search animation stops once the rival is shown.
					if (stage.getRoot().isAscendantOf(magnifierImage)) {
						stage.getRoot().removeActor(magnifierImage);
					}	
				} else {
					// The batch was begun above, so it is ended on this path too to keep begin/end
					// paired.
					batch.end();
					vuserName = "?";  
				}
			} else {
				// Same flow as the challenger branch, driven by aRecords and its
				// user_apn/vuser_apn statistics.
				if ((statetime > MATCHING_TIME) && aRecords == null && (!stage.getRoot().isAscendantOf(window))) {
					stage.addActor(window);
				}
				
				if ((statetime > MATCHING_TIME) && aRecords != null) {
					isMatch = true;
					if (!stage.getRoot().isAscendantOf(leftBubble)) {
						stage.addActor(leftBubble);
					}
					if (!stage.getRoot().isAscendantOf(myTalk)) {
						stage.addActor(myTalk);
					}
					if (!stage.getRoot().isAscendantOf(rightBubble)) {
						stage.addActor(rightBubble);
					}

					if (!stage.getRoot().isAscendantOf(rivalTalk)) {
						rivalTalk.setInfo(aRecords.vuser.get_remarks(), 860, 640, 3);						
						stage.addActor(rivalTalk);					
					}
					
	        		if (!stage.getRoot().isAscendantOf(playerInfoF)) {
	        			playerInfoF.setInfo("胜利次数:"+aRecords.user_apn.get_wincount()+"\n对战次数:"+aRecords.user_apn.get_amount()+
	        					"\n段位级别:"+GameStaticFunc.GetRankName(aRecords.user_apn.get_rkid()), 
	        					"胜利次数:"+aRecords.vuser_apn.get_wincount()+"\n对战次数:"+aRecords.vuser_apn.get_amount()+
	        					"\n段位级别:"+GameStaticFunc.GetRankName(aRecords.vuser_apn.get_rkid()), 
	        					50, ImageResolution.default_height / 2.0f, 800, ImageResolution.default_height / 2.0f, 0);
						stage.addActor(playerInfoF);
	        		}

					batch.end();
					

	
	
					rivalPerson.setDrawable(new TextureRegionDrawable(new TextureRegion(Pubicfunction.getPKScreenPerson(Integer.parseInt(aRecords.vuser.get_heads()))))); 
	
	
					stage.getRoot().removeActor(rivalNameF);
					rivalNameF.setUserName(aRecords.vuser.get_uname());
					stage.addActor(rivalNameF);
	
					// Here the sound plays at default volume and only when GameCenterMain.bgmusic
					// is on; the flag is set either way, so it is not tried again.
					if (!isPlayFightSound) {
						
						if(GameCenterMain.bgmusic){
							pkfightSound.play();
						}
						
						isPlayFightSound = true;
					}
					
					if (stage.getRoot().isAscendantOf(magnifierImage)) {
						stage.getRoot().removeActor(magnifierImage);
					}	
				} else {
					batch.end();
					vuserName = "?";   
				}
			}
			stage.act(); 
			stage.draw(); 
			
			// The casts require game to be a ballgame for gameType 0 and a GameImitation
			// otherwise.
			if (waittime > 5) {
				if (StaticData.gameType  == 0) {
					game.setScreen(new LoadingScreen((ballgame)game, ballMain, context)); 
				} else {
					game.setScreen(new GameImitationLoadingScreen((GameImitation)game, context)); 
				}
				
			}
			
		} else {
			// Still loading: keep drawing the loading actor.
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
		// A fresh batch and a stage at the fixed design resolution; the loading actor stays the
		// only actor until init clears the stage.
		batch = new SpriteBatch();
		stage = new Stage(ImageResolution.default_width, ImageResolution.default_height, false);
		loading = new LoadingActor();
		stage.addActor(loading);
		
		// Only queues assets; render drives the loading through update().
		LoadAsset();
		
		// 后台线程：资源加载完后初始化界面，并每秒请求一次对手直到匹配成功
		pollThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// Resets all shared state on every show, so a re-shown screen starts a new search
				// from zero.
				isUpdate = false;

				statetime = 0;
				waittime = 0;
				mytalk = GameStaticFunc.getUserDescription();
				// An empty description is replaced, so the bubble and the request always carry
				// text.
				if ("".equals(mytalk)) {
					mytalk = "无";
				}
				AssetManagerData.mytalk = mytalk;
				// Wrapped copy for display, e.g. ten characters become two lines of five.
				mytalk = getDealString(mytalk);
				vuserName = "?";
				isMatch = false;
				
				aRecords = null;
				cRecords = null;
				isInit = false;
				isPlayFightSound = false;
				window = null;
				
				// Runs until the token changes or a record is found; each pass sleeps 1000 ms, so
				// at most one request goes out per second.
				while (pollThread == Thread.currentThread()) {
					
					if (isUpdate) {
						if (!isInit) {
							// Stage work must run on the GL thread, so init is posted; the loop
							// can post again before the first runnable runs, so the runnable
							// rechecks isInit and returns if the stage is already built.
							Gdx.app.postRunnable(new Runnable() {
								@Override
								public void run() {
									if (isInit) {
										return;
									}
							// Drops the loading actor before the matchmaking actors are built.
							stage.clear(); //清空舞台上的所有演员
							initResource();	
							
							// The magnifier is added after initResource so it draws above the
							// background and portraits.
							stage.addActor(magnifierImage);
							
							if (StaticData.gameType == 1) {
								musicName = new MusicNameActor();
								stage.addActor(musicName);
							}
							
							// The window is built once and kept across retries; show resets it to
							// null, so a new one is built each time the screen is shown.
							if (window == null) {
								window = getConFailWindow();
							}
							isInit = true;
								}
							});
						}
						
						// Requests go out only after init and while the failure window is off the
						// stage, so the window pauses polling until the player retries.
						if (isInit && !stage.getRoot().isAscendantOf(window)) {
							if (StaticData.gameType == 0) {
								if (cRecords == null) {
									// A null result leaves cRecords null, and the next pass asks
									// again.
									cRecords = 
										WebServiceLink.cpt_GetChallengerRandomCompetitor(PublicParameters.mac, 
								    			PublicParameters.userid, AssetManagerData.cRankId, 
								    			PublicParameters.userlooks, AssetManagerData.mytalk, AssetManagerData.entranceFeePK);
								}
							} else {
								
								System.out.println("闯关联机");
								if (aRecords == null) {
									aRecords = 
										WebServiceLink.cpt_GetAdventurerRandomCompetitor(PublicParameters.mac, 
								    			PublicParameters.userid, AssetManagerData.aRankId, 
								    			PublicParameters.userlooks, AssetManagerData.mytalk, AssetManagerData.entranceFeePK);
								}
							}
						}
						
						
						if (StaticData.gameType == 0) {
							if (cRecords != null) {
								// Publishes the found record for later screens, then leaves the
								// loop without sleeping.
								AssetManagerData.cRecords = cRecords;
								break;
							}
						} else {
							if (aRecords != null) {
								AssetManagerData.aRecords = aRecords;
								break;
							}
						}
						
				    }
				    try
				    {
				        // One-second pause between passes, including passes spent waiting for
				        // assets or init.
				        Thread.sleep(1000);
				    }
				    catch(InterruptedException e)
				    {
				        System.out.println(e);
				    }		    
				}					
			}
		});
		pollThread.start();
		
	}
	
	private void initResource() {
		// Every texture here comes from the assets queued by LoadAsset, so this must run after
		// loading finishes; actors are added in drawing order, background first.
		bg = new Image(AssetManagerData.getAsset("imitationdata/gamepkbg.png", Texture.class));
		bg.setPosition(0, 0);
		stage.addActor(bg);
		
		effect = new StarEffectActor();
		stage.addActor(effect);
		
		myPerson = new Image(Pubicfunction.getPKScreenPerson(Integer.parseInt(PublicParameters.userlooks)));
		// The player's portrait ends at the screen's centre line, and the rival placeholder starts
		// 30 px left of centre.
		myPerson.setPosition(ImageResolution.default_width / 2.0f - myPerson.getWidth(), 150);	
		stage.addActor(myPerson);
		
		rivalPerson = new Image(AssetManagerData.getAsset("imitationdata/gamepkrivalperson.png", Texture.class));
		rivalPerson.setPosition(ImageResolution.default_width / 2.0f - 30, 150);
		stage.addActor(rivalPerson);
		
		vsBg = new Image(AssetManagerData.getAsset("imitationdata/gamepkvsbg.png", Texture.class));
		vsBg.setPosition(ImageResolution.default_width / 2.0f - vsBg.getWidth() / 2, 100);
		stage.addActor(vsBg);
		
		// Two name plates at fixed design coordinates, left for the player and right for the
		// rival.
		for (int i = 0; i < 2; i++) {
			Image NameBg = new Image(AssetManagerData.getAsset("imitationdata/gamepknamebg.png", Texture.class));
			if (i == 0) {
				NameBg.setPosition(192, 187);
			} else {
				NameBg.setPosition(586, 187);	
			}				
			stage.addActor(NameBg);
		}
		
		rewardBg = new Image(AssetManagerData.getAsset("imitationdata/gamepkrewardbg.png", Texture.class));
		rewardBg.setPosition(ImageResolution.default_width / 2.0f - rewardBg.getWidth() / 2, 30);
		stage.addActor(rewardBg);
		
		gold = new Image(AssetManagerData.getAsset("imitationdata/gamepkgold.png", Texture.class));
		gold.setPosition(ImageResolution.default_width / 2.0f - gold.getWidth() / 2, 40);
		stage.addActor(gold);
		
		myNameF = new UserNameActor(PublicParameters.userid, 340, 225, 0);
		stage.addActor(myNameF);
			
		rewardF = new VictoryScoreActor(entranceFee, gold);
		stage.addActor(rewardF);

		// vuserName is "?" here, so the rival's plate shows "?" until render sets the real name.
		rivalNameF = new UserNameActor(vuserName, 710, 225, 0);
		stage.addActor(rivalNameF);
		
		magnifier = AssetManagerData.getAsset("imitationdata/gamepkmagnifier.png", Texture.class);
		magnifierImage = new Image(magnifier);
		magnifierImage.setPosition(650, 400);
		setMagnifierAction();
		
		// Bubbles, talk texts and player info are created but not added; render adds them once a
		// match is shown.
		leftBubble = new Image(AssetManagerData.getAsset("imitationdata/gamepktalk.png", Texture.class));
		leftBubble.setPosition(85, 500);
		
		rightBubble = new Image(AssetManagerData.getAsset("imitationdata/gamepktalkright.png", Texture.class));
		rightBubble.setPosition(773, 500);
		
		playerInfoF = new PlayerInfoActor();
		
		myTalk = new UserNameActor(mytalk, 180, 643, 0);
		rivalTalk = new UserNameActor("", 860, 640, 3);
		
		pkfightSound = AssetManagerData.getAsset("sound/PKFight.ogg", Sound.class);
		
		// Routes touch input to the stage so the failure window's buttons receive clicks.
		Gdx.input.setInputProcessor(stage);
	}
	
	/**
	 * Eight 0.2 s moves whose offsets sum to zero, so each 1.6 s cycle returns to the start;
	 * relative to the start the path passes (-25,-12), (-50,-50), (-25,-88), (0,-100), (25,-88),
	 * (50,-50), (25,-12) and back to (0,0), a loop below the start point that forever repeats.
	 */
	private void setMagnifierAction() {
		MoveByAction moveby1 = Actions.moveBy(-25, -12, 0.2f);
		MoveByAction moveby2 = Actions.moveBy(-25, -38, 0.2f);
		MoveByAction moveby3 = Actions.moveBy(25, -38, 0.2f);		
		MoveByAction moveby4 = Actions.moveBy(25, -12, 0.2f);
		MoveByAction moveby5 = Actions.moveBy(25, 12, 0.2f);
		MoveByAction moveby6 = Actions.moveBy(25, 38, 0.2f);
		MoveByAction moveby7 = Actions.moveBy(-25, 38, 0.2f);
		MoveByAction moveby8 = Actions.moveBy(-25, 12, 0.2f);
		
		SequenceAction seq = Actions.sequence(moveby1, moveby2, moveby3, moveby4, moveby5, moveby6, moveby7, moveby8);
		RepeatAction repeat = Actions.forever(seq);		
		magnifierImage.addAction(repeat);
	}
	
	private void LoadAsset() {
		// Clears what earlier screens loaded before queuing this screen's assets.
		AssetManagerData.ClearAssetManager();
		
		AssetManagerData.LoadAsset("imitationdata/gamepkbg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepkvsbg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepkrewardbg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepkrivalperson.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepkgold.png", Texture.class);	
		AssetManagerData.LoadAsset("imitationdata/gamepkmagnifier.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepknamebg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepktalk.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gamepktalkright.png", Texture.class);		

		AssetManagerData.LoadAsset("imitationdata/reward.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/reward.png", Texture.class);		
		AssetManagerData.LoadAsset("imitationdata/rewardnum.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/rewardnum.png", Texture.class);
		
		AssetManagerData.LoadAsset("imitationdata/myfont.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/myfont_0.png", Texture.class);
	
		AssetManagerData.LoadAsset("imitationdata/result.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/result.png", Texture.class);
		
		AssetManagerData.LoadAsset("imitationdata/gamepkdata.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/gamepkdata.png", Texture.class);
		
		AssetManagerData.LoadAsset("imitationdata/boy_1.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_2.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_3.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_4.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_5.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_6.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_7.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_8.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_9.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_10.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_11.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/boy_12.png", Texture.class);
		
		
		AssetManagerData.LoadAsset("imitationdata/gril_1.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_2.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_3.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_4.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_5.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_6.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_7.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_8.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_9.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_10.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_11.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_12.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_13.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gril_14.png", Texture.class);
		
		// Background and up/down button textures used by getConFailWindow.
		AssetManagerData.LoadAsset("imitationdata/connectWindowBg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowConfirmUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowConfirmDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowResetUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/connectWindowResetDown.png", Texture.class);
		
		AssetManagerData.LoadAsset("imitationdata/pkStar.png", Texture.class);
		
		AssetManagerData.LoadAsset("sound/PKFight.ogg", Sound.class);
	}
	
	/**
	 * Builds a modal, fixed window sized to its background texture and centred in the design
	 * resolution, holding a quit button and a retry button.
	 */
	private Window getConFailWindow() {
		
		BitmapFont font = AssetManagerData.getAsset("imitationdata/result.fnt", BitmapFont.class);
		TextureRegionDrawable WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class)));
		Window.WindowStyle style = new Window.WindowStyle(font, Color.RED, WindowDrable);
		Window dialogWindow = new Window("", style);
		dialogWindow.setWidth(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class).getWidth());
		dialogWindow.setHeight(AssetManagerData.getAsset("imitationdata/connectWindowBg.png", Texture.class).getHeight());
		
		ImageButton btn_Left = new ImageButton(
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowConfirmUp.png", Texture.class))), 
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowConfirmDown.png", Texture.class))));
			
		ImageButton btn_right = new ImageButton(
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowResetUp.png", Texture.class))),
				new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/connectWindowResetDown.png", Texture.class))));
		
		dialogWindow.setPosition( ImageResolution.default_width/2.0f - dialogWindow.getWidth() / 2,
				ImageResolution.default_height/2.0f - dialogWindow.getHeight() / 2 );
		
		dialogWindow.setModal(true);
		dialogWindow.setMovable(false);
		
		// Buttons are placed by their own width, the left at 1.1 widths and the right at 2.8
		// widths, both 10 px above the window's bottom.
		btn_Left.setPosition(btn_Left.getWidth()*1.1f, 10); 		
		btn_Left.addListener(new ClickListener() {
		    @Override
		    public void clicked(InputEvent event, float x, float y) {
		        super.clicked(event, x, y);

		        // Unloads assets and stops the poll loop, then closes the hosting activity; the
		        // casts require context to be a ballMain for gameType 0 and a
		        // GameimitationMainActivity otherwise.
		        AssetManagerData.ClearAssetManager();
		        pollThread = null;
		        
		        if (StaticData.gameType == 0) {
			        	ballMain activity = (ballMain) context;
			        	activity.finish();
		        } else {
		        		GameimitationMainActivity activity = (GameimitationMainActivity) context;
		        		activity.finish();
		        }

		    }
		});
		
		btn_right.setPosition(btn_right.getWidth()*2.8f, 10);
		btn_right.addListener(new ClickListener() {
		    @Override
		    public void clicked(InputEvent event, float x, float y) {
		        super.clicked(event, x, y);
		        			        			        
		        // Restarts the 10 s search period and removes the window, which lets the poll
		        // thread resume requests.
		        statetime = 0;
		        stage.getRoot().removeActor(window);
		        

		    }
		});
		
		dialogWindow.addActor(btn_Left);
		dialogWindow.addActor(btn_right);
		return dialogWindow;
	}
	
	// 每5个字符插入一个换行
	public  String getDealString(String _remarks) {  
		// The input is trimmed first, so "abcdefghijkl" gives "abcde\nfghij\nkl", and an empty or
		// all-space input gives an empty string.
		char[] array = _remarks.trim().toCharArray();
		StringBuffer temp = new StringBuffer();
		
		for(int i = 0; i < array.length; ++i){
			if( i%5 == 0 && i != 0){
				temp.append("\n");
			}
			
			temp.append(array[i]);
		}
		
		return temp.toString();
	};
}
