/*
 * A libGDX Screen that runs the game World, draws it through a WorldRenderer, and lays a scene2d
 * Stage on top for the HUD, prop icons, pause window and result window. show() builds the stage
 * for the mode in the static moshi (1 or 2). It also loads the saved prop counts into propMap
 * through property(0); in mode 2 it plays a ready-go animation whose end clears ispause. render()
 * runs the game logic only while ispause is false; in mode 2 that includes a once-per-second tick
 * for magic time, World.timeEffect and the MMSS clock. It then draws the world, the stage, and the
 * coin and high-score overlay. The effect animations set ispause when they start and clear it from
 * a Runnable when they finish, so ispause is the gate shared by animations, input listeners and
 * the game loop. At game over in mode 2 the screen applies the bonus percentages, saves results
 * through GameStaticFunc, uses up props with property(1), and switches to a result loading screen.
 */
package com.obbevel.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.obbevel.actor.Ball;
import com.obbevel.actor.MusicNote;
import com.obbevel.asset.Assets;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.GameStaticFunc;
import com.sydelor.Screen.GameImitationResultLoadingScreen;

import fxyy.fjnuit.Activity.GameCenterMain;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.communicate.UIGame;

public class playballScreen implements Screen {
	/**
	 * Used for the camera viewport and the snow x range. The stage, windows and animations use the
	 * literals 1024 and 720 directly, so changing these fields alone does not move the HUD.
	 */
	public static int GAMEWITH = 1024;//屏幕宽度
	public static int GAMEHEIGHT = 720;//屏幕高度
	
	/**
	 * The constructor sets state to GAME_RUNNING and nothing in this class changes it. Pausing,
	 * ready-go and game-over are all handled through ispause instead.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	
	OrthographicCamera playcamCamera=null;
	SpriteBatch bacth;
	
	ballgame game;
	int buttonstate = 0;//音效按钮状态
	/**
	 * Set by property(0) from a blessing or an owned prop. The first time lives run out it is
	 * cleared and deadthrushtime is set to 15, which holds off the final settlement while
	 * deadthrushtime stays above zero.
	 */
	boolean deadthrush;
	//系统计时变量
	float state_coin = 0;
	/**
	 * Both timers grow every frame, even while paused. time_sys is reset only inside the unpaused
	 * mode-2 branch, so the first frame after a pause can fire a tick at once. state_coin drives
	 * the coin animation.
	 */
	float time_sys = 0;

	public Window pauseWindow;//暂停窗口
	public Window resultWindow;//游戏结束窗口
	Context context;
	/**
	 * These fields are static, so their values carry over between screen instances. property(0)
	 * resets percent, glodadd, miss, rush, biggift and deadthrushtime to their defaults before
	 * applying props; moshi is not assigned in this class.
	 */
	public static int moshi;            //游戏模式
	public static int percent;          //得分加成百分比
	public static int glodadd;          //金币加成百分比
	public static int deadthrushtime;   //死亡暴走
	public static int miss;             //完美连击
	public static int rush;             //开局冲刺
	public static boolean biggift;      //幸运大礼包
	/**
	 * When this is true and lives reach zero, a revive effect runs instead of game over. Its end
	 * Runnable restores life_flag to 6 and clears this flag, so each run revives once at most.
	 */
	boolean newlife;         //复活
	/**
	 * Set by property(0) when rush ends up above zero. The first non-magic one-second tick shows
	 * the rush effect and clears it.
	 */
	boolean isrush = false;          //是否开局冲刺
	/**
	 * Read on every unpaused mode-2 frame. Each time it is found true, one fork image is placed
	 * over the miss icon at 710,665 and the flag is reset.
	 */
	boolean ismissend = false;       //完美连击结束，用来判断是否显示叉
	
	//时间界面图片
	public Image magictimeImage = null;
	
	//各种计数变量
	int num_gold;
	/**
	 * Displayed through score_update and gold_update, which keep the digit images in step.
	 * num_total is computed only at game over.
	 */
	int num_score;
	int num_total;
	int historyScore;
	/**
	 * Life in half hearts; 6 means three full hearts. blood_update draws values 0 to 6, and any
	 * other value leaves the heart images as they were.
	 */
	int life_flag;
	/**
	 * Elapsed time stored as a decimal MMSS integer: 125 means 01:25, and 6000 means 60:00.
	 */
	int time_before;
	
	int state;
	Image debate_bg;
	Image debate_bgfreemode;
	Image debate_topbarbackground;
	Image debate_voice;
	ImageButton debate_reset;
	ImageButton debate_pause;
	
	ImageButton Btn_go;
	ImageButton Btn_back;//结束界面返回主菜单按钮
	ImageButton Btn_home;//结束界面返回主菜单按钮
	ImageButton Btn_restar;//结束界面重新开始按钮
	
	//动态显示血条
	Image[] peach_heart;
	
	//游戏界面滑动条
	public Slider slider;
	ImageButton slideradd;
	ImageButton sliderreduce;
	
	//playscreen头部
	Image star_image;
	BitmapFont historyFont;
	
	Image image_biggift;
    Image image_miss;
    Image image_deathrush;
    Image image_rush;
    Image image_newlife;
    Image image_glodadd;
	Image image_defenplus20p;
    Image image_toolnull;//道具无
	
    /**
     * Maps each prop name from GameCenterMain.propName to its count as a string. The 神圣祝福 entry is
     * stored under challenge and checkpoint prefixes instead, holding a ranProp index or "-1".
     */
    private HashMap<String, String> propMap; //属性集
    
	//动态金币显示
	Image clock_image;
	/**
	 * Index 0 is the ones digit and sits rightmost. Each higher digit is 20 pixels further left;
	 * scoreImages follows the same layout.
	 */
	Image[] goldImages;
	Sprite sprite_coin;
	Image[] scoreImages;
	Animation coin_animation;
	TextureRegion current_coin;
	TextureRegion[] coin_frames;
	
	/**
	 * timer[0] is the ones digit of seconds, at x 160. timer[3] is the tens digit of minutes, at x
	 * 88.
	 */
	Image[] timer;
	
	//用来产生随机X轴坐标
	Random random = null;
	//暂停
	public boolean ispause = true;
	//是否能重置
	public boolean isagain = false;
	
	World.WorldListener worldListener;
	WorldRenderer renderer;
	
	public World world;
	
	/**
	 * True until the snow has set renderer.type to 2. The end of magic time sets it back to true,
	 * so the next snow sets the type again.
	 */
	boolean bs = true;	//初始化雪花类型与否
	
	//雪花部分
	ParticleEffect effect;
	Array<ParticleEmitter> emitters;
	float Effect_x;
	/**
	 * Snow is emitted from the top edge of the screen; only its x is randomised each frame.
	 */
	float Effect_y = GAMEHEIGHT;
	
	/**
	 * 每秒递增的计数器,用来计时一轮的时间
	 */
	public int counttime = 0;
	
	/**
	 * 用来记录魔法时间的时间
	 */
	public int magictime = 0;
	
	/**
	 * 标志性计数变量
	 */
	int de = 0;
	
	/**
	 * 变化时间
	 */
	float duration = 0.9f;
	
	/***
	 * 并行动作
	 */
	ParallelAction Paction = null;
	
	/**
	 * The batch used for snow, state presentation and the overlay text. It is passed to
	 * WorldRenderer, which draws with it too.
	 */
	SpriteBatch batch;
	
	ballMain ballmain;
	
