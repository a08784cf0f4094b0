/*
 * Runs the sheet-music management screen as an ActivityGroup. A bottom tab bar embeds one of three
 * child activities in LinearLayout_Bottom, and the search box runs a database query that depends
 * on the current tab before it opens a results screen. A sliding drawer shows the user's profile
 * and collected pieces, and the exam button opens a level-picker popup. Most state moves between
 * screens through static fields of PublicParameters and global, with PublicParameters.button
 * recording the active tab so search knows which query to run. The exam path runs setPopWindow,
 * then getPopupWindow1 and initPouptWindow1, then level_click, which opens either a song-picking
 * screen or a dialog that starts the exam.
 */
package fxyy.fjnuit.Activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xx.fjnuit.AlertDialog.yuepuguanli_lishijilu;
import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Core.kaoji_stave_diy;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class yuepuguanliMain extends ActivityGroup implements OnClickListener {
	final String TAG = "yuepuguanliMain";
	Button Button_sousuo;// 搜索键
	Button Button_cancel;// 取消键
	/**
	 * Grid inside the sliding drawer that lists the user's collected pieces; its adapter is
	 * replaced on each drawer open and after the collection is cleared.
	 */
	private GridView gv;
	EditText EditText_soushuo; // 搜索框
	private SlidingDrawer sd;
	private ImageView iv;
	int countValues = 0;
	/**
	 * Timestamp read and written only by isFastDoubleClick; it starts at 0.
	 */
	private long lastClickTime;

	// 人物信息
	TextView name, chenghao, level, skill;

	ImageView userImageView;// 用户头像
	TextView textView, titleTextView;
	/**
	 * One holder field shared by the whole activity; getView reassigns it for every row it binds,
	 * so it points at the holder of the most recently bound row.
	 */
	ViewHolder holder = null;

	LinearLayout linearlayout;
	Boolean refresh = true;
	MyDataBaseAdapter myDataBaseAdapter = null;
	HashMap<String, Object> latter = new HashMap<String, Object>();

	TextView TextView_defen;// 分数
	ProgressBar ProgressBar_denfen;// 进度条
	ImageView ImageView_nowUserImv;// 当前用户图标

	ArrayList<HashMap<String, String>> ebook = new ArrayList<HashMap<String, String>>();
	List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();

	private PopupWindow popupWindow1 = null;

	RelativeLayout RelativeLayout_yuepuguanli;// 声明总布局

	LinearLayout LinearLayout_Bottom;// 布局里面嵌入activity

	Button button_kaoji;
	Button button_zuoqujia;
	Button button_liuxingyinyue;
	Button button_lishijilu;
	Button button_kaojimoshi;

	ArrayList<String> baocunArrayList = new ArrayList<String>();

	/**
	 * Stays empty; it is handed to the grid when the user has no collected pieces, so the grid
	 * shows zero rows.
	 */
	List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	BaseAdapter mingchengAdapter;

	long endtime = 0L;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws; the fullscreen
		// flag then hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_yuepuguanlimain);
		
		RelativeLayout_yuepuguanli = (RelativeLayout) findViewById(R.id.RelativeLayout_yuepuguanli);

		
		// Pubicfunction.readBitmap supplies the background bitmap instead of letting the layout
		// reference the drawable directly.
		RelativeLayout_yuepuguanli.setBackgroundDrawable(Pubicfunction.readBitmap(this, R.drawable.yuepuguanlimain_bg));

	
		// Resets the shared side-drawer state flag to 0 each time this screen is created.
		PublicParameters.listviewadater = 0;// 侧拉frame状态
		myDataBaseAdapter = new MyDataBaseAdapter(this);
		// findId must run before the background calls below, because it is what assigns every
		// button field; without it those calls would hit null.
		findId();
		PublicParameters.authorname = "";
		button_kaoji.setBackgroundResource(R.drawable.yuepuguanli_kaoji_nopress);
		button_zuoqujia.setBackgroundResource(R.drawable.yuepuguanli_zuoqujia_nopress);
		button_liuxingyinyue.setBackgroundResource(R.drawable.yuepuguanli_liuixng_press);
		button_lishijilu.setBackgroundResource(R.drawable.yuepuguali_lishijilu_nopress);
		button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
		// Opening state matches the popular-music tab: search is enabled, PublicParameters.button
		// is 2, and yuepuguanli_qupu is embedded in the bottom area.
		setEditFalse(true);
		PublicParameters.button = 2;
		pageCut(yuepuguanli_qupu.class);
	}

	/**
	 * Binds every view field and registers this activity as the click listener for the eight
	 * buttons handled in onClick. It also installs the drawer listeners, which reload the user
	 * profile and the collection from the database each time the drawer opens.
	 */
	public void findId() {
		button_kaojimoshi = (Button) findViewById(R.id.button_kaojimoshi);
		button_lishijilu = (Button) findViewById(R.id.button_lishijilu);

		LinearLayout_Bottom = (LinearLayout) findViewById(R.id.LinearLayout_Bottom);

		button_kaoji = (Button) findViewById(R.id.button_kaoji);
		button_zuoqujia = (Button) findViewById(R.id.button_zuoqujia);

		Button_sousuo = (Button) findViewById(R.id.Button_sousuo);
		Button_cancel = (Button) findViewById(R.id.Button_cancel);

		button_liuxingyinyue = (Button) findViewById(R.id.button_liuxingyinyue);
		// 搜索框
		EditText_soushuo = (EditText) findViewById(R.id.EditText_soushuo);

		// 侧拉
		sd = (SlidingDrawer) findViewById(R.id.sliding);
		gv = (GridView) findViewById(R.id.GridView_shouchang);
		iv = (ImageView) findViewById(R.id.imageViewIcon);
		Button_qingkong = (Button) findViewById(R.id.Button_qingkong);
		button_kaoji.setOnClickListener(this);
		button_zuoqujia.setOnClickListener(this);
		Button_sousuo.setOnClickListener(this);
		button_liuxingyinyue.setOnClickListener(this);
		button_lishijilu.setOnClickListener(this);
		button_kaojimoshi.setOnClickListener(this);
		Button_cancel.setOnClickListener(this);
		Button_qingkong.setOnClickListener(this);
		// 用户信息
		userImageView = (ImageView) findViewById(R.id.ImageView_nowUserImv);
		name = (TextView) findViewById(R.id.TextView_name);
		level = (TextView) findViewById(R.id.TextView_nowGrade);
		chenghao = (TextView) findViewById(R.id.TextView_nowName);
		skill = (TextView) findViewById(R.id.TextView_nowSkillfulValues);

		titleTextView = (TextView) findViewById(R.id.TextView_title);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		ProgressBar_denfen = (ProgressBar) findViewById(R.id.ProgressBar_denfen);// 分数进度条
		TextView_defen = (TextView) findViewById(R.id.TextView_defen);
		// The score bar's range comes from PublicParameters.user_limit, so a score equal to the
		// limit fills the bar; the text below shows it as "score/limit".
		ProgressBar_denfen.setMax(PublicParameters.user_limit);// 设置最大值
		/* 监听开 */
		sd.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			// Turns search back on, then loads the current user's row. getUserInfo fills the
			// static PublicParameters user fields, which the next lines copy into the profile
			// views.
			public void onDrawerOpened() {
				setEditFalse(true);
				
				
				gv.findFocus();

				myDataBaseAdapter.getUserInfo(PublicParameters.userid);
				ProgressBar_denfen.setProgress(PublicParameters.user_score);
				TextView_defen.setText(PublicParameters.user_score + "/" + PublicParameters.user_limit);
				name.setText(PublicParameters.username);
				level.setText(PublicParameters.userlevel);
				chenghao.setText(PublicParameters.userdesignation);
				skill.setText(PublicParameters.userskill);
				// userlooks is parsed with Integer.valueOf, so a value that is not numeric throws
				// NumberFormatException here, outside the try block.
				Pubicfunction.getRenWuHead(userImageView, Integer.valueOf(PublicParameters.userlooks));// 用户头像
				titleTextView.setVisibility(View.GONE);
				try {
					// The collection query's result counts as empty when its toString is "[]",
					// which is how an empty Java list prints. In that case the empty field list
					// backs the grid; otherwise the query's rows do. A NullPointerException
					// anywhere in this block is caught, and the grid keeps whatever adapter it
					// had.
					if (myDataBaseAdapter.setUser_getOrganizationCollectList(PublicParameters.userid).toString().equals("[]")) {
						gv.setOnScrollListener(new OnScrollListener() {
							public void onScrollStateChanged(AbsListView view,int scrollState) {
							}
							public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,int totalItemCount) {
							}
						});
						gv.setAdapter(new listViewAdapter(getApplicationContext(), list));
					} else {
						titleTextView.setVisibility(View.GONE);
						gv.setOnScrollListener(new OnScrollListener() {
							public void onScrollStateChanged(AbsListView view,int scrollState) {
							}
							public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,
									int totalItemCount) {
							}
						});
						List<HashMap<String, Object>> mData =myDataBaseAdapter.setUser_getOrganizationCollectList(PublicParameters.userid);
						gv.setAdapter(new listViewAdapter(getApplicationContext(), mData));
						new listViewAdapter(getApplicationContext(), mData).notifyDataSetChanged();
					}
				} catch (NullPointerException e) {
				}
				iv.setImageResource(R.drawable.yuepuguanli_souchang_bg);// 上
			}
		});

		/* 监听关 */
		sd.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			// Closing sets the drawer back to full width and content height and keeps the same
			// handle image as when it is open.
			public void onDrawerClosed() {
				titleTextView.setVisibility(View.GONE);
				sd.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				iv.setImageResource(R.drawable.yuepuguanli_souchang_bg);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/**
		 * 搜索键
		 */
		case R.id.Button_sousuo:
			// The text is trimmed and then stripped of all whitespace, so "  a b " becomes "ab".
			// The stripped text is stored in PublicParameters.yuepuguanli_suosou, and the results
			// screen reads it from there rather than from the intent.
			String textString = replaceBlank(EditText_soushuo.getText().toString().trim());
			PublicParameters.yuepuguanli_editview = true;
			PublicParameters.yuepuguanli_suosou = textString;
			// Empty input, including input made only of spaces, falls to the else branch and shows
			// an error on the box; no query runs.
			if (!(PublicParameters.yuepuguanli_suosou).equals("")) {
				// PublicParameters.button selects the query: 0 is the exam tab, 1 the composer tab
				// filtered by authorname and music_cate, and 2 the score tab. In each case an
				// empty result, printed as "[]", marks the box with an error and selects its text,
				// while any hit calls sousouButton.
				if (PublicParameters.button == 0) {// 考级搜索
					if (myDataBaseAdapter.getMoHuChaXun(textString, PublicParameters.userid).toString().equals("[]")) {
						EditText_soushuo.setError("没有搜索结果");
						EditText_soushuo.requestFocus();
						EditText_soushuo.selectAll(); 
					} else {
						sousouButton();
					}
				} else if (PublicParameters.button == 1) {// 作曲家搜索
					if (myDataBaseAdapter.setAuthorMoGetOrganId(PublicParameters.authorname,PublicParameters.music_cate, textString,PublicParameters.userid).toString().equals("[]")) {
						EditText_soushuo.setError("没有搜索结果");
						EditText_soushuo.requestFocus();
						EditText_soushuo.selectAll(); 
					} else {
						sousouButton();
					}
				} else if (PublicParameters.button == 2) {// 曲谱搜索
					// On the score tab, the peixunjigou flag switches to the same query the exam
					// tab uses instead of the one filtered by author and category.
					if(PublicParameters.peixunjigou){
						if (myDataBaseAdapter.getMoHuChaXun(textString, PublicParameters.userid).toString().equals("[]")) {
							EditText_soushuo.requestFocus();
							EditText_soushuo.selectAll();
							EditText_soushuo.setError("没有搜索结果");
						} else {
							sousouButton();
						}
						
					}else{
							System.out.println("曲谱搜索：name" + PublicParameters.authorname);
							if (myDataBaseAdapter.setQupuMoGetOrganId(PublicParameters.authorname,PublicParameters.music_cate, textString,PublicParameters.userid).toString().equals("[]")) {
								EditText_soushuo.setError("没有搜索结果");
								EditText_soushuo.requestFocus();
								EditText_soushuo.selectAll(); 
							} else {
								sousouButton();
							}
						}
					}
			} else {
				EditText_soushuo.setError("请输入文字");
				EditText_soushuo.requestFocus();

			}

			break;

		case R.id.Button_cancel: // 取消键
			// Calls the overridden finish below, which clears shared state and any open popup
			// before the activity closes.
			finish();
			break;

		// -------------------------------底部----------------------------------
		/**
		 * 底部流行音乐键
		 */
		case R.id.button_liuxingyinyue:
			// Each bottom tab clears peixunjigou, highlights only its own button, stores its index
			// in PublicParameters.button for search, turns search on, and embeds its child
			// activity.
			PublicParameters.peixunjigou = false;
			EditText_soushuo.setText(" q");
			button_kaoji.setBackgroundResource(R.drawable.yuepuguanli_kaoji_nopress);
			button_zuoqujia.setBackgroundResource(R.drawable.yuepuguanli_zuoqujia_nopress);
			button_lishijilu.setBackgroundResource(R.drawable.yuepuguali_lishijilu_nopress);
			button_liuxingyinyue.setBackgroundResource(R.drawable.yuepuguanli_liuixng_press);
			PublicParameters.button = 2;
			setEditFalse(true);
			
			// pageCut removes the old child view before it adds the new one, so only one tab's
			// content is ever inside LinearLayout_Bottom.
			pageCut(yuepuguanli_qupu.class);
			
			
			break;

		/**
		 * 底部作曲家摁键
		 */
		case R.id.button_zuoqujia:
			PublicParameters.peixunjigou = false;
			button_kaoji.setBackgroundResource(R.drawable.yuepuguanli_kaoji_nopress);
			button_zuoqujia.setBackgroundResource(R.drawable.yuepuguanli_zuoqujia_press);
			button_liuxingyinyue.setBackgroundResource(R.drawable.yuepuguanli_liuixng_nopress);
			button_lishijilu.setBackgroundResource(R.drawable.yuepuguali_lishijilu_nopress);
			button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
			PublicParameters.button = 1;
			
           setEditFalse(true);
  		      
			pageCut(yuepuguanli_zuoqujia.class);
			
			
			
			break;
		/**
		 * 底部考级键
		 */
		case R.id.button_kaoji:
			PublicParameters.peixunjigou = false;
			button_kaoji.setBackgroundResource(R.drawable.yuepuguanli_kaoji_press);
			button_zuoqujia.setBackgroundResource(R.drawable.yuepuguanli_zuoqujia_nopress);
			button_liuxingyinyue.setBackgroundResource(R.drawable.yuepuguanli_liuixng_nopress);
			button_lishijilu.setBackgroundResource(R.drawable.yuepuguali_lishijilu_nopress);
			button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
			PublicParameters.button = 0;
			
			setEditFalse(true);
			pageCut(yuepuguanli_kaoji.class);
			break;

		/**
		 * 底部历史摁键
		 */
		case R.id.button_lishijilu:
			// History is not a tab: it opens a dialog over the current tab and leaves
			// PublicParameters.button as it was.
			List<HashMap<String, Object>> mData = myDataBaseAdapter.setHistoryReId(PublicParameters.userid);
			System.out.println("mData:" + mData);
			// An empty history list, printed as "[]", shows a toast and opens no dialog; search
			// stays as it was.
			if (mData.toString().equals("[]")) {
				Toast.makeText(this, "没有近日弹奏记录！",3*1000).show();
			} else {
				yuepuguanli_lishijilu lishijilu = new yuepuguanli_lishijilu(this, R.style.showdialog, mData);
				lishijilu.show();
				// While the history dialog is open, search is disabled and the hint explains that
				// history cannot be searched.
				setEditFalse(false);
			}
			break;


		case R.id.button_kaojimoshi:
			// The exam button is disabled at once so a second tap cannot open another popup. The
			// popup's dismiss handlers and onResume turn it back on.
			button_kaojimoshi.setEnabled(false);
			button_kaojimoshi.setClickable(false);
			// 防止连击两次
			isFastDoubleClick();
			button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_press);
			// setPopWindow either builds the level popup or, when no user is selected, sends the
			// user to userManaging.
			setPopWindow();
			break;
		case R.id.Button_qingkong:
			// Asks for confirmation first. Only the yes button deletes the current user's
			// collection for the current music_cate, then swaps in an empty adapter so the grid
			// clears without reloading from the database.
			final Dialog lDialog = new Dialog(this, R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.dialog_task_primary);
			TextView lTextView = (TextView) lDialog
					.findViewById(R.id.TextView_dialog_primary);
			lTextView.setText("确定要清空吗？清空即为清空所有收藏!");
			ImageButton ImageButton_lruYView = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_dialogtaskday_yes);
			ImageButton_lruYView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					myDataBaseAdapter.deleteMusicCollection(
							PublicParameters.userid,
							PublicParameters.music_cate);
					Toast.makeText(getApplicationContext(), "收藏夹清除成功！",
							Toast.LENGTH_SHORT).show();
					List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					gv.setAdapter(new listViewAdapter(
							yuepuguanliMain.this, list));
					lDialog.dismiss();
				}
			});
			ImageButton ImageButton_dialogtaskday_no = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_dialogtaskday_no);
			ImageButton_dialogtaskday_no
					.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							// 取消
							lDialog.dismiss();
						}
					});
			lDialog.show();
			break;
		}
	}

	/**
	 * Selects the search text so the next typing replaces it, and sets yuepuguanlimulu_button to 1
	 * before opening the results screen, which reads that flag and the stored query from
	 * PublicParameters.
	 */
	public void sousouButton() {
		EditText_soushuo.requestFocus();
		EditText_soushuo.selectAll();
		PublicParameters.yuepuguanlimulu_button = 1;
		Intent intent = new Intent(getApplicationContext(),yuepuchaxunmulu.class);
		startActivity(intent);
	}

	/**
	 * Coming back to this screen re-enables the exam button. One second later, if
	 * PublicParameters.isOpenPopWindow is still set, the level popup is opened again. finish
	 * clears that flag, so a closing activity does not reopen it.
	 */
	protected void onResume() {
		super.onResume();
		button_kaojimoshi.setEnabled(true);
		button_kaojimoshi.setClickable(true);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (PublicParameters.isOpenPopWindow) {
					button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_press);
					setPopWindow();
				}
			}
		}, 1000);
	}

	/**
	 * Copies the chosen row's id, level and name into the static fields that the player screen
	 * reads. It builds the score path from the row's fiveaddress and name, and starts cls only if
	 * that file exists on external storage.
	 */
	public void tiaozhuang(Class<?> cls, int position,
			List<HashMap<String, Object>> mData) {// 跳转方法
		PublicParameters.musicid = Integer.valueOf(mData.get(position).get("musicnameid").toString());
		PublicParameters.museiclevel = mData.get(position).get("musiclevel").toString();
		PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
		PublicParameters.isTask2Exam = -1;
		global.ishome = 0;
		// A task_id of "-1", with isTask2Exam set to -1, marks this as free play rather than a
		// task or exam.
		global.task_id = "-1";// 不是任务的弹奏：exam_Panel 按 task_id 完成任务
		
		global.getyuepuname = mData.get(position).get("musicname").toString();// 曲谱名称
		global.music_id = mData.get(position).get("musicnameid").toString();// 曲谱ID
		
		// For a row whose fiveaddress is "a/b" and whose musicname is "X", the path becomes
		// "<external storage>/a/b/X/qupu.en".
		global.lujing = Environment.getExternalStorageDirectory().getPath() + "/"+ mData.get(position).get("fiveaddress").toString() + "/"+ global.getyuepuname + "/" + "qupu.en";// 曲谱路径
		if (new File(global.lujing).exists()) {
			global.shuji_id = 0;// 当前曲谱时书目
			Intent itIntent = new Intent(yuepuguanliMain.this, cls);
			itIntent.putExtra("musicid", mData.get(position).get("musicnameid").toString());
			PublicParameters.back_values = 0;// 判断侧拉收藏夹
			PublicParameters.back_values1 = 0;
			startActivity(itIntent);
		} else {
			// A missing file is logged under TAG and reported with a toast; no activity starts,
			// and global.lujing keeps the path that was not found.
			ELFLog.w(TAG, global.lujing + "not exist");
			Toast.makeText(getApplicationContext(), R.string.qupu_diushi, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Holds the views of one grid row so that a recycled row skips the findViewById lookups.
	 */
	public final class ViewHolder {
		public CheckBox checkBox;
		public TextView textView;
		public LinearLayout LinearLayout_yanchang;
		public TextView TextView_yanchang1, TextView_yanchang2,
				TextView_yanchang3;

	}

	/**
	 * listview的适配器
	 */
	public class listViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * One checked flag per row, in the same order as mData. The constructor sets them all to
		 * true because each row shown comes from the user's collection. The flags live only in
		 * this adapter, so a new adapter starts them all as true again.
		 */
		public ArrayList<Boolean> booleans;
		List<HashMap<String, Object>> mData;

		public listViewAdapter(Context c,
				List<HashMap<String, Object>> dadta) {

			mInflater = LayoutInflater.from(c);
			// Reads dadta.size(), so a null list throws here; an empty list gives zero rows.
			booleans = new ArrayList<Boolean>(dadta.size());
			mData = dadta;
			for (int i = 0; i < dadta.size(); i++) {
				booleans.add(i, true);
			}
		}

		public int getCount() {
			return mData.size();
		}

		/**
		 * Returns the position itself rather than the row map; callers that need row data read
		 * mData directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is offered and reuses the holder saved in its
		 * tag otherwise. It then binds the name, the checkbox state and the click handlers for
		 * this position. The handlers capture position and mData, so each acts on the row it was
		 * bound for.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.yuepuguanli_update_listview_item, null);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.CheckBox_updadteitem);
				holder.textView = (TextView) convertView
						.findViewById(R.id.TextView_listview);
				holder.LinearLayout_yanchang = (LinearLayout) convertView
						.findViewById(R.id.LinearLayout_yanchang);
				holder.TextView_yanchang1 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang1);
				holder.TextView_yanchang2 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang2);
				holder.TextView_yanchang3 = (TextView) convertView
						.findViewById(R.id.TextView_yanchang3);
				holder.textView
						.setMovementMethod(ScrollingMovementMethod.getInstance());
				holder.textView.getPaint().setFakeBoldText(true);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// When PublicParameters.isCJsend is set, the list is used to pick a piece rather than
			// to manage the collection, so the checkboxes are hidden.
			if (PublicParameters.isCJsend) {
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}

			holder.textView.setText(""
					+ mData.get(position).get("musicname").toString());
			// The checkbox's view id is set to the row position, which changes on each rebind.
			holder.checkBox.setId(position);
			holder.checkBox.setChecked(booleans.get(position));

			// 点击checkbox的方法
			holder.checkBox.setOnClickListener(new OnClickListener() {
				// A tap toggles the row's flag. Unchecking writes "false" to the piece's isPeiXun
				// column and removes the piece from the user's collection; checking writes "true"
				// and adds it back. notifyDataSetChanged then redraws the rows from the flags.
				public void onClick(View v1) {
					if (booleans.get(position)) {
						booleans.set(position, false);
						holder.checkBox.setChecked(booleans.get(position));
						myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(
								mData.get(position).get("musicnameid")
										.toString(), String.valueOf(false));
						myDataBaseAdapter.getUser_getMusicID_toDelete(
								PublicParameters.userid, mData.get(position)
										.get("musicnameid").toString());
					} else if (!booleans.get(position)) {
						booleans.set(position, true);
						holder.checkBox.setChecked(booleans.get(position));
						myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(
								mData.get(position).get("musicnameid")
										.toString(), String.valueOf(true));
						myDataBaseAdapter.getUser_getMusicID(
								PublicParameters.userid, mData.get(position)
										.get("musicnameid").toString());
					}
					notifyDataSetChanged();
				}

			});

			holder.textView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The chosen piece's level, id and name go into PublicParameters before
					// finish. isCJsend is cleared right after it.
					if (PublicParameters.isCJsend) {
						// Flags the next screen that the exam was entered from this list; the
						// piece's level, id and name are passed the same way.
						PublicParameters.yuepuguanlimulu_to_zhuxianrenwu = 1;// 从曲谱管理中进入主线任务考试
						PublicParameters.museiclevel = mData.get(position)
								.get("musiclevel").toString();
						PublicParameters.museiclevel_wsl = PublicParameters.museiclevel;
						PublicParameters.isTask2Exam = -1;
						PublicParameters.musicid =  Integer.valueOf(mData.get(position)
								.get("musicnameid").toString());
						PublicParameters.musicname = mData.get(position)
								.get("musicname").toString();
						finish();
						PublicParameters.isCJsend = false;
					} else {

						// Outside pick mode, tapping the name toggles the collection entry exactly
						// as tapping the checkbox does.
						if (booleans.get(position)) {
							booleans.set(position, false);
							holder.checkBox.setChecked(booleans.get(position));
							myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(
									mData.get(position).get("musicnameid")
											.toString(), String.valueOf(false));
							myDataBaseAdapter.getUser_getMusicID_toDelete(
									PublicParameters.userid,
									mData.get(position).get("musicnameid")
											.toString());

						} else if (!booleans.get(position)) {
							booleans.set(position, true);
							holder.checkBox.setChecked(booleans.get(position));
							myDataBaseAdapter.updateMusicFalseToTrueMusicName_isPeiXun(
									mData.get(position).get("musicnameid")
											.toString(), String.valueOf(true));
							myDataBaseAdapter.getUser_getMusicID(
									PublicParameters.userid, mData.get(position)
											.get("musicnameid").toString());

						}
						notifyDataSetChanged();

					}
				}
			});

			holder.textView.setOnLongClickListener(new OnLongClickListener() {

				public boolean onLongClick(View v) {
					// Only moves focus to the name; returning false lets a normal click still
					// happen.
					holder.textView.requestFocus();

					return false;
				}
			});
			holder.TextView_yanchang1.setOnClickListener(new OnClickListener() {// 开始弹奏

				public void onClick(View v) {
					// moshi picks the player view: 2 here, 1 for the numbered-notation button, and
					// 0 for the staff button. Each button then opens LoadingActivity through
					// tiaozhuang.
					PublicParameters.moshi = 2;// 钢琴的模式0代表看五线谱模式1代表看简谱模式，2代表盲弹
					tiaozhuang(LoadingActivity.class, position, mData);
				}
			});
			holder.TextView_yanchang2.setOnClickListener(new OnClickListener() {// 看简谱

				public void onClick(View v) {
					PublicParameters.moshi = 1;// 钢琴的模式0代表看五线谱模式1代表看简谱模式，2代表盲弹
					global.rukou = 0;
					tiaozhuang(LoadingActivity.class, position, mData);
				}
			});

			holder.TextView_yanchang3.setOnClickListener(new OnClickListener() {// 看五线谱

				public void onClick(View v) {
					PublicParameters.moshi = 0;// 钢琴的模式0代表看五线谱模式1代表看简谱模式，2代表盲弹
					tiaozhuang(LoadingActivity.class, position, mData);
				}
			});

			return convertView;

		}
	}

	/**
	 * 已有弹出窗时关闭，否则初始化弹出窗
	 */
	private void getPopupWindow1(int flag, String tip,int tag) {

		// Acts as a toggle. If a popup exists it is dismissed, and its dismiss listener sets the
		// field to null and restores the exam button; nothing new is built. Otherwise a fresh
		// popup is built with the given arguments.
		if (null != popupWindow1) {
			popupWindow1.dismiss();
			return;
		} else {
			initPouptWindow1(flag, tip,tag);
		}
	}

	/**
	 * 初始化弹出窗
	 */
	@SuppressWarnings("deprecation")
	protected void initPouptWindow1(int flag, String tip, int tag) {
		// Builds the level-picker popup and shows it next to the exam button. flag, tag and tip
		// decide which level buttons can be tapped and what text appears above them.
		LayoutInflater layoutInflater = getLayoutInflater();
		View popupwindow_view = layoutInflater.inflate(
				R.layout.new_kaoshipop, null, false);

		// 创建弹出窗
		popupWindow1 = new PopupWindow(
				popupwindow_view,
				(int) this
						.getResources().getDimension(R.dimen.yuepuguanliMain_pop_W),
				(int) this.getResources().getDimension(R.dimen.yuepuguanliMain_pop_H),
				true);
		// The popup is created focusable and touchable outside, so a touch outside dismisses it
		// and runs the listener below.
		popupWindow1.setOutsideTouchable(true);
		// Every way of closing the popup runs this listener, which nulls the field so
		// getPopupWindow1 builds a new one next time, and which restores the exam button.
		popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				popupWindow1 = null;
				button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
				button_kaojimoshi.setEnabled(true);
				button_kaojimoshi.setClickable(true);
			}
		});
		// A touch on the popup's own background also closes it. Returning false lets child buttons
		// still get their clicks.
		popupwindow_view.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow1 != null && popupWindow1.isShowing()) {
					popupWindow1.dismiss();
					popupWindow1 = null;
					button_kaojimoshi
					.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
					button_kaojimoshi.setEnabled(true);
					button_kaojimoshi.setClickable(true);
				}
				return false;
			}
		});

		// The content view must be focusable, including in touch mode, or the key listener below
		// never receives the back key.
		popupwindow_view.setFocusable(true);// 这个很重要
		popupwindow_view.setFocusableInTouchMode(true);
		popupwindow_view.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Back while the popup is open closes the popup and then the whole activity
				// through the overridden finish.
				if (KeyEvent.KEYCODE_BACK == keyCode) {
					if (popupWindow1 != null) {
						popupWindow1.dismiss();
						popupWindow1 = null;
					}
					finish();
				}
				return false;
			}
		});
		popupWindow1.showAtLocation((View) findViewById(R.id.button_kaojimoshi),
				 Gravity.CENTER_VERTICAL, 0,(int) this.getResources().getDimension(R.dimen.yuepuguanliMain_pop));
		
		
		ImageButton ImageButton_level1 = (ImageButton) popupwindow_view.findViewById(R.id.level1);
		ImageButton ImageButton_level2 = (ImageButton) popupwindow_view.findViewById(R.id.level2);
		ImageButton ImageButton_level3 = (ImageButton) popupwindow_view.findViewById(R.id.level3);
		ImageButton ImageButton_level4 = (ImageButton) popupwindow_view.findViewById(R.id.level4);
		ImageButton ImageButton_level5 = (ImageButton) popupwindow_view.findViewById(R.id.level5);
		ImageButton ImageButton_level6 = (ImageButton) popupwindow_view.findViewById(R.id.level6);
		ImageButton ImageButton_level7 = (ImageButton) popupwindow_view.findViewById(R.id.level7);
		ImageButton ImageButton_level8 = (ImageButton) popupwindow_view.findViewById(R.id.level8);
		ImageButton ImageButton_level9 = (ImageButton) popupwindow_view.findViewById(R.id.level9);
		ImageButton ImageButton_level10 = (ImageButton) popupwindow_view.findViewById(R.id.level10);
		ImageButton ImageButton_leveldiy = (ImageButton) popupwindow_view.findViewById(R.id.leveldiy);
		TextView t = (TextView) popupwindow_view.findViewById(R.id.tip);
		t.setText(tip);
		
		// imap maps level numbers 1 to 10 to their buttons, and rmap maps them to their enabled
		// backgrounds. rmap also holds an entry for 11.
		HashMap<Integer, ImageButton> imap = new HashMap<Integer, ImageButton>();
		imap.put(1, ImageButton_level1);
		imap.put(2, ImageButton_level2);
		imap.put(3, ImageButton_level3);
		imap.put(4, ImageButton_level4);
		imap.put(5, ImageButton_level5);
		imap.put(6, ImageButton_level6);
		imap.put(7, ImageButton_level7);
		imap.put(8, ImageButton_level8);
		imap.put(9, ImageButton_level9);
		imap.put(10, ImageButton_level10);
		
		HashMap<Integer, Integer> rmap = new HashMap<Integer, Integer>();
		rmap.put(1, R.drawable.imagebutton_level1);
		rmap.put(2, R.drawable.imagebutton_level2);
		rmap.put(3, R.drawable.imagebutton_level3);
		rmap.put(4, R.drawable.imagebutton_level4);
		rmap.put(5, R.drawable.imagebutton_level5);
		rmap.put(6, R.drawable.imagebutton_level6);
		rmap.put(7, R.drawable.imagebutton_level7);
		rmap.put(8, R.drawable.imagebutton_level8);
		rmap.put(9, R.drawable.imagebutton_level9);
		rmap.put(10, R.drawable.imagebutton_level10);
		rmap.put(11, R.drawable.imagebutton_level10);
		
		// All ten level buttons start disabled; the branches below turn on only the ones the user
		// may take. The custom-exam button is never disabled here.
		ImageButton_level1.setEnabled(false);
		ImageButton_level2.setEnabled(false);
		ImageButton_level3.setEnabled(false);
		ImageButton_level4.setEnabled(false);
		ImageButton_level5.setEnabled(false);
		ImageButton_level6.setEnabled(false);
		ImageButton_level7.setEnabled(false);
		ImageButton_level8.setEnabled(false);
		ImageButton_level9.setEnabled(false);
		ImageButton_level10.setEnabled(false);
		
		// flag 0 enables all ten levels only when tag is 1 and leaves them all disabled otherwise.
		// flag 11 always enables all ten.
		if(flag==0||flag==11){
			if(tag==1||flag==11){
				ImageButton_level1.setEnabled(true);
				ImageButton_level2.setEnabled(true);
				ImageButton_level3.setEnabled(true);
				ImageButton_level4.setEnabled(true);
				ImageButton_level5.setEnabled(true);
				ImageButton_level6.setEnabled(true);
				ImageButton_level7.setEnabled(true);
				ImageButton_level8.setEnabled(true);
				ImageButton_level9.setEnabled(true);
				ImageButton_level10.setEnabled(true);
				ImageButton_level1.setBackgroundResource(R.drawable.imagebutton_level1);
				ImageButton_level2.setBackgroundResource(R.drawable.imagebutton_level2);
				ImageButton_level3.setBackgroundResource(R.drawable.imagebutton_level3);
				ImageButton_level4.setBackgroundResource(R.drawable.imagebutton_level4);
				ImageButton_level5.setBackgroundResource(R.drawable.imagebutton_level5);
				ImageButton_level6.setBackgroundResource(R.drawable.imagebutton_level6);
				ImageButton_level7.setBackgroundResource(R.drawable.imagebutton_level7);
				ImageButton_level8.setBackgroundResource(R.drawable.imagebutton_level8);
				ImageButton_level9.setBackgroundResource(R.drawable.imagebutton_level9);
				ImageButton_level10.setBackgroundResource(R.drawable.imagebutton_level10);
			
			}
					
		}else{
			// For flag 1 to 10 the current level and every lower one are enabled. For example,
			// flag 3 enables levels 1, 2 and 3 with their backgrounds, and levels 4 to 10 stay
			// disabled.
			imap.get(flag).setEnabled(true);
			imap.get(flag).setBackgroundResource(rmap.get(flag));
			if(flag==1){	
			}else{
				for(int i=1;i<=flag-1 ;i++){
					imap.get(i).setEnabled(true);
					imap.get(i).setBackgroundResource(rmap.get(i));
				}
				for(int i=1;i<imap.size();i++){
				}
			}	
		}
		
			
		
		ImageButton_level1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第1级", Toast.LENGTH_SHORT).show();
				level_click(1);//启动考级
			}
		});

		ImageButton_level2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第2级", Toast.LENGTH_SHORT).show();
				level_click(2);
			}
		});

		ImageButton_level3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第3级", Toast.LENGTH_SHORT).show();
				level_click(3);
			}
		});

		ImageButton_level4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第4级", Toast.LENGTH_SHORT).show();
				level_click(4);
			}
		});

		ImageButton_level5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第5级", Toast.LENGTH_SHORT).show();
				level_click(5);
			}
		});

		ImageButton_level6.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第6级", Toast.LENGTH_SHORT).show();
				level_click(6);
			}
		});

		ImageButton_level7.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第7级", Toast.LENGTH_SHORT).show();
				level_click(7);
			}
		});

		ImageButton_level8.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第8级", Toast.LENGTH_SHORT).show();
				level_click(8);
			}
		});

		ImageButton_level9.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第9级", Toast.LENGTH_SHORT).show();
				level_click(9);
			}
		});

		ImageButton_level10.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "第10级", Toast.LENGTH_SHORT).show();
				level_click(10);
			}
		});

		ImageButton_leveldiy.setOnClickListener(new OnClickListener() {
			
			// Starts the custom exam: diy_exam is set to 1 with a count of -1, and the shared exam
			// collections are cleared so no earlier selection carries over. A fresh
			// kaoji_stave_diy shows its dialog. The popup is then closed by hand, so the exam
			// button is reset here as well.
			public void onClick(View v) {
				global.rukou = 0;
				PublicParameters.diy_exam=1;   //diy模式
				PublicParameters.diy_exam_count=-1;   //上限是-1
				PublicParameters.map.clear();
				PublicParameters.arrayList.clear();
				PublicParameters.getCount.clear();
				
				kaoji_stave_diy diy = new kaoji_stave_diy();
				diy.maps.clear();
				diy.getCount.clear();
				diy.showDialog(-1,yuepuguanliMain.this,null);
				popupWindow1.dismiss();
				popupWindow1 = null;
				button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
				button_kaojimoshi.setEnabled(true);
				button_kaojimoshi.setClickable(true);
				
				
			}
		});
	}

	// 分级考试
	private void level_click(int level) {
		
		// Clears the custom-exam flag and stores the level, then loads this user's pieces for that
		// level into global.list, which the start handler below reads.
		PublicParameters.diy_exam=0;
		global.level = level;
		MyDataBaseAdapter myDataBaseAdapter = new MyDataBaseAdapter(this);
		global.list = myDataBaseAdapter.getPiano(PublicParameters.userid, level);

		// With no pieces stored for the level, the popup is closed and the song-picking screen
		// opens so the user can choose some.
		if (global.list.size() == 0) {
			
			//没有该等级曲目，跳转到选曲界面
			if (null != popupWindow1 && popupWindow1.isShowing()) {
				button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
				popupWindow1.dismiss();
				popupWindow1 = null;
			}
			
			Intent intent = new Intent(this,kaoshimoshi_xuanqu.class);
			this.startActivity(intent);
		} else {
			
			if (null != popupWindow1 && popupWindow1.isShowing()) {
				button_kaojimoshi.setBackgroundResource(R.drawable.yuepuguali_monikaoji_nopress);
				popupWindow1.dismiss();
				popupWindow1 = null;
			}
			
			final Dialog lDialog = new Dialog(this, R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.new_pianoexam);

			GridView GridView_kaoji = (GridView) lDialog.findViewById(R.id.GridView_kaoji);
			// The dialog's grid shows each piece's "music_name"; the rows are the same maps held
			// in global.list.
			final ArrayList<Map<String, Object>> ListGridView_kaoji = global.list;

			SimpleAdapter AdapterGridView_exam = new SimpleAdapter(this,ListGridView_kaoji, R.layout.exam_menu, new String[] { "music_name" }, new int[] { R.id.text });

			GridView_kaoji.setAdapter(AdapterGridView_exam);

			ImageButton ImageButton_kaojikaishi = (ImageButton) lDialog.findViewById(R.id.ImageButton_kaoji_kaishi);
			ImageButton_kaojikaishi.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {// 开始考试

					// Starting the exam resets the custom-exam state and the shared collections,
					// then sets index 0 and ispass 0, so the exam always begins with the first
					// piece in the list.
					PublicParameters.diy_exam_count=-1;
					PublicParameters.diy_exam=0;
					PublicParameters.map.clear();
					PublicParameters.arrayList.clear();
					PublicParameters.getCount.clear();
					
					global.index = 0;
					global.ispass = 0;

					global.getyuepuname = ListGridView_kaoji.get(0)
							.get("music_name").toString();
					PublicParameters.jichu_MusicName = global.getyuepuname;
					PublicParameters.kaoji_fenshu_jilu = 0;
					// Copies every piece name, in list order, into PublicParameters.saveMusicName,
					// starting at index 0.
					for (int i = 0; i < ListGridView_kaoji.size(); i++) {
						PublicParameters.saveMusicName[i] = ListGridView_kaoji
								.get(i).get("music_name").toString();
					}
					global.rukou = 2;
					global.task_id = "-1";
					PublicParameters.isTask2Exam = -1;
					// Same path layout as in tiaozhuang, built from the first piece's "music_path"
					// and name. No existence check runs here before kaoji_stave starts.
					global.lujing = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/"
							+ ListGridView_kaoji.get(0).get("music_path")
									.toString()
							+ "/"
							+ global.getyuepuname
							+ "/"
							+ "qupu.en";
					global.music_id = ListGridView_kaoji.get(0)
							.get("music_id").toString();
					PublicParameters.museiclevel_wsl = ListGridView_kaoji.get(0)
							.get("music_level").toString();
					lDialog.dismiss();
					
					Intent intent = new Intent(yuepuguanliMain.this,
							kaoji_stave.class);
					startActivity(intent);

					

				}

			});

			ImageButton ImageButton_kaoji_xuanqu = (ImageButton) lDialog.findViewById(R.id.ImageButton_kaoji_xuanqu);

			// Lets the user change the pieces for this level: the dialog closes and the
			// song-picking screen opens.
			ImageButton_kaoji_xuanqu.setOnClickListener(new OnClickListener() {// 考试选区

						public void onClick(View v) {
							
							lDialog.dismiss();
							Intent intent = new Intent(yuepuguanliMain.this,
									kaoshimoshi_xuanqu.class);
							startActivity(intent);
						}
					});
			lDialog.show();

		}

	}

	/**
	 * Cleanup that runs on every exit path: cancel, back key, back in the popup, and pick mode in
	 * the list. It clears shared exam maps and embedded tab views. It also clears isOpenPopWindow
	 * so a pending onResume check does not reopen the popup, and closes any open popup.
	 */
	public void finish() {
		PublicParameters.map.clear();
		PublicParameters.getCount.clear();
		LinearLayout_Bottom.removeAllViews();
		
		PublicParameters.isOpenPopWindow = false;
		if (null != popupWindow1 && popupWindow1.isShowing()) {
			popupWindow1.dismiss();
			popupWindow1 = null;
		}
		super.finish();
	}

	public void setPopWindow() {
		// getLatestUser updates PublicParameters.userid. A userid of "0" means no user is
		// selected, and the else branch sends the user to create or choose one.
		myDataBaseAdapter.getLatestUser();
		if(!PublicParameters.userid.equals("0")){			
			global.tenLevel=-1;
			MyDataBaseAdapter dataBaseAdapter = new MyDataBaseAdapter(this);
			// The status list must have more than three entries. Index 1 is the level label, 2 the
			// score and 3 the all-passed flag. With fewer entries the defaults stay: the first
			// label, score 0 and not passed.
			ArrayList<Object> array = dataBaseAdapter.getUserStatus(PublicParameters.userid);
			
			String sLevel = "幼儿园";
			int userScore = 0;
			int all_pass=0;
			if (array != null && array.size() > 3) {
				sLevel = (String) array.get(1);
				userScore = (Integer) array.get(2);
				all_pass=(Integer) array.get(3);
			}
		
			// flag is the level number to offer, or 0. tag 1 with flag 0 opens every level. tip is
			// the text shown above the level buttons.
			int flag=0;
			int tag=0;
			String tip="";
			//0为弹窗全部隐藏,1为部分隐藏，11为全部显示
			HashMap<String, Integer> levelMap = new HashMap<String, Integer>();
			// Maps the eleven level labels to numbers 1 to 11. sLevel must be one of them, because
			// get returns null for an unknown label and unboxing it into pianoLevel throws.
			levelMap.put("幼儿园",1);
			levelMap.put("小学一年",2);
			levelMap.put("小学二年",3);
			levelMap.put("小学三年",4);
			levelMap.put("中学一年",5);
			levelMap.put("中学二年",6);
			levelMap.put("中学三年",7);
			levelMap.put("大学一年",8);
			levelMap.put("大学二年",9);
			levelMap.put("大学三年",10);
			levelMap.put("毕业生",11);
			//级别  
			int pianoLevel = levelMap.get(sLevel);
			dataBaseAdapter.setUserLevel(sLevel);
			// A first-level user with score 0 may pick any starting level: tag 1 with flag 0
			// enables all ten buttons.
			if (pianoLevel == 1 && userScore == 0) {
				tip="请您选择您目前的所具备考级水平";
				tag = 1;
				global.tenLevel=1;
			}else if(userScore<PublicParameters.user_limit){
					tip = "系统检测到您目前未达到考级要求，请您继续练习";
			}else{
				// At or above the limit, the user's own level is offered. For example, pianoLevel
				// 4 gives flag 4, levels 1 to 4 enabled, and a tip offering level 4 or a retake of
				// 3. pianoLevel 11 enables all ten.
				flag = pianoLevel;
				if (flag == 11) {
						tip = "您已经通过了全部考试，可以任意重考";
				} else if(flag==1){
					tip = "请您选择第" + flag + "级参加考试";
					
				}else {
						tip = "请您选择第" + flag + "级参加考试或选择第"+ (flag - 1) + "级重考";
					}
				}
			// 全部通过
			if(pianoLevel==11&&all_pass==1){
				// A graduated user who has passed everything gets every level enabled through flag
				// 0 and tag 1. This overrides the branches above, including the score check.
				tip = "您已经通过了全部考试，可以任意重考";
				tag =1;
				flag=0;
				global.tenLevel=0;
			}
			getPopupWindow1(flag,tip,tag);
		}else{
			if(myDataBaseAdapter.judgeUser_Exist().equals("0")){
				Toast.makeText(this, "请创建用户角色！",Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);
				startActivity(intent);
			}else{
				Toast.makeText(this, "请挑选用户角色！",Toast.LENGTH_LONG).show();
				Intent intent = new Intent(this,userManaging.class);
				startActivity(intent);
			}
		}
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears peixunjigou and closes through the overridden finish, then still passes the
		// key to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){//按下的是返回键
			PublicParameters.peixunjigou=false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns true without updating lastClickTime when more than 1000 ms have passed since it;
	 * otherwise it stores the current time and returns false. Starting from 0, any real clock
	 * gives a gap above 1000, so the first call returns true.
	 */
	public Boolean isFastDoubleClick() {
		long time = System.currentTimeMillis(); 
		long timeD = time - lastClickTime; 
		if ( timeD > 1000) { 
			return true;   
		} else {  
			lastClickTime = time;
			return false;   
		}
	}
	
	/**
	 * true enables the search box and button with an empty hint; false disables both and sets a
	 * hint saying history cannot be searched. Either way the text and any error are cleared and
	 * focus is dropped first.
	 */
	public void setEditFalse(boolean flag){
		EditText_soushuo.clearFocus();
		if(!flag){
			EditText_soushuo.setHint("历史记录不能搜索");
		}else{
			EditText_soushuo.setHint("");
		}
		EditText_soushuo.setText("");
		EditText_soushuo.setError(null);
		EditText_soushuo.setFocusable(flag);
		EditText_soushuo.setFocusableInTouchMode(flag);
		Button_sousuo.setEnabled(flag);
		Button_sousuo.setFocusable(flag);
		
	}
	
	//去除string中的空格符
	public String replaceBlank(String str) {
		// A null input returns an empty string instead of throwing.
		String dest = "";
		if (str!=null) {
			// \s matches any single whitespace character, such as a space, tab or newline, and
			// replaceAll removes every match, not just those at the ends.
			Pattern p = Pattern.compile("\\s");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
	Button  Button_qingkong;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the embedded tab view and sets diy_exam back to 0 so later screens do not start
		// in custom-exam mode.
		LinearLayout_Bottom.removeAllViews();
		PublicParameters.diy_exam=0;
		System.gc();
	}
	
	// 底部跳转
	private void pageCut(Class<?> cls) {
		// Removes the previous tab's view first, so the bottom area holds only one child at a
		// time.
		LinearLayout_Bottom.removeAllViews();
		Intent intent = new Intent(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Every tab is started under the same id "subActivity" with FLAG_ACTIVITY_CLEAR_TOP, and
		// the child window's decor view is placed in the bottom area, filling it in both
		// directions.
		Window window = getLocalActivityManager().startActivity(
				"subActivity", intent);
		View view = window.getDecorView();
		 LinearLayout_Bottom.addView(view, LayoutParams.FILL_PARENT,
		 LayoutParams.FILL_PARENT);
		}
	
}
