/*
 * Records one practice result and uploads it, or uploads saved results that haven't been sent yet.
 * Thread_date_pj_V10(...) works out a play time from midi and param, saves the row locally, and
 * then hands code 1 with the handler to NetworkReal.outTime. uploadStatisticsInfo hands over code
 * 2 instead. The handler does each upload on a new thread, and only a successful upload changes
 * the stored row.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import xx.fjnuit.Control.userManagerBind;
import xx.fjnuit.Global.NetworkReal;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class Thread_date_pj_V10 {
	String User_id, MusicName, MaxCombo, ErrorCount, Accuracy, Music_id,
			examorpratices, midi, param, MusicType_id, score, Mac, stuId,
			YMDTime, sType, bookname, ip;
	float totalHours;
	/**
	 * Built up by CountDateTime and never reset, so each call adds to the previous total. It is
	 * sent as the play time in case 1 and stored with the row.
	 */
	float datetime = 0;
	int Day;
	Context mContext;
	String YearMonth;
	MyDataBaseAdapter myDataBaseAdapter = null;

	/**
	 * Proceeds only when msg.obj prints as "true". Case 1 serves the save path and case 2 the
	 * upload path, each of which handed its own code to NetworkReal.outTime along with this
	 * handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Created here if needed because the upload thread below writes through it.
				if (myDataBaseAdapter == null) {
					myDataBaseAdapter = new MyDataBaseAdapter(mContext);
				}
				if (Boolean.valueOf(msg.obj.toString())) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							boolean sy = webservice.web.AddStatisticsInfoV11(
									User_id, MusicName, MaxCombo, ErrorCount,
									Accuracy, Music_id, examorpratices, midi,
									param, MusicType_id, score, Mac, stuId,
									YMDTime, sType, bookname, datetime, Mac, ip);

							// The local row's time is updated only after the server accepts it. A
							// failed send leaves the row as saved.
							if (sy) {
								myDataBaseAdapter.updateStatisticsInfo_Time(
										User_id, stuId, YMDTime);
							}
						}
					}).start();
				}
				break;
			case 2:
				if (Boolean.valueOf(msg.obj.toString())) {
					new Thread(new Runnable() {
						@Override
						public void run() {

							// The query picks rows not yet uploaded (upload '0') for the current
							// config.user_id with a non-null sType. Each row is sent with
							// PublicParameters.mac and ip, not the fields of this object.
							SQLiteDatabase Database = MyDataBaseAdapter.open();
							Cursor cursor = Database
									.query("StatisticsInfo",
											new String[] {
													"Statistics_id",
													"User_id",
													"MusicName",
													"MaxCombo",
													"ErrorCount",
													"Accuracy",
													"YMDTime",
													"YearMonth",
													"Day",
													"Music_id",
													"Task_id",
													"examorpratices",
													"midi",
													"param",
													"MusicType_id",
													"score",
													"playtime",
													"upload",
													"bookName",
													"stuId",
													"sType" },
											" upload='0' and stuId=? and sType not null",
											new String[] { config.user_id },
											null, null, null);
							while (cursor.moveToNext()) {
								String Statistics_id = cursor.getString(cursor
										.getColumnIndex("Statistics_id"));
								String User_id = cursor.getString(cursor
										.getColumnIndex("User_id"));
								String MusicName = cursor.getString(cursor
										.getColumnIndex("MusicName"));
								String MaxCombo = cursor.getString(cursor
										.getColumnIndex("MaxCombo"));
								String ErrorCount = cursor.getString(cursor
										.getColumnIndex("ErrorCount"));
								String Accuracy = cursor.getString(cursor
										.getColumnIndex("Accuracy"));
								String YMDTime = cursor.getString(cursor
										.getColumnIndex("YMDTime"));
								// These reads have their results discarded and don't affect what
								// is sent.
								cursor.getString(cursor
										.getColumnIndex("YearMonth"));
								cursor.getString(cursor
										.getColumnIndex("Day"));
								String Music_id = cursor.getString(cursor
										.getColumnIndex("Music_id"));
								cursor.getString(cursor
										.getColumnIndex("Task_id"));
								String examorpratices = cursor.getString(cursor
										.getColumnIndex("examorpratices"));
								String midi = cursor.getString(cursor
										.getColumnIndex("midi"));
								String param = cursor.getString(cursor
										.getColumnIndex("param"));
								String MusicType_id = cursor.getString(cursor
										.getColumnIndex("MusicType_id"));
								String score = cursor.getString(cursor
										.getColumnIndex("score"));
								float playtime = cursor.getFloat(cursor
										.getColumnIndex("playtime"));
								cursor.getString(cursor
										.getColumnIndex("upload"));
								String bookName = cursor.getString(cursor
										.getColumnIndex("bookName"));
								String stuId = cursor.getString(cursor
										.getColumnIndex("stuId"));
								String sType = cursor.getString(cursor
										.getColumnIndex("sType"));

								boolean sy = webservice.web
										.AddStatisticsInfoV11(User_id,
												MusicName, MaxCombo,
												ErrorCount, Accuracy, Music_id,
												examorpratices, midi, param,
												MusicType_id, score,
												PublicParameters.mac, stuId,
												YMDTime, sType, bookName,
												playtime, PublicParameters.mac,
												PublicParameters.ip);

								// Marking upload as 1 keeps this row out of the next pass's query.
								// Rows that fail stay '0' and are tried again.
								if (sy) {
									ContentValues contentValues = new ContentValues();
									contentValues.put(
											"upload", 1);
									// The update matches the row by Statistics_id, stuId and
									// User_id, whatever its music type.
									Database.update(
											"StatisticsInfo",
											contentValues,
											"Statistics_id=? and stuId=? and User_id=?",
											new String[] { Statistics_id,
													stuId,
													User_id });
								}
							}

							// Both are closed only after every row has been handled, on the same
							// worker thread.
							cursor.close();
							Database.close();
						}
					}).start();
				}

				// Runs right after the thread starts, on the handler's thread, at the same time as
				// the upload. It gets myDataBaseAdapter as the field currently holds it.
				if (config.user_id != null) {
					userManagerBind userManagerBind = new userManagerBind();
					userManagerBind.Start(mContext, config.user_id,
							myDataBaseAdapter);
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Declared void, so this is an ordinary method, not a constructor: a caller must call it after
	 * new to record a result.
	 */
	public void Thread_date_pj_V10(String user_id, String musicName,
			String maxCombo, String errorCount, String accuracy,
			String music_id, String examorpratices, String midi, String param,
			String musicType_id, String score, String mac, String stuId,
			String YMDTime, String sType, String bookname, String ip,
			Context context, int day, String mYearMonth) {

		Day = day;
		mContext = context;
		User_id = user_id;
		MusicName = musicName;
		MaxCombo = maxCombo;
		ErrorCount = errorCount;
		Accuracy = accuracy;
		Music_id = music_id;
		this.examorpratices = examorpratices;
		this.midi = midi;
		this.param = param;
		MusicType_id = musicType_id;
		this.score = score;
		Mac = mac;
		// A null student id is stored as "0", so the local row and later queries always have a
		// value.
		if (stuId == null) {
			this.stuId = "0";
		} else {
			this.stuId = stuId;
		}
		this.YMDTime = YMDTime;
		this.sType = sType;
		this.bookname = bookname;
		this.ip = ip;
		YearMonth = mYearMonth;
		// Must run after sType and the other fields are set, since CountDateTime branches on
		// sType. It must also run before the save, which stores datetime.
		CountDateTime(midi, param);

		if (myDataBaseAdapter == null) {
			myDataBaseAdapter = new MyDataBaseAdapter(mContext);
		}
		myDataBaseAdapter.addStatisticsInfo(User_id, MusicName, MaxCombo,
				ErrorCount, Accuracy, YMDTime, YearMonth, Day, Music_id, midi,
				examorpratices, param, score, sType, bookname, ip, Mac, 0,
				datetime, stuId);

		// The row is already saved locally before any network attempt, so the result survives a
		// failed upload.
		NetworkReal.isopen_net = false;
		NetworkReal.outTime(handler, 1);
	}

	/**
	 * Sums a capped per-note duration into datetime, with a formula chosen by sType. Any sType
	 * other than "0" or "1" adds nothing.
	 */
	public void CountDateTime(String miditext, String param) {
		String[] string;
		String[] strings;
		if (sType.equals("0")) {
			// tige is param field 3 (lianxi_bidui,yingao_nandu,tanzou_leixing,tige,...). Example: param
			// "a,b,c,2" with midi "h@k,300@k,6000" skips "h" and adds 300*2=600 plus
			// 6000*2=12000, capped to 10000, giving 10600.
			float tige = Float.valueOf((param.split(","))[3]);
			float date;
			string = miditext.split("@");
			for (int i = 1; i < string.length; i++) {
				date = Float.valueOf((string[i].split(","))[1]) * tige;
				if (date > 10000) {
					date = 10000;
				}
				datetime = datetime + date;
			}
			return;
		} else if (sType.equals("1")) {
			// Example: midi "x,#,48,a,b,c,d,24" skips "x", and in the segment "48,a,b,c,d,24"
			// takes the fields at indexes 0 and 5. That gives 48*100/24=200 plus 24*100/24=100, so
			// 300 is added.
			float tige = (float) (100.0 / 24);
			float date;
			string = miditext.split(",#,");
			for (int i = 1; i < string.length; i++) {
				strings = string[i].split(",");
				// Stepping by 5 reads only the first field of each five-field group.
				for (int j = 0; j < strings.length; j = j + 5) {
					date = Float.valueOf(strings[j]) * tige;
					if (date > 10000) {
						date = 10000;
					}
					datetime = datetime + date;
				}
			}
		}
	}

	/**
	 * Only sets the context and triggers case 2, which uploads saved rows for config.user_id.
	 */
	public void uploadStatisticsInfo(Context context) {
		mContext = context;
		NetworkReal.isopen_net = false;
		NetworkReal.outTime(handler, 2);
	}
}
