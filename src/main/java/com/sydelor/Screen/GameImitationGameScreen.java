/*
 * Runs a falling-note piano game on libGDX: show() reads a note list from external storage and
 * turns each note into a block above one of twelve key images, and render() drops the blocks 100
 * pixels a second while gathering the notes near the key tops into a judgement queue. Presses come
 * from on-screen touches through ImgBtnTouch or from hardware through play(); a press claims a
 * matching queued note, and its release is judged perfect or good by hold time, while blocks that
 * fall past the keys count as misses. When the progress bar is full and no blocks remain, totals
 * are computed, prop counts are saved to SharedPreferences and a result screen is shown.
 */
package com.sydelor.Screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sydelor.Actor.AccuracyActor;
import com.sydelor.Actor.ComboActor;
import com.sydelor.Actor.EffectActor;
import com.sydelor.Actor.MusicNameActor;
import com.sydelor.Actor.ProgressBarActor;
import com.sydelor.Actor.PropsActor;
import com.sydelor.Actor.SoundBlockActor;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;
import com.sydelor.Data.MidiList;
import com.sydelor.Xml.XmlParser;
import com.sydelor.soundeffect.GameKeySound;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.GameImitation;
import fxyy.fjnuit.Activity.GameimitationMainActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Global.PublicParameters;

/**
 * Screen for the imitation game, also serving as the General_Panel whose play() receives hardware
 * key events. Nothing is built in the constructor: show() must run before render(), pause() or
 * play() touch any actor, and the state starts as PAUSE so no notes move until the start animation
 * sets RUNNING.
 */
public class GameImitationGameScreen implements Screen,General_Panel
{
	/**
	 * RUNNING lets render() move and judge notes and lets play() accept hardware keys; PAUSE
	 * freezes both while the stage keeps acting, so dialogs and animations still run.
	 */
	public enum STATE{
		RUNNING,PAUSE
	}
	/**
	 * Built in InitMidiFile; gives the note list plus getTotalTime for the progress rate and
	 * getConTime for block heights and hold judging.
	 */
	MidiList midiList;								//声音的数据MidiList
	SpriteBatch batch;								  //精灵batch
	ShapeRenderer shapeRenderer;					  //形状画笔
	Texture gameBg,piano_bg,piano_play_area;		 //背景变量
	Stage stage;								  //舞台对象
	AccuracyActor accuracy;				 //准确度显示
	MusicNameActor musicName;			 //音乐名称
	ComboActor comboA;					
	PropsActor props;
	/**
	 * Score and gold weights used by GameResult; misses and errors share one negative weight, so
	 * both lower the totals the same way.
	 */
	private final int ScorePerfect = 10;							// 每个完美的分数
	private final int ScoreGood = 5;								// 每个良好的分数
	private final int ScoreMissOrError = -3;						// 每个未命中或失误的分数
	private final float GoldPerfect = 0.5f;							// 每个完美的金币数量
	private final float GoldGood = 0.2f;							// 每个良好的金币数量
	private final float GoldMissOrError = -0.2f;					// 每个未命中或失误的金币数量
	/**
	 * Together with RENDER_TIME this maps note times to pixels: each unit is multiplied by 2/20,
	 * so a time of 3000 becomes 300 pixels. At the fall speed of 100 pixels a second that distance
	 * takes 3 seconds, so if times are in milliseconds, as the RENDER_TIME comment states, a block
	 * reaches its spot when its note is due.
	 */
	private final float Y_DOWN_RENDER = 2;							// 下降图片的缩小比例
	private final float RENDER_TIME = 20;							// 音符渲染后缩小的时间（ms）
	/**
	 * Size of the star pool and of the fork pool; a new effect reuses the first finished one, so
	 * while all nine are running, a new hit or error shows no effect.
	 */
	private final int EFFECT_ARY_LENGTH = 9;						// 用于渲染每次点击的粒子特效的数组长度
	/**
	 * Added to the music's total time when the progress rate is worked out, so the bar reaches 100
	 * half a second after the last note's time.
	 */
	private final float TOTALTIMEEND = 500;							// 游戏结束停留时间
	List<SoundBlockActor> soundBlockList;							// 操作的音符
	List<EffectActor> starEffectList;								// 星星特效
	List<EffectActor> forkEffectList;								// 叉号特效
	/**
	 * Multipliers of 1.0 unless the blessing prop read in InitProps raises one of them; GameResult
	 * applies them to the totals.
	 */
	float blessingGoldUp;
	float blessingScoreUp;
	/**
	 * Set when the stored count for the matching prop is not "0"; each adds a further ×1.2 in
	 * GameResult.
	 */
	boolean isScoreUp = false;
	boolean isGoldUp = false;
	/**
	 * Number of play-area strips drawn above the keys in render(); it does not cap how many notes
	 * playAreaList may hold.
	 */
	private final int PLAY_AREA_COUNT = 5;							// 判定线上音符的数量
	/**
	 * Pixels above the key tops at which a block enters the judgement window and starts the
	 * progress bar.
	 */
	private final int DEVIATION = 100;								// 延时偏差
	/**
	 * Notes that are open for pressing, refilled in RenderRunning only when empty. It holds the
	 * same int[] objects as noteInfoList, so indexOf and remove match by identity, not by content.
	 */
	List<int[]> playAreaList;										// 判定线队列
	ImageButton whiteBtn_pause,whiteBtn_reset;					//音乐暂停按钮精灵
	/**
	 * Read by render() and play() to decide whether notes move and presses count.
	 */
	public STATE state;	//当前状态
	Window Window;	//暂停窗口
	BitmapFont dialogFont;	//弹窗字体
	/**
	 * One listener per key, kept in fields so play() can drive the same press state as on-screen
	 * touches for that key.
	 */
	ImgBtnTouch whiteBtn1Touch,whiteBtn2Touch,whiteBtn3Touch,whiteBtn4Touch,whiteBtn5Touch,whiteBtn6Touch,whiteBtn7Touch;	//白键的按下事件
	ImgBtnTouch blackBtn1Touch,blackBtn2Touch,blackBtn3Touch,blackBtn4Touch,blackBtn5Touch;				//黑键的按下事件
	Image blackBtn_1,blackBtn_2,blackBtn_3,blackBtn_4,blackBtn_5,mute;			//黑键的图片
	Image whiteBtn_1,whiteBtn_2,whiteBtn_3,whiteBtn_4,whiteBtn_5,whiteBtn_6,whiteBtn_7;			//白键的图片
	/**
	 * Tallies reset in InitData, raised by PianoAccuary and errorEffect, and turned into totals by
	 * GameResult.
	 */
	int perfectCount;
	int goodCount;
	int missCount;
	int errorCount;
	int totalGold;
	int totalScore;
	int maxScore;
	/**
	 * Zero-padded score text; GameResult cuts as many trailing zeros as the score has digits
	 * before appending the score.
	 */
	String totalScoreString;
	/**
	 * Stays false until the first block comes within DEVIATION of the keys, so the bar does not
	 * fill during the lead-in.
	 */
	boolean isStartProgress;  //进度条是否更新
	/**
	 * Picks which animation setStartAndEndAction plays: the ready drop at the start or the
	 * time-out at the end.
	 */
	boolean isGameEnd; //游戏是否结束
	TextureRegionDrawable regionDrawWhiteBtnUP,regionDrawWhiteBtnDOWN,regionDrawBlackBtnUP,regionDrawBlackBtnDOWN;	//按键的纹理
	
	//构造函数-----------------------------------------------------------------------------
	Context context;
	/**
	 * Only stores the activity context, game and sound player; every resource is created later in
	 * show().
	 */
	public GameImitationGameScreen(Context context,GameImitation game, GameKeySound pks)
	{
		this.context = context;
		this.game = game;
		this.pks = pks;
		state = STATE.PAUSE;
	}

	//dispose方法---------------------------------------------------------------------------
	@Override
	public void dispose()
	{
		// Releases everything show() created; assumes show() ran, because each field is
		// dereferenced without a null check except the font.
		stage.dispose();
		batch.dispose();
		gameBg.dispose();
		piano_bg.dispose();
		piano_play_area.dispose();
		// tempTexture holds the last block texture chosen in InitSoundBlockList, which is an asset
		// manager texture.
		tempTexture.dispose();
		progressBar.dispose();
		accuracy.dispose();
		musicName.dispose();
		comboA.dispose();
		props.dispose();
		for(int i = 0;i<soundBlockList.size();i++)
			soundBlockList.get(i).dispose();
		for(int i = 0;i<EFFECT_ARY_LENGTH;i++)
		{
			starEffectList.get(i).dispose();
			forkEffectList.get(i).dispose();
		}
		// Sound resources belong to the GameKeySound passed in, so this screen frees them too.
		pks.disposeSound();
		if(dialogFont != null)
			dialogFont.dispose();
	}

	@Override
	public void hide()
	{
		
	}
	
	//暂停数据处理-----------------------------------------------------------------------------------------
	@Override
	public void pause() {
		// Lifecycle pause outside battle mode opens the type-1 pause dialog; the state check keeps
		// a second window from being opened while already paused.
		if(!(AssetManagerData.isPKModel)){//不为对战模式
			if(state != STATE.PAUSE)
				GamePause(1);
		}
	}

	//渲染
	@Override
	public void render(float delta) 
	{
		//清除屏幕背景
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        //向背景图像中添加opengl指令
        batch.begin();
        	//游戏的背景
            batch.draw(gameBg, 0, 0);
            // Background and key bed are drawn every frame whatever the state, so the board is
            // visible under dialogs and the ready animation.
            batch.draw(piano_bg, 0, 0);
			for(int i=0; i< PLAY_AREA_COUNT;i++)
                batch.draw(piano_play_area, 0, 0+whiteBtn_1.getHeight()-1+piano_play_area.getHeight()*i);
        batch.end();
        //背景图像opengl指令添加完毕
        
        if(state == STATE.RUNNING)
        {
        	// Particle effects and the judgement lines are drawn only while running, inside their
        	// own batch pass after the background.
        	batch.begin();	//向背景图像添加opengl指令
        	RenderRunning();	//将游戏中图像的opengl指令添加到背景中去
        	batch.end();	//背景渲染完毕
        }
        // The stage acts and draws in every state; the ready and time-out actions, the dialogs and
        // the key images depend on this.
        stage.act();		//舞台行动
        stage.draw();		//渲染舞台
	}
	
