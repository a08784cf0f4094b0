/*
 * Shows the current user's notes as a grid of titles with one radio button each, keeps one note
 * selected, and lets its text be edited in place, with changes written back through
 * MyDataBaseAdapter. onCreate and onResume build a ListViewAdater from the database; its
 * constructor publishes the rows to Data1 and resets setBooleans and zongdaxiao, so those fields
 * are read only after an adapter is built. getView reads one-shot flags to choose the selected row
 * and clears them on every call, so only the first row drawn after they are set acts on them. Row
 * clicks, the delete dialog and the text watcher share selectedNoteId, po, deleteBoolean and
 * adddEdittext, while the add and update buttons set PublicParameters fields and start
 * bijiguanli_notename.
 */
package fxyy.fjnuit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class bijiguanli extends Activity implements OnClickListener
{
	/**
	 * Reassigned on every getView call, so it ends up pointing at the title view of the last row
	 * drawn.
	 */
	public TextView TV_note;
	LinearLayout LinearLayout_bijiguanli;
	GridView notemanage;
	Button back;
	Button add;
	Button delete;
	Button update;
	EditText readnote;
	TextView notenameTextView;
	int sta = 1;
	Boolean deleteBoolean = false;
	MyDataBaseAdapter myDataBaseAdapter = null;
	/**
	 * Static, so its ids persist across instances of this activity for as long as the process
	 * lives.
	 */
	static ArrayList<String> save_noteid = new ArrayList<String>();
	/**
	 * Id of the selected note; the delete dialog and the last two text-watcher branches act on it.
	 */
	String selectedNoteId;
	/**
	 * Set by each adapter constructor to the last row index, e.g. 3 notes give 2 and an empty list
	 * gives -1; after an add, onResume loads the content of that row.
	 */
	int zongdaxiao = 0;
	/**
	 * Index of the selected row, -1 until a row has been chosen; no adapter constructor resets it,
	 * so it survives onResume.
	 */
	int po = -1;
	CompoundButton button;
	boolean truebox;
	/**
	 * Per-row checked state, refilled with false for every row by each adapter constructor; click
	 * handlers leave at most one entry true.
	 */
	List<Boolean> setBooleans;
	/**
	 * Starts true, becomes false on any row click and true again after the delete button or once
	 * every note is deleted; together with deleteBoolean it picks the text-watcher branch.
	 */
	boolean adddEdittext = true;
	/**
	 * True until getView first runs, which makes row 0 the selection on first display; set back to
	 * true once every note is deleted so the next list starts the same way.
	 */
	Boolean diyici = true;
	String notename;
	/**
	 * The list held by the most recently built adapter; onCreate and onResume index into it right
	 * after building one.
	 */
	public List<HashMap<String, Object>> Data1;

	/**
	 * Adapter data whenever the user has no notes; nothing here adds to it, so the grid shows no
	 * rows.
	 */
	static List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/**
	 * Read by getView and onResume to select the newest row after an add; getView clears it.
	 */
	public static Boolean bijitianjia_queding = false;
	public static Boolean bijichongmingming_queding = false;
	static List<HashMap<String, Object>> valueslist = new ArrayList<HashMap<String, Object>>();

	Boolean bijitianjia_fankui = false;
	Boolean bijichongmingming_fankui = false;
	/**
	 * Set true by the delete confirmation; getView then selects from row 0 and clears it, and
	 * onResume loads row 0's content while it is still set.
	 */
	Boolean bijishanchu_fankui = false;
	Boolean bijishanchu_queding = false;
	Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		this.setContentView(R.layout.bijiguanli);
		if (context == null)
		{
			context = this;
		}
		// 初始化数据库
		if (myDataBaseAdapter == null)
		{
			myDataBaseAdapter = new MyDataBaseAdapter(context);
		} // 绑定ID
		// Runs after setContentView because findViewById searches the content view set there;
		// calling it earlier would leave every view field null.
		findViewId();
		LinearLayout_bijiguanli = (LinearLayout) findViewById(R.id.LinearLayout_bijiguanli);
		LinearLayout_bijiguanli.setBackgroundDrawable(Pubicfunction.readBitmap(
				this, R.drawable.bijiguanli_bg));
		// 事件
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		delete.setOnClickListener(this);
		update.setOnClickListener(this);
		// 初始化内容
		// 如果当前用户未创建笔记则不显示，如果创建了则显示，并且显示笔记内容
		if (myDataBaseAdapter.getNoteID(PublicParameters.userid).size() == 0)
		{
			notemanage.setAdapter(new ListViewAdater(context, list));
			readnote.setText("");
		} else
		{
			// Building the adapter on the next line sets Data1 to these rows, which the two reads
			// below depend on.
			valueslist = myDataBaseAdapter.setIDgetNoteTitle(PublicParameters.userid);
			notemanage.setAdapter(new ListViewAdater(context, valueslist));
			readnote.setText(myDataBaseAdapter.getNoteContent(Data1.get(0)
					.get("noteid").toString()));
			notenameTextView.setText(myDataBaseAdapter.setNoteID_GetNoteName(Data1.get(0).get("noteid").toString()));
			// This fill comes before the watcher below, so the next change is the user's own.
			PublicParameters.isupdate = true;
		}
		// 自动修改
		readnote.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// This branch runs only when both deleteBoolean and adddEdittext are false. It
				// writes to the first id returned by getNoteID, not to selectedNoteId.
				if ((deleteBoolean || adddEdittext) == false)
				{
					// 没有请求删除，或者位选中前提下
					if (myDataBaseAdapter.getNoteID(PublicParameters.userid)
							.size() != 0)
					{
						// When isupdate is false the write is skipped once and the flag is then
						// set true, so clearing it before a setText keeps that text from being
						// saved.
						if (PublicParameters.isupdate)
						{
							myDataBaseAdapter.updataNoteCotent(myDataBaseAdapter.getNoteID(PublicParameters.userid)
									.get(0).get("noteid").toString(), readnote.getText()
									.toString());
						}
						PublicParameters.isupdate = true;
					}

				} else if (deleteBoolean == false && adddEdittext == true)
				{
					// 没有请求删除，但是位选中前提下 添加或者更名模式
					if (myDataBaseAdapter.getNoteID(PublicParameters.userid)
							.size() != 0)
					{
						if (PublicParameters.isupdate)
						{
							myDataBaseAdapter.updataNoteCotent(selectedNoteId, readnote.getText()
									.toString());
						}
						PublicParameters.isupdate = true;
					}
				} else
				{
					// 有请求删除模式
					if (myDataBaseAdapter.getNoteID(PublicParameters.userid)
							.size() != 0)
					{
						if (PublicParameters.isupdate)
						{
							// On a row click selectedNoteId is set before readnote.setText, so
							// this branch writes the just-loaded content back to that same note.
							myDataBaseAdapter.updataNoteCotent(selectedNoteId, readnote.getText()
									.toString());
						}
						PublicParameters.isupdate = true;
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebuilding the adapter on every resume picks up notes added or renamed elsewhere, and
		// resets setBooleans, Data1 and zongdaxiao before the branches below read them.
		if (myDataBaseAdapter.getNoteID(PublicParameters.userid).size() == 0)
		{
			notemanage.setAdapter(new ListViewAdater(context, list));
			readnote.setText("");
		} else
		{
			// 如果不是重命名还有添加则重新赋值，否则就停留list的最近一个，证明最后一个被选中
			notemanage.setAdapter(new ListViewAdater(context, myDataBaseAdapter.setIDgetNoteTitle(PublicParameters.userid)));
			if (PublicParameters.updateBoolean2 || bijichongmingming_queding)
			{
				// 重命名
				// 表示在编辑框有内容的前提下
				if (po == -1 && Data1.size() == 0)
				{
					// 未选择任何一行，并且没有任何行
					readnote.setText("");
				} else if (po == -1 && Data1.size() > 0)
				{
					// 不清楚哪行被选中,但是选中框都没有了
					readnote.setText(myDataBaseAdapter.getNoteContent(Data1.get(0)
							.get("noteid").toString()));
				} else
				{
					// 证明po位置的被选择
					readnote.setText(myDataBaseAdapter.getNoteContent(Data1.get(po)
							.get("noteid").toString()));
				}
			} else if (bijitianjia_queding)
			{
				// zongdaxiao was just set to the last index by the new adapter, e.g. 4 notes give
				// 3, so this loads the note appended by the add.
				readnote.setText(myDataBaseAdapter.getNoteContent(Data1.get(zongdaxiao)
						.get("noteid").toString()));
			} else if (bijishanchu_fankui)
			{
				// 表示删除了一行
				readnote.setText(myDataBaseAdapter.getNoteContent(Data1.get(0)
						.get("noteid").toString()));
			} else if (po >= 0 && po < Data1.size())
			{
				// 返回时仍勾选po行，删除和编辑都作用于它
				setBooleans.set(po, true);
			}
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	void findViewId()
	{
		notemanage = (GridView) findViewById(R.id.GridView_note);
		back = (Button) findViewById(R.id.Button_back);
		add = (Button) findViewById(R.id.Button_add);
		delete = (Button) findViewById(R.id.Button_delete);
		update = (Button) findViewById(R.id.Button_update);
		readnote = (EditText) findViewById(R.id.TextView_readnote);
		notenameTextView = (TextView) findViewById(R.id.TextView_notename);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.Button_back:
			finish();
			break;
		case R.id.Button_add:
			// 1 marks an add and 2 an update for bijiguanli_notename, which reads
			// PublicParameters.bijiguanli_addorupdate.
			PublicParameters.bijiguanli_addorupdate = 1;
			intent = new Intent(context, bijiguanli_notename.class);
			startActivity(intent);
			break;
		case R.id.Button_update:
			// getNoteCount's result is compared as text, so only a count of exactly "0" blocks the
			// action.
			if (myDataBaseAdapter.getNoteCount(PublicParameters.userid).toString().equals("0"))
			{
				Toast.makeText(getApplicationContext(), "请先创建笔记",
						Toast.LENGTH_LONG).show();
			} else
			{
				PublicParameters.bijiguanli_addorupdate = 2;
				// A note with null content is passed on as an empty string.
				if (myDataBaseAdapter.getNoteContent(PublicParameters.bijiguanli_noteid) == null)
				{
					PublicParameters.bijiguanli_updatecontent = "";
				} else
				{
					PublicParameters.bijiguanli_updatecontent = myDataBaseAdapter.getNoteContent(PublicParameters.bijiguanli_noteid)
							.toString();
				}
				intent = new Intent(context, bijiguanli_notename.class);
				startActivity(intent);
			}
			break;
		case R.id.Button_delete:
			if (myDataBaseAdapter.getNoteCount(PublicParameters.userid).toString().equals("0"))
			{
				Toast.makeText(getApplicationContext(), "请先创建笔记",
						Toast.LENGTH_LONG).show();
			} else
			{
				// Both dialog branches delete the note whose id is selectedNoteId. They differ only in
				// whether deleteBoolean is cleared.
				showCustomMessage(deleteBoolean);
			}
			// Runs whether or not a dialog was shown, so later text changes use the second or
			// third watcher branch depending on deleteBoolean.
			adddEdittext = true;
			break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Shows a confirmation dialog; deleteMode is a copy of deleteBoolean taken at call time, so
	 * the branch chosen on confirm does not follow later changes to the field.
	 */
	public void showCustomMessage(final boolean deleteMode)
	{
		final Dialog lDialog = new Dialog(context, R.style.showdialog);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.bijiguanli_dialog);

		Button back = (Button) lDialog.findViewById(R.id.Button_back);
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				lDialog.dismiss();
			}
		});
		Button ques = (Button) lDialog.findViewById(R.id.Button_submit);
		ques.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 先删除这一条数据，然后判断所有数据还剩多少
				// 如果为0，则appaptel为空，
				// 否则展示第一条
				bijishanchu_fankui = true;
				// 如果没有编辑框打钩时执行删除
				if (deleteMode == false)
				{
					// After the delete the note ids are fetched again: zero left means an empty
					// grid and a reset of the selection flags, otherwise a rebuilt grid showing
					// the first note's content.
					myDataBaseAdapter.deleteId(selectedNoteId);
					if (myDataBaseAdapter.getNoteID(PublicParameters.userid).size() == 0)
					{
						// 笔记已经全部删除完毕了
						notemanage.setAdapter(new ListViewAdater(context,
								list));
						readnote.setText("");
						// These resets make the next adapter behave like a first entry: diyici
						// selects row 0 and no add, rename or delete flag is left pending.
						zongdaxiao = 0;
						diyici = true;
						bijitianjia_fankui = false;
						bijitianjia_queding = false;
						bijichongmingming_fankui = false;
						bijichongmingming_queding = false;
						bijishanchu_fankui = false;
						bijishanchu_queding = false;
						PublicParameters.isupdate = false;
						adddEdittext = true;
					} else
					{
						notemanage.setAdapter(new ListViewAdater(context,
								myDataBaseAdapter
										.setIDgetNoteTitle(PublicParameters.userid)));
						// 默认点击第一行时为当前表的第一行
						readnote.setText(myDataBaseAdapter.getNoteContent(myDataBaseAdapter.getNoteID(PublicParameters.userid)
								.get(0).get("noteid").toString()));
					}
				} else
				{
					// 立即删除打钩的数据
					myDataBaseAdapter.deleteId(selectedNoteId);
					// 如果当前用户所有数据全部删除完毕 则显示空白页面
					if (myDataBaseAdapter.getNoteID(PublicParameters.userid).size() == 0)
					{
						// 笔记已经全部删除完毕了
						notemanage.setAdapter(new ListViewAdater(context,
								list));
						readnote.setText("");
						deleteBoolean = false;
						zongdaxiao = 0;
						diyici = true;
						bijitianjia_fankui = false;
						bijitianjia_queding = false;
						bijichongmingming_fankui = false;
						bijichongmingming_queding = false;
						bijishanchu_fankui = false;
						bijishanchu_queding = false;
						PublicParameters.isupdate = false;
						adddEdittext = true;
					} else
					{
						notemanage.setAdapter(new ListViewAdater(context,
								myDataBaseAdapter
										.setIDgetNoteTitle(PublicParameters.userid)));
						// 默认点击第一行时为当前表的第一行
						readnote.setText(myDataBaseAdapter.getNoteContent(myDataBaseAdapter.getNoteID(PublicParameters.userid)
								.get(0).get("noteid").toString()));
						// Only this branch clears deleteBoolean when notes remain.
						deleteBoolean = false;
					}
				}
				// 确定删除
				lDialog.dismiss();
			}
		});
		lDialog.show();
	}

	// 判断是否是中英文
	public Boolean judgeEnglish(String judgeString)
	{
		Boolean isEnglishBoolean;
		isEnglishBoolean = judgeString.matches("[a-zA-Z]+");
		return isEnglishBoolean;

	}

	// 判断字符串
	public Boolean overallFunction(String judgeString)
	{
		Boolean isTrue = false;
		if (judgeEnglish(judgeString) == true)
		{
			// 英文时
			byte[] len = judgeString.getBytes();
			if (len.length > 14)
			{
				isTrue = false;
			} else
			{
				isTrue = true;
			}

		} else
		{
			// 中文时
			byte[] len = judgeString.getBytes();
			if (len.length > 18)
			{
				isTrue = false;
			} else
			{
				isTrue = true;
			}

		}

		return isTrue;

	}

	// gridview
	public class ListViewAdater extends BaseAdapter
	{
		public RadioButton RB_note;
		private LayoutInflater mInflater;
		List<HashMap<String, Object>> mData;
		private Activity activity;

		public ListViewAdater(Context context,
				List<HashMap<String, Object>> Data)
		{
			mInflater = LayoutInflater.from(context);
			mData = Data;
			Data1 = mData;
			activity = (Activity) context;
			setBooleans = new ArrayList<Boolean>();
			zongdaxiao = Data.size() - 1;
			// 单选按钮的默认状态
			for (int i = 0; i < Data.size(); i++)
			{
				setBooleans.add(i, false);
			}
		}

		@Override
		public int getCount()
		{
			return mData.size();
		}

		/**
		 * Returns the position itself rather than the row map.
		 */
		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			// A new view is inflated on every call and the recycled one is ignored, so each row
			// gets fresh listeners and its checked state from setBooleans.
			view = mInflater.inflate(R.layout.bijiguanli_item, null);
			TV_note = (TextView) view.findViewById(R.id.TextView_note);
			RB_note = (RadioButton) view.findViewById(R.id.RadioButton_note);
			// 笔记标题赋值
			TV_note.setText(mData.get(position).get("notetitle").toString());
			// save_noteid is static and gains an entry the first time each id is drawn, so it
			// holds each id only once.
			if (!save_noteid.contains(mData.get(position).get("noteid").toString()))
			{
				save_noteid.add(mData.get(position).get("noteid").toString());
			}
			RB_note.setId(position);
			// 如果默认是第一次进入，则将第一条选中
			// 后进入为点击添加做打钩
			// 已进入为点击删除做打钩
			if (position == 0 && diyici)
			{
				po = position;
				// 对传递的主key赋值 第一次默认选中第一项，第一项包含了noteid
				selectedNoteId = mData.get(0).get("noteid").toString();
				PublicParameters.bijiguanli_noteid = selectedNoteId;
				setBooleans.set(position, true);
				RB_note.setChecked(setBooleans.get(position));
				PublicParameters.getNoteName = mData.get(0).get("notetitle").toString();
				notenameTextView.setText(mData.get(0).get("notetitle").toString());
			} else if (bijitianjia_queding)
			{
				// Selects the last row as the newly added note, whatever position is being drawn.
				po = mData.size() - 1;
				setBooleans.set(po, true);
				RB_note.setChecked(setBooleans.get(po));
				PublicParameters.getNoteName = mData.get(po).get("notetitle").toString();
				selectedNoteId = mData.get(po).get("noteid").toString();
				PublicParameters.bijiguanli_noteid = mData.get(po).get("noteid").toString();
				notenameTextView.setText(mData.get(po).get("notetitle").toString());
			} else if (bijishanchu_fankui)
			{
				po = position;
				selectedNoteId = mData.get(0).get("noteid").toString();
				PublicParameters.bijiguanli_noteid = selectedNoteId;
				setBooleans.set(position, true);
				RB_note.setChecked(setBooleans.get(position));
				PublicParameters.getNoteName = mData.get(0).get("notetitle").toString();
				notenameTextView.setText(mData.get(0).get("notetitle").toString());
			} else if (bijichongmingming_queding || PublicParameters.updateBoolean2 || bijichongmingming_queding)
			{
				// Relies on po still holding the row chosen before leaving for the rename.
				setBooleans.set(po, true);
				RB_note.setChecked(setBooleans.get(po));
				PublicParameters.getNoteName = mData.get(po).get("notetitle").toString();
				selectedNoteId = mData.get(po).get("noteid").toString();
				PublicParameters.bijiguanli_noteid = mData.get(po).get("noteid").toString();
				notenameTextView.setText(mData.get(po).get("notetitle").toString());
			}
			// Overrides the branch above for rows other than po, leaving them unchecked; it runs
			// before the listener is attached, so restoring state does not trigger selection.
			RB_note.setChecked(setBooleans.get(position));
			RB_note.setOnCheckedChangeListener(new OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked)
				{
					// Called on both check and uncheck: every flag is reset to false and only this
					// row takes isChecked, then notifyDataSetChanged redraws all rows from
					// setBooleans.
					adddEdittext = false;
					po = position;
					truebox = isChecked;
					setBooleans.clear();
					for (int i = 0; i < mData.size(); i++)
					{
						setBooleans.add(i, false);
					}
					try
					{
						Thread.sleep(500);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					setBooleans.set(position, isChecked);
					notifyDataSetChanged();
					deleteBoolean = true;
					PublicParameters.bijiguanli_noteid = mData.get(position).get("noteid").toString();
					selectedNoteId = mData.get(position).get("noteid").toString();
					PublicParameters.getNoteName = mData.get(position).get("notetitle").toString();
					// 从本地读取，并显示
					readnote.setText(myDataBaseAdapter.getNoteContent(mData.get(position).get("noteid").toString()));
					notenameTextView.setText(PublicParameters.getNoteName);
				}
			});
			// Clearing these one-shot flags here means the next getView call falls through to
			// plain setBooleans state.
			diyici = false;
			bijichongmingming_queding = false;
			bijitianjia_queding = false;
			PublicParameters.updateBoolean2 = false;
			bijishanchu_fankui = false;
			TV_note.setId(position);
			TV_note.requestFocus();
			TV_note.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Same as the radio-button handler except the row is always marked checked and
					// there is no delay.
					adddEdittext = false;
					setBooleans.clear();
					for (int i = 0; i < mData.size(); i++)
					{
						setBooleans.add(i, false);
					}
					po = position;
					setBooleans.set(position, true);
					notifyDataSetChanged();
					deleteBoolean = true;
					PublicParameters.bijiguanli_noteid = mData.get(position).get("noteid").toString();
					selectedNoteId = mData.get(position).get("noteid").toString();
					PublicParameters.getNoteName = mData.get(position).get("notetitle").toString();
					// 从本地读取，并显示
					readnote.setText(myDataBaseAdapter.getNoteContent(mData.get(position).get("noteid").toString()));
					notenameTextView.setText(PublicParameters.getNoteName);
				}
			});
			return view;
		}
	}
}
