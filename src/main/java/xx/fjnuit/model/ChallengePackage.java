package xx.fjnuit.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 挑战模式(气球游戏)的一局记录, a row of gamedata_challenge. An offline game is saved at once
 * (save2database); an online (PK) game in three steps on the same row: step 1 before the game
 * (opponent and props), step 2 with this player's result, step 3 with the opponent's score and
 * the outcome (gameresult 0 lost, 1 draw, 2 won). Until step 3 the row holds gameresult -1,
 * which the record list shows as a broken game.
 */
public class ChallengePackage implements Serializable {
	private static final long serialVersionUID = 3161549862391477262L;

	public static final String TABLE = "gamedata_challenge";

	private long rowid, longdate;
	private int ballon, gameresult, money, myscore, otherscore, prop1, prop2, prop3, prop4, prop5,
			prop6, prop7, prop8, music_cate, type;
	private String myname, othername, stringdate, week_of_month, timelen, encrypt;

	public ChallengePackage(String myname, String othername, long longdate, int ballon,
			String timelen, int gameresult, int money, int myscore, int otherscore, int prop1,
			int prop2, int prop3, int prop4, int prop5, int prop6, int prop7, int prop8,
			String encrypt, int music_cate, int type) {
		this.myname = myname;
		this.othername = othername;
		setDate(longdate);
		this.ballon = ballon;
		this.timelen = timelen;
		this.gameresult = gameresult;
		this.money = money;
		this.myscore = myscore;
		this.otherscore = otherscore;
		this.prop1 = prop1;
		this.prop2 = prop2;
		this.prop3 = prop3;
		this.prop4 = prop4;
		this.prop5 = prop5;
		this.prop6 = prop6;
		this.prop7 = prop7;
		this.prop8 = prop8;
		this.encrypt = encrypt;
		this.music_cate = music_cate;
		this.type = type;
	}

	public ChallengePackage() {
	}

	/** Sets longdate and the two forms shown and filtered on, as CheckpointPackage does. */
	private void setDate(long longdate) {
		this.longdate = longdate;
		this.stringdate = new SimpleDateFormat("MM-dd HH:mm").format(new Date(longdate));
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(longdate);
		this.week_of_month = calendar.get(Calendar.MONTH) + "" + calendar.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * True when the table holds no record of this category yet or longdate is later than the
	 * newest one; a record not newer than the latest is taken for a replayed one.
	 */
	private boolean validatedata(SQLiteDatabase db) {
		boolean flag = true;
		Cursor cursor = db.query(TABLE, new String[] { "longdate" }, "music_cate = ?",
				new String[] { music_cate + "" }, null, null, "longdate desc", "1");
		if (cursor.moveToFirst()) {
			flag = new Date(longdate).after(new Date(cursor.getLong(0)));
		}
		cursor.close();
		return flag;
	}

	private void putProps(ContentValues cv) {
		cv.put("prop1", prop1);
		cv.put("prop2", prop2);
		cv.put("prop3", prop3);
		cv.put("prop4", prop4);
		cv.put("prop5", prop5);
		cv.put("prop6", prop6);
		cv.put("prop7", prop7);
		cv.put("prop8", prop8);
	}

	/** 单机记录保存; false when the record is refused as not newer than the latest. */
	public boolean save2database() {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		try {
			if (!validatedata(db)) {
				System.out.println("本次数据异常不予记录");
				return false;
			}
			ContentValues cv = new ContentValues();
			cv.put("myname", myname);
			// 单机模式没有对手信息
			if (othername != null && othername.length() > 0) {
				cv.put("othername", othername);
				cv.put("otherscore", otherscore);
			}
			cv.put("longdate", longdate);
			cv.put("stringdate", stringdate);
			cv.put("week_of_month", week_of_month);
			cv.put("ballon", ballon);
			cv.put("timelen", timelen);
			cv.put("money", money);
			cv.put("myscore", myscore);
			cv.put("gameresult", gameresult);
			putProps(cv);
			cv.put("encrypt", encrypt);
			cv.put("music_cate", music_cate);
			cv.put("type", type);
			rowid = db.insert(TABLE, null, cv);
			return rowid != -1;
		} finally {
			db.close();
		}
	}

	/** Raises gamer.highestscore_challenge of the current user to score. */
	public void updateHighestScore(int score) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues cv = new ContentValues();
		cv.put("highestscore_challenge", score);
		db.update("gamer", cv, "name = ? and music_cate = ?", new String[] {
				PublicParameters.username, PublicParameters.music_cate });
		db.close();
	}

	/** Step 1 of an online game: the row with the opponent and the props taken; returns its id. */
	public long step1PreviewInsert(String myname, String othername, long longdate, int prop1,
			int prop2, int prop3, int prop4, int prop5, int prop6, int prop7, int prop8, int type) {
		this.myname = myname;
		this.othername = othername;
		setDate(longdate);
		this.prop1 = prop1;
		this.prop2 = prop2;
		this.prop3 = prop3;
		this.prop4 = prop4;
		this.prop5 = prop5;
		this.prop6 = prop6;
		this.prop7 = prop7;
		this.prop8 = prop8;
		this.type = type;
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues cv = new ContentValues();
		cv.put("myname", myname);
		cv.put("othername", othername);
		cv.put("longdate", longdate);
		cv.put("stringdate", stringdate);
		cv.put("week_of_month", week_of_month);
		cv.put("gameresult", -1);
		putProps(cv);
		cv.put("music_cate", PublicParameters.music_cate);
		cv.put("type", type);
		rowid = db.insert(TABLE, null, cv);
		db.close();
		return rowid;
	}

	/** Step 2: this player's result on the row of step 1. */
	public void step2UpdateMyResult(long rowid, int ballon, int money, String timelen,
			int myscore, String encrypt) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues cv = new ContentValues();
		cv.put("ballon", ballon);
		cv.put("money", money);
		cv.put("timelen", timelen);
		cv.put("myscore", myscore);
		cv.put("encrypt", encrypt);
		db.update(TABLE, cv, "_id = ?", new String[] { rowid + "" });
		db.close();
	}

	/** Step 3: the opponent's score and the outcome, flag 0 lost, 1 draw, 2 won. */
	public void step3UpdateGameResult(long rowid, int otherscore, int flag) {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		ContentValues cv = new ContentValues();
		cv.put("otherscore", otherscore);
		cv.put("gameresult", flag);
		db.update(TABLE, cv, "_id = ?", new String[] { rowid + "" });
		db.close();
	}
}