	//渲染进行状态-----------------------------------------------------------------------------------------
	private void RenderRunning()
	{
		 // Each effect that has not finished gets AllowCompletion on every running frame.
		 for(int i = 0; i<starEffectList.size();i++)
         {
         	if(starEffectList.get(i).isComplete()==false)
         		starEffectList.get(i).AllowCompletion();
         }
         for(int i = 0; i<forkEffectList.size();i++)
         {
         	if(forkEffectList.get(i).isComplete()==false)
         		forkEffectList.get(i).AllowCompletion();
         }
         // soundBlockList[0] is the lowest pending block, because blocks are created in note order
         // and removed as they are judged.
         if(soundBlockList.size()>0)
         {
        	 // The bar starts once the first block is within DEVIATION of the keys, and
        	 // isStartProgress is not cleared again until InitData runs.
        	 if(soundBlockList.get(0).getY()<=whiteBtn_1.getHeight() + DEVIATION)
        		 isStartProgress = true;
        	 // A block whose y has dropped more than its own height plus 20 pixels below the key
        	 // tops was not judged in time: with keys 200 tall and a block 50 tall this fires once
        	 // y < 130. The miss is scored against note 0 and block 0, which assumes the two lists
        	 // stay index-aligned.
        	 if(soundBlockList.get(0).getY() < whiteBtn_1.getHeight()-soundBlockList.get(0).getHeight()-20)
        	 {
        		 PianoAccuary(3, noteInfoList.get(0), soundBlockList.get(0));
        	 }
         }
         //修改进度条
         if(progressBar.getProgress()<100&&isStartProgress)
         {
         	// Adds delta × 100 / total seconds each frame: with a total time of 59500 and the 500
         	// tail the divisor is 60, so at 60 frames a second the bar gains about 0.028 per frame
         	// and reaches 100 after 60 seconds.
         	progressBar.setProgress(progressBar.getProgress()+Gdx.graphics.getDeltaTime()*100/((midiList.getTotalTime()+TOTALTIMEEND)/1000));
         }
         // The game ends only when the bar is full and every block has been removed, whether hit
         // or missed.
         if(progressBar.getProgress()>=100&&soundBlockList.size()==0)//游戏结束
         {
         	// Setting PAUSE first stops this block from running on later frames while the end
         	// animation plays.
         	state = STATE.PAUSE;
         	isGameEnd = true;
         	// GameResult uses the multipliers InitProps derived from propMap; UpdateProp then uses
         	// up the blessing and counts and saves them; the end animation finally carries the
         	// computed totals to the result screen.
         	GameResult();//游戏结算
         	UpdateProp();//道具更新
         	setStartAndEndAction();
         }
         // The lines are drawn before this frame's fall step, so they use last frame's block
         // positions.
         DrawLine();
         //音符下降更新
         for(int i = 0;i<soundBlockList.size();i++)
         {
             // Fall speed is 100 virtual pixels per second, independent of frame rate.
             soundBlockList.get(i).setY(soundBlockList.get(i).getY()-Gdx.graphics.getDeltaTime()*100);
             // The window runs from DEVIATION above the key tops down to the miss line; block 0's
             // height is used for every block, so all blocks share the lower edge of block 0.
             if(soundBlockList.get(i).getY()<=whiteBtn_1.getHeight()-1+DEVIATION&&soundBlockList.get(i).getY()>whiteBtn_1.getHeight()-soundBlockList.get(0).getHeight()-20)
             {
            	
            	 // The queue is refilled only when empty: starting from note 0, it collects the
            	 // run of notes that share note 0's start time, which is one chord.
            	 if(playAreaList.size()<=0)
            	 {
	                 // Notes are scanned from the front, and the scan stops at the first note with
	                 // a different start time, so only a run of consecutive notes is taken.
	                 int[] firsttype = noteInfoList.get(0);
            		 for(int j=0;j<noteInfoList.size();j++)
	                 {
	                	 int[] type = noteInfoList.get(j);
	                	 if(firsttype[1] == type[1])
	                	 {
	                		 // Element 3 is a claimed flag: 0 means not yet queued, and setting it
	                		 // to 1 keeps a note from being added twice while its chord is still
	                		 // being played.
	                		 if(type[3] == 0)
	                		 {
	                			 playAreaList.add(noteInfoList.get(j));
		                		 type[3] = 1;
		                		 // Writes back the same array, so the list keeps the object that
		                		 // playAreaList now also refers to.
		                		 noteInfoList.set(j, type);
	                		 }
	                	 }
	                	 else
	                		 break;
	                 }
	                
            	 }
             }
         }
	}
	
	//渲染音符条
	private void DrawLine()
	{
		// Lines are drawn only once the lowest block has entered the judgement window.
		if(soundBlockList.size() <= 0 || soundBlockList.get(0).getY() >= whiteBtn_1.getHeight()+DEVIATION)
			return;
		// Draws one line for each note in the leading chord, walking noteInfoList and
		// soundBlockList with the same index j, and stops at the first note with a different start
		// time or a block marked isPass.
		int temptime = noteInfoList.get(0)[1];
		for(int j=0;j<noteInfoList.size();j++)
        {
			int temptime2 = noteInfoList.get(j)[1];
			// The vertical green line runs from just below the key tops to just above the block's
			// bottom at the block's centre, joining the note to its key.
			if(temptime == temptime2 && !soundBlockList.get(j).isPass){
				float endX = soundBlockList.get(j).getX()+soundBlockList.get(j).getWidth()/2;
				float endY = soundBlockList.get(j).getY()+2;
				float startX = endX;
				float startY = whiteBtn_1.getHeight()-2;
				// Each line gets its own begin/end pair, so the line width and colour set here
				// apply to this line.
				shapeRenderer.begin(ShapeRenderer.ShapeType.Line);    //开始划线
	    		// ShapeRenderer coordinates are multiplied by ImageResolution's width and height
	    		// percentages, while the block positions are in stage units.
	    		Gdx.gl.glLineWidth(5*ImageResolution.getWidthPercent());
				shapeRenderer.setColor(0.0f, 0.8f*1.0f, 0.0f, 1.0f);
				shapeRenderer.line(startX * ImageResolution.getWidthPercent(), 
									startY * ImageResolution.getHeightPercent(),
									endX * ImageResolution.getWidthPercent(), 
									endY * ImageResolution.getHeightPercent());
				shapeRenderer.end();
				// While a note is in its chord line, its block is switched to the green texture as
				// well.
				FirstSoundToGreen(j);
			}
			else
				break;
        }
	}
	
	//更新音符纹理
	private void FirstSoundToGreen(int position){
		// The block is replaced only if it does not already use the green asset texture (compared
		// by identity), so this runs once per block even though DrawLine calls it every frame.
		if(soundBlockList.get(position).texture != AssetManagerData.manager.get("imitationdata/soundBlockGreen.png", Texture.class)){
			SoundBlockActor tempsoundBlockActor = new SoundBlockActor(AssetManagerData.manager.get("imitationdata/soundBlockGreen.png", Texture.class),(int)soundBlockList.get(position).getX() ,(int)soundBlockList.get(position).getY(),(int)soundBlockList.get(position).getWidth(),(int)soundBlockList.get(position).getHeight(), soundBlockList.get(position).time);
    		// A new actor is built from the old one's texture choice, position, size and time and
    		// put at the same list index, keeping soundBlockList aligned with noteInfoList.
    		stage.getRoot().removeActor(soundBlockList.get(position));
			soundBlockList.set(position, tempsoundBlockActor);
			stage.addActor(tempsoundBlockActor);
			// A low z-index keeps the green block below the later stage actors, such as the keys
			// and effects.
			tempsoundBlockActor.setZIndex(1);
		}
	}
	
