/*
 * Process-wide mutable state held in public static fields: login data, server URLs, storage paths,
 * game, exam and metronome settings, and shared lists and maps. Every field is initialized once
 * when the class is first loaded, so each path built from
 * Environment.getExternalStorageDirectory() reflects the storage root at that moment. The class
 * has no methods; other code reads and writes these fields directly, and a value stays until code
 * overwrites it or the process ends.
 */
package xx.fjnuit.Global;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;

// 该类为程序常用的全局变量的实例化
public class PublicParameters
{

	public static int uploadUser = 0;// 第一次

	// 数据库相关
	public static final String DBNAME = "musicbook_backup";
	/**
	 * A compile-time constant like DBNAME, so its value is inlined into the classes that use it,
	 * which must be recompiled after a change.
	 */
	public static final int DATABASE_VERSION = 1;

	/**
	 * Empty strings rather than null, so string methods on the login fields work before anything
	 * is assigned.
	 */
	public static String loginName = "";// 登陆名
	public static String loginPassword = "";// 登陆密码

	/**
	 * WEBURL and weiboname have no initializer and start as null, unlike most string fields here,
	 * so they must be assigned before any method is called on them.
	 */
	public static String WEBURL;
	public static String weiboname;

	public static int diy_exam_count = -1; // 是否有自己定义的
	public static int listviewadater;

	public static int diy_exam = 0; // 自定义考试
	public static int moshi = 0; // 弹奏音乐 * 和控制游戏模式 * 简单 困难 世界名曲
	public static int speed = 60;
	public static int speed2 = 60;

	public static int tag2 = 0;// 回放琴

	public static int t1 = 0;// 回放琴
	public static int getpicture;
	public static boolean flag = false;
	// 声明一个LESSON
	public static int tag = 0;// lesson与fragment3/fragment4连接

	// 更新
	public static String page = "0";
	public static boolean isOpenPopWindow = false;
	public static boolean button_enble = true;
	/**
	 * Boxed Boolean rather than boolean; reading it in a condition unboxes it, so assigning null
	 * would throw NullPointerException there, and the same holds for resuBoolean, updateBoolean2
	 * and updatepdf.
	 */
	public static Boolean apk_date = true;

	// 指纹
	public static String FileDir = "sdcard/FloorData1/serialnumber/";
	/**
	 * Ends with a slash, so appending VERSIONS_pathName gives DataVersion/UpdateDataVersion.txt
	 * with one separator.
	 */
	public static String VERSIONS_path = "DataVersion/";
	public static String VERSIONS_pathName = "UpdateDataVersion.txt";
	public static String NEWFile = "serial.org";

	// 下载
	public static String MACLoadUrl = "http://www.piano-app.example/AndroidPadInfo/";
	public static int button = 0;
	public static String authorname = "";
	public static String elec = "/ElecUpdateData.org";
	public static String piano = "/PianoUpdateData.org";
	public static String elecserverLoadUrl = "http://www.piano-app.example/app/LatestVersion/";
	public static String pianoserverLoadUrl = "http://www.piano-app.example/app/LatestVersion/";
	public static String benfeiUrl = "http://www.piano-app.example/app/UploadUserInfo/";
	public static String pdfPictrueLoadURL = "http://www.piano-app.example/app/LatestVersion/updatePDF/";
	public static String elecupdateDateDirectory = "eleUpdateData/";

	public static String pianoupdateDateDirectory = "PianoUpdataData/";
	/**
	 * Evaluated at class load, so a storage root R yields R/config.txt; a root that changes later
	 * is not picked up.
	 */
	public static String configSdcardPath = Environment.getExternalStorageDirectory().getPath() + "/config.txt";
	public static String unzipchildString = "FloorData.zip";// 解压
	/**
	 * unzipSdcardString and unzipSdcardString1 evaluate to the same path; OldunzipSdcardString
	 * differs only by lacking the trailing 1.
	 */
	public static String unzipSdcardString = Environment.getExternalStorageDirectory().getPath() + "/FloorData1";// 解压
	public static String OldunzipSdcardString = Environment.getExternalStorageDirectory().getPath() + "/FloorData";// 解压
	public static String unzipSdcardString1 = Environment.getExternalStorageDirectory().getPath() + "/FloorData1";// 解压
	public static String configLoadUrl = "config.txt";
	/**
	 * Fixed at 100 slots, all null until filled; an index of 100 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] configValueStrings = new String[100];

	// 升级时将旧的数据库和音乐文件复制到新的文件夹里面
	public static String pianoDatabaseDir1 = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/database/piano1";
	/**
	 * The directories ending in 1 (database/piano1, music1) sit beside the unsuffixed ones further
	 * down (database/piano, music), so the two sets never share a folder.
	 */
	public static String eleDatabasepianoDir1 = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/database/e-piano1";
	public static String pianoMusicDir1 = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/music1/piano";
	public static String eleMusicDir1 = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/music1/e-piano";

