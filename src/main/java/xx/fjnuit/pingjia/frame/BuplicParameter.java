/*
 * Process-wide static fields that let screens pass values to each other without arguments. They
 * hold course and teacher ids, the student id that Message_Course_Frame sends with its query,
 * course and exchange jump flags, the mp3 cache directory, draft discussion text, uploaded bitmaps
 * with an optional LruCache, the target of a comment reply, and maps for comment data. The fields
 * are plain statics with no locking, so every reader sees whatever value was last assigned from
 * any thread.
 */
package xx.fjnuit.pingjia.frame;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;

import xx.fjnuit.pingjia.adapter.PhotoWallAdapter;

public class BuplicParameter {
	
	    public static String crId = "";               // 课程的id
	    public static String TcId = "";
	    public static String tcName = "";   
	    /**
	     * Default student id. It stays in use for queries until some caller reassigns it.
	     */
	    public static String stuID = "1ffdb56a-6990-43ae-88c0-27969d1c513a";
	    public static String stuUID = "020e87fa-1508-415b-8e00-831884ff3fab";
	    public static int  courseMessage = 0;  
	    public static int tanzouMessage = 0;
	    public static boolean isCouserTanzhou = true;   // 课程和探作交流跳转
	    public static boolean isCourse = false;
	   
	    /**
	     * Built once when the class loads, from the external storage root. The trailing slash lets
	     * callers append a file name directly.
	     */
	    public static String mp3Cache = Environment.getExternalStorageDirectory().getPath() + "/Pianopingjia/mp3Cache/";
	    public static String DiscussMusicTitle= null;
		public static String DiscussCotent= null ; 
		public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		public static String pictruesUrl = "";
	    
	 // LruCache的应用，把上传的图片保存在cache中
	    public static boolean isLruCache = true;
		/**
		 * Stays null, with cacheSize 0, until other code creates the cache, so readers must check
		 * for null first.
		 */
		public static LruCache<String, Bitmap> mMemoryCache = null;
		 public  static int cacheSize = 0;
		 public static PhotoWallAdapter photowall;
		 
		 public static int ID = 0;         // 评论回复   消息
	     public static String hhuifu_rcrId = "";  // 评论ID
	     public static String hhuifu_crId = ""; // 课程ID
	     public static String  hhuifu_senderId= "";  // 回复者ID
	     public static String hhuifu_receiverId = ""; // 被回复着ID
	     public static String hhuifu_senderAccount = "";
	     public static String hhuifu_receiverAccount = "";
	     public static String hhuifu_ctitle = "";
	     
	     public  static HashMap<String, Object> Dissegemap = new HashMap<String, Object>();  // 获取评论框回显的map
	     public  static HashMap<String, Object> DissegeInfo = new HashMap<String, Object>();
	     public static  HashMap<String, Object> Tanzuo_Statistics_id = new HashMap<String, Object>();  // 短消息详情评论需要传入Statistics_id
	     
}
