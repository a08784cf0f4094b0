/*
 * Keeps one SQLite database file on external storage and serves the app's reads and writes on its
 * tables: notes, roles (User), music and organizations, collections, practice statistics, settings
 * and update counters, plus a few files beside the database. Nearly every method calls the static
 * open(), which first runs IFDatabase to choose the directory from PublicParameters.music_cate and
 * to copy the bundled database there when the file is absent or too short, then opens a fresh
 * connection that the method closes before it returns. Methods that take a SQLiteDatabase argument
 * use the caller's connection and leave it open. PublicParameters.music_cate filters most queries,
 * so it must be set before any call, and an instance must be constructed so that the static
 * context is set before the first open(). Query results come back as lists of HashMaps under fixed
 * keys, and the role methods also write the chosen role into PublicParameters and global.
 */
package xx.fjnuit.Sqlite;

import java.io.IOException;
import android.database.DatabaseUtils;
import xx.fjnuit.Global.global;
import java.util.Map;
import xx.fjnuit.Adapter.CryptoTools;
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
import java.util.Calendar;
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
	 * Shared by every instance and by the static methods, and each constructor call replaces it.
	 * IFDatabase reads the bundled raw database through it, and deleteGamer reads
	 * SharedPreferences through it. While it is still null, the copy step in IFDatabase throws;
	 * that exception is swallowed, and open() then opens or creates the file as it stands.
	 */
	public static Context context = null;
	/**
	 * File name of the database inside DATABASE_PATH; open() and IFDatabase join the two with a
	 * slash.
	 */
	public static final String DATABASE_FILENAME = "musicbook_backup";

	/**
	 * Directory of the database file. This starting value is built on unzipSdcardString, but every
	 * open() runs IFDatabase, which replaces it with a directory under unzipSdcardString1 when
	 * music_cate is "1" or "2". For any other category it keeps whatever value it last had.
	 */
	public static String DATABASE_PATH = PublicParameters.unzipSdcardString
			+ "/" + "database/e-piano";
	/**
	 * Fixed directory under the external storage root. The teachmaterial file that
	 * getMusicArrayList, setTechGetOrganId and creatTxtFile read or test lives inside it.
	 */
	public static final String DATABASE_PATH1 = Environment
			.getExternalStorageDirectory().getPath() + "/FloorData1/teachmaterial";

	ReadWriteFile readwritefile = new ReadWriteFile();

	/**
	 * Only stores the context in the static field, so the context of the newest instance is the
	 * one every later open() uses.
	 */
	public MyDataBaseAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Makes sure a usable database file exists before it is opened. It picks the directory for the
	 * category, creates that directory, drops a file that is too short and copies the bundled raw
	 * resource into place. Any exception is caught and ignored, so a failed copy is not reported,
	 * and the open() that follows works on whatever file exists.
	 */
	public static void IFDatabase() {

		// Categories "1" and "2" each get their own directory, so changing
		// PublicParameters.music_cate between calls makes later calls use a different file.
		// Example: music_cate "1" gives unzipSdcardString1 + "/database/piano/musicbook_backup".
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

			// FileOutputStream does not create parent directories, so the directory must exist
			// before the copy below.
			if (!dir.exists())
				dir.mkdirs();

			// File.length() returns 0 for a file that does not exist, so an absent file also
			// passes this test; the delete then does nothing and the copy below runs. A present
			// file shorter than the threshold is replaced by a fresh copy.
			if (new File(database_filename).length() < 14240L) {// 小于此值认为其缺失了信息
				new File(database_filename).delete();
			}

			if (!(new File(database_filename)).exists()) {
				// The bundled database is read from the raw resources through the static context,
				// which is why an instance must have been constructed first.
				InputStream is = context.getResources().openRawResource(
						R.raw.musicbook_backup);
				// The nested try/finally blocks close the output stream and then the input stream,
				// even when a read or a write throws.
				try {
				FileOutputStream fos = new FileOutputStream(database_filename);
				try {
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at the end of the stream, so the loop stops at the first count
				// that is not positive. Each pass writes only the bytes actually read into the
				// buffer.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				} finally {
				fos.close();
				}
				} finally {
				is.close();
				}
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Each call re-runs IFDatabase, so the path follows the current music_cate. It returns a new
	 * connection that the caller must close. openOrCreateDatabase creates an empty file if none
	 * exists by then.
	 */
	public static SQLiteDatabase open() {

		IFDatabase();

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH
				+ "/" + DATABASE_FILENAME, null);
		return db;
	}

	/**
	 * Returns one map per note of the given User_id, holding only its Note_id under "noteid". The
	 * list is empty when the user has no notes.
	 */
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
	 * count(*) turns the query into an aggregate that always yields exactly one row. The result is
	 * therefore the count as text, "0" for a user without notes, and the empty starting value is
	 * kept only if no row comes back.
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
	 * Looks up a note by Note_id and returns its title from the first matching row, or "" when no
	 * note has that id.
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

	/**
	 * Lists the titles of all notes in the table, whatever their User_id, each under the key
	 * "notetitle".
	 */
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

	/**
	 * Returns both the title and the Note_id of each of the user's notes, so a caller can show
	 * titles and still pass the id to getNoteContent or deleteId.
	 */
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

	/**
	 * Returns the content of the first note with this id, or "" when there is none. A stored NULL
	 * content comes back as null.
	 */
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

	/**
	 * Replaces only the content column of the matching note. An id that matches no row changes
	 * nothing and raises no error.
	 */
	public void updataNoteCotent(String id, String notecotent) {
		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteContent", notecotent);
		database.update("NoteManager", value, "Note_id=?", new String[] { id });

		database.close();
	}

	/**
	 * Inserts a note with only a title, leaving User_id and content to the table's defaults.
	 * Unless the table gives User_id a default, such a note has no owner, and the User_id=?
	 * queries above do not return it.
	 */
	public void addNoteTitle(String notetitle) {

		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		database.insert("NoteManager", null, value);

		database.close();
	}

	/**
	 * Deletes the note with this Note_id, whoever owns it.
	 */
	public void deleteId(String id) {
		SQLiteDatabase database = open();
		database.delete("NoteManager", "Note_id=?", new String[] { id });
		database.close();
	}

	/**
	 * Checks whether the current role (PublicParameters.userid) already has a note with this
	 * title. It returns the title when it does and "" when it does not, so callers compare the
	 * result with the empty string.
	 */
	public String judgmentNoteName(String notetitle) {
		SQLiteDatabase database = open();
		String name = "";
		Cursor cursor = database.query("NoteManager", new String[] { "Note_id",
				"NoteTitle" }, "NoteTitle=? and User_id=?", new String[] { notetitle, PublicParameters.userid }, null,
				null, null);
		if (cursor.moveToFirst()) {
			name = cursor.getString(cursor.getColumnIndex("NoteTitle"));
		}
		cursor.close();
		database.close();
		return name;

	}

	/**
	 * Inserts a note with a title and an owner. The content column is not set here;
	 * updataNoteCotent or updatenotename fill it later.
	 */
	public void addnote(String notetitle, String userid) {

		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		value.put("User_id", userid);
		database.insert("NoteManager", null, value);
		database.close();
	}

	/**
	 * Renames a note and replaces its content in one update.
	 */
	public void updatenotename(String id, String notetitle, String notecontent) {
		SQLiteDatabase database = open();
		ContentValues value = new ContentValues();
		value.put("NoteTitle", notetitle);
		value.put("NoteContent", notecontent);

		database.update("NoteManager", value, "Note_id=?", new String[] { id });
		database.close();
	}

	/**
	 * Returns the User_id of each role of the current category, under the key "userid".
	 */
	public List<HashMap<String, Object>> getUserID() {
		SQLiteDatabase database = open();
		List<HashMap<String, Object>> userid = new ArrayList<HashMap<String, Object>>();
		// Roles flagged deleted (a bound role the picker deleted, until the sync removes it) are
		// left out, as the picker and getLatestUser leave them out.
		Cursor cursor = database.query("User", new String[] { "User_id" },
				"user_cate = ? and IsDeleted =0", new String[] { PublicParameters.music_cate },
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
	 * Returns the full rows of the current category's non-deleted roles that are bound to the
	 * given stuid, one map per role with the column names as keys.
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
			// A role that has never logged in has a NULL logindata. The map shows the value of
			// Pubicfunction.getData() instead, and the table itself is not changed.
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
	 * Returns the roles of the current category whose IsDeleted is '1'. The query has no stuid
	 * condition, so flagged roles of every stuid are returned. Unlike the non-deleted variant, a
	 * NULL logindata stays null in the map.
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
	 * Returns the current category's non-deleted roles whose stuid is '0'. The keys are those of
	 * the stuid variant, without UserName.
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
	 * Looks up the User_Level row for a level and copies its limit and designation into
	 * PublicParameters. With several matching rows the last one wins; with none, the previous
	 * PublicParameters values stay.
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

	/**
	 * Looks up the User_Level row whose id is one less than the argument and copies its limit,
	 * designation and level into PublicParameters. Example: id 5 selects the row whose id is '4'.
	 * The number is written into the SQL text rather than bound.
	 */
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
	 * Picks the first non-deleted user in descending logindata order and stores its name, level and
	 * User_id in PublicParameters, and (getUserInfo) its looks, score, designation and limit, as a
	 * pick does. When config.user_id is set, only rows with that stuid are
	 * considered. If there are none, rows with stuid '0' are used instead.
	 */
	public String getLatestUser() {
		SQLiteDatabase database = open();
		Cursor cursor;
		String UserName = "";
		System.out.println("(config.user_id==null):" + (config.user_id == null));
		// With no stuid in config.user_id, any non-deleted role of the category may be picked. The
		// rows come with the newest logindata first, so the first row is the most recent one.
		if (config.user_id == null) {
			cursor = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "IsDeleted", "stuid", "UserName", "Level" },
					" user_cate = ? and IsDeleted =0  ",
					new String[] { PublicParameters.music_cate }, null, null,
					"logindata desc ");
			// If the category has no non-deleted role, nothing is read: PublicParameters.userid
			// and userlevel keep their previous values, while username becomes "" below.
			if (cursor.moveToNext()) {

				UserName = cursor.getString(cursor.getColumnIndex("UserName"));
				PublicParameters.userid = cursor.getString(cursor
						.getColumnIndex("User_id"));
				PublicParameters.userlevel = cursor.getString(cursor.getColumnIndex("Level"));
			}
		} else {
			cursor = database.query("User", new String[] { "User_id",
					"isSelect", "logindata", "IsDeleted", "stuid", "UserName", "Level" },
					" user_cate = ? and IsDeleted =0   and stuid=?",
					new String[] { PublicParameters.music_cate, config.user_id },
					null, null, "logindata desc ");
			// getCount checks whether the stuid has any role at all; when it has none, the
			// fallback query on stuid '0' runs instead.
			if (cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					UserName = cursor.getString(cursor
							.getColumnIndex("UserName"));
					PublicParameters.userid = cursor.getString(cursor
							.getColumnIndex("User_id"));
					PublicParameters.userlevel = cursor.getString(cursor.getColumnIndex("Level"));
				}
			} else {
				// The first cursor is closed before the variable is reused for the fallback query,
				// so it is not left open.
				if (cursor != null) {
					cursor.close();
				}
				// The fallback searches the roles whose stuid is '0', in the same newest-first
				// order.
				cursor = database.query("User", new String[] { "User_id",
						"isSelect", "logindata", "IsDeleted", "stuid",
						"UserName", "Level" }, " user_cate = ? and IsDeleted =0  and stuid ='0'  ",
						new String[] { PublicParameters.music_cate }, null,
						null, "logindata desc ");
				if (cursor.moveToNext()) {

					UserName = cursor.getString(cursor
							.getColumnIndex("UserName"));
					PublicParameters.userid = cursor.getString(cursor
							.getColumnIndex("User_id"));
					PublicParameters.userlevel = cursor.getString(cursor.getColumnIndex("Level"));
				}
			}
		}

		// The name is stored even when no row was found, in which case it becomes "".
		PublicParameters.username = UserName;
		// The cursor and the connection are both closed before getUserInfo opens a connection of
		// its own.
		cursor.close();
		database.close();
		getUserInfo(PublicParameters.userid); // 如选中角色一样取其头像、分数、称号等

		// Callers take the result as a User_id (PublicParameters.userid = getLatestUser()).
		return PublicParameters.userid;
	}

	/**
	 * Returns the User_id of every role of the category whose isSelect is the text "false", newest
	 * logindata first. Deleted roles are not left out.
	 */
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
	 * Lists the roles the current role can switch to, newest first. Without a stuid these are the
	 * category's non-deleted roles; with one, only the roles bound to it or to '0'. The current
	 * PublicParameters.userid is left out.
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
			// PublicParameters.userid must be non-null here, because equals is called on it.
			// Skipping the current role leaves only the others in the list.
			if(!PublicParameters.userid.equals(userid)){
			HashMap<Object, Object> maps = new HashMap<Object, Object>();
			maps.put("username", cursor1.getString(cursor1
					.getColumnIndex("UserName")));
			maps.put("userid", userid);
			String getstuid = cursor1.getString(cursor1
					.getColumnIndex("stuid"));
			// A NULL stuid is stored as the Integer 0 rather than as a String, so callers that
			// read "stuid" must handle both types.
			if (getstuid == null) {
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
	 * count(*) makes this a single-row aggregate. It returns the number of User rows of the
	 * category as text, deleted ones included, and "0" means there are none.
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

	/**
	 * Returns the name, the User_id and the isSelect text ("true" or "false") of each non-deleted
	 * role of the category.
	 */
	public List<HashMap<String, Object>> setUserID_getUserName() {
		List<HashMap<String, Object>> username = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase database = open();

		Cursor cursor = database.query("User", new String[] { "User_id",
				"UserName", "isSelect" }, "user_cate = ? and IsDeleted =0", // as getUserID()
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
	 * Removes the role's User row for the current category only. Rows with the same User_id in
	 * other categories stay, and so do the role's records in other tables.
	 */
	public void deleteUserId(String id) {
		SQLiteDatabase database = open();
		database.delete("User", "User_id=? and user_cate = ?", new String[] {
				id, PublicParameters.music_cate });
		database.close();
	}

	/**
	 * As above, but only the row bound to the given stuid is removed.
	 */
	public void deleteUserId(String id, String stuid) {
		SQLiteDatabase database = open();
		database.delete("User", "User_id=? and user_cate = ? and stuid=?",
				new String[] { id, PublicParameters.music_cate, stuid });
		database.close();
	}



	
	
	  //为每个歌曲类别添加一条用户记录到User里面，User_id后附加Pubicfunction.getData()，用于区分是哪个设备的数据
		public  void addUserInfo(String username, String sex, String level, String designation, String primaryid,String data ,String stuid){
			// Looks comes from PublicParameters.userlooks rather than from an argument, Score
			// starts at "0" and isSelect at "false". Pubicfunction.getData() is called again for
			// each row while the User_id is built.
			SQLiteDatabase Database = open();
			Cursor cursor = Database.query("MusicType", new String[] {"MusicType_id"}, "MusicType_id != 0", null, null,null, null);
			int user_cate;
			while (cursor.moveToNext()) {
				// Each MusicType_id becomes that row's user_cate, the column on which all the role
				// queries filter.
				user_cate = cursor.getInt(cursor.getColumnIndex("MusicType_id"));
				ContentValues contentValues = new ContentValues();
				contentValues.put("User_id", username+"@"+Pubicfunction.getData());
				contentValues.put("UserName", username);
				contentValues.put("Sex", sex);
				contentValues.put("Looks", PublicParameters.userlooks);
				contentValues.put("Level", level);
				contentValues.put("Score", "0");
				contentValues.put("Designation", designation);
				contentValues.put("PrimaryTask_id", primaryid);
				contentValues.put("logindata", data);
				contentValues.put("isSelect", "false");
				contentValues.put("user_cate",user_cate);
				contentValues.put("stuid",stuid);
				Database.insert("User", null, contentValues);
				
				
			}
			cursor.close();
			Database.close();
		}
	 /**
	  * Inserts a single User row in the current category with a User_id, looks and score given by
	  * the caller. addUserInfo, by contrast, derives the id and writes a row for every category.
	  */
	 public  void addUserInfoV10(String userid,String username, String sex, String level, String designation,String primaryid,String data,String stuid, String looks, String score){
			SQLiteDatabase Database = open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("User_id", userid);
			contentValues.put("UserName", username);
			contentValues.put("Sex", sex);
			contentValues.put("Looks", looks);
			contentValues.put("Level", level);
			contentValues.put("Score", score);
			contentValues.put("Designation", designation);
			contentValues.put("PrimaryTask_id", primaryid);
			contentValues.put("logindata", data);
			contentValues.put("isSelect", "false");
			contentValues.put("user_cate",PublicParameters.music_cate);
			contentValues.put("stuid",stuid);
			Database.insert("User", null, contentValues);
			Database.close();
		}
	  
	  
	  
		//更新User表中创建人
		public  void User_BindStuid(String User_id , String stuid){
				// Binds a role to a stuid and gives it a new User_id: the old id followed by "@"
				// and the current getData() value, which is also written as logindata. Example:
				// "anna@a", with getData() returning "b", becomes "anna@a@b".
				SQLiteDatabase Database = open();
				ContentValues contentValues = new ContentValues();
				contentValues.put("stuid",stuid);
				String data = Pubicfunction.getData();
				contentValues.put("User_id", User_id+"@"+data);
				contentValues.put("logindata", data);
				// The row is matched by its old id in the current category. Other tables that
				// store the old User_id are not touched by this update.
				Database.update("User", contentValues, "User_id=? and user_cate = ?", new String[]{ User_id ,PublicParameters.music_cate });
				Database.close();
				if (User_id.equals(PublicParameters.userid)) { // the current role keeps its new id
					PublicParameters.userid = User_id + "@" + data;
				}
		}
		
		/**
		 * Sets the IsDeleted value of one role, matched by id, category and stuid. Queries that
		 * filter on IsDeleted=0 skip the role once the value is anything else, and
		 * user_SetStuid_GetUserInfo_Delete lists it when the value is '1'.
		 */
		public  void User_BindStuid(String IsDeleted, String User_id , String stuid){
			SQLiteDatabase Database = open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("IsDeleted", IsDeleted);
			Database.update("User", contentValues, "User_id=? and user_cate = ? and  stuid=?", new String[]{ User_id ,PublicParameters.music_cate ,stuid });
			Database.close();
}
		
		/**
		 * 判断New User中的输入框中的用户名被占用
		 */
		public  String judgmentUserName(String name){
			// Returns the name when any role of the current category already uses it, deleted
			// roles included, and "" otherwise. Callers test for the empty string.
			SQLiteDatabase Database = open();
			String username = "";
			Cursor cursor = Database.query("User", new String[] {"User_id","UserName"},
					"UserName=? and user_cate = ? ", new String[]{name,PublicParameters.music_cate}, null, null, null);
			if(cursor.moveToFirst()){
				username = cursor.getString(cursor.getColumnIndex("UserName"));
			}
			cursor.close();
			Database.close();
			return username;
		}
		

		/**
		 * 更新User表中的isSelect
		 */
		public   void updateUserIsSelect(String userid){
			SQLiteDatabase Database =  open();
			ContentValues contentValues = new ContentValues();
			// Only the picked role stays selected: the other rows of this category are cleared first.
			contentValues.put("isSelect", "false");
			Database.update("User", contentValues, "user_cate = ?", new String[]{ PublicParameters.music_cate });
			// User_id is written back with the value it was matched on, so the id itself does not
			// change.
			contentValues.put("User_id", userid);
			contentValues.put("isSelect", "true");
			contentValues.put("logindata", Pubicfunction.getData()); // getLatestUser takes the latest logindata
			// The same ContentValues still carries isSelect, and the "false" used for the first
			// update is replaced here by "true". The clearing update must run first; otherwise
			// clearing the whole category would also clear the picked row.
			Database.update("User", contentValues, "User_id=? and user_cate = ?", new String[]{ userid ,PublicParameters.music_cate });
			Database.close();
			setExercise(userid); // 选中的角色按其练习模式评分
		}
		
		/**
		 * Marks one role as selected and stamps logindata with the given value, without clearing
		 * the other rows. Without config.user_id only the row with stuid '0' is matched; otherwise
		 * the row bound to that stuid.
		 */
		public   void updateUserIsSelect(String userid, String data){
			SQLiteDatabase Database =  open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("User_id", userid);
			contentValues.put("isSelect", "true");
			contentValues.put("logindata", data);
			if(config.user_id == null){
				Database.update("User", contentValues, "User_id=? and user_cate = ? and stuid='0' ", new String[]{ userid ,PublicParameters.music_cate });
			}else{
				Database.update("User", contentValues, "User_id=? and user_cate = ? and stuid=?", new String[]{ userid ,PublicParameters.music_cate, String.valueOf(config.user_id) });
			}
			Database.close();
		}
		
		/**
		 * 更新User表中该用户的Score
		 */
		public   void updateUserScore(String userid,int user_score){
			SQLiteDatabase Database =  open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("Score", user_score);
			Database.update("User", contentValues, "User_id=? and user_cate = ?", new String[]{ userid ,PublicParameters.music_cate });
			contentValues.clear();
			Database.close();
		}
		
		
		/**
		 * 查询组织下的歌曲列表，并根据MusicCollection标记当前用户是否已收藏
		 */
		public  List<HashMap<String, Object>> getOrganizationListDesc(String Organization_ID,String userid) {
			// Lists the pieces of one organization in the current category and marks the ones the
			// user has collected. The user filter sits in the LEFT JOIN condition, so pieces
			// without a collection row still appear, with b.Music_id NULL. In the built SQL the ?
			// in the table string comes before those in the WHERE clause, so userid is bound first
			// and Organization_ID second.
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query(" MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id and b.user_id = ? ",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"},
					"a.Organization_id in ( select Organization_id  from Organization where Organization_id=? ) and a.MusicType_id = '" + PublicParameters.music_cate + "' ",
					new String[]{ String.valueOf(userid), String.valueOf(Organization_ID) }, null, null, "b.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				// Column 4 is b.Music_id, which is non-null only when the join found a collection
				// row. The ascending sort on it puts uncollected pieces first, because SQLite
				// orders NULL before any value.
				if(cursor.getString(4) != null){
					map.put("isfalse", "true");
				}else{
					map.put("isfalse", "false");
				}
				// replaceAll takes a regex, here plain letters, so every occurrence of FloorData
				// gets a 1 appended: "/FloorData/x" becomes "/FloorData1/x". The other listing
				// methods rewrite their paths the same way.
				map.put("fiveaddress", cursor.getString(2).toString().replaceAll("FloorData", "FloorData1"));
				map.put("musiclevel", cursor.getString(3).toString());
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
							
		}
		
		/**
		 * Returns the score file path of the first piece of the named organization, built as
		 * FiveAddress + "/" + MusicName + "/qupu.en", or "" when the organization has no piece.
		 * There is no category filter.
		 */
		public String getOrganization_(String OrganizationName) {
			SQLiteDatabase Database =  open() ; 
			Cursor cursor = Database.query("MusicInfo ",
					new String[] {"MusicName", "Music_id","FiveAddress","MusicLevel","Music_id","MusicType_id","Organization_id"},
						"Organization_id in ( select Organization_id  from Organization where OrganizationName=?) ",
						new String[]{ String.valueOf(OrganizationName) }, null, null, null);
			if (!cursor.moveToNext()) {
				cursor.close();
				Database.close();
				return "";
			}
			String fiveaddress = cursor.getString(cursor.getColumnIndex("FiveAddress")).replaceAll("FloorData", "FloorData1");
			String values =	fiveaddress +"/"+ cursor.getString(cursor.getColumnIndex("MusicName")) + "/" + "qupu.en";
			cursor.close();
			Database.close();
			return values;
		}
		
		
		/**
		 * 查询组织下的歌曲列表，并根据MusicCollection标记当前用户是否已收藏
		 */
		public  List<HashMap<String, Object>> getOrganizationList(String Organization_ID,String userid) {  //升序
			// Same listing as getOrganizationListDesc, but grouped by a.MusicName, so each name
			// appears once even when several pieces or collection rows share it. The result is
			// ordered by Music_id.
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query(" MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id and b.user_id = ? ",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"},
					"a.Organization_id in ( select Organization_id  from Organization where Organization_id=? ) and a.MusicType_id = '" + PublicParameters.music_cate + "' ",
					new String[]{ String.valueOf(userid), String.valueOf(Organization_ID) }, "a.MusicName", null, "a.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				if(cursor.getString(4) != null){
					map.put("isfalse", "true");
				}else{
					map.put("isfalse", "false");
				}
				map.put("fiveaddress", cursor.getString(2).toString().replaceAll("FloorData", "FloorData1"));
				map.put("musiclevel", cursor.getString(3).toString());
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
							
		}
		
		/**
		 * Lists the pieces of one organization by one author in the current category. All four
		 * values are bound, with userid first because its ? sits in the join condition.
		 */
		public  List<HashMap<String, Object>> getAuOrganizationList(String Organization_ID,String userid,String author) {  //升序
			SQLiteDatabase Database =  open() ;
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query("MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id and b.user_id = ?",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"},
					" a.Organization_id =?  and   a.author=?  and a.MusicType_id=? ",
					new String[]{String.valueOf(userid),Organization_ID,author,PublicParameters.music_cate},  "a.MusicName ",null, "a.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				if(cursor.getString(4) != null){
					map.put("isfalse", "true");
				}else{
					map.put("isfalse", "false");
				}
				map.put("fiveaddress", cursor.getString(2).toString().replaceAll("FloorData", "FloorData1"));
				map.put("musiclevel", cursor.getString(3).toString());
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
							
		}
		
		
		/**
		 * 若MusicInfo表中存在该歌曲，则向MusicCollection表中插入该用户的收藏
		 */
		public   void getUser_getMusicID(String userid,String musicid){
			// Adds a collection row only when the piece exists in MusicInfo, in any category. No
			// check is made for an existing collection row, so each repeated call adds another
			// one.
			SQLiteDatabase Database =  open() ; 
				Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?",
						new String[]{musicid}, null, null, null);
				if (cursor.getCount() != 0) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("User_id", userid);
					contentValues.put("Music_id", musicid);
					contentValues.put("MusicType_id", PublicParameters.music_cate);  //歌曲类别级别
					Database.insert("MusicCollection", null, contentValues);
					
					
				}
			cursor.close();
			Database.close();
				
		}
		
		/**
		 * Adds a collection row whether or not the piece is in MusicInfo. When it is not,
		 * distinctwsl is set to "0"; otherwise that column keeps the table default. The existence
		 * check runs on its own connection before this method opens one.
		 */
		public   void getUser_getMusicID_isPeiXun(String userid,String musicid){
			String keycode = "0";
			if(getMusicInfoMusicbook_backup_musicColler(musicid)){
			keycode = "1";
			}
			ContentValues contentValues = new ContentValues();
			contentValues.put("User_id", userid);
			contentValues.put("Music_id", musicid);
			if(keycode.equals("0")){
				contentValues.put("distinctwsl", "0");
			}
			contentValues.put("MusicType_id", PublicParameters.music_cate);  //歌曲类别级别
			SQLiteDatabase Database =  open() ;
			Database.insert("MusicCollection", null, contentValues);
			Database.close();
				
		}
		
		
		
		/**
		 * Returns true when MusicInfo has at least one row with this Music_id, in any category.
		 */
		public boolean getMusicInfoMusicbook_backup_musicColler(String musicid){
			SQLiteDatabase Database =  open() ; 
			
			boolean returnvaluse = false;
			Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?",
							new String[]{musicid}, null, null, null);
			
			if(cursor.getCount() == 0){
				returnvaluse = false;
			}else{
				returnvaluse = true;
			}
			cursor.close();
			Database.close();
			
			return returnvaluse;
		}
		
		
		/**
		 * Returns true when the user has a collection row for the piece, in any category. The
		 * boolean argument does not affect the result.
		 */
		public boolean getMusicbook_backup_musicColler(String musicid,String userid,boolean valuse){
			SQLiteDatabase Database =  open() ; 
			boolean returnvaluse = false;
			Cursor cursor = Database.query("MusicCollection", new String[] {"Music_id" ,"User_id"}, "Music_id=? and User_id=?",
							new String[]{musicid , userid}, null, null, null);
			
			if(cursor.getCount() == 0){
				returnvaluse = false;
			}else{
				returnvaluse = true;
			}
			cursor.close();
			Database.close();
			
			return returnvaluse;
		}
		
		
		
		/**
		 * Inserts through the caller's connection and leaves it open, so a caller can add many
		 * rows on one connection.
		 */
		public  void getUser_CollerMusic(SQLiteDatabase Database,String userid,String musicid){
							ContentValues contentValues = new ContentValues();
							contentValues.put("User_id", userid);
							contentValues.put("Music_id", musicid);
							contentValues.put("MusicType_id", PublicParameters.music_cate);  //歌曲类别级别
							Database.insert("MusicCollection", null, contentValues);
		}
		
		/**
		 * 若MusicInfo表中存在该歌曲，则删除该用户对它的收藏
		 */
		public  void getUser_getMusicID_toDelete(String userid,String musicid){
			// Removes the user's collection of the piece in the current category, but only if the
			// piece exists in MusicInfo.
			SQLiteDatabase Database =  open() ; 
				Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?",
						new String[]{musicid}, null, null, null);
				if (cursor.getCount() != 0) {
				
					Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
				}
			cursor.close();
			Database.close();
				
		}
		
		/**
		 * Removes the collection row without checking MusicInfo first.
		 */
		public  void getUser_getMusicID_toDelete_isPeiXun(String userid,String musicid){
			SQLiteDatabase Database =  open() ; 
				Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
			Database.close();
				
		}
		
		//删除同步数据库中的特定内容
		public void getUser_getMusicID_cancelDelete(SQLiteDatabase Database , String userid,String musicid){
				// Works on the caller's connection, which stays open.
				Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
			}
		
		/**
		 * Removes the collection row from two databases owned by the caller. The first is changed
		 * only when the teachmaterial file exists and that database has the piece in MusicInfo. An
		 * IOException from the file check is printed, and the second database is still handled.
		 * Neither connection is closed here.
		 */
		public  void getUser_getMusicID_cancelDelete(SQLiteDatabase TechDatabase ,SQLiteDatabase Database,String userid,String musicid){
			try {
				if(creatTxtFile()){
				Cursor Techcursor = TechDatabase.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?", new String[]{musicid}, null, null, null);
				if (Techcursor.getCount() != 0) {	
					TechDatabase.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
				}
				Techcursor.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?", new String[]{musicid}, null, null, null);
			if (cursor.getCount() != 0) {
				Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
			}
			cursor.close();
				
		}
		
		/**
		 * 获得关于当前用户的收藏歌曲id，存入list集合
		 */
		public   List<HashMap<String, Object>> setUser_getMusicid(String userid){
			// Returns the Music_id of each piece the user collected in the current category, under
			// the key "music_id".
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query("MusicCollection", new String[] {"User_id","Music_id" },"User_id=? and MusicType_id = ? ", 
					new String[]{userid, PublicParameters.music_cate}, null, null, null);
			while (cursor.moveToNext()){
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("music_id",cursor.getString(cursor.getColumnIndex("Music_id")));
				list.add(map);
				
			}
			
			cursor.close();
			Database.close();
			
			return list;
		}
		
		/**
		 * 获得该用户下的所有收藏歌曲集合，通过musicinfo 表中music_id  去识别是否是收藏表中的music_id
		 */
		public   List<HashMap<String, Object>> setUser_getOrganizationCollectList(String userid){
			// Lists the user's collected pieces of the current category, with their IsView text
			// under "isfalse". SQLite ignores case in table names, so Musicinfo is MusicInfo. The
			// subquery does not check the collection's category; the outer MusicType_id test does
			// the filtering.
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			SQLiteDatabase Database =  open() ; 
			Cursor cursor = Database.query("Musicinfo",  //查询指定类型的歌曲
					new String[] {"MusicName", "Music_id","IsView","FiveAddress","MusicLevel"},
						" MusicType_id = '" + PublicParameters.music_cate + "' and Music_id  in (select Music_id  from  MusicCollection where  User_id=?) ",
						new String[]{ String.valueOf(userid) }, null, null, null);
			while (cursor.moveToNext()){
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname",cursor.getString(cursor.getColumnIndex("MusicName")));
				map.put("musicnameid",cursor.getString(cursor.getColumnIndex("Music_id")));
				map.put("isfalse",cursor.getString(cursor.getColumnIndex("IsView")));
				map.put("fiveaddress", cursor.getString(cursor.getColumnIndex("FiveAddress")).replaceAll("FloorData","FloorData1"));
				map.put("musiclevel", cursor.getString(cursor.getColumnIndex("MusicLevel")));
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
		}
		
		
		/**
		 * Lists the organizations of one level in the current category, leaving out those with
		 * type '1'.
		 */
		public   List<HashMap<String, Object>> getgetOrganizationLevelList(String level){
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query("Organization", new String[] {"OrganizationName","Organization_id","Level","type","ImageAddress"},
					"Level=? and type!='1'" + " and " + "OrganizationType" + " = ?", new String[]{level, PublicParameters.music_cate}, null, null, null);
				while (cursor.moveToNext()) {
						HashMap<String,Object> map=new HashMap<String,Object>();
						map.put("ImageAddress",cursor.getString(cursor.getColumnIndex("ImageAddress")));
						map.put("OrganizationName",cursor.getString(cursor.getColumnIndex("OrganizationName")));
						map.put("Organization_id",cursor.getString(cursor.getColumnIndex("Organization_id")));
						list.add(map);
				}
				cursor.close();
				Database.close();
					return list;
		}
		
		
		/**
		 * Searches the current category for piece names that contain the text and marks the
		 * collected ones. The text is wrapped in % for LIKE, so any % or _ it contains acts as a
		 * wildcard, and LIKE ignores case for ASCII letters. The binding order is userid (join),
		 * pattern, category.
		 */
		public   List<HashMap<String, Object>> getMoHuChaXunDesc(String values,String userid) {
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query(" MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id  and b.user_id = ? ",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id"},
					"a.MusicName   like ? and a.MusicType_id = ?", 
					new String[]{ String.valueOf(userid), "%"+values+"%", PublicParameters.music_cate}, null, null, "b.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				if(cursor.getString(4) != null){
					map.put("isfalse", "true");
				}else{
					map.put("isfalse", "false");
				}
				map.put("fiveaddress", cursor.getString(2).toString().replaceAll("FloorData","FloorData1"));
				map.put("musiclevel", cursor.getString(3).toString());
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
							
		}
		
		/**
		 * Same search, grouped by name so that each name appears once, in Music_id order.
		 */
		public   List<HashMap<String, Object>> getMoHuChaXun(String values,String userid) {  //升序
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query(" MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id  and b.user_id = ? ",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id"},
					"a.MusicName   like ? and a.MusicType_id = ?", 
					new String[]{ String.valueOf(userid), "%"+values+"%", PublicParameters.music_cate}, "a.MusicName ", null, "a.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				if(cursor.getString(4) != null){
					map.put("isfalse", "true");
				}else{
					map.put("isfalse", "false");
				}
				map.put("fiveaddress", cursor.getString(2).toString().replaceAll("FloorData", "FloorData1"));
				map.put("musiclevel", cursor.getString(3).toString());
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
							
		}
		
		

/*
 * Methods that read, insert, update and delete rows in the music, books,
 * statistics and system settings tables.
 */

	
	//初级曲目
	public List<HashMap<String, Object>> getFalseMusicCount(){
		// Lists the pieces of the current category whose level text starts with the prefix in the
		// LIKE pattern, with their IsView text under "isfalse".
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("MusicInfo",
				new String[] { "Music_id",	"MusicName", "IsView","MusicType_id" },
				"MusicLevel like '初级%' and MusicType_id = ? ", new String[]{PublicParameters.music_cate}, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map1 = new HashMap<String, Object>();
			map1.put("musicname", cursor.getString(cursor
					.getColumnIndex("MusicName"))); //曲名
			map1.put("musicnameid", cursor.getString(cursor
					.getColumnIndex("Music_id")));//曲名ID
			map1.put("isfalse", cursor.getString(cursor
					.getColumnIndex("IsView")));//是否开启
			mData.add(map1);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	
	//与Music_ID 链接 MusicInfo中 取出IsView 
	public String setMusicId_getIsTrue(String musicid){
		// Returns the IsView text of the piece in the current category, from the last matching row
		// if there are several, and "" when none matches.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("MusicInfo",
				new String[] { "Music_id",	"IsView" },
				"Music_id=? and MusicType_id = ?", new String[]{musicid,PublicParameters.music_cate}, null, null, null);
		String booleanisfalse = "";
		while (cursor.moveToNext()) {
			booleanisfalse=cursor.getString(cursor
					.getColumnIndex("IsView"));   //是否显示
		}
		cursor.close();
		Database.close();
		return booleanisfalse;
	}
	
	//取出调到练习那边的 只查找IsView为true 的曲名
	public List<HashMap<String, Object>> getTrueMusicName(){
		// Returns the visible pieces (IsView "true") of the category under their own keys:
		// "button" for the name, "musicknowemusicnameid", "musicLevel" and "FiveAddress".
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("MusicInfo",
				new String[] { "MusicName","Music_id","IsView","FiveAddress","MusicLevel" },
				"IsView=? and MusicType_id = ?", new String[]{"true",PublicParameters.music_cate}, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("button", cursor.getString(cursor
					.getColumnIndex("MusicName"))); //曲名
			map.put("musicknowemusicnameid", cursor.getString(cursor
					.getColumnIndex("Music_id"))); //id
			map.put("musicLevel",cursor.getString(cursor
					.getColumnIndex("MusicLevel"))); //级别
			
			map.put("FiveAddress", cursor.getString(cursor.getColumnIndex("FiveAddress")).replaceAll("FloorData", "FloorData1"));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	//中级曲目
		public List<HashMap<String, Object>> getMiddleFlseMusicName(){
			// Same as getFalseMusicCount with a different level prefix, and with the same map
			// keys.
			SQLiteDatabase Database = open();
			List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
			Cursor cursor = Database.query("MusicInfo",
					new String[] { "Music_id",	"MusicName", "IsView","MusicType_id" },
					"MusicLevel  like '中级%' and MusicType_id = ?", new String[]{PublicParameters.music_cate}, null, null, null);
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("isfalse", cursor.getString(cursor
						.getColumnIndex("IsView"))); //是否开启
				map.put("musicname", cursor.getString(cursor
						.getColumnIndex("MusicName"))); //曲名
				map.put("musicnameid", cursor.getString(cursor
						.getColumnIndex("Music_id")));//曲名ID
				mData.add(map);
			}
			cursor.close();
			Database.close();
			return mData;
		}
		
		//高级曲目
	public List<HashMap<String, Object>> getSeniorFalseMusicName(){
		// Same as getFalseMusicCount with a third level prefix, and with the same map keys.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("MusicInfo",
				new String[] { "Music_id",	"MusicName", "IsView" ,"MusicType_id"},
				"MusicLevel  like '高级%' and MusicType_id = ?", new String[]{PublicParameters.music_cate}, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("isfalse", cursor.getString(cursor
					.getColumnIndex("IsView"))); //是否开启
			map.put("musicname", cursor.getString(cursor
					.getColumnIndex("MusicName"))); //曲名
			map.put("musicnameid", cursor.getString(cursor
					.getColumnIndex("Music_id")));//曲名ID
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	//按Music_id更新IsView
		public void updateMusicFalseToTrueMusicName(String musicid,String isckeck){
			// The existence check ignores the category while the update requires it, so an id
			// found only in another category leads to no change.
			SQLiteDatabase Database = open();
			Cursor cursor = Database.query("MusicInfo",
					new String[] {"Music_id"},
					"Music_id=?", new String[]{musicid}, null, null, null);
			if(cursor.getCount()==0){
				
			}else{
				ContentValues cv = new ContentValues();
				cv.put("IsView", isckeck);
				String[] args = {musicid, PublicParameters.music_cate};
				Database.update("MusicInfo", cv, "Music_id=? and MusicType_id = ?", args);
			}
			cursor.close();
			Database.close();
		}
		/**
		 * Same steps and result as updateMusicFalseToTrueMusicName.
		 */
		public void updateMusicFalseToTrueMusicName_isPeiXun(String musicid,String isckeck){
			SQLiteDatabase Database = open();
			Cursor cursor = Database.query("MusicInfo",
					new String[] {"Music_id"},
					"Music_id=?", new String[]{musicid}, null, null, null);
			if(cursor.getCount()==0){
				
			}else{
				ContentValues cv = new ContentValues();
				cv.put("IsView", isckeck);
				String[] args = {musicid, PublicParameters.music_cate};
				Database.update("MusicInfo", cv, "Music_id=? and MusicType_id = ?", args);
			}
			cursor.close();
			Database.close();
		}
	
	/*取得响应Organization_ID所对应的知识点的列表
	 * */
	public List<HashMap<String, Object>> getOrganizationToMusicKnowedList(String Organization_ID)
	{
		
		// Returns the knowledge entries of one organization that belong to the current category or
		// to category 0; category 0 matches whatever music_cate is.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		
		//去Organization表中查找Organization_id的数据，从数据库中获取Cursor
		Cursor cursor = Database.query("MusicKnowed",
				new String[]{"MusicKnowed_id","Organization_id","MusicKnowedName","Content","PageNum"},
				"Organization_id in ( select Organization_id  from Organization where Organization_id=?) and (MusicType_id = ? or MusicType_id = 0 )",
				new String[]{Organization_ID, PublicParameters.music_cate}, null,null,null);
		//遍历Cursor，方便数据的提取
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map= new HashMap<String, Object>();
			map.put("musicknowed_id", cursor.getString(cursor.getColumnIndex("MusicKnowed_id")));
			map.put("musicknowedname", cursor.getString(cursor.getColumnIndex("MusicKnowedName")));
			map.put("content", cursor.getString(cursor.getColumnIndex("Content")));
			map.put("organization_id", cursor.getString(cursor.getColumnIndex("Organization_id")));
			map.put("pagenum", cursor.getString(cursor.getColumnIndex("PageNum")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	public List<HashMap<String, Object>> getMusicKnowedList()
	{

		// Lists the books of the current category under the same keys as
		// getgetOrganizationLevelList. The name goes under "OrganizationName", the file path under
		// "Organization_id" and the cover under "ImageAddress".
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();

		//去BooksLibrary表中查找当前类型的书籍，从数据库中获取Cursor
		Cursor cursor = Database.query("BooksLibrary",
				new String[]{"BooksName","Type","BooksFace","BooksAddress"},
				"Type=?",
				new String[]{ PublicParameters.music_cate}, null,null,null);
		//遍历Cursor，方便数据的提取
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map= new HashMap<String, Object>();
			// An empty cover path is replaced by the marker "@@", the same marker Add_PDFtoData
			// stores for a book without a cover.
			if(cursor.getString(cursor.getColumnIndex("BooksFace")).equals(""))
			{
				map.put("ImageAddress","@@");

			}
			else
			{
				map.put("ImageAddress",cursor.getString(cursor.getColumnIndex("BooksFace")));

			}

			map.put("OrganizationName", cursor.getString(cursor.getColumnIndex("BooksName")));
			map.put("Organization_id", cursor.getString(cursor.getColumnIndex("BooksAddress")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}

	/*
	* 判断BooksAddress中是否存在BooksFilePath
	* */
	public Boolean getPDFExist(String bookspath)
	{

		// Returns true when the current category has a book row with this path and the path is not
		// empty, and false when there is no such row.
		SQLiteDatabase Database = open();
		Boolean IsExist = false;
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();

		//去BooksLibrary表中查找该路径的书籍，从数据库中获取Cursor
		Cursor cursor = Database.query("BooksLibrary",
				new String[]{"BooksName","Type","BooksFace","BooksAddress"},
				"Type=? and BooksAddress=?",
				new String[]{ PublicParameters.music_cate,bookspath}, null,null,null);
		//遍历Cursor，方便数据的提取
		while(cursor.moveToNext())
		{
			if(cursor.getString(cursor.getColumnIndex("BooksAddress")).equals(""))
			{
				IsExist = false;
			}
			else
			{

				IsExist = true;
			}
		}
		cursor.close();
		Database.close();
		return IsExist;
	}

	/*
	 * 增加本地书籍列表
	 * */
	public void Add_PDFtoData(String booksName,String booksFace,String booksPath)
	{

		// Stores a local PDF, with its name lower-cased and cut before the last ".pdf", so
		// "Scales.PDF" is stored as "scales". The name must contain ".pdf" in some case; otherwise
		// lastIndexOf gives -1 and substring throws.
		SQLiteDatabase Database = open();

		ContentValues cv = new ContentValues();
		if(booksFace.equals(""))
		{
			cv.put("BooksFace", "@@");
		}
		else{
			cv.put("BooksFace", booksFace);
		}
		cv.put("Type", PublicParameters.music_cate);
		cv.put("BooksName", booksName.toLowerCase().substring(0,booksName.toLowerCase().lastIndexOf(".pdf")));
		cv.put("BooksAddress",booksPath);

		Database.insert("BooksLibrary",null,cv);
		Database.close();



	}

	/*
	 * 本地删除书籍
	 * */
	public void delete_pdf(String bookspath) {
		// Deletes the book rows with this path in the current category.
		SQLiteDatabase Database = open();
		Database.delete("BooksLibrary", "BooksAddress=? and Type = ?", new String[] {bookspath,PublicParameters.music_cate});
		Database.close();
	}
	/*
	 * 统计表中查曲名
	 * */
	public List<HashMap<String, Object>> getStatisticsInfoName(String userid,String  smallyear,String bigyear)
	{

		// Returns each piece name the user played between two YMDTime values, inclusive. The
		// bounds are compared as text, so they must use the same format as the stored YMDTime.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"User_id","YMDTime","YearMonth","Day","MusicName"},
				"User_id=? and YMDTime>=? and YMDTime<=? and MusicType_id = ?",
				new String[]{userid,smallyear,bigyear,PublicParameters.music_cate}, "MusicName",null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", cursor.getString(cursor.getColumnIndex("MusicName")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	/*
	 * 统计表中添加一条记录
	 * */
	public void addStatisticsInfo(String User_id,String MusicName,String MaxCombo,String ErrorCount,String Accuracy,String YMDTime,String YearMonth,int Day,String Music_id,String miditext,String examorpratices,String param,String score,String sType,String bookName,String ip,String mac,int upload,float datetime,String stuId){
		// Inserts one practice or exam record for the current category. Music_id and Task_id are
		// taken from global.music_id and global.task_id, and playtime from datetime; the other
		// columns come from the arguments of the same name.
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put("User_id", User_id);
		cv.put("MusicName", MusicName);
		cv.put("MaxCombo", MaxCombo);
		cv.put("ErrorCount", ErrorCount);
		cv.put("YMDTime", YMDTime);
		cv.put("YearMonth", YearMonth);
		cv.put("Accuracy", Accuracy);
		cv.put("Day", Day);
		cv.put("Music_id", global.music_id);
		cv.put("Task_id", global.task_id);
		cv.put("midi", miditext);
		cv.put("examorpratices", examorpratices);
		cv.put("param", param);
		cv.put("MusicType_id", PublicParameters.music_cate);
		cv.put("score", score);
		cv.put("playtime", datetime);
		cv.put("upload", upload);
		cv.put("bookName", bookName);
		cv.put("stuId", stuId);
		cv.put("sType", sType);
		Database.insert("StatisticsInfo",null,cv);
		Database.close();		
	}
	/**
	 * Marks one record as uploaded by setting upload to 1. All four conditions must match.
	 */
	public void updateStatisticsInfo(String userid,String Stuid,String Statistics_id){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put("upload",1);
		String[] args = {Statistics_id, Stuid, PublicParameters.music_cate,userid};
		Database.update("StatisticsInfo", cv, "Statistics_id=? and stuId=? and MusicType_id=? and User_id=?", args);
		Database.close();		
	}
	
	/**
	 * Marks as uploaded every record of the user and stuid in the category whose YMDTime is
	 * exactly this value.
	 */
	public void updateStatisticsInfo_Time(String userid,String Stuid,String YMDTime){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put("upload",1);
		String[] args = {YMDTime, Stuid, PublicParameters.music_cate,userid};
		Database.update("StatisticsInfo", cv, "YMDTime=? and stuId=? and MusicType_id=? and User_id=?", args);
		Database.close();		
	}
	
	/*
	 * 统计表中知道name查月份
	 * */
	public List<HashMap<String, Object>> getStatisticsPlayTime(String userid,String musicname,String  smallyear,String bigyear){

		// Returns each YearMonth in which the user played the piece within the YMDTime range,
		// once.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"User_id","YMDTime","YearMonth","Day","MusicName"},
				"User_id=? and MusicName=? and YMDTime>=? and YMDTime<=? and MusicType_id = ?",
				new String[]{userid,musicname,smallyear,bigyear,PublicParameters.music_cate}, "YearMonth",null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("statisticsplay_month", cursor.getString(cursor.getColumnIndex("YearMonth")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	/**
	 * Returns each piece name that has statistics in the current category, once, counting all
	 * users.
	 */
	public List<HashMap<String, Object>> getAllMusicName(){
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"Accuracy","MusicName"},
				"MusicType_id = ?",
				new String[]{ PublicParameters.music_cate}, "MusicName",null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", cursor.getString(cursor.getColumnIndex("MusicName")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	/*
	 * 统计表中通过Name User_id YMDTime查Accuracy
	 * */
	public List<HashMap<String, Object>> getStatisticsAccuracy(String musicname,String userid,String smallyear,String bigyear){
		// Returns one map per matching record, not per day, so a day with several records appears
		// several times. For each record the day's average accuracy comes from
		// getStatisticsAverageAccuracy, which opens its own connection; smallyear is passed to it
		// as the YearMonth to match.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"Accuracy","MusicName","User_id","YMDTime","YearMonth","Day"},
				"MusicName=? and User_id=? and YMDTime>=? and YMDTime<=? and MusicType_id = ?",
				new String[]{musicname,userid,smallyear,bigyear, PublicParameters.music_cate}, null,null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("statisticsplay_accuracy",getStatisticsAverageAccuracy(userid,musicname,cursor.getString(cursor.getColumnIndex("Day")),smallyear));
			map.put("statisticsplay_day", cursor.getString(cursor.getColumnIndex("Day")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	/*
	 * 按时间求平均准确率
	 * */
	public String getStatisticsAverageAccuracy(String user_id,String musicname,String day,String yearmonth){
		// Averages the day's accuracies in percent, multiplying each stored fraction by 100 before
		// summing. Example: 0.8 and 0.9 sum to 170 and give "85.0". With no rows the float
		// division is 0/0, so the result is "NaN".
		SQLiteDatabase Database = open();
		Float count= (float) 0; 
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"Accuracy","MusicName","User_id","YMDTime","YearMonth","Day"},
				"MusicName=? and User_id=? and Day=? and YearMonth=? and MusicType_id = ?",
				new String[]{musicname,user_id,day,yearmonth, PublicParameters.music_cate}, null,null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("getAccuracy",cursor.getString(cursor.getColumnIndex("Accuracy")));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		//平均值
		for(int i=0;i<mData.size();i++){
			// Each Accuracy must be stored as number text. A NULL value fails at toString(), and
			// text that is not a number makes Float.valueOf throw.
			count+=(Float.valueOf(mData.get(i).get("getAccuracy").toString()))*100;
		}
		return String.valueOf((count)/(float)(mData.size()));
		
	}
	/*
	 * 判断是否有设置数据
	 * */
	public String getUserSet(String userid,String getuser)
	{
		// Reads one settings column, named by the caller, for the user. It returns "" when the
		// user has no SystemSet row and null when the column itself is NULL. The name goes into
		// the projection as given, so it must be a real column.
		SQLiteDatabase Database = open();
		String valuesString = "";
		Cursor cursor = Database.query("SystemSet",
				new String[]{"User_id",getuser},
				" User_id=? ", new String[]{userid}, null,null,null);
		if(cursor.moveToFirst())
		{
			valuesString = cursor.getString(cursor.getColumnIndex(getuser));
		}
		cursor.close();
		Database.close();
		return valuesString;
	}
	/** 角色的练习模式（lianximoshi 存的 Exercise 1/2/3，未存即大师）为练习、考试评分所用的 tanzou_leixing 0/1/2 */
	public void setExercise(String userid) {
		String exercise = getUserSet(userid, "Exercise");
		// Example: a role without a SystemSet row yields "", which, like "3", maps to 2.
		global.tanzou_leixing = "1".equals(exercise) ? 0 : "2".equals(exercise) ? 1 : 2;
	}
	/**
	 * Returns the User_id itself when the user has a SystemSet row and "" otherwise, so a caller
	 * can test whether the row exists.
	 */
	public String getUserSetUserid(String userid){
		SQLiteDatabase Database = open();
		String valuesString = "";
		Cursor cursor = Database.query("SystemSet",
				new String[]{"User_id"},
				" User_id=? ", new String[]{userid}, null,null,null);
		if(cursor.moveToFirst())
		{
			valuesString = cursor.getString(cursor.getColumnIndex("User_id"));
		}
		cursor.close();
		Database.close();
		return valuesString;
	}
	/*
	 * 更新user设置信息
	 * */
	public void updateUserSet(String userid,String getuser,String getuservalues)
	{
		// Updates one settings column for the user. With no SystemSet row nothing changes, so
		// getUserID_addUserSet or addUserSet must have created the row first.
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put(getuser, getuservalues);
		String[] args = {userid};
		Database.update("SystemSet", cv, "User_id=?", args);
		Database.close();
	}
	
	/*
	 * 增加user设置信息
	 * */
	public void addUserSet(String userid,String getuser,String getuservalues)
	{
		// Inserts a new SystemSet row holding one setting. A second call for the same user adds
		// another row unless the table forbids it, and getUserSet reads whichever row comes first.
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put("User_id", userid);
		//添加
		cv.put(getuser, getuservalues);
		Database.insert("SystemSet",null,cv);
		Database.close();
	}
	/*
	 * 更新user设置信息
	 * */
	public void selectUserSet(String userid,String getuser,String getuservalues)
	{
		// Performs the same update as updateUserSet.
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put(getuser, getuservalues);
		String[] args = {userid};
		Database.update("SystemSet", cv, "User_id=?", args);
		Database.close();
	}
	/**
	 * Creates the user's settings row with default values. Exercise "3" makes setExercise choose
	 * tanzou_leixing 2.
	 */
	public void getUserID_addUserSet(String userid){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put("User_id", userid);
		//添加
		cv.put("MetronomeBtn", "1");
		cv.put("MetronomeSpeed", "1.1");
		cv.put("MusicImage", "0");
		cv.put("NotesSize","1.8");
		cv.put("Theme", "0");
		cv.put("ModelSet","纠错");
		cv.put("Exercise","3");
		cv.put("Exam","初级");
		cv.put("ExercisePlaySet","反复");
		Database.insert("SystemSet",null,cv);
		Database.close();
	}
	
	/**
	 * Returns the user's best accuracy for the piece as text. max() always yields one row, so the
	 * loop runs once; with no records that value is NULL and the method returns null, not "".
	 */
	public String getRumen_tongji(String music_id,String userid){
		String valueString = "";
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"max(Accuracy)","Music_id","User_id"},
				"Music_id =? and User_id=? and MusicType_id = ?",
				new String[]{music_id,userid,PublicParameters.music_cate}, null,null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			valueString = cursor.getString(cursor.getColumnIndex("max(Accuracy)"));
		}
		cursor.close();
		Database.close();
		return valueString;
	}
	public List<HashMap<String, Object>> getRumen(String values,String values1,String userid)
	{
		// Lists every piece of two levels with the user's best accuracy. The join condition is
		// built into the table text: the category is concatenated unquoted, while the user id and
		// the levels are quoted by sqlEscapeString. Grouping by piece gives one row each. Pieces
		// never played have a NULL best accuracy, which sorts last under desc, and their maps get
		// "" for accuracy and no statistics_id.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		//获得每首入门曲的最高分和对应的统计编号
				Cursor cursor = Database.query(
				"   MusicInfo  a  left join statisticsinfo  b  on a.music_id = b.music_id  and b.MusicType_id = "+PublicParameters.music_cate+" and b.user_id =  "+DatabaseUtils.sqlEscapeString(String.valueOf(userid))+" " ,
				new String[]{"b.statistics_id","max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id"},
					" ( a.MusicLevel="+DatabaseUtils.sqlEscapeString(String.valueOf(values))+"  or a.MusicLevel="+DatabaseUtils.sqlEscapeString(String.valueOf(values1))+") and a.MusicType_id = "+PublicParameters.music_cate,
				null, "a.music_id",null,"max(b.accuracy) desc, b.statistics_id desc ");
				//实现了左联接  在全部联接  获取全部的曲子名称以及分数并且实现能够对应
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// statistics_id is put only when the group has a record, so callers must treat the key
			// as optional.
			if(cursor.getString(0) != null)
			{
				map.put("statistics_id",cursor.getString(0).toString()); //ID
			}
			map.put("musicnameid",cursor.getString(2).toString()); //ID
			
			if(cursor.getString(3) == null)
			{
				map.put("accuracy", ""); //成绩
			}
			else
			{
				map.put("accuracy", cursor.getString(3).toString()); //成绩
			}
			
			map.put("musicname",cursor.getString(1).toString());//曲名
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}



	/*列出模糊对应查询*/
	public List<HashMap<String, Object>> chengjiugetMoHu(String musiclevel,String musicilevel1,String key,String userid) {
		// Same listing as getRumen with a name filter added, but with every value bound. The
		// pattern wraps key in % for a substring match.
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// 参数依次绑定到连接条件和查询条件中的占位符
		Cursor cursor = Database.query("   MusicInfo  a "+" left join statisticsinfo" +"  b  on a.music_id = b.music_id and b.MusicType_id = ? and b.user_id =  ? ",new String[] { "b.statistics_id", "max(a.musicName)" ,"a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id" }, "  "+ 
				"( a.MusicLevel=?  or  a.MusicLevel=? ) and  a.musicName like ?  and a.MusicType_id = ?", new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(musiclevel), String.valueOf(musicilevel1), "%"+key+"%", PublicParameters.music_cate}, 
				"a.music_id", null, "max(b.accuracy) desc, b.statistics_id desc ");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			if(cursor.getString(0)!=null)
			{
				map.put( "statistics_id", cursor.getString(0).toString());//id
			}
			map.put("musicnameid", cursor.getString(2).toString());
			if(cursor.getString(3)==null)
			{
				map.put("accuracy","");
			}
			else
			{
				map.put("accuracy",cursor.getString(3).toString());
			}
			map.put("musicname", cursor.getString(1).toString());//musicname
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}
	
	//查询已通过的考试模糊
	public List<HashMap<String, Object>> gettChengjiuJinKaoShiTongGuo_mohuchaxu(String level,String level1,String userid,String chaxu) {
		// Only pieces with an exam record (examorpratices 'true') are listed. The WHERE clause
		// tests a column of b, so rows without a record, where b is NULL, drop out despite the
		// LEFT JOIN.
		SQLiteDatabase Database=open();
		 
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("MusicInfo"+"  a "+" left join statisticsinfo" +"  b  on a.music_id = b.music_id  and b.MusicType_id = ? and b.user_id =  ? ", new String[] { "b.statistics_id",  "a.musicName" ,"a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.examorpratices" }, "  "+
				" (a.MusicLevel=?  or  a.MusicLevel=? ) and  a.musicName like ?  and a.MusicType_id = ? and  b.examorpratices='true' "
				, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), "%"+chaxu+"%", PublicParameters.music_cate}, "a.music_id", null,
				"max(b.accuracy) desc, b.statistics_id desc ");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			map.put("musicnameid", cursor.getString(2).toString());
			if(cursor.getString(0)!=null)
			{
				map.put( "statistics_id", cursor.getString(0).toString());//id
			}
			if(cursor.getString(3)==null)
			{
				map.put("accuracy","");
			}
			else
			{
				map.put("accuracy",cursor.getString(3).toString());
			}
			
			map.put("musicname", cursor.getString(1).toString());//musicname
			
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}
	
	// 模糊查询练习考卷未通过
	public List<HashMap<String, Object>> gettChengjiuJinLianXi_KaoWeiGuo_mohuchaxu(String level,String level1,String userid,String chaxutiaojian) {
		// As the exam variant, but for practice records (examorpratices 'false'). A piece with
		// both kinds of record shows up in both lists.
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("   MusicInfo  a "+" left join statisticsinfo"+"  b  on a.music_id = b.music_id  and b.MusicType_id = ? and b.user_id =  ? ", new String[] { "b.statistics_id", "a.musicName ","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.examorpratices" }, " "+
				"(  a.MusicLevel=? or  a.MusicLevel=? ) and  a.musicName like ?  and a.MusicType_id = ? and  b.examorpratices='false' "
				, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), "%"+chaxutiaojian+"%", PublicParameters.music_cate}, "a.music_id", null,
				"max(b.accuracy) desc, b.statistics_id desc ");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			if(cursor.getString(0)!=null)
			{
				map.put( "statistics_id", cursor.getString(0).toString());//id
			}
			map.put("musicnameid",cursor.getString(2).toString());
			if(cursor.getString(3)==null)
			{
				map.put("accuracy","");
			}
			else
			{
				map.put("accuracy",cursor.getString(3).toString());
			}
			map.put("musicname",cursor.getString(1).toString());//musicname
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}
	
	
	// 模糊查询未尝试的曲目
	public List<HashMap<String, Object>> gettChengjiuWeiChangShi_mohuchaxu(String level,String level1,String userid,String chaxutiaojian)
	{
		// Lists the pieces of two levels whose names contain the text and for which the user has
		// no record with a non-NULL accuracy in this category. accuracy is always "" in the maps.
		SQLiteDatabase Database=open(); 
		
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("Musicinfo", new String[] { "MusicName", "Music_id", "IsView","FiveAddress","MusicLevel"}, " "+
				"(MusicLevel=?  or MusicLevel=?) and MusicName  like ?  " +
				" and Music_id not in ( select Music_id  from   StatisticsInfo " +
				"  where   Accuracy  not null  and User_id=? and MusicType_id = ?"+
				") and MusicType_id = ? "
				, new String[]{String.valueOf(level), String.valueOf(level1), "%"+chaxutiaojian+"%", String.valueOf(userid), PublicParameters.music_cate, PublicParameters.music_cate}, null,
				null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			
			
			map.put("musicname", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			
			map.put("musicnameid", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("musiclevel", cursor.getString(cursor
					.getColumnIndex("MusicLevel")));
			map.put("accuracy", "");
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	
	
	}
	
	
	//查询未练习
	public List<HashMap<String, Object>> gettChengjiuWeiChangShi(String level,String level1,String userid) {
		// Same as the search above, without the name filter.
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("Musicinfo", new String[] { "MusicName", "Music_id", "IsView","FiveAddress","MusicLevel"}, " "+
				"(MusicLevel=? or  MusicLevel=?) "+
				"and Music_id not in ( select Music_id  from   StatisticsInfo " +
				"  where   Accuracy  not null  and User_id=? and MusicType_id = ? " +
				") " +
				"and MusicType_id = ?  "
				, new String[]{String.valueOf(level), String.valueOf(level1), String.valueOf(userid), PublicParameters.music_cate, PublicParameters.music_cate}, null, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			map.put("musicname", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			map.put("musicnameid", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("musiclevel", cursor.getString(cursor
					.getColumnIndex("MusicLevel")));
			map.put("accuracy", "");
			list.add(map);
			
		}
		cursor.close();
		Database.close();
		return list;
	}
	
	// 查询近期弹奏
	public List<HashMap<String, Object>> gettChengjiuJinQiTanZou(String level,String level1,String userid) {

		// Lists one row per record of the user in the two levels, newest Statistics_id first, so a
		// piece appears once for each time it was played. Android's getColumnIndex drops
		// everything up to the last dot, so "Musicinfo.MusicName" finds the MusicName column.
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("Musicinfo,StatisticsInfo", new String[] { "Musicinfo.MusicName", "Musicinfo.Music_id",
				"IsView","FiveAddress","Musicinfo.MusicLevel","StatisticsInfo.User_id","StatisticsInfo.Statistics_id","StatisticsInfo.Accuracy" }, "(MusicLevel=?  or MusicLevel=?) " +
						"and Musicinfo. Music_id =  StatisticsInfo . Music_id and StatisticsInfo.User_id=? " +
						"and Musicinfo.MusicType_id = ? and StatisticsInfo.MusicType_id = ?"
				, new String[]{String.valueOf(level), String.valueOf(level1), String.valueOf(userid), PublicParameters.music_cate, PublicParameters.music_cate}, null,
				null, "StatisticsInfo.Statistics_id  desc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			map.put("musicname",cursor.getString(cursor.getColumnIndex("Musicinfo.MusicName")));
			map.put("musicnameid",cursor.getString(cursor.getColumnIndex("Musicinfo.Music_id")));
			map.put("musiclevel",cursor.getString(cursor.getColumnIndex("Musicinfo.MusicLevel")));
			// Each row's accuracy is the best score of PublicParameters.userid for that piece.
			// getRumen_tongji looks it up, opening a fresh connection for every row.
			map.put("accuracy",getRumen_tongji(cursor.getString(cursor.getColumnIndex("Music_id")),PublicParameters.userid));
			list.add(map);
			
		}
		cursor.close();
		Database.close();
		return list;
	}

	
	
	/*查找本地数据库平均准确率*/
	public String getChenJiuAverageAccuracy(String user_id,String music_id){
		// Averages all of the user's accuracies for the piece in percent, as
		// getStatisticsAverageAccuracy does for one day. With no records the result is "NaN".
		SQLiteDatabase Database=open();
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        String average_accuracy;
        Float sum=0.00f , average;
        Cursor cursor = Database.query("StatisticsInfo", new String[] { "Accuracy", "MusicName", "User_id" }, "Music_id=? and User_id=? and MusicType_id = ?",
                new String[] { music_id, user_id, PublicParameters.music_cate }, null,
                null, null);
        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap();
          
            map.put("getAccuracy",cursor.getString(cursor.getColumnIndex("Accuracy")));
            list.add(map);
           
        }
       
        cursor.close();
        Database.close();
        
        for(int i=0;i<list.size();i++){
        	
        	sum +=Float.valueOf(list.get(i).get("getAccuracy").toString())*100;
        }
        average = sum/list.size();
        average_accuracy =  String.valueOf(average);
		return average_accuracy;
		
		
	
	}
		
	
		//查询已通过的考试
		public List<HashMap<String, Object>> gettChengjiuJinKaoShiTongGuo(String level,String level1,String userid)
		{
			// Lists the best exam score for each piece of two levels, best first. The WHERE test
			// on b keeps only the pieces that have an exam record.
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			Cursor cursor = Database.query("   MusicInfo  a" +"  left join statisticsinfo" +"  b  on a.music_id = b.music_id" +"  and b.MusicType_id = ? and b.user_id =  ? "+"  ", new String[] { "b.statistics_id", "max(a.musicName)" ,"a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.examorpratices" }, 
					"  "+" (a.MusicLevel=?  or  a.MusicLevel=?) and a.MusicType_id = ? and  b.examorpratices='true' "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate}, "a.music_id",
					null, "max(b.accuracy) desc, b.statistics_id desc ");
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap();
				if(cursor.getString(0)!=null)
				{
					map.put( "statistics_id", cursor.getString(0).toString());//id
				}
				map.put("musicnameid", cursor.getString(2).toString());
				if(cursor.getString(3)==null)
				{
					map.put("accuracy","");
				}
				else
				{
					map.put("accuracy",cursor.getString(3).toString());
				}
				map.put("musicname", cursor.getString(1).toString());//musicname
				
				list.add(map);
			}
		 
			cursor.close();
			Database.close();
			return list;
		
		}
		
		// 查询练习考巻未通过
		public List<HashMap<String, Object>> gettChengjiuJinLianXi_KaoWeiGuo(String level,String level1,String userid) {
			// Same as the method above, for practice records.
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			Cursor cursor = Database.query("   MusicInfo  a" +"  left join statisticsinfo" +"  b"+"  on a.music_id = b.music_id" +"  and b.MusicType_id = ?  and b.user_id =  ? "+"  ", new String[] { "b.statistics_id", "max(a.musicName)" ,"a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.examorpratices" }, 
					" "+" ( a.MusicLevel=? or a.MusicLevel=? ) and a.MusicType_id = ? and  b.examorpratices='false' "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate}, "a.music_id",
					null, "max(b.accuracy) desc, b.statistics_id desc ");
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap();
				if(cursor.getString(0)!=null)
				{
					map.put( "statistics_id", cursor.getString(0).toString());//id
				}
				map.put("musicnameid",cursor.getString(2).toString());
				if(cursor.getString(3)==null)
				{
					map.put("accuracy","");
				}
				else
				{
					map.put("accuracy",cursor.getString(3).toString());
				}
				map.put("musicname", cursor.getString(1).toString());//musicname
				list.add(map);
			}
		
			cursor.close();
			Database.close();
			return list;
		}

		/**
		 * A day of yearmonth ("2024-3") as the number yyyymmdd. A day of 0 or less counts back
		 * into the month before (0 is its last day), so chengji_Dialog's day ranges, which reach
		 * back from today's day, cross into the month before early in a month.
		 */
		private static String dayKey(String yearmonth, String day) {
			Calendar c = Calendar.getInstance();
			// clear() empties every field, so the set() below starts from midnight and carries
			// nothing over from the current time.
			c.clear();
			// yearmonth must have the form "yyyy-m": the year is the first four characters and the
			// month is everything after the fifth. Example: "2024-3" gives year 2024 and month
			// index 2, the first of March.
			c.set(Integer.parseInt(yearmonth.substring(0, 4)), Integer.parseInt(yearmonth.substring(5)) - 1, 1);
			// Adding day - 1 to the first of the month lets Calendar roll over. Day "5" gives 5
			// March, day "0" gives 29 February 2024 and day "-1" gives 28 February.
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(day) - 1);
			// Example: 5 March 2024 becomes 2024*10000 + 3*100 + 5 = 20240305.
			return String.valueOf(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH));
		}

		// 考试通过时间天数
		public List<HashMap<String, Object>> gettChengjiuJinKaoShiTongGuo_shijian_tianshu(String level,String level1,String userid,String yearmonth,String beforeday,String afterday) {
			// Lists the best exam score for each piece within a day range. The SQL turns each
			// record's YearMonth and Day into the same yyyymmdd number dayKey builds: "2024-3"
			// with Day 5 gives 20240000 + 300 + 5 = 20240305. BETWEEN therefore compares plain
			// numbers and works across month boundaries.
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			
			// The record's YearMonth and Day, read as the number yyyymmdd, lie inclusively between
			// beforeday and afterday of yearmonth (dayKey). Placeholder order: join type, userid,
			// two levels, type, beforeday, afterday. The trailing null is the LIMIT.
			Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
					"( a.MusicLevel = ?  or a.MusicLevel = ? ) and  a.MusicType_id = ? and b.examorpratices='true' "+" and cast(substr(b.YearMonth,1,4)*10000+substr(b.YearMonth,6)*100+b.Day as integer) between ? and ? "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, dayKey(yearmonth, beforeday), dayKey(yearmonth, afterday)}, "a.music_id",
					null, "max(b.accuracy) desc, b.statistics_id desc", null);
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap();
				if(cursor.getString(0)!=null)
				{
					map.put( "statistics_id", cursor.getString(0).toString());//id
				}
				map.put("musicnameid", cursor.getString(2).toString());
				if(cursor.getString(3)==null)
				{
					map.put("accuracy","");
				}
				else
				{
					map.put("accuracy",cursor.getString(3).toString());
				}
				map.put("musicname", cursor.getString(1).toString());//musicname
				
				list.add(map);
			}
			
			cursor.close();
			Database.close();
			return list;
		}

		
		
		// 考试没通过时间天数
		public List<HashMap<String, Object>> gettChengjiuJinLianxiGou_kaoshimeiguo_shijian_tianshu(String level,String level1,String userid,String yearmonth,String beforeday,String afterday) {
			// As the exam variant above, restricted to practice records ('false').
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
					"( a.MusicLevel = ?  or a.MusicLevel = ?) and  a.MusicType_id = ? and b.examorpratices='false' "+" and cast(substr(b.YearMonth,1,4)*10000+substr(b.YearMonth,6)*100+b.Day as integer) between ? and ? "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, dayKey(yearmonth, beforeday), dayKey(yearmonth, afterday)}, "a.music_id",
					null, "max(b.accuracy) desc, b.statistics_id desc", null);
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap();
				if(cursor.getString(0)!=null)
				{
					map.put( "statistics_id", cursor.getString(0).toString());//id
				}
				map.put("musicnameid", cursor.getString(2).toString());
				if(cursor.getString(3)==null)
				{
					map.put("accuracy","");
				}
				else
				{
					map.put("accuracy",cursor.getString(3).toString());
				}
				map.put("musicname", cursor.getString(1).toString());//musicname
				
				list.add(map);
			}
			
			cursor.close();
			Database.close();
			return list;
		}
		
		
			//查看全部成绩数据
				public List<HashMap<String, Object>> gettChengjiuJinchakanquanbushuju_tianshu(String level,String level1,String userid,String yearmonth,String beforeday,String afterday)
				{
					// Lists the best score for each piece over all records in the day range, exam
					// and practice together. Pieces without a record in the range drop out,
					// because the range test reads b's columns.
					SQLiteDatabase Database=open();
	                 
					
					List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
							"( a.MusicLevel = ?or  a.MusicLevel = ?) and  a.MusicType_id = ? and cast(substr(b.YearMonth,1,4)*10000+substr(b.YearMonth,6)*100+b.Day as integer) between ? and ? "
							, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, dayKey(yearmonth, beforeday), dayKey(yearmonth, afterday)}, "a.music_id",
							null, "max(b.accuracy) desc, b.statistics_id desc", null);
					while (cursor.moveToNext()) {
						HashMap<String, Object> map = new HashMap();
						if(cursor.getString(0)!=null)
						{
							map.put( "statistics_id", cursor.getString(0).toString());//id
						}
						
						map.put("musicnameid", cursor.getString(2).toString());
						if(cursor.getString(3)==null)
						{
							map.put("accuracy","");
						}
						else
						{
							map.put("accuracy",cursor.getString(3).toString());
						}
						map.put("musicname", cursor.getString(1).toString());//musicname
						
						list.add(map);
					}
					
					cursor.close();
					Database.close();
					return list;
				}

	/**
	 * Returns the number of the user's records for the piece in this category as text. count(*)
	 * always yields one row, so the result is "0" when there are none.
	 */
	public String gettongjixinxi_zongshu(String userid,String music_id){
		SQLiteDatabase Database=open();
		 Cursor cursor = Database.query("StatisticsInfo", new String[] { "User_id",  "count(*)" ,"Music_id"}, "User_id=? and Music_id=? and MusicType_id = ?", new String[] { userid,music_id, PublicParameters.music_cate }, null, null, null);
		     String valuse="";
		 	while (cursor.moveToNext()){
		 		valuse=cursor.getString(cursor.getColumnIndex("count(*)"));
		 		
		 	}
		 	cursor.close();
			Database.close();
		     return valuse;
	}
	
	// 成绩信息
	public List<HashMap<String, Object>> chengjiuxinxiFuntion(String music_id,String userid)
	{   
		// Lists every record of the user for the piece, newest first. chengjiu_shijian joins
		// YearMonth and Day with "-", so "2024-3" and "5" give "2024-3-5". Both fenshu and
		// zhunquelv hold Accuracy times 100, and the mode label depends only on examorpratices
		// being the text "true".
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		 Cursor cursor = Database.query("StatisticsInfo", new String[] { "User_id", "MusicName", "MaxCombo","ErrorCount","Accuracy","YMDTime","examorpratices","midi","Music_id","Statistics_id","YearMonth","Day","score"} , "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,music_id, PublicParameters.music_cate}, null, null, "Statistics_id desc");
		 while (cursor.moveToNext()){
			  HashMap<String, Object> map = new HashMap<String, Object>();
			  String yearmonthday=cursor.getString(cursor.getColumnIndex("YearMonth"))+"-"+cursor.getString(cursor.getColumnIndex("Day"));
             
			  map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			  map.put("chengjiu_shijian",yearmonthday);
			  map.put("Statistics_id",cursor.getString(cursor.getColumnIndex("Statistics_id")));
			  map.put("MusicName",cursor.getString(cursor.getColumnIndex("MusicName")));
			  map.put("Music_id", cursor.getString(cursor.getColumnIndex("Music_id")));
			  map.put("score",cursor.getString(cursor.getColumnIndex("score")));
			  map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("Accuracy")))*100));
			  map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("Accuracy")))*100));
			  
			  if(cursor.getString(cursor.getColumnIndex("examorpratices")).toString().equals("true"))
			  {
				  map.put("chengjiu_tanzoumoshi","考试模式");
			  }
			  else
			  {
				  map.put("chengjiu_tanzoumoshi","练习模式");
			  } 
			
			  list.add(map);
			 
		 }
		 cursor.close();
			Database.close();
		 return list;
	}
		
	



	// 查询到详细记录
	public List<HashMap<String, Object>> lianxijiluFuntion(String yearmoth,
			String day, String music_id, String userid, String musicName) {
		// Lists the records of one piece on one day, newest first. The full YMDTime goes under
		// "YMDTime" and a shortened copy under "chengjiu_shijian".
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("StatisticsInfo", new String[] { "User_id",
						"MusicName", "MaxCombo", "ErrorCount", "Accuracy",
						"YMDTime", "examorpratices", "midi", "Music_id",
						"Statistics_id", "YearMonth", "Day", "score" },
						"User_id=? and Music_id=? and MusicType_id = ? and YearMonth=? and Day=? and MusicName=? ",
						new String[] { userid, music_id,
								PublicParameters.music_cate, yearmoth, day,
								musicName }, null, null, "Statistics_id desc");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String yearmonthday = cursor.getString(cursor.getColumnIndex("YMDTime"));
			map.put("YMDTime", yearmonthday);
			// Strings longer than 15 characters are cut to their first 16 characters; shorter ones
			// are kept whole.
			if (yearmonthday.length() > 15)
				yearmonthday = yearmonthday.substring(0, 16);
			map.put("chengjiu_shijian", yearmonthday);
			map.put("errorcount", cursor.getString(cursor
					.getColumnIndex("ErrorCount")));
			map.put("maxcombo", cursor.getString(cursor
					.getColumnIndex("MaxCombo")));
			map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			map.put("Statistics_id", cursor.getString(cursor
					.getColumnIndex("Statistics_id")));
			map.put("MusicName", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			map.put("Music_id", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("score", cursor.getString(cursor.getColumnIndex("score")));
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			if (cursor.getString(cursor.getColumnIndex("examorpratices"))
					.toString().equals("true")) {
				map.put("chengjiu_tanzoumoshi", "考试模式");
			} else {
				map.put("chengjiu_tanzoumoshi", "练习模式");
			}
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	// 统计信息表获取月份
	public ArrayList<String> getStaInfoYearMonth(String userid, String music_id) {
		// Returns each YearMonth in which the user played the piece, once. The alias YM is the
		// column name the cursor reports.
		SQLiteDatabase Database = open();
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[] { "distinct( YearMonth) as YM" },
				"User_id=? and Music_id=? and MusicType_id = ?", new String[] {
						userid, music_id, PublicParameters.music_cate },
				"YearMonth", null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex("YM")));
		}
		cursor.close();
		Database.close();
		return list;
	}

	// 根据时间范围查询表 统计信息表
	public List<HashMap<String, Object>> getStaInfo(String startTime,
			String endTime, String music_id, String userid, String musicname) {
		// Lists the records of one piece between two YMDTime values, compared as text.
		// chengjiu_shijian is put only when YMDTime is longer than 15 characters, so for shorter
		// values that key is absent.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("StatisticsInfo", new String[] { "YearMonth",
						"MusicName", "MaxCombo", "ErrorCount", "Accuracy",
						"YMDTime", "examorpratices", "midi", "Music_id",
						"Statistics_id", "YearMonth", "Day", "score" },
						"User_id=? and Music_id=? and MusicType_id = ? and YMDTime>=? and YMDTime<=?  and MusicName=? ",
						new String[] { userid, music_id,
								PublicParameters.music_cate, startTime, endTime,
								musicname }, null, null, "Statistics_id desc");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String yearmonthday = cursor.getString(cursor.getColumnIndex("YMDTime"));
			if (yearmonthday.length() > 15) {
				map.put("chengjiu_shijian", yearmonthday.substring(0, 16));
			}
			map.put("YMDTime", yearmonthday);
			map.put("errorcount", cursor.getString(cursor
					.getColumnIndex("ErrorCount")));
			map.put("maxcombo", cursor.getString(cursor
					.getColumnIndex("MaxCombo")));
			map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			map.put("Statistics_id", cursor.getString(cursor
					.getColumnIndex("Statistics_id")));
			map.put("MusicName", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			map.put("Music_id", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("score", cursor.getString(cursor.getColumnIndex("score")));
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			if (cursor.getString(cursor.getColumnIndex("examorpratices"))
					.toString().equals("true")) {
				map.put("chengjiu_tanzoumoshi", "考试模式");
			} else {
				map.put("chengjiu_tanzoumoshi", "练习模式");
			}
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	// 设置执行按月查找记录
	public List<HashMap<String, Object>> setYearMonthGetStaInfo(
			String startTime, String music_id, String userid) {
		// Lists the records of one piece in one YearMonth, newest first, with the same keys as
		// lianxijiluFuntion.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("StatisticsInfo", new String[] { "YearMonth",
						"MusicName", "MaxCombo", "ErrorCount", "Accuracy",
						"YMDTime", "examorpratices", "midi", "Music_id",
						"Statistics_id", "YearMonth", "Day", "score" },
						"User_id=? and Music_id=? and MusicType_id = ? and YearMonth=?",
						new String[] { userid, music_id,
								PublicParameters.music_cate, startTime }, null,
						null, "Statistics_id desc");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String yearmonthday = cursor.getString(cursor.getColumnIndex("YMDTime"));
			map.put("YMDTime", yearmonthday);
			if (yearmonthday.length() > 15)
				yearmonthday = yearmonthday.substring(0, 16);
			map.put("chengjiu_shijian", yearmonthday);
			map.put("errorcount", cursor.getString(cursor
					.getColumnIndex("ErrorCount")));
			map.put("maxcombo", cursor.getString(cursor
					.getColumnIndex("MaxCombo")));
			map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			map.put("Statistics_id", cursor.getString(cursor
					.getColumnIndex("Statistics_id")));
			map.put("MusicName", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			map.put("Music_id", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("score", cursor.getString(cursor.getColumnIndex("score")));
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			if (cursor.getString(cursor.getColumnIndex("examorpratices"))
					.toString().equals("true")) {
				map.put("chengjiu_tanzoumoshi", "考试模式");
			} else {
				map.put("chengjiu_tanzoumoshi", "练习模式");
			}
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	/**
	 * Lists all records of the piece under this name, newest first. Here chengjiu_shijian holds
	 * the full YMDTime.
	 */
	public List<HashMap<String, Object>> lianxijiluFuntion(String musicname,
			String music_id, String userid) {
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"User_id", "MusicName", "MaxCombo", "ErrorCount", "Accuracy",
				"YMDTime", "examorpratices", "midi", "Music_id",
				"Statistics_id", "YearMonth", "Day", "score" },
				"User_id=? and Music_id=? and MusicType_id = ? and MusicName=?",
				new String[] { userid, music_id, PublicParameters.music_cate,
						musicname }, null, null, "Statistics_id desc");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String yearmonthday = cursor.getString(cursor.getColumnIndex("YMDTime"));
			map.put("chengjiu_shijian", yearmonthday);
			map.put("errorcount", cursor.getString(cursor
					.getColumnIndex("ErrorCount")));
			map.put("maxcombo", cursor.getString(cursor
					.getColumnIndex("MaxCombo")));
			map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			map.put("Statistics_id", cursor.getString(cursor
					.getColumnIndex("Statistics_id")));
			map.put("MusicName", cursor.getString(cursor
					.getColumnIndex("MusicName")));
			map.put("Music_id", cursor.getString(cursor
					.getColumnIndex("Music_id")));
			map.put("score", cursor.getString(cursor.getColumnIndex("score")));
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			if (cursor.getString(cursor.getColumnIndex("examorpratices"))
					.toString().equals("true")) {
				map.put("chengjiu_tanzoumoshi", "考试模式");
			} else {
				map.put("chengjiu_tanzoumoshi", "练习模式");
			}
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	/**
	 * Returns true when the user has at least one record of the piece under this name in the
	 * category. The row values are not read.
	 */
	public boolean lianxijiluFuntion_bool(String musicname, String music_id,
			String userid) {
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"User_id", "MusicName", "MaxCombo", "ErrorCount", "Accuracy",
				"YMDTime", "examorpratices", "midi", "Music_id",
				"Statistics_id", "YearMonth", "Day", "score" },
				"User_id=? and Music_id=? and MusicType_id = ? and MusicName=?",
				new String[] { userid, music_id, PublicParameters.music_cate,
						musicname }, null, null, "Statistics_id desc");
		boolean is = false;
		if (cursor.moveToNext()) {
			is = true;
		}
		cursor.close();
		Database.close();
		return is;
	}

	// 获取曲目的五线谱地址
	public String getmusic_name(String music_id) {
		// Returns the FiveAddress path of the piece with FloorData rewritten, or "" when the piece
		// is not in the current category.
		SQLiteDatabase Database = open();
		String musicname = "";
		Cursor cursor = Database.query("MusicInfo", new String[] { "Music_id",
				"FiveAddress" }, "Music_id=? and MusicType_id = ?",
				new String[] { music_id, PublicParameters.music_cate }, null,
				null, null);
		while (cursor.moveToNext()) {
			musicname = cursor.getString(cursor.getColumnIndex("FiveAddress"))
					.replaceAll("FloorData", "FloorData1");
		}
		cursor.close();
		Database.close();
		return musicname;
	}

	// 获取Music_id对应的MusicLevel (as museiclevel holds it); "" when the piece has no row
	public String getmusic_level(String music_id) {
		SQLiteDatabase Database = open();
		String musiclevel = "";
		Cursor cursor = Database.query("MusicInfo", new String[] { "MusicLevel" },
				"Music_id=? and MusicType_id = ?",
				new String[] { music_id, PublicParameters.music_cate }, null,
				null, null);
		while (cursor.moveToNext()) {
			musiclevel = cursor.getString(cursor.getColumnIndex("MusicLevel"));
		}
		cursor.close();
		Database.close();
		return musiclevel;
	}

	// 获取Statistics_id对应的midi和param
	public String[] getStatistics_id(String statistics_id) {
		// Returns {midi, param} of the record, taken from the last matching row. Both entries stay
		// null when no record has this id.
		SQLiteDatabase Database = open();
		String[] musicname = new String[2];
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"Statistics_id", "midi", "param" }, "Statistics_id=?",
				new String[] { statistics_id }, null, null, null);
		while (cursor.moveToNext()) {
			musicname[0] = cursor.getString(cursor.getColumnIndex("midi"));
			musicname[1] = cursor.getString(cursor.getColumnIndex("param"));
		}
		cursor.close();
		Database.close();
		return musicname;
	}

	// 判断是否存在Music_id,MusicName的记录
	public boolean setMusic_getBool(String music_id, String music_name) {
		// Returns true when MusicInfo has a row with exactly this name and id, in any category.
		SQLiteDatabase Database = open();
		boolean result = false;
		Cursor cursor = Database.query("MusicInfo", new String[] { "MusicName",
				"Music_id" }, "MusicName=? and Music_id=?", new String[] {
				music_name, music_id }, null, null, null);
		if (cursor.moveToNext()) {
			result = true;
			cursor.close();
			Database.close();
		} else {
			result = false;
			cursor.close();
			Database.close();
		}
		return result;
	}

	// 返回有哪几天有记录
	public List<HashMap<String, Object>> getStatistics_day(String yearmonth,
			String userid) {
		// Grouping by Day makes each day of the month with at least one record of the user in the
		// category appear once, under "statisticsinfo_day".
		SQLiteDatabase Database = open();
		System.out.println("  user_ id:" + userid + "yearmonth:" + yearmonth);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"YearMonth", "Music_id", "Day", "User_id", "MusicType_id" },
				"YearMonth=? and User_id=? and MusicType_id=?", new String[] {
						yearmonth, userid, PublicParameters.music_cate }, "Day",
				null, null);
		System.out.println("*********************getCount:"
				+ cursor.getCount());
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("statisticsinfo_day",
					cursor.getString(cursor.getColumnIndex("Day")));
			list.add(map);
			System.out.println("statisticsinfo_day"
					+ cursor.getString(cursor.getColumnIndex("Day")));
		}
		cursor.close();
		Database.close();
		return list;
	}

	// 返回每天有多少条记录
	public String getCountStatistics_day(String yearmonth, String day,
			String userid) {
		// Counts the user's records on one day across all categories and returns the count as
		// text. count(*) yields one row, so "0" means none.
		SQLiteDatabase Database = open();
		String count = "";
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"YearMonth", "Music_id", "Day", "count(*)", "User_id" },
				"YearMonth=? and Day=? and User_id=?", new String[] { yearmonth,
						day, userid }, null, null, null);
		while (cursor.moveToNext()) {
			count = cursor.getString(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		Database.close();
		return count;
	}

	// 获取某一模式当天统计
	public String getKaomoshi_Statistics_day(String yearmonth, String day,
			String examorpratices, String userid) {
		// Counts the user's records of one mode (the examorpratices text) on one day, across all
		// categories.
		SQLiteDatabase Database = open();
		String count = "";
		Cursor cursor = Database.query("StatisticsInfo", new String[] {
				"YearMonth", "Music_id", "Day", "count(*)",
				"examorpratices", "User_id" },
				"YearMonth=? and Day=? and examorpratices=? and User_id=?",
				new String[] { yearmonth, day, examorpratices, userid }, null, null,
				null);
		while (cursor.moveToNext()) {
			count = cursor.getString(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		Database.close();
		return count;
	}

	// ----------------------------------------------用户考试记录查询-begin-------------------------------------------------
	public Float getMusicInfo_count(String level, SQLiteDatabase Database) {
		// Counts the category's pieces at one level on the caller's connection, which is left
		// open. count(*) always yields one row, so the result is a number, 0 when there are none.
		Float count = null;
		Cursor cursor = Database.query("MusicInfo", new String[] { "MusicLevel",
				"count(*)" }, "MusicLevel=? and MusicType_id = ?",
				new String[] { level, PublicParameters.music_cate }, null, null,
				null);
		while (cursor.moveToNext()) {
			count = cursor.getFloat(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		return count;
	}

	/**
	 * Same count over two levels.
	 */
	public Float getMusicInfo_count_rumenqian(String level, String level1,
			SQLiteDatabase Database) {
		Float count = null;
		Cursor cursor = Database.query("MusicInfo", new String[] { "MusicLevel",
				"count(*)" }, "(MusicLevel=? or MusicLevel=? )  and MusicType_id = ?",
				new String[] { level, String.valueOf(level1),
				PublicParameters.music_cate }, null, null, null);
		while (cursor.moveToNext()) {
			count = cursor.getFloat(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		return count;
	}

	// 获取考试通过次数
	public List<HashMap<String, Object>> getStatistics_kaoshitongguo_count(
			String userid, String level, SQLiteDatabase Database) {
		// Returns, for each piece of the level, the number of the user's exam records. Pieces
		// without one drop out because the WHERE clause tests b, so the list size is the number of
		// pieces that have an exam record. Runs on the caller's connection.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("MusicInfo a  left join statisticsinfo b  on a.music_id = b.music_id and b.MusicType_id = ? and b.user_id = ?          ",
						new String[] { "a.Music_id",
						"a.MusicLevel", "count(*)", "User_id",
						"b.examorpratices" },
						" a.MusicLevel = ?  and b.examorpratices='true' and a.MusicType_id = ?",
						new String[] { PublicParameters.music_cate,
								String.valueOf(userid), String.valueOf(level),
								PublicParameters.music_cate }, "a.Music_id",
						null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("stati_count", cursor.getString(cursor
					.getColumnIndex("count(*)")));
			list.add(map);
		}
		cursor.close();
		return list;
	}

	// 获取考试通过次数_两个等级
	public List<HashMap<String, Object>> getStatistics_kaoshitongguo_count_remen(
			String userid, String level, String level1, SQLiteDatabase Database) {
		// Same per-piece count over two levels.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("MusicInfo a  left join statisticsinfo b  on a.music_id = b.music_id and b.MusicType_id = ? and b.user_id = ?          ",
						new String[] { "a.Music_id",
						"a.MusicLevel", "count(*)", "User_id",
						"b.examorpratices" },
						" ( a.MusicLevel = ? or a.MusicLevel = ? )   and b.examorpratices='true' and a.MusicType_id = ?",
						new String[] { PublicParameters.music_cate,
								String.valueOf(userid), String.valueOf(level),
								String.valueOf(level1),
								PublicParameters.music_cate }, "a.Music_id",
						null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("stati_count", cursor.getString(cursor
					.getColumnIndex("count(*)")));
			list.add(map);
		}
		cursor.close();
		return list;
	}

	// 获取该等级下未尝试的歌曲数
	public Float gettChengjiuWeiChangShi_count(String level, String userid,
			SQLiteDatabase Database) {
		// Counts the pieces of the level for which the user has no record with an accuracy in this
		// category, on the caller's connection.
		Float countString = null;
		Cursor cursor = Database
				.query("Musicinfo",
						new String[] { "MusicName", "Music_id", "IsView",
								"FiveAddress", "MusicLevel", "count(*)" },
						"MusicLevel=? and Music_id not in ( select Music_id  from   StatisticsInfo   where   Accuracy  not null  and User_id=? and MusicType_id = ? ) and MusicType_id = ?  ",
						new String[] { String.valueOf(level),
								String.valueOf(userid),
								PublicParameters.music_cate,
								PublicParameters.music_cate }, null, null,
						null, null);
		while (cursor.moveToNext()) {
			countString = cursor.getFloat(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		return countString;
	}

	// 获取两个等级下未尝试的歌曲数
	public Float gettChengjiuWeiChangShi_count_rumenqian(String level, String level1,
			String userid, SQLiteDatabase Database) {
		// Same count over two levels.
		Float countString = null;
		Cursor cursor = Database
				.query("Musicinfo",
						new String[] { "MusicName", "Music_id", "IsView",
								"FiveAddress", "MusicLevel", "count(*)" },
						"(MusicLevel=? or MusicLevel=?) and Music_id not in ( select Music_id  from   StatisticsInfo   where   Accuracy  not null  and User_id=? and MusicType_id = ? ) and MusicType_id = ?  ",
						new String[] { String.valueOf(level),
								String.valueOf(level1),
								String.valueOf(userid),
								PublicParameters.music_cate,
								PublicParameters.music_cate }, null, null,
						null, null);
		while (cursor.moveToNext()) {
			countString = cursor.getFloat(cursor.getColumnIndex("count(*)"));
		}
		cursor.close();
		return countString;
	}

	// 删除Statis_exam表中当前用户与曲目类别对应的记录
	public void deleteStatis_exam(String userid) {
		// Deletes the user's Statis_exam rows in the current category.
		SQLiteDatabase Database = open();
		Database.delete("Statis_exam", "User_id=? and MusicType_id = ?",
				new String[] { userid, PublicParameters.music_cate });
		Database.close();
	}


	
	/*************************************************************
	 * Statis_exam
	 *************************************************************/
	/**
	 * 得到准确率最高的统计记录
	 * */
	public Float getStatis_exam_max(String music_id, String user_id) {
		// Returns the user's highest exam accuracy for the piece in this category, or 0.0 when the
		// query yields no row.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("Statis_exam", new String[] {
				"Accuracy", "Music_id", "User_id", "max(Accuracy)" },
				"Music_id=? and User_id=? and MusicType_id = ?", new String[] {
						music_id, user_id, PublicParameters.music_cate }, null,
				null, null);
		Float countString = null;
		int count = 0;
		while (cursor.moveToNext()) {
			countString = (cursor.getFloat(cursor
					.getColumnIndex("max(Accuracy)")));
			count++;
		}

		if (count == 0) {
			countString = 0.0f;
		} else {
			cursor.close();
			Database.close();
		}
		return countString;
	}

	/**
	 * Adds one exam accuracy for the user and the piece in the current category.
	 */
	public void add_Statis_exam(float Accuracy, int Music_id, String User_id) {
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("Accuracy", Accuracy);
		contentValues.put("Music_id", Music_id);
		contentValues.put("User_id", User_id);
		contentValues.put("MusicType_id", PublicParameters.music_cate);

		Database.insert("Statis_exam", null, contentValues);
		Database.close();
	}

	/*************************************************************
	 * MusicInfo
	 *************************************************************/
	public List<HashMap<String, Object>> setMusicLevel_getMusic_info(
			String music_level) {
		// Lists the pieces of one level in the current category, with their score paths rewritten.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("MusicInfo", new String[] {
				"MusicName", "Music_id", "FiveAddress", "MusicLevel" },
				"MusicLevel=? and MusicType_id = ?", new String[] {
						music_level, PublicParameters.music_cate }, null, null,
				null);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname",
					cursor.getString(cursor.getColumnIndex("MusicName")));
			map.put("musicnameid",
					cursor.getString(cursor.getColumnIndex("Music_id")));
			map.put(
					"fiveaddress",
					cursor.getString(cursor.getColumnIndex("FiveAddress"))
							.replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel",
					cursor.getString(cursor.getColumnIndex("MusicLevel")));
			list.add(map);
		}

		cursor.close();
		Database.close();
		return list;
	}

	/**
	 * As above, restricted to names that contain the text; any % or _ in the text acts as a LIKE
	 * wildcard.
	 */
	public List<HashMap<String, Object>> setMusicLevel_getMusic_info_mohu(
			String music_level, String music_name) {
		SQLiteDatabase Database = open();
		// 按等级和曲名模糊查询
		Cursor cursor = Database.query("MusicInfo", new String[] {
				"MusicName", "Music_id", "FiveAddress", "MusicLevel" },
				"MusicLevel=? and MusicName like ? and MusicType_id = ?",
				new String[] { String.valueOf(music_level), "%" + music_name + "%",
						PublicParameters.music_cate }, null, null, null);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname",
					cursor.getString(cursor.getColumnIndex("MusicName")));
			map.put("musicnameid",
					cursor.getString(cursor.getColumnIndex("Music_id")));
			map.put(
					"fiveaddress",
					cursor.getString(cursor.getColumnIndex("FiveAddress"))
							.replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel",
					cursor.getString(cursor.getColumnIndex("MusicLevel")));
			list.add(map);
		}

		cursor.close();
		Database.close();
		return list;
	}

	/*************************************************************
	 * PianoMusic
	 *************************************************************/
	public List<HashMap<String, Object>> setMusicLevel_getMusicType(
			int musicleve, String musictype) {
		// Lists the PianoMusic entries of one level and type in the current category. music_path
		// gets the same FloorData rewrite as the other paths.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("PianoMusic", new String[] {
				"music_id", "music_level", "music_type", "music_name",
				"music_path" }, "music_level=? and music_type = ? and MusicType_id = ? ",
				new String[] { String.valueOf(musicleve), String.valueOf(musictype),
						PublicParameters.music_cate }, null, null, null);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("music_id",
					cursor.getString(cursor.getColumnIndex("music_id")));
			map.put("music_level",
					cursor.getString(cursor.getColumnIndex("music_level")));
			map.put("music_name",
					cursor.getString(cursor.getColumnIndex("music_name")));
			map.put("music_path", cursor.getString(
					cursor.getColumnIndex("music_path")).replaceAll(
					"FloorData", "FloorData1"));
			map.put("music_type",
					cursor.getString(cursor.getColumnIndex("music_type")));
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	/*************************************************************
	 * PianoRecord
	 *************************************************************/
	public void addPianoRecord(String user_id, String music_id,
			String music_level, String music_type, String music_name,
			String music_path) {
		// Adds a pianoRecord row for the user in the current category. The path is stored as
		// given, without the FloorData rewrite.
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user_id);
		contentValues.put("music_id", music_id);
		contentValues.put("music_level", music_level);
		contentValues.put("music_type", music_type);
		contentValues.put("music_name", music_name);
		contentValues.put("music_path", music_path);
		contentValues.put("MusicType_id", PublicParameters.music_cate);

		Database.insert("pianoRecord", null, contentValues);
		Database.close();
	}

	/**** 查询用户的钢琴记录数 ****/

	public String select_PianoRecord(String user_id) {
		// Returns the number of the user's pianoRecord rows in the category as text, "0" when
		// there are none.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("pianoRecord", new String[] {
				"user_id", "count(*)" }, "user_id=? and MusicType_id = ?",
				new String[] { user_id, PublicParameters.music_cate }, null,
				null, null);
		String userString = "";
		while (cursor.moveToNext()) {
			userString = (cursor.getString(cursor.getColumnIndex("count(*)")));
		}
		cursor.close();
		Database.close();
		return userString;
	}

	/**** 修改收藏信息 ****/
	public void updata_PianoRecordt(String user_id, String music_id,
			String music_level, String music_type, String music_name,
			String music_path) {
		// Only the user and the category are matched, so every pianoRecord row of the user in the
		// category is overwritten with the same values.
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user_id);
		contentValues.put("music_id", music_id);
		contentValues.put("music_level", music_level);
		contentValues.put("music_type", music_type);
		contentValues.put("music_name", music_name);
		contentValues.put("music_path", music_path);

		Database.update("pianoRecord", contentValues, "user_id=? and MusicType_id = ? ", new String[] {
		user_id,PublicParameters.music_cate}); 
		Database.close();
	}

	/**
	 * Deletes all of the user's pianoRecord rows in the category.
	 */
	public void deletePianoRecordt(String user_id) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord", "user_id=? and MusicType_id = ?",
				new String[] { user_id, PublicParameters.music_cate });
		Database.close();
	}
	/**
	 * Deletes only the rows with one piece name and level.
	 */
	public void deletePianoRecordt(String user_id,String music_name,String music_level) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord", "user_id=? and MusicType_id = ? and music_name=? and music_level=?",
				new String[] { user_id, PublicParameters.music_cate,music_name,music_level });
		Database.close();
	}
	/**
	 * Writes a role's new designation, score, level and main task. "user" and "User" name the same
	 * table, because SQLite ignores case in table names.
	 */
	public void updateUserPianoPass(String user_id,String Designation, float user_score,String level,
			int primaryId) {
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();

		contentValues.put("Designation", Designation);
		contentValues.put("Score", user_score);
		contentValues.put("Level", level);
		contentValues.put("PrimaryTask_id", primaryId);
		Database.update("user", contentValues, "user_id=? and user_cate = ?",
				new String[] { user_id, PublicParameters.music_cate });
		Database.close();
	}
	/**
	 * Updates only the score and all_pass columns.
	 */
	public void updateUserPianoNoPass(String user_id,float user_score, int all_pass) {
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("score", user_score);
		contentValues.put("all_pass", all_pass);
		Database.update("user", contentValues, "user_id=?  and user_cate = ? ",
				new String[] { user_id, PublicParameters.music_cate });
		Database.close();
	}

	/**** 返回用户的统计信息 ****/
	public ArrayList<Object> getUserStatus(String user_id) {
		// Returns [name, level, score, all_pass] in that order, or an empty list when the role has
		// no row in the category. score and all_pass are read with getInt.
		ArrayList<Object> list = new ArrayList<Object>();
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("User", new String[] { "Username",
				"Level", "Score", "all_pass" },
				"User_id=? and user_cate = ?", new String[] { user_id,
						PublicParameters.music_cate }, null, null, null);
		if (cursor.moveToNext()) {
			list.add(cursor.getString(0)); // Username
			list.add(cursor.getString(1)); // level
			list.add(cursor.getInt(2)); // score
			list.add(cursor.getInt(3)); // all_pass
		}
		cursor.close();
		Database.close();
		return list;

	}

	/**** 返回用户收藏夹 ****/
	public ArrayList<Map<String, Object>> getPiano(String user_id,
			int music_level) {
		// Lists the user's pianoRecord rows of one level in the category. music_id and music_level
		// are read as ints by column position.
		SQLiteDatabase Database = open();
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Cursor cursor = Database.query("Pianorecord", new String[] { "user_id",
				"music_id", "music_level", "music_type", "music_name",
				"music_path" }, "User_id=? and music_level=? and MusicType_id = ?",
				new String[] { user_id, String.valueOf(music_level),
						PublicParameters.music_cate }, null, null, null);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("music_id", cursor.getInt(1)); // music_id
			map.put("music_level", cursor.getInt(2)); // level
			map.put("music_type", cursor.getString(3)); // music_type
			map.put("music_name", cursor.getString(4)); // name
			map.put("music_path", cursor.getString(5)); // path
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	}

	/**** 查询某用户的统计信息 ****/
	public void getStatic(String user_id) {
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query(
				"StatisticsInfo",
				new String[] { "Statistics_id", "User_id", "MusicName",
						"MaxCombo", "ErrorCount", "Accuracy", "YMDTime",
						"YearMonth", "Day", "Music_id", "Task_id",
						"examorpratices", "midi", "param" }, "User_id=?",
				new String[] { user_id }, null, null, null);
		while (cursor.moveToNext()) {
		}
		cursor.close();
		Database.close();
	}

	/**** 查询某用户的主线任务记录 ****/
	// String user_id 用户id
	public void getPrimary(String user_id) {
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("PrimaryTaskRecord", new String[] {
				"Record_id", "User_id", "Task_id", "Music_id", "IsComplete",
				"comeFromDay" }, "User_id=?", new String[] { user_id }, null,
				null, null);
		while (cursor.moveToNext()) {
		}
		cursor.close();
		Database.close();

	}

	/************************************************************
	 * 获取所有是可显示的曲目
	 ********************/
	public List<HashMap<String, Object>> getshujumulu() {
		// Lists every visible piece (IsView "true") of the current category.
		SQLiteDatabase Database = open();
		// 查询所有可见的曲目
		Cursor cursor = Database
				.query("MusicInfo", new String[] { "MusicName", "Music_id",
						"IsView", "FiveAddress", "MusicLevel" },
						"IsView=? and MusicType_id = ?", new String[] {
								"true", PublicParameters.music_cate }, null,
						null, null);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname",
					cursor.getString(cursor.getColumnIndex("MusicName")));
			map.put("musicnameid",
					cursor.getString(cursor.getColumnIndex("Music_id")));
			map.put("isfalse",
					cursor.getString(cursor.getColumnIndex("IsView")));
			map.put(
					"fiveaddress",
					cursor.getString(cursor.getColumnIndex("FiveAddress"))
							.replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel",
					cursor.getString(cursor.getColumnIndex("MusicLevel")));
			list.add(map);
		}

		cursor.close();
		Database.close();
		return list;
	}

	/*******************************************************************************************************
	 * 获取与指定曲目同一组织下的曲目
	 ******************************/
	public List<HashMap<String, Object>> getshujumulu(String ID) {
		// First finds the piece's organization. "0" stays when the piece is not in the category,
		// and with several rows the last one wins. It then lists the category's pieces in that
		// organization.
		String Organization_ID = "0";
		SQLiteDatabase Database = open();
		// 先查出该曲目所属的组织
		Cursor cursor1 = Database
				.query("MusicInfo",
						new String[] { "MusicName", "Organization_id",
								"Music_id", "IsView", "FiveAddress",
								"MusicLevel" }, "Music_id=? and MusicType_id = ?",
						new String[] { ID, PublicParameters.music_cate },
						null, null, null);
		while (cursor1.moveToNext()) {
			Organization_ID = cursor1.getString(cursor1
					.getColumnIndex("Organization_id"));
		}
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database
				.query("MusicInfo",
						new String[] { "MusicName", "Organization_id",
								"Music_id", "IsView", "FiveAddress",
								"MusicLevel" },
						// 按同一组织进行筛选
						"Organization_id in ( select Organization_id  from Organization where Organization_id=? and OrganizationType = ?) and MusicType_id = ?",
						new String[] { Organization_ID, PublicParameters.music_cate,
								PublicParameters.music_cate }, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname",
					cursor.getString(cursor.getColumnIndex("MusicName")));
			map.put("musicnameid",
					cursor.getString(cursor.getColumnIndex("Music_id")));
			map.put("isfalse",
					cursor.getString(cursor.getColumnIndex("IsView")));
			map.put(
					"fiveaddress",
					cursor.getString(cursor.getColumnIndex("FiveAddress"))
							.replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel",
					cursor.getString(cursor.getColumnIndex("MusicLevel")));
			list.add(map);
		}
		cursor1.close();
		cursor.close();
		Database.close();
		return list;
	}

	// 得到乐曲的导入模式
	public static String getMusicType() {
		// Static, so it can run without an instance, but open() still needs the context set by an
		// earlier constructor call. Returns the TypeName of the current category, or "" when there
		// is none.
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("MusicType", new String[] { "TypeName"  }, // SELECT
				"MusicType_id = ?", // WHERE
				new String[] { PublicParameters.music_cate }, // WHERE
																// 的占位符提供具体的值
				null, null, null);
		String musicType = "";
		while (cursor.moveToNext()) {
			musicType = cursor.getString(cursor.getColumnIndex("TypeName"));
		}
		cursor.close();
		Database.close();
		return musicType;
	}

	// 切换用户
	public String changeUser() {
		// Finds a role whose isSelect is "true" in any category, taking the last one the cursor
		// returns, and selects it again through updateUserIsSelect, which also refreshes its
		// logindata. With no selected role, "" is passed on and returned, and updateUserIsSelect
		// then clears isSelect for the whole category and selects no row.
		String user_id = "";
		SQLiteDatabase Database = open();
		// 得到User表中保持登录状态的用户记录
		Cursor cursor1 = Database
				.query("User", new String[] { "User_id", "isSelect" }, // SELECT
						"isSelect=? ", // WHERE
						new String[] { "true" }, null, null, null);
		while (cursor1.moveToNext()) {
			user_id = cursor1.getString(cursor1.getColumnIndex("User_id"));
		}
		cursor1.close();
		// updateUserIsSelect opens its own connection while this one is still open; this
		// connection is closed only afterwards.
		updateUserIsSelect(user_id);
		Database.close();
		return user_id;
	}

	/**
	 * 删除收藏夹
	 */
	public void deleteMusicCollection(String userid, String musicType_id) {
		// Deletes the user's collection rows in the given category.
		SQLiteDatabase Database = open();
		Database.delete("MusicCollection", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}

	/**
	 * 删除游戏记录表
	 */
	public void deleteGamer(String username) {
		// Deletes the game rows stored under this name in the current category. Example for the
		// preferences step: name "anna" in category "1" removes the keys "anna_1_coin" and
		// "anna_1_props", and commit() writes the change synchronously.
		SQLiteDatabase Database = open();
		Database.delete("gamer", "name = ? and music_cate = ?",
				new String[] { username, PublicParameters.music_cate });
		Database.close();
		// The coins 音乐气球 keeps for the game centre under the name go too: the centre shows them
		// to a role without a row, so a new role of the same name would get them; so do the props
		// bought in the centre's store, which it keeps under the name as well.
		context.getSharedPreferences("game4data", Context.MODE_PRIVATE).edit().remove(username + "_" + PublicParameters.music_cate + "_coin").remove(username + "_" + PublicParameters.music_cate + "_props").commit();
	}

	/**
	 * 删除钢琴数字记录表
	 */
	public void deletePianoRecord(String userid, String musicType_id) {
		// Deletes the user's pianoRecord rows in the given category.
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord ", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}
	/**
	 * 按等级清除钢琴曲谱记录
	 */
	public void deletePianoRecordV10(String userid, String music_level) {
		// Deletes only the rows of one level in the current category.
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord ", "User_id=? and MusicType_id=? and music_level=?",
				new String[] { userid, PublicParameters.music_cate, music_level });
		Database.close();
	}
	/**
	 * Deletes a deleted role's own records: those of the current music_cate, its notes, and its
	 * game record (kept by name). The role picker and the role screen both delete with it.
	 */
	public void deleteUserRecords(String userid, String username) {
		// Each step opens and closes its own connection, so a failure partway through leaves the
		// earlier deletions in place. Notes are removed for every category, because
		// deleteNoteManager has no category filter. The User row itself is not deleted here.
		deletePianoRecord(userid, PublicParameters.music_cate);
		deleteTask(userid, PublicParameters.music_cate);
		deleteMusicCollection(userid, PublicParameters.music_cate);
		deleteNoteManager(userid);
		deleteGamer(username);
		deleteStatis(userid, PublicParameters.music_cate);
		deleteHistoryrecord(userid, PublicParameters.music_cate);
	}

	/**
	 * 删除任务历史纪录
	 */
	public void deleteHistoryrecord(String userid, String musicType_id) {
		// Deletes the user's history rows in the given category.
		SQLiteDatabase Database = open();
		Database.delete("Historyrecord  ", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}

	/**
	 * 删除笔记
	 */
	public void deleteNoteManager(String userid) {
		// Deletes all of the user's notes, in every category.
		SQLiteDatabase Database = open();
		Database.delete("NoteManager  ", "User_id=?",
				new String[] { userid });
		Database.close();
	}

	/**
	 * 删除任务
	 */
	public void deleteTask(String userid, String musicType_id) {
		// Clears the user's task progress tables for the category. In task only the rows with
		// isMain '0' are deleted, so main tasks stay.
		SQLiteDatabase Database = open();
		Database.delete("TaskFinish", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.delete("task", "User_id=? and MusicType_id=? and isMain = '0'",
				new String[] { userid, musicType_id });
		Database.delete("UpdataRecord", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.delete("TempTask", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.delete("PrimaryTaskRecord", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}

	/**
	 * 删除练习记录
	 */
	public void deleteStatis(String userid, String musicType_id) {
		// Deletes the user's practice records and exam scores in the category.
		SQLiteDatabase Database = open();
		Database.delete("StatisticsInfo", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id});
		Database.delete("Statis_exam", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}
	
	/**
	 * 修改用户表中的积分等
	 */
	public void updateUserInfo(String userid, String musicType_id) {
		// Resets a role's score, level, designation and all_pass to the starting values for the
		// given category; its other columns stay as they are.
		SQLiteDatabase Database = open();
		ContentValues contentValues = new ContentValues();
		contentValues.put("Score", "0");
		contentValues.put("Level", "小学一年");
		contentValues.put("Designation", "初出茅庐");
		contentValues.put("all_pass", "0");
		Database.update("User", contentValues, "User_id=? and user_cate=?", // update主语
				new String[] { userid, musicType_id });
		Database.close();
	}
	/////////////////////////////////////////////////////////////
	//                      乐谱更新                          //
	/////////////////////////////////////////////////////////////
	public String readTXT(String filePath){
		// Returns the text of the file as ReadWriteFile.getstave reads it.
		return ReadWriteFile.getstave(filePath);
	}
	
	/**
	 * Decides whether an update is due. The stored update number comes from the category's text
	 * file when that file exists and is not empty, and from the category's update table otherwise.
	 * The method returns true when that number is below the given one: stored 5 with number 7
	 * gives true, stored 7 gives false. For a category other than "1" or "2" the stored number
	 * stays 0. Non-numeric text in the file makes Integer.valueOf throw.
	 */
	public Boolean selectUpdatedata(int number) {
		Boolean updated = false;
		int numbervalues = 0;
		if (PublicParameters.music_cate.equals("1")) {
			// 检测数据库更新文件夹下是否存在文本文件
			if (ReadWriteFile.fileExit(PublicParameters.FileDir + PublicParameters.piano)
					&& !ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.piano).equals("")) {
				numbervalues = Integer.valueOf(ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.piano)); // 更新文件存在
			} else {
				numbervalues = selectSqlUpdatedata(number, PublicParameters.music_cate); // 不存在
			}
		} else if (PublicParameters.music_cate.equals("2")) {
			if (ReadWriteFile.fileExit(PublicParameters.FileDir + PublicParameters.elec)
					&& !ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.elec).equals("")) {
				numbervalues = Integer.valueOf(ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.elec));
			} else {
				numbervalues = selectSqlUpdatedata(number, PublicParameters.music_cate);
			}
		}

		if (numbervalues >= number) {
			updated = false; // 不更新
		} else {
			updated = true; // 更新
		}
		return updated;
	}

	/**
	 * Returns the stored update number by the same rule as selectUpdatedata, and 0 for any other
	 * category.
	 */
	public int selectUpdatedata_nuber() {
		Boolean updated = false;
		int numbervalues = 0;
		if (PublicParameters.music_cate.equals("1")) {
			// 检测数据库更新文件夹下是否存在文本文件
			if (ReadWriteFile.fileExit(PublicParameters.FileDir + PublicParameters.piano)
					&& !ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.piano).equals("")) {
				numbervalues = Integer.valueOf(ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.piano)); // 更新文件存在
			} else {
				numbervalues = selectSqlUpdatedata_nuber(PublicParameters.music_cate); // 不存在
			}
		} else if (PublicParameters.music_cate.equals("2")) {
			if (ReadWriteFile.fileExit(PublicParameters.FileDir + PublicParameters.elec)
					&& !ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.elec).equals("")) {
				numbervalues = Integer.valueOf(ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.elec));
			} else {
				numbervalues = selectSqlUpdatedata_nuber(PublicParameters.music_cate);
			}
		}

		return numbervalues;
	}