	/**
	 * The order matters here. The four window buttons must exist before setBttonlisten attaches
	 * their listeners, and every pause and result window later reuses these same button instances.
	 * World also receives this screen, and the renderer is built on the shared batch.
	 */
	public playballScreen(ballgame game, ballMain ballMain,Context context) {
		this.context = context;
		this.game = game;
		this.ballmain = ballMain;
		/**
		 * 1.创建camera
		 * 2.创建SpriteBatch
		 * 3.偏移camera
		 */
		playcamCamera = new OrthographicCamera(GAMEWITH,GAMEHEIGHT);
		// Centring the camera on half the viewport maps world coordinates 0..1024 by 0..720 onto
		// the screen, with the origin at the bottom left.
		playcamCamera.position.set(GAMEWITH/2, GAMEHEIGHT/2, 0);
		batch = new SpriteBatch();
		
		state = GAME_RUNNING;		
		Ball.BALL_VELOCITY = -0.1f;
		
		random = new Random();
		
		Btn_go = new ImageButton(new TextureRegionDrawable(Assets.continuebuttonRegion_up),new TextureRegionDrawable(Assets.continuebuttonRegion_down));
		Btn_back = new ImageButton(new TextureRegionDrawable(Assets.menubuttonRegion_up),new TextureRegionDrawable(Assets.menubuttonRegion_down));
		Btn_home = new ImageButton(new TextureRegionDrawable(Assets.menubuttonRegion_up),new TextureRegionDrawable(Assets.menubuttonRegion_down));
		Btn_restar = new ImageButton(new TextureRegionDrawable(Assets.restarbuttonRegion_up),new TextureRegionDrawable(Assets.restarbuttonRegion_down));
		// Both callbacks are empty, so hits reported through this listener change nothing in this
		// class.
		worldListener = new World.WorldListener(){
			@Override
			public void hitnormal()
			{
				
			}
			@Override
			public void hitcoin()
			{
				
			}
		};
		setBttonlisten();
		world = new World(worldListener,this);
		renderer = new WorldRenderer(batch,world);
		
		//雪花
		effect = new ParticleEffect();
		// Loads the particle definition from data/snow.p; its images are looked up in data/.
		effect.load(Gdx.files.internal("data/snow.p"), Gdx.files.internal("data/"));
		
		//重置速度
		Ball.BALL_VELOCITY = -0.1f;
		// These statics outlive any one screen. They are reset after World and the renderer are
		// built so that a new run does not inherit speeds from an earlier one.
		MusicNote.MusicNote_VELOCITY = -0.1f;
		World.generateBallTime = 2f;
		
	}

	//更新函数
	public void update(float deltaTime) {
		// Clamps the step to 0.1s so one long frame cannot jump the world far. A 0.5s stall, for
		// example, advances it by only 0.1s.
		if(deltaTime > 0.1f)
			deltaTime = 0.1f;	
		Gdx.input.justTouched();
		//编写对于输入输出的处理
		switch(state) {
			// Only GAME_RUNNING advances the world; every other state leaves it frozen.
			case GAME_READY:
				break;
			case GAME_RUNNING:
				updateRunning(deltaTime);
				break;
			case GAME_PAUSED:
				break;
			case GAME_LEVEL_END:
				break;
		}
	}
	
	//游戏在运行情况中
	private void updateRunning(float deltaTime) {
			// All movement, spawning and hit detection go through World; this screen only decides
			// whether the step runs.
			world.update(deltaTime);//更新世界
	}
	
	/**
	 * 下雪
	 */
	private void drawSnow()
	{
		// The emitter moves to a new random x on every frame, spreading the flakes across the
		// width. The method opens and closes the batch itself, so it must be called while the
		// batch is not begun.
		Effect_x = random.nextFloat()*GAMEWITH;
		effect.setPosition(Effect_x, Effect_y);
		batch.begin();
		float delta = Gdx.graphics.getDeltaTime();
		effect.draw(batch, delta);
		batch.end();
	}
	
	/**
	 * Clears the colour buffer and lets the renderer draw the world. After that, it points the
	 * shared batch at the screen camera for snow and state drawing, and turns blending off at the
	 * end.
	 */
	public void draw(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		//world渲染
		//控制render进行渲染
		renderer.render(gl,deltaTime);
		// The projection is reset after renderer.render, which uses the same batch with its own
		// settings.
		playcamCamera.update();
		batch.setProjectionMatrix(playcamCamera.combined);
		batch.enableBlending();
		
		//如果是雪天气，draw雪花
		if(world.issnow)
		{
			drawSnow();
			// renderer.type is switched to 2 on the first snowing frame only. bs stops it being
			// set again on every frame.
			if(bs)
			{
				renderer.type = 2;
				bs = false;
			}
		}
		
		// A single begin/end pair wraps whichever present method the current state selects.
		batch.begin();
		switch(state) {
			case GAME_READY:
				presentReady();
				break;
			case GAME_RUNNING:
				presentRunning();
				break;
			case GAME_PAUSED:
				presentPaused();
				break;
			case GAME_LEVEL_END:
				presentLevelEnd();
				break;
			case GAME_OVER:
				presentGameOver();
				break;
		}
		batch.end();
		gl.glDisable(GL10.GL_BLEND);
	}

	private void presentGameOver() {
	
}
	
	private void presentLevelEnd() {
}

	private void presentPaused() {	
	
}

	private void presentRunning() {	
}
	
	private void presentReady() {

}

	/**
	 * show() must have run first, because historyFont, bacth and stage are created there. The
	 * music objects belong to the static Assets, so disposing them affects any other user of those
	 * fields.
	 */
	@Override
	public void dispose() {	
		Musicdispose();
		ReadyGoMusicdispose();
		GameoverMusicdispose();
		ZailaiMusicdispose();
		historyFont.dispose();
		world.Sounddispose();
		batch.dispose();
		bacth.dispose();
		stage.dispose();
		AssetManagerData.ClearAssetManager();
	}

	@Override
	public void hide() {
	}

	//暂停
	@Override
	public void pause() {
		// Runs on the lifecycle pause, for example when the app is backgrounded. It opens the same
		// pause window as the pause button, but only while the game is running and not in PK mode.
		if (!ispause){
			if (!StaticData.isPKModel) {
				setPauseWindows();
				stage.addActor(pauseWindow);
				Musicpause();//停止音乐
				ispause = true;
			}
		}
	}

	// 恢复
	@Override
	public void resume() {	
	}
	
	//渲染
	@Override
	public void render(float deltaTime) {
		// Per-frame order: advance the timers, pick the coin frame, sync the hearts, run the game
		// logic if unpaused, then draw the world, the stage and the text overlay.
		state_coin += Gdx.graphics.getDeltaTime();	
		time_sys += Gdx.graphics.getDeltaTime();
		// Looping animation of 5 frames at 0.15s each. At state_coin 0.4, for example, 0.4/0.15
		// gives frame index 2.
		current_coin = coin_animation.getKeyFrame(state_coin, true);
		// Runs even while paused, so the hearts follow life_flag changes made during a revive
		// animation.
		blood_update(life_flag);//更新血条
		if(!ispause){
			update(deltaTime);//执行刷新操作
			// Mode 2 is timed with lives and props; any other mode ends once world.mode_number
			// reaches 41.
			if (moshi == 2){
				if (ismissend){//如果此次连击已经结束。
					//新建一个X(破完美连击道具图片)
					Image fork = new Image(Assets.ball_fork);
					fork.setPosition(710,665);
					setForkAction(fork);//设置道具动画效果
					stage.addActor(fork);
					ismissend = false;
				}
				//计时以及对于血量的扣除行为
				if(time_sys>1){
					// The time beyond one second is dropped. A tick at 1.016s restarts from 0, so
					// ticks run a little slower than wall time.
					time_sys = 0;
					// Magic time lasts ten ticks showing digits 0 to 9. Then it clears the snow,
					// magic and repeat flags, re-arms bs and sets renderer.type to 4. counttime
					// does not advance during magic time.
					if(world.ismagic){
						MagicTime(magictime);
						magictime++;
						if(magictime >= 10){
							world.issnow = false;
							magictime = 0;
							world.ismagic = false;
							world.isrepeat = false;
							bs = true;
							renderer.type = 4;
						}
					}else{
						if (isrush){//冲刺道具效果
							setPropEffectAction(new Image(Assets.ball_rush_big),1);
							isrush = false;
						}
						// counttime grows only on non-magic ticks, and World.timeEffect receives
						// the new value.
						world.timeEffect(++counttime);//每秒对于球的运行效果
					} 
					// The clock advances on every tick, magic time included. The returned MMSS
					// value replaces time_before.
					time_before = timer_update(1);//对于时间的更新
				}
				//如果到达一定难度后，开始移动背景
				if (counttime >= 450){
					// Runs every frame once 450 non-magic seconds have been counted.
					world.moveVerticalLines();
				}
				
				
				//定义游戏结束条件(生命=0，或者时间达到60:00)
				if(life_flag <= 0 || time_before >= 6000){
					// Checked on every frame while the end condition holds. Both the revive and
					// the death-rush effects set ispause at once, so this block does not run again
					// until their animation ends.
					if (!newlife){
						if (deadthrush){//死亡暴走
							deadthrushtime = 15;
							deadthrush = false;
							setPropEffectAction(new Image(Assets.ball_deathrush_big),3);													
						}
						if (deadthrushtime <= 0){
							//设置结算界面
							num_gold = (int)(num_gold * (glodadd/100f));  //金币属性结算
							// For example, score 50 and maxcombo 12 give a total of 136; with
							// percent 105 this becomes (int)142.8 = 142.
							num_total = (int)(getGameTotal(num_score,world.maxcombo) * (percent/100f));//得分属性
							// caifu is always 0 here, so the record always carries 0 in that
							// field.
							int caifu = 0;
							//生成加密进度记录
							String record = world.quicks+","
									+world.slows+","
									+world.repeats+","
									+world.clears+","
									+world.randoms+","
									+world.golds+","
									+world.simples+","
									+num_score+","
									+caifu+","
									+getxttime();
							
							// The record built above joins the World counters, the score, caifu
							// and the date with commas. It is passed to setGameOverAction
							// unchanged.
							Musicpause();//停止音乐
							// Setting ispause stops this settlement from running again while the
							// game-over animation plays.
							ispause = true;
							setGameOverAction(new Image(Assets.gameoverleft),new Image(Assets.gameoverright),record);
						}
					}else{
						ZailaiMusicplay();//播放再来音效
						setPropEffectAction(new Image(Assets.ball_newlife_big),2);				
					}						
				}				                     
			}else{
				// Mode-1 results go through setResultWindows, which uses up props only when moshi
				// is 2.
				if (world.mode_number >= 41){					
					setResultWindows();
					stage.addActor(resultWindow);
					Musicpause();//停止音乐
					ispause = true;
				}
			}
		}
		// Drawing continues while paused, so windows and effect animations still act and render.
		draw(deltaTime);
		stage.act();
		stage.draw();
		batch.begin();
		// The high score sits at the top, and the coin frame is drawn beside the gold digits at
		// 270,36.
		if (moshi == 2){
			historyFont.draw(batch,"历史最高分 : " + historyScore,320,700 );//显示历史最高分数			
			batch.draw(current_coin,270,36);
		}
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}
	
