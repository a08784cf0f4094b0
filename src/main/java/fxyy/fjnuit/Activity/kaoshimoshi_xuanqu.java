/*
 * Lets the user pick one score per exam category for the current level, saves the picks and then
 * offers to start the exam. onCreate clears the shared static selection arrays and builds the
 * category labels from setMusicLevel_getMusicType. It then fills one grid per category with rows
 * from the database adapter. Tapping a row in grid N writes that row's fields into stringN and
 * nameStrings[N-1]. Button_2 requires every category to have a pick, writes one record per
 * category and calls level_click. level_click reads the saved records back, shows them in a dialog
 * and checks each file before starting kaoji_stave. PublicParameters.music_cate decides whether
 * there are four categories ("1") or three.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

 public class kaoshimoshi_xuanqu extends Activity{
		
		/**
		 * Selection slot for the first category: index 0 music_id, 1 music_level, 2 music_name, 3
		 * music_path, 4 music_type. An empty index 0 means nothing has been picked yet, and that
		 * is the only index the save handler tests.
		 */
		public static String string1[]=new String[5];  //第一首曲谱
		/**
		 * Same layout as string1, for the second category.
		 */
		public static String string2[]=new String[5];
		/**
		 * Same layout as string1, for the third category.
		 */
		public static String string3[]=new String[5];
		/**
		 * Same layout as string1, for the fourth category. onCreate sets index 0 to "1" when only
		 * three categories exist, so the save checks still pass.
		 */
		public static String string4[]=new String[5];
		/**
		 * Entry i holds the name picked in category i. level_click pairs it with row i of the
		 * saved list to build a file path, so it relies on the rows coming back in category order.
		 */
		public static String nameStrings[]=new String[4];   //存储四首曲谱的名字
	 
        /**
         * One grid per category. GridView_4 only gets an adapter when music_cate is "1".
         */
        GridView GridView_1;
	    GridView GridView_2;
	    GridView GridView_3;
	    GridView GridView_4;
	    
	    
	    /**
	     * TextView_mingzi shows the user name, TextView_1 to TextView_4 show the category labels,
	     * and TextView_5 shows the level text.
	     */
	    TextView TextView_mingzi,TextView_1,TextView_2,TextView_3,TextView_4,TextView_5;
	    /**
	     * Button_1 closes the screen. Button_2 saves the picks and opens the exam dialog.
	     */
	    Button Button_1,Button_2;
	    
	    
	    /**
	     * Index of the row last tapped in grid 1. The next getView call uses it once and then
	     * resets it to -1.
	     */
	    int position1=-1;		//Gridview_1 选中的位置
	    /**
	     * Same role as position1, for grid 2.
	     */
	    int position2=-1;		//Gridview_2
	    /**
	     * Same role as position1, for grid 3.
	     */
	    int position3=-1;		//Gridview_3
	    /**
	     * Same role as position1, for grid 4.
	     */
	    int position4=-1;        //Gridview_4
		
	    /**
	     * Built in the field initializer with this Activity as its context. onCreate uses it to
	     * query rows per category, and the save handler uses it to read, delete and add records.
	     */
	    MyDataBaseAdapter myDataBaseAdapter=new MyDataBaseAdapter(this);
	  
	    /**
	     * Category labels split from the comma string. Length is 4 when music_cate is "1" and 3
	     * otherwise.
	     */
	    String valuesStrings[]=new String[4];
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 	    super.onCreate(savedInstanceState);
	    // Must run before setContentView. Android rejects window feature requests once content has
	    // been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_kaoshimoshi_xuanqu);
		
		GridView_1=(GridView)findViewById(R.id.GridView_1);
		GridView_2=(GridView)findViewById(R.id.GridView_2);
		GridView_3=(GridView)findViewById(R.id.GridView_3);
		GridView_4=(GridView)findViewById(R.id.GridView_4);
		TextView_mingzi=(TextView)findViewById(R.id.TextView_mingzi);
		TextView_1=(TextView)findViewById(R.id.TextView_1);
		TextView_2=(TextView)findViewById(R.id.TextView_2);
		TextView_3=(TextView)findViewById(R.id.TextView_3);
		TextView_4=(TextView)findViewById(R.id.TextView_4);
		TextView_5=(TextView)findViewById(R.id.TextView_5);
		Button_1=(Button)findViewById(R.id.Button_1);
		Button_2=(Button)findViewById(R.id.Button_2);
				
		//把全局变量中存储的下载曲谱ID和路径都清空了;
		string1[0]="";string1[1]="";string1[2]="";string1[3]="";
		// The arrays are static, so picks from an earlier visit would survive without this reset.
		// Index 4 keeps its old value, but only index 0 decides whether a category is picked.
		string2[0]="";string2[1]="";string2[2]="";string2[3]="";
		string3[0]="";string3[1]="";string3[2]="";string3[3]="";
		string4[0]="";string4[1]="";string4[2]="";string4[3]="";
		
		//music_cate 为 "1" 时有四类曲谱，否则只有三类
		valuesStrings=setMusicLevel_getMusicType(global.level).toString().split(",");
		// Example: music_cate "1" with level 3 gives "基本练习,技巧性练习曲,复调性乐曲,乐曲", which splits into
		// four labels. With any other music_cate the result is three labels.
		TextView_5.setText(""+getMusic_level(global.level));
		TextView_mingzi.setText(""+PublicParameters.username);
		TextView_1.setText(""+valuesStrings[0]);
		TextView_2.setText(""+valuesStrings[1]);
		TextView_3.setText(""+valuesStrings[2]);
		// Only four-category mode has a fourth label. Reading valuesStrings[3] with three labels
		// would throw ArrayIndexOutOfBoundsException.
		if (PublicParameters.music_cate.equals("1")) {
			TextView_4.setText(""+valuesStrings[3]);
		}
		
		//gridview显示，要前台显示的那个曲谱名子的ViewAdater
        GridView_1.setAdapter(new GridView_1ViewAdater(kaoshimoshi_xuanqu.this,myDataBaseAdapter.setMusicLevel_getMusicType(global.level,valuesStrings[0])));
        // Each grid's rows come from the database for the current level, filtered by that grid's
        // category label.
        GridView_2.setAdapter(new GridView_2ViewAdater(kaoshimoshi_xuanqu.this,myDataBaseAdapter.setMusicLevel_getMusicType(global.level,valuesStrings[1])));
        GridView_3.setAdapter(new GridView_3ViewAdater(kaoshimoshi_xuanqu.this,myDataBaseAdapter.setMusicLevel_getMusicType(global.level,valuesStrings[2])));
        
        
        // In three-category mode the fourth grid stays empty, and the placeholder set below stands
        // in for its pick.
        if (PublicParameters.music_cate.equals("1")) {
        	GridView_4.setAdapter(new GridView_4ViewAdater(kaoshimoshi_xuanqu.this,myDataBaseAdapter.setMusicLevel_getMusicType(global.level,valuesStrings[3])));
		}else {
			//给string4（世界版本）个非空，不然以后再多把判断非空的工作
			string4[0]="1";
		}
        
		//返回
		Button_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the screen without saving anything.
				kaoshimoshi_xuanqu.this.finish();
			}
		});
		
		// Saves the picks. An existing record for this user is deleted first, then one record per
		// category is added and the exam dialog is shown.
		Button_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//已有保存的记录时，先删除旧记录，再保存本次选中的曲谱
				String name=myDataBaseAdapter.select_PianoRecord(PublicParameters.userid);  
				
				// A non-empty name means this user already has saved records, so the old ones are
				// deleted before the new set is written.
				if(name!=null&&!name.equals("")){
					// All four slots need a non-empty id. In three-category mode string4[0] is
					// "1", so only the first three really count.
					if(!string1[0].toString().equals("")&&!string2[0].toString().equals("")&&!string3[0].toString().equals("")
							&&!string4[0].toString().equals("")){
						// The delete runs only after every category is confirmed picked. An
						// incomplete selection therefore never removes the old records.
						myDataBaseAdapter.deletePianoRecordt(PublicParameters.userid);
						
						//记录本次选择的曲谱
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string1[0].toString(),string1[1].toString(),string1[4].toString(),string1[2].toString(),string1[3].toString());
						// The argument order is user id, id, level, type (index 4), name (index
						// 2), path (index 3), so index 4 is passed before indices 2 and 3.
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string2[0].toString(),string2[1].toString(),string2[4].toString(),string2[2].toString(),string2[3].toString());
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string3[0].toString(),string3[1].toString(),string3[4].toString(),string3[2].toString(),string3[3].toString());
						
						//music_cate 为 "1" 时有第四首曲谱
						if(PublicParameters.music_cate.equals("1")){
							// The fourth record is written only in four-category mode. In
							// three-category mode string4 holds just the placeholder. After
							// writing, level_click is called for the current level.
							myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string4[0].toString(),string4[1].toString(),string4[4].toString(),string4[2].toString(),string4[3].toString());
						}
						
						//显示考级对话框
						level_click(global.level);
								
					}
					else{
						// Only the first category without a pick is reported, checking in category
						// order 1 to 4.
						if(string1[0].toString().equals("")){
							Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[0].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
							
						}else if(string2[0].toString().equals("")){
							Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[1].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
							
						}else if(string3[0].toString().equals("")){
							Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[2].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
							
						}else if(string4[0].toString().equals("")){
							Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[3].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
							
						}
					}
		          
				}
				else {
					// Same checks as above for a user with no saved record. Here nothing needs
					// deleting, so the records are added straight away once all slots are filled.
					if(string1[0].toString().equals("")){
						Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[0].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
						
					}else if(string2[0].toString().equals("")){
						Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[1].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
						
					}else if(string3[0].toString().equals("")){
						Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[2].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
						
					}else if(string4[0].toString().equals("")){
						Toast.makeText(kaoshimoshi_xuanqu.this, valuesStrings[3].toString()+"的曲谱没选！", Toast.LENGTH_LONG).show();
						
					}else {
						
						// Same record layout as the branch above: id, level, type, name, path.
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string1[0].toString(),string1[1].toString(),string1[4].toString(),string1[2].toString(),string1[3].toString());
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string2[0],string2[1].toString(),string2[4].toString(),string2[2].toString(),string2[3].toString());
						myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string3[0],string3[1].toString(),string3[4].toString(),string3[2].toString(),string3[3].toString());
						
						if(PublicParameters.music_cate.equals("1")){
							// Fourth record only in four-category mode, then the exam dialog is
							// shown.
							myDataBaseAdapter.addPianoRecord(PublicParameters.userid,string4[0],string4[1].toString(),string4[4].toString(),string4[2].toString(),string4[3].toString());
						}
						
						//显示考级对话框
						level_click(global.level);
						
					}
				}
				
			}

			
		});
 	}

  /**
   * Returns the category labels for a level as one comma-joined string. With music_cate "1" there
   * are four labels: levels 1-2 share one set, levels 3-7 another, and level 8 and above share a
   * third. Any other music_cate gives three labels whatever the level.
   */
  public String setMusicLevel_getMusicType(int musiclevel){
	  String  str_musiclei="";
	  if (PublicParameters.music_cate.equals("1")) {
		  if (musiclevel==1) {
			    str_musiclei="基本练习,技巧性练习曲,中国乐曲,外国乐曲";
			}else if (musiclevel==2){
				str_musiclei="基本练习,技巧性练习曲,中国乐曲,外国乐曲";
			}else if (musiclevel==3) {
				str_musiclei="基本练习,技巧性练习曲,复调性乐曲,乐曲";
			}else if (musiclevel==4) {
				str_musiclei="基本练习,技巧性练习曲,复调性乐曲,乐曲";
			}else if (musiclevel==5) {
				str_musiclei="基本练习,技巧性练习曲,复调性乐曲,乐曲";
			}else if (musiclevel==6) {
				str_musiclei="基本练习,技巧性练习曲,复调性乐曲,乐曲";
			}else if (musiclevel==7) {
				str_musiclei="基本练习,技巧性练习曲,复调性乐曲,乐曲";
			}else if (musiclevel==8) {
				str_musiclei="基本练习,技巧性练习曲,巴洛克——古典风格乐曲,浪漫——近现代风格乐曲";
			}else if (musiclevel==9) {
				str_musiclei="基本练习,技巧性练习曲,巴洛克——古典风格乐曲,浪漫——近现代风格乐曲";
			}else {
				str_musiclei="基本练习,技巧性练习曲,巴洛克——古典风格乐曲,浪漫——近现代风格乐曲";
			}
		}else {
			// Three-category mode, used whenever music_cate is not "1".
			str_musiclei="基本练习,练习曲,乐曲";
		}
	  return str_musiclei;
  }
  
   /**
	 * 显示考级曲目对话框
	 */
	private void level_click(int level){
		
		// Sets the global level, loads this user's saved records for it into global.list, and
		// shows them in a dialog with start and reselect buttons. If the list is empty, no dialog
		// is shown and nothing happens.
		global.level=level;
		
		MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(kaoshimoshi_xuanqu.this);
		// A fresh adapter is created here rather than the field. global.list is replaced, so other
		// screens reading it see the records just saved.
		global.list=myDataBaseAdapter.getPiano(PublicParameters.userid,level);
		
		if(global.list.size()!=0){
			
			// The dialog uses the showdialog style. Its title is removed before setContentView for
			// the same ordering reason as the Activity.
			final Dialog lDialog=new Dialog(kaoshimoshi_xuanqu.this, R.style.showdialog); 	
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.new_pianoexam); 
			
			
			GridView GridView_kaoji = (GridView) lDialog.findViewById(R.id.GridView_kaoji);
	
			// Same list object as global.list. It is held in a final local so the click listeners
			// below can read it.
			final ArrayList<Map<String,Object>> ListGridView_kaoji=global.list; 
			
			// Each row shows only its "music_name" value, placed in the R.id.text view of
			// exam_menu.
			SimpleAdapter AdapterGridView_exam = new SimpleAdapter(this, 
					ListGridView_kaoji, 
					R.layout.exam_menu, 
				// 与布局文件相对应的地址索引是个String集合
					new String[] { "music_name" }, 
					new int[] { R.id.text }
					);      
			GridView_kaoji.setAdapter(AdapterGridView_exam);
			
			//点击开始按钮
			ImageButton ImageButton_kaojikaishi = (ImageButton) lDialog.findViewById(R.id.ImageButton_kaoji_kaishi);
			// Starts the exam with the first saved row. It only proceeds if every saved score file
			// is on storage.
			ImageButton_kaojikaishi.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Resets exam progress: index 0, pass flag 0 and recorded score 0. It also
					// marks the entry point as rukou 2 with task_id "-1", and sets isTask2Exam to
					// -1.
					global.index=0;
					global.ispass=0;
					global.getyuepuname=ListGridView_kaoji.get(0).get("music_name").toString();//ListItem曲谱名称
					PublicParameters.jichu_MusicName=ListGridView_kaoji.get(0).get("music_name").toString();
					PublicParameters.kaoji_fenshu_jilu=0;
		            global.rukou=2;
		            global.task_id="-1";
		            PublicParameters.isTask2Exam=-1;
		            // Example: music_path "a" and name "b" give the external storage root plus
		            // "/a/b/qupu.en".
		            global.lujing=Environment.getExternalStorageDirectory().getPath() 
			        +"/"+ListGridView_kaoji.get(0).get("music_path").toString()
			        +"/"+global.getyuepuname+"/"+"qupu.en";
		            
		            //保存本次歌曲的ID
		            global.music_id=ListGridView_kaoji.get(0).get("music_id").toString();
		            // music_id and music_level are also taken from the first row. The exam screen
		            // starts from row 0.
		            PublicParameters.museiclevel_wsl= ListGridView_kaoji.get(0).get("music_level").toString();
		            
		            
		            //检查所选曲谱文件是否都存在，缺失则提示并关闭对话框
		            int kaoji=0;
		            // Checks one file per saved row, naming it by nameStrings[i], so nameStrings
		            // needs an entry for every row. The first missing file shows a toast, closes
		            // the dialog and returns.
		            for(int i=0;i<ListGridView_kaoji.size();i++){
		            	 String lujingString=Environment.getExternalStorageDirectory().getPath()+"/"+ListGridView_kaoji.get(i).get("music_path").toString()+"/"+nameStrings[i].toString()+"/"+ "qupu.en";
		            	 File file=new File(lujingString);
		            	if(!file.exists()){
		            		Toast.makeText(getApplicationContext(), "所选"+nameStrings[i].toString()+"曲目不存在!", Toast.LENGTH_LONG).show();
		            		lDialog.dismiss();
		            		return;
		            	}
		            	else {
		            		kaoji++;
						}
		            }
		            
		            // Every missing file returns early, so reaching this point means kaoji equals
		            // the row count. The exam starts only when that count matches
		            // PublicParameters.kaoji.
		            if(PublicParameters.kaoji==kaoji){  //判断，所省的歌曲都存在在本地，才开始考级
		            	lDialog.dismiss();
		            	// The screen is finished before kaoji_stave is started, so going back from
		            	// the exam does not return here.
		            	kaoshimoshi_xuanqu.this.finish();
		            	Intent intent=new Intent(kaoshimoshi_xuanqu.this, kaoji_stave.class);
						kaoshimoshi_xuanqu.this.startActivity(intent);
		            }
		            else{
		            	// Count mismatch: only a toast is shown, and the dialog stays open.
		            	Toast.makeText(getApplicationContext(), "钢琴版跟电子琴的考级数量没改过来！", Toast.LENGTH_LONG).show();
		            }
					
				}
			});
				//选择按钮：重新进入选曲页面
				ImageButton ImageButton_kaoji_xuanqu = (ImageButton) lDialog.findViewById(R.id.ImageButton_kaoji_xuanqu);
				// Reopens this screen as a new instance. Its onCreate clears the static picks, so
				// the user starts the selection over.
				ImageButton_kaoji_xuanqu.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						lDialog.dismiss();
						kaoshimoshi_xuanqu.this.finish();
						Intent intent = new Intent(kaoshimoshi_xuanqu.this,kaoshimoshi_xuanqu.class);
						kaoshimoshi_xuanqu.this.startActivity(intent);
					}
				});
			
			
			// Only reached when the list is not empty.
			lDialog.show();
		}
	}
	
	
	
	//下面内部 adapter 代表四个 GridView的 数据绑定
	public class GridView_1ViewAdater extends BaseAdapter{

		/**
		 * GridView_1ViewAdater binds the first category's rows. Each row map must carry music_id,
		 * music_level, music_name, music_path and music_type, and taps write the row into string1.
		 */
		Context context1;
		private LayoutInflater mInflater;
		/**
		 * Overwritten on each getView call, so these fields point at the most recently built row's
		 * views, not at a particular row.
		 */
		public RadioButton RadioButton_note;
		List<HashMap<String, Object>> mData;
	    /**
	     * One flag per row, at most one set to true. It drives which radio button shows as
	     * checked.
	     */
	    List<Boolean> setBooleans;
	    TextView TextView_note;
	    
		
		/**
		 * Starts with every flag false, one per row, so nothing is checked until the user taps.
		 */
		public GridView_1ViewAdater(Context context1,List<HashMap<String, Object>> Data) {
			
			mInflater = LayoutInflater.from(context1);
			mData = Data; 
			this.context1=context1;
			
	        // 初始化数据  
	        setBooleans = new ArrayList<Boolean>();  
	        for (int i = 0; i <Data.size(); i++) {  
	        	setBooleans.add(i, false);  
	        }  
		}

		@Override
		public int getCount() {
			// One cell per database row.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 按钮还有一个特点，只能选一个  
            // 1.为每个Item设置一个对应的数据集合标志位，初始都为false ；  
            // 2.当其中一个Item被选中时，将这个Item对应的标志位设置为true，其余为false
  
			
	        View view = mInflater.inflate(R.layout.kaoshimoshi_xuanqu_item, null); 
	        // A new view is inflated on every call and convertView is ignored. Each cell therefore
	        // gets its own listeners bound to its own position.
	        RadioButton_note=(RadioButton) view.findViewById(R.id.RadioButton_note);
	        TextView_note=(TextView) view.findViewById(R.id.TextView_note);
	        TextView_note.setText(""+mData.get(position).get("music_name").toString());
	        
	        // The button's id becomes the row index, and the text view below gets the same id.
	        RadioButton_note.setId(position); 
	        // Applies the tap recorded in position1 once, then clears it. Example: tapping row 2
	        // sets position1 to 2, and the redraw's first getView marks flag 2 true and resets
	        // position1 to -1.
	        if (position1!=-1) {
	        	setBooleans.set(position1, true); 
	        	RadioButton_note.setChecked(setBooleans.get(position1));  
	        	//让它单击一次就够了，
	        	position1=-1;
				
			}
	        
	        
	        // 根据setBooleans来设置选中状况
	        RadioButton_note.setChecked(setBooleans.get(position));  
	        // The checked state is restored before this listener is attached, so restoring a cell
	        // does not fire it and rewrite the globals.
	        RadioButton_note.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					// Flags are rebuilt all false, then this row gets the new state. That state
					// may be false when the button is unchecked.
					position1=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }

                    //将当前位置设为true
                    setBooleans.set(position, arg1);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string1[0]=mData.get(position).get("music_id").toString();
  					  // The selection is stored only if the row's qupu.en exists under external
  					  // storage. Otherwise a toast is shown and string1 keeps its earlier pick,
  					  // even though the flags have moved.
  					  string1[1]=mData.get(position).get("music_level").toString();
  					  string1[2]=mData.get(position).get("music_name").toString();
					  string1[3]=mData.get(position).get("music_path").toString();
					  string1[4]=mData.get(position).get("music_type").toString();
					  nameStrings[0]=string1[2];
					  // Also mirrors the picked name into slot 0 of the shared name list.
					  PublicParameters.saveMusicName[0]=mData.get(position).get("music_name").toString();  //保存获取得到的第一首歌曲的名称；
  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    // Redraws every cell so that only the flagged row shows as checked.
                    notifyDataSetChanged();  
					
				}
			});
	        
	        TextView_note.setId(position);
	        // Tapping the name does the same as the radio button, except the row is always marked
	        // true.
	        TextView_note.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					position1=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }
                    //将当前位置设为true
                    setBooleans.set(position, true);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string1[0]=mData.get(position).get("music_id").toString();
  					  // Same fields as the radio handler, just written in a different order.
  					  string1[1]=mData.get(position).get("music_level").toString();
  					  string1[2]=mData.get(position).get("music_name").toString();
  					  nameStrings[0]=string1[2];
  					PublicParameters.saveMusicName[0]=mData.get(position).get("music_name").toString();  //保存获取得到的第一首歌曲的名称；
					  string1[3]=mData.get(position).get("music_path").toString();
					  string1[4]=mData.get(position).get("music_type").toString();
					  
  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    notifyDataSetChanged();  
				}
			});

			return view;
		}
		
	}
	
	
     //viewadater
	public class GridView_2ViewAdater extends BaseAdapter{

		/**
		 * GridView_2ViewAdater works like the first grid's adapter but writes string2,
		 * nameStrings[1] and saveMusicName[1], and tracks taps in position2.
		 */
		Context context1;
		private LayoutInflater mInflater;
		public RadioButton RadioButton_note;
		List<HashMap<String, Object>> mData;
	    List<Boolean> setBooleans;
	    TextView TextView_note;
	    
		
		public GridView_2ViewAdater(Context context1,List<HashMap<String, Object>> Data) {
			
			mInflater = LayoutInflater.from(context1);
			mData = Data; 
			this.context1=context1;
			
	        // 初始化数据  
	        setBooleans = new ArrayList<Boolean>();  
	        for (int i = 0; i <Data.size(); i++) {  
	        	setBooleans.add(i, false);  
	        }  
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 按钮还有一个特点，只能选一个  
            // 1.为每个Item设置一个对应的数据集合标志位，初始都为false ；  
            // 2.当其中一个Item被选中时，将这个Item对应的标志位设置为true，其余为false
  
			
	        View view = mInflater.inflate(R.layout.kaoshimoshi_xuanqu_item, null); 
	        RadioButton_note=(RadioButton) view.findViewById(R.id.RadioButton_note);
	        TextView_note=(TextView) view.findViewById(R.id.TextView_note);
	        TextView_note.setText(""+mData.get(position).get("music_name").toString());
	        
	        RadioButton_note.setId(position); 
	        // One-shot application of the pending tap, as in the first grid.
	        if (position2!=-1) {
	        	setBooleans.set(position2, true); 
	        	RadioButton_note.setChecked(setBooleans.get(position2));  
	        	//让它单击一次就够了，
	        	position2=-1;
				
			}
	        
	        // 根据setBooleans来设置选中状况
	        RadioButton_note.setChecked(setBooleans.get(position));  
	        // Attached after the state is restored, so redraws do not fire it.
	        RadioButton_note.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					position2=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }

                    //将当前位置设为true
                    setBooleans.set(position, arg1);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string2[0]=mData.get(position).get("music_id").toString();
  					  // Stored only if the row's score file exists. Otherwise the earlier pick
  					  // stays.
  					  string2[1]=mData.get(position).get("music_level").toString();
  					  string2[2]=mData.get(position).get("music_name").toString();
					  string2[3]=mData.get(position).get("music_path").toString();
					  string2[4]=mData.get(position).get("music_type").toString();
					  nameStrings[1]=string2[2];
					  PublicParameters.saveMusicName[1]=mData.get(position).get("music_name").toString();  //保存获取得到的第二首歌曲的名称；
  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    // Redraws so only one radio button in grid 2 stays checked.
                    notifyDataSetChanged();  
					
				}
			});
	        
	        TextView_note.setId(position);
	        // Name tap: same as the radio handler, but always selects.
	        TextView_note.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					position2=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }
                    //将当前位置设为true
                    setBooleans.set(position, true);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string2[0]=mData.get(position).get("music_id").toString();
  					  string2[1]=mData.get(position).get("music_level").toString();
  					  string2[2]=mData.get(position).get("music_name").toString();
  					  nameStrings[1]=string2[2];
  					PublicParameters.saveMusicName[1]=mData.get(position).get("music_name").toString();  //保存获取得到的第二首歌曲的名称；
					  string2[3]=mData.get(position).get("music_path").toString();
					  string2[4]=mData.get(position).get("music_type").toString();
					  
  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    notifyDataSetChanged();  
				}
			});

			return view;
		}
		
	}
	
	
	
	//viewAdater
	public class GridView_3ViewAdater extends BaseAdapter{

		/**
		 * GridView_3ViewAdater works like the first grid's adapter but writes string3,
		 * nameStrings[2] and saveMusicName[2], and tracks taps in position3.
		 */
		Context context1;
		private LayoutInflater mInflater;
		public RadioButton RadioButton_note;
		List<HashMap<String, Object>> mData;
	    List<Boolean> setBooleans;
	    TextView TextView_note;
	    
		
		public GridView_3ViewAdater(Context context1,List<HashMap<String, Object>> Data) {
			
			mInflater = LayoutInflater.from(context1);
			mData = Data; 
			this.context1=context1;
			
	        // 初始化数据  
	        setBooleans = new ArrayList<Boolean>();  
	        for (int i = 0; i <Data.size(); i++) {  
	        	setBooleans.add(i, false);  
	        }  
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 按钮还有一个特点，只能选一个  
            // 1.为每个Item设置一个对应的数据集合标志位，初始都为false ；  
            // 2.当其中一个Item被选中时，将这个Item对应的标志位设置为true，其余为false
  
			
	        View view = mInflater.inflate(R.layout.kaoshimoshi_xuanqu_item, null); 
	        RadioButton_note=(RadioButton) view.findViewById(R.id.RadioButton_note);
	        TextView_note=(TextView) view.findViewById(R.id.TextView_note);
	        TextView_note.setText(""+mData.get(position).get("music_name").toString());
	        
	        RadioButton_note.setId(position); 
	        // One-shot application of the pending tap, as in the first grid.
	        if (position3!=-1) {
	        	setBooleans.set(position3, true); 
	        	RadioButton_note.setChecked(setBooleans.get(position3));
	        	//让它单击一次就够了，
	        	position3=-1;
				
			}
	        
	        // 根据setBooleans来设置选中状况
	        RadioButton_note.setChecked(setBooleans.get(position));  
	        // Attached after the state is restored, so redraws do not fire it.
	        RadioButton_note.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					position3=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }

                    //将当前位置设为true
                    setBooleans.set(position, arg1);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string3[0]=mData.get(position).get("music_id").toString();
  					  // Stored only if the row's score file exists. Otherwise the earlier pick
  					  // stays.
  					  string3[1]=mData.get(position).get("music_level").toString();
  					  string3[2]=mData.get(position).get("music_name").toString();
					  string3[3]=mData.get(position).get("music_path").toString();
					  string3[4]=mData.get(position).get("music_type").toString();
					  nameStrings[2]=string3[2];
					  PublicParameters.saveMusicName[2]=mData.get(position).get("music_name").toString();  //保存获取得到的第三首歌曲的名称；

  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    // Redraws so only one radio button in grid 3 stays checked.
                    notifyDataSetChanged();  
					
				}
			});
	        
	        TextView_note.setId(position);
	        // Name tap: same as the radio handler, but always selects.
	        TextView_note.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					position3=position;
                    setBooleans.clear();
                    //初始化状态
                    for (int i = 0; i < mData.size(); i++) {
                        setBooleans.add(i, false);
                    }
                    //将当前位置设为true
                    setBooleans.set(position, true);

                    //判断所选曲谱文件是否存在
                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
                    	
  					  //全局变量中只记录一首曲谱
  					  string3[0]=mData.get(position).get("music_id").toString();
  					  string3[1]=mData.get(position).get("music_level").toString();
  					  string3[2]=mData.get(position).get("music_name").toString();
  					PublicParameters.saveMusicName[2]=mData.get(position).get("music_name").toString();  //保存获取得到的第三首歌曲的名称；
  					  nameStrings[2]=string3[2];
					  string3[3]=mData.get(position).get("music_path").toString();
					  string3[4]=mData.get(position).get("music_type").toString();
					  
  				}else{
  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
  					
  				}

                    notifyDataSetChanged();  
				}
			});

			return view;
		}
		
	}
	
	
	//viewAdater
		public class GridView_4ViewAdater extends BaseAdapter{

			/**
			 * GridView_4ViewAdater works like the first grid's adapter but writes string4,
			 * nameStrings[3] and saveMusicName[3], and tracks taps in position4. It is only bound
			 * in four-category mode.
			 */
			Context context1;
			private LayoutInflater mInflater;
			public RadioButton RadioButton_note;
			List<HashMap<String, Object>> mData;
		    List<Boolean> setBooleans;
		    TextView TextView_note;
		    
			
			public GridView_4ViewAdater(Context context1,List<HashMap<String, Object>> Data) {
				
				mInflater = LayoutInflater.from(context1);
				mData = Data; 
				this.context1=context1;
				
		        // 初始化数据  
		        setBooleans = new ArrayList<Boolean>();  
		        for (int i = 0; i <Data.size(); i++) {  
		        	setBooleans.add(i, false);  
		        }  
			}

			@Override
			public int getCount() {
				return mData.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// 按钮还有一个特点，只能选一个  
	            // 1.为每个Item设置一个对应的数据集合标志位，初始都为false ；  
	            // 2.当其中一个Item被选中时，将这个Item对应的标志位设置为true，其余为false
	  
				
		        View view = mInflater.inflate(R.layout.kaoshimoshi_xuanqu_item, null); 
		        RadioButton_note=(RadioButton) view.findViewById(R.id.RadioButton_note);
		        TextView_note=(TextView) view.findViewById(R.id.TextView_note);
		        TextView_note.setText(""+mData.get(position).get("music_name").toString());
		        
		        RadioButton_note.setId(position); 
		        // One-shot application of the pending tap, as in the first grid.
		        if (position4!=-1) {
		        	setBooleans.set(position4, true); 
		        	RadioButton_note.setChecked(setBooleans.get(position4));  
		        	//让它单击一次就够了，
		        	position4=-1;
					
				}
		        
		        
		        // 根据setBooleans来设置选中状况
		        RadioButton_note.setChecked(setBooleans.get(position));  
		        // Attached after the state is restored, so redraws do not fire it.
		        RadioButton_note.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						
						position4=position;
	                    setBooleans.clear();
	                    //初始化状态
	                    for (int i = 0; i < mData.size(); i++) {
	                        setBooleans.add(i, false);
	                    }

	                    //将当前位置设为true
	                    setBooleans.set(position, arg1);

	                    //判断所选曲谱文件是否存在
	                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
	                    	
	  					  //全局变量中只记录一首曲谱
	  					  string4[0]=mData.get(position).get("music_id").toString();
	  					  // Stored only if the row's score file exists. A real pick here replaces
	  					  // the "1" placeholder.
	  					  string4[1]=mData.get(position).get("music_level").toString();
	  					  string4[2]=mData.get(position).get("music_name").toString();
						  string4[3]=mData.get(position).get("music_path").toString();
						  string4[4]=mData.get(position).get("music_type").toString();
						  nameStrings[3]=string4[2];
						  
						  PublicParameters.saveMusicName[3]=mData.get(position).get("music_name").toString();  //保存获取得到的第四首歌曲的名称；
	  				}else{
	  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
	  					
	  				}

	                    // Redraws so only one radio button in grid 4 stays checked.
	                    notifyDataSetChanged();  
						
					}
				});
		        
		        TextView_note.setId(position);
		        // Name tap: same as the radio handler, but always selects.
		        TextView_note.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						position4=position;
	                    setBooleans.clear();
	                    //初始化状态
	                    for (int i = 0; i < mData.size(); i++) {
	                        setBooleans.add(i, false);
	                    }
	                    //将当前位置设为true
	                    setBooleans.set(position, true);

	                    //判断所选曲谱文件是否存在
	                    if (new File(Environment.getExternalStorageDirectory().getPath()+"/"+mData.get(position).get("music_path").toString()+"/"+mData.get(position).get("music_name").toString()+"/"+"qupu.en").exists()) {
	                    	
	  					  //全局变量中只记录一首曲谱
	  					  string4[0]=mData.get(position).get("music_id").toString();
	  					  string4[1]=mData.get(position).get("music_level").toString();
	  					  string4[2]=mData.get(position).get("music_name").toString();
	  					  nameStrings[3]=string4[2];
						  PublicParameters.saveMusicName[3]=mData.get(position).get("music_name").toString();  //保存获取得到的第四首歌曲的名称；
						  string4[3]=mData.get(position).get("music_path").toString();
						  string4[4]=mData.get(position).get("music_type").toString();
						  
	  				}else{
	  					Toast.makeText(kaoshimoshi_xuanqu.this, mData.get(position).get("music_name")+"曲谱文件丢失,请选择其他曲谱！", Toast.LENGTH_LONG).show();
	  					
	  				}

	                    notifyDataSetChanged();  
					}
				});

				return view;
			}
			
		}
	
		@Override
		protected void onDestroy() {
			// Adds nothing beyond the default teardown. The static picks are left as they are.
			super.onDestroy();
		}
 		
	/**
	 * Maps levels 1 to 9 to their level text. Any other value, including 0 or 11, falls through to
	 * the tenth-level text.
	 */
	public static String getMusic_level(int level) {
		String musicType = "";
		if (level == 1) {
			musicType = "第一级";
		}else if (level == 2) {
			musicType = "第二级";
		}else if (level == 3) {
			musicType = "第三级";
		}else if (level == 4) {
			musicType = "第四级";
		}else if (level == 5) {
			musicType = "第五级";
		}else if (level == 6) {
			musicType = "第六级";
		}else if (level == 7) {
			musicType = "第七级";
		}else if (level == 8) {
			musicType = "第八级";
		}else if (level == 9) {
			musicType = "第九级";
		}else {
			musicType = "第十级";
		}
		return musicType;
	}
 	/**
 	 * Only defers to the default finish. It is called from Button_1, the start button and the
 	 * reselect button.
 	 */
 	@Override
 	public void finish() {
 		super.finish();
 	}
 	
     
}
