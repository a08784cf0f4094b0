/*
 * Shows one page image from external storage and pages through the MusicKnowed rows of the current
 * Organization_id. onCreate reads the start page and image path from PublicParameters, loads the
 * page list and sets startpage and endpage. The previous/next buttons move the static count, and
 * getOrganizationPage(id, page) loads that row through ImageSet. The shown page is kept in
 * PublicParameters.Baocun_* so onResume can redisplay it. The zoom buttons apply a scaled matrix
 * only when matrixCheck keeps it within fixed screen bounds.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.MulitPointTouchListener;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class zhishichakan extends Activity {
	Button fanhui,shangyiye, xiayiye, baocuntupian;
	private ImageButton zoom_in, zoom_out;
	private ImageView view;
	private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int ZOOM = 2;
    private static final int ROTATION = 1;
	private float oldDistance;
	String pathString;
	Bitmap bm;
	int bmpWidth,bmpHeight;
	Rect rect;
	Float xFloat, yFloat;
	int point = 0;
	private Matrix savedMatrix = new Matrix();
	int zoo_in_xianzhi = 0;
	Boolean zoon_in_bBoolean = true;
	Boolean kongzhiBoolean = true;
	private int mode = NONE;
	Spanned text;
	private Matrix matrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float scale = 0;
	private int rotate=0;
	String MusicNameID;
	int startpage = 0;
	int endpage = 0;
	Context context=null;
	ArrayList<String> textList = new ArrayList<String>();
	List<HashMap<String, Object>> pagenuM = new ArrayList<HashMap<String, Object>>();
	Html.ImageGetter imgGetter;
	ReadWriteFile raReadWriteFile = new ReadWriteFile();
	String sdcard;
	MyDataBaseAdapter myDataBaseAdapter=null;
	boolean matrixCheck = false;
	/**
	 * Fixed pixel sizes, not read from the display, that set every bound in matrixCheck.
	 */
	int widthScreen=974;
	int heightScreen=580;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.zhishichakan);	
		if(context==null){
			context=this;
		}
		if(myDataBaseAdapter ==null){
			myDataBaseAdapter=new MyDataBaseAdapter(context);
		}
		findViewId();
		// PageNum must parse as an integer, or Integer.valueOf throws NumberFormatException.
		count = Integer.valueOf(PublicParameters.PageNum);
		// getExtras() must be non-null, so the starting Intent has to carry extras.
		MusicNameID = this.getIntent().getExtras().getString("musicknowed_id");
		ImageSet(PublicParameters.MusicKnowedContent);
		// Recording the shown content and organisation lets onResume redisplay the same page.
		PublicParameters.Baocun_MusicKnowedContent=PublicParameters.MusicKnowedContent;
		PublicParameters.Baocun_Organization_id=PublicParameters.Organization_id;
		pagenuM = getOrganizationPage(PublicParameters.Organization_id);
		// The bounds are the first and last rows in query order, since the query has no ORDER BY.
		// At least one row must match, because get(0) on an empty list throws.
		startpage = Integer.valueOf(pagenuM.get(0).get("PageNum").toString());
		endpage = Integer.valueOf(pagenuM.get(pagenuM.size() - 1).get("PageNum").toString());
		Onlicklistent();
	}
	void findViewId(){

		fanhui = (Button) findViewById(R.id.Button_fanhui);
		baocuntupian = (Button) findViewById(R.id.Button_baocuntupian);
		shangyiye = (Button) findViewById(R.id.Button_shangyiye);
		xiayiye = (Button) findViewById(R.id.Button_xiayiye);
		baocuntupian = (Button) findViewById(R.id.Button_baocuntupian);
		view = (ImageView) findViewById(R.id.image_View);
		zoom_in = (ImageButton) findViewById(R.id.ibtn_zoom_in);
		zoom_out = (ImageButton) findViewById(R.id.ibtn_zoom_out);
	}

	void  Onlicklistent(){
		fanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the flag that onResume checks, then frees the decoded bitmap before
				// finishing.
				PublicParameters.zhishichakan_zhishiguanlimulu="";
				if (bm != null)
					bm.recycle();
				System.gc();
				finish();
			}
		});

		baocuntupian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-empty flag makes onResume, on return, reload page, image and page list
				// from PublicParameters and then clear the flag.
				PublicParameters.zhishichakan_zhishiguanlimulu = "1";
				Intent intent = new Intent(zhishichakan.this,zhishiguanlimulu.class);
				startActivity(intent);
			}
		});

		shangyiye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// count changes before the lookup, so a gap still uses a step. With pages 3 and 5
				// and count 5, one press sets count to 4, finds no page 4 and shows nothing new; a
				// second press loads page 3.
				if (startpage < count) {
					String page = String.valueOf(--count);
					if (!getPage(page).equals("")) {
						getOrganizationPage(PublicParameters.Organization_id,
								String.valueOf(String.valueOf(count)));
					}
				} else {
					Toast.makeText(getApplicationContext(), "已经是第一页",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		xiayiye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the previous button, with endpage bounding the increment.
				if (endpage > count) {
					String page = String.valueOf(++count);
					if (!getPage(page).equals("")) {
						getOrganizationPage(PublicParameters.Organization_id,
								String.valueOf(count));
					}
				} else {
					Toast.makeText(getApplicationContext(), "已经是最后一页",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		view.setOnTouchListener(new MulitPointTouchListener() {
		});

		zoom_in.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copying the view's matrix first discards a scale that an earlier click rejected,
				// because the view's matrix only changes when matrixCheck returns false.
				matrix.set(view.getImageMatrix());
				setMid();
				// Scales by 1.3 about the bounds centre from setMid. For example, a 1040-pixel top
				// edge grows to 1352, which is still under the 1948 limit.
				matrix.postScale(1.3F, 1.3F, mid.x, mid.y);
				matrixCheck=matrixCheck();
				if (matrixCheck == false) {
					matrix.set(matrix);
					view.setImageMatrix(matrix);
				}
				view.invalidate();
			}
		});
		zoom_out.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				matrix.set(view.getImageMatrix());
				setMid();
				// Scales by 0.8. A 600-pixel top edge becomes 480, below 974/2 = 487, so
				// matrixCheck rejects it and the image keeps its size.
				matrix.postScale(0.8F, 0.8F, mid.x, mid.y);
				matrixCheck=matrixCheck();
				if(matrixCheck==false){
					matrix.set(matrix);
					view.setImageMatrix(matrix);
				}
				view.invalidate();
			}
		});
	}

	public void ImageSet(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// path is appended directly to the external storage path, so it needs its own leading
		// separator.
		File imageFile = new File(Environment
				.getExternalStorageDirectory().getPath()
				+ path);
		if (imageFile.exists()) {
			Bitmap fullBitmap = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory().getPath()
							+ path);
			// The full-size bitmap goes to the touch listener; matrixCheck measures against bm,
			// the bitmap actually displayed.
			MulitPointTouchListener.gintama = fullBitmap;
			// Images wider than 1000 pixels are decoded again at half width and height. A
			// 1600x1200 file gives an 800x600 bm, so bmpWidth becomes 800.
			if (fullBitmap.getWidth() > 1000) {
				options.inSampleSize = 2;
			} else {
				options.inSampleSize = 1;
			}
			bm = BitmapFactory.decodeFile(
					Environment.getExternalStorageDirectory()
							.getPath()
							+ path, options);
			view.setImageBitmap(bm);
			bmpWidth = bm.getWidth();
			bmpHeight = bm.getHeight();
		} else {
			// When the file is missing, bm, bmpWidth and bmpHeight keep the previous page's values
			// and the view is unchanged.
			Toast.makeText(getApplicationContext(), "图片文件丢失!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Collects only PageNum from every row of the organisation whose MusicType_id equals
	 * PublicParameters.music_cate or is 0. The database is opened and closed on each call.
	 */
	public List<HashMap<String, Object>> getOrganizationPage(
			String Organization_id) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		Cursor cursor = Database.query("MusicKnowed", new String[] { "PageNum",
				"Content", "MusicKnowedName", "Organization_id" },
				"Organization_id=? and (MusicType_id = ? or MusicType_id = 0)",
				new String[] { Organization_id,PublicParameters.music_cate }, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("PageNum",
					cursor.getString(cursor.getColumnIndex("PageNum")));
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	/**
	 * Linear search of pagenuM. It returns the page string when present and "" otherwise, and
	 * callers treat "" as not found.
	 */
	public String getPage(String page) {
		String page1 = "";
		for (int i = 0; i < pagenuM.size(); i++) {
			if (page.equals(pagenuM.get(i).get("PageNum").toString())) {
				page1 = pagenuM.get(i).get("PageNum").toString();
				break;
			}
		}
		return page1;
	}

	/**
	 * Each matching row is saved into Baocun_* and decoded, so when several rows match one page
	 * the last one ends up shown and saved.
	 */
	public void getOrganizationPage(String Organization_id, String page) {
		SQLiteDatabase Database =MyDataBaseAdapter.open();
		Cursor cursor = Database
				.query("MusicKnowed",
						new String[] { "PageNum", "Content",
								"MusicKnowedName", "Organization_id" },
						"Organization_id=? and PageNum=? and (MusicType_id = ? or MusicType_id = 0)",
						new String[] { Organization_id, page, PublicParameters.music_cate },
						null, null, null);
		while (cursor.moveToNext()) {
			PublicParameters.Baocun_MusicKnowedContent=cursor.getString(cursor
					.getColumnIndex("Content"));
			PublicParameters.Baocun_Organization_id=cursor.getString(cursor
					.getColumnIndex("Organization_id"));
			matrix.reset();
			matrix = new Matrix();
			ImageSet(cursor.getString(cursor
					.getColumnIndex("Content")));		
		}
		cursor.close();
		Database.close();
	}

	/**
	 * Pivot for both zoom buttons: the centre of the drawable's bounds, for example (400, 300) for
	 * 800x600 bounds at the origin.
	 */
	private void setMid() {
		rect = view.getDrawable().getBounds();
		mid.x = view.getDrawable().getBounds().centerX();
		mid.y = view.getDrawable().getBounds().centerY();
	}

	/**
	 * Static, so every instance shares it and it outlives the activity. onCreate and the flagged
	 * branch of onResume reset it from PublicParameters.PageNum.
	 */
	static int count = 0;
	@Override
	protected void onResume() {
		super.onResume();
		// The save button sets this flag. When it is non-empty, the state is rebuilt as in
		// onCreate and the flag is cleared.
		if (!PublicParameters.zhishichakan_zhishiguanlimulu.equals("")) {
			count = Integer.valueOf(PublicParameters.PageNum);
			MusicNameID = this.getIntent().getExtras()
					.getString("musicknowed_id");
			ImageSet(PublicParameters.MusicKnowedContent);
			PublicParameters.Baocun_MusicKnowedContent=PublicParameters.MusicKnowedContent;
			PublicParameters.Baocun_Organization_id=PublicParameters.Organization_id;
			pagenuM = getOrganizationPage(PublicParameters.Organization_id);
			startpage = Integer.valueOf(pagenuM.get(0).get("PageNum")
					.toString());
			endpage = Integer.valueOf(pagenuM.get(pagenuM.size() - 1)
					.get("PageNum").toString());
			PublicParameters.zhishichakan_zhishiguanlimulu = "";
		}
		// Always redisplays the page recorded in Baocun_* and reloads its page list, so right
		// after onCreate the same image is decoded a second time.
		ImageSet(PublicParameters.Baocun_MusicKnowedContent);
		pagenuM = getOrganizationPage(PublicParameters.Baocun_Organization_id);
	}
	// 返回true表示缩放后的图片超出允许范围，不应用该矩阵
	private boolean matrixCheck() {
		 // p follows Android's Matrix value order: scale X, skew X, translate X, skew Y, scale Y,
		 // translate Y, then the perspective terms.
		 float[] p = new float[9]; 
		    matrix.getValues(p); 
		    // Corners (0,0), (w,0), (0,h) and (w,h) of the displayed bitmap bm mapped through the
		    // matrix.
		    float x1 = p[0] * 0 + p[1] * 0 + p[2]; 
		    float y1 = p[3] * 0 + p[4] * 0 + p[5]; 
		    float x2 = p[0] * bmpWidth + p[1] * 0 + p[2]; 
		    float y2 = p[3] * bmpWidth+ p[4] * 0 + p[5]; 
		    float x3 = p[0] * 0 + p[1] * bmpHeight + p[2]; 
		    float y3 = p[3] * 0 + p[4] * bmpHeight + p[5]; 
		    float x4 = p[0] * bmpWidth + p[1]* bmpHeight + p[2]; 
		    float y4 = p[3] * bmpWidth + p[4] * bmpHeight + p[5]; 
		    
		    
		   // width is the length of the mapped top edge, about bmpWidth times the scale when there
		   // is no rotation. It must stay between 487 and 1948 (974/2 and 974*2).
		   double width = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)); 
		    if (width < (widthScreen/2) || width > (widthScreen*2)) { 
		    	return true; 
		
		    }    
		    // && binds before ||. The matrix is rejected when x1, x2 and x3 are below 121 (974/8)
		    // with x4 below 974, or when all four are above 243 (1948/8).
		    if (x1 < widthScreen/8 && x2 < widthScreen/8 && x3 < widthScreen/8 && x4 < widthScreen|| x1 > (widthScreen*2)/8 && x2 > (widthScreen*2)/8 && x3 > (widthScreen*2)/8 && x4 > (widthScreen*2)/8) { 
		   return true; 
		   } 
		    
		   // With heightScreen 580 the limits are 145, 290, 145 and 145; either all-low or all-high
		   // group rejects the matrix.
		   if (y1 < heightScreen/4  && y2 < heightScreen/4 && y3 < heightScreen/2 && y4 < heightScreen/2 || y1 > (heightScreen*2)/8 && y2 > (heightScreen*2)/8  && y3 > (heightScreen*2)/8 && y4 > (heightScreen*2)/8) { 
			   return true; 
			 } 
		    return false; 
	   }
}