	//resize方法
	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}
	
	/**
	 * Shared between InitSoundBlockList and dispose().
	 */
	Texture tempTexture;
	ProgressBarActor progressBar;
	/**
	 * Entries are int[]: [0] is the pitch number mapped to a key, [1] the start time that sets the
	 * block height above the screen, [2] the value passed to getConTime for duration and to the
	 * block as its time, and [3] the claimed flag used by RenderRunning.
	 */
	List<int[]> noteInfoList;
	/**
	 * Prop name to value as strings; filled by processorProp(0) and written back by
	 * processorProp(1).
	 */
	HashMap<String, String> propMap;
	
	
	/**
	 * Owner used to switch to the result screen at the end.
	 */
	GameImitation game;
	private GameKeySound pks;
	
	@Override
	public void show() 
	{
		// show() also serves as restart (the reset dialog's yes button calls it), so the previous
		// stage, batch, shape renderer, combo and effects are disposed before new ones are built.
		if(stage != null)
		{
			stage.dispose();
			batch.dispose();
			shapeRenderer.dispose();
			comboA.dispose();
			for(int i = 0;i<starEffectList.size();i++)
				starEffectList.get(i).dispose();
			for(int i = 0;i<forkEffectList.size();i++)
				forkEffectList.get(i).dispose();
		}
		// The order of these steps matters: gameBg sizes the progress bar, the bar's width places
		// the mute icon, the keys must exist before blocks and combo are positioned, every actor
		// must exist before InitStage adds it, and InitData's start animation needs the stage.
		shapeRenderer = new ShapeRenderer();		//初始化划线对象
    	batch = new SpriteBatch();					//初始化精灵
    	// Textures come from the asset manager and are shared, not created per show().
    	gameBg = AssetManagerData.getAsset("imitationdata/gameimitationbg.jpg", Texture.class); 		//初始化图片资源
    	accuracy = new AccuracyActor();		//准确度显示
    	// The bar is placed 60 pixels below the top of the background image.
    	progressBar = new ProgressBarActor(0,gameBg.getHeight()-60);		//进度条显示
    	propMap = new HashMap<String, String>();
    	
    	
    	((GameimitationMainActivity) context).chushihua();	//活动初始化
    	// Loads stored prop values into propMap; InitProps reads them, so this must come first.
    	processorProp(0,context);	//道具初始化
    	InitMute();      //初始化静音按钮
    	InitEffect();
    	InitPianoBtn();   //初始化钢琴按键事件
    	// The note file must load before InitSoundBlockList, which builds one block per entry.
    	InitMidiFile();     //读入并解析midi文件
    	InitSoundBlockList(); //装载音符列表
    	InitMusicName();  //初始化音乐名称显示
    	InitCombo();	  //连击数显示
    	InitProps();
    	// Sound blocks go onto the stage first, so keys and effects are drawn over them.
    	InitStage();      //初始化舞台
    	// Counters are reset and the ready animation starts here; state stays PAUSE until that
    	// animation finishes.
    	InitData();       //各种参数的初始化
    	InitMaxScore();
    	
	}
	
	/**
	 * Resets every per-round counter and the judgement queue; playAreaList is created here, so it
	 * exists only after show().
	 */
	public void InitData()
	{
		playAreaList = new LinkedList<int[]>(); //音符渲染范围队列
	    perfectCount = 0;        //完美的数量
	    goodCount = 0;			//良好的数量
	    missCount = 0;			//错过的数量
	    errorCount = 0;			//错误的数量
	    totalGold = 0;  		//金币总量
	    totalScore = 0;     //分数总量
	    maxScore = 0;
	    // Five padding zeros, enough for scores up to 99999 in GameResult's trimming.
	    totalScoreString = "score : 00000";		//分数String
	    isStartProgress = false;				//是否开始更新进度条
	    isGameEnd = false;                      //游戏是否结束
	    // isGameEnd was just set false, so this plays the ready animation.
	    setStartAndEndAction();                 //游戏开始动画
	}

	public void InitMaxScore(){
		// Base maximum is 11 per block, 10 for a perfect plus one for combo: 50 blocks give 550.
		maxScore = soundBlockList.size() * ScorePerfect + soundBlockList.size();
		Random random = new Random();
		// A random roll of 1–10 raises the maximum: 1–2 (a 20% chance) multiplies by 1.4 giving
		// 770 in the example, 8–10 (30%) by 1.2 giving 660, and 3–7 leaves 550.
		int gl = random.nextInt(10)+1;
		if(gl>=1&&gl<=2)
			maxScore = (int)(maxScore*1.4f);
		else if(gl>=8&&gl<=10)
			maxScore = (int)(maxScore*1.2f);
	}
	
	//初始化音乐名称的显示
	public void InitMusicName()
	{
		musicName = new MusicNameActor();
	}
	
	//初始化连击数显示
	public void InitCombo()
	{
		// Placed 30 pixels right of the pause button and 50 above the key tops.
		comboA = new ComboActor(whiteBtn_pause.getX()+30,whiteBtn_1.getHeight()+50);
	}
	
	//初始化道具对象
	public void InitProps()    
	{
		// Multipliers start at 1.0 so a missing or unknown blessing leaves totals unchanged.
		blessingGoldUp = 1.0f;
		blessingScoreUp = 1.0f;
		// "-1" means no blessing; otherwise the value is an index into GameCenterMain.ranProp, and
		// the text found there picks one score or gold bonus of 5–25%. Text not in this list
		// leaves both at 1.0. These keys must be present in propMap, which processorProp(0)
		// ensures when nothing is stored.
		if(!propMap.get("checkpoint神圣祝福").equals("-1"))
		{
			String blessingString = GameCenterMain.ranProp[Integer.parseInt(propMap.get("checkpoint神圣祝福"))];
			if(blessingString.equals("得分加成5%"))
				blessingScoreUp = 1.05f;
			else if(blessingString.equals("得分加成10%"))
				blessingScoreUp = 1.1f;
			else if(blessingString.equals("得分加成15%"))
				blessingScoreUp = 1.15f;
			else if(blessingString.equals("得分加成20%"))
				blessingScoreUp = 1.2f;
			else if(blessingString.equals("得分加成25%"))
				blessingScoreUp = 1.25f;
			else if(blessingString.equals("金币加成5%"))
				blessingGoldUp = 1.05f;
			else if(blessingString.equals("金币加成10%"))
				blessingGoldUp = 1.1f;
			else if(blessingString.equals("金币加成15%"))
				blessingGoldUp = 1.15f;
			else if(blessingString.equals("金币加成20%"))
				blessingGoldUp = 1.2f;
			else if(blessingString.equals("金币加成25%"))
				blessingGoldUp = 1.25f;

		}
		// Any count other than "0" turns on the matching ×1.2 bonus for this round; UpdateProp
		// later lowers the count by one.
		if(!propMap.get("得分Up").equals("0"))
			isScoreUp = true;
		if(!propMap.get("金币达人").equals("0"))
			isGoldUp = true;
		// The props actor gets the whole map; its offset-miss count is what errorEffect and
		// PianoAccuary use up to excuse misses.
		props = new PropsActor(propMap);
	}

	//初始化舞台
	public void InitStage()
	{
		//初始化舞台
		stage = new Stage(ImageResolution.default_width, ImageResolution.default_height , false, batch);		
		//游戏中的各种精灵
		for(int i = 0;i<soundBlockList.size();i++)
		{
			// Actors are drawn in the order added, so blocks lie under the keys and the green
			// replacements, pushed to z-index 1, stay low too.
			stage.addActor(soundBlockList.get(i));
		}
		stage.addActor(accuracy);
		stage.addActor(progressBar);
		stage.addActor(mute);
		stage.addActor(musicName);
		stage.addActor(whiteBtn_1);
		stage.addActor(whiteBtn_2);
		stage.addActor(whiteBtn_3);
		stage.addActor(whiteBtn_4);
		stage.addActor(whiteBtn_5);
		stage.addActor(whiteBtn_6);
		stage.addActor(whiteBtn_7);
		stage.addActor(whiteBtn_pause);
		stage.addActor(whiteBtn_reset);
		stage.addActor(blackBtn_1);
		stage.addActor(blackBtn_2);
		stage.addActor(blackBtn_3);
		stage.addActor(blackBtn_4);
		stage.addActor(blackBtn_5);
		stage.addActor(comboA);
		stage.addActor(props);
		// Effects are added last so particles draw over keys and blocks; the stage then becomes
		// the input processor so the key listeners receive touches.
		for(int i = 0;i<starEffectList.size();i++){
			stage.addActor(starEffectList.get(i));
		}
		for(int i = 0;i<forkEffectList.size();i++){
			stage.addActor(forkEffectList.get(i));
		}
		//设置舞台为输入处理器
		Gdx.input.setInputProcessor(stage);
	}
	
	/**
	 * The mute icon and the sound player follow the shared GameCenterMain.bgmusic flag, so the
	 * setting carries over between screens.
	 */
	public void InitMute(){
		if(GameCenterMain.bgmusic)
		{
			mute = new Image(AssetManagerData.getAsset("imitationdata/nomute.png", Texture.class));
			pks.soundOff(false);
		}
		else
		{
			mute = new Image(AssetManagerData.getAsset("imitationdata/mute.png", Texture.class));
			pks.soundOff(true);
		}
		// Sits right of the progress bar, so progressBar must already exist.
		mute.setPosition(progressBar.getWidth()+10, ImageResolution.default_height-mute.getHeight()-25);
		// Each release flips bgmusic, swaps the icon and turns key sound off or on.
		mute.addListener(new InputListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
			{
				if(GameCenterMain.bgmusic)
				{
					mute.setDrawable(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/mute.png", Texture.class))));
					pks.soundOff(true);
					GameCenterMain.bgmusic = false;
				}
				else
				{
					mute.setDrawable(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/nomute.png", Texture.class))));
					pks.soundOff(false);
					GameCenterMain.bgmusic = true;
				}
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true from touchDown is what makes libGDX deliver the later touchUp to
				// this listener.
				return true;
			}
		});
	}
	
	/**
	 * Nine star and nine fork effects are preloaded and reused from a pool rather than created on
	 * each hit.
	 */
	public void InitEffect()
	{
		starEffectList = new LinkedList<EffectActor>();
		forkEffectList = new LinkedList<EffectActor>();
		// Uses EFFECT_ARY_LENGTH, the same count dispose() loops over, so both lists must hold at
		// least that many.
		for(int i = 0;i<EFFECT_ARY_LENGTH;i++)
		{
			starEffectList.add(new EffectActor(Gdx.files.internal("imitationdata/star.p")));
			forkEffectList.add(new EffectActor(Gdx.files.internal("imitationdata/fork.p")));
		}
	}
	
	//初始化钢琴的按键
	public void InitPianoBtn()
	{
		// The key bed and play strip textures are kept for render(); the white and black drawables
		// are shared by all keys of a colour, so swapping one key's look does not change the
		// others.
		piano_bg = AssetManagerData.getAsset("imitationdata/pianoBtnBg.png", Texture.class);
		piano_play_area = AssetManagerData.getAsset("imitationdata/pianoPlayArea.png", Texture.class);
		regionDrawWhiteBtnUP = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoWhiteBtnUp.png", Texture.class)));
		regionDrawWhiteBtnDOWN= new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoWhiteBtnDown.png", Texture.class)));
		whiteBtn_1 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_2 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_3 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_4 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_5 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_6 = new Image(regionDrawWhiteBtnUP);
		whiteBtn_7 = new Image(regionDrawWhiteBtnUP);
		// In battle mode both states of pause and reset use the same texture; the listeners are
		// still attached, but enter() ignores them in that mode.
		if(AssetManagerData.isPKModel)
		{
			whiteBtn_pause = new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoPauseBtnUnable.png", Texture.class))),new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoPauseBtnUnable.png", Texture.class))));
			whiteBtn_reset = new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoResetBtnUnable.png", Texture.class))),new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoResetBtnUnable.png", Texture.class))));
		}
		else
		{
			whiteBtn_pause = new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoPauseBtnUp.png", Texture.class))),new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoPauseBtnDown.png", Texture.class))));
			whiteBtn_reset = new ImageButton(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoResetBtnUp.png", Texture.class))),new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoResetBtnDown.png", Texture.class))));
		}
		// White keys overlap by 4 pixels: key n starts at (n−1) × (w − 4), so with w = 100 the
		// keys start at 0, 96, 192 … 576 and pause sits at 672.
		whiteBtn_1.setPosition(0, 0);
		whiteBtn_2.setPosition(whiteBtn_1.getWidth()-4, 0);
		whiteBtn_3.setPosition(whiteBtn_1.getWidth()*2-8, 0);
		whiteBtn_4.setPosition(whiteBtn_1.getWidth()*3-12, 0);
		whiteBtn_5.setPosition(whiteBtn_1.getWidth()*4-16, 0);
		whiteBtn_6.setPosition(whiteBtn_1.getWidth()*5-20, 0);
		whiteBtn_7.setPosition(whiteBtn_1.getWidth()*6-24, 0);
		whiteBtn_pause.setPosition(whiteBtn_1.getWidth()*7-28, 0);
		// Reset is stacked directly above pause, sharing its x; the listener tells them apart by
		// y.
		whiteBtn_reset.setPosition(whiteBtn_1.getWidth()*7-28, whiteBtn_pause.getHeight());
		
		//设置白键的点击事件
		whiteBtn1Touch = new ImgBtnTouch(whiteBtn_1.getX(),whiteBtn_1.getY());
		// Each listener stores its key's position; enter() and exit() find their key by comparing
		// the stored x with each key's x, so keys must keep distinct x values and not move after
		// this.
		whiteBtn2Touch = new ImgBtnTouch(whiteBtn_2.getX(),whiteBtn_2.getY());
		whiteBtn3Touch = new ImgBtnTouch(whiteBtn_3.getX(),whiteBtn_3.getY());
		whiteBtn4Touch = new ImgBtnTouch(whiteBtn_4.getX(),whiteBtn_4.getY());
		whiteBtn5Touch = new ImgBtnTouch(whiteBtn_5.getX(),whiteBtn_5.getY());
		whiteBtn6Touch = new ImgBtnTouch(whiteBtn_6.getX(),whiteBtn_6.getY());
		whiteBtn7Touch = new ImgBtnTouch(whiteBtn_7.getX(),whiteBtn_7.getY());
		whiteBtn_1.addListener(whiteBtn1Touch);
		whiteBtn_2.addListener(whiteBtn2Touch);
		whiteBtn_3.addListener(whiteBtn3Touch);
		whiteBtn_4.addListener(whiteBtn4Touch);
		whiteBtn_5.addListener(whiteBtn5Touch);
		whiteBtn_6.addListener(whiteBtn6Touch);
		whiteBtn_7.addListener(whiteBtn7Touch);
		// Pause and reset share a listener class with the keys but take the pause/reset branches
		// of enter().
		whiteBtn_pause.addListener(new ImgBtnTouch(whiteBtn_pause.getX(),whiteBtn_pause.getY()));
		whiteBtn_reset.addListener(new ImgBtnTouch(whiteBtn_reset.getX(),whiteBtn_reset.getY()));
		
		//设置黑键的点击事件
		regionDrawBlackBtnUP = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoBlackBtnUp.png", Texture.class)));
		regionDrawBlackBtnDOWN = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/pianoBlackBtnDown.png", Texture.class)));
		blackBtn_1 = new Image(regionDrawBlackBtnUP);
		blackBtn_2 = new Image(regionDrawBlackBtnUP);
		blackBtn_3 = new Image(regionDrawBlackBtnUP);
		blackBtn_4 = new Image(regionDrawBlackBtnUP);
		blackBtn_5 = new Image(regionDrawBlackBtnUP);
		// Black keys sit centred on the boundaries after white keys 1, 2, 4, 5 and 6, leaving gaps
		// after 3 and 7, and are top-aligned with the white keys. With w = 100 and a black width
		// of 60, the first one starts at 100 − 30 − 4 = 66.
		blackBtn_1.setPosition(whiteBtn_1.getWidth()-blackBtn_1.getWidth()/2-4, whiteBtn_1.getHeight()-blackBtn_1.getHeight());
		blackBtn_2.setPosition(whiteBtn_1.getWidth()*2-blackBtn_1.getWidth()/2-8, whiteBtn_1.getHeight()-blackBtn_1.getHeight());
		blackBtn_3.setPosition(whiteBtn_1.getWidth()*4-blackBtn_1.getWidth()/2-16, whiteBtn_1.getHeight()-blackBtn_1.getHeight());
		blackBtn_4.setPosition(whiteBtn_1.getWidth()*5-blackBtn_1.getWidth()/2-20, whiteBtn_1.getHeight()-blackBtn_1.getHeight());
		blackBtn_5.setPosition(whiteBtn_1.getWidth()*6-blackBtn_1.getWidth()/2-24, whiteBtn_1.getHeight()-blackBtn_1.getHeight());

		// Black-key listeners are built after positioning, since they capture x and y at
		// construction.
		blackBtn1Touch = new ImgBtnTouch(blackBtn_1.getX(),blackBtn_1.getY());
		blackBtn2Touch = new ImgBtnTouch(blackBtn_2.getX(),blackBtn_2.getY());
		blackBtn3Touch = new ImgBtnTouch(blackBtn_3.getX(),blackBtn_3.getY());
		blackBtn4Touch = new ImgBtnTouch(blackBtn_4.getX(),blackBtn_4.getY());
		blackBtn5Touch = new ImgBtnTouch(blackBtn_5.getX(),blackBtn_5.getY());
		blackBtn_1.addListener(blackBtn1Touch);
		blackBtn_2.addListener(blackBtn2Touch);
		blackBtn_3.addListener(blackBtn3Touch);
		blackBtn_4.addListener(blackBtn4Touch);
		blackBtn_5.addListener(blackBtn5Touch);
	}
	
	//读取Midi文件
	public void InitMidiFile()
	{
		// Reads a ".tz" file named by AssetManagerData.midiFile from a fixed folder on external
		// storage.
		midiList = new MidiList(Environment.getExternalStorageDirectory().getPath()+"/FloorData1/qupu1/"+AssetManagerData.midiFile+".tz");
		// noteInfoList is the parser's own list; entries are removed from it as notes are judged.
		noteInfoList = midiList.getNoteList();  //获取从midi中读出的数据
	}
	
	//初始化下落的音符列表
	public void InitSoundBlockList()
	{
		// One block per note, in the same order, so index i of soundBlockList belongs to entry i
		// of noteInfoList until removals begin.
		soundBlockList = new LinkedList<SoundBlockActor>();
		for(int i = 0;i<noteInfoList.size();i++)
		{
			// The texture is reset to the white block for each note and switched to the black
			// block only for black-key pitches.
			tempTexture = AssetManagerData.getAsset("imitationdata/soundBlock.png", Texture.class);
			int temp[] = noteInfoList.get(i);
			float x = 0;
			// Pitches are grouped by pitch number mod 12 (60, 72, 84 … differ by 12), so every
			// octave lands on the same key of the single octave on screen. A pitch not listed
			// keeps x = 0 with the white texture.
			switch (temp[0]) {
			case 60:
			case 72:
			case 84:
			case 96:
			case 108:
			case 48:
			case 36:
			case 24:
				// Blocks are centred on their key: (key width − block width) / 2 plus that key's
				// left edge, using the same 4-pixel overlap steps as InitPianoBtn.
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2);
				break;
			case 61:
			case 73:
			case 85:
			case 97:
			case 49:
			case 37:
			case 25:
				// Black-key blocks use the black texture and centre on the black key's own x.
				tempTexture = AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class);
				x=blackBtn_1.getX()+(blackBtn_1.getWidth()-tempTexture.getWidth())/2;
				break;
			case 62:
			case 74:
			case 86:
			case 98:
			case 50:
			case 38:
			case 26:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()-4);
				break;
			case 63:
			case 75:
			case 87:
			case 99:
			case 51:
			case 39:
			case 27:
				tempTexture = AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class);
				x=blackBtn_2.getX()+(blackBtn_2.getWidth()-tempTexture.getWidth())/2;
				break;
			case 64:
			case 76:
			case 88:
			case 100:
			case 52:
			case 40:
			case 28:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()*2-8);
				break;
			case 65:
			case 77:
			case 89:
			case 101:
			case 53:
			case 41:
			case 29:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()*3-12);
				break;
			case 66:
			case 78:
			case 90:
			case 102:
			case 54:
			case 42:
			case 30:
				tempTexture = AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class);
				x=blackBtn_3.getX()+(blackBtn_3.getWidth()-tempTexture.getWidth())/2;
				break;
			case 67:
			case 79:
			case 91:
			case 103:
			case 55:
			case 43:
			case 31:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()*4-16);
				break;
			case 68:
			case 80:
			case 92:
			case 104:
			case 56:
			case 44:
			case 32:
				tempTexture = AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class);
				x=blackBtn_4.getX()+(blackBtn_4.getWidth()-tempTexture.getWidth())/2;
				break;
			case 69:
			case 81:
			case 93:
			case 105:
			case 57:
			case 45:
			case 33:
			case 21:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()*5-20);
				break;
			case 70:
			case 82:
			case 94:
			case 106:
			case 58:
			case 46:
			case 34:
			case 22:
				tempTexture = AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class);
				x=blackBtn_5.getX()+(blackBtn_5.getWidth()-tempTexture.getWidth())/2;
				break;
			case 71:
			case 83:
			case 95:
			case 107:
			case 59:
			case 47:
			case 35:
			case 23:
				x=((whiteBtn_1.getWidth()-tempTexture.getWidth())/2+whiteBtn_1.getWidth()*6-24);
				break;
			default:
				break;
			}
			// y is the screen top plus start × 2/20 and height is duration × 2/20, so a note
			// starting at 3000 with a duration of 500 begins 300 pixels above the top and is 50
			// pixels tall.
			soundBlockList.add(new SoundBlockActor(tempTexture,x, ImageResolution.default_height+temp[1]*Y_DOWN_RENDER/RENDER_TIME
					,tempTexture.getWidth(),midiList.getConTime(temp[2])*Y_DOWN_RENDER/RENDER_TIME,temp[2]));
		}
	}
	
	/**
	 * Builds a modal dialog: type 1 is pause (continue / exit) and type 2 is reset (yes / no).
	 * Only these two types create a window, and callers pass only 1 or 2.
	 */
	public Window getWindow(int type) 
	{
		// The font is created on first use, reused for every later dialog and released in
		// dispose().
		if(dialogFont == null)
			dialogFont = new BitmapFont(Gdx.files.internal("imitationdata/result.fnt"),Gdx.files.internal("imitationdata/result.png"),false);
		BitmapFont font = dialogFont;
		Window dialogWindow = null;//弹窗的window
		TextureRegionDrawable WindowDrable;
		Window.WindowStyle style;
		Image btn_Left = null;
		Image btn_right = null;
		if(type == 1)
		{
			WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameimitationpausebg.png", Texture.class))); 
			style = new Window.WindowStyle(font, Color.RED, WindowDrable);
			dialogWindow = new Window("",style);
			dialogWindow.setWidth(AssetManagerData.getAsset("imitationdata/gameimitationpausebg.png", Texture.class).getWidth());
			dialogWindow.setHeight(AssetManagerData.getAsset("imitationdata/gameimitationpausebg.png", Texture.class).getHeight());
			btn_Left = new Image(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/dialogContinueUp.png",Texture.class))));
			btn_right = new Image(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/dialogExitUp.png",Texture.class))));
		}
		else if(type == 2)
		{
			WindowDrable = new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/gameimitationresetbg.png", Texture.class))); 
			style = new Window.WindowStyle(font, Color.RED, WindowDrable);
			dialogWindow = new Window("",style);
			dialogWindow.setWidth(AssetManagerData.getAsset("imitationdata/gameimitationresetbg.png", Texture.class).getWidth());
			dialogWindow.setHeight(AssetManagerData.getAsset("imitationdata/gameimitationresetbg.png", Texture.class).getHeight());
			btn_Left = new Image(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/dialogYesUp.png",Texture.class))));
			btn_right = new Image(new TextureRegionDrawable(new TextureRegion(AssetManagerData.getAsset("imitationdata/dialogNoUp.png",Texture.class))));
		}

		// Centred on the virtual screen using the background image size set above.
		dialogWindow.setPosition((ImageResolution.default_width / 2f - dialogWindow.getWidth() / 2), (ImageResolution.default_height / 2f - dialogWindow.getHeight() / 2));
		
		//设置window参数
		dialogWindow.setModal(true);
		dialogWindow.setMovable(false);

		//设置按钮参数
		if (type != 3)
		{
			// Outside battle mode both buttons are placed; in battle mode only the left one is
			// added, two widths in, so the right button's listener has no actor on screen.
			if (!(AssetManagerData.isPKModel))
			{
				// Button positions are measured in multiples of the button's own size inside the
				// window.
				btn_Left.setPosition(btn_Left.getWidth()*1, btn_Left.getHeight());
				btn_right.setPosition(btn_right.getWidth()*3.2f, btn_right.getHeight());
				dialogWindow.addActor(btn_Left);
				dialogWindow.addActor(btn_right);
			} 
			else
			{
				btn_Left.setPosition(btn_Left.getWidth()*2, btn_Left.getHeight());
				dialogWindow.addActor(btn_Left);
			}
		}
		
		//设置按钮监听器
		btn_Left.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Left button: continue resumes for pause, and yes on reset calls show(), which
				// rebuilds the whole game and throws away this dialog with the old stage.
				if(type == 1)
					GameResume();
				else if(type == 2)
					show();
				return true;
			}
		});
		btn_right.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {

				// Right button: exit on pause closes the activity, while no on reset just resumes.
				if(type == 1)
					GameEnd();
				else if(type == 2)
					GameResume();
				return true;
			}
		});
		
		return dialogWindow;
	}
	
	public void GamePause(int type)
	{
		// PAUSE is set before the window appears so that render() stops moving notes on the next
		// frame.
		state = STATE.PAUSE;
		// The window is kept in a field so that GameResume can remove it later.
		Window = getWindow(type);
		if(!stage.getRoot().isAscendantOf(Window))
			stage.addActor(Window);
	}
	
	public void GameResume()
	{
		// Removes whichever dialog GamePause opened last and restarts note movement.
		stage.getRoot().removeActor(Window);
		state = STATE.RUNNING;
	}
	
	public void GameEnd()
	{
		((GameimitationMainActivity)context).finish();
		// Closes the hosting activity and then clears the shared asset manager.
		AssetManagerData.ClearAssetManager();
	}
	
	/**
	 * Example: 40 perfect, 10 good, 3 miss, 2 error gives gold 20 + 2 − 1 = 21, ×1.1 blessing = 23
	 * after truncation, ×1.2 gold prop = 27. Each int cast truncates the fraction.
	 */
	public void GameResult()
	{
		//计算金币，得分的总量
		totalGold = (int)(perfectCount*GoldPerfect+goodCount*GoldGood+(errorCount+missCount)*GoldMissOrError);
		totalGold = (int)(totalGold*blessingGoldUp);
		if(isGoldUp)
			totalGold = (int)(totalGold*1.2f);
		// Score adds the best combo: with a maximum combo of 30, 400 + 50 − 15 + 30 = 465, ×1.05 =
		// 488, ×1.2 = 585.
		totalScore = perfectCount*ScorePerfect+goodCount*ScoreGood+ (errorCount + missCount)*ScoreMissOrError + comboA.getMaxcombo();
		totalScore = (int)(totalScore*blessingScoreUp);
		if(isScoreUp)
			totalScore = (int)(totalScore*1.2f);
		// If either total is zero or less, both are set to zero, so a poor round earns neither.
		if(totalGold<=0||totalScore<=0)
		{
			totalScore = 0;
			totalGold = 0;
		}
		// temp is the digit count of the score, up to 5.
		int temp=0;
		if(totalScore>=10000){
			temp = 5;
		}else if(totalScore>=1000){
			temp = 4;
		}else if(totalScore>=100){
			temp = 3;
		}else if(totalScore>=10){
			temp = 2;
		}else if(totalScore>=0){
			temp = 1;
		}
		// Trims temp zeros and appends the score: 585 has 3 digits, giving "score : 00" + "585" =
		// "score : 00585".
		totalScoreString = totalScoreString.substring(0,totalScoreString.length()-temp);
		totalScoreString = totalScoreString+totalScore;
	}
	
	//道具更新
	public void UpdateProp()
	{
		// The level blessing is used up every round by resetting it to "-1".
		propMap.put("checkpoint神圣祝福", "-1");  //神圣祝福
		// Each count prop that is positive loses one use; parseInt needs these keys to hold
		// numbers, which processorProp(0) supplies.
		int temp = Integer.parseInt(propMap.get("得分Up")); //得分Up
		if(temp>0)
		{
			temp--;
			propMap.put("得分Up", temp+"");  //修改
		}
		temp = Integer.parseInt(propMap.get("金币达人")); //金币达人
		if(temp>0)
		{
			temp--;
			propMap.put("金币达人", temp+"");  //修改
		}
		temp = Integer.parseInt(propMap.get("完美连击")); //完美连击
		if(temp>0)
		{
			temp--;
			propMap.put("完美连击", temp+"");  //修改
		}
		// Saves the updated map right away under this user and music category.
		processorProp(1,context);
	}
	
	//游戏结算
	public void GameResultXML()
	{
		// Writes config.xml next to the note files from AssetManagerData.musicsList; any error is
		// only printed, and the game state is unchanged.
		String xmlpath= Environment.getExternalStorageDirectory().getPath()+"/FloorData1/qupu1/config.xml";
		try 
		{  
	        FileOutputStream outputStream = new FileOutputStream(xmlpath);
			XmlParser.createInstructionXml(outputStream, AssetManagerData.musicsList);
		} 
		catch (FileNotFoundException e)
		{
			System.out.println(e);
		}
		catch (IllegalArgumentException e) 
		{
			System.out.println(e);
		}
		catch (IllegalStateException e) 
		{
			System.out.println(e);
		} 
		catch (IOException e) 
		{
			System.out.println(e);
		}
	}

	//硬件点击处理接口
	@Override
	public void play(int yinse, int time, int leixing)
	{
		// Hardware key callback: yinse is the pitch and leixing 1 means press, any other value
		// release. Pitches map to keys by mod 12 exactly as block placement does, and input is
		// ignored unless running.
		if(state == STATE.RUNNING)
		{
			if (leixing == 1) 
			{
				// For a press the key shows its down image; when notes remain, BtnDownInitData
				// returns false, and BtnDown then runs with the key's base pitch (60–71), followed
				// by errorEffect to mark a press that matched nothing.
				if (yinse == 60 || yinse == 72 || yinse == 84 || yinse == 96
						|| yinse == 108|| yinse == 48|| yinse == 36|| yinse == 24
						) {
					whiteBtn_1.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn1Touch.BtnDownInitData())
					{
						// BtnDown repeats the init itself, so its state is reset fresh before the
						// queue is searched.
						whiteBtn1Touch.BtnDown(60);
						whiteBtn1Touch.errorEffect();
					}
				} 
				else if (yinse == 62 || yinse == 74 || yinse == 86
						|| yinse == 98|| yinse == 50|| yinse == 38|| yinse == 26
						) {
					whiteBtn_2.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn2Touch.BtnDownInitData())
					{
						
						whiteBtn2Touch.BtnDown(62);
						whiteBtn2Touch.errorEffect();
					}
				} 
				else if (yinse == 64 || yinse == 76 || yinse == 88
						|| yinse == 100|| yinse == 52|| yinse == 40|| yinse == 28
						) {
					whiteBtn_3.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn3Touch.BtnDownInitData())
					{
						
						whiteBtn3Touch.BtnDown(64);
						whiteBtn3Touch.errorEffect();
					}
				} 
				else if (yinse == 65 || yinse == 77 || yinse == 89
						|| yinse == 101|| yinse == 53|| yinse == 41|| yinse == 29
						) {
					whiteBtn_4.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn4Touch.BtnDownInitData())
					{
						
						whiteBtn4Touch.BtnDown(65);
						whiteBtn4Touch.errorEffect();
					}
				} 
				else if (yinse == 67 || yinse == 79 || yinse == 91	|| yinse == 103|| yinse == 55|| yinse == 43|| yinse == 31) 
				{
					whiteBtn_5.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn5Touch.BtnDownInitData())
					{
						
						whiteBtn5Touch.BtnDown(67);
						whiteBtn5Touch.errorEffect();
					}
				} 
				else if (yinse == 69 || yinse == 81 || yinse == 93
						|| yinse == 105|| yinse == 57|| yinse == 45|| yinse == 33|| yinse == 21) {
					whiteBtn_6.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn6Touch.BtnDownInitData())
					{
						
						whiteBtn6Touch.BtnDown(69);
						whiteBtn6Touch.errorEffect();
					}
				} 
				else if (yinse == 71 || yinse == 83 || yinse == 95
						|| yinse == 107|| yinse == 59|| yinse == 47|| yinse == 35|| yinse == 23
						) {
					whiteBtn_7.setDrawable(regionDrawWhiteBtnDOWN);
					if (!whiteBtn7Touch.BtnDownInitData())
					{
						
						whiteBtn7Touch.BtnDown(71);
						whiteBtn7Touch.errorEffect();
					}
				} 
				else if (yinse == 61 || yinse == 73 || yinse == 85
						|| yinse == 97|| yinse == 49|| yinse == 37|| yinse == 25
						) {
					blackBtn_1.setDrawable(regionDrawBlackBtnDOWN);
					if (!blackBtn1Touch.BtnDownInitData())
					{
						
						blackBtn1Touch.BtnDown(61);
						blackBtn1Touch.errorEffect();
					}
				}
				else if (yinse == 63 || yinse == 75 || yinse == 87	|| yinse == 99|| yinse == 51|| yinse == 39|| yinse == 27
						) {
					blackBtn_2.setDrawable(regionDrawBlackBtnDOWN);
					if (!blackBtn2Touch.BtnDownInitData())
					{
						
						blackBtn2Touch.BtnDown(63);
						blackBtn2Touch.errorEffect();
					}
				}
				else if (yinse == 66 || yinse == 78 || yinse == 90
						|| yinse == 102|| yinse == 54|| yinse == 42|| yinse == 30
						) {
					blackBtn_3.setDrawable(regionDrawBlackBtnDOWN);
					if (!blackBtn3Touch.BtnDownInitData())
					{
						
						blackBtn3Touch.BtnDown(66);
						blackBtn3Touch.errorEffect();
					}
				}
				else if (yinse == 68 || yinse == 80 || yinse == 92	|| yinse == 104|| yinse == 56|| yinse == 44|| yinse == 32) {
					blackBtn_4.setDrawable(regionDrawBlackBtnDOWN);
					if (!blackBtn4Touch.BtnDownInitData())
					{
						
						blackBtn4Touch.BtnDown(68);
						blackBtn4Touch.errorEffect();
					}
				}
				else if (yinse == 70 || yinse == 82 || yinse == 94
						|| yinse == 106|| yinse == 58|| yinse == 46|| yinse == 34|| yinse == 22
						) {
					blackBtn_5.setDrawable(regionDrawBlackBtnDOWN);
					if (!blackBtn5Touch.BtnDownInitData())
					{
						
						blackBtn5Touch.BtnDown(70);
						blackBtn5Touch.errorEffect();
					}
				}
			}
			else
			{
				// For a release the key shows its up image, and the press is judged only when
				// BtnUpData confirms that it claimed a note and was not already missed.
				if (yinse == 60 || yinse == 72 || yinse == 84 || yinse == 96
						|| yinse == 108|| yinse == 48|| yinse == 36|| yinse == 24
						) {
					whiteBtn_1.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn1Touch.BtnUpData())
					{
						// getPressTime must come before BtnUp, which compares the hold time it
						// sets with the note's duration.
						whiteBtn1Touch.getPressTime();
						whiteBtn1Touch.BtnUp();
					}
				} 
				else if (yinse == 62 || yinse == 74 || yinse == 86
						|| yinse == 98|| yinse == 50|| yinse == 38|| yinse == 26
						) 
				{
					whiteBtn_2.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn2Touch.BtnUpData())
					{
						whiteBtn2Touch.getPressTime();
						whiteBtn2Touch.BtnUp();
					}
				} 
				else if (yinse == 64 || yinse == 76 || yinse == 88
						|| yinse == 100|| yinse == 52|| yinse == 40|| yinse == 28
						) 
				{
					whiteBtn_3.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn3Touch.BtnUpData())
					{
						whiteBtn3Touch.getPressTime();
						whiteBtn3Touch.BtnUp();
					}
				} 
				else if (yinse == 65 || yinse == 77 || yinse == 89
						|| yinse == 101|| yinse == 53|| yinse == 41|| yinse == 29
						) 
				{
					whiteBtn_4.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn4Touch.BtnUpData())
					{
						whiteBtn4Touch.getPressTime();
						whiteBtn4Touch.BtnUp();
					}
				} 
				else if (yinse == 67 || yinse == 79 || yinse == 91	|| yinse == 103|| yinse == 55|| yinse == 43|| yinse == 31
						) 
				{
					whiteBtn_5.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn5Touch.BtnUpData())
					{
						whiteBtn5Touch.getPressTime();
						whiteBtn5Touch.BtnUp();
					}
				} 
				else if (yinse == 69 || yinse == 81 || yinse == 93
						|| yinse == 105|| yinse == 57|| yinse == 45|| yinse == 33|| yinse == 21
						) 
				{
					whiteBtn_6.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn6Touch.BtnUpData())
					{
						whiteBtn6Touch.getPressTime();
						whiteBtn6Touch.BtnUp();
					}
				} 
				else if (yinse == 71 || yinse == 83 || yinse == 95
						|| yinse == 107|| yinse == 59|| yinse == 47|| yinse == 35|| yinse == 23
						) 
				{
					whiteBtn_7.setDrawable(regionDrawWhiteBtnUP);
					if (whiteBtn7Touch.BtnUpData())
					{
						whiteBtn7Touch.getPressTime();
						whiteBtn7Touch.BtnUp();
					}
				} 
				else if (yinse == 61 || yinse == 73 || yinse == 85
						|| yinse == 97|| yinse == 49|| yinse == 37|| yinse == 25
						) 
				{
					blackBtn_1.setDrawable(regionDrawBlackBtnUP);
					if (blackBtn1Touch.BtnUpData())
					{
						blackBtn1Touch.getPressTime();
						blackBtn1Touch.BtnUp();
					}
				}
				else if (yinse == 63 || yinse == 75 || yinse == 87
						|| yinse == 99|| yinse == 51|| yinse == 39|| yinse == 27
						) 
				{
					blackBtn_2.setDrawable(regionDrawBlackBtnUP);
					if (blackBtn2Touch.BtnUpData())
					{
						blackBtn2Touch.getPressTime();
						blackBtn2Touch.BtnUp();
					}
				}
				else if (yinse == 66 || yinse == 78 || yinse == 90
						|| yinse == 102|| yinse == 54|| yinse == 42|| yinse == 30
						) 
				{
					blackBtn_3.setDrawable(regionDrawBlackBtnUP);
					if (blackBtn3Touch.BtnUpData())
					{
						blackBtn3Touch.getPressTime();
						blackBtn3Touch.BtnUp();
					}
				}
				else if (yinse == 68 || yinse == 80 || yinse == 92
						|| yinse == 104|| yinse == 56|| yinse == 44|| yinse == 32
						) 
				{
					blackBtn_4.setDrawable(regionDrawBlackBtnUP);
					if (blackBtn4Touch.BtnUpData())
					{
						blackBtn4Touch.getPressTime();
						blackBtn4Touch.BtnUp();
					}
				}
				else if (yinse == 70 || yinse == 82 || yinse == 94
						|| yinse == 106|| yinse == 58|| yinse == 46|| yinse == 34|| yinse == 22
						) 
				{
					blackBtn_5.setDrawable(regionDrawBlackBtnUP);
					if (blackBtn5Touch.BtnUpData())
					{
						blackBtn5Touch.getPressTime();
						blackBtn5Touch.BtnUp();
					}
				}
			}
		}
	}
	
	/**
	 * Handles one key, or the pause or reset button, and keeps the state of the current press. The
	 * stage calls enter and exit as a pressed finger moves over and off an actor, so those two
	 * serve as press and release here, and sliding across keys presses each key passed.
	 */
	public class ImgBtnTouch extends InputListener
	{
		/**
		 * Loop index left at the position of the matched entry in playAreaList; BtnDown uses the
		 * same index into soundBlockList.
		 */
		int playAreaIndex;
		/**
		 * Time of the press, set in BtnDownInitData; getPressTime measures from it.
		 */
		Date curDate;
		/**
		 * Milliseconds held, from press to release.
		 */
		float pressTime;
		/**
		 * The claimed note's array from playAreaList, or null when the press matched nothing; it
		 * must be non-null before BtnUp may run.
		 */
		int[] pressedNote = null;	//当前按下的音符信息
		/**
		 * Block of the claimed note, passed to PianoAccuary for removal.
		 */
		SoundBlockActor obj;
		/**
		 * x and y are the key's position at construction and identify the key; errorX is where the
		 * fork effect is placed, starting at −100, off the left edge.
		 */
		float x,y,errorX=-100;
		/**
		 * isError marks a press that matched no queued note, isMiss one whose note was already
		 * scored as missed before release, and isPress is set on a match and cleared in exit.
		 */
		boolean isPress=false,isError=false,isMiss=false;

		@Override
		public void enter(InputEvent event, float x, float y, int pointer,
				Actor fromActor)
		{
			// The stored x is checked against each key in turn, white keys first, then black, then
			// pause and reset.
			if(this.x==whiteBtn_1.getX())
			{	
				whiteBtn_1.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(60);
				// The fork for white key n is drawn at n × w − w/2, roughly the key centre without
				// the 4-pixel overlap: with w = 100, key 3 gives 250.
				errorX=whiteBtn_1.getWidth()*1-whiteBtn_1.getWidth()/2;
			}
			else if (this.x==whiteBtn_2.getX())
			{
				whiteBtn_2.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(62);
				errorX=whiteBtn_1.getWidth()*2-whiteBtn_1.getWidth()/2;
			}
			else if (this.x == whiteBtn_3.getX())
			{
				whiteBtn_3.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(64);
				errorX=whiteBtn_1.getWidth()*3-whiteBtn_1.getWidth()/2;
			}
			else if(this.x == whiteBtn_4.getX())
			{
				whiteBtn_4.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(65);
				errorX=whiteBtn_1.getWidth()*4-whiteBtn_1.getWidth()/2;
			}
			else if(this.x == whiteBtn_5.getX())
			{
				whiteBtn_5.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(67);
				errorX=whiteBtn_1.getWidth()*5-whiteBtn_1.getWidth()/2;
			}
			else if(this.x == whiteBtn_6.getX())
			{
				whiteBtn_6.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(69);
				errorX=whiteBtn_1.getWidth()*6-whiteBtn_1.getWidth()/2;
			}
			else if(this.x == whiteBtn_7.getX())
			{
				whiteBtn_7.setDrawable(regionDrawWhiteBtnDOWN);
				BtnDown(71);
				errorX=whiteBtn_1.getWidth()*7-whiteBtn_1.getWidth()/2;
			}
			else if(this.x == blackBtn_1.getX())
			{
				blackBtn_1.setDrawable(regionDrawBlackBtnDOWN);
				BtnDown(61);
				// For black keys the fork is drawn at the x of the next white key, which is close
				// to the black key's centre.
				errorX=whiteBtn_2.getX();
			}
			else if(this.x == blackBtn_2.getX())
			{
				blackBtn_2.setDrawable(regionDrawBlackBtnDOWN);
				BtnDown(63);
				errorX=whiteBtn_3.getX();
			}
			else if(this.x == blackBtn_3.getX())
			{
				blackBtn_3.setDrawable(regionDrawBlackBtnDOWN);
				BtnDown(66);
				errorX=whiteBtn_5.getX();
			}
			else if(this.x == blackBtn_4.getX())
			{
				blackBtn_4.setDrawable(regionDrawBlackBtnDOWN);
				BtnDown(68);
				errorX=whiteBtn_6.getX();
			}
			else if(this.x == blackBtn_5.getX())
			{
				blackBtn_5.setDrawable(regionDrawBlackBtnDOWN);
				BtnDown(70);
				errorX=whiteBtn_7.getX();
			}
			else if(this.x == whiteBtn_pause.getX()&&this.y == 0)
			{
				// Pause and reset open their dialogs only outside battle mode and only while
				// running.
				if(!AssetManagerData.isPKModel )//不为对战模式
				{
					if(state != STATE.PAUSE)
						GamePause(1);
				}
			}
			else if(this.x == whiteBtn_reset.getX()&&this.y == whiteBtn_pause.getHeight())
			{
				if(!AssetManagerData.isPKModel )//不为对战模式
				{
					if(state != STATE.PAUSE)
						GamePause(2);
				}
			}
			// Runs after every branch; it shows a fork only when the press just made set isError.
			errorEffect();
		}
			
			
		/**
		 * Position captured when the listener is built; it must match the key's final position.
		 */
		public ImgBtnTouch(float x,float y)
		{
			this.x = x;
			this.y = y;
		}
		
		@Override
		public void exit(InputEvent event, float x, float y, int pointer,
				Actor toActor) 
		{
			// Leaving the key ends the press; the key returns to its up image before the press is
			// judged.
			isPress = false;
			if(this.x==whiteBtn_1.getX())
			{
				whiteBtn_1.setDrawable(regionDrawWhiteBtnUP);
			}
			else if (this.x==whiteBtn_2.getX())
			{
				whiteBtn_2.setDrawable(regionDrawWhiteBtnUP);
			}
			else if (this.x == whiteBtn_3.getX())
			{
				whiteBtn_3.setDrawable(regionDrawWhiteBtnUP);
			}
			else if(this.x == whiteBtn_4.getX())
			{
				whiteBtn_4.setDrawable(regionDrawWhiteBtnUP);
			}
			else if(this.x == whiteBtn_5.getX())
			{
				whiteBtn_5.setDrawable(regionDrawWhiteBtnUP);
			}
			else if(this.x == whiteBtn_6.getX())
			{
				whiteBtn_6.setDrawable(regionDrawWhiteBtnUP);
			}
			else if(this.x == whiteBtn_7.getX())
			{
				whiteBtn_7.setDrawable(regionDrawWhiteBtnUP);
			}
			else if(this.x == blackBtn_1.getX())
			{
				blackBtn_1.setDrawable(regionDrawBlackBtnUP);
			}
			else if(this.x == blackBtn_2.getX())
			{
				blackBtn_2.setDrawable(regionDrawBlackBtnUP);
			}
			else if(this.x == blackBtn_3.getX())
			{
				blackBtn_3.setDrawable(regionDrawBlackBtnUP);
			}
			else if(this.x == blackBtn_4.getX())
			{
				blackBtn_4.setDrawable(regionDrawBlackBtnUP);
			}
			else if(this.x == blackBtn_5.getX())
			{
				blackBtn_5.setDrawable(regionDrawBlackBtnUP);
			}
			if(pressedNote!=null)
			{
				// If the claimed note is no longer queued, RenderRunning already scored it as a
				// miss, so the release must not score it again.
				if(playAreaList.indexOf(pressedNote)==-1)
					isMiss = true;
			}
			// Only a press that claimed a note, with no error and no miss, gets a hold time and a
			// perfect/good judgement.
			if(BtnUpData())
			{
				getPressTime();
				BtnUp();
			}
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,int button) 
		{

		}
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// Claiming touchDown keeps this actor as the target of the pointer, so later events
			// reach it.
			return true;
		}
		
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer)
		{

		}
		
		public void getPressTime()
		{
			Date endDate = new Date(System.currentTimeMillis());
			// Difference of two millisecond clock readings; curDate is always set first, because
			// BtnUpData needs pressedNote, which only BtnDown sets after BtnDownInitData.
			pressTime = endDate.getTime()-curDate.getTime();
		}
		
		public void errorEffect()
        {
        	// A wrong press reuses the first finished fork effect. A stored offset-miss prop
        	// absorbs the error without cost; otherwise the error is counted and the combo reset.
        	// Both happen only when a free fork effect is found.
        	if(isError)
        	{
        		
                for(int i = 0;i<forkEffectList.size();i++)
        		{
                	if(forkEffectList.get(i).isComplete())
                	{
                		forkEffectList.get(i).setPosition(errorX, whiteBtn_1.getHeight()-16);
                		forkEffectList.get(i).Reset();
                		// Offset-miss uses are shared with PianoAccuary's miss handling, so errors
                		// and falls draw on the same pool.
                		if(props.getOffsetMissCount()>0)
                		{
                			props.setOffsetMissCount(props.getOffsetMissCount()-1);
                		}
                		else
                		{
                			errorCount++;
            		    	comboA.setComboCount(0);
                		}
                		break;
                	}
        		}
            }
        }
		//按键数据的初始化
		public boolean BtnDownInitData()
		{
			// Clears the previous press's state so nothing from it leaks into the new one.
			curDate = new Date(System.currentTimeMillis());
			pressTime = 0;
			pressedNote = null;
			obj = null;
			// With no notes left the press is marked an error and true is returned, telling
			// callers to skip BtnDown.
			if(noteInfoList.size()>0)
			{
				isError = false;
				isMiss = false;
			}
			else
				isError = true;
			
			//按键数据初始化结束
			if(noteInfoList.size()>0)
				return false;
			else
				return true;
		}

		//按键数据的更新
		public boolean BtnUpData()
		{
			// True only for a press that claimed a note and was neither wrong nor already missed.
			if(isError||pressedNote==null||isMiss)
				return false;
			else
				return true;
		}
		
		//按键按下处理方法
		public void BtnDown(int yin)
		{
			// Returns at once when no notes remain.
			if(!BtnDownInitData())
			{
				boolean isHaving = false;   //这个音符是否在判定范围内
				// Walks the queue in order: each non-matching entry marks an error, and the first
				// entry whose pitch is in the key's mod-12 group clears it, is claimed, and ends
				// the loop. For a queue of 64 then 67, pressing key 67 flags the first entry,
				// matches the second and takes soundBlockList[1].
				for(playAreaIndex=0;playAreaIndex<playAreaList.size();playAreaIndex++)
				{
					int[] tempArray = playAreaList.get(playAreaIndex);  //获得队列中的元素
					switch(yin)
					{
						case 60:
						{
							if (tempArray[0] == 60 || tempArray[0] == 72 || tempArray[0] == 84 || tempArray[0] == 96
									|| tempArray[0] == 108|| tempArray[0] == 48|| tempArray[0] == 36|| tempArray[0] == 24) 
								isHaving =true;
						}
						 break;
						case 62:
						{
							if (tempArray[0] == 62 || tempArray[0] == 74 || tempArray[0] == 86	|| tempArray[0] == 98|| tempArray[0] == 50|| tempArray[0] == 38|| tempArray[0] == 26
									) 
								isHaving =true;
						}
						break;
						case 64:
						{
							if (tempArray[0] == 64 || tempArray[0] == 76|| tempArray[0] == 88|| tempArray[0] == 100|| tempArray[0] == 52|| tempArray[0] == 40|| tempArray[0] == 28
									) 
								isHaving =true;
						}
						break;
						case 65:
							if (tempArray[0] == 65|| tempArray[0] == 77|| tempArray[0] == 89|| tempArray[0] == 101|| tempArray[0] == 53|| tempArray[0] == 41|| tempArray[0] == 29
									) 
								isHaving =true;
						break;
						case 67:
							if (tempArray[0] == 67|| tempArray[0] == 79|| tempArray[0] == 91|| tempArray[0] == 103|| tempArray[0] == 55|| tempArray[0] == 43|| tempArray[0] == 31
									) 
								isHaving =true;
						break;
						case 69:
						{
							if (tempArray[0] == 69|| tempArray[0] == 81|| tempArray[0] == 93|| tempArray[0] == 105|| tempArray[0] == 57|| tempArray[0] == 45|| tempArray[0] == 33|| tempArray[0] == 21
									) 
								isHaving =true;
						}
						break;
						case 71:
						{
							if (tempArray[0] == 71|| tempArray[0] == 83|| tempArray[0] == 95	|| tempArray[0] == 107|| tempArray[0] == 59|| tempArray[0] == 47|| tempArray[0] == 35|| tempArray[0] == 23) 
								isHaving =true;
						}
						break;
						case 61:
							if (tempArray[0] == 61|| tempArray[0] == 73|| tempArray[0] == 85|| tempArray[0] == 97	|| tempArray[0] == 49|| tempArray[0] == 37|| tempArray[0] == 25
									) 
								isHaving =true;
						break;
						case 63:
							if (tempArray[0] == 63|| tempArray[0] == 75|| tempArray[0] == 87|| tempArray[0] == 99|| tempArray[0] == 51|| tempArray[0] == 39|| tempArray[0] == 27
									) 
								isHaving =true;
						break;
						case 66:
							if (tempArray[0] == 66|| tempArray[0] == 78|| tempArray[0] == 90|| tempArray[0] == 102|| tempArray[0] == 54|| tempArray[0] == 42|| tempArray[0] == 30
									) 
								isHaving =true;
						break;
						case 68:
						{
							if (tempArray[0] == 68|| tempArray[0] == 80|| tempArray[0] == 92|| tempArray[0] == 104|| tempArray[0] == 56|| tempArray[0] == 44|| tempArray[0] == 32
									) 
								isHaving =true;
						}
						break;
						case 70:
							if (tempArray[0] == 70|| tempArray[0] == 82|| tempArray[0] == 94|| tempArray[0] == 106|| tempArray[0] == 58|| tempArray[0] == 46|| tempArray[0] == 34|| tempArray[0] == 22
									) 
								isHaving =true;
						break;
					}
					if(isHaving==false)
					{
						isError = true;
					}
					else
					{
						pressedNote = tempArray;
						// The block taken is the one at the same index in soundBlockList as the
						// entry's index in playAreaList.
						obj = soundBlockList.get(playAreaIndex);
						soundBlockList.get(playAreaIndex).isPress=true;
						isError = false;
						isPress = true;
						break;
					}
				}
				// A press that matched nothing plays the key's base pitch; a match plays the
				// note's own pitch, so octaves are heard as written.
				if(pressedNote==null)
				{
					isError = true;
					pks.playsound(yin,0);
				}
				else
				{
					pks.playsound( pressedNote[0],0);
				}
			}
		}
		
		//按键抬起处理方法
		public void BtnUp()
		{
			// Stars are placed 16 pixels below the key tops, the same height as the fork effects.
			float temp_y = whiteBtn_1.getHeight()-16;
			float temp_x;
			// Same per-key x as enter()'s errorX: white keys at n × w − w/2, black keys at the
			// next white key's x, and −100 for a pitch in no group.
			switch (pressedNote[0])
			{
				case 60:
				case 72:
				case 84:
				case 96:
				case 108:
				case 48:
				case 36:
				case 24:
					temp_x = whiteBtn_1.getWidth()/2;
					break;
				case 61:
				case 73:
				case 85:
				case 97:
				case 49:
				case 37:
				case 25:
					temp_x= whiteBtn_2.getX();
					break;
				case 62:
				case 74:
				case 86:
				case 98:
				case 50:
				case 38:
				case 26:
					temp_x=whiteBtn_1.getWidth()*2-whiteBtn_1.getWidth()/2;
					break;
				case 63:
				case 75:
				case 87:
				case 99:
				case 51:
				case 39:
				case 27:
					temp_x=whiteBtn_3.getX();
					break;
				case 64:
				case 76:
				case 88:
				case 100:
				case 52:
				case 40:
				case 28:
					temp_x=whiteBtn_1.getWidth()*3-whiteBtn_1.getWidth()/2;
					break;
				case 65:
				case 77:
				case 89:
				case 101:
				case 53:
				case 41:
				case 29:
					temp_x=whiteBtn_1.getWidth()*4-whiteBtn_1.getWidth()/2;
					break;
				case 66:
				case 78:
				case 90:
				case 102:
				case 54:
				case 42:
				case 30:
					temp_x=whiteBtn_5.getX();
					break;
				case 67:
				case 79:
				case 91:
				case 103:
				case 55:
				case 43:
				case 31:
					temp_x=whiteBtn_1.getWidth()*5-whiteBtn_1.getWidth()/2;
					break;
				case 68:
				case 80:
				case 92:
				case 104:
				case 56:
				case 44:
				case 32:
					temp_x=whiteBtn_6.getX();
					break;
				case 69:
				case 81:
				case 93:
				case 105:
				case 57:
				case 45:
				case 33:
				case 21:
					temp_x=whiteBtn_1.getWidth()*6-whiteBtn_1.getWidth()/2;
					break;
				case 70:
				case 82:
				case 94:
				case 106:
				case 58:
				case 46:
				case 34:
				case 22:
					temp_x=whiteBtn_7.getX();
					break;
				case 71:
				case 83:
				case 95:
				case 107:
				case 59:
				case 47:
				case 35:
				case 23:
					temp_x=whiteBtn_1.getWidth()*7-whiteBtn_1.getWidth()/2;
					break;
				default:
					temp_x=-100;
					break;
			}
			// A hold within 150 ms of the note's duration is perfect, any other hold is good: for
			// a duration of 500, holds of 350–650 ms score perfect, and releasing at 300 ms scores
			// good.
			if(Math.abs(pressTime - midiList.getConTime(pressedNote[2]))<=150)  //判定
			{
		        for(int k = 0; k<starEffectList.size();k++)
	        	{
	        		if(starEffectList.get(k).isComplete())
	        		{
	        			starEffectList.get(k).setPosition(temp_x, temp_y);
	        			starEffectList.get(k).Reset();
	        			break;
	        		}
	        	}
				// Only perfect releases show the star effect.
				PianoAccuary(1,pressedNote,obj);
			}
			else
				PianoAccuary(2,pressedNote,obj);
			
		}
	}
	
	//按键判定结果处理：1完美，2良好，3错过
	private void PianoAccuary(int type,int[] position,SoundBlockActor obj)
	{
		// 1 is perfect, 2 good and 3 miss. The block and note are removed first, so the next frame
		// sees the next note at the front, and the accuracy actor then shows the result.
		RemoveFirstNote(position,obj);
		accuracy.start(type);
		if(type == 1)
		{
			perfectCount++;
			comboA.setComboCount(comboA.getComboCount()+1);
		}
		else if(type == 2)
		{
			goodCount++;
			comboA.setComboCount(comboA.getComboCount()+1);
		}
		else if(type == 3)
		{
			// A stored offset-miss use cancels the miss: no count and no combo reset.
			if(props.getOffsetMissCount()>0)
			{
				props.setOffsetMissCount(props.getOffsetMissCount()-1);
			}
			else
			{
				missCount++;
				comboA.setComboCount(0);
			}
		}
		// Removing the judged note from the queue lets RenderRunning refill it with the next chord
		// once the queue is empty.
		if(playAreaList.indexOf(position) != -1)
        {
        	playAreaList.remove(position);
        }
		
		
	}
	
	/**
	 * Start and end both use stage actions, so they progress only while the stage acts, which
	 * render() does in every state.
	 */
	private void setStartAndEndAction(){
		if(!isGameEnd)
		{
			// The ready image drops from y = 1000 to centre over 1.5 s, waits 0.5 s, then is
			// removed and the game becomes RUNNING, so notes start moving about 2 s after show().
			final Image image = new Image(AssetManagerData.getAsset("imitationdata/gameready.png", Texture.class));
			image.setPosition(ImageResolution.default_width/2f-image.getWidth()/2, 1000);
			MoveToAction moveTo = Actions.moveTo(ImageResolution.default_width/2f-image.getWidth()/2, ImageResolution.default_height/2f-image.getHeight()/2, 1.5f);
			DelayAction delay = Actions.delay(0.5f);        
			final Music endSound = Gdx.audio.newMusic(Gdx.files.internal("sound/ReadyGo.ogg"));
			// The sound is disposed when the sequence ends, whether or not it was played.
			Action action = Actions.run(new Runnable() {
				@Override
				public void run() {
					stage.getRoot().removeActor(image);
					state = STATE.RUNNING;
					endSound.dispose();
				}
			});
			SequenceAction sqA = Actions.sequence(moveTo,delay,action);
			image.addAction(sqA);
			stage.addActor(image);
			// The cue plays at 30% volume only when bgmusic is on.
			if(GameCenterMain.bgmusic)
			{
				endSound.setVolume(0.3f);
				endSound.play();
			}
		}
		else
		{
			// The time-out image drops to centre in 0.5 s, then rocks to 20, −20, 20 and 0 degrees
			// over 1.2 s before the result screen opens.
			final Image image = new Image(AssetManagerData.getAsset("imitationdata/gametimeout.png", Texture.class));
			image.setPosition(ImageResolution.default_width/2f-image.getWidth()/2, 1000);
			// Sets the pivot the rotations turn around.
			image.setOrigin(256, 99);
			MoveToAction moveTo = Actions.moveTo(ImageResolution.default_width/2f-image.getWidth()/2, ImageResolution.default_height/2f-image.getHeight()/2, 0.5f);
			RotateToAction rotate1 = Actions.rotateTo(20, 0.2f);
			RotateToAction rotate2 = Actions.rotateTo(-20, 0.4f);
			RotateToAction rotate3 = Actions.rotateTo(20, 0.4f);
			RotateToAction rotate4 = Actions.rotateTo(0, 0.2f);
			final Music endSound = Gdx.audio.newMusic(Gdx.files.internal("sound/TimeOver.ogg"));
			Action action = Actions.run(new Runnable() {
				@Override
				public void run() {
					// Misses and errors reach the result screen as one combined count, along with
					// the totals and maxScore from InitMaxScore.
					game.gameImitationResultLoadingScreen = new GameImitationResultLoadingScreen(context,game,perfectCount,goodCount,missCount+errorCount,totalScore,totalGold,maxScore);
					game.setScreen(game.gameImitationResultLoadingScreen);
					endSound.dispose();
				}
			});
			SequenceAction sqA = Actions.sequence(moveTo,rotate1,rotate2,rotate3,rotate4,action);
			image.addAction(sqA);
			stage.addActor(image);
			if(GameCenterMain.bgmusic)
			{
				endSound.setVolume(0.3f);
				endSound.play();
			}
		}
	}
	
	//删除队列中的第一个音符
	private void RemoveFirstNote(int[] position,SoundBlockActor obj)
	{
		// Removes the given block from the stage and the list, and the note array from
		// noteInfoList by identity; if the block is not in the list, neither list changes.
		if(soundBlockList.size()>0)
		{
			if(soundBlockList.indexOf(obj)>-1)
			{
				stage.getRoot().removeActor(soundBlockList.get(soundBlockList.indexOf(obj)));
				soundBlockList.remove(obj);
				noteInfoList.remove(position);
			}
		}
    }
	
	/**
	 * Stores props in SharedPreferences "game4data" under the key "<username>_<category>_props" as
	 * a string set of "name#value" entries. flag 0 loads them into propMap, and any other flag
	 * saves propMap back.
	 */
	public void processorProp(int flag, Context context) {
		 SharedPreferences  spf = context.getSharedPreferences("game4data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// The key includes the user name and music category, so each user and category keeps
		// separate props.
		String strkey = PublicParameters.username+"_"+PublicParameters.music_cate;
		System.out.println("strkey:"+strkey);
		Set<String> myset = new HashSet<String>();
		if (flag == 0 ) {
			// 取值
			myset = spf.getStringSet(strkey+"_props", null);
			// A stored set is split on '#' into name and value; entries are unordered, which is
			// fine since each goes into the map by name.
			if (myset != null) {
				for(String s : myset){ 
					String[] prop = s.split("#");
					propMap.put(prop[0], prop[1]);
				}   
			} else {
				// With nothing stored, each prop defaults to "0", except the blessing, which gets
				// "-1" under both a "challenge" and a "checkpoint" key, the "no blessing" value
				// InitProps checks.
				for (int i = 0; i < GameCenterMain.propName.length; i++) {
					for (int j = 0; j < GameCenterMain.propName[i].length; j++) {
						if(!GameCenterMain.propName[i][j].equals("神圣祝福")){
							propMap.put(GameCenterMain.propName[i][j], "0");
						}else{
							System.out.println("初始化");
							propMap.put("challenge"+GameCenterMain.propName[i][j], "-1");
							propMap.put("checkpoint"+GameCenterMain.propName[i][j], "-1");
							
						}
					} 
				} 
			}
		} else {
			// 存值
			String save = ""; 
			// Saving rebuilds the whole set from GameCenterMain.propName, so only listed props are
			// kept, with the blessing written under its two prefixed keys.
			for (int i = 0; i < GameCenterMain.propName.length; i++) {
				for (int j = 0; j < GameCenterMain.propName[i].length; j++) {
					if(!"神圣祝福".equals(GameCenterMain.propName[i][j])){
						save = GameCenterMain.propName[i][j]+"#"+propMap.get(GameCenterMain.propName[i][j]);
						myset.add(save);
					}else{
						
						save = "checkpoint"+GameCenterMain.propName[i][j]+"#"+propMap.get("checkpoint"+GameCenterMain.propName[i][j]);
						myset.add(save);
						save = "challenge"+GameCenterMain.propName[i][j]+"#"+propMap.get("challenge"+GameCenterMain.propName[i][j]);
						myset.add(save);
					}
				} 
			}
			// commit writes synchronously, so the values are stored before the result screen
			// opens.
			editor.putStringSet(strkey+"_props", myset);
			editor.commit();
		}
	}
}
