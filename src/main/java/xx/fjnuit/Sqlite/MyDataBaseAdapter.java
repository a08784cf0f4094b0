package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pingjia.fjfxyy.wjg.client.Controller.config;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;

/**
 * Opens the SQLite database and reads or writes its note and user tables.
 */
public class MyDataBaseAdapter {

	/**
	 * Set by the constructor and read by IFDatabase to open the bundled raw resource, so an
	 * adapter must be constructed before the first open() that has to copy the database.
	 */
	public static Context context = null;
	public static final String DATABASE_FILENAME = "musicbook_backup";

	/**
	 * Starting value only. IFDatabase replaces it with a path under unzipSdcardString1 when
	 * music_cate is "1" or "2"; for any other value, the last assigned path stays.
	 */
	public static String DATABASE_PATH = PublicParameters.unzipSdcardString
			+ "/" + "database/e-piano";
	public static final String DATABASE_PATH1 = Environment
			.getExternalStorageDirectory().getPath() + "/FloorData/teachmaterial";

	ReadWriteFile readwritefile = new ReadWriteFile();

	public MyDataBaseAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Makes sure a usable database file exists at DATABASE_PATH. It picks the folder from
	 * music_cate ("1" gives piano, "2" gives e-piano) and copies R.raw.musicbook_backup there when
	 * the file is absent or too small.
	 */
	public static void IFDatabase() {

		if (PublicParameters.music_cate.equals("1")) {
			DATABASE_PATH = PublicParameters.unzipSdcardString1 + "/"
					+ "database/piano";
		} else if (PublicParameters.music_cate.equals("2")) {
			DATABASE_PATH = PublicParameters.unzipSdcardString1 + "/"
					+ "database/e-piano";
		}
		try {

			String database_filename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);

			// Creates the folder first so that FileOutputStream can create the file inside it.
			if (!dir.exists())
				dir.mkdirs();

			if (new File(database_filename).length() < 14240L) {// 小于此值认为其缺失了信息
				// A missing file also reports length 0, so it passes this check too. The delete
				// then has nothing to remove, and the copy below runs in both cases.
				new File(database_filename).delete();
			}

			// Copies only when no file is present, so an existing file at or above 14240 bytes is
			// never overwritten and keeps the notes and users written to it.
			if (!(new File(database_filename)).exists()) {
				InputStream is = context.getResources().openRawResource(
						R.raw.musicbook_backup);
				FileOutputStream fos = new FileOutputStream(database_filename);
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop; every positive count is
				// written out in full.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Runs the path and copy check on every call, so each query follows the current music_cate.
	 * Callers own the returned handle and must close it; every method below opens and closes its
	 * own.
	 */
	public static SQLiteDatabase open() {

		IFDatabase();

		// openOrCreateDatabase creates an empty file when none exists here.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH
				+ "/" + DATABASE_FILENAME, null);
		return db;
	}

	public List<HashMap<String, Object>> getNoteID(String userid) {

		SQLiteDatabase database = open();

		List<HashMap<String, Object>> noteid = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"User_id" }, "User_id=?", new String[] { userid }, null, null,
				null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("noteid", cursor.getString(cursor
					.getColumnIndex("Note_id")));

			noteid.add(maps);
		}
		cursor.close();
		database.close();

