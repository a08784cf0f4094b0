/*
 * Lists the exam-mode pieces of one level in a grid, with search and reset, and opens exam_stave
 * for the tapped piece. The level is 入门 when the screen is entered with
 * PublicParameters.is_juesezhujiemain2kaoshimoshi at 0, which is set to -1 at once so only that
 * entry uses it; otherwise it is PublicParameters.museiclevel. juest and chongzhi remember that
 * choice for the search and reset buttons, and each list change builds a new listViewAdapter from
 * MyDataBaseAdapter results.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

//考级模式
/*功能：考级模式乐曲列表跳转
 */
public class tiaozhuang_kaoshimoshi extends Activity {
	EditText EditText_suosou;
	Button Button_sousuo;
	Button Button_paixu;
	GridView GridView_mulu;
	Button Button_back;
	
	
	/**
	 * Both become 1 only on the 入门 entry path; juest drives search, chongzhi drives reset, and
	 * only the back button sets them back to -1.
	 */
	int juest=-1;//1表示按“入门”级别查询
	int chongzhi=-1;
    /**
     * Shared with the adapter: its constructor overwrites this field, so rows always read the list
     * of the adapter built last.
     */
    List<HashMap<String, Object>> mData;
	MyDataBaseAdapter myDataBaseAdapter=new MyDataBaseAdapter(tiaozhuang_kaoshimoshi.this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题 //去掉title标题 .
		setContentView(R.layout.tiaozhuan_kaoshimoshi);
		
		
		EditText_suosou=(EditText)findViewById(R.id.EditText_suosou);
		Button_sousuo=(Button)findViewById(R.id.Button_sousuo);
		Button_paixu=(Button)findViewById(R.id.Button_paixu);
		GridView_mulu=(GridView)findViewById(R.id.GridView_mulu);
		
		Button_back=(Button)findViewById(R.id.Button_back);
	
		if(PublicParameters.is_juesezhujiemain2kaoshimoshi==0){
		    PublicParameters.is_juesezhujiemain2kaoshimoshi=-1;
			GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info("入门")));
			juest=1;
			chongzhi=1;
		}else{
			GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info(PublicParameters.museiclevel)));
		}

		Button_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				juest=-1;
				chongzhi=-1;
				finish();
			}
		});
		
		Button_paixu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				        // Reset clears the search text and reloads the full list for the same
				        // level onCreate chose.
				        EditText_suosou.setText("");
				        EditText_suosou.requestFocus();
				        EditText_suosou.setFocusableInTouchMode(true);
				        if(chongzhi==1){
				        	 GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info("入门")));
				        }else{
				        	 GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info(PublicParameters.museiclevel)));
				        }
		        
			}
		});
		
		EditText_suosou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditText_suosou.setFocusableInTouchMode(true);
			}
		});
		
		Button_sousuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The trimmed text goes to the fuzzy query for the current level; an empty box is
				// passed as an empty string.
				if(juest==1){
					 GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info_mohu("入门",EditText_suosou.getText().toString().trim())));
				}else{
					 GridView_mulu.setAdapter(new listViewAdapter(tiaozhuang_kaoshimoshi.this, myDataBaseAdapter.setMusicLevel_getMusic_info_mohu(PublicParameters.museiclevel,EditText_suosou.getText().toString().trim())));
				}
			}
		});
		
	}
	
	//-----------------------自定义一个适配器listViewAdapter----------------//
		public class listViewAdapter extends BaseAdapter {
			private LayoutInflater mInflater;
			private Activity activity;
	       public TextView textView;
			public listViewAdapter(Context context, List<HashMap<String, Object>> dadta) {
				mInflater = LayoutInflater.from(context);
				mData = dadta;
				activity=(Activity)context;
				dadta.size();
				
				
			}
			public List<HashMap<String, Object>> getList(){
				 return mData;
			}
			
			public int getCount() {
				return mData.size();
			}

			public Object getItem(int arg0) {
				return mData.get(arg0);
			}

			public long getItemId(int arg0) {
				return arg0;
			}

			public View getView(final int position, View convertView, ViewGroup parent) {
					// Each row needs the keys musicname, fiveaddress, musicnameid and musiclevel;
					// toString on a missing value throws NullPointerException.
					View view  = mInflater.inflate(R.layout.tiaozhuang_kaoshimoshi_item, null);
					textView=(TextView)view.findViewById(R.id.TextView_listview);
					   textView.setText(""+mData.get(position).get("musicname").toString());
					   textView.setOnClickListener(new View.OnClickListener() {
				 			
				 			@Override
				 			public void onClick(View v) {
				 				
				 				global.getyuepuname=mData.get(position).get("musicname").toString();
				 				// Example: storage /storage/x, fiveaddress a/b and name c give
				 				// /storage/x/a/b/c/qupu.en, used as built.
				 				global.lujing=Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("fiveaddress").toString()+"/"+global.getyuepuname+"/"+"qupu.en";
				 				global.music_id = mData.get(position).get("musicnameid").toString();
				 				// The tapped row's own level becomes museiclevel, so a later visit
				 				// without the 入门 flag lists that row's level.
				 				PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
				 				PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
				 				// These clear the task context that task_primary's yes button sets
				 				// (isTask2Exam 0, rukou 1, a real task_id).
				 				PublicParameters.isTask2Exam = -1;
				 				global.ishome = 0;
				 				global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
				 				global.rukou = 0;
				 					Intent intent = new Intent(activity,exam_stave.class);
				 					startActivity(intent);
				 				
				 				}
				 		});
										
					return view;
			}

		}
	
}