	/**
	 * Created in show(); every call to show() replaces it.
	 */
	Stage stage;
	
	/**
	 * May run again through RestarGame, so it disposes and rebuilds the stage, batch and font each
	 * time. Mode 1 unpauses at once. Mode 2 stays paused, because ispause starts true and
	 * RestarGame sets it true first, and unpauses only when the ready-go animation finishes.
	 */
	@Override
	public void show() {
		if(moshi == 1){
			ispause = false;
		}

		//属性初始化部分
		propMap = new HashMap<String,String>();
		// Must come before the PK block, which reads propMap. Each of the seven prop keys read
		// there must be present, or get(...).equals throws.
		property(0);
		//与服务端通信：将通道选择数据写到挑战pk信息表中
		if (StaticData.isPKModel){
			// A prop's flag is 1 when its stored count is not "0". The returned index is kept in
			// StaticData.dbIndex for the second online save step at game over.
			int prop2 = 0, prop3 = 0, prop4 = 0, prop5 = 0, prop6 = 0, prop7 = 0, prop8 = 0;
			if (!propMap.get("得分Up").equals("0")){
					prop2 = 1;
			}
			if (!propMap.get("金币达人").equals("0")){
				prop3 = 1;
			}
			if (!propMap.get("完美连击").equals("0")){
				prop4 = 1;
			}
			if (!propMap.get("幸运大礼包").equals("0")){
				prop5 = 1;
			}
			if (!propMap.get("死亡暴走").equals("0")){
				prop6 = 1;
			}
			if (!propMap.get("开局冲刺").equals("0")){
				prop7 = 1;
			}
			if (!propMap.get("复活").equals("0")){
				prop8 = 1;
			}
			StaticData.dbIndex = GameStaticFunc.SaveChallengeOnlineDataStep1(
					AssetManagerData.cRecords.vuser.get_uname(),
					Integer.parseInt(propMap.get("challenge神圣祝福")),
					prop2, prop3, prop4, prop5, prop6, prop7, prop8);
		}
		
			/**
			 * 舞台初始化
			 */
			if (stage != null){
				// Disposes the previous stage, with its actors and listeners, when show() runs
				// again.
				stage.dispose();
			}
			// The stage has a fixed 1024x720 virtual size, matching the literals used for the
			// layouts below.
			stage = new Stage(1024,
					720, false);
			// Centered on the 1024x720 stage; the origin is the middle of the 20x32 image so
			// scaling grows around the center.
			magictimeImage = new Image();
			magictimeImage.setPosition((1024 - 20)/2,
					(720 - 32)/2);
			magictimeImage.setSize(20, 32);
			magictimeImage.setOrigin(10,16);
			
			debate_bgfreemode = new Image(Assets.debate_bg_freemode);
			debate_bgfreemode.setPosition(0, 0);
			
			debate_bg = new Image(Assets.debate_bg);
			// The background sits 20 pixels below the bottom edge.
			debate_bg.setPosition(0, -20);
			
			debate_topbarbackground = new Image(Assets.topbarbackground);
			// Aligns the top bar with the top edge, whatever the height of its texture.
			debate_topbarbackground.setPosition(0, 720 - Assets.topbarbackground.getHeight());
			
			//音效按钮 true 默认打开 false 默认关闭
			if (GameCenterMain.bgmusic){
				// The icon and buttonstate start from the global bgmusic flag; buttonstate 1 means
				// sound on.
				debate_voice = new Image(Assets.voice_up);
				buttonstate = 1;
			}else{
				debate_voice = new Image(Assets.voice_down);
				buttonstate = 0;
			}
			// Taps are ignored while paused. A toggle switches both the music and the effect flags
			// in GameCenterMain together.
			debate_voice.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(!ispause){
						if (buttonstate == 0){//按键为关闭的，点击之后打开音效
							debate_voice.setDrawable(new TextureRegionDrawable(Assets.voice_up));
							Musicplay();
							buttonstate = 1;
							GameCenterMain.bgmusic = true;
							GameCenterMain.effectmusic = true;
						}else{
							debate_voice.setDrawable(new TextureRegionDrawable(Assets.voice_down));
							Musicpause();
							buttonstate = 0;
							GameCenterMain.bgmusic = false;
							GameCenterMain.effectmusic = false;
						}
					}
					return true;
				}
			});
			// In PK mode the pause and reset buttons show disabled textures, and their listeners
			// also check isPKModel, so taps do nothing.
			if (StaticData.isPKModel){//暂停
				debate_pause = new ImageButton(new TextureRegionDrawable(
						Assets.pause_unable),new TextureRegionDrawable(
								Assets.pause_unable));
			}else{
				debate_pause = new ImageButton(new TextureRegionDrawable(Assets.pause_up),new TextureRegionDrawable(Assets.pause_down));
			}
			debate_pause.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (!ispause && !StaticData.isPKModel) {/**判断是否为挑战模式，如果是挑战模式则不可暂停*/
						setPauseWindows();
						stage.addActor(pauseWindow);
						Musicpause();//停止音乐
						ispause = true;
					}
						return true;
					}
			});
			
			if (StaticData.isPKModel){//重置
				debate_reset = new ImageButton(new TextureRegionDrawable(
						Assets.reset_unable),new TextureRegionDrawable(
								Assets.reset_unable));
			}else{
				debate_reset = new ImageButton(new TextureRegionDrawable(Assets.reset_up),new TextureRegionDrawable(Assets.reset_down));
			}
			debate_reset.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(!ispause && !StaticData.isPKModel){/**判断是否为挑战模式，如果是挑战模式则不可重新开始*/
					RestarGame();				
					}
						return true;
					}
			});
			
			/**
			 * 金币动画设置
			 */

			coin_frames = new TextureRegion[5];
			// Assumes Assets.coin holds at least 5 frames. With 0.15s per frame, one loop lasts
			// 0.75s.
			for(int i=0;i<coin_frames.length;i++)
				coin_frames[i] = Assets.coin[i];
			coin_animation = new Animation(0.15f,coin_frames);
			if (bacth != null){
				bacth.dispose();
			}
			// A fresh batch is created on each show(), and the earlier one is disposed first.
			bacth = new SpriteBatch();
			
			state_coin = 0f;
			historyScore = GameStaticFunc.get_highestScore();	
			// Releases the previous font before a new one is loaded from data/historyScore.fnt.
			if (historyFont != null){
				historyFont.dispose();
			}
			historyFont = new BitmapFont(Gdx.files.internal("data/historyScore.fnt"),Gdx.files.internal("data/historyScore.png"),false);
					
			//分数部分
			star_image = new Image(Assets.star);
			// Fades the star to 0.3 alpha over 2s and back to 1 over 1s, repeating forever.
			setAction(star_image);//星星闪烁动画的添加
			star_image.setPosition(45, 33);
			star_image.setSize(50, 50);
			/***************************************************************/			
			life_flag = 6;
			//血条
			peach_heart = new Image[3];

			// Three hearts start at x 490 and are spaced 60 apart, at 490, 550 and 610.
			int blood_location = 490;
			for (int i = 0; i < peach_heart.length; i ++){
				peach_heart[i] = new Image(Assets.bloodfull);
				peach_heart[i].setPosition(blood_location, 25);
				blood_location += 60;
			}
			
			//金币
			num_gold = 0;
			// Every digit starts at 0, matching num_gold being reset just above.
			goldImages = new Image[4];
			goldImages[0] = new Image(Assets.score_number[0]);
			goldImages[1] = new Image(Assets.score_number[0]);
			goldImages[2] = new Image(Assets.score_number[0]);
			goldImages[3] = new Image(Assets.score_number[0]);
			goldImages[0].setPosition(390,42);
			goldImages[1].setPosition(370,42);
			goldImages[2].setPosition(350,42);
			goldImages[3].setPosition(330,42);
	        
			//分数
			num_score = 0;
			scoreImages = new Image[4];
			scoreImages[0] = new Image(Assets.score_number[0]);
			scoreImages[1] = new Image(Assets.score_number[0]);
			scoreImages[2] = new Image(Assets.score_number[0]);
			scoreImages[3] = new Image(Assets.score_number[0]);
	        scoreImages[0].setPosition(190,42);
	        scoreImages[1].setPosition(170,42);
	        scoreImages[2].setPosition(150,42);
	        scoreImages[3].setPosition(130,42);
	        
	        //时间
	        time_before = 0;
			// Every digit starts at 0, matching time_before being reset.
			timer = new Image[4];
			timer[0] = new Image(Assets.time_number[0]);
			timer[1] = new Image(Assets.time_number[0]);
			timer[2] = new Image(Assets.time_number[0]);
			timer[3] = new Image(Assets.time_number[0]);
			timer[0].setPosition(160,675);
			timer[1].setPosition(140,675);
			timer[2].setPosition(110,675);
			timer[3].setPosition(88,675);
	        
			clock_image = new Image(Assets.clockimage);
			clock_image.setPosition(37, 670);
			
			
			// toolchange() must run before the seven icons are added, because it creates them from
			// the flags property(0) set. Actors are drawn in the order they are added.
			if (moshi == 2){
				debate_voice.setPosition(700, 18);
				debate_pause.setPosition(800, 18);
				debate_reset.setPosition(900, 18);	
				stage.addActor(magictimeImage);	
				stage.addActor(debate_bg);
				stage.addActor(debate_topbarbackground);
				stage.addActor(debate_voice);
				stage.addActor(debate_pause);
				stage.addActor(debate_reset);
				stage.addActor(star_image);
				for (int j = 0; j < peach_heart.length; j ++){//血条
					stage.addActor(peach_heart[j]);
				}
				for (int j = 0; j < scoreImages.length; j ++){
					stage.addActor(scoreImages[j]);
				}
				for (int j = 0; j < goldImages.length;j ++){//金币
					stage.addActor(goldImages[j]);
				}
				for (int i = 0; i < timer.length; i ++){//时间动画
					 stage.addActor(timer[i]);
				}							
				stage.addActor(clock_image);
				
				//道具添加
				toolchange();
				stage.addActor(image_biggift);
			    stage.addActor(image_miss);
			    stage.addActor(image_deathrush);
			    stage.addActor(image_rush);
			    stage.addActor(image_newlife);
			    stage.addActor(image_glodadd);
				stage.addActor(image_defenplus20p);
				
				//游戏主界面开始-设置准备开始和开始动画
				setReadyGoAction(new Image(Assets.readygoleft),new Image(Assets.readygoright));
				//设置舞台为输入处理器
				Gdx.input.setInputProcessor(stage);
			}
			
			// Mode 1 has no lives, clock or prop icons. A slider sets the ball speed instead, and
			// music starts at once.
			if (moshi == 1){
				debate_voice.setPosition(700, 28);
				debate_pause.setPosition(800, 28);
				debate_reset.setPosition(900, 28);	
				stage.addActor(magictimeImage);	
				stage.addActor(debate_bgfreemode);
				stage.addActor(debate_voice);
				stage.addActor(debate_pause);
				stage.addActor(debate_reset);
				//滑动条
				slider = new Slider(0, 100, 1, false,new Slider.SliderStyle(new TextureRegionDrawable(Assets.sliderbackgroundTextureRegion),new TextureRegionDrawable(Assets.sliderbaRegion)));
				slider.setX(300);
				slider.setY(30);
				// Maps slider values 0 to 100 onto speeds -0.1 to -0.3. A value of 50, for
				// example, gives -0.1 - 0.2*50/100 = -0.2.
				slider.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeListener.ChangeEvent event, Actor actor) {
					System.out.println("value" + slider.getValue());
					//速度范围 -0.1 到 -0.3
						world.balltimechangeSpeed = -0.1f - 0.2f*slider.getValue()/100;
						world.changeballVelocity(world.balltimechangeSpeed);
				}
				});
				slider.setWidth(200);
				
				slideradd = new ImageButton(new TextureRegionDrawable(Assets.sliderbarright1Region),new TextureRegionDrawable(Assets.sliderbarright2Region));
				slideradd.addListener(new InputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button){
						super.touchUp(event, x, y, pointer, button);
					}
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Steps by 1 and stops at 100. The minus button below stops at 0 in the
						// same way.
						if(slider.getValue() < 100){
							slider.setValue(slider.getValue()+1);
							world.balltimechangeSpeed = -0.1f - 0.2f*slider.getValue()/100;
							world.changeballVelocity(world.balltimechangeSpeed);
						}
						return true;
					}
				});
				
				sliderreduce = new ImageButton(new TextureRegionDrawable(Assets.sliderbarleft1Region),new TextureRegionDrawable(Assets.sliderbarleft2Region));
				sliderreduce.addListener(new InputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button){
						super.touchUp(event, x, y, pointer, button);
						
					}
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						if(slider.getValue() > 0){
							slider.setValue(slider.getValue()-1);
							world.balltimechangeSpeed = -0.1f - 0.2f*slider.getValue()/100;
							world.changeballVelocity(world.balltimechangeSpeed);
						}
						return true;
					}
				});
				
				// The minus and plus buttons sit flush against the left and right ends of the
				// slider, centred on it vertically.
				sliderreduce.setX(slider.getX() - sliderreduce.getWidth());
				sliderreduce.setY(slider.getY()+(slider.getHeight() - sliderreduce.getHeight())/2);
				
				slideradd.setX(slider.getX() + slider.getWidth());
				slideradd.setY(slider.getY()+(slider.getHeight() - slideradd.getHeight())/2);
				
				stage.addActor(slider);
				stage.addActor(sliderreduce);
				stage.addActor(slideradd);
				
				//设置舞台为输入处理器
				Gdx.input.setInputProcessor(stage);
				UIGame.gamenoteScore = 89;
				if (GameCenterMain.bgmusic){
					Musicplay();//播放音乐
				}
			}
	}
	
	//设置暂停window
	public void setPauseWindows(){

		/*******************初始化场景2----暂停*************************/
		TextureRegionDrawable windDrawable = new TextureRegionDrawable(Assets.pausewindowRegion);
		// A new window is built each time. The previous window's title font is disposed first.
		if (pauseWindow != null){
			pauseWindow.getStyle().titleFont.dispose();
		}
		BitmapFont font = new BitmapFont(Gdx.files.internal("data/potato.fnt"),Gdx.files.internal("data/potato.png"),false);
		Window.WindowStyle style = new Window.WindowStyle(font,Color.RED,windDrawable);
		// Btn_go and Btn_back are moved into this new window, so any earlier pause window loses
		// them.
		pauseWindow = new Window("",style);
		pauseWindow.setWidth(401);
		pauseWindow.setHeight(306);
		// A 401x306 window centred on 1024x720: (1024-401)/2 = 311 and (720-306)/2 = 207.
		pauseWindow.setPosition(311, 207);


		pauseWindow.setMovable(false);
		// Modal, so touches on the stage behind the window are blocked while it is shown.
		pauseWindow.setModal(true);
		
		Btn_go.setPosition(70, 30);
		Btn_back.setPosition(210, 30);
		pauseWindow.addActor(Btn_go);
		pauseWindow.addActor(Btn_back);
		
		
	}
	
	public void setResultWindows(){
		/*************结束界面*************/
		TextureRegionDrawable windDrawable;
		windDrawable = new TextureRegionDrawable(Assets.resultwindowRegion);//创建结束界面贴图
		if (resultWindow != null){
			resultWindow.getStyle().titleFont.dispose();
		}
		BitmapFont font = new BitmapFont(Gdx.files.internal("data/hitball.fnt"),Gdx.files.internal("data/hitball.png"),false);
		Window.WindowStyle style = new Window.WindowStyle(font,Color.YELLOW,windDrawable);
		
		//结算窗口设置，显示文字信息(接得气球，获取金币数)
		if(moshi == 1 ){
			// The leading newlines push the result text below the top part of the window
			// background.
			resultWindow = new Window("\n\n\n\n\n\n\n\n打中气球" + num_score + "个",style);
		}else if(moshi == 2){
			resultWindow = new Window("\n\n\n\n\n\n\n\n打中气球:" + num_score + "个"
			+ "\n" 
			+ "获取金币:" + num_gold 
			+ "枚"
			+ "\n"
			+ "获得总分:" + (num_total)
			+ "分"
			+ "\n",style);
			
			// Uses up one of each owned prop and saves the counts as soon as the mode-2 result
			// window is built.
			property(1);
		}
		resultWindow.setWidth(401);
		resultWindow.setHeight(306);
		resultWindow.setPosition(311, 207);

		
		resultWindow.setMovable(false);
		resultWindow.setModal(true);
		
		// 设置结束界面重新开始和返回按钮
		Btn_restar.setPosition(70, 30);
		Btn_home.setPosition(210, 30);
		resultWindow.addActor(Btn_restar);
		resultWindow.addActor(Btn_home);
	}
	
	//暂停界面中按钮点击响应
	public void setBttonlisten(){
		// Called once, from the constructor. These listeners stay with the button instances that
		// every pause and result window reuses.
		Btn_back.addListener(new InputListener() {//返回主菜单
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
	        		ExitGame();
	        	return true;
	        	}
		});
		Btn_home.addListener(new InputListener() {//返回主菜单
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
	        		ExitGame();
	        	return true;
	        	}
		});
		
		/*
		 * 继续游戏操作
		 */
		Btn_go.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Closes the pause window and unpauses. Music resumes only if bgmusic is enabled.
				pauseWindow.remove();
				ispause = false;
				if (GameCenterMain.bgmusic){
					Musicplay();//播放音乐
				}
	        	return super.touchDown(event, x, y, pointer, button);
	        	}
		});
		
		/*
		 * 重新开始操作
		 */
		Btn_restar.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// In mode 2, RestarGame rebuilds the whole stage through show(); the removal then
				// acts on the old window.
				RestarGame();
				resultWindow.remove();
	        	return super.touchDown(event, x, y, pointer, button);
	        	}
		});
	}
	
	/**
	 * Requires context to be the ballMain activity, or the cast throws.
	 */
	private void ExitGame(){

		ballMain activity = (ballMain) context;
		
		activity.finish();
		AssetManagerData.ClearAssetManager();
	}
	
	/**
	 * 重新游戏
	 */
	private void RestarGame(){
		// Reset order: pause, restore speeds and the world lists, zero counters and digit images,
		// reload props and icons, then reset lives, clock and World statistics. Mode 1 unpauses at
		// once. Mode 2 calls show(), which rebuilds the stage and replays ready-go.
		ispause = true;
		counttime = 0;
		Ball.BALL_VELOCITY = -0.1f;
		MusicNote.MusicNote_VELOCITY = -0.1f;
		World.generateBallTime = 2;
		world.balls.clear();
		world.coins.clear();
		world.mode_number =0;
		num_gold = 0;
		num_score = 0;
		UIGame.gamenoteScore = 89;
		for (int i = 0; i < goldImages.length; i ++){
			goldImages[i].setDrawable(new TextureRegionDrawable(Assets.score_number[0]));
			scoreImages[i].setDrawable(new TextureRegionDrawable(Assets.score_number[0]));
		}
		if (moshi == 1){
			slider.setValue(0);
			ispause = false;
			if (GameCenterMain.bgmusic){
				Musicplay();//播放音乐
			}
		}
		historyScore = GameStaticFunc.get_highestScore();
		property(0);
		//重新设置道具
		toolchange();
		UIGame.gamenoteScore = 89;
		life_flag = 6;//恢复生命
		time_before = 0;
		world.quicks = 0;
		world.slows = 0;
		world.repeats = 0;
		world.clears = 0;
		world.randoms = 0;
		world.golds = 0;
		world.simples = 0;
		world.rightCount = 0;
		world.combo = 0;
		world.maxcombo = 0;
		if (moshi == 2){
			Musicpause();
			show();
		}
	}
	
	/**
	 * Hearts fill from index 0. For example, 3 half hearts give full, half, empty, and 5 give
	 * full, full, half.
	 */
	public void blood_update(int life_flag){
		switch (life_flag){
		case 0:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			break;
		case 1:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodhalf));
			break;
		case 2:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			break;
		case 3:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodhalf));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			break;	
		case 4:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodempty));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			break;		
		case 5:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodhalf));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
		    break;
		case 6:
			peach_heart[2].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			peach_heart[1].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
			peach_heart[0].setDrawable(new TextureRegionDrawable(Assets.bloodfull));
		    break;
	  }
	}
	
	public void gold_update(int dealt){
		num_gold = number_update(num_gold,dealt,goldImages);
	}
	
	public void score_update(int dealt){
		num_score = number_update(num_score,dealt,scoreImages);
	}
	
	/**
	 * Splits number into four decimal digits, then adds one dealt times, carrying as it goes and
	 * refreshing all four images at each step. The return value is number + dealt without
	 * wrapping, though the display wraps after 9999. For example, 98 plus 3 steps through 99, 100
	 * and 101, and returns 101. If dealt is 0 or less the images stay as they are.
	 */
	public int number_update(int number,int dealt,Image[] image){
	    
		// flag[0] holds the ones digit and flag[3] the thousands digit.
		int flag[] = new int[4];//每个位置所对应的数字
		
		int ten_flag = number;
		int unit_flag;
		
		for (int i = 0; i < flag.length; i ++){
			unit_flag = ten_flag % 10;
			flag[i] = unit_flag;
			ten_flag = ten_flag / 10;
		}
		
		for (int i = 0; i < dealt; i ++){
			if (flag[0] < 9){
				flag[0] ++;
			}else{
				flag[0] = 0;
				if (flag[1] < 9){
					flag[1] ++;
				}else{
					flag[1] = 0;
					if (flag[2] < 9){
						flag[2] ++;						
					}else{
						flag[2] = 0;
						if(flag[3] < 9){
							flag[3] ++;							
						}else{
							flag[3] = 0;
						}
					}
				}
			}
			
			image[3].setDrawable(new TextureRegionDrawable(Assets.score_number[flag[3]]));
			image[2].setDrawable(new TextureRegionDrawable(Assets.score_number[flag[2]]));
			image[1].setDrawable(new TextureRegionDrawable(Assets.score_number[flag[1]]));
			image[0].setDrawable(new TextureRegionDrawable(Assets.score_number[flag[0]]));
		}
		return number + dealt;
	}
	
	/**
	 * Ignores the meaning of its own parameter for the start value and reads time_before instead.
	 * It returns the new MMSS value, which the caller must store back. For example, time_before 59
	 * gives digits 9,5,0,0; adding one yields 0,0,1,0 and returns 100.
	 */
	public int timer_update(int dealt){
		
		int flag[] = new int[4];//每个位置所对应的数字
		
		int ten_flag = time_before;
		int unit_flag;
		
		for (int i = 0; i < flag.length; i ++){
			unit_flag = ten_flag % 10;
			flag[i] = unit_flag;
			ten_flag = ten_flag / 10;
		}
	
		// Same carry walk as number_update but the value is MMSS: flag[0], flag[2] and flag[3] run
		// 0 to 9, flag[1] only 0 to 5, so 0:59 plus one second becomes 1:00.
		for (int i = 0; i < dealt; i ++){
			if (flag[0] < 9){
				flag[0] ++;
			}else{
				flag[0] = 0;
				if (flag[1] < 5){
					flag[1] ++;
				}else{
					flag[1] = 0;
					if (flag[2] < 9){
						flag[2] ++;						
					}else{
						flag[2] = 0;
						if(flag[3] < 9){
							flag[3] ++;							
						}else{
							flag[3] = 0;
						}
					}
				}
			}
			
			timer[3].setDrawable(new TextureRegionDrawable(Assets.time_number[flag[3]]));
			timer[2].setDrawable(new TextureRegionDrawable(Assets.time_number[flag[2]]));
			timer[1].setDrawable(new TextureRegionDrawable(Assets.time_number[flag[1]]));
			timer[0].setDrawable(new TextureRegionDrawable(Assets.time_number[flag[0]]));
		}
		// Rebuilds the MMSS integer from the digits; 60:00 comes out as 6000, the game-over limit
		// checked in render().
		int time_now = flag[0] + flag[1] * 10 + flag[2] * 100 + flag[3] * 1000;
		return  time_now;
	}
	
	/**
	 * Starts the shared background music and sets it to loop.
	 */
	public void Musicplay(){
		Assets.backgroundMusic.play();
		Assets.backgroundMusic.setLooping(true);
	}

	public void Musicpause(){
		// This is the only music helper that checks for null.
		if (Assets.backgroundMusic != null){
			Assets.backgroundMusic.pause();
		}
	}
	public void Musicdispose(){
		Assets.backgroundMusic.dispose();
	}
	private void ReadyGoMusicplay() {
		Assets.readygoMusic.play();
	}
	private void ReadyGoMusicdispose() {
		Assets.readygoMusic.dispose();
	}
	private void GameoverMusicplay() {
		Assets.gameoverMusic.play();
	}
	private void GameoverMusicdispose() {
		Assets.gameoverMusic.dispose();
	}
	private void ZailaiMusicplay() {
		Assets.zailaiMusic.play();
	}
	private void ZailaiMusicdispose() {
		Assets.zailaiMusic.dispose();
	}
	
	/**
	 * 星星透明度循环变化设置
	 * @param image
	 */
	public void setAction(Image image){

		// The parallel wrapper holds a single sequence, so it behaves just like the sequence
		// repeated forever.
		AlphaAction alphah1 = Actions.alpha(0.3f, 2);
		AlphaAction alphah2 = Actions.alpha(1, 1);
		SequenceAction Salpha = Actions.sequence(alphah1,alphah2);
		ParallelAction Paction = Actions.parallel(Salpha);
		RepeatAction foreverAction = Actions.forever(Paction);
		image.addAction(foreverAction);
	}
	
	/**
	 * The two halves start just off the left and right edges. Both slide in over 0.8s to meet at x
	 * 512, hold for 1.5s, then each removes itself and clears ispause. Only the left half's end
	 * starts the background music.
	 */
	private void setReadyGoAction(final Image imageLeft, final Image imageRight){
		imageLeft.setPosition(0-imageLeft.getWidth(),(720-imageLeft.getHeight())/2);
		imageRight.setPosition(1024+imageRight.getWidth(),(720-imageLeft.getHeight())/2);
		
		// For a left image of width w, the target x is 512 - w, so its right edge meets the centre
		// line.
		MoveToAction moveLeft = Actions.moveTo(512-imageLeft.getWidth(), (720-imageLeft.getHeight())/2,0.8f);
		MoveToAction moveRight = Actions.moveTo(512, (720-imageLeft.getHeight())/2, 0.8f);
		
		DelayAction delay = Actions.delay(1.5f);
		Action endActionLeft = Actions.run(new Runnable(){//动作在执行完毕之后删除所增加的图片
			public void run(){
				stage.getRoot().removeActor(imageLeft);
				ispause = false;				
				if (GameCenterMain.bgmusic){
					Musicplay();//播放音乐
				}
			}	
		});
		Action endActionRight = Actions.run(new Runnable(){//动作在执行完毕之后删除所增加的图片
			public void run(){
				stage.getRoot().removeActor(imageRight);
				ispause = false;

			}	
		});
		
		SequenceAction sequenceLeft = Actions.sequence(moveLeft,delay,endActionLeft);
		SequenceAction sequenceRight = Actions.sequence(moveRight,Actions.delay(1.5f),endActionRight);

		stage.addActor(imageLeft);//将新建的动画叠加到该层
		stage.addActor(imageRight);
		imageLeft.addAction(sequenceLeft);
		imageRight.addAction(sequenceRight);
		
		// The ready-go sound plays at once, while the halves are still sliding in.
		if (GameCenterMain.bgmusic){
			ReadyGoMusicplay();//播放音乐
		}
	}
	
	/**
	 * 游戏结束设置
	 * imageLeft game-left贴图
	 * imageRight game-right贴图
	 * encrypt 加密进度字符串
	 */
	private void setGameOverAction(final Image imageLeft, final Image imageRight,final String encrypt){
		// Same slide-in as ready-go, followed by five 0.2s shakes. After those, each half has
		// moved 90 pixels further outward with its y back where it started.
		imageLeft.setPosition(0-imageLeft.getWidth(),(720-imageLeft.getHeight())/2);
		imageRight.setPosition(1024+imageRight.getWidth(),(720-imageLeft.getHeight())/2);
		
		MoveToAction moveLeft = Actions.moveTo(512-imageLeft.getWidth(), (720-imageLeft.getHeight())/2,0.8f);
		MoveToAction moveRight = Actions.moveTo(512, (720-imageLeft.getHeight())/2, 0.8f);
		
		MoveByAction moveByLeft1 = Actions.moveBy(-20, 20, 0.2f);//左侧的相隔0.2秒的震动效果
		MoveByAction moveByLeft2 = Actions.moveBy(-20, -20, 0.2f);
		MoveByAction moveByLeft3 = Actions.moveBy(-20, 10, 0.2f);//左侧的相隔0.2秒的震动效果
		MoveByAction moveByLeft4 = Actions.moveBy(-20, -10, 0.2f);
		MoveByAction moveByLeft5 = Actions.moveBy(-10, 0, 0.2f);
		
		MoveByAction moveByRight1 = Actions.moveBy(20, 20, 0.2f);//右侧的相隔0.2秒的震动效果
		MoveByAction moveByRight2 = Actions.moveBy(20, -20, 0.2f);
		MoveByAction moveByRight3 = Actions.moveBy(20, 10, 0.2f);//右侧的相隔0.2秒的震动效果
		MoveByAction moveByRight4 = Actions.moveBy(20, -10, 0.2f);
		MoveByAction moveByRight5 = Actions.moveBy(10, 0, 0.2f);
		
		// Only the left sequence ends with the save-and-switch Runnable, which runs 0.8 + 1.0 +
		// 1.5 = 3.3s after the start.
		DelayAction delay = Actions.delay(1.5f);
		
		Action endLeft = Actions.run(new Runnable(){//动作在执行完毕之后删除所增加的图片

			@Override
			public void run() {
				String timelen;
				System.out.println("time_before:" + time_before);
				// Pads time_before to four digits and inserts a colon. For example, 125 becomes
				// "0125" and then "01:25".
				if(time_before>=1000)
					timelen = time_before + "";
				else if(time_before>=100)
					timelen = "0" + time_before;
				else if(time_before>=10)
					timelen = "00" + time_before;
				else
					timelen = "000" + time_before;
				String minutes = timelen.substring(0, 2);
				String seconds = timelen.substring(2, 4);
				timelen = minutes + ":" + seconds;
				System.out.println("timelen:" + timelen);
				//保存游戏进度，跳转到结算界面
				if(!StaticData.isPKModel){
				/**
				 * 单人模式保存数据
				 */
					int prop2 = 0, prop3 = 0, prop4 = 0, prop5 = 0, prop6 = 0, prop7 = 0, prop8 = 0;
					// Prop flags are taken from the counts before property(1) lowers them, so the
					// save records the props used in this run.
					if (!propMap.get("得分Up").equals("0")){
							prop2 = 1;
					}
					if (!propMap.get("金币达人").equals("0")){
						prop3 = 1;
					}
					if (!propMap.get("完美连击").equals("0")){
						prop4 = 1;
					}
					if (!propMap.get("幸运大礼包").equals("0")){
						prop5 = 1;
					}
					if (!propMap.get("死亡暴走").equals("0")){
						prop6 = 1;
					}
					if (!propMap.get("开局冲刺").equals("0")){
						prop7 = 1;
					}
					if (!propMap.get("复活").equals("0")){
						prop8 = 1;
					}
					/***********挑战离线******************/
					GameStaticFunc.SaveChallengeOfflineData(num_score,
							timelen, num_gold, num_total,
							Integer.parseInt(propMap.get("challenge神圣祝福")),
							prop2, prop3, prop4, prop5,
							prop6, prop7, prop8,encrypt);
				}
				else{
					/**
					 * 挑战赛模式保存数据
					 */
					GameStaticFunc.SaveChallengeOnlineDataStep2((int)StaticData.dbIndex,num_score,num_gold,timelen,
							num_total, encrypt);
				}
				// After saving, offline or as online step 2 using the index from show(), props are
				// used up. The screen then hands the final score, gold and total to a new result
				// loading screen.
				property(1);
				game.gameImitationResultLoadingScreen = new GameImitationResultLoadingScreen(context,game,
						num_score,num_gold,num_total);
				game.setScreen(game.gameImitationResultLoadingScreen);
			}
		});
		
		SequenceAction sequenceLeft = Actions.sequence(moveLeft,moveByLeft1,moveByLeft2,moveByLeft3,moveByLeft4,moveByLeft5,
				delay, endLeft);
		SequenceAction sequenceRight = Actions.sequence(moveRight,moveByRight1,moveByRight2,moveByRight3,moveByRight4,moveByRight5,
				Actions.delay(1.5f));
		
		stage.addActor(imageLeft);//将新建的动画叠加到该层
		stage.addActor(imageRight);
		imageLeft.addAction(sequenceLeft);
		imageRight.addAction(sequenceRight);

		
		if (GameCenterMain.bgmusic){
			GameoverMusicplay();//播放音乐
		}
	}
	
	/**
	 * Pauses the game, centres the effect image, scales it to 2x while fading it out over 1s, then
	 * waits 0.5s. The end Runnable then marks the used prop with a fork, removes the image and
	 * unpauses.
	 */
	private void setPropEffectAction(final Image image,final int type) {//新建完之后放大，渐渐消失
		ispause = true;
		// The fixed 150,150 origin is the point the 2x scale grows around.
		image.setOrigin(150, 150);
		image.setPosition((1024-image.getWidth())/2, (720-image.getHeight())/2);
		
		ParallelAction paralle = Actions.parallel(Actions.fadeOut(1f),Actions.scaleTo(2, 2, 1f));//变大，透明度减低
		Action end = Actions.run(new Runnable(){
			public void run(){
				Image fork = new Image(Assets.ball_fork);//破道具的图片
				// The fork x values match the icon positions set in toolchange(): rush at 812,
				// revive at 864 and death rush at 763.
				if (type == 1){//开局冲刺
					fork.setPosition(812,665);
				}else if(type == 2){//复活
					// Reviving restores full life and clears newlife, so the next zero-life check
					// goes to settlement.
					life_flag = 6;
					newlife = false;
					fork.setPosition(864,665);
				}else if(type == 3){//死亡暴走		
					fork.setPosition(763,665);
				}
				setForkAction(fork);
				stage.addActor(fork);
				stage.getRoot().removeActor(image);				
				ispause = false;		
			}
		});
		DelayAction delay = Actions.delay(0.5f);
		SequenceAction seq2 = Actions.sequence(paralle,delay,end);
		
		stage.addActor(image);
		image.addAction(seq2);
		
	}
	
	/**
	 * 道具损坏
	 */
	 private void setForkAction(final Image image){
		// The colour cycle runs red over 1.5s, hold 1s, white over 2s, hold 0.5s, repeating every
		// 5s for as long as the image is on the stage.
		ColorAction color1 = Actions.color(Color.RED,1.5f);	
		DelayAction delay1 = Actions.delay(1.0f);
		ColorAction color2 = Actions.color(Color.WHITE,2f);	
		DelayAction delay2 = Actions.delay(0.5f);
		SequenceAction seq = Actions.sequence(color1,delay1,color2,delay2);
		RepeatAction forever = Actions.forever(seq);
		image.addAction(forever);
	 }
	 
	 /**
	  * digit indexes Assets.score_number; render() passes magictime, which runs from 0 to 9. Each
	  * call clears the image's earlier actions and starts a new 0.9s scale-up and fade-out.
	  */
	 public void MagicTime(int digit)
	 {
		 TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(Assets.score_number[digit]);
		 magictimeImage.setDrawable(textureRegionDrawable);
		 
		 // After a full run the image has reached scale 2 and alpha 0. Resetting both lets the
		 // next digit grow from normal size and stay visible.
		 if(magictimeImage.getScaleX() >= 2 && magictimeImage.getScaleY() >= 2)
		 {
			 magictimeImage.setScale(1, 1);
			 magictimeImage.setColor(1, 1, 1, 1);
		 }
		 Paction = Actions.parallel
        		 (Actions.scaleTo(2, 2, duration),Actions.alpha(0, duration));	//放大效果和消失效果，同时动作
             
          	
          	if(magictimeImage.getActions().size >= 0)
          	{
          		magictimeImage.clearActions();//清除原有动作
          		magictimeImage.addAction(Paction);//执行放大的动作
          	}
             else
               	magictimeImage.addAction(Paction);//执行放大的动作
    }
	 
	 //道具破损情况
	 public void toolchange(){
			//显示道具
			image_biggift = new Image(Assets.ball_biggift);
			// New icon images are created on every call. The positions match the fork positions
			// used by the effect animations.
			image_biggift.setPosition(660,665);
		    image_miss = new Image(Assets.ball_miss);
		    image_miss.setPosition(710,665);
		    image_deathrush = new Image(Assets.ball_deathrush);
		    image_deathrush.setPosition(763,665);
		    image_rush = new Image(Assets.ball_rush);
		    image_rush.setPosition(812,665);
		    image_newlife = new Image(Assets.ball_newlife);
		    image_newlife.setPosition(864,665);
		    image_glodadd = new Image(Assets.ball_glodadd);
		    image_glodadd.setPosition(916,665);
			image_defenplus20p = new Image(Assets.ball_defenplus20p);
			image_defenplus20p.setPosition(970, 665);
			
			// A prop icon is dimmed to 0.1 alpha unless its effect is active. The thresholds are
			// at least 2 for miss and rush, and at least 105 for the two percentages.
			if(!biggift){
				image_biggift.setColor(1, 1, 1, 0.1f);
			}
			if (miss < 2){
				image_miss.setColor(1, 1, 1, 0.1f);
			}
			if (!deadthrush){
				image_deathrush.setColor(1, 1, 1, 0.1f);
			}
			if (rush < 2){
				image_rush.setColor(1, 1, 1, 0.1f);
			}
			if (!newlife){
				image_newlife.setColor(1, 1, 1, 0.1f);
			}
			if (glodadd < 105){
				image_glodadd.setColor(1, 1, 1, 0.1f);
			}
			if (percent < 105){
				image_defenplus20p.setColor(1, 1, 1, 0.1f);
			}
	 }
		
		//获取系统时间
		public String getxttime(){
			// Calendar.MONTH counts from 0, hence the +1 below. The returned string ends with a
			// space.
			Calendar calendar = Calendar.getInstance();
			int year,month,date;
			year = calendar.get(Calendar.YEAR);//获取当前年份
			month = calendar.get(Calendar.MONTH);//获取当前月份
			date = calendar.get(Calendar.DAY_OF_MONTH);//获取当日
			String time = year +"年"+(month+1)+"月"+date+"日"+" ";
			return time;
		}
		
		/**
		 * With flag 0 it reads into propMap and returns propMap; with any other flag it writes
		 * propMap and returns null. Data is kept in the private preferences file game4data under
		 * the key username_music_cate_props.
		 */
		public HashMap<String, String> loadOrSaveStock(int flag) {
			//获取shared preference集合
			SharedPreferences spf = context
					.getSharedPreferences("game4data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spf.edit();		
			//获取关键字
			String strkey = PublicParameters.username + "_"
					+ PublicParameters.music_cate;
			// Each entry is stored as "name#count". The blessing prop is written twice, once under
			// each of its two prefixed keys.
			if(flag != 0){//采用Set集合保存
				Set<String> myset = new HashSet<String>();
				String sp;
				for (int i = 0; i < GameCenterMain.propName.length; i++) {
					for (int j = 0; j < GameCenterMain.propName[i].length; j++) {
						if ("神圣祝福".equals(GameCenterMain.propName[i][j])){
							sp = "checkpoint" + GameCenterMain.propName[i][j] + "#" + 
									propMap.get("checkpoint" + GameCenterMain.propName[i][j]);
							myset.add(sp);
							sp = "challenge" + GameCenterMain.propName[i][j] + "#" +
									propMap.get("challenge" + GameCenterMain.propName[i][j]);
							myset.add(sp);
						}else{
							sp = GameCenterMain.propName[i][j] + "#" + 
									propMap.get(GameCenterMain.propName[i][j]);
							myset.add(sp);							
						}
					}
				}				
				// commit() writes synchronously, so the counts are stored before the result screen
				// loads.
				editor.putStringSet(strkey + "_props", myset);// 保存集合
				editor.commit();// 提交
			}else{//读取Set集合中保存的字符串
				// Reading does not clear propMap, so keys missing from the stored set keep any
				// earlier values.
				Set<String> myset = spf.getStringSet(strkey + "_props", null);
				if (myset != null) {//拆解字符串
					String[] prop;
					for (String s : myset) {
						// Splits on "#", so a name or value that contains "#" would be cut at that
						// point.
						prop = s.split("#");
						propMap.put(prop[0], prop[1]);
					}
				} else {//数据初始化
					// Defaults when nothing has been saved: "0" for each prop, and "-1" (no
					// blessing) for both blessing keys.
					for (int i = 0; i < GameCenterMain.propName.length; i++) {
						for (int j = 0; j < GameCenterMain.propName[i].length; j++) {
							if (!GameCenterMain.propName[i][j].equals("神圣祝福")) {
								propMap.put(GameCenterMain.propName[i][j], "0");
							} else {
								propMap.put("challenge"
										+ GameCenterMain.propName[i][j], "-1");
								propMap.put(
										"checkpoint"
												+ GameCenterMain.propName[i][j],
										"-1");
							}
						}
					}
				}
				return propMap;
			}
			return null;
		}
		
		/**
		 * 对于道具属性的设置
		 * @param mode 0表示载入道具并设置属性
		 * 1表示消耗道具并保存
		 */
		private void property(int mode){
			// Mode 0 resets the bonus statics, then applies at most one blessing and adds each
			// owned prop on top. For example, the 10% score blessing plus 得分Up gives percent 130.
			// Any other mode resets the blessing to "-1", lowers each positive count by one and
			// saves.
			int scoreupCount,goldupCount,offmissCount,biggift,death,rush,relife;
			if (mode == 0){
				loadOrSaveStock(0);//载入道具信息
				/****************默认数值*****************/
				miss = 0;
				playballScreen.rush = 0;
				playballScreen.biggift = false;
				deadthrushtime = 0;
				percent = 100;
				glodadd = 100;
				/****************************************/
				//属性赋值
				if (!propMap.get("challenge神圣祝福").equals("-1")){
					// The stored value is an index into GameCenterMain.ranProp; its string text
					// decides which single bonus applies.
					String blessingString =  GameCenterMain.ranProp[Integer.parseInt(propMap.get("challenge神圣祝福"))];
					if (blessingString.equals("得分加成5%")){
						 percent = 105;
					 }else if(blessingString.equals("得分加成10%")){
						 percent = 110;						
					 }else if(blessingString.equals("得分加成15%")){
						 percent = 115;
					 }else if(blessingString.equals("得分加成20%")){
						 percent = 120;
					 }else if(blessingString.equals("得分加成25%")){
						 percent = 125;
					 }else if(blessingString.equals("金币加成5%")){
						 glodadd = 105;
					 }else if(blessingString.equals("金币加成10%")){
						 glodadd = 110;
					 }else if(blessingString.equals("金币加成15%")){
						 glodadd = 115;
					 }else if(blessingString.equals("金币加成20%")){
						 glodadd = 120;
					 }else if(blessingString.equals("金币加成25%")){
						 glodadd = 125;
					 }else if(blessingString.equals("抵消2次Miss")){
						 miss = 2;
					 }else if(blessingString.equals("抵消3次Miss")){
						 miss = 3;
					 }else if(blessingString.equals("抵消5次Miss")){
						 miss = 5;
					 }else if(blessingString.equals("开局冲刺2s")){
						 playballScreen.rush = 2;
					 }else if(blessingString.equals("开局冲刺3s")){
						 playballScreen.rush = 3;
					 }else if(blessingString.equals("开局冲刺5s")){
						 playballScreen.rush = 5;
					 }else if(blessingString.equals("死亡暴走")){
						 deadthrush = true;
					 }else if(blessingString.equals("死亡后可再接力1次")){
						 newlife = true;
					 }
				}
				//加成道具属性					 
				if (!propMap.get("得分Up").equals("0")){
						// Owned props stack with the blessing. Miss and rush add to it, and the
						// flags turn on whatever the blessing set.
						percent += 20;//得分加成20%
				}
				if (!propMap.get("金币达人").equals("0")){
					glodadd += 20;
				}
				if (!propMap.get("完美连击").equals("0")){
					miss += 5;//抵消5次Miss
				}
				if (!propMap.get("幸运大礼包").equals("0")){
					playballScreen.biggift = true;
				}
				if (!propMap.get("死亡暴走").equals("0")){
					deadthrush = true;
				}
				if (!propMap.get("开局冲刺").equals("0")){
					// Owning the rush prop adds 15 to any blessing rush. A 3s blessing, for
					// example, becomes 18.
					playballScreen.rush = playballScreen.rush + 15;
				}
				if (!propMap.get("复活").equals("0")){
					newlife = true;
				}
				// Any positive rush arms the one-time rush effect in render().
				if (playballScreen.rush > 0){
					isrush = true;
				}			
			}else{
				// "-1" marks the blessing as spent, matching the check in mode 0.
				propMap.put("challenge神圣祝福","-1");
				//减少道具数量，如果数量为0则不再减少
				scoreupCount = Integer.parseInt(propMap.get("得分Up"));
				// Counts already at 0 are left unchanged, so they never go negative.
				if(scoreupCount >0){
					scoreupCount--;
					propMap.put("得分Up",scoreupCount+"");
				}
				goldupCount = Integer.parseInt(propMap.get("金币达人"));
				if(goldupCount >0){
					goldupCount--;
					propMap.put("金币达人",goldupCount+"");
				}
				offmissCount = Integer.parseInt(propMap.get("完美连击"));
				if(offmissCount >0){
					offmissCount--;
					propMap.put("完美连击",offmissCount+"");
				}
				biggift = Integer.parseInt(propMap.get("幸运大礼包"));
				if(biggift >0){
					biggift--;
					propMap.put("幸运大礼包",biggift+"");
				}
				death = Integer.parseInt(propMap.get("死亡暴走"));
				if(death >0){
					death--;
					propMap.put("死亡暴走",death+"");
				}
				rush = Integer.parseInt(propMap.get("开局冲刺"));
				if(rush >0){
					rush--;
					propMap.put("开局冲刺",rush+"");
				}
				relife = Integer.parseInt(propMap.get("复活"));
				if(relife >0){
					relife--;
					propMap.put("复活",relife+"");
				}
				// Saves the lowered counts so the next run loads them.
				loadOrSaveStock(1);
			}
		}
		
		/**
		 * 获取游戏总分
		 * @param num_score
		 * @param maxCombo
		 * @return
		 */
		private int getGameTotal(int num_score,int maxCombo){
			// maxCombo + 5 /5  * maxCombo + 2 * num_score
			int total = 0;
			// Integer division makes the combo factor step every 5 combos. For example, maxCombo
			// 12 gives 17/5 = 3, so 36, plus twice the score; maxCombo 0 to 4 adds just maxCombo.
			total = (maxCombo+5)/5*maxCombo + 2 * num_score;
			return total;
		}
}