/*
 * Reads and updates the local SQLite tables (music info, update records, statistics,
 * alarm clock, authors, exams) and offers a few helpers that write text files or check
 * table and column existence.
 */



	public void updateTXT(String music_Id) {
		// Writes the update number as the whole text of the category's file, creating the
		// directory first.
		File file = new File(PublicParameters.FileDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		if (PublicParameters.music_cate.equals("1")) {
			ReadWriteFile.writeFile_txt(PublicParameters.FileDir + "/"
					+ PublicParameters.piano, music_Id);
		} else if (PublicParameters.music_cate.equals("2")) {
			ReadWriteFile.writeFile_txt(PublicParameters.FileDir + "/"
					+ PublicParameters.elec, music_Id);
		}
	}

	/**
	 * Returns the piece's FiveAddress path with FloorData rewritten, from any category, or "" when
	 * there is no row.
	 */
	public String getYuepuPath(String musicid) {
		String musicfilepath = "";
		SQLiteDatabase sqLiteDatabase = open();
		Cursor cursor = sqLiteDatabase.query("MusicInfo", new String[] {
				"Music_id", "FiveAddress" }, "Music_id=?", new String[] { musicid },
				null, null, null, null);
		while (cursor.moveToNext()) {
			musicfilepath = cursor.getString(cursor
					.getColumnIndex("FiveAddress")).replaceAll("FloorData",
					"FloorData1");
		}

		cursor.close();
		sqLiteDatabase.close();
		return musicfilepath;
	}

	/**
	 * Reads update_number from pianoupdatedata or elecupdatedata, chosen by category, and returns
	 * the last row's value, or 0 when the table is empty. cate must be "1" or "2": for any other
	 * value the table name stays empty and the query throws.
	 */
	public int selectSqlUpdatedata(int date_int_new, String cate) {
		String tablename = "";
		if (cate.equals("1")) {
			tablename = "pianoupdatedata";
		} else if (cate.equals("2")) {
			tablename = "elecupdatedata";
		}

		Boolean isReuse = false;
		SQLiteDatabase sqLiteDatabase = open();
		int update_number = 0;
		Cursor cursor = sqLiteDatabase.query(tablename,
				new String[] { "update_number" }, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			update_number = cursor.getInt(cursor
					.getColumnIndex("update_number"));
		}

		cursor.close();
		sqLiteDatabase.close();
		return update_number;
	}

	/**
	 * Same read as selectSqlUpdatedata, with the same rule for cate.
	 */
	public int selectSqlUpdatedata_nuber(String cate) {
		String tablename = "";
		if (cate.equals("1")) {
			tablename = "pianoupdatedata";
		} else if (cate.equals("2")) {
			tablename = "elecupdatedata";
		}

		Boolean isReuse = false;
		SQLiteDatabase sqLiteDatabase = open();
		int update_number = 0;
		Cursor cursor = sqLiteDatabase.query(tablename,
				new String[] { "update_number" }, null, null, null, null,
				null, null);
		while (cursor.moveToNext()) {
			update_number = cursor.getInt(cursor
					.getColumnIndex("update_number"));
		}
		cursor.close();
		sqLiteDatabase.close();
		return update_number;
	}

	/**
	 * Sets update_number on every row of the category's update table.
	 */
	public void updataSqlUpdatedata(String date_int, String cate) {
		String tablename = "";
		if (cate.equals("1")) {
			tablename = "pianoupdatedata";
		} else if (cate.equals("2")) {
			tablename = "elecupdatedata";
		}
		SQLiteDatabase db = open();
		ContentValues cValues = new ContentValues();
		cValues.put("update_number", date_int);
		db.update(tablename, cValues, null, null);
		db.close();
	}

	/**
	 * Lists the user's records of one day in the category, newest first, with the time as
	 * "YearMonth-Day", e.g. "2024-3-5".
	 */
	public List<HashMap<String, Object>> QianDao_Info(String YearMonth, String Day, String userid) {
		SQLiteDatabase db = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		Cursor c = db
				.query("StatisticsInfo",
						new String[] { "User_id", "MusicName", "MaxCombo",
								"ErrorCount", "Accuracy", "YMDTime",
								"examorpratices", "midi", "Music_id",
								"Statistics_id", "YearMonth", "Day", "score" },
						"User_id=? and YearMonth=? and Day=? and MusicType_id = ?",
						new String[] { userid, YearMonth, Day,
								PublicParameters.music_cate }, null, null,
						"Statistics_id desc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String timestr = c.getString(c.getColumnIndex("YearMonth")) + "-"
					+ c.getString(c.getColumnIndex("Day"));
			map.put("chengjiu_shijian", timestr);
			map.put("Statistics_id",
					c.getString(c.getColumnIndex("Statistics_id")));
			map.put("score", c.getString(c.getColumnIndex("score")));
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(c
					.getString(c.getColumnIndex("Accuracy")))
					* 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(c
					.getString(c.getColumnIndex("Accuracy")))
					* 100));
			if (c.getString(c
					.getColumnIndex("examorpratices"))
					.toString().equals("true")) {
				map.put("chengjiu_tanzoumoshi", "考试模式");
			} else {
				map.put("chengjiu_tanzoumoshi", "练习模式");
			}
			arrayList.add(map);
		}
		c.close();
		db.close();
		return arrayList;
	}

	/**
	 * Returns true when any user has a record in the current category.
	 */
	public boolean dataBaseIsExit() {
		SQLiteDatabase db = open();
		Cursor c = db.query("StatisticsInfo",
				new String[] { "MusicType_id" },
				"MusicType_id = ?",
				new String[] { PublicParameters.music_cate }, null, null, null);
		boolean dataExit = false;
		if (c.getCount() > 0) {
			dataExit = true;
		} else {
			dataExit = false;
		}
		c.close();
		db.close();
		return dataExit;
	}

	/**
	 * Lists the pieces the user played on one day. The join has no ON clause; the match sits in
	 * WHERE, which also drops pieces without a record. Grouping by name makes each piece appear
	 * once.
	 */
	public List<HashMap<String, Object>> QianDao_GetQuPuInfo(String YearMonth, String Day, String userid) {
		SQLiteDatabase db = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		Cursor c = db
				.query(" MusicInfo "
						+ " m"
						+ " left join StatisticsInfo s",
						new String[] { "m.Music_id",
								"m.MusicType_id",
								"m.MusicName",
								"s.YMDTime" },
						" m.Music_id=s.Music_id"
								+ " and  s.YearMonth=? and s.Day=? and s.User_id=?"
								+ " and s.MusicType_id=?",
						new String[] {YearMonth, Day, userid,
								PublicParameters.music_cate }, "m.MusicName ",
						null, "s.YMDTime desc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Music_id",
					c.getString(c.getColumnIndex("m.Music_id")));
			map.put("MusicName",
					c.getString(c.getColumnIndex("m.MusicName")));
			arrayList.add(map);
		}
		c.close();
		db.close();
		return arrayList;
	}

	/**
	 * Same result through a subquery, ordered by Music_id descending.
	 */
	public List<HashMap<String, Object>> QianDao_GetQuPuInfo_old(String YearMonth, String Day, String userid) {
		SQLiteDatabase db = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		Cursor c = db.query("MusicInfo", new String[] {
				"Music_id", "MusicType_id",
				"MusicName" },
				" MusicType_id=?"
						+ " and  "
						+ "Music_id in (select Music_id from  StatisticsInfo"
						+ " where YearMonth=? and Day=? and User_id=?"
						+ " and MusicType_id=?)",
				new String[] { PublicParameters.music_cate,
						YearMonth,
						Day,
						userid,
						PublicParameters.music_cate }, null, null,
				"Music_id desc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Music_id",
					c.getString(c.getColumnIndex("Music_id")));
			map.put("MusicName",
					c.getString(c.getColumnIndex("MusicName")));
			arrayList.add(map);
		}
		c.close();
		db.close();
		return arrayList;
	}
	/**
	 * Reads a counter column from a table that holds one row per category. If the category has no
	 * row yet, one is first created with 0, so a first call returns 0. The column name goes into
	 * the projection as given.
	 */
	public int getUpdateAPK_OR_UpdateBook(String tableName, String updateFiles){
		int apk_update=0;
		String selectString="0";
		SQLiteDatabase db=open();
		Cursor c1=db.query(tableName, new String[]{"count(*)","music_type",updateFiles}, "music_type=?", new String[]{PublicParameters.music_cate},null, null, null);
		while(c1.moveToNext()){
			selectString=c1.getString(c1.getColumnIndex("count(*)"));
		}
		// no row for this category yet: add one starting at 0
		if(selectString.equals("0")){
			ContentValues c=new ContentValues();
			c.put(updateFiles, 0);
			c.put("music_type", PublicParameters.music_cate);
			db.insert(tableName, null, c);
		}
		
		
		Cursor c=db.query(tableName, new String[]{"id","music_type",updateFiles}, "music_type =?", new String[]{PublicParameters.music_cate},null, null, null);
		while(c.moveToNext()){
			apk_update=c.getInt(c.getColumnIndex(updateFiles));
		}
		c1.close();
		c.close();
		db.close();
		return apk_update;
	}
	
	/**
	 * Writes the counter for the current category. With no row nothing changes, so
	 * getUpdateAPK_OR_UpdateBook must have created the row first.
	 */
	public void updateAPK_or_Book_Update(String tablename, String updatefiles,int update_nu){
		SQLiteDatabase db=open();
		ContentValues cContentValues=new ContentValues();
		cContentValues.put(updatefiles, update_nu);
		db.update(tablename, cContentValues, "music_type=?", new String[]{PublicParameters.music_cate});
		db.close();
	}
	/**
	 * Adds the WSL column to User without checking whether it exists. If the column is already
	 * there, SQLite rejects the ALTER and execSQL throws, so callers run this only when the column
	 * is absent.
	 */
	public void addTableColumn(){
		SQLiteDatabase db=open();
		db.execSQL(" alter table [User] add WSL int default 1");
		db.close();
	}
	 /**
	  * LIMIT 0 returns no rows but still reports the column names, so getColumnIndex shows whether
	  * the column exists. A missing column is added as int default 0, and the result still reports
	  * false, meaning whether the column existed before the call. Any exception returns the value
	  * reached so far.
	  */
	 public   boolean checkColumnExist(String tableName,String columnName ) { 
		 SQLiteDatabase db=open();
		 boolean result = false ; 
		 Cursor cursor = null ; 
		 try { 
		     String sql = "SELECT * FROM " + tableName + " LIMIT 0" ; 
		     cursor = db.rawQuery(sql, null); 
		     if ( cursor != null && cursor.getColumnIndex(columnName) != - 1 ) { 
		        result = true ; 
		     } else{ 
		        result = false ; 
		     } 
		    if (!result) {
		    	String add=" alter table "+tableName+" add "+columnName+" int default 0";
		    	db.execSQL(add);
			}
		 } catch (Exception e) {
		     return result;
		 } finally{ 
		     if ( cursor != null &&! cursor.isClosed()) { 
		         cursor.close() ; 
		         db.close();
		     } 
		 } 

		 return result ; 
		} 
	 
	
	 /**
	  * As above, but the column type and the rest of its definition come from the caller, e.g.
	  * dataType "text" and defatulValues "default ''".
	  */
	 public boolean checkColumnExist(String tableName, String columnName, String dataType,
				String defatulValues) {
			SQLiteDatabase db = open();
			boolean result = false;
			Cursor cursor = null;
			try {
				String sql = "SELECT * FROM " + tableName + " LIMIT 0";
				cursor = db.rawQuery(sql, null);
				if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
					result = true;
				} else {
					result = false;
				}
				if (!result) {
					String add = " alter table " + tableName + " add " + columnName
							+ " " + dataType + "  " + defatulValues;
					db.execSQL(add);
				}
			} catch (Exception e) {
				return result;
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
					db.close();
				}
			}

			return result;
		}
	
	
	
	 /**
	  * Returns true when sqlite_master lists a table with this name. The name is trimmed and
	  * placed in quotes in the SQL. The result is false for null and whenever an exception occurs.
	  */
	 public boolean tabbleIsExist(String tableName){ 
		 boolean result = false ; 
		 if (tableName == null ) { 
		     return false ; 
		 } 
		 SQLiteDatabase db = null ; 
		 Cursor cursor = null ; 
		 try { 
		     db = open(); 
		     String sql = "select count(*) as c from Sqlite_master  where type ='table' and name ='" + tableName.trim() + "' " ; 
		     cursor = db.rawQuery(sql, null); 
		     if (cursor.moveToNext()) { 
		          int count = cursor.getInt(0); 
		          if (count > 0) { 
		              result = true ; 
		          } 
		     } 
		    cursor.close();
			db.close();
		 } catch (Exception e) { 
		 } 
		 return result; 
		}

	
	/**
	 * Static variant that writes the type in single quotes and the default as quoted text: type
	 * "int" and default "0" give add col 'int' default '0'.
	 */
	public  static boolean checkColumnExist_1(String tableName,String colName,String dataType,String defaultValues ) {
		SQLiteDatabase db=open();
        boolean result = false ;
        Cursor  cursor=null ;
        try {
            String sql = "SELECT * FROM " + tableName + " LIMIT 0" ;
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnIndex(colName) != -1) {
                result = true ;
           } else{
                result = false;
           }
           
     
           if (!result) {
        	String add=" alter table "+tableName+" add "+colName+" '"+dataType+"' default  '"+defaultValues+"'";  
		    db.execSQL(add);
					}
        } catch (Exception e) {
            return result;
        } finally{
            if (cursor != null &&! cursor.isClosed()) {
            	cursor.close() ;
            	db.close();
            }
        }
       return result ;
    }
	/**
	 * Creates the table only when tabbleIsExist reports it absent, always with an autoincrement id
	 * column first. When doSome is true it runs one insert whose SQL is "insert into T(" +
	 * doValues + ") ". doValues must therefore carry the rest of the statement: "a,b) values (1,2"
	 * gives insert into T(a,b) values (1,2) .
	 */
	public void crateTable(String tableName,String colNames,Boolean doSome,String doValues){
		boolean istableExit=tabbleIsExist(tableName);
		if(!istableExit){
			SQLiteDatabase db=open();
			db.execSQL("CREATE TABLE IF NOT EXISTS "+"'"+tableName+"'"+" (id integer primary key autoincrement,"+colNames+")");
			if (doSome) {
				db.execSQL("insert into "+tableName+"(" +
						doValues+") ");
							
						
			}
			db.close();
		}
	}
	
	
	/**
	 * Returns every AlarmClock row as switch, loop and time text.
	 */
	public List<HashMap<String, Object>> getAlarmClock() {
		SQLiteDatabase sqLiteDatabase = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = sqLiteDatabase.query("AlarmClock", new String[] {
				"switch", "loop", "time" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("switch", cursor.getString(cursor.getColumnIndex("switch")));
			map.put("loop", cursor.getString(cursor.getColumnIndex("loop")));
			map.put("time", cursor.getString(cursor.getColumnIndex("time")));
			arrayList.add(map);
		}
		cursor.close();
		sqLiteDatabase.close();
		return arrayList;
	}

	/**
	 * Writes the same switch, loop and time to every AlarmClock row.
	 */
	public void updateAlarmClock(String switch_c, String loop_c, int time_c) {
		SQLiteDatabase db = open();

		ContentValues contentValues = new ContentValues();
		contentValues.put("switch", switch_c);
		contentValues.put("loop", loop_c);
		contentValues.put("time", time_c);

		db.update("AlarmClock", contentValues, null, null);
		db.close();
	}

	/**
	 * Returns "#" followed by each non-empty author initial of the category, once each, in the
	 * order the grouping returns them.
	 */
	public ArrayList<String> getAuthorLatter(String cate) {
		SQLiteDatabase sqLiteDatabase = open();
		ArrayList<String> array = new ArrayList<String>();
		Cursor cursor = sqLiteDatabase.query("musicinfo",
				new String[] { "Authorlatter",
						"MusicType_id" }, "MusicType_id=? and Authorlatter!=''",
				new String[] { cate },
				"Authorlatter", null, null);
		array.add("#");
		while (cursor.moveToNext()) {
			array.add(cursor.getString(0).toString());
		}
		cursor.close();
		sqLiteDatabase.close();
		return array;
	}

	/**
	 * Returns each author with this initial in the category, once each.
	 */
	public ArrayList<String> setLattergetAuthor(String authorlatter, String cate) {
		SQLiteDatabase sqLiteDatabase = open();
		ArrayList<String> array = new ArrayList<String>();

		Cursor cursor = sqLiteDatabase
				.query("musicinfo",
						new String[] { "MusicName",
								"Music_id",
								"FiveAddress",
								"MusicLevel",
								"Music_id",
								"MusicType_id",
								"Organization_id",
								"Author" },
						" MusicType_id=? and authorlatter=?",
						new String[] { cate, authorlatter },
						"Author", null, null);
		while (cursor.moveToNext()) {
			array.add(cursor.getString(cursor
					.getColumnIndex("Author")));
		}
		cursor.close();
		sqLiteDatabase.close();
		return array;
	}

	/**
	 * Lists one organization for each Organization_id that has pieces by the author in the
	 * category, leaving out type '1'. With no selection, the built SQL keeps the WHERE inside the
	 * table text and appends the group by after it. FilePath is "sdcard" + FiveAddress + "/" +
	 * MusicName + "/qupu.en", so "/FloorData/a" and "Song" give
	 * "sdcard/FloorData1/a/Song/qupu.en".
	 */
	public List<HashMap<String, Object>> setAuthorgetOrganId(String author, String cate) {
		SQLiteDatabase db = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		// the where clause sits in the table part, so its placeholders are bound by position
		Cursor cursor = db
				.query("("
						+ "Select "
						+ "  *   "
						+ " From "
						+ " MusicInfo order by Organization_id asc "
						+ ")  m "
						+ "  inner join "
						+ " Organization  o"
						+ "  where "
						+ "o.Organization_id=m. Organization_id "
						+ " and "
						+ "   m.Author=?"
						+ "    and o.type!='1' and o.OrganizationType =?",
						new String[] { "o.Organization_id", "m.Author",
								"o.ImageAddress", "o.OrganizationName",
								"m.MusicName", "m.FiveAddress" }, null,
						new String[] { author, cate },
						" o.Organization_id ", null, null);
		while (cursor.moveToNext()) {
			String filePathString = "sdcard"
					+ cursor.getString(5).toString()
							.replaceAll("FloorData", "FloorData1") + "/"
					+ cursor.getString(4).toString() + "/qupu.en";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Organization_id", cursor.getString(0).toString());
			map.put("Author", cursor.getString(1).toString());
			map.put("ImageAddress", cursor.getString(2).toString()
					.replaceAll("FloorData", "FloorData1"));
			map.put("OrganizationName", cursor.getString(3).toString());
			map.put("FilePath", filePathString);
			arrayList.add(map);
		}
		cursor.close();
		db.close();
		return arrayList;
	}

	/**
	 * Returns each non-empty author of the category, once each.
	 */
	public ArrayList<String> getAuthor(String cate) {
		SQLiteDatabase sqLiteDatabase = open();
		ArrayList<String> array = new ArrayList<String>();
		Cursor cursor = sqLiteDatabase.query("musicinfo",
				new String[] { "Author",
						"MusicType_id" }, "MusicType_id=? and Author !=''",
				new String[] { cate }, "Author", null, null);
		while (cursor.moveToNext()) {
			array.add(cursor.getString(0).toString());
		}
		cursor.close();
		sqLiteDatabase.close();
		return array;
	}

	/**
	 * Returns each non-empty Exam value of the category once, leaving out organizations of type
	 * '1'.
	 */
	public ArrayList<String> getExamName(String cate) {
		SQLiteDatabase sqLiteDatabase = open();
		ArrayList<String> array = new ArrayList<String>();

		Cursor cursor = sqLiteDatabase
				.query("Organization",
						new String[] { "OrganizationName",
								"Organization_id", "Exam" },
						"Exam!='' "
								+ " and type!='1' and "
								+ "OrganizationType"
								+ " = ?", new String[] { cate },
						"Exam", null, "Organization_id");
		while (cursor.moveToNext()) {
			array.add(cursor.getString(cursor
					.getColumnIndex("Exam")));
		}
		cursor.close();
		sqLiteDatabase.close();
		return array;
	}

	/**
	 * Lists one entry per organization with this Exam value and category. FilePath uses a piece
	 * from the joined MusicInfo rows and is built as in setAuthorgetOrganId.
	 */
	public List<HashMap<String, Object>> setExamGetOrganId(String exam, String cate) {
		SQLiteDatabase db = open();
		List<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = db
				.query("Organization"
						+ "  o inner join "
						+ " (select * "
						+ " from  musicinfo"
						+ " order by Music_id  desc) m "
						+ "on m.Organization_id=o.organization_id ",
				new String[] { "o.Organization_id",
						"o.ImageAddress",
						"o.OrganizationName",
						"o.Exam",
						"o.OrganizationType",
						"m.MusicName",
						"m.FiveAddress" },
				"o.Exam=? and o.OrganizationType=? and o.type!=1 ",
				new String[] { exam, cate },
				"o.Organization_id", null, null);
		while (cursor.moveToNext()) {
			String filePathString = "sdcard"
					+ cursor.getString(6).toString()
							.replaceAll("FloorData", "FloorData1") + "/"
					+ cursor.getString(5).toString() + "/qupu.en";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Organization_id",
					cursor.getString(0).toString());
			map.put("ImageAddress", cursor.getString(1).toString()
					.replaceAll("FloorData", "FloorData1"));
			map.put("OrganizationName", cursor.getString(2).toString());
			map.put("FilePath", filePathString);
			arrayList.add(map);
		}
		cursor.close();
		db.close();
		return arrayList;
	}

	/**
	 * Returns, once each, the Type values of the music in the category's organizations that have
	 * no Exam. It runs on the caller's connection, which stays open. Rows whose Type equals the
	 * escaped literal are skipped, and another escaped literal is appended at the end when the
	 * teachmaterial file exists and decodes to more than one character.
	 */
	public ArrayList<String> getMusicArrayList(final String cate, SQLiteDatabase sqLiteDatabase) {
		ArrayList<String> array = new ArrayList<String>();
		// the where clause sits in the table part, so its placeholder is bound by position
		Cursor cursor = sqLiteDatabase.query("musicinfo" + "  " + "m"
				+ "  left join  "
				+ "Organization" + "   o"
				+ "  where m.Organization_id=o.Organization_id"
				+ " and    o.Exam is null  and o.OrganizationType=? ",
				new String[] { " m.Organization_id", "m.Type" }, null, new String[] { cate },
				"m.Type",
				null,
				" m." + "Organization_id" + " asc");
		while (cursor.moveToNext()) {
			if (!(cursor.getString(1).toString()).equals("\u57f9\u8bad\u6559\u6750")) {
				array.add(cursor.getString(1));
			}

		}
		// DATABASE_PATH1 already ends in teachmaterial, so this file is
		// .../FloorData1/teachmaterial/teachmaterial.
		File file=new File(DATABASE_PATH1
               + "/" + "teachmaterial");
		String codeString="";
		if (file.exists()) {
			// A file that cannot be decoded is deleted, so the check below fails and the extra
			// entry is not added on this call or on later ones.
			try {
				CryptoTools cy = new CryptoTools();
				codeString = cy.decode(ReadWriteFile.getstave(DATABASE_PATH1
						+ "/" + "teachmaterial"));
			} catch (Exception e) {
				e.printStackTrace();
				codeString="";
				if (file.exists()) {
					file.delete();
				}
			}
		}
		if (file.exists()	&& codeString.length() > 1
				&& !codeString.equals("")) {
			array.add("\u57f9\u8bad\u673a\u6784\u6559\u6750");
		}
		cursor.close();
		return array;
	}




	/**
	 * 查询 music_id 所有音乐家xinxi
	 */
	public List<HashMap<String, Object>> setTypeGetOrganId(String website,String musictype_id,SQLiteDatabase Database) {
		// Lists one entry per organization without an Exam for a type and category, on the
		// caller's connection. website and musictype_id go into the SQL inside single quotes, so
		// neither may contain a single quote.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		// 查詢再數據庫的方法
		Cursor c = Database.query(
				" (Select   *    From  MusicInfo order by Organization_id asc )  m  left join "
						+ " Organization   o " + " where m.Organization_id=o.Organization_id and "
						+ "   Exam is null "+"  and o.OrganizationType='"+musictype_id+"'    and m.type='" + website + "' and m.musictype_id='"+musictype_id+"' ",
				new String[] {" m.Organization_id", "o.ImageAddress", "o.OrganizationName","o.Exam","m.Type","m.FiveAddress", "m.MusicName", "m.Music_id" },
				null, null,
				"m.Organization_id",
				null,
				null);
		while (c.moveToNext()) {
			String musicName = "sdcard"+c.getString(5).toString().replaceAll("FloorData", "FloorData1") + "/" +c.getString(6).toString()+"/qupu.en";
		    HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Organization_id", c.getString(0).toString());
			map.put("ImageAddress", c.getString(1).toString().replaceAll("FloorData", "FloorData1"));
			map.put("OrganizationName", c.getString(2).toString());
			map.put("Type", c.getString(4).toString());
			map.put("FilePath", musicName);
			list.add(map);
		}
		c.close();
		return list;
	}
	/**
	 * Same listing on its own connection, without the m.musictype_id condition.
	 */
	public  List<HashMap<String, Object>> setTypeGetOrganId(String website,String musictype_id)
	{
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// 查詢再數據庫的方法
		Cursor c = Database.query(
				" (Select   *    From  MusicInfo order by Organization_id asc )  m  left join "
						+ " Organization   o " + " where m.Organization_id=o.Organization_id and "
						+ "   Exam is null "+"  and o.OrganizationType='"+musictype_id+"'    and m.type='" + website + "' ",
				new String[] {" m.Organization_id", "o.ImageAddress", "o.OrganizationName","o.Exam","m.Type","m.FiveAddress", "m.MusicName", "m.Music_id"},
				null, null,
				"m.Organization_id",
				null,
				null);
		while (c.moveToNext()) {
			String musicName = "sdcard"+c.getString(5).toString().replaceAll("FloorData", "FloorData1") + "/" + c.getString(6).toString()+ "/qupu.en";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Organization_id", c.getString(0).toString());
			map.put("ImageAddress", c.getString(1).toString().replaceAll("FloorData", "FloorData1"));
			map.put("OrganizationName", c.getString(2).toString());
			map.put("Type", c.getString(4).toString());
			map.put("FilePath", musicName);
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}

	/**
	 * Returns true when a file or directory exists at the path.
	 */
	public boolean fileExit(String url)
	{
		boolean flag = false;
		File file = new File(url);
		if(file.exists())
			flag = true;
		else
			flag = false;
		return flag;
	}
	
	
	public  List<HashMap<String, Object>> sousouExam(String website,String musictype_id,String sousou)
	{
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// 查詢再數據庫的方法
		Cursor c = Database.query(
				"musicinfo", 
				new String[] {" m.Organization_id", "o.ImageAddress", "o.OrganizationName","o.Exam","m.Type"},
				null, null, "m.Organization_id", null, null);
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("Organization_id", c.getString(0).toString());
			map.put("ImageAddress", c.getString(1).toString());
			map.put("OrganizationName", c.getString(2).toString());
			map.put("Type", c.getString(4).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}

	/**
	 * 按考级和机构类型查询曲目
	 */
	public  List<HashMap<String, Object>> setExamMoGetOrganId(String exam ,String cate,String musicname,String usrid)
	{
		// Searches the pieces of organizations with this Exam value and OrganizationType for names
		// containing the text, and marks the user's collected ones. No category filter applies
		// beyond OrganizationType.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+ " on a.Music_id = b.Music_id and b.user_id = ?",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, " a.Organization_id in "
			            + "(select Organization_id from organization where Exam=? and OrganizationType=?)"
			            + "and a.MusicName like ?",
			    new String[]{String.valueOf(usrid),exam,cate,"%"+musicname+"%"}, null, null, null);
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			if(c.getString(4)==null)
			map.put("isfalse", "false");
			else
			map.put("isfalse", "true");
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}
	
	/**
	 * 按作者和曲目类型查询曲目
	 */
	public  List<HashMap<String, Object>> setAuthorMoGetOrganId(String author ,String cate,String musicname,String usrid)
	{
		// Searches one author's pieces in a category by name, grouped by name, and marks the
		// collected ones. The binding order is userid, author, pattern, category.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    " MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = ? ",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.author=? and "
			            + "Musicname like ?  and a.MusicType_id=?", new String[]{String.valueOf(usrid),author,"%"+musicname+"%",cate}, "a.MusicName ",
			    null, "a.Music_id asc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			if(c.getString(4)==null)
			map.put("isfalse", "false");
			else
			map.put("isfalse", "true");
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}
	
	
	/**
	 * 
	 * @param type
	 * @param cate
	 * @param musicname
	 * @param usrid
	 * @return 查询 Organization_id 曲谱型
	 */
	public  List<HashMap<String, Object>> setQupuMoGetOrganId(String type ,String cate,String musicname,String usrid)
	{

		// Searches pieces by name, Type and category, grouped by name, and marks the collected
		// ones.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = ?",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.MusicName like ? "
			            + "  and a.type=?  and a.MusicType_id=?",
			    new String[]{String.valueOf(usrid),"%"+musicname+"%",type,cate}, "a.MusicName ",
			    null, "a.Music_id asc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			if(c.getString(4)==null)
			map.put("isfalse", "false");
			else
			map.put("isfalse", "true");
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}
	/**
	 * Runs the name search once for each organization id in
	 * PublicParameters.peixunjigou_Organization_id and appends all the results; an empty list
	 * gives an empty result. The first argument is matched against a.MusicType_id. Each cursor is
	 * closed before the next query reuses the variable.
	 */
	public List<HashMap<String, Object>> setTechMoGetOrganId(String OrganizationType ,String musicname,String usrid){
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = null;
		for(int i=0;i<PublicParameters.peixunjigou_Organization_id.size();i++){
			 c = Database.query(
					    "MusicInfo a left join MusicCollection b "+
					    " on a.Music_id = b.Music_id and b.user_id = ?",
					    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
					            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.MusicName like ? "
					            + "  and a.MusicType_id=? and Organization_id=?",
					    new String[]{String.valueOf(usrid),"%"+musicname+"%",OrganizationType,PublicParameters.peixunjigou_Organization_id.get(i).toString()}, null,
					    null, null);
			while (c.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("musicname", c.getString(0).toString());
				map.put("musicnameid", c.getString(1).toString());
				if(c.getString(4)==null)
				map.put("isfalse", "false");
				else
				map.put("isfalse", "true");
				map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
				map.put("musiclevel", c.getString(3).toString());
				list.add(map);
			}
			c.close();
		}
		Database.close();
		return list;
	}
	/**
	 * 
	 * @param OrganizationType
	 * @param musicname
	 * @param usrid
	 * @return 曲谱 
	 */
	public  List<HashMap<String, Object>> setMoGetQuPu(String OrganizationType ,String musicname,String usrid)
	{
		// Searches piece names across all categories and organizations and marks the user's
		// collected ones.
		SQLiteDatabase Database = open();
	    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = ?",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			    		"a.MusicLevel","b.Music_id","a.MusicType_id" }, "a.MusicName like ?",
			    new String[] { String.valueOf(usrid), "%"+musicname+"%" }, null, null, null);
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			if(c.getString(4)==null)
			map.put("isfalse", "false");
			else
			map.put("isfalse", "true");
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}
	/**
	 * 
	 * 查询演奏家编号数组
	 */
	public List<HashMap<String, Object>> setTechGetOrganId(String websit){
		
		// Reads the teachmaterial file and decodes it with CryptoTools. The decoded text, or ""
		// after any failure, is compared with o.Level. Both that value and websit go into the SQL
		// in single quotes.
		String STRING = "";
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try
		{
			CryptoTools cy = new CryptoTools();
			STRING = cy.decode(ReadWriteFile.getstave(DATABASE_PATH1 + "/" + "teachmaterial"));
		}catch(Exception e)
		{
			e.printStackTrace();
			STRING = "";
		}
		Cursor c = Database.query(
				" (Select   *    From  MusicInfo order by Organization_id asc )  m  left join "
						+ " Organization   o " + " where m.Organization_id=o.Organization_id and "
						+ "   Exam is null "+"  and o.OrganizationType='"+websit+"' and o.Level='"+STRING+"' ",
				new String[] {" m.Organization_id", "o.ImageAddress", "o.OrganizationName","o.Exam","m.Type","m.FiveAddress", "m.MusicName", "m.Music_id" },
				null, null,
				"m.Organization_id",
				null,
				null);
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String musicName = "sdcard"+c.getString(5).toString().replaceAll("FloorData", "FloorData1") + "/" +c.getString(6).toString()+"/qupu.en";
			map.put("Organization_id", c.getString(0).toString());
			map.put("ImageAddress", c.getString(1).toString().replaceAll("FloorData", "FloorData1"));
			map.put("OrganizationName", c.getString(2).toString());
			map.put("Type", c.getString(4).toString());
			map.put("FilePath", musicName);
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}

	/**
	 * 演奏家曲目表
	 */
	public  List<HashMap<String, Object>> getTechOrganizationList(String Organization_ID,String userId)
	{
		
		// Lists an organization's pieces in the current category, grouped by name, and marks the
		// collected ones. The organization id and the category are concatenated into the SQL; only
		// the user id is bound.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		Cursor c = Database.query(
			    " MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = ? ",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"}, "a.Organization_id in "
			            + "( select Organization_id  from Organization where Organization_id='"+Organization_ID+"' ) and a.MusicType_id = '"+PublicParameters.music_cate+"' ",
			    new String[] { String.valueOf(userId) }, "a.MusicName ",
			    null, "a.Music_id asc");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			if(c.getString(4)==null)
			map.put("isfalse", "false");
			else
			map.put("isfalse", "true");
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}

	/**
	 * Only tests whether the teachmaterial file exists and creates nothing. This body never throws
	 * the declared IOException.
	 */
	public  boolean creatTxtFile()throws IOException 
	{
		String filePath = null;
		boolean flag = false;
		filePath = DATABASE_PATH1 + "/" + "teachmaterial";
		File file = new File(filePath);
		if (file.exists())
		{
			flag = true;
		} else
		{
			flag=false;
		}
		return flag;
	}

	/**
	 * History record
	 * @param userId
	 * @return
	 */
	public List<HashMap<String, Object>> setHistoryReId(String userId) {
		// Lists up to 20 distinct pieces from the user's history in the current category. The
		// limit is written into the order string, which the query builder appends after ORDER BY.
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(" musicinfo m   inner  join      Historyrecord   h  on m.Music_id=h.Music_id  and user_id= ? "
		                                   +"and  h.musicType_id='"+PublicParameters.music_cate+"'", 
				new String[] { "m.MusicName", "m.Music_id", "m.FiveAddress", "m.MusicLevel" }, 
				null, new String[] { String.valueOf(userId) }, "m.Music_id  ", null,
				"H_id  desc limit 20");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("musicname", c.getString(0).toString());
			map.put("musicnameid", c.getString(1).toString());
			map.put("fiveaddress", c.getString(2).toString().replaceAll("FloorData", "FloorData1"));
			map.put("musiclevel", c.getString(3).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}
	
	public void addHistoryRecord(String musicId,String userId,String musicTypeId)
	{

		// Adds one history row. The same piece may be added many times, and setHistoryReId groups
		// the repeats.
		SQLiteDatabase Database = open();
		// 添加历史记录
		ContentValues cv = new ContentValues();
		cv.put("Music_id", musicId);
		cv.put("user_id", userId);
		cv.put("musicType_id",musicTypeId);
		Database.insert("Historyrecord", null, cv);
		Database.close();

	}
	
	
	/***
	 * get shortcut menu music
	 * @return
	 */
	public List<HashMap<String, Object>> getMusicShortCut() {
		// 查詢數據庫
		SQLiteDatabase Database = open();
		// Returns up to six shortcut names, each once, with the limit appended through the order
		// string.
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query("menu", new String[] { "id", "name" },
				null, null, "name", null, "id  desc limit 6");
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", c.getString(0).toString());
			map.put("name", c.getString(1).toString());
			list.add(map);
		}
		c.close();
		Database.close();
		return list;
	}

	/**
	 * Adds a shortcut name. Duplicates are collapsed only when the names are read.
	 */
	public void insertMenu(String name) {
		SQLiteDatabase Database = open();
		ContentValues c = new ContentValues();
		c.put("name", name);
		Database.insert("menu", null, c);
		Database.close();
	}

	/**
	 * Removes every shortcut row with this name.
	 */
	public void deleteName(String name) {
		SQLiteDatabase Database = open();
		Database.delete("menu", "name=?",new String[] {name});
		Database.close();
	}
	
	/**
	 * backup olddata
	 * 
	 * @throws Exception
	 */
	public void copyDataBase() throws Exception{
		// Moves a database left in the app's internal database directory to the category's
		// directory under unzipSdcardString. It acts only while no file exists at
		// DATABASE_PATH/musicbook_backup, a file that IFDatabase creates, so it takes effect only
		// before that file is first written. An empty target file is created first and handed to
		// Pubicfunction.forTransfer with the old file, which is deleted afterwards.
		String old_data = "";
		String new_data = "";
		File old_musicbook = new File(DATABASE_PATH + "/"+ "musicbook_backup");
		if(!old_musicbook.exists()) {
			if(PublicParameters.music_cate.equals("1")){
				old_data = "/data/data/fxyy.fjnuit.Activity/databases/musicbook_backup";
			}else if(PublicParameters.music_cate.equals("2")){
				old_data = "/data/data/xx.fjnuit.Activity/databases/musicbook_backup";
			}
			
			if(fileExit(old_data)) {
				File targetDir = new File(old_data);
				if(PublicParameters.music_cate.equals("1")){
					new_data = PublicParameters.unzipSdcardString+"/"+"database/piano/";
				}else if(PublicParameters.music_cate.equals("2")){
					new_data = PublicParameters.unzipSdcardString+"/"+"database/e-piano/";
				}
				File new_config = new File(new_data);
				if (!new_config.exists()) {
					new_config.mkdirs();
				}
				File toDir = new File(new_data +"musicbook_backup");
				if (!toDir.exists()) {
					toDir.createNewFile();
				}
				 new Pubicfunction().forTransfer(targetDir, toDir);
				 targetDir.delete();
			}
		}
	}
	
	/**
	 * Renames old to target only when target does not exist yet and old does. The result of
	 * renameTo is not checked.
	 */
	public  static void RenameDir(String target,String old)
	{
		File toDir = new File(target);
		if (!toDir.exists())
		{
			File targetDir = new File(old);
			if (targetDir.exists()) 
			{
				targetDir.renameTo(toDir);
			}
		}
	}
	/**
	 * 判断SD卡是否已挂载
	 */
	public   Boolean sdcard()
	{
		// Returns true only when external storage reports MEDIA_MOUNTED; a read-only mount counts
		// as not mounted.
		boolean flag = false;
		String state=Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) 
		{
			flag = true;
		}else
		{
			flag =false;
		}
		return flag;
	}
	/**
	 * 用户信息
	 * @param userId
	 */
	public void getUserInfo(String userId){
		// 查詢數據庫
		SQLiteDatabase Database = open();
		// Loads the role's score, level and looks into PublicParameters and derives userskill from
		// the level. It then fills the designation and limit from User_Level and tanzou_leixing
		// from the settings. When the role has no row, the earlier PublicParameters values stay
		// and the later steps use them.
		Cursor c = Database.query(
			"User",new String[] { "User_id", "UserName", "Sex",
				"Looks","Level","Designation","Score" },"User_id=? and user_cate = ?",new String[]{userId,PublicParameters.music_cate}, null,
				null, null);
		if (c.moveToFirst()) {
			PublicParameters.user_score = c.getInt(c.getColumnIndex("Score"));
			// The library's role bar shows the role as the role card does (title from its level).
			PublicParameters.userlevel = c.getString(c.getColumnIndex("Level"));
			PublicParameters.userlooks = c.getString(c.getColumnIndex("Looks"));
			PublicParameters.userskill = Pubicfunction.getUserSkill(PublicParameters.userlevel);
		}
		c.close();
		Database.close();
		setUserLevel(PublicParameters.userlevel);
		setExercise(userId);
	}
	
	
	public ArrayList<String> organization(){
		// Returns the trimmed names of the category's organizations. Any exception, including one
		// from a NULL name, ends the loop, and the names read so far are returned.
		ArrayList<String> list = new ArrayList<String>();
		try{
			SQLiteDatabase Database = open();
			Cursor c = Database.query("organization", new String[]{"Organization_id","OrganizationName","OrganizationType"}, "OrganizationType=?",new String[]{PublicParameters.music_cate}, null, null, null, null);
			while (c.moveToNext()) {
				list.add((c.getString(c.getColumnIndex("OrganizationName"))).trim().toString());
			}
			c.close();
			Database.close();
		}catch(Exception e){
		}
		
		
		return list;
	}

	public boolean getIsColletMusicid(String user,String musicid){
		// 查詢數據庫
		boolean ret = true;
		// Returns true when the user has collected the piece in the current category.
		SQLiteDatabase Database = open();
		Cursor c = Database.query(
			"MusicCollection", new String[] { "Record_id",
			        "User_id", "Music_id", "musicType_id" }, 
			"Music_id=? and User_id=? and musicType_id=?", 
			new String[]{musicid,user,PublicParameters.music_cate}, null, null, null);
		if(c.getCount()>0){
			ret = true;
			c.close();
			Database.close();
		}else{
			ret = false;
			c.close();
			Database.close();	
		}
		return ret;
	}

}
