/*
 * Runs the game hub screen: a left panel with the player's avatar, name, coin balance and motto,
 * and a right-hand flipper of three pages (challenge, checkpoint and grade). On creation it loads
 * the prop stock from preferences and builds both panels. If the build flag is unset or a required
 * table is missing, a background thread creates the tables from an asset script and moves older
 * rows and preference values into them, reporting progress to the main thread through RegHandler.
 * Purchases and online entry fees change the displayed balance. onPause writes that balance and
 * the motto back to the gamer row, and onActivityResult reloads data after a game returns.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.obbevel.asset.StaticData;
import com.obbevel.main.ballMain;
import com.obbevel.main.playballScreen;
import com.zenrorel.Global.Constant;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.Model.CPT_AdventurerPattern;
import com.sydelor.Data.Model.CPT_ChallengerPattern;
import com.sydelor.Data.Model.CPT_users;
import com.sydelor.Data.WebLinkService;
import com.sydelor.Data.WebServiceLink;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import xx.fjnuit.Adapter.GameCenteRightPagerCell_ChallengeMod;
import xx.fjnuit.Adapter.GameCenteRightPagerCell_CheckpointMod;
import xx.fjnuit.Adapter.GameCenteRightPagerCell_Gradedescriptionmod;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Dialog.createDialogFactory;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.Global.resolution_ratio;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;
import xx.fjnuit.Surfaceview.GameNoteSurfaceView;
import xx.fjnuit.Surfaceview.debateMusic;
import xx.fjnuit.communicate.UIGame;

/**
 * The activity is the click listener for the six left-panel buttons. The static instance field
 * lets other classes reach the live activity; it is set in onCreate and cleared at the end of
 * onDestroy.
 */
public class GameCenterMain extends Activity implements View.OnClickListener {
	/**
	 * Created on the main thread in onCreate, so every message runs on the UI thread:
	 * configuration progress flags, the registration result, and the what value -1, which closes
	 * the keyboard.
	 */
	private RegHandler mHandler ;
	/**
	 * Started once from onCreate; onPause and onDestroy raise its over flag and drop the
	 * reference, so a late result is discarded.
	 */
	private RegThread regThread ;
	private WebServiceHelper webServiceHelper ;
	private ImageView iv_character ;//角色头像
	private TextView tv_character_name;//角色名
	private TextView tv_character_money;//角色金币
	private ImageButton btn_set;//设置
	private ImageButton btn_about;//关于
	private ImageButton btn_grade;//评分
	private ImageButton btn_mode_custom;//自由模式
	private ImageButton btn_mode_checkpoint;//挑战模式
	private ImageButton btn_mode_challenge;//压力模式

	/**
	 * The player's motto. Line breaks are stripped as they are typed and again before the text is
	 * saved in onPause.
	 */
	public EditText et_user_description;//玩家座右铭

	/**
	 * Children are added in a fixed order (challenge page, then checkpoint page, then grade page),
	 * so the PAGER constants double as child indexes.
	 */
	private ViewFlipper mFlipper = null;
	private GameCenteRightPagerCell_ChallengeMod challengeMod ;//挑战页面
	private GameCenteRightPagerCell_CheckpointMod checkpointMod ;//关卡页面
	private GameCenteRightPagerCell_Gradedescriptionmod gradedescriptionmod ;	//成绩鉴定页面

	/**
	 * Non-cancelable progress dialog for the configuration thread. It is closed by the
	 * FLAG_COMPLETE message, by databaseUpdate when no User table exists, or by onPause and
	 * onDestroy when they cancel the build.
	 */
	private Dialog configDialog ;
	/**
	 * initLeftPanel_data checks whether this thread is alive to decide between filling the left
	 * panel at once and waiting for FLAG_CONFIG_OVER.
	 */
	public Thread configThread ;
	private Random random = null;
	/**
	 * onCreate requires all three of these tables; if any one is missing it runs the configuration
	 * again.
	 */
	public static final String TABLE_GAMER = "gamer" ;
	public static final String TABLE_CHALLENGE = "gamedata_challenge" ;
	public static final String TABLE_CHECKPOINT = "gamedata_checkpoint" ;
	/**
	 * Result codes that a finished game returns. onActivityResult sends the two challenge codes to
	 * challengeMod.game_go_back and the two checkpoint codes to checkpointMod.game_go_back, and
	 * reloads the stock for both.
	 */
	public static final int BACK_CHECKPOINT_ONLINE = 0 ;//在线模式返回关卡界面
	public static final int BACK_CHECKPOINT_OFFLINE = 1;//离线模式返回关卡界面
	public static final int BACK_CHALLENGE_OFFLINE = 2;//离线模式返回压力界面
	public static final int BACK_CHALLENGE_ONLINE = 3;//在线模式返回压力界面
	/**
	 * These values are the what codes handled by RegHandler. The value -1 used for keyboard
	 * closing is not among them, so it falls through to the default branch.
	 */
	private final int FLAG_REG =  5 ;//在线验证标识
	private final int FLAG_CREATE = 0 ;//创建数据库
	private final int FLAG_COPY = 1 ;//复制数据
	private final int FLAG_COMPLETE = 2 ;//创建数据库成功标识
	private final int FLAG_CANCEL = 3 ;//关闭数据库
	private final int FLAG_CONFIG_OVER = 4 ;//初始化配置完成标识
	private TextView tv_dbconfig ;//显示初始化配置文字描述
	/**
	 * The "game4data" preference file. It holds the build flag, a coin fallback per user and
	 * category, the saved prop set, and older per-user keys that databaseUpdate moves into the
	 * gamer table.
	 */
	private SharedPreferences spf;//SharedPreferences句柄
	private SharedPreferences.Editor editor;
	/**
	 * Set by onPause or onDestroy while the configuration thread runs, or by databaseUpdate when
	 * no User table exists. While it is true, the migration transaction is rolled back and the
	 * build flag stays unset.
	 */
	private boolean configcancel = false ;//数据库配置是否被取消

	/**
	 * Up to 20 simultaneous streams. The purchase sound is loaded once in onCreate, and the pool
	 * is released in onDestroy.
	 */
	private SoundPool mPool = null;//负责游戏里的音效处理,如道具购买声音
	private int soundid_click;//商城购买声音

//************************************************************************************//
//***********************游戏商城相关变量************************************************//
//*************************************************************************************//
	public HashMap<String, String> stocks;

