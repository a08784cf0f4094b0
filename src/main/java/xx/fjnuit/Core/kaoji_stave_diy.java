/*
 * Runs the custom grading exam. showDialog first passes any completed set of per-piece results in
 * the static maps list to AddExamData, which writes them to the local database. It then lists the
 * user's saved pieces for a level in a dialog. The start button checks that each piece's qupu.en
 * file exists on external storage, records the piece names, resets the shared exam state in global
 * and PublicParameters, and launches kaoji_stave. The reselect button resets the same state
 * without launching. Piano_Kaoji_Result and ElePiano_Kaoji_Result later show per-piece scores,
 * keyed by piece name, in a non-cancelable dialog whose close button finishes the calling
 * Activity.
 */
package xx.fjnuit.Core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import fxyy.fjnuit.Activity.R;
import fxyy.fjnuit.Activity.kaoji_stave;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xx.fjnuit.Global.TimeStatistical;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class kaoji_stave_diy {

	/**
	 * Pending result rows, each a String[] read at indexes 0 to 4. AddExamData stores them only
	 * when their count equals PublicParameters.kaoji, and always empties the list afterwards.
	 */
	public static ArrayList<String[]> maps = new ArrayList<String[]>();
	public static HashMap<String, Integer> getCount = new HashMap<String, Integer>();
	public static HashMap<String, ArrayList<String>> qupuChengji = new HashMap<String, ArrayList<String>>();

	/**
	 * The parameter maps hides the static field of the same name; showDialog passes the static
	 * list. Rows are written only when their number equals PublicParameters.kaoji, so a partial
	 * set (for example 2 of 4) is never stored. Watch the argument order: index 4 goes to the
	 * database call before indexes 2 and 3.
	 */
	public void AddExamData(MyDataBaseAdapter local_db,
			ArrayList<String[]> maps) {
		//判断是否做完 了所有的乐谱
		if(maps.size() == PublicParameters.kaoji){
			for (int i = 0; i < maps.size(); i++) {
				String[] values = maps.get(i);
				local_db.addPianoRecord(PublicParameters.userid, values[0].toString(), values[1].toString(),
						values[4].toString(), values[2].toString(),
						values[3].toString());
			}
		}
		// Cleared whether or not the rows were written, so the next exam starts with no leftover
		// results.
		maps.clear();
	}

	/**
	 * Builds the exam dialog from the database rows for this user and level. The handler may be
	 * null, and the database adapter is shared with both button listeners.
	 */
	public void showDialog(int level,final Context context, final Handler handler) {
		final MyDataBaseAdapter local_db = new MyDataBaseAdapter(context);
		// Runs before getPiano, so any rows written here are already in the database when the list
		// is read.
		AddExamData(local_db, maps);
		// The same list object is published in global.list and captured by both listeners as
		// ListGridView_kaoji.
		global.list = local_db.getPiano(PublicParameters.userid,level);
		final ArrayList<Map<String, Object>> ListGridView_kaoji = global.list;
		// With no saved rows for this level, the user is prompted to pick PublicParameters.kaoji
		// pieces and no dialog opens.
		if (global.list.size() == 0) {
			Toast.makeText(context,
					"挑选"+PublicParameters.kaoji+"首曲谱进行考试！",
					5000).show();
		} else {
			final Dialog lDialog = new Dialog(context, R.style.showdialog);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setContentView(R.layout.new_pianoexam);
			// Outside touches are ignored, but Back still closes the dialog. Closing that way runs
			// neither button's reset.
			lDialog.setCanceledOnTouchOutside(false);
			lDialog.setCancelable(true);

			GridView GridView_kaoji = (GridView) lDialog
					.findViewById(R.id.GridView_kaoji);
			// Each row map must hold music_name, which is shown here, plus music_path and
			// music_id, which the start button reads.
			SimpleAdapter AdapterGridView_exam = new SimpleAdapter(context,
					ListGridView_kaoji, R.layout.exam_menu,
					new String[] { "music_name" }, new int[] { R.id.text });
			GridView_kaoji.setAdapter(AdapterGridView_exam);

			ImageButton ImageButton_kaojikaishi = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_kaoji_kaishi);
			ImageButton_kaojikaishi
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Resets exam progress so kaoji_stave begins at the first piece with a
							// zero score and no task attached.
							global.index = 0;
							global.ispass = 0;
							global.getyuepuname = ListGridView_kaoji.get(0)
									.get("music_name").toString();
							PublicParameters.jichu_MusicName = (ListGridView_kaoji
									.get(0).get("music_name").toString());
							PublicParameters.kaoji_fenshu_jilu = 0;
							global.task_id = "-1";
							PublicParameters.isTask2Exam = -1;
							// Score path of the first piece: external storage root, then
							// music_path, then music_name, then qupu.en. For path a and name b
							// this gives root/a/b/qupu.en.
							global.lujing = Environment
									.getExternalStorageDirectory().getPath()
									+ "/"
									+ ListGridView_kaoji.get(0)
											.get("music_path").toString()
									+ "/"
									+ global.getyuepuname
									+ "/"
									+ "qupu.en";
							global.music_id = ListGridView_kaoji.get(0).get("music_id").toString();
							// A custom exam's saved rows hold -1 (their list's key) as level; the
							// piece's own level is MusicInfo's.
							PublicParameters.museiclevel_wsl = local_db.getmusic_level(global.music_id);
							// Counts the pieces whose file exists, up to the first missing one.
							int index = 0;
							for (int i = 0; i < ListGridView_kaoji.size(); i++) {
								File file = new File(
										Environment
												.getExternalStorageDirectory()
												.getPath()
												+ "/"
												+ ListGridView_kaoji.get(i)
														.get("music_path").toString()
												+ "/"
												+ ListGridView_kaoji.get(i)
														.get("music_name").toString()
												+ "/"
												+ "qupu.en");
								// On a missing file the dialog closes and the loop stops. index
								// then stays below the list size, so the launch below is skipped.
								if (!file.exists()) {
									Toast.makeText(
											context,
											"所选"
													+ ListGridView_kaoji.get(i)
															.get("music_name").toString()
													+ "曲目不存在!", Toast.LENGTH_LONG).show();
									lDialog.dismiss();
									break;
								} else {
									index++;
									// Names are stored by list position, so slot i always matches
									// grid row i.
									PublicParameters.saveMusicName[i] = ListGridView_kaoji
											.get(i).get("music_name").toString();
								}
							}
							// 判断每次都选了足够的曲目
							if (PublicParameters.kaoji==index) {
								if (handler != null) {
									// Sends the handler the same message (1, 1, 0, 0) as the
									// reselect button before leaving this screen. It is skipped
									// when no handler was given.
									TimeStatistical.Handler_OutClass(handler, 1, 1,
											0, 0);
								}
								// Custom-exam counters and result collections are reset here and
								// in the reselect button, so kaoji_stave starts with empty shared
								// state.
								PublicParameters.diy_exam_count = -1;
								PublicParameters.map.clear();
								PublicParameters.arrayList.clear();
								PublicParameters.getCount.clear();
								lDialog.dismiss();
								Intent intent = new Intent(context,
										kaoji_stave.class);
								context.startActivity(intent);

							} else {
								// Reached when the row count differs from PublicParameters.kaoji,
								// and also after a missing file stopped the loop. Only in the
								// first case does the dialog stay open.
								Toast.makeText(context,
										"钢琴版跟电子琴的考级数量没改过来！", Toast.LENGTH_LONG).show();
							}
						}
					});

			ImageButton ImageButton_kaoji_xuanqu = (ImageButton) lDialog
					.findViewById(R.id.ImageButton_kaoji_xuanqu);
			ImageButton_kaoji_xuanqu
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (handler != null) {
								TimeStatistical.Handler_OutClass(
										handler, 1, 1, 0,
										0);
							}
							lDialog.dismiss();
							// Asks the database to delete this user's rows under the key "-1". The
							// following lines reset the same shared state as the start button,
							// without starting an exam.
							local_db.deletePianoRecordV10(PublicParameters.userid,"-1");
							PublicParameters.diy_exam_count = -1;
							PublicParameters.map.clear();
							PublicParameters.arrayList.clear();
							PublicParameters.getCount.clear();
						}
					});
			lDialog.show();
		}
		
	}

	/**
	 * 钢琴考级功能-------考级测试完成弹窗结果描述方法
	 * */
	public void Piano_Kaoji_Result(final HashMap<String, ArrayList<String>> map,
			final Context context, boolean issucess, boolean isDiyExam,
			String[] items) {

		// Back and outside touches cannot close this dialog. Only the close button does, and it
		// also finishes the Activity.
		final Dialog dialog = new Dialog(context, R.style.showdialog);
		dialog.setContentView(R.layout.piano_exitresult_new);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// 设置对话框的背景标题图
		TextView TextView_piano_jichulianxi_title = (TextView) dialog
				.findViewById(R.id.TextView_piano_jichulianxi_title);
		TextView TextView_qupu1 = (TextView) dialog
				.findViewById(R.id.TextView_qupu1);
		TextView TextView_qupu2 = (TextView) dialog
				.findViewById(R.id.TextView_qupu2);
		TextView TextView_qupu3 = (TextView) dialog
				.findViewById(R.id.TextView_qupu3);
		TextView TextView_qupu4 = (TextView) dialog
				.findViewById(R.id.TextView_qupu4);
		TextView TextView_piano_jichulianxi1 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jichulianxi1);
		TextView TextView_piano_jichulianxi2 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jichulianxi2);
		TextView TextView_piano_jichulianxi3 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jichulianxi3);
		TextView TextView_piano_jiqiaoxinglianxiqu1 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu1);
		TextView TextView_piano_jiqiaoxinglianxiqu2 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu2);
		TextView TextView_piano_jiqiaoxinglianxiqu3 = (TextView) dialog
				.findViewById(R.id.TextView_piano_jiqiaoxinglianxiqu3);
		TextView TextView_piano_zhongguolequ1 = (TextView) dialog
				.findViewById(R.id.TextView_piano_zhongguolequ1);
		TextView TextView_piano_zhongguolequ2 = (TextView) dialog
				.findViewById(R.id.TextView_piano_zhongguolequ2);
		TextView TextView_piano_zhongguolequ3 = (TextView) dialog
				.findViewById(R.id.TextView_piano_zhongguolequ3);
		TextView TextView_piano_waiguolequ1 = (TextView) dialog
				.findViewById(R.id.TextView_piano_waiguolequ1);
		TextView TextView_piano_waiguolequ2 = (TextView) dialog
				.findViewById(R.id.TextView_piano_waiguolequ2);
		TextView TextView_piano_waiguolequ3 = (TextView) dialog
				.findViewById(R.id.TextView_piano_waiguolequ3);

		// In a custom exam the header shows the four piece names from items, and issucess is not
		// used. Otherwise the title image shows pass or fail. items needs at least four entries
		// here and for the score lookup below.
		if (isDiyExam == true) {
			TextView_piano_jichulianxi_title
					.setBackgroundResource(R.drawable.kaoji_jieguo);
			TextView_qupu1.setBackgroundColor(0x00000000);
			TextView_qupu2.setBackgroundColor(0x00000000);
			TextView_qupu3.setBackgroundColor(0x00000000);
			TextView_qupu4.setBackgroundColor(0x00000000);
			TextView_qupu1.setText(items[0].toString());
			TextView_qupu1.setTextSize(22);
			TextView_qupu1.setWidth(160);
			TextView_qupu2.setText(items[1].toString());
			TextView_qupu2.setTextSize(22);
			TextView_qupu2.setWidth(160);
			TextView_qupu3.setText(items[2].toString());
			TextView_qupu3.setTextSize(22);
			TextView_qupu3.setWidth(160);
			TextView_qupu4.setText(items[3].toString());
			TextView_qupu4.setTextSize(22);
			TextView_qupu4.setWidth(160);
		} else {
			if (issucess == true) {
				TextView_piano_jichulianxi_title
						.setBackgroundResource(R.drawable.kaoji_tg);
			} else {
				TextView_piano_jichulianxi_title
						.setBackgroundResource(R.drawable.kaoji_shibai);
			}
		}

		// Each piece's score list is found by its name in items, and its first three values fill
		// that piece's row. A non-empty list therefore needs at least three entries. A name not
		// found in the map leaves its row as laid out.
		if (map != null && !map.toString().equals("[]")) {
			// 设置qupu1 的成绩
			ArrayList<String> jichulianxi = map
					.get(items[0].toString());

			if (jichulianxi != null && !jichulianxi.toString().equals("[]")) {
				TextView_piano_jichulianxi1.setText(""
						+ jichulianxi.get(0).toString());
				TextView_piano_jichulianxi2.setText(""
						+ jichulianxi.get(1).toString());
				TextView_piano_jichulianxi3.setText(""
						+ jichulianxi.get(2).toString());
			}
			// 设置qupu2 的成绩
			ArrayList<String> jiqiaoxinglianxiqu = map
					.get(items[1].toString());
			if (jiqiaoxinglianxiqu != null
					&& !jiqiaoxinglianxiqu.toString().equals("[]")) {
				TextView_piano_jiqiaoxinglianxiqu1.setText(""
						+ jiqiaoxinglianxiqu.get(0).toString());
				TextView_piano_jiqiaoxinglianxiqu2.setText(""
						+ jiqiaoxinglianxiqu.get(1).toString());
				TextView_piano_jiqiaoxinglianxiqu3.setText(""
						+ jiqiaoxinglianxiqu.get(2).toString());
			}
			// 设置qupu3 的成绩
			ArrayList<String> zhongguolequ = map
					.get(items[2].toString());
			if (zhongguolequ != null && !zhongguolequ.toString().equals("[]")) {
				TextView_piano_zhongguolequ1.setText(""
						+ zhongguolequ.get(0).toString());
				TextView_piano_zhongguolequ2.setText(""
						+ zhongguolequ.get(1).toString());
				TextView_piano_zhongguolequ3.setText(""
						+ zhongguolequ.get(2).toString());
			}
			// 设置qupu4 的成绩
			ArrayList<String> waiguolequ = map
					.get(items[3].toString());
			if (waiguolequ != null && !waiguolequ.toString().equals("[]")) {
				TextView_piano_waiguolequ1.setText(""
						+ waiguolequ.get(0).toString());
				TextView_piano_waiguolequ2.setText(""
						+ waiguolequ.get(1).toString());
				TextView_piano_waiguolequ3.setText(""
						+ waiguolequ.get(2).toString());
			}
		}

		Button TextView_piano_close = (Button) dialog
				.findViewById(R.id.TextView_piano_close);
		TextView_piano_close.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The cast requires context to be an Activity; closing the dialog also
						// finishes that Activity.
						dialog.dismiss();
						((Activity) context).finish();
					}
				});
		dialog.show();
	}

	/**
	 * 电子琴考级功能-------考级测试完成弹窗结果描述方法
	 * */
	public void ElePiano_Kaoji_Result(
			final HashMap<String, ArrayList<String>> map,
			final Context context, boolean issucess, boolean isDiyExam,
			String[] items) {

		// Same flow as Piano_Kaoji_Result, using the keyboard layout with three piece rows. Here
		// items needs at least three entries whenever the exam is custom or a map is given.
		final Dialog dialog = new Dialog(context, R.style.showdialog);
		dialog.setContentView(R.layout.elec_exitresult_new);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// 设置对话框的背景标题图
		TextView TextView_piano_jichulianxi_title = (TextView) dialog
				.findViewById(R.id.TextView_piano_jichulianxi_title);
		TextView TextView_qupu1 = (TextView) dialog
				.findViewById(R.id.TextView_qupu1);
		TextView TextView_qupu2 = (TextView) dialog
				.findViewById(R.id.TextView_qupu2);
		TextView TextView_qupu3 = (TextView) dialog
				.findViewById(R.id.TextView_qupu3);
		TextView TextView_jichulianxi1 = (TextView) dialog
				.findViewById(R.id.TextView_jichulianxi1);
		TextView TextView_jichulianxi2 = (TextView) dialog
				.findViewById(R.id.TextView_jichulianxi2);
		TextView TextView_jichulianxi3 = (TextView) dialog
				.findViewById(R.id.TextView_jichulianxi3);
		TextView TextView_lianxiqu1 = (TextView) dialog
				.findViewById(R.id.TextView_lianxiqu1);
		TextView TextView_lianxiqu2 = (TextView) dialog
				.findViewById(R.id.TextView_lianxiqu2);
		TextView TextView_lianxiqu3 = (TextView) dialog
				.findViewById(R.id.TextView_lianxiqu3);
		TextView TextView_lequ1 = (TextView) dialog
				.findViewById(R.id.TextView_lequ1);
		TextView TextView_lequ2 = (TextView) dialog
				.findViewById(R.id.TextView_lequ2);
		TextView TextView_lequ3 = (TextView) dialog
				.findViewById(R.id.TextView_lequ3);

		// Unlike the piano version, the piece headers keep their layout width and only get new
		// text and size.
		if (isDiyExam == true) {
			TextView_piano_jichulianxi_title
					.setBackgroundResource(R.drawable.ele_kaoji_result);
			TextView_qupu1.setBackgroundColor(0x00000000);
			TextView_qupu2.setBackgroundColor(0x00000000);
			TextView_qupu3.setBackgroundColor(0x00000000);
			TextView_qupu1.setText(items[0].toString());
			TextView_qupu1.setTextSize(22);
			TextView_qupu2.setText(items[1].toString());
			TextView_qupu2.setTextSize(22);
			TextView_qupu3.setText(items[2].toString());
			TextView_qupu3.setTextSize(22);
		} else {
			if (issucess == true) {
				TextView_piano_jichulianxi_title
						.setBackgroundResource(R.drawable.ele_pass);
			} else {
				TextView_piano_jichulianxi_title
						.setBackgroundResource(R.drawable.ele_kaoji_fail);
			}
		}
		// 设置成绩
		if (map != null && !map.toString().equals("[]")) {
			// 设置qupu1 的成绩
			ArrayList<String> jichulianxi = map
					.get(items[0].toString());

			// A row is filled only when its list has at least one entry; positions 0 to 2 are
			// read, so such a list must hold three values.
			if (jichulianxi != null && !jichulianxi.toString().equals("[]")) {
				TextView_jichulianxi1.setText(""
						+ jichulianxi.get(0).toString());
				TextView_jichulianxi2.setText(""
						+ jichulianxi.get(1).toString());
				TextView_jichulianxi3.setText(""
						+ jichulianxi.get(2).toString());
			}
			// 设置qupu2 的成绩
			ArrayList<String> jiqiaoxinglianxiqu = map
					.get(items[1].toString());
			if (jiqiaoxinglianxiqu != null
					&& !jiqiaoxinglianxiqu.toString().equals("[]")) {
				TextView_lianxiqu1.setText(""
						+ jiqiaoxinglianxiqu.get(0).toString());
				TextView_lianxiqu2.setText(""
						+ jiqiaoxinglianxiqu.get(1).toString());
				TextView_lianxiqu3.setText(""
						+ jiqiaoxinglianxiqu.get(2).toString());
			}
			// 设置qupu3 的成绩
			ArrayList<String> zhongguolequ = map
					.get(items[2].toString());
			if (zhongguolequ != null && !zhongguolequ.toString().equals("[]")) {
				TextView_lequ1.setText(""
						+ zhongguolequ.get(0).toString());
				TextView_lequ2.setText(""
						+ zhongguolequ.get(1).toString());
				TextView_lequ3.setText(""
						+ zhongguolequ.get(2).toString());
			}
		}
		//关闭弹框
		Button TextView_elec_close = (Button) dialog
				.findViewById(R.id.TextView_elec_close);
		// As in the piano version, context must be an Activity, because closing finishes it.
		TextView_elec_close.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						((Activity) context).finish();
					}
				});
		dialog.show();

	}
	
}