		return noteid;
	}

	/**
	 * An aggregate without GROUP BY always yields exactly one row, so this returns "0" rather than
	 * "" when the user has no notes.
	 */
	public String getNoteCount(String userid) {

		SQLiteDatabase database = open();

		String c = "";
		HashMap<String, Object> maps = new HashMap<String, Object>();
		Cursor cursor = database.query("NoteManager", new String[] { "count(*)",
				"User_id" }, "User_id=?", new String[] { userid }, null, null,
				null);
		while (cursor.moveToNext()) {

			c = cursor.getString(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		database.close();

		return c;
	}

	/**
	 * Returns the title of the first row with this Note_id, or "" when none matches.
	 */
	public String setNoteID_GetNoteName(String id) {
		SQLiteDatabase database = open();
		String notetitle = "";

		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"NoteTitle" }, "Note_id=?", new String[] { id }, null, null,
				null);

		if (cursor.moveToFirst()) {

			notetitle = cursor.getString(cursor.getColumnIndex("NoteTitle"));
		}
		cursor.close();
		database.close();
		return notetitle;
	}

	public List<HashMap<String, Object>> getNoteTitle() {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> notetitle = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = database.query("NoteManager",
				new String[] { "NoteTitle" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("notetitle",
					cursor.getString(cursor.getColumnIndex("NoteTitle")));
			notetitle.add(maps);

		}

		cursor.close();
		database.close();

		return notetitle;
	}

	public List<HashMap<String, Object>> setIDgetNoteTitle(String userid) {

		List<HashMap<String, Object>> notetitle = new ArrayList<HashMap<String, Object>>();
		SQLiteDatabase database = open();
		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"NoteTitle", "User_id" }, "User_id=?", new String[] { userid },
				null, null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("notetitle",
					cursor.getString(cursor.getColumnIndex("NoteTitle")));
			maps.put("noteid",
					cursor.getString(cursor.getColumnIndex("Note_id")));
			notetitle.add(maps);
		}

		cursor.close();
		database.close();

		return notetitle;

	}

	public String getNoteContent(String id) {
		SQLiteDatabase database = open();
		String notecotent = "";
		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"NoteContent" }, "Note_id=?", new String[] { id }, null, null,
				null);
		if (cursor.moveToFirst()) {
			notecotent = cursor.getString(cursor
					.getColumnIndex("NoteContent"));
		}
		cursor.close();
		database.close();
		return notecotent;
	}

	public void updataNoteCotent(String id, String notecotent) {
		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteContent", notecotent);
		database.update("NoteManager", value, "Note_id=?", new String[] { id });

		database.close();
	}

	/**
	 * Inserts a note without a User_id, so the per-user queries that filter on User_id do not list
	 * it.
	 */
	public void addNoteTitle(String notetitle) {

		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		database.insert("NoteManager", null, value);

		database.close();
	}

	public void deleteId(String id) {
		SQLiteDatabase database = open();
		database.delete("NoteManager", "Note_id=?", new String[] { id });
		database.close();
	}

	/**
	 * Returns the title itself when any note already has it, and "" otherwise. An empty result
	 * therefore means the title is free.
	 */
	public String judgmentNoteName(String notetitle) {
		SQLiteDatabase database = open();
		String name = "";
		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"NoteTitle" }, "NoteTitle=?", new String[] { notetitle }, null,
				null, null);
		if (cursor.moveToFirst()) {
			name = cursor.getString(cursor.getColumnIndex("NoteTitle"));
		}
		cursor.close();
		database.close();
		return name;

	}

	public void addnote(String notetitle, String userid) {

		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		value.put("User_id", userid);
		database.insert("NoteManager", null, value);
		database.close();
	}

	public void updatenotename(String id, String notetitle, String notecontent) {
		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		value.put("NoteContent", notecontent);

		database.update("NoteManager", value, "Note_id=?", new String[] { id });
		database.close();
	}

	/**
	 * Unlike NoteManager, every User query in this class is limited to rows whose user_cate equals
	 * PublicParameters.music_cate.
	 */
	public List<HashMap<String, Object>> getUserID() {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> userid = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = database.query("User", new String[] { "User_id" },
				"user_cate = ?", new String[] { PublicParameters.music_cate },
				null, null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("userid", cursor.getString(cursor
					.getColumnIndex("User_id")));

			userid.add(maps);
		}
		cursor.close();
		database.close();

		return userid;
	}

	/**
	 * Non-deleted users of the current category with the given stuid.
	 */
	public List<HashMap<String, Object>> user_SetStuid_GetUserInfo_noDelete(
			String stuid) {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> userid = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = database
				.query("User", new String[] { "User_id", "stuid", "Sex",
								"Looks", "Level", "Designation", "Score",
								"PrimaryTask_id", "logindata", "IsDeleted",
								"UserName" },
						"user_cate = ? and stuid=? and IsDeleted =0 ",
						new String[] { PublicParameters.music_cate, stuid },
						null, null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("UserName",
					cursor.getString(cursor.getColumnIndex("UserName")));
			maps.put("User_id",
					cursor.getString(cursor.getColumnIndex("User_id")));
			maps.put("stuid", cursor.getString(cursor.getColumnIndex("stuid")));
			maps.put("Sex", cursor.getString(cursor.getColumnIndex("Sex")));
			maps.put("Looks", cursor.getString(cursor.getColumnIndex("Looks")));
			maps.put("Level", cursor.getString(cursor.getColumnIndex("Level")));
			maps.put("Designation",
					cursor.getString(cursor.getColumnIndex("Designation")));
			maps.put("Score", cursor.getString(cursor.getColumnIndex("Score")));
			maps.put("PrimaryTask_id", cursor.getString(cursor
					.getColumnIndex("PrimaryTask_id")));
			String logindata = cursor.getString(cursor
					.getColumnIndex("logindata"));
			// A null login time is replaced by Pubicfunction.getData() in the returned map only;
			// the row itself is not updated.
			if (logindata == null) {
				logindata = Pubicfunction.getData();
			}
			maps.put("logindata", logindata);
			userid.add(maps);
		}

		cursor.close();
		database.close();

		return userid;
	}

	/**
	 * Lists every deleted user of the current category, whatever the stuid.
	 */
	public List<HashMap<String, Object>> user_SetStuid_GetUserInfo_Delete(
			String stuid) {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> userid = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = database.query("User", new String[] { "User_id","stuid","Sex",
				"Looks","Level","Designation","Score","PrimaryTask_id","logindata",
				"IsDeleted" ,"UserName"},
				"user_cate = ? and IsDeleted='1' ",
				new String[] { PublicParameters.music_cate }, null, null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("UserName", cursor.getString(cursor
					.getColumnIndex("UserName")));
			
			maps.put("User_id",
					cursor.getString(cursor.getColumnIndex("User_id")));

			maps.put("stuid", cursor.getString(cursor.getColumnIndex("stuid")));
			maps.put("Sex", cursor.getString(cursor.getColumnIndex("Sex")));
			maps.put("Looks", cursor.getString(cursor.getColumnIndex("Looks")));
			maps.put("Level", cursor.getString(cursor.getColumnIndex("Level")));
			maps.put("Designation",
					cursor.getString(cursor.getColumnIndex("Designation")));
			maps.put("Score", cursor.getString(cursor.getColumnIndex("Score")));
			maps.put("PrimaryTask_id",
					cursor.getString(cursor.getColumnIndex("PrimaryTask_id")));
			maps.put("logindata",
					cursor.getString(cursor.getColumnIndex("logindata")));
		
			userid.add(maps);
		}
		cursor.close();
		database.close();

		return userid;
	}

	/**
	 * Non-deleted users with stuid '0'. UserName is not selected here, so the maps have no
	 * "UserName" key.
	 */
	public List<HashMap<String, Object>> user_GetUserInfo() {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> userid = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = database
				.query("User",
						new String[] { "User_id", "stuid", "Sex",
								"Looks", "Level", "Designation", "Score",
								"PrimaryTask_id", "logindata", "IsDeleted" },
						"user_cate = ? and stuid='0' and  IsDeleted =0",
						new String[] { PublicParameters.music_cate }, null,
						null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("User_id",
					cursor.getString(cursor.getColumnIndex("User_id")));
			maps.put("stuid", cursor.getString(cursor.getColumnIndex("stuid")));
			maps.put("Sex", cursor.getString(cursor.getColumnIndex("Sex")));
			maps.put("Looks", cursor.getString(cursor.getColumnIndex("Looks")));
			maps.put("Level", cursor.getString(cursor.getColumnIndex("Level")));
			maps.put("Designation",
					cursor.getString(cursor.getColumnIndex("Designation")));
			maps.put("Score", cursor.getString(cursor.getColumnIndex("Score")));
			maps.put("PrimaryTask_id",
					cursor.getString(cursor.getColumnIndex("PrimaryTask_id")));
			maps.put("logindata",
					cursor.getString(cursor.getColumnIndex("logindata")));
			userid.add(maps);
		}
		cursor.close();
		database.close();

		return userid;
	}

	/**
	 * Copies the limit and designation of the matching level into PublicParameters. With several
	 * matches the last row wins; with none, the previous values stay.
	 */
	public void setUserLevel(String user_level) {
		SQLiteDatabase database = open();
		HashMap<String, Object> maps = new HashMap<String, Object>();
		Cursor cursor = database.query("User_Level", new String[] {
				"User_designation", "User_limit" },
				" User_level=?", new String[] { String.valueOf(user_level) },
				null, null, null);

		while (cursor.moveToNext()) {
			maps = new HashMap<String, Object>();
			PublicParameters.user_limit = cursor.getInt(cursor
					.getColumnIndex("User_limit"));
			PublicParameters.userdesignation = cursor.getString(cursor
					.getColumnIndex("User_designation"));

		}
		cursor.close();
		database.close();

	}

	public void setUserLevel(int id) {
		SQLiteDatabase database = open();
		Cursor cursor = database.query("User_Level", new String[] {
				"User_designation", "User_limit", "User_level" }, " id='"
				+ (id - 1) + "'", null, null, null, null);

		while (cursor.moveToNext()) {

			PublicParameters.user_limit = cursor.getInt(cursor
					.getColumnIndex("User_limit"));
			PublicParameters.userdesignation = cursor.getString(cursor
					.getColumnIndex("User_designation"));
			PublicParameters.userlevel = cursor.getString(cursor
					.getColumnIndex("User_level"));
		}
		cursor.close();
		database.close();
	}

	/**
	 * Picks the first non-deleted user in descending logindata order and stores its name and
	 * User_id in PublicParameters. When config.user_id is set, only rows with that stuid are
	 * considered. If there are none, rows with stuid '0' are used instead.
	 */
	public String getLatestUser() {
		SQLiteDatabase database = open();
		Cursor cursor;
		String UserName = "";
		System.out.println("(config.user_id==null):" + (config.user_id == null));
		if (config.user_id == null) {
			cursor = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "IsDeleted", "stuid", "UserName" },
					" user_cate = ? and IsDeleted =0  ",
					new String[] { PublicParameters.music_cate }, null, null,
					"logindata desc ");
			if (cursor.moveToNext()) {

				UserName = cursor.getString(cursor.getColumnIndex("UserName"));
				PublicParameters.userid = cursor.getString(cursor
						.getColumnIndex("User_id"));
			}
		} else {
			cursor = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "IsDeleted", "stuid", "UserName" },
					" user_cate = ? and IsDeleted =0   and stuid=?",
					new String[] { PublicParameters.music_cate, config.user_id },
					null, null, "logindata desc ");
			if (cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					UserName = cursor.getString(cursor
							.getColumnIndex("UserName"));
					PublicParameters.userid = cursor.getString(cursor
							.getColumnIndex("User_id"));
				}
			} else {
				if (cursor != null) {
					cursor.close();
				}
				cursor = database.query("User", new String[] { "User_id",
						"isSelect", "logindata", "IsDeleted", "stuid",
						"UserName" }, " user_cate = ? and IsDeleted =0  and stuid ='0'  ",
						new String[] { PublicParameters.music_cate }, null,
						null, "logindata desc ");
				if (cursor.moveToNext()) {

					UserName = cursor.getString(cursor
							.getColumnIndex("UserName"));
					PublicParameters.userid = cursor.getString(cursor
							.getColumnIndex("User_id"));
				}
			}
		}

		// Always overwritten, and set to "" when no row matched. PublicParameters.userid, by
		// contrast, keeps its old value in that case.
		PublicParameters.username = UserName;
		cursor.close();
		database.close();

		return UserName;
	}

	public ArrayList<String> getTrue_False_UserList() {
		ArrayList<String> value = new ArrayList<String>();
		SQLiteDatabase database = open();
		Cursor cursor1 = database.query("User", new String[] { "User_id",
				"isSelect", "logindata" }, "isSelect=? and user_cate = ?",
				new String[] { "false", PublicParameters.music_cate }, null, null,
				"logindata desc ");

		while (cursor1.moveToNext()) {

			value.add(cursor1
					.getString(cursor1.getColumnIndex("User_id")));

		}
		cursor1.close();
		database.close();
		return value;
	}

	/**
	 * Lists the users that can be switched to, excluding the current PublicParameters.userid, in
	 * descending logindata order. It reads PublicParameters.userid directly, so that field must be
	 * non-null before this is called.
	 */
	public ArrayList<HashMap<Object, Object>> getTrue_False_UserList_Bind() {
		ArrayList<HashMap<Object, Object>> value = new ArrayList<HashMap<Object, Object>>();
		SQLiteDatabase database = open();
		Cursor cursor1;
		if (config.user_id == null) {
			cursor1 = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "stuid", "IsDeleted", "UserName" },
					" user_cate = ? and IsDeleted =0  ",
					new String[] { PublicParameters.music_cate }, null, null,
					"logindata desc ");
		} else {

			cursor1 = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "stuid", "IsDeleted", "UserName" },
					" user_cate = ? and IsDeleted=0   and (stuid=?  or stuid ='0')",
					new String[] { PublicParameters.music_cate, config.user_id },
					null, null, "logindata desc ");
		}
		while (cursor1.moveToNext()) {
			String userid = cursor1.getString(cursor1
					.getColumnIndex("User_id"));
			System.out.println("****************:User_id:" + userid);
			if(!PublicParameters.userid.equals(userid)){
			HashMap<Object, Object> maps = new HashMap<Object, Object>();
			maps.put("username", cursor1.getString(cursor1
					.getColumnIndex("UserName")));
			maps.put("userid", userid);
			String getstuid = cursor1.getString(cursor1
					.getColumnIndex("stuid"));
			if (getstuid == null) {
				// A null stuid is stored as Integer 0 while other values stay Strings, so readers
				// of "stuid" must accept both types.
				maps.put("stuid", 0);
			} else {
				maps.put("stuid", getstuid);
			}
			value.add(maps);
		}
		}
		cursor1.close();
		database.close();
		return value;
	}

	/**
	 * Returns the row count for the current category as a string; it is "0" when the category has
	 * no users.
	 */
	public String judgeUser_Exist() {
		SQLiteDatabase database = open();
		String count = "";
		Cursor cursor = database.query("User", new String[] { "User_id",
				"isSelect", "count(*)" }, "  user_cate = ?",
				new String[] { PublicParameters.music_cate }, null, null, null);

		if (cursor.moveToNext()) {

			count = cursor.getString(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		database.close();

		return count;
	}

	public List<HashMap<String, Object>> setUserID_getUserName() {
		List<HashMap<String, Object>> username = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase database = open();

		Cursor cursor = database.query("User", new String[] { "User_id",
				"UserName", "isSelect" }, "user_cate = ?",
				new String[] { PublicParameters.music_cate }, null, null, null);

		while (cursor.moveToNext()) {
			HashMap<String, Object> maps = new HashMap<String, Object>();

			maps.put("username", cursor.getString(cursor
					.getColumnIndex("UserName")));
			maps.put("userid", cursor.getString(cursor
					.getColumnIndex("User_id")));
			maps.put("isselect", cursor.getString(cursor
					.getColumnIndex("isSelect")));
			username.add(maps);
		}
		cursor.close();
		database.close();

		return username;
	}

	/**
	 * Removes the row outright instead of setting IsDeleted, and only within the current
	 * music_cate.
	 */
	public void deleteUserId(String id) {
		SQLiteDatabase database = open();
		database.delete("User", "User_id=? and user_cate = ?", new String[] {
				id, PublicParameters.music_cate });
		database.close();
	}

	/**
	 * Removes only the row that matches the id, stuid and current category together.
	 */
	public void deleteUserId(String id, String stuid) {
		SQLiteDatabase database = open();
		database.delete("User", "User_id=? and user_cate = ? and stuid=?",
				new String[] { id, PublicParameters.music_cate, stuid });
		database.close();
	}

}