	 //商品信息
	 public final static String[][] propName =
	 {{"神圣祝福","得分Up","金币达人","完美连击" },{"幸运大礼包","死亡暴走","开局冲刺","复活" }};
	 /**
	  * propName, propPrice, propExplain and propPicture are parallel 2x4 tables: the same [i][j]
	  * gives the name, price, explanation and picture of one prop. Prices are decimal strings.
	  */
	 public final static String[][] propPrice =
	 {{"15","40","30","25"},{"50","35","35","50"}};
	 public final static String[][] propExplain =
	 {{"随机产生一种道具效果","表现分在原有基础分再加20%","金币在原有基础上再加20%","抵消5次的Miss"},
	 {"出现清屏/金币/重复/减速气球的机\n率均提升20%","死亡后持续15s的无敌冲刺","开局时持续15s无敌冲刺","死亡后,可继续接力1次"} };
	 public final static int[][] propPicture =
	 {{R.drawable.gamecenter_prop_shenshengzhufu,R.drawable.gamecenter_prop_defenplus20p,R.drawable.gamecenter_prop_jinbidaren,R.drawable.gamecenter_prop_wanmeilianji},
	 {R.drawable.gamecenter_prop_xingyundalibao,R.drawable.gamecenter_prop_siwangbaozou,R.drawable.gamecenter_prop_kaijuchognchi,R.drawable.gamecenter_prop_fuhuo}};
	 /**
	  * Outcomes of the random blessing prop, 18 entries. On the challenge page a purchase draws
	  * only indexes 0 to 12, the score, coin and miss entries; on other pages it draws from all
	  * 18.
	  */
	 public final static String[] ranProp={"得分加成5%","得分加成10%","得分加成15%","得分加成20%","得分加成25%","金币加成5%","金币加成10%","金币加成15%","金币加成20%","金币加成25%","抵消2次Miss","抵消3次Miss","抵消5次Miss","开局冲刺2s","开局冲刺3s","开局冲刺5s","死亡暴走","死亡后可再接力1次"};

