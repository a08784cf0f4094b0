/*
 * Shows a music score as a bitmap and lets the user annotate it. The constructor and tihuan parse
 * the score text through opern_dispose and chuli, then draw it onto mCanvas, whose pixels live in
 * mBitmap; onDraw only copies that bitmap to the screen. When biji_kaiguan and biji_xianshi are
 * both 1, finger strokes are smoothed into a Path, drawn into the bitmap and saved per page to
 * point.txt, and a double tap opens a popup whose text goes to textpoint.txt. Otherwise a
 * horizontal swipe turns the page through chuli. The static flags txtpoint, point_text and isdraw
 * are shared by all instances and decide when saved notes are re-read and redrawn.
 */
package xx.fjnuit.Core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.global;
import xx.fjnuit.interfaces.interData;
import xx.fjnuit.main.mainData;
import xx.fjnuit.Control.ReadWriteFile;

public class stave_Panel extends View implements interData {

	public static int txtpoint = 0;//判断当前画布文字是否写入过文本
	public static boolean point_text = false;//划线时不需要在写个文字
	public static boolean isdraw = false;//不需要画点文件和文字
	private Bitmap mBitmap;
	/**
	 * Computed when the class loads; setFilePath recomputes this and TextPointpath before each
	 * touch, so they follow the score now loaded.
	 */
	public static String pointpath = (global.lujing.substring(0, global.lujing.indexOf("qupu.en"))+"point.txt");//当前曲谱目录下的画点文件
	public static String TextPointpath = (global.lujing.substring(0, global.lujing.indexOf("qupu.en"))+"textpoint.txt");
	//定义画布和画笔
	private Canvas mCanvas;
	Canvas Canvas1;
	private Paint  mBitmapPaint;// 画布的画笔
	private Paint mPaint;// 用于完成通过手势绘制绘图的画笔对象
	private int screenWidth, screenHeight;// 屏幕宽高
	private Path mPath;// 声明一个路径Path对象用于获得手势滑动时所经过的点的路径
	/*图片触摸*/
	private float mX, mY;
	/**
	 * Minimum movement in pixels, on either axis, before touch_move adds a curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	private float X,Y;//记录开始X,Y坐标
	private DrawPath dp;
	/**
	 * Time of the first tap of a possible double tap; secClick holds the second.
	 */
	long firClick;
	long secClick;
	public int caozuo;
	public int mycolor;
	public List<Integer> bidui_List_duixiang = new ArrayList();
	public List<Map<String, Object>> bidui_List_xiaojie;
	public List<Integer[]>  List_fanfu_fangzi;//返回的去掉法符的小节集合
	opern_dispose opern;
	public stave_Panel(Context context,String str,Handler handler1) {
		super(context);
		System.gc();
		// txtpoint and isdraw are static and keep values from an earlier panel, so they are reset
		// before any drawing.
		txtpoint = 0;
		isdraw = false;
		this.context = context;
		this.mHandler1 = handler1;
		setFilePath();
		opern=new opern_dispose(global.resolution);
		this.resolution = global.resolution;
		chuli.chongxin();//重置chuli类
		mycolor = Color.BLACK;
		screenWidth = (int) global.canvas_wide ;
		screenHeight = (int) global.canvas_long;
		// The bitmap matches the canvas size from global; onDraw clips to the same rectangle
		// before copying it.
		mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888 );
		mCanvas = new Canvas(mBitmap);  //所有mCanvas画的东西都被保存在了mBitmap中
		painttext = new Paint();
    	painttext.setTextSize(23);
        painttext.setColor(Color.RED);
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mPaint = new Paint();
		mPaint.setAntiAlias(true); 
		mPaint.setColor(Color.RED); 
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.SQUARE);
		mPaint.setStrokeWidth(3);
		// The score text is handed to opern before shuju_chuli and data_processing run; tihuan and
		// set_stave repeat this sequence.
		opern.set_beat_list(str);
		shuju_chuli();
		List<Map<String,Object>> noSetmuList = new ArrayList();
		opern.beat_Map_list = opern.data_processing(noSetmuList);//通过返回的小节数据把音符等放进去
		opern.add_diaohao();
    	// Draws into mCanvas, so the score appears on screen only at the next onDraw.
    	opern.drawnote_note_danhang(context, mCanvas, 0);
    }
	/**
	 * 为给定的位图新建一个画布
	 * @param bm
	 * @return
	 */
	public Canvas setCanvas(Bitmap bm){
		Canvas c = new Canvas();
		c.setBitmap(bm);
		return c;
	}
	/**
	 * 取得去掉法符和反复号的小节集合
	 * @return
	 */
	public  List<Integer[]> get_fanfu_fangzi()
	{
		List_fanfu_fangzi = opern.get_fanfu_fangzi(0);
		return List_fanfu_fangzi;
	}
	public void fanfu_fangzi_tostring()
	{
		for (int i = 0; i < List_fanfu_fangzi.size(); i++) {
			Integer[] temp = List_fanfu_fangzi.get(i);
		}
	}
	/**
	 * 清空内存用
	 */
	public void qingkong()
	{
		System.gc();
	}
	/**
	 * Erases every pixel to transparent with PorterDuff CLEAR, then returns the canvas so the
	 * caller can draw on the emptied bitmap.
	 */
	public Canvas clear_Bitmap(Bitmap bitmap)
	{
		Canvas canvas = new Canvas();  
		canvas.setBitmap(bitmap);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		return canvas;
	}
	
	/**
	 * 曲谱数据处理
	 */
	public void shuju_chuli()
	{
	    chuli csd_chuli = new chuli();  
		ArrayList<ArrayList<float[]>> listArray = null;
		mainData main_mainData = new mainData(csd_chuli.getstave(global.lujing));
		try {
			// An exception here is only printed and leaves listArray null, so the error branch
			// below runs.
			listArray =  main_mainData.forbidden(2, IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY, IS_TORTOISE, IS_SCRAPING, IS_TRILL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure bidui_List_xiaojie keeps its previous value; only the success branch replaces
		// it.
		if (listArray == null) { // 曲谱错误
			Toast.makeText(context, "普文件错误，该曲无法正常弹奏！", Toast.LENGTH_SHORT).show();
			listArray = new ArrayList();
		} else {//整理数据
			if(bidui_List_xiaojie != null){
				bidui_List_xiaojie.clear();
			}
			bidui_List_xiaojie = csd_chuli.zuhe_shuju(listArray, opern,main_mainData.get_tiaoyinList());
		}
	}
	
	/*更换曲子*/
	public void tihuan(String stave)
	{
		// The current resolution is applied and beat_list cleared before the new score is loaded;
		// fangda then redraws the page and notes.
		opern.set_resolution(global.resolution);
		opern.beat_list = null;
		opern.set_beat_list(stave);
		shuju_chuli();
		List<Map<String,Object>> noSetmuList = new ArrayList();
		opern.beat_Map_list = opern.data_processing(noSetmuList);//通过返回的小节数据把音符等放进去
		opern.add_diaohao();
		fangda();
	}
	//实现放大
	public void fangda(){
		// Without this clear the new drawing would land on top of the old page and strokes.
		mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		opern.drawnote_note_danhang(context, mCanvas, 0);
		draw_biji();
	}		
	/*List转化为String*/
	public String list_zhuang_String(List<Map<String, Object>> list)
	{
		String str = "";
		for (int i = 0; i < list.size(); i++) {
			// Each map must hold a non-empty int[] under "tone"; only its first element is used.
			// For tones {60,...} and {62,...} the result is "60,62," with a trailing comma.
			int tone[] = (int[])list.get(i).get("tone");
			str = str+tone[0]+",";
		}
		return str;
	}
	Paint painttext;
	PopupWindow pop = null;
	int count= 0;
	private String grouppoint = "";
	Dialog EditDialog = null;
	Context context;
	ReadWriteFile readwritefile = new ReadWriteFile();
	String page = "1";
	int values = 0;
	ProgressDialog diyprogress = null;
	ArrayList<HashMap<Object,Object>> totalPointAndText = new ArrayList<HashMap<Object,Object>>();
	float resolution = 1.8f;
	Handler mHandler1 ;
	float x1 = 0;  
    float x2 = 0;  
    /**
     * A horizontal move of more than 60 px between down and up counts as a page swipe.
     */
    final float guding = 60;//手指滑动的距离
	/**
	 * Drawing mode needs this and biji_xianshi both equal to 1; biji_xianshi alone decides whether
	 * draw_biji shows saved notes.
	 */
	public int biji_kaiguan = 0;
	List<float[]> bijiList = new ArrayList<float[]>();
	List<Map<String, Object>> bijiLists = new ArrayList<Map<String, Object>>();
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		setFilePath();
		if(biji_kaiguan == 1 && biji_xianshi == 1){
		// Page numbers start at 1: with hang 6 and huizhi_hang 2, 6/3+1 gives page 3. draw_biji
		// and onDraw use the same formula to select records.
		page =  (global.hang/(global.huizhi_hang+1)+1)+"";
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			X=x;Y=y;//用于限制屏幕内上下滑动绘图
			values =0 ;
			// Each stroke becomes one record: the page, "=", then "x,y@" for the down point, every
			// accepted move and the up point, followed by \r\n when written.
			grouppoint  = page +"=";
			grouppoint += x+","+y+"@";
			
			//画点方法
			mPath = new Path();
			dp = new DrawPath();
			dp.path = mPath;
			dp.paint = mPaint;
			
			touch_start(x, y);
			// 实现双击事件
			if (firClick != 0 && System.currentTimeMillis() - firClick > 500) {
				count = 0;
			}
			count++;
			if (count == 1) {
				firClick = System.currentTimeMillis();
			} else if (count == 2) {
				secClick = System.currentTimeMillis();
				if (secClick - firClick <= 1000) {
					showEditTiewDialog(context, x, y);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are skipped when x or y equals the down point's coordinate; an accepted move
			// cancels a pending double tap and marks the gesture as a line so onDraw does not
			// redraw text.
			if((X-x != 0) && (Y-y != 0)){
			count = 0;
			point_text = true;
			values ++;
			touch_move(x, y);//通过不断的调用onTouchEvent和修改path路径。
			isdraw = true;
			grouppoint += x+","+y+"@";
			// isdraw is true here, so draw_biji only draws the live path instead of re-reading the
			// files.
			draw_biji();
			}
			break;
		case MotionEvent.ACTION_UP:
			// touch_up commits the path to the bitmap and nulls mPath before the record is saved
			// and the notes re-read.
			touch_up();
			grouppoint += x+","+y+"@";
			infoWriteFile(pointpath,grouppoint+"\r\n");	
			draw_biji();
			isdraw = false;//笔画结束，翻页或换曲时重新读出该页笔记
			break;
		}
		}else	if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//记下起始坐标 
			x1 = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			//从左往右滑动 
			if (x2 - x1 > guding) {
				// hang 0 is the first page, so a rightward swipe stops there; chuli.moye_panduan
				// decides the last page.
				if(global.hang == 0 ){
					Toast.makeText(context, "已经到顶页了", Toast.LENGTH_SHORT).show();	
				}else{
				// isdraw is cleared so the draw_biji inside fangda re-reads the new page's notes
				// from file.
				isdraw = false;
				chuli.fanye(false);//上一页
				fangda();
				}
			} else if (x1 - x2 > guding) {
				if(chuli.moye_panduan()){
					Toast.makeText(context, "已经到尾页了", Toast.LENGTH_SHORT).show();
				}else{
				isdraw = false;
				chuli.fanye(true);//下一页
				fangda();
				}
			}
		}
        return true;  
	}
	public int biji_xianshi = 0 ;
	/*分辨率改变时重新处理并绘制曲谱*/
	public void set_stave()
	{
		// Work is done only when the resolution differs from the one last applied; Bitmap_map is
		// replaced with an empty map before the data is processed again.
		if(this.resolution != global.resolution){
			opern.set_resolution(global.resolution);//设置分辨率
			opern.Bitmap_map = new HashMap<String, Bitmap>();
			List<Map<String, Object>> noSetmuList = new ArrayList();
			opern.beat_Map_list = opern.data_processing(noSetmuList);
			opern.add_diaohao();
			fangda();
			this.resolution = global.resolution;
		}
	}
	public void draw_biji()
	{
		// With notes hidden the method only invalidates.
		if(biji_xianshi == 1){
		page = (global.hang/(global.huizhi_hang+1)+1)+"";
		// While a stroke is in progress the files are not re-read; otherwise every saved stroke
		// and text of the page is drawn again over the bitmap.
		if(!isdraw){
			pointFileRead(pointpath,page);
			totalPointAndText = textPointFileRead(TextPointpath,page);
			if(totalPointAndText.size()>0){
				for (int i = 0; i < totalPointAndText.size(); i++) {
					mCanvas.drawText(totalPointAndText.get(i).get("TEXT").toString(),Float.valueOf(totalPointAndText.get(i).get("X").toString()),
							Float.valueOf(totalPointAndText.get(i).get("Y").toString()), painttext);
				}
			}
		}
		// After touch_up or a file replay mPath is null, so a finished stroke is not drawn twice.
		if(mPath!=null)mCanvas.drawPath(mPath, mPaint);
		}
		invalidate();//根据路径重新刷新画布
	}
	
	
	
	  @Override
	public synchronized void onDraw(Canvas canvas) {
		  // Once text has been added and no line is in progress, every frame re-reads
		  // textpoint.txt for the page and draws it into the bitmap before copying.
		  if(txtpoint == 1 && !point_text){
			    page = (global.hang/(global.huizhi_hang+1)+1)+"";
			    totalPointAndText = textPointFileRead(TextPointpath,page);
				if(totalPointAndText.size()>0){
					for (int i = 0; i < totalPointAndText.size(); i++) {
						mCanvas.drawText(totalPointAndText.get(i).get("TEXT").toString(),Float.valueOf(totalPointAndText.get(i).get("X").toString()),
								Float.valueOf(totalPointAndText.get(i).get("Y").toString()), painttext);
					}
				}
		    }  
		  canvas.clipRect(0, 0,global.canvas_wide,global.canvas_long);
		  canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		}
	private void touch_start(float x, float y) {
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(mY - y);
		// Example: from (10,10) to (20,14), dx 10 passes the 4 px tolerance and the curve ends at
		// the midpoint (15,12).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			if(mPath!=null){
			   // 以上一个点为控制点、两点中点为终点画二阶贝塞尔曲线，使线条平滑
			   mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
			mX = x;
			mY = y;
			}
		}
	}

	private void touch_up() {
		if(mPath!=null){
		// Ends the line at the last accepted point, not at the up position.
		mPath.lineTo(mX, mY);
		mCanvas.drawPath(mPath, mPaint);// 将完整的路径画到mCanvas上保存下来
		mPath = null;
		}
	}

	/**
	 * Pairs a path with its paint; dp is filled in, but drawing uses mPath and mPaint directly.
	 */
	private class DrawPath {
		public Path path;// 路径
		public Paint paint;// 画笔
	}

	/**
	 * 从文件中读取指定页的画线坐标并重新画出
	 * @param path 文件路径
	 * @param page 页码
	 */
	public void pointFileRead(String path,String page){
		List<String> info = new ArrayList<String>();
		//先存到list集合中，然后再从集合中分割数据，重新显示出来
		File file = new File(path);
		if(file.exists()){
			List<String> list = new ArrayList<String>();
			list = readwritefile.readFileData(path);
			for (int i = 0; i < list.size(); i++) {
				String[] judge = list.get(i).toString().split("=");
				// For a line "page=..." the split gives two parts, so this loop runs once; a line
				// without "=" is skipped.
				for (int j = 0; j < judge.length-1; j++) {
					if(judge[0].toString().equals(page))
					{
						String[] mulu = judge[1].toString().split("@");				
						dp = new DrawPath();
						mPath = new Path();
						/**	画线代码分二部分：第一部分保存线所划经过坐标（已写入文件），第二部分是根据数据画出线	*/
						for (int y = 0; y < mulu.length; y++) {
							String[] temp = mulu[y].toString().split(",");
							Point point = new Point();
							dp.path = mPath;
							dp.paint = mPaint;
							if(y == 0)
							{
								touch_start(Float.valueOf(temp[0]),Float.valueOf(temp[1]));
							}else if(y == mulu.length-1){
								touch_up();
							}else{
								touch_move(Float.valueOf(temp[0]),Float.valueOf(temp[1]));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a new list with one map of X, Y and TEXT strings per record of the given page; a
	 * missing file gives an empty list.
	 */
	public ArrayList<HashMap<Object, Object>> textPointFileRead(String path, String page) {
		ArrayList<HashMap<Object,Object>> totalPointAndText = new ArrayList<HashMap<Object,Object>>();
		//先存到list集合中，然后再从集合中分割数据，重新显示出来
		File file = new File(path);
		if(file.exists()){
			List<String> list = new ArrayList<String>();
			list = readwritefile.readFileData(path);
			for (int i = 0; i < list.size(); i++) {
				HashMap<Object,Object> pointAndText = new HashMap<Object, Object>();
				String[] judge = list.get(i).toString().split("=");
				if(judge[0].toString().equals(page))
				{
					// Limit 3 keeps commas inside the text: "3=12.0,40.5,a,b" yields X 12.0, Y
					// 40.5 and TEXT "a,b".
					String[] mulu = judge[1].toString().split(",", 3);				
					
					pointAndText.put("X",mulu[0].toString()+"");
					pointAndText.put("Y",mulu[1].toString()+"");
					pointAndText.put("TEXT",mulu[2].toString() + "");
					totalPointAndText.add(pointAndText);
				}
			}
		}
	 return totalPointAndText;
	}
	/**
	 * 双击添加文字
	 * @param context
	 * @param x
	 * @param y
	 */
	private void showEditTiewDialog(Context context,float x,float y){
		 final float values_x = x;
		 final float values_y = y;
		 int x1 = (int)x;
		 int y1 = (int)y;
		 LayoutInflater inflater = LayoutInflater.from(context);
		 View view = inflater.inflate(R.layout.edit, null);
		 pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                 LayoutParams.WRAP_CONTENT, false);
		 pop.setFocusable(true);
     	 final EditText editText = ((EditText)view.findViewById(R.id.EditText));
     	 editText.setFocusable(true);
     	 editText.setFocusableInTouchMode(true);  
     	 editText.requestFocus();  
     	 editText.findFocus();
		 pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent)); // 设置透明背景
         pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
         pop.showAtLocation(view, Gravity.NO_GRAVITY, x1, y1 - 15);//防止点击的时候挡住了点击位置
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			// Blank input saves nothing; otherwise the text is stored under the page value current
			// at dismissal, and txtpoint 1 with point_text false makes onDraw redraw the text.
			if(!editText.getText().toString().trim().equals(""))
			{
				 point_text = false;
				 txtpoint = 1;
				 HashMap<Object,Object> pointAndText = new HashMap<Object, Object>();
				 pointAndText.put("X",values_x + "");
				 pointAndText.put("Y",values_y + "");
				 pointAndText.put("TEXT",editText.getText().toString() + "");
				 totalPointAndText.add(pointAndText);
				 infoWriteFile(TextPointpath,page+"="+values_x+","+values_y+","+editText.getText().toString()+"\r\n");
				 invalidate();
			}
		   }
        });
	}
	/***
     * 写入信息到文件
     * @param filePath 文件路径
     * @param fileContent 文件内容
     */
    public void infoWriteFile(String filePath,String fileContent){
    	// Creates the file if it is missing, then hands the content to
    	// ReadWriteFile.writeFile_txtV10; a creation failure is only printed and nothing is
    	// written.
    	File file = new File(filePath);
    	if(file.exists())
    	{
    		ReadWriteFile.writeFile_txtV10(filePath,fileContent);
    	}else{
    		try {
				file.createNewFile();
				ReadWriteFile.writeFile_txtV10(filePath,fileContent);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }
	/**
	 * global.lujing must contain "qupu.en", otherwise indexOf returns -1 and substring throws;
	 * "a/b/qupu.en" gives "a/b/point.txt" and "a/b/textpoint.txt".
	 */
	public static void setFilePath() {
		pointpath = (global.lujing.substring(0, global.lujing.indexOf("qupu.en"))+"point.txt");
		TextPointpath = (global.lujing.substring(0, global.lujing.indexOf("qupu.en"))+"textpoint.txt");
	}
	/**
	 * Returns true only when at least one of the two files has content; File.length reports 0 for
	 * a missing file, so absent and empty files both count as no notes.
	 */
	public static boolean  fileIsExit()
	{
		File file = new File(pointpath);
		File file1 = new File(TextPointpath);
		if(file.length() == 0 && file1.length() == 0 )
		{
			return false;
		}else if(!file.exists() && !file1.exists()){
			return false;
		}else{
			return true;
		}
	}
}
