/*
 * Shared static settings and mutable state: file names, display resolution bounds, canvas and game
 * coordinates, scoring counters and feedback links. Fields are set at class load and then read or
 * overwritten directly by other code. returnString is the only method; it formats several of these
 * static values into one line of text.
 */
package xx.fjnuit.Global;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class global {
	/**
	 * Same literal as PublicParameters.DBNAME, but the two are independent constants, so changing
	 * one does not change the other.
	 */
	public final static String DBNAME = "musicbook_backup";
	public static final boolean sy_fabu = true;
	// 节拍器间距20 节奏间距 30
	public final static int tanzou_jiepai = 60;

	public static String wenben = "";// 看谱时显示的提示文字变量
	public static int rukou = 0;

	public static final String qupuname = "qupu.en";// 二进制乐谱
	/**
	 * Built at class load from the external storage root, so a root R yields R/qupu.txt.
	 */
	public static String lujing = Environment.getExternalStorageDirectory()
			.getPath() + "/qupu.txt";// 文本文件,更新时用

	public static float resolution_max = 2.8f;// 最大分辨率
	public static float resolution_min = 1.6f;// 最小分辨率
	public static int yingao_nandu = 0;// 音高的标准值音高对应的对比值/

	/**
	 * The default 1.8 lies inside the range set by resolution_min 1.6 and resolution_max 2.8.
	 */
	public static float resolution = 1.8f;// 初始与正常时设定时设定分辨率
	// 练习主题音乐的关键字
	public static String task_id = "-1";
	public static String task_real_id = "";// 任务创建时考试的真实id（正常id为负数）

	public static String music_id = "0";
	public static int comeFromDay = -1;// 当前乐谱存到哪个文件夹中

	public static boolean isPrimary = false;

	public static int gamebeat_arrayList_where = 935;// 上次播放的最后一个音符的页和小节
	public static int gamebeat_arrayList_valueY = 140;// 节奏大家表节奏游戏play到音符下指示线
	public static int gamenote_defaultY = 87;// 音乐爆炸中用于显示当前音高的全局坐标默认值Y5线的
	public static int gamenote_defaultY2 = 155;// 音乐爆炸音符下落的最后一点Y5线位置
	public static int gamenote_width = 1024;// 高度竖直对应的最低点的默认1024
	public static int gamenote_1 = 231;// 音乐爆炸中的第一行py的为1时的竖值/

	// 平板跨房间比赛宽度和高度在XML里事先设定值
	public static float canvas_long = 700;
	public static float canvas_wide = 1005;

	public static float canvas_long_1 = 700;
	public static float canvas_wide_1 = 1005;

	public static float canvas_long_2 = 1005;
	public static float canvas_wide_2 = 745;

	// camera.xml里箭头的随着变化的坐标参量。
	public static int canvas_long_3 = 855;
	public static int canvas_wide_3 = 506;

	// joystick22.xml中箭头的随着变化的坐标参量。
	public static int canvas_long_4 = 792;
	public static int canvas_wide_4 = 261;

	// 左手样式View控制条左右的距离的范围（单位px）
	public static int Rect1 = 400;
	public static int Rect3 = 1000;
	public static int Rect4 = 700;

	// 绘制音符是画第几行
	public static int huizhi_hang = 1;
	public static int huizhi_hang_max = 2;
	public static int huizhi_hang_min = 1;

	public static int hang = 0;// 用来记录是第几行
	public static int zong_hang = 0;// 用来记录是第几行

	// 节拍器闪黑条功能，当值改变时，就会滚动音乐。每次分页会重新开始。
	public static int xiaojie_panduan = 0;

	// 评测成绩统计
	public static int tanzhou_top = 0;// 六个详细成绩分别是1伴奏左右手相加，2节拍正确，3节拍错误，4音的正确，5音处理了但是是错的，6这个音是漏了的。

	public static int tanzhou_end = 10;
	/**
	 * One list shared by all users of this class; it starts empty rather than null.
	 */
	public static List<Map<String, Object>> bidui_List_xiaojie = new ArrayList<Map<String, Object>>();
	public static int fanye = 0;
	public static int hs_ping = 0;
	public static int shuji_id = 0;

	/**
	 * Nine positions, indices 0 to 8; reading index 9 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static float[] jianting_weizhi = { 58, 44, 144, 144, 244, 374, 474,
			474, 574 };

	public static int yin_geshu = 0;// 声明一个每个轨道有几个音
	public static int yin_lianji = 0;

	public static int hangtou = 0;// 谱的头坐标
	public static int zong_xiaojie = 0;// 存储乐谱有几个小节

	public static int count = 0;// 用于判断是否已经执行过程序了,再次进入lesson时判断，

	public static String userid = "1";
	public static String getyuepuname = "";// 谱子名字

	public static double accuracy = 0;// 音高准确率

	// 自适应音域成绩积分相关变量
	public static float shichang_fanwei_max = 2.4f;
	/**
	 * The chuji, zhongji and gaoji values decrease from 2.4 to 1.9 to 1.5, and shichang_fanwei_max
	 * equals the chuji value.
	 */
	public static float shichang_fanwei_chuji = 2.4f;
	public static float shichang_fanwei_zhongji = 1.9f;
	public static float shichang_fanwei_gaoji = 1.5f;
	public static float shichang_zhi = 4000;
	public static float tige = 4.667f;

	public static int tanzou_leixing = 2;

	// 10个音符重复练习使用变量
	public static long danji_sleep = 100;

	public static String guanwang = "http://www.piano-app.example/";// 官网版本更新链接

	public static String wentifankui = "http://www.piano-app.example/feixiang/yijian.html";// 问题反馈链接

	// ABC算法使用变量
	public static int index = -1;// abc算法只使用最好的99次成绩，定义一个变量记录存到哪一个下标

	public static int index_count = 0;// 计数器，保存有多少次考试记录，，第一次为0

	public static int ispass = 0;// 是否通关，是不是大于等于两遍120分 0 未通关 1通关

	public static int level = -1;// 考级 1 初级 2 中级 3高级

	/**
	 * Null until assigned, unlike bidui_List_xiaojie, so it must be set before any method is
	 * called on it.
	 */
	public static ArrayList<Map<String, Object>> list = null;// 改变audiodate中的xiaojie/

	public static int tenLevel = -1; // 1--10级共10个级别 1级别最高 10级最低
	
	public static int ishome = -1;// -1为默认值
	
	public static String errorcount = "";// 存储错误个数
	
	public static String maxcombo = "";// 存储最大连击数

	public static String score = "";
	


    /**
     * Accuracy held as text starting at "0.0", separate from the double accuracy field above.
     */
    public static String zhunquelv = "0.0";
	

	/**
	 * An instance method, although it reads only static fields, so every instance gives the same
	 * text; with the defaults it starts "canvas_long: 700.0 ,canvas_wide: 1005.0," because float
	 * values print with a decimal point.
	 */
	public String returnString() {
        return "canvas_long: " + canvas_long + " ,"
                + "canvas_wide: " + canvas_wide + "," + "canvas_long_1"
                + ": " + canvas_long_1 + ","
                + "canvas_wide_1: " + canvas_wide_1 + ","
                + " canvas_long_2: " + canvas_long_2 + "," + "canvas_wide_2: "
                + canvas_wide_2 + "," + "resolution_max: " + resolution_max
                + "," + "resolution_min: " + resolution_min;
    }
}