	 public static GameCenterMain instance = null;
	 /**
	  * Shared by getImage for every digit copy. WorldBattleDialog resets it to identity before
	  * building its icons, so those copies keep their original size.
	  */
	 private Matrix matrix = null;
	 public static ArrayList<debateMusic> dms = null;//相对于宏观的歌曲信息
	public boolean etIsClick = false;
	private LinearLayout layout_user_description;//玩家
	private ScaleAnimation myScalAnim = null ;//动画效果
	private Typeface extendTypeface = null ;//自定义字体
	private String roleid ;//角色标识
	/**
	 * The index of the flipper child on screen. It starts at 2, the grade page, and each page
	 * button changes it only when switching to a different page.
	 */
	private int pageIndex ;//页面标识
	private final int PAGER_CHECKPOINT = 1;//关卡页面标识
	private final int PAGER_CHALLENGE = 0;//挑战页面标识
	private final int PAGER_EXTRA = 2;//成绩鉴定页面标识
	/**
	 * The resolution percentage truncated to an int. When it is 2, onCreate moves the top margin
	 * of linearLayout3 to 2*47 = 94.
	 */
	public int scale ;//分辨率比例
	public debateselectMusic ds;
	public ArrayList<Bitmap> bitmaplist = null;
	public ArrayList<String> nameStrings = null;
	public ArrayList<Integer> notamarks = null;
	public final String EDIT_TEXT_KEY = "debatename";
	/**
	 * Builds the screen in a fixed order: window flags, layout, shared helpers, the stock map,
	 * bitmaps, both panels, the optional database configuration, panel data, the registration
	 * thread and the background.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constant.getInstance(this);
		scale = (int) resolution_ratio.getInstance().Percentage;
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 // Android requires the title feature request to come before setContentView; after it the
		 // request throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.gamecenter_main);
		extendTypeface = Typeface.createFromAsset(
				this.getAssets(),
				"font/FZHZGBJW.TTF");
		this.matrix = new Matrix();
		mHandler = new RegHandler() ;
		webServiceHelper = new WebServiceHelper();
		spf= getSharedPreferences("game4data", MODE_PRIVATE);
		editor = spf.edit();
		random = new Random();
		this.mPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		soundid_click = mPool.load(this, R.raw.gamepurchase_shoping, 1);//有缓存

		// Set before the panels are built, because RegHandler reaches the activity through this
		// static field when it shows a toast.
		instance = this;
		roleid = PublicParameters.userlooks ;
		// Flag 0 selects the read path, which returns saved props or a fresh map of defaults.
		stocks = this.loadOrSaveStock(0);
		initImageview();

		this.initLeftPanel();
		this.initRightPanel();
		// After 450 ms this what value reaches RegHandler's default branch, which hides the soft
		// keyboard and the motto cursor.
		mHandler.sendEmptyMessageDelayed(-1, 450);

		// Configuration runs when the build flag is 0, which holds on first start and after any
		// run that was cancelled or failed. It also runs when any of the three tables is missing
		// despite the flag.
		if(spf.getInt("dbbuild2014728", 0) == 0){
			this.startConfig();
		}else{
			// The database is opened only for the three existence checks and is closed before any
			// configuration thread starts.
			SQLiteDatabase db = MyDataBaseAdapter.open();
			boolean bol1 = tableExist(TABLE_GAMER,db);
			boolean bol2 = tableExist(TABLE_CHALLENGE,db);
			boolean bol3 = tableExist(TABLE_CHECKPOINT,db);
			db.close();
			if(!bol1 || !bol2 || !bol3 ){
				this.startConfig();//开启初始化配置线程
			}
		}

		// The left panel is filled now only if no configuration thread is alive; otherwise
		// FLAG_CONFIG_OVER fills it later. The right pages load at once, and the configuration
		// thread sends them reload messages when it succeeds.
		this.initLeftPanel_data();
		this.initRightPanel_data();

		/**
		 * 根据分辨率修改摆放位置
		 * **/
		if(scale == 2){
			LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout3);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();//取控件当前的布局参数
			layoutParams.topMargin = scale*47;
			layout.setLayoutParams(layoutParams);
		}

		// The guard keeps a second registration check from starting while the field still holds a
		// thread.
		if(regThread==null){
			regThread = new RegThread();
			regThread.start();
		}
		RelativeLayout gamecenter_root_layout = (RelativeLayout) findViewById(R.id.gamecenter_root_layout);
		gamecenter_root_layout.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.gamecenter_bg));
	}

	/**
	 * 创建数据库初始化配置线程
	 * 线程执行完后，通过Handler对象更新文本进度框描述
	 */
	public void startConfig(){
		// The dialog and tv_dbconfig must exist before the thread starts, because the FLAG_CREATE,
		// FLAG_COPY and FLAG_COMPLETE handlers write to tv_dbconfig.
		configDialog = new Dialog(this, R.style.loadingdialogstyle);
		configDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = LayoutInflater.from(this).inflate(
				R.layout.gamecenter_loading_view2, null);
		tv_dbconfig = (TextView) mView.findViewById(R.id.textView1);
		configDialog.setContentView(mView);
		configDialog.setCancelable(false);
		configDialog.setCanceledOnTouchOutside(false);
		configDialog.show();
		System.out.println("dialog is showing!!!!");
		configThread = new Thread(){
			@Override
			public void run() {
				try {
					// The two-second wait comes before any database work, so the progress dialog
					// stays on screen at least that long.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				databaseUpdate();
				// A cancel from onPause or onDestroy leaves the build flag unset, so the next
				// onCreate starts the configuration again; the left panel is filled either way.
				mHandler.sendEmptyMessage(FLAG_CONFIG_OVER);
				// Only a run that was not cancelled sets the build flag here (FLAG_COMPLETE sets
				// it too) and tells the three right pages to reload, each with a message code from
				// that page's own class.
				if(!configcancel){
					editor.putInt("dbbuild2014728", 1);
					editor.commit();
					challengeMod.mHandler.sendEmptyMessage(GameCenteRightPagerCell_ChallengeMod.FLAG_CONFIG_OVER);
					checkpointMod.mHandler.sendEmptyMessage(-1);
					gradedescriptionmod.uHandler.sendEmptyMessage(4);
			}}
		};
		configThread.start();
	}

	/**
	 * Decodes a raw resource as RGB_565, two bytes per pixel with no alpha, with the purgeable and
	 * input-shareable options. The stream is closed in the finally block even when decoding
	 * throws.
	 */
	public Bitmap readBitmap(Context context, int resId) {

		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		opt.inInputShareable = true;

		opt.inPurgeable = true;

		InputStream is = context.getResources().openRawResource(resId);

		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static Bitmap bitmap = null;
	public static Bitmap bitmap2 = null;
	public static Bitmap bitmap2_1 = null;
	public static Bitmap bitmap2_2 = null;
	public static Bitmap bitmap3 = null;
	public static Bitmap bitmap4 = null;
	public static Bitmap bitmap4_1 = null;
	public static Bitmap bitmap4_2 = null;
	public static Bitmap bitmap5 = null;
	public static Bitmap bitmap5_1 = null;
	public static Bitmap bitmap5_2 = null;
	public static Bitmap bitmap6 = null;
	public static Bitmap bitmap6_1 = null;
	public static Bitmap bitmap6_2 = null;
	/**
	 * Fills the fourteen static bitmaps that other classes read through these fields. Each call
	 * replaces the previous references with freshly decoded images.
	 */
	public void initImageview() {
		bitmap = readBitmap(this,R.drawable.ic);
		bitmap2 = readBitmap(this,R.drawable.ic2);
		bitmap2_1 = readBitmap(this,R.drawable.ic2_1);
		bitmap2_2 = readBitmap(this,R.drawable.ic2_2);
		bitmap3 = readBitmap(this,R.drawable.zidan);
		bitmap4 = readBitmap(this,R.drawable.ic3);
		bitmap4_1 = readBitmap(this,R.drawable.ic3_1);
		bitmap4_2 = readBitmap(this,R.drawable.ic3_2);
		bitmap5 = readBitmap(this,R.drawable.ic4);
		bitmap5_1 = readBitmap(this,R.drawable.ic4_1);
		bitmap5_2 = readBitmap(this,R.drawable.ic4_2);
		bitmap6 = readBitmap(this,R.drawable.ic5);
		bitmap6_1 = readBitmap(this,R.drawable.ic5_1);
		bitmap6_2 = readBitmap(this,R.drawable.ic5_2);
	}






	/**
	 * When this is nonzero at onDestroy, WebLinkService is started with it as the "uid" extra.
	 */
	public static int uid = 0;//这是用户的标识号,root用 0 表示
	/**
	 * These static flags are written only by the OK button of the settings dialog.
	 */
	public static boolean bgmusic = true;
	public static boolean effectmusic = true;
	private Dialog dlg2;
	View view;
	TextView editText;
	CheckBox bgmusicCheckBox = null;
	CheckBox effectmusicCheckBox = null;

	private void toaboutView() {
		pageCut(debatemusicabout.class);
	}

	/**
	 * The dialog and its view are inflated once and reused. Each opening reloads the user name and
	 * sets both checkboxes from the static flags. OK copies the boxes back into those flags, and
	 * cancel closes the dialog without changing them; both listeners are set again on every
	 * opening.
	 */
	private void tooperate() {
		if (dlg2 == null) {
			dlg2 = new Dialog(this,R.style.MyDialogStyle);
			view = LayoutInflater.from(this).inflate(
					R.layout.debateoptions, null);
			dlg2.setContentView(view);
		}
		// 显示对话框
		dlg2.setCanceledOnTouchOutside(false);
		dlg2.show();


		editText = (TextView) view.findViewById(R.id.options_username_edittext);
		editText.setText(PublicParameters.username);

		// The first lookup checks the box, but the following if/else always overrides that with
		// the current flag.
		if(bgmusicCheckBox==null){
			bgmusicCheckBox=(CheckBox) view.findViewById(R.id.bgmusic);
			bgmusicCheckBox.setChecked(true);
		}
		if(bgmusic)
			bgmusicCheckBox.setChecked(true);
		else
			bgmusicCheckBox.setChecked(false);
		if(effectmusicCheckBox==null){
			effectmusicCheckBox=(CheckBox) view.findViewById(R.id.bgeffect);
			effectmusicCheckBox.setChecked(true);
		}
		if(effectmusic)
			effectmusicCheckBox.setChecked(true);
		else
			effectmusicCheckBox.setChecked(false);
		Button debateokButton=(Button) view.findViewById(R.id.debateook1);
		debateokButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bgmusicCheckBox.isChecked())
					bgmusic = true;
				else
					bgmusic = false;
				if(effectmusicCheckBox.isChecked())
					effectmusic = true;
				else
					effectmusic = false;
				dlg2.cancel();
			}
		});
		Button debatecanelButton=(Button) view.findViewById(R.id.debateocanel1);
		debatecanelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg2.cancel();
			}
		});
	}


	/**
	 * 页面跳转
	 */
	private void pageCut(Class<?> activity) {
		// Every screen starts with request code 0, so onActivityResult tells results apart only by
		// resultCode.
		Intent intent = new Intent();
		intent.setClass(this, activity);
		startActivityForResult(intent, 0);
	}

	/**
	 * 跳转到游戏
	 * */
	public void tochangemoshi(){
		// Sets the static game-mode state that the game screen reads, then starts ballMain for a
		// result. harHandler calls this for code 4.
		UIGame.isGameNote = true;
		PublicParameters.noteistrue = true;
		playballScreen.moshi =2;
		pageCut(ballMain.class);
	}

	/**
	 * Refreshes the left panel from the gamer row. It is called after configuration, from
	 * initLeftPanel_data, and after every returning activity, always on the main thread.
	 */
	private void initData(){
		/**
		 * 设置用户头像
		 */
		Pubicfunction.getRenWuHead(iv_character,Integer.parseInt(roleid));

		SQLiteDatabase db = MyDataBaseAdapter.open();
		tv_character_name.setText(PublicParameters.username);
		String[] column_1 = {"coin","manifesto"};
		// The gamer row is keyed by name and music_cate. With no row, the balance shows the coins
		// games saved to the preference (onPause writes them into the row) and the motto keeps its
		// current text.
		Cursor cursor = db.query(TABLE_GAMER,column_1,"name = ? and music_cate = ? ", new String[]{PublicParameters.username,PublicParameters.music_cate}, null, null, null);

		if(cursor.moveToFirst()){
			tv_character_money.setText(""+cursor.getInt(0));
			et_user_description.setText(cursor.getString(1));
		}else{
			// The fallback key has the form name_category_coin, the same key that
			// updateWealthAndStock writes.
			tv_character_money.setText(""+spf.getInt(PublicParameters.username+"_"+PublicParameters.music_cate+"_coin", 0));
		}
		cursor.close();
		if(db != null){
			db.close();
		}
		// The motto is hidden, and 450 ms later the scale animation plays on its layout. The
		// animation's end listener makes both visible again.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				et_user_description.setVisibility(View.INVISIBLE);
				layout_user_description.startAnimation(myScalAnim);
			}
		}, 450);
	}

	/**
	 * Breaks a string into lines of 6 and 8 characters plus the rest. For example, 20 characters
	 * become 6 + "\n" + 8 + "\n" + 6, 10 characters become 6 + "\n" + 4, and the empty string
	 * stays empty.
	 */
	public String splitText(String src){
		String des ;
		if(src.length()  > 14){
			des = src.substring(0, 6)+"\n"+src.substring(6, 14)+"\n"+src.substring(14,src.length());
		}else if(src.length() > 6){
			des = src.substring(0, 6)+"\n"+src.substring(6, src.length());
		}else if(src.length() > 0){
			des = src;
		}else{
			des = "";
		}
		return des;
	}
	public void initLeftPanel(){
		tv_character_name = (TextView) findViewById(R.id.tv_character_name);
		tv_character_money = (TextView) findViewById(R.id.tv_character_money);
		// The coin label's left compound drawable must be an AnimationDrawable, or this cast
		// throws.
		AnimationDrawable aDrawable = (AnimationDrawable) tv_character_money.getCompoundDrawables()[0];
		aDrawable.start();//动画
		iv_character = (ImageView) findViewById(R.id.iv_character);

		btn_set = (ImageButton) findViewById(R.id.btn_setting);
		btn_set.setOnClickListener(this);
		btn_about = (ImageButton) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(this);
		btn_grade = (ImageButton) findViewById(R.id.btn_grade);
		btn_grade.setOnClickListener(this);

		btn_mode_custom = (ImageButton) findViewById(R.id.btn_freemode);
		btn_mode_custom.setOnClickListener(this);
		btn_mode_checkpoint = (ImageButton) findViewById(R.id.btn_checkpointmode);
		btn_mode_checkpoint.setOnClickListener(this);
		btn_mode_challenge = (ImageButton) findViewById(R.id.btn_challengemode);
		btn_mode_challenge.setOnClickListener(this);

		// Grows from 10% to full size, pivoting on the view's left edge (x fraction 0) and bottom
		// (y fraction 1).
		myScalAnim = new ScaleAnimation(0.1f ,1.0f,0.1f,1.0f,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
		myScalAnim.setDuration(1200);//1.2秒
		myScalAnim.setFillAfter(true);//动画最后停留在结束位置
		myScalAnim.setInterpolator(new BounceInterpolator());//不断跳跃
		myScalAnim.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation arg0) {
				layout_user_description.setVisibility(View.VISIBLE);
				et_user_description.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			@Override
			public void onAnimationStart(Animation arg0) {}
		});

		// The layout and the edit text both start hidden and become visible only when the
		// animation ends.
		layout_user_description = (LinearLayout) findViewById(R.id.linearLayout4);
		layout_user_description.setVisibility(View.INVISIBLE);

		et_user_description = (EditText) findViewById(R.id.editText1);
		et_user_description.setVisibility(View.INVISIBLE);


		et_user_description.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
			// Deletes every newline. The scan runs from the end, so each deletion leaves the
			// indexes still to check unchanged; for example "ab\nc" becomes "abc".
			public void afterTextChanged(Editable s) {
				for(int i=s.length();i>0;i--){
					if(s.subSequence(i-1, i).toString().equals("\n")){
						s.replace(i-1,i, "");
					}
				}
			}
		});
		// The cursor appears on focus and is hidden again by closeKeyBoard.
		et_user_description.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus ){
					et_user_description.setCursorVisible(true);
				}
			}
		});
	}




	/**
	 * Inflates the three pages in flipper order and gives each page object its view and this
	 * activity. The grade page, index 2, is shown first.
	 */
	private void initRightPanel(){
		mFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		mFlipper.setInAnimation(this,R.anim.push_right_in);
		mFlipper.setOutAnimation(this,R.anim.push_left_out);
		View cellView = this.getLayoutInflater().inflate(R.layout.gamecenter_rightpanel_cell, null);
		challengeMod = new GameCenteRightPagerCell_ChallengeMod(cellView,this);
		mFlipper.addView(cellView);
		cellView = this.getLayoutInflater().inflate(R.layout.gamecenter_rightpanel_cell, null);
		checkpointMod = new GameCenteRightPagerCell_CheckpointMod(cellView,this);
		mFlipper.addView(cellView);
		cellView = this.getLayoutInflater().inflate(R.layout.gamecenter_rightpanel_cell_extra, null);
		gradedescriptionmod = new GameCenteRightPagerCell_Gradedescriptionmod(cellView,this);
		mFlipper.addView(cellView);
		pageIndex = 2;
		mFlipper.setDisplayedChild(pageIndex);
	}

	/**
	 * 请完成数据库加载后，调用该方法
	 */
	private void initRightPanel_data(){
		// Each page loads its own records.
		challengeMod.initGameRecordData();
		checkpointMod.initGameRecordData();
		gradedescriptionmod.initGradeData();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
	}

	/*
	 * 控制输入法的关闭
	 */
	public void closeKeyBoard(){
		// Hides the soft keyboard for the motto's window and hides its cursor; every button click
		// and the delayed -1 message reach here.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏键盘
		imm.hideSoftInputFromWindow(this.et_user_description.getWindowToken(), 0);;
		et_user_description.setCursorVisible(false);
	}

	/**
	 * Every click first queues the keyboard-closing message. The page buttons act only when
	 * switching to a different page; they swap button images (the _2 image marks the active one)
	 * and stop the grade page's loading. The grade button refreshes its list even when that page
	 * is already shown.
	 */
	@Override
	public void onClick(View v) {
		mHandler.sendEmptyMessage(-1);
		switch (v.getId()) {
		case R.id.btn_freemode:
			// A new selection dialog is built on each click, and the free-mode value 1 is set on
			// the surface view.
			ds=new debateselectMusic(this);
			ds.show();
			GameNoteSurfaceView.moshi=1;
			break;
		case R.id.btn_checkpointmode:
			if (pageIndex != PAGER_CHECKPOINT) {
				btn_mode_challenge.setBackgroundResource(R.drawable.gamecenter_challengemode_1);
				btn_mode_checkpoint.setBackgroundResource(R.drawable.gamecenter_checkpoint_2);
				pageIndex = PAGER_CHECKPOINT;
				mFlipper.setDisplayedChild(pageIndex);
				checkpointMod.loadingStore();//加载下载到本地的关卡数据
				gradedescriptionmod.interruptUpdate();
			}
			break;
		case R.id.btn_challengemode:
			if(pageIndex != PAGER_CHALLENGE){
				btn_mode_challenge.setBackgroundResource(R.drawable.gamecenter_challengemode_2);
				btn_mode_checkpoint.setBackgroundResource(R.drawable.gamecenter_checkpoint_1);
				pageIndex = PAGER_CHALLENGE;
				mFlipper.setDisplayedChild(pageIndex);
				challengeMod.loadingStore();//加载下载到本地的挑战数据
				gradedescriptionmod.interruptUpdate();
			}
			break;
		case R.id.btn_grade:
			if (pageIndex != PAGER_EXTRA) {
				pageIndex = PAGER_EXTRA;
				mFlipper.setDisplayedChild(pageIndex);
				btn_mode_challenge.setBackgroundResource(R.drawable.gamecenter_challengemode_1);
				btn_mode_checkpoint.setBackgroundResource(R.drawable.gamecenter_checkpoint_1);
				gradedescriptionmod.loadMyGameGrade();
			}
			gradedescriptionmod.mListView.autoReflesh();
			break;
		case R.id.btn_setting:
			tooperate();
			break;
		case R.id.btn_about:
			toaboutView();
			break;
		default:
			break;
		}
	}

	Dialog loadingDialog = null;
	/**
	 * At most one loading dialog at a time. dismissDialog clears the field, so the next call
	 * builds a fresh one.
	 */
	public void showDialog(){
		if(loadingDialog == null){
			loadingDialog = createDialogFactory.createDialog(this, "数据加载...");
			loadingDialog.show();
		}
	}

	public void dismissDialog(){
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Created on the main thread, so sendFlag can be called from worker threads. Codes 1 and 2
	 * show connection toasts, 3 opens the music chooser, and 4 enters the game through
	 * tochangemoshi; both 3 and 4 close the loading dialog.
	 */
	Handler harHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				giveToastTips("连接服务器成功");
				break;
			case 2:
				giveToastTips("无法连接服务器");
				break;
			case 3:
				Intent intent = new Intent(GameCenterMain.this, GameChooseMusicActivity.class);
				GameCenterMain.this.startActivityForResult(intent, 0);
				GameCenterMain.this.dismissDialog();
				break;
			case 4:
				GameNoteSurfaceView.moshi=2;
				tochangemoshi();
				GameCenterMain.this.dismissDialog();
				break;
			default:
				break;
			}
		}
	};
	public void sendFlag(int values) {
		Message msg = new Message();
		msg.what = values;
		harHandler.sendMessage(msg);
	}
	/**
	 * Proceeds only when FloorData1/qupu1 under external storage is a directory with at least one
	 * entry. It then shows the loading dialog and posts code 3 from a short thread; otherwise it
	 * shows a toast naming the missing file or folder.
	 */
	public void GetMidiChooseWindow(){
		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/FloorData1" + "/" + "qupu1");
		if (f.isDirectory()) {
			File[] files = f.listFiles();
		if (files != null && files.length!=0){
				showDialog();
				new Thread(new Runnable() {
					public void run() {
						sendFlag(3);
					}
				}).start();
			}else {
				Toast.makeText(this,"在SD卡中未找到相关文件!",Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this,"在SD卡中未找到相关文件夹!",Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 给与提示
	 * @param str 提示信息文字
	 */
	private Toast toast = null ;
	/**
	 * A single Toast is reused, so rapid calls replace its text instead of queuing new toasts.
	 */
	public void giveToastTips(String str){
		if(toast==null){
			toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		}else{
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * 获取图片
	 * @param num 数值
	 * @return 关联图片
	 */
	public Bitmap getBitmap(int num){
		// Maps 0 to 8 to their digit images; any other value, including negatives and values above
		// 9, gets the 9 image.
		Bitmap bitmap ;
		if(num == 0) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_0);
		else if(num  == 1) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_1);
		else if(num  == 2) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_2);
		else if(num  == 3) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_3);
		else if(num  == 4) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_4);
		else if(num  == 5) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_5);
		else if(num  == 6) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_6);
		else if(num  == 7) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_7);
		else if(num  == 8) bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_8);
		else bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gamecenter_num_9);
		return bitmap;
	}
	 /**
	  * Type 0 with a value of 1 to 3 returns the rank badge; values 1 to 9 otherwise return a
	  * digit copied through matrix. Values below 100 that are not 1 to 9, including 0, are drawn
	  * as two digits side by side, and 100 to 999 as three; 1000 and above return the first rank
	  * badge. For example, 150 becomes the digits 1, 5 and 0 on a canvas three digit-widths wide.
	  */
	 public Bitmap getImage(int num, int type) {
	Bitmap bitmap;
	Bitmap bitmap2;
	if (num == 1) {
		 if(type==0){
		 bitmap = BitmapFactory.decodeResource(getResources(),
		 R.drawable.gamecenter_rank_1) ;
		 }else{
			 bitmap2 = BitmapFactory.decodeResource(getResources(),
					 R.drawable.gamecenter_num_1);
				 bitmap = Bitmap.createBitmap(bitmap2, 0, 0,
						 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
		 }
	 }else if (num == 2) {
	 if(type==0){
		 bitmap = BitmapFactory.decodeResource(getResources(),
				 R.drawable.gamecenter_rank_2);
	 }else{
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_2);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 }
	 }else if (num == 3) {
	 if(type==0){
	 bitmap = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_rank_3);
	 }else{
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_3);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 }
	 }else if (num == 4) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_4);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 }else if (num == 5) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_5);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 }else if (num == 6) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_6);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 }else if (num == 7) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_7);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 }else if (num == 8) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_8);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 }else if (num == 9) {
	 bitmap2 = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_num_9);
	 bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(),
	 bitmap2.getHeight(), matrix, true);
	 } else if (num < 100) {
	 Bitmap bmp[] = new Bitmap[2];
	 bitmap2 = getBitmap(num / 10);
	 bmp[0] = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 bitmap2 = getBitmap(num % 10);
	 bmp[1] = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 bitmap = Bitmap
	 .createBitmap(bmp[0].getWidth() * bmp.length,
	 bmp[0].getHeight(),
	 android.graphics.Bitmap.Config.ARGB_8888);
	 Canvas canvas = new Canvas(bitmap);
	 for (int i = 0; i < bmp.length; i++) {
	 canvas.drawBitmap(bmp[i], bmp[i].getWidth() * i, 0, null);
	 }
	 }else if (num < 1000) {
	 Bitmap bmp[] = new Bitmap[3];
	 bitmap2 = getBitmap(num / 100);
	 bmp[0] = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 bitmap2 = getBitmap(num % 100 / 10);
	 bmp[1] = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 bitmap2 = getBitmap(num % 100 % 10);
	 bmp[2] = Bitmap.createBitmap(bitmap2, 0, 0,
	 bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
	 bitmap = Bitmap
	 .createBitmap(bmp[0].getWidth() * bmp.length,bmp[0].getHeight(),
	 android.graphics.Bitmap.Config.ARGB_8888);
	 Canvas canvas = new Canvas(bitmap);
	 for (int i = 0; i < bmp.length; i++) {
	 canvas.drawBitmap(bmp[i], bmp[i].getWidth() * i, 0, null);
	 }
	 } else {
	 bitmap = BitmapFactory.decodeResource(getResources(),
	 R.drawable.gamecenter_rank_1);
	 }
	 return bitmap;
	   }

	 /**
	   * @return 角色对应的头像资源, 未知角色返回0
	   *
	   */
	  public int setuserImage(int roleid){
		  // Role ids 380 to 385 map to the six girl avatars and 500 to 505 to the six boy avatars.
		  int resid=0;
		  switch (roleid) {
		case 380:
			resid = R.drawable.gril_1;
			break;
		case 381:
			resid = R.drawable.gril_2;
			break;
		case 382:
			resid = R.drawable.gril_3;
			break;
		case 383:
			resid = R.drawable.gril_4;
			break;
		case 384:
			resid = R.drawable.gril_5;
			break;
		case 385:
			resid = R.drawable.gril_6;
			break;
		case 500:
			resid = R.drawable.boy_1;
			break;
		case 501:
			resid = R.drawable.boy_2;
			break;
		case 502:
			resid = R.drawable.boy_3;
			break;
		case 503:
			resid = R.drawable.boy_4;
			break;
		case 504:
			resid = R.drawable.boy_5;
			break;
		case 505:
			resid = R.drawable.boy_6;
			break;

		default:
			break;
		}
		  return resid;
	  }

	/**
	 * True only when an active network exists and reports itself available.
	 */
	public Boolean netWorkConnect(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 配置数据库，如果不存在则创建
	 */
	public void databaseUpdate(){
		// Runs on the configuration thread. First it creates any missing tables from the asset
		// script, outside any transaction, so those tables persist even if later steps roll back.
		// Then, in one transaction, it moves old score rows and User rows into the new tables. It
		// commits only when a User table exists and no cancel has been raised.
		String sql;
		SQLiteDatabase dbase = MyDataBaseAdapter.open();

		InputStreamReader isr = null;
		BufferedReader br = null;
		String path = "dbbuild2014728.txt";
		try {
			isr = new InputStreamReader(getResources().getAssets().open(path), "UTF-8");
			br = new BufferedReader(isr);
			String line ;
			mHandler.sendEmptyMessage(FLAG_CREATE);
			while( (line = br.readLine()) != null){
				// Lines of length 0 or 1 are skipped; every other line must have the form
				// tableName#createStatement.
				if((line.length() == 0) || (line.length() == 1) ) continue;
				// Only the second piece is executed, so a create statement must not contain '#'.
				String[] cell = line.split("#");
				if(!tableExist(cell[0],dbase)){
					dbase.execSQL(cell[1]);
				}
			}
		} catch (IOException e) {
			// A missing or unreadable script is only logged, and the migration phase still runs.
			System.out.println("dbbuild2014728数据库配置文件不存在");
		}finally{
			try {
				if(br != null) br.close();
				if(isr != null) isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Cursor cursor = null;
		dbase.beginTransaction();
		try{
			mHandler.sendEmptyMessage(FLAG_COPY);
		// Old score rows are copied oldest first into the challenge table, and every challenge row
		// gets gameresult 0. The old table is dropped even when it was empty.
		if(tableExist("gamedata",dbase)){
			cursor = dbase.rawQuery("select count(*) from gamedata", null);
			if(cursor.moveToFirst())
				if( cursor.getInt(0) >0){
					sql = "insert into "+TABLE_CHALLENGE+"(myname,longdate,stringdate,week_of_month,myscore,encrypt,music_cate) "+
							"select username,time,time_show,week_of_month,score,encrypt,music_cate from gamedata "+
							"order by time asc;";
					dbase.execSQL(sql);
					dbase.execSQL("update "+TABLE_CHALLENGE+" set gameresult = 0 ");
				}
			dbase.execSQL("drop table gamedata");
			cursor.close();
		}
		if(tableExist("User",dbase)){//若存在
			  String[] column_1 = {"Username","user_cate"};
				cursor = dbase.query("User", column_1, null, null, null, null, null);
				ArrayList<ContentValues> list = null ;
				if(cursor.moveToFirst()){
					list =  new ArrayList<ContentValues>();
					do{
						ContentValues cv = new ContentValues();
						// Per-user preference keys have the form name_category; for example score
						// keys end in "_challenge_his_score". A value of -1 means the key is
						// absent, so that column is left unset.
						String key = cursor.getString(0)+"_"+cursor.getInt(1);
						cv.put("name", cursor.getString(0));
						cv.put("music_cate",cursor.getInt(1));
						int data = spf.getInt(key+"_challenge_his_score", -1);
						if(data != -1){
							cv.put("highestscore_challenge", data);
							// These removals are only staged in the editor; they reach storage
							// only through the commit below, on a run that is not cancelled.
							editor.remove(key+"_score");//挑战模式标识
							editor.remove(key+"_challenge_his_score");//最高挑战成绩
						}
						data = spf.getInt(key+"_coin", -1);//用户金币
						if(data != -1){
							cv.put("coin", data);
							editor.remove(key+"_coin");//用户金币
						}
						cv.put("manifesto", spf.getString(key+"_description", ""));
						list.add(cv);
					}while(cursor.moveToNext());
				}
				cursor.close();

				if(list != null){
					for(int i=0; i<list.size(); i++){
						// Skipping rows that already exist for the same name and category keeps a
						// repeated run from adding duplicate gamer rows.
						if(!rowExist(TABLE_GAMER, list.get(i), dbase)){
							dbase.insert(TABLE_GAMER, null, list.get(i));
						}
					}
				}
			 // The preference removals and the database changes are committed together. When
			 // cancelled, neither is committed, so the old keys stay available for the next run.
			 if(configcancel==false){
				 editor.commit();
				dbase.setTransactionSuccessful();
				mHandler.sendEmptyMessage(FLAG_COMPLETE);
				System.out.println("正确提交");
			 }
		}else{
			 System.out.println("User表不存在，用户信息无法获取");
			 // Without a User table nothing can be migrated. The run is marked cancelled, so the
			 // build flag stays unset, and the dialog is closed on the UI thread.
			 configcancel = true ;
			 mHandler.post(new Runnable(){
				 @Override
				 public void run() {
					 if(configDialog != null && configDialog.isShowing()) configDialog.dismiss();
				 }
			 });
		}
		}finally {
			// Without setTransactionSuccessful this rolls back the row copies, inserts and drop.
			dbase.endTransaction();//无论是否提交，都要执行
			if(cursor != null) cursor.close();
			if(dbase != null) dbase.close();
		}
	}
	/**
	 * 检查某表是否存在
	 * @param tableName 表名
	 * @return
	 */
	public boolean tableExist(String tableName , SQLiteDatabase db){
		// Counts the sqlite_master entries of type table with the trimmed name, and returns true
		// only for a count above zero.
		boolean bol = false ;
		int count = -1;
		String sql = "select count(*) as c from Sqlite_master  where type ='table' and name = ? ";
		Cursor cursor =db.rawQuery(sql, new String[]{tableName.trim()});  //func params:sql , selectionArgs
		if(cursor.moveToNext()){
			count = cursor.getInt(0);
			if(count > 0){
				bol = true ;
			}
		}
		cursor.close();
		return bol;
	}
	/**
	 * 查询数据是否存在，如存在，则不需要插入
	 */
	public boolean rowExist(String table ,ContentValues cv, SQLiteDatabase db) {
		// cv must hold "name" and "music_cate". Any row matching both counts as existing.
		boolean result = false;
		Cursor cur = db.query(table, new String[] { "_id" }, "name = ? and music_cate = ? ", new String[] { cv.get("name").toString(),cv.get("music_cate").toString() }, null, null, null);
		if (cur.moveToFirst()) {
			result = true;
		}
		cur.close();
		return result;
	}

	/*
	 * 用于双向存取用户道具信息,当flag为0时,从存储区域读取出用户道具信息,不为0时,则将stock信息保存到用户信息存储区域中
	 */
	@SuppressWarnings("unchecked")
	 public HashMap<String, String> loadOrSaveStock(int flag){
	 	// Flag 0 reads and returns the stock map; any other flag writes stocks and returns null.
	 	// Entries are stored as a string set of "key#value" items under name_category_props. For
	 	// example, "得分Up#3" reads back as key 得分Up with value "3".
	 	String strkey = PublicParameters.username+"_"+PublicParameters.music_cate;

		if(flag != 0){//存储
			Set<String> myset = new HashSet<>();
			for(int i=0; i<propName.length;i++){
				for(int j=0; j<propName[i].length;j++){
					String save = "";
					// The blessing prop is saved as two entries, one per page prefix; every other
					// prop is saved as one entry under its plain name.
					if("神圣祝福".equals(propName[i][j])){
						save = "checkpoint"+propName[i][j]+"#"+stocks.get(("checkpoint"+propName[i][j].toString()));
						myset.add(save);
						save = "challenge"+propName[i][j]+"#"+stocks.get(("challenge"+propName[i][j].toString()));
						myset.add(save);
					}else{
						save = propName[i][j]+"#"+stocks.get(propName[i][j]);
						myset.add(save);
					}
				}
			}
			editor.putStringSet(strkey+"_props", myset);
			editor.commit();
			return null ;
		}
	 	HashMap<String, String> map = new HashMap<>();
	 	Set<String> myset = spf.getStringSet(strkey+"_props", null);
	 	if(myset != null){
	 		for(String s:myset){
	 			String[] prop = s.split("#");
	 			map.put(prop[0], prop[1]);
	 		}
	 		return map ;
	 	}

	// With no saved set, the defaults are count "0" for every plain prop and "-1" for both
	// prefixed blessing entries.
	for (int i = 0; i < propName.length; i++) {
	for (int j = 0; j < propName[i].length; j++) {
		if(!propName[i][j].equals("神圣祝福"))
			map.put(propName[i][j], "0");
		else{
			map.put("challenge"+propName[i][j], "-1");
			map.put("checkpoint"+propName[i][j], "-1");
		}
	}
	}
	return map;
	 }

	//更新金币和道具信息
	public void updateWealthAndStock(HashMap<String, Object> map){
	 	// Reads the balance from the coin label. The caller's map must hold "name" and "price",
	 	// plus "count" for counted props. For example, a balance of 100 and a price of 40 leave
	 	// 60, and a count of "2" becomes "3". The coin preference is only staged here and is
	 	// written by the next commit, such as the one in loadOrSaveStock.
	 	String strkey = PublicParameters.username+"_"+PublicParameters.music_cate;//关键字

	//********************************************* 更新金币数 **********************************************************//
		int curmoney = Integer.parseInt(tv_character_money.getText().toString());
		String name = map.get("name").toString();
		int price = Integer.parseInt(map.get("price").toString());
		if((curmoney - price)>=0)			//需要判断金币是否足够
		{
			this.mPool.play(this.soundid_click, 1, 1, 0, 0, 1);//点击成功购买道具,则播放音效
			giveToastTips("购买成功");
			tv_character_money.setText(""+(curmoney - price));
			editor.putInt(strkey+"_coin", curmoney - price);
			if(map.get("count") != null){//普通道具,购买后记载次数
				int value = Integer.parseInt(map.get("count").toString());
				map.put("count", ""+(++value));
				stocks.put(name, ""+value);
			}else{						//随机类道具
				 int value;
				 // The challenge page draws 0 to 12 and other pages draw 0 to 17. The stock entry
				 // and the purchase animation are updated only on the challenge or checkpoint
				 // page; on other pages only the caller's map receives "ran".
				 if(pageIndex == PAGER_CHALLENGE)	value = random.nextInt(13);
				 else 	value = random.nextInt(ranProp.length);
						map.put("ran", ""+value);
				if(pageIndex == PAGER_CHALLENGE){stocks.put(("challenge"+name), ""+value);challengeMod.purchaseAnim(value);}
				else if(pageIndex == PAGER_CHECKPOINT){stocks.put(("checkpoint"+name), ""+value);checkpointMod.purchaseAnim(value);}
			}
			if(challengeMod.storeAdapter != null) challengeMod.storeAdapter.notifyDataSetChanged();//跟新显示信息
			if(checkpointMod.storeAdapter != null)checkpointMod.storeAdapter.notifyDataSetChanged();//跟新显示信息
		}else{
			giveToastTips("购买失败,金币数不足");
		}
	}

	/**
	 * Online entry dialog with two choice rows. Each str row gives two numbers for the icons and
	 * the entry fee, which is also the button's text and tag. type 0 selects the challenger path
	 * and type 1 the adventurer path.
	 */
	public class WorldBattleDialog extends AlertDialog implements View.OnClickListener{
		private LinearLayout wb_LinearLayout ;//线性布局
		private String[][] str = {{"70","5","20"},{"150","20","70"}};//用于动态生成图标和基础金币数
		private int type ;//在线模式
		private int coins ;
		public WorldBattleDialog(Context context,int type) {
			super(context);
			this.type = type ;
		}
		public void setType(int type){
			this.type = type ;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View mView =  getLayoutInflater().inflate(R.layout.game_center_worldbattle_dialog, null);
			this.setContentView(mView);
			this.setCanceledOnTouchOutside(true);
			this.setCancelable(true);
			initComponment(mView);
		}

		public void initComponment(View view){
			wb_LinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
			for(int i=0; i<str.length; i++){
				View cellView = getLayoutInflater().inflate(R.layout.gamecenter_battlechoice_cell, null);
				ImageView iv1 = (ImageView) cellView.findViewById(R.id.imageView_tip1);
				ImageView iv2 = (ImageView) cellView.findViewById(R.id.imageView_tip2);
				Button btn = (Button) cellView.findViewById(R.id.gbc_button);
				LinearLayout cell_LinearLayout = (LinearLayout) cellView.findViewById(R.id.gbc_root_layout);

				// Resets the shared matrix to identity so both icon copies keep their original
				// size.
				matrix.reset();
				iv1.setImageBitmap(getImage(Integer.parseInt(str[i][0]), 1));
				iv2.setImageBitmap(getImage(Integer.parseInt(str[i][1]), 1));
				btn.setOnClickListener(this);
				btn.setTypeface(extendTypeface);
				btn.setText(str[i][2]);
				btn.setTag(str[i][2]);
				wb_LinearLayout.addView(cellView);
				LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) cell_LinearLayout.getLayoutParams();
				// Margins scale with the global x and y ratios.
				lp.leftMargin = Constant.ratio_x*20;
				lp.topMargin = Constant.ratio_y*150;
				cell_LinearLayout.setLayoutParams(lp);
			}
		}

		/**
		 * Closes this dialog and shows the loading dialog, then logs in through the web service on
		 * a new thread and fetches the pattern for the type. On failure it posts code 2 and closes
		 * the loading dialog. On success it shows the remaining coins, sets the static game state,
		 * and posts code 4 for type 0 or code 3 for type 1.
		 */
		public void entryGame(final int deductcoin,final int type){
			dismiss();
			GameCenterMain.this.showDialog();
			new Thread(new Runnable(){
				@Override
				public void run() {
					boolean isconn = false;
					CPT_users cpt_users = WebServiceLink.cpt_CompetitorLogin(PublicParameters.mac,PublicParameters.userid, PublicParameters.userlooks);
					CPT_AdventurerPattern adventurerPattern=null;
					CPT_ChallengerPattern challengerPattern=null;
					if(cpt_users != null){
						if(type == 0){
							challengerPattern=WebServiceLink.cpt_GetSingleChallengerPattern(cpt_users.get_uid());
							if(challengerPattern!=null){
								isconn = true;
							}
						}else if(type == 1){
							adventurerPattern=WebServiceLink.cpt_GetSingleAdventurerPattern(cpt_users.get_uid());
							if(adventurerPattern!=null){
								isconn = true;
							}
						}
					}
					if(!isconn){
						GameCenterMain.this.sendFlag(2);
						GameCenterMain.this.dismissDialog();
					}else{
						GameCenterMain.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Only the label changes here; onPause later writes the label's
								// value into the gamer row.
								tv_character_money.setText(""+coins);
							}
						});
						GameCenterMain.this.sendFlag(1);
						if(type==0){
							StaticData.gameType=0;
							StaticData.isPKModel=true;
							AssetManagerData.isPKModel=false;
							AssetManagerData.entranceFeePK = deductcoin ;
							AssetManagerData.cRankId=challengerPattern.get_rkid();
							GameCenterMain.this.sendFlag(4);
						}else if(type==1){
							StaticData.gameType=1;
							StaticData.isPKModel=false;
							AssetManagerData.isPKModel=true;
							AssetManagerData.entranceFeePK = deductcoin ;
							AssetManagerData.aRankId=adventurerPattern.get_rkid();
							GameCenterMain.this.sendFlag(3);
						}
					}
				}
			}).start();
		}

		/**
		 * The fee comes from the button tag. For example, a balance of 100 and a fee of 70 leave
		 * coins at 30 before entryGame starts; a fee above the balance only shows a toast.
		 */
		@Override
		public void onClick(View v) {
			System.out.println("type:"+this.type);
			int deductcoin = Integer.parseInt(v.getTag().toString());
			int totalcoin = Integer.parseInt(tv_character_money.getText().toString());
			if(totalcoin - deductcoin <0){
				GameCenterMain.this.giveToastTips("金币余额不足!!!");
			}else{
				coins = totalcoin-deductcoin;
				entryGame(deductcoin,this.type);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.initData();//更新数据
		switch (resultCode) {
		case BACK_CHALLENGE_OFFLINE:
		case BACK_CHALLENGE_ONLINE:
		// The map is cleared and then replaced with a fresh read of the saved set.
		if(stocks != null) stocks.clear();
			stocks = loadOrSaveStock(0);
			GameCenterMain.this.challengeMod.game_go_back();
			break;
		case BACK_CHECKPOINT_OFFLINE:
		case BACK_CHECKPOINT_ONLINE:
		if(stocks != null) stocks.clear();
			stocks = loadOrSaveStock(0);
			GameCenterMain.this.checkpointMod.game_go_back();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The click listener is set again on each resume and shows the cursor on tap.
		this.et_user_description.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				et_user_description.setCursorVisible(true);
			}
		});
	}
	public void initLeftPanel_data(){
		// Filled at once when no configuration thread is alive; otherwise FLAG_CONFIG_OVER fills
		// it when the thread ends.
		if(configThread == null || !configThread.isAlive() ){
			this.initData();
		}
	}
	/**
	 * Saves the balance and motto to the gamer row, saves the prop set, and stops the grade page's
	 * loading. It cancels a running configuration and stops the registration thread, so nothing
	 * from them lands after the pause.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		SQLiteDatabase db = MyDataBaseAdapter.open();
		String ex = null ;
		if(tableExist(TABLE_GAMER,db)){
			ContentValues values = new ContentValues();
			ex = this.tv_character_money.getText().toString();
			// The text "null", and the empty text shown until the first visit's table build is
			// done, are skipped so the coin column keeps its value.
			if(!"null".equals(ex) && !"".equals(ex)) values.put("coin", (Integer.parseInt(ex)));//金币
			ex = this.et_user_description.getEditableText().toString();
			if(ex != null){
				// Strips every carriage return and line feed before storing the motto.
				ex = ex.replaceAll("\r|\n", "");
				values.put("manifesto", ex);//宣言
			}
			// Only updates an existing row for this name and category; when none matches, r is 0
			// and nothing is stored.
			long r = db.update(TABLE_GAMER, values, "name = ? and music_cate = ?",new String[]{PublicParameters.username,PublicParameters.music_cate});
			if(1 != r){
				System.out.println("用户数据保存失败");
			}
		}else{
			System.out.println("gamer表不存在");
		}
		db.close();

		loadOrSaveStock(1);//存储道具购买信息
		gradedescriptionmod.interruptUpdate();//中断数据加载线程


		if(configThread !=null &&  configThread.isAlive()){
			// The thread keeps running, but with this flag set it commits nothing and leaves the
			// build flag unset.
			configcancel = true ;
			configDialog.dismiss();
		}
		if(regThread!=null&&regThread.isAlive()){
			regThread.over=true;
			regThread=null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(configThread !=null &&  configThread.isAlive()){
			configcancel = true ;
			configDialog.dismiss();
		}
		if(regThread!=null&&regThread.isAlive()){
			regThread.over=true;
			regThread=null;
		}
		challengeMod.saveConfig();
		challengeMod.destory();
		checkpointMod.saveConfig();
		checkpointMod.destory();
		gradedescriptionmod.saveConfig();
		gradedescriptionmod.destory();
		gradedescriptionmod.interruptUpdate();//中断数据加载线程
		if(mPool != null){
			mPool.release();
			mPool = null;
		}
		System.out.println("uid:"+uid);
		if(uid!=0){
			System.out.println("开始解锁");
			Intent intent = new Intent(this, WebLinkService.class);
			intent.putExtra("uid", uid);
			startService(intent);
			System.out.println("解锁用户成功!");
		}
		System.out.println("cj任务结束");
		instance = null;
	}

	/**
	 * Checks the network, reads the MAC address, and looks up registration for it; an account
	 * value of "0" counts as failure. The result message is sent only if over was not raised, and
	 * only "notnetwork" leads to a toast.
	 */
	class RegThread extends Thread{
		public boolean over=false;
		@Override
		public void run() {
			try{
				Message msg;
				Pubicfunction pubicfunction=new  Pubicfunction ();
				if(pubicfunction.netWorkConnect(GameCenterMain.this)){
					PublicParameters.mac=new  Pubicfunction ().getMac_Liunx(GameCenterMain.this);
					PublicParameters.zhanghao=webServiceHelper.is_not_registered(PublicParameters.mac);
					if(!PublicParameters.zhanghao.equals("0"))
					{
						msg= mHandler.obtainMessage(FLAG_REG,"success");
					}else{
						msg= mHandler.obtainMessage(FLAG_REG,"failure");
					}
				}else{
					msg= mHandler.obtainMessage(FLAG_REG,"notnetwork");
				}
				if(!over){
					System.out.println("验证注册线程正常结束");
					mHandler.sendMessage(msg);
				}else{
					System.out.println("验证注册线程已经关闭了");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Updates the progress text for the create and copy phases. On completion it also sets the
	 * build flag and closes the dialog. FLAG_CONFIG_OVER fills the left panel, and any unlisted
	 * code, such as -1, closes the keyboard.
	 */
	class RegHandler extends Handler{
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLAG_CREATE:
				tv_dbconfig.setText("初始化配置...");
				break;
			case FLAG_COPY:
				tv_dbconfig.setText("拷贝数据中...");
				break;
			case FLAG_COMPLETE:
				tv_dbconfig.setText("配置完成!");
				editor.putInt("dbbuild2014728", 1);
				editor.commit();
				if(configDialog != null){
					if(configDialog.isShowing()){
						configDialog.dismiss();
				    }
				}
				break;
			case FLAG_CONFIG_OVER:
				initData();//更新左面板数据
				break;
			case FLAG_REG:
				String str=(String) msg.obj;
				if(str.equals("notnetwork")){
					instance.giveToastTips("当前连接无效网络！");
				}
				break;
			default:
				closeKeyBoard();
				break;
			}
		}

	}

}