	// 电子琴钢琴更新数据库和音乐文件
	public static String pianoDatabaseDir = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/database/piano";
	public static String eleDatabasepianoDir = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/database/e-piano";
	public static String pianoMusicDir = Environment.getExternalStorageDirectory().getPath()
			+ "/FloorData1/music/piano";
	public static String eleMusicDir = Environment.getExternalStorageDirectory().getPath() + "/FloorData1/music/e-piano";

	public static String elecupdateApkDirectory = "elecupdateAPK/";
	public static String pianoupdateApkDirectory = "pianoupdateAPK/";
	public static String VERconfigLoadUrl = "APK_config.txt";
	/**
	 * Two slots only; writing index 2 or higher throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] splitValues = new String[2];
	public static String VERSIONS = "x.x";

	/** 游戏相关变量 */
	// 游戏 传参
	public static String duibiuserid = "0";
	public static boolean yuepuguanli_close = false;// /退出后音乐乐谱主界面关闭提示
	public static boolean yuepuguanlixun_back = false;// 谱库管理器

	public static int user_limit = 300;
	public static int user_score = 0;
	public static String userid = "0";
	public static String stuid = "0";
	// 所获得成绩统计id赋值
	public static String statistics_id = "0";
	public static String fiveaddress = "0";

	public static String username = "0";
	public static String usersex = "0";
	public static String userlevel = "0";
	public static String userdesignation = "0";
	// 初始化角色成长值
	public static String usergrow = "0";
	public static String userskill = "0";
	public static String userhealth = "0";
	public static String userlooks = "0";

	// 初始化对比里用户的角色外貌赋值
	public static String duibiuserlooks = "0";

	public static boolean isCJsend = false;
	public static int wal_isCJsend = 0;

	// 测谱游戏的测值
	public static int gamevs_pause = 0;
	public static int gamenote_pause = 0;
	public static int gamebeat_pause = 0;

	// 控制游戏中国的节拍器响的总个数
	public static int metronome_count = 0;
	// 控制游戏中国音高的音量大小
	public static float soundValue = 1f;
	public static String getEditText = "";
	public static String getNoteName = "";
	public static String getTextView = "";

	public static boolean isupdate = false;
	// 录音文件路径
	public static String sdcardpath = Environment.getExternalStorageDirectory().getPath() + "/1record.wav";
	public static String musicAddress = "";
	public static Boolean resuBoolean = false;

	public static String isvideo = "";
	public static int chakanyuepu_chuji_bt = 0;
	public static int chakanyuepu_zhongji;
	public static int chakanyuepu_gaoji;
	public static String bijiguanli_updatecontent = "";
	public static String bijiguanli_noteid;
	public static int bijiguanli_addorupdate;
	public static String chakanyuepu_musicid = "1";

	public static String zhishichakan_musicid = "1";

	public static boolean isopen = false;

	public static String yuepuguanli_suosou = "";
	public static int yupuguanli_button = 1;// 更新导航栏欢迎界面的按钮
	public static int yuepuguanlimulu_button = 0;// 谱库管理员目录返回

	public static int yuepuguanlimulu_to_zhuxianrenwu = 0;// /检测由主线任务进入？

	public static int musicid = -1;
	public static String musicname = "";
	public static String museiclevel = "";

	public static String museiclevel_wsl = "";

	public static String OrganizationName = "";
	public static int kaoji_stave_wsl = 0;
	public static int isNext = 1;

	public static String MusicKnowed_id = "";
	public static String MusicKnowedName = "";
	public static String MusicKnowedContent = "";
	public static String Organization_id = "";
	public static String Baocun_MusicKnowedContent = "";
	public static String Baocun_Organization_id = "";

	public static String PageNum = "0"; // 音乐播放的当前页

	public static String zhishichakan_zhishiguanlimulu = "";
	public static String yuepuguanlimulu_Organization_id = "";
	public static boolean yuepuguanli_editview = false;
	// 成就管理成绩统计管理
	public static String chengjiuguanli_musicname = "";
	public static String chengjiuguanli_musicid = "";
	public static String chengjiuguanli_musiclevel = "";
	public static String chengjiuguanli_musiclevel_rumen = "";

