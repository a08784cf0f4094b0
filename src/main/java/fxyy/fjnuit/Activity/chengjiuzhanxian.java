/*
 * Shows the current user's progress for ten levels as two-band progress bars, and opens a detail
 * dialog when a level button is tapped. onCreate binds the views and starts Thread_Data, which
 * queries MyDataBaseAdapter on a background thread and stores three counts per level in fields.
 * When the queries finish it posts message 1 through setflag, and the handler runs DataDisplay on
 * the UI thread to turn those counts into bar values. onClick and tiaozhuang pass the chosen level
 * to chengji_Dialog only through static fields of PublicParameters. The worker thread and
 * onDestroy share the database handle, with the volatile dataLoaded flag between them.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class chengjiuzhanxian  extends Activity implements android.view.View.OnClickListener{
	LinearLayout linearLayout;
	public Button back;
	TextView TextView_chengjiuyonghu;
	LinearLayout LinearLayout_chengjiucontent;
	/**
	 * There is one button and one bar per level, in the same order as the level strings used in
	 * onClick and Thread_Data.
	 */
	Button rumen,chujiyi,chujier,chujisan,zhongjiyi,zhongjier,zhongjisan,gaojiyi,gaojier,gaojisan;
	ProgressBar rumenProgressBar,chujiyiProgressBar,chujierProgressBar,chujisanProgressBar,zhongjiyiProgressBar,zhongjierProgressBar,
	zhongjisanProgressBar,gaojiyiProgressBar,gaojierProgressBar,gaojisanProgressBar;
	
	Context context=null;
	MyDataBaseAdapter myDataBaseAdapter=null;
	 SQLiteDatabase openData=null;
	 /**
	  * The worker sets this to true only after its queries and its own close of openData.
	  * onDestroy reads it on the UI thread, which is why it is volatile.
	  */
	 volatile boolean dataLoaded=false;
	 
	 /**
	  * The _kaoshi fields hold list sizes filled in by the worker. The _lianxi fields are the
	  * remainders that DataDisplay computes from the other counts.
	  */
	 int rummen_kaoshi,chuji1_kaoshi,chuji2_kaoshi,chuji3_kaoshi,zhongji1_kaoshi,zhongji2_kaoshi, zhongji3_kaoshi,
	 gaoji1_kaoshi, gaoji2_kaoshi, gaoji3_kaoshi,rumen_lianxi, chuji1_lianxi,chuji2_lianxi,chuji3_lianxi, zhongji1_lianxi ,
	 zhongji2_lianxi, zhongji3_lianxi, gaoji1_lianxi, gaoji2_lianxi, gaoji3_lianxi;
	
	 /**
	  * These counts are subtracted from the level total in DataDisplay to get the _lianxi
	  * remainder.
	  */
	 float rumen_weichagnshi,chuji1_weichagnshi,chuji2_weichagnshi,chuji3_weichagnshi,zhongji1_weichagnshi, zhongji2_weichagnshi,
	 zhongji3_weichagnshi,gaoji1_weichagnshi, gaoji2_weichagnshi, gaoji3_weichagnshi;
	 /**
	  * These totals are floats, so every share in DataDisplay uses floating-point division; with
	  * int division, any count below the total would give 0.
	  */
	 float rumen_zongshu,chuji1_zongshu,chuji2_zongshu,chuji3_zongshu,zhongji1_zongshu,zhongji2_zongshu,zhongji3_zongshu,
	 gaoji1_zongshu,gaoji2_zongshu,gaoji3_zongshu;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.chengjiuzhanxian);
		linearLayout=(LinearLayout) findViewById(R.id.linearLayout);
		linearLayout.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.help_bg));
		
		if(context==null){
			context=this;
		}
		if(myDataBaseAdapter==null){
			myDataBaseAdapter=new MyDataBaseAdapter(context);
		}
		back=(Button) findViewById(R.id.Button_back);
		TextView_chengjiuyonghu=(TextView) findViewById(R.id.TextView_chengjiuyonghu);
		rumen=(Button) findViewById(R.id.Button_rumen);
		chujiyi=(Button) findViewById(R.id.Button_chujiyi);
		chujier=(Button) findViewById(R.id.Button_chujier);
		chujisan=(Button) findViewById(R.id.Button_chujisan);
		zhongjiyi=(Button) findViewById(R.id.Button_zhongjiyi);
		zhongjier=(Button) findViewById(R.id.Button_zhongjier);
		zhongjisan=(Button) findViewById(R.id.Button_zhongjisan);
		gaojiyi=(Button) findViewById(R.id.Button_gaojiyi);
		gaojier=(Button) findViewById(R.id.Button_gaojier);
		gaojisan=(Button) findViewById(R.id.Button_gaojisan);
		
		rumenProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_rumenprogressBar);
		chujiyiProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_chujiyiprogressBar);
		chujierProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_chujierprogressBar);
		chujisanProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_chujisanprogressBar);
		zhongjiyiProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_zhongjiyiprogressBar);
		zhongjierProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_zhongjierprogressBar);
		zhongjisanProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_zhongjisanprogressBar);
		gaojiyiProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_gaojiyiprogressBar);
		gaojierProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_gaojierprogressBar);
		gaojisanProgressBar=(ProgressBar) findViewById(R.id.ProgressBar_gaojisanprogressBar);
		rumen.setOnClickListener(this);
		chujiyi.setOnClickListener(this);
		chujier.setOnClickListener(this);
		chujisan.setOnClickListener(this);
		zhongjiyi.setOnClickListener(this);
		zhongjier.setOnClickListener(this);
		zhongjisan.setOnClickListener(this);
		gaojiyi.setOnClickListener(this);
		gaojier.setOnClickListener(this);
		gaojisan.setOnClickListener(this);
		
		// Adding "" turns the value into a String, so a null username shows as the text "null".
		TextView_chengjiuyonghu.setText(PublicParameters.username + "");
		
		// The worker starts only after every view is bound, because DataDisplay writes to the
		// progress bars once the worker finishes.
		Thread_Data();
		
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	/**
	 * The handler is created during field initialisation on the UI thread, so handleMessage runs
	 * there and may touch views. Only message 1 does anything; any other value is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DataDisplay();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Each level button stores its level string and opens the dialog. The secondary marker field
	 * is always overwritten, so a value from an earlier click never carries over.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Button_rumen:
			// Only the first button sets the extra marker. This matches the extra string that its
			// queries use in Thread_Data.
			PublicParameters.chengjiuguanli_musiclevel_rumen="入门前";
			tiaozhuang("入门");
			break;
		case R.id.Button_chujiyi:
			// This clears the marker that the first button may have left in the static field.
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("初级1");
			break;
		case R.id.Button_chujier:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("初级2");
			break;
		case R.id.Button_chujisan:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("初级3");
			break;
		case R.id.Button_zhongjiyi:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("中级1");
			break;
		case R.id.Button_zhongjier:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("中级2");
			break;
		case R.id.Button_zhongjisan:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("中级3");
			break;
		case R.id.Button_gaojiyi:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("高级1");
			break;
		case R.id.Button_gaojier:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("高级2");
			break;
		case R.id.Button_gaojisan:
			PublicParameters.chengjiuguanli_musiclevel_rumen="";
			tiaozhuang("高级3");
			break;
		
		}
				
	}
	/**
	 * The Intent carries no extras. The level reaches chengji_Dialog only through
	 * PublicParameters, so that field has to be set before startActivity.
	 */
	public void tiaozhuang(String level){
		PublicParameters.chengjiuguanli_musiclevel=level;
		
		Intent intent=new Intent(context,chengji_Dialog.class);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// openData is a field shared with the worker thread, which also closes it once its queries
		// finish; while the worker is still querying it is left for the worker to close.
		if(openData!=null && dataLoaded)
		{
			openData.close();
		}
		
	}
	/**
	 * Runs thirty queries on a new thread over one database handle opened here. It writes the
	 * results into the count fields and then signals the UI thread. The handle is kept in a field
	 * so that onDestroy can see it.
	 */
	public void Thread_Data() {
		new Thread( new Runnable() {
			
			@Override
			public void run() {
				 openData=myDataBaseAdapter.open();
				
				// The first level uses the query variants that take a second level string, "入门前",
				// alongside "入门".
				rummen_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count_remen(PublicParameters.userid, "入门", "入门前", openData).size();
				rumen_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count_rumenqian("入门","入门前",PublicParameters.userid,openData);
				rumen_zongshu= myDataBaseAdapter.getMusicInfo_count_rumenqian("入门", "入门前", openData);
				
				// The other nine levels repeat the same three queries with a single level string
				// each. The pass count is the size of the returned list.
				chuji1_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "初级1",openData).size();
				chuji1_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("初级1",PublicParameters.userid,openData);
				chuji1_zongshu=myDataBaseAdapter.getMusicInfo_count("初级1", openData);
				
				chuji2_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "初级2",openData).size();
				chuji2_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("初级2",PublicParameters.userid,openData);
				chuji2_zongshu=myDataBaseAdapter.getMusicInfo_count("初级2", openData);
				
				chuji3_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "初级3",openData).size();
				chuji3_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("初级3",PublicParameters.userid,openData);
				chuji3_zongshu=myDataBaseAdapter.getMusicInfo_count("初级3", openData);
				
				zhongji1_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "中级1",openData).size();
				zhongji1_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("中级1",PublicParameters.userid,openData);
				zhongji1_zongshu=myDataBaseAdapter.getMusicInfo_count("中级1", openData);
				
				zhongji2_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "中级2",openData).size();
				zhongji2_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("中级2",PublicParameters.userid,openData);
				zhongji2_zongshu=myDataBaseAdapter.getMusicInfo_count("中级2", openData);
				
				zhongji3_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "中级3",openData).size();
				zhongji3_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("中级3",PublicParameters.userid,openData);
				zhongji3_zongshu=myDataBaseAdapter.getMusicInfo_count("中级3", openData);
				
				gaoji1_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "高级1",openData).size();
				gaoji1_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("高级1",PublicParameters.userid,openData);
				gaoji1_zongshu=myDataBaseAdapter.getMusicInfo_count("高级1", openData);
				
				gaoji2_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "高级2",openData).size();
				gaoji2_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("高级2",PublicParameters.userid,openData);
				gaoji2_zongshu=myDataBaseAdapter.getMusicInfo_count("高级2", openData);
				
				gaoji3_kaoshi=myDataBaseAdapter.getStatistics_kaoshitongguo_count(PublicParameters.userid, "高级3",openData).size();
				gaoji3_weichagnshi=myDataBaseAdapter.gettChengjiuWeiChangShi_count("高级3",PublicParameters.userid,openData);
				gaoji3_zongshu=myDataBaseAdapter.getMusicInfo_count("高级3", openData);
				// The handle is closed here, before dataLoaded is set. onDestroy therefore only
				// closes it itself after the worker's own close has already run.
				if(openData!=null)
				{
					openData.close();
				}
				dataLoaded=true;
				
				// The worker posts a message instead of calling DataDisplay directly, because the
				// bars can only be updated on the UI thread.
				setflag(1);
			}
		}).start();
	}
	
	/**
	 * Wraps the value as Message.what and queues it to the handler, which runs it on the UI
	 * thread.
	 */
	public void setflag(int values){
		Message msg = new Message();
		msg.what = values;
		handler.sendMessage(msg);
	}
	// Progress is on a 0..1000 scale; small non-zero counts get a minimum visible width
	public void DataDisplay(){
		// The practice remainder is the total minus passed minus untried. For example, total 20,
		// passed 3 and untried 12 give 20-3-12 = 5.
		rumen_lianxi=(int)rumen_zongshu-rummen_kaoshi-(int) rumen_weichagnshi;
		// The int count is divided by the float total. In the example, (3/20)*1000 = 150. A zero
		// total with zero passed gives NaN, which the int cast turns into 0.
		rumenProgressBar.setProgress((int) ((rummen_kaoshi/rumen_zongshu)*1000));
		// The secondary value stacks on the primary, so the second band runs from the passed mark
		// to passed plus practice. In the example, (5/20)*1000 + 150 = 250 + 150 = 400.
		rumenProgressBar.setSecondaryProgress((int) ((rumen_lianxi/rumen_zongshu)*1000)+(int) ((rummen_kaoshi/rumen_zongshu)*1000));
		// A non-zero share drawn below 30 (3%) is raised to 30, so it stays visible.
		if(rumenProgressBar.getProgress()<30 && rummen_kaoshi !=0){
			rumenProgressBar.setProgress(30);
		}
		// Likewise the stacked secondary value is raised to at least 40.
		if(rumenProgressBar.getSecondaryProgress()<40 && rumen_lianxi !=0){
			rumenProgressBar.setSecondaryProgress(40);
		}
		
		
		// The same calculation and minimum widths repeat for each remaining level, each with its
		// own fields and bar.
		chuji1_lianxi=(int)chuji1_zongshu-chuji1_kaoshi-(int)chuji1_weichagnshi;
		chujiyiProgressBar.setProgress((int)((chuji1_kaoshi/chuji1_zongshu)*1000));
		chujiyiProgressBar.setSecondaryProgress((int)((chuji1_lianxi/chuji1_zongshu)*1000)+(int)((chuji1_kaoshi/chuji1_zongshu)*1000));
		// With total 100 and passed 1, the primary is (1/100)*1000 = 10, below 30, so it is raised
		// to 30.
		if(chujiyiProgressBar.getProgress()<30 && chuji1_kaoshi !=0){
			chujiyiProgressBar.setProgress(30);
		}
		
		// The secondary check uses the stacked value. With total 100, passed 1 and practice 1, the
		// stacked value is 10 + 10 = 20, which is raised to 40.
		if(chujiyiProgressBar.getSecondaryProgress()<40 && chuji1_lianxi !=0){
			chujiyiProgressBar.setSecondaryProgress(40);
		}
		
		
		chuji2_lianxi=(int)chuji2_zongshu-chuji2_kaoshi-(int)chuji2_weichagnshi;
		chujierProgressBar.setProgress((int)((chuji2_kaoshi/chuji2_zongshu)*1000));
		chujierProgressBar.setSecondaryProgress((int)((chuji2_lianxi/chuji2_zongshu)*1000)+(int)((chuji2_kaoshi/chuji2_zongshu)*1000));
		if(chujierProgressBar.getProgress()<30 && chuji2_kaoshi !=0){
			chujierProgressBar.setProgress(30);
		}
		
		if(chujierProgressBar.getSecondaryProgress()<40 && chuji2_lianxi !=0){
			chujierProgressBar.setSecondaryProgress(40);
		}
		
		chuji3_lianxi=(int)chuji3_zongshu-chuji3_kaoshi-(int)chuji3_weichagnshi;
		chujisanProgressBar.setProgress((int)((chuji3_kaoshi/chuji3_zongshu)*1000));
		chujisanProgressBar.setSecondaryProgress((int)((chuji3_lianxi/chuji3_zongshu)*1000)+(int)((chuji3_kaoshi/chuji3_zongshu)*1000));
		if(chujisanProgressBar.getProgress()<30 && chuji3_kaoshi !=0){
			chujisanProgressBar.setProgress(30);
		}
		
		if(chujisanProgressBar.getSecondaryProgress()<40 && chuji3_lianxi !=0){
			chujisanProgressBar.setSecondaryProgress(40);
		}
		
		
		zhongji1_lianxi=(int)zhongji1_zongshu-zhongji1_kaoshi-(int)zhongji1_weichagnshi;
		zhongjiyiProgressBar.setProgress((int)((zhongji1_kaoshi/zhongji1_zongshu)*1000));
		zhongjiyiProgressBar.setSecondaryProgress((int)((zhongji1_lianxi/zhongji1_zongshu)*1000)+(int)((zhongji1_kaoshi/zhongji1_zongshu)*1000));
		if(zhongjiyiProgressBar.getProgress()<30 && zhongji1_kaoshi !=0){
			zhongjiyiProgressBar.setProgress(30);
		}
		
		if(zhongjiyiProgressBar.getSecondaryProgress()<40 && zhongji1_lianxi !=0){
			zhongjiyiProgressBar.setSecondaryProgress(40);
		}
		
		zhongji2_lianxi=(int)zhongji2_zongshu-zhongji2_kaoshi-(int)zhongji2_weichagnshi;
		zhongjierProgressBar.setProgress((int)((zhongji2_kaoshi/zhongji2_zongshu)*1000));
		zhongjierProgressBar.setSecondaryProgress((int)((zhongji2_lianxi/zhongji2_zongshu)*1000)+(int)((zhongji2_kaoshi/zhongji2_zongshu)*1000));
		if(zhongjierProgressBar.getProgress()<30 && zhongji2_kaoshi !=0){
			zhongjierProgressBar.setProgress(30);
		}
		
		if(zhongjierProgressBar.getSecondaryProgress()<40 && zhongji2_lianxi !=0){
			zhongjierProgressBar.setSecondaryProgress(40);
		}
		
		zhongji3_lianxi=(int)zhongji3_zongshu-zhongji3_kaoshi-(int)zhongji3_weichagnshi;
		zhongjisanProgressBar.setProgress((int)((zhongji3_kaoshi/zhongji3_zongshu)*1000));
		zhongjisanProgressBar.setSecondaryProgress((int)((zhongji3_lianxi/zhongji3_zongshu)*1000)+(int)((zhongji3_kaoshi/zhongji3_zongshu)*1000));
		if(zhongjisanProgressBar.getProgress()<30 && zhongji3_kaoshi !=0){
			zhongjisanProgressBar.setProgress(30);
		}
		
		if(zhongjisanProgressBar.getSecondaryProgress()<40 && zhongji3_lianxi !=0){
			zhongjisanProgressBar.setSecondaryProgress(40);
		}
		
		gaoji1_lianxi=(int)gaoji1_zongshu-gaoji1_kaoshi-(int)gaoji1_weichagnshi;
		gaojiyiProgressBar.setProgress((int)((gaoji1_kaoshi/gaoji1_zongshu)*1000));
		gaojiyiProgressBar.setSecondaryProgress((int)((gaoji1_lianxi/gaoji1_zongshu)*1000)+(int)((gaoji1_kaoshi/gaoji1_zongshu)*1000));
		if(gaojiyiProgressBar.getProgress()<30 && gaoji1_kaoshi !=0){
			gaojiyiProgressBar.setProgress(30);
		}
		
		if(gaojiyiProgressBar.getSecondaryProgress()<40 && gaoji1_lianxi !=0){
			gaojiyiProgressBar.setSecondaryProgress(40);
		}
		
		gaoji2_lianxi=(int)gaoji2_zongshu-gaoji2_kaoshi-(int)gaoji2_weichagnshi;
		gaojierProgressBar.setProgress((int)((gaoji2_kaoshi/gaoji2_zongshu)*1000));
		gaojierProgressBar.setSecondaryProgress((int)((gaoji2_lianxi/gaoji2_zongshu)*1000)+(int)((gaoji2_kaoshi/gaoji2_zongshu)*1000));
		if(gaojierProgressBar.getProgress()<30 && gaoji2_kaoshi !=0){
			gaojierProgressBar.setProgress(30);
		}
		
		if(gaojierProgressBar.getSecondaryProgress()<40 && gaoji2_lianxi !=0){
			gaojierProgressBar.setSecondaryProgress(40);
		}
		
		// If the passed and untried counts add up to more than the total, the remainder is
		// negative. The stacked value then falls below the primary, and because the remainder is
		// non-zero, a stacked value under 40 is still raised to 40.
		gaoji3_lianxi=(int)gaoji3_zongshu-gaoji3_kaoshi-(int)gaoji3_weichagnshi;
		gaojisanProgressBar.setProgress((int)((gaoji3_kaoshi/gaoji3_zongshu)*1000));
		gaojisanProgressBar.setSecondaryProgress((int)((gaoji3_lianxi/gaoji3_zongshu)*1000)+(int)((gaoji3_kaoshi/gaoji3_zongshu)*1000));
		if(gaojisanProgressBar.getProgress()<30 && gaoji3_kaoshi !=0){
			gaojisanProgressBar.setProgress(30);
		}
		
		if(gaojisanProgressBar.getSecondaryProgress()<40 && gaoji3_lianxi !=0){
			// This is the last of the ten levels. After this call every bar holds its final
			// primary and secondary values.
			gaojisanProgressBar.setSecondaryProgress(40);
		}
		
	}
}
