/*
 * Lists the current user's scores from the database in a grid and opens a stave practice screen
 * for the one the user picks. onCreate makes the window full screen and landscape, loads the
 * layout, then sets up the grid, the user-name label and two buttons. onResume builds the grid
 * again each time the screen comes back to the front. Picking a cell writes the score name, file
 * path, music id, task id and ishome into shared global fields. It then starts practice_stave only
 * if the score file exists on external storage, so the next screen reads the choice from those
 * globals rather than from intent extras.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 老版本的练习功能界面显示类
 */
@Deprecated
public class practice extends Activity
{

	/**
	 * Assigned this activity in onCreate; it is the context for the adapter and for both Intents.
	 */
	private Context context = null;


	final String TAG = "practice";


	private ImageButton ImageButton_qupu = null;
	private TextView TextView_xingming = null;
	private ImageButton ImageButton_fanhui = null;

	private GridView GridView_practice = null;
	/**
	 * Each map carries "musicname", "fiveaddress" and "musicnameid", which the click handler
	 * reads; only "musicname" is bound to a view.
	 */
	private List<HashMap<String, Object>> ListGridView_practice = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		/**
		 * 全屏幕显示
		 */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		// Must stay before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.practice);
		if(context == null)
		{
			context = this;
		}
		ffGridView_practice();
		ffTextView_xingming();
		ffImageButton_fanhui();
		ffImageButton_qupu();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ffGridView_practice();
	}

	/**
	 * 查看作品按钮事件
	 */
	private void ffImageButton_qupu()
	{
		ImageButton_qupu = (ImageButton) findViewById(R.id.ImageButton_qupu);
		ImageButton_qupu.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cleared before yuepuguanliMain opens; that screen shares PublicParameters with
				// this one.
				PublicParameters.isCJsend = false;
				Intent intent = new Intent(practice.this.context,yuepuguanliMain.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 用户名字显示
	 */
	private void ffTextView_xingming()
	{
		TextView_xingming = (TextView) findViewById(R.id.TextView_xingming);
		// Shows PublicParameters.username as it stands when the screen is created; it is not
		// refreshed in onResume.
		TextView_xingming.setText(PublicParameters.username);
	}

	/**
	 * 返回按钮事件
	 */
	private void ffImageButton_fanhui()
	{
		ImageButton_fanhui = (ImageButton) findViewById(R.id.ImageButton_fanhui);
		ImageButton_fanhui.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

	}

	/**
	 * GridView显示初始化
	 */
	private void ffGridView_practice()
	{
		GridView_practice = (GridView) findViewById(R.id.GridView_practice);
		// The list is replaced on every call, so the click handler always indexes the same list
		// the new adapter displays.
		ListGridView_practice = getList();

		SimpleAdapter AdapterGridView_practice = new SimpleAdapter(
				context,
				ListGridView_practice,
				R.layout.practice_menu/* xml实现 */,
				new String[]
						{ "musicname" },
				new int[]
						{ R.id.text });

		GridView_practice.setAdapter(AdapterGridView_practice);

		GridView_practice.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {

				// arg2 is the clicked position, used as the index into ListGridView_practice.
				global.getyuepuname = ListGridView_practice.get(arg2).get("musicname").toString();
				// For fiveaddress "A" and musicname "B", lujing becomes the external storage path
				// followed by "/A/B/qupu.en".
				global.lujing = Environment.getExternalStorageDirectory().getPath()+"/"+ListGridView_practice.get(arg2).get("fiveaddress").toString()+"/"+global.getyuepuname+"/"+"qupu.en";
				global.music_id = ListGridView_practice.get(arg2).get("musicnameid").toString();//设置练习的默认music_id参数
				global.task_id = "-1";
				global.ishome = 0; // not a homework: practice_Panel checks it

				File mFile = new File(global.lujing);
				// If the file is missing, the code logs a warning and shows a short toast, and no
				// screen is opened; the globals set above stay changed.
				if(mFile.exists())
				{
					Intent intent = new Intent(practice.this.context, practice_stave.class);
					startActivity(intent);
				}
				else
				{
					ELFLog.w(TAG, global.lujing+"not exist");
					Toast.makeText(getApplicationContext(), R.string.qupu_diushi, Toast.LENGTH_SHORT).show();
				}
			}

		});
	}

	/**
	 * 返回曲谱名称和曲谱对应数据库的id
	 */
	public List<HashMap<String, Object>> getList()
	{
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
		MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
		// Returns the adapter's list for PublicParameters.userid directly.
		return myDataBaseAdapter.setUser_getOrganizationCollectList(PublicParameters.userid);
	}

}