	public static String bijiguanli_back = "-1";

	public static boolean addjuese = false;
	public static boolean updatejuese = false;

	public static Boolean updateBoolean2 = false;

	// 节拍器相关
	public static float metronome_changemillionsecond = 166.66666666666666666666666666667f; // 节拍器节拍期望频率
	/**
	 * metronome_changemillionsecond above is a float, so its long literal keeps only about seven
	 * significant digits, roughly 166.66667; 1000f here is exact.
	 */
	public static float metronome_playsound = 1000f; // 播放节拍器音频期望毫秒级间隔 1000

	// 考试相关
	public static long exam_a = 60;
	public static float exam_b = 167.01f;
	public static int exam_c = 12;
	public static float exam_b2 = 129f;
	public static int exam_c2 = 50;

	// 演练相关
	public static long exercise_a = 60;
	/**
	 * The exercise values start equal to the exam values (60, 167.01, 12, 129, 50) but are
	 * separate fields, so changing one set leaves the other unchanged; exercise_c3 has no exam
	 * counterpart.
	 */
	public static float exercise_b = 167.01f;
	public static int exercise_c = 12;
	public static float exercise_b2 = 129f;
	public static int exercise_c2 = 50;
	public static int exercise_c3 = 50;

	public static int shengjiString = -1;// 升级技能时用（1、震动；2、闪亮）

	public static int isTask2Exam = -1; // 节奏大家表获取创建的变量

	public static int is_juesezhujiemain2kaoshimoshi = -1;// 其他考试模式进入答题直接赋值为1

	/**
	 * volatile, so a write from one thread is seen by reads in other threads without locking;
	 * noteistrue below has no such guarantee.
	 */
	public static volatile boolean beatistrue = true;
	public static boolean noteistrue = true;

	public static String music_cate = "1";

	public static int kaoji = 4;
	public static int kaojifenshu = 80;
	public static int back_values = 0;
	public static int back_values1 = 0;

	public static boolean midibofa = true;

	/**
	 * Sized from kaoji when the class loads, so it holds 4 names; changing kaoji afterwards does
	 * not resize this array.
	 */
	public static String[] saveMusicName = new String[kaoji];

	public static String jichu_MusicName = "";

	public static double kaoji_fenshu_jilu = 0;

	public static int lianxi_bidui = 0;

	public static int postion = 0;

	public static ArrayList<String> kaoji_result_wsl = new ArrayList<String>();

	public static int control_wifi = 0;
	public static String carchFilePath = Environment.getExternalStorageDirectory().getPath() + "/FloorData1/fx";

	public static int activityForwardFlag = 0;
	public static int createOrResume = 0;
	public static boolean peixunjigou = false;
	public static ArrayList<String> peixunjigou_Organization_id = new ArrayList<String>();
	public static int pp = 1; // 常驻程序 三分钟刷新频率

	public static boolean isopen_net = false;

	public static String SDPDFPICTRUE = Environment.getExternalStorageDirectory().getPath() + "/FloorData1/music/pdf/";
	public static String pdfpath = "";
	public static String mac = "";
	/**
	 * Defaults to the loopback address until code assigns another.
	 */
	public static String ip = "127.0.0.1";
	public static Boolean updatepdf = true;

	public static ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();

	/**
	 * Maps string keys to Drawable objects; entries stay referenced for the life of the process
	 * unless removed.
	 */
	public static HashMap<String, Drawable> map = new HashMap<String, Drawable>();

	public static HashMap<String, Integer> getCount = new HashMap<String, Integer>();;

	public static String yi_hashkey = "";
	public static String er_hashkey = "";

	public static String zhanghao = "0";

	public static String downUrl = "";

	public static String pdfDown = "http://www.piano-app.example/app/LatestVersion/updatePDF/";
	public static String pdfconfigDown = "pdfconfig.txt";

	public static String zhangguagnli_username = "0";
	public static ArrayList<String> getArrayList = new ArrayList<String>();
	/**
	 * No initializer, so it is null until some code assigns a map; calling get on it before that
	 * throws.
	 */
	public static HashMap<String, String> keyMapping;

	public static String servicePatchVersion = "1.0";
	public static String clientPatchVersion = "1.0";
	public static String clientversionname = "musicfilepatch.org";

}
