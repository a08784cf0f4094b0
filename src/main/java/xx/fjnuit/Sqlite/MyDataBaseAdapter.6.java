package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;

/**
 * Every method opens its own handle through open() and closes it before returning, so no
 * connection outlives a call. Most queries also filter on PublicParameters.music_cate as it stands
 * at call time, so changing the category changes which rows every method reads, writes and
 * deletes.
 */
public class MyDataBaseAdapter {	
	/*************************************************************
	 * Statis_exam
	 *************************************************************/
	/**
	 * 得到准确率最高的统计记录
	 * */
	public Float getStatis_exam_max(String music_id, String user_id) {
		SQLiteDatabase Database = open();
		// An aggregate with no GROUP BY makes SQLite return exactly one row even when nothing
		// matches, with max(Accuracy) NULL in that case; the plain columns come from the row that
		// holds the maximum.
		Cursor cursor = Database.query("Statis_exam", new String[] {
				"Accuracy", "Music_id", "User_id", "max(Accuracy)" },
				"Music_id=? and User_id=? and MusicType_id = ?", new String[] {
						music_id, user_id, PublicParameters.music_cate }, null,
				null, null);
		// Boxed so the method can hand back a Float; it is set to 0.0f when the cursor has no
		// rows.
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
	 * MusicType_id is taken from the current category so that getStatis_exam_max, which filters on
	 * it, finds this row only under the same category.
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
			// replaceAll takes a regex, but "FloorData" has no metacharacters, so it acts as a
			// literal and rewrites every occurrence: "a/FloorData/b.txt" becomes
			// "a/FloorData1/b.txt", and a path already holding "FloorData1" becomes "FloorData11".
			// FiveAddress must be non-NULL in every matching row, since the call is made on the
			// returned string.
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
	 * The name is wrapped in % on both sides, so it matches anywhere in MusicName. An empty name
	 * matches every song of the level, and % or _ typed by the user act as wildcards.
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
		SQLiteDatabase Database = open();
		// Selection arguments are always strings; SQLite applies the column's affinity when
		// comparing them with music_level.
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
			// The same FloorData to FloorData1 rewrite as in the MusicInfo queries, applied here
			// to music_path, which likewise must be non-NULL.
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
	 * Removes all of the user's records in the current category; the overload below narrows this
	 * to one name and level.
	 */
	public void deletePianoRecordt(String user_id) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord", "user_id=? and MusicType_id = ?",
				new String[] { user_id, PublicParameters.music_cate });
		Database.close();
	}
	public void deletePianoRecordt(String user_id,String music_name,String music_level) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord", "user_id=? and MusicType_id = ? and music_name=? and music_level=?",
				new String[] { user_id, PublicParameters.music_cate,music_name,music_level });
		Database.close();
	}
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
	 * "score" and "Score" name the same column, because SQLite column names are case-insensitive.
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
		// Stays "0" when the song id has no row. If several rows match, the last one read wins.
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
		// music_cate is bound twice, once as the OrganizationType and once as the MusicType_id.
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
		// cursor1 is closed only here, after the second query; both cursors are closed before the
		// database.
		cursor1.close();
		cursor.close();
		Database.close();
		return list;
	}

	// 得到乐曲的导入模式
	public static String getMusicType() {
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
		updateUserIsSelect(user_id);
		Database.close();
		return user_id;
	}

	/**
	 * 删除收藏夹
	 */
	public void deleteMusicCollection(String userid, String musicType_id) {
		SQLiteDatabase Database = open();
		Database.delete("MusicCollection", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}

	/**
	 * 删除游戏记录表
	 */
	public void deleteGamer() {
		SQLiteDatabase Database = open();
		Database.delete("gamer", "name = ? and music_cate = ?",
				new String[] { PublicParameters.username, PublicParameters.music_cate });
		Database.close();
	}

	/**
	 * 删除钢琴数字记录表
	 */
	public void deletePianoRecord(String userid, String musicType_id) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord ", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}
	/**
	 * 按等级清除钢琴曲谱记录
	 */
	public void deletePianoRecordV10(String userid, String music_level) {
		SQLiteDatabase Database = open();
		Database.delete("pianoRecord ", "User_id=? and MusicType_id=? and music_level=?",
				new String[] { userid, PublicParameters.music_cate, music_level });
		Database.close();
	}
	/**
	 * 删除任务历史纪录
	 */
	public void deleteHistoryrecord(String userid, String musicType_id) {
		SQLiteDatabase Database = open();
		Database.delete("Historyrecord  ", "User_id=? and MusicType_id=?",
				new String[] { userid, musicType_id });
		Database.close();
	}

	/**
	 * 删除笔记
	 */
	public void deleteNoteManager(String userid) {
		SQLiteDatabase Database = open();
		Database.delete("NoteManager  ", "User_id=?",
				new String[] { userid });
		Database.close();
	}

	/**
	 * 删除任务
	 */
	public void deleteTask(String userid, String musicType_id) {
		// Only non-main tasks (isMain = '0') are removed from task. All rows of the other four
		// tables are removed for the user and category.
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
		return ReadWriteFile.getstave(filePath);
	}
	
	/**
	 * A non-empty update file for the category takes precedence over the database value. Only
	 * categories "1" and "2" are checked; for any other category the stored value stays 0, so any
	 * positive number yields true. Example: the file holds "5"; number 6 gives true, and number 5
	 * gives false.
	 */
	public Boolean selectUpdatedata(int number) {
		Boolean updated = false;
		int numbervalues = 0;
		if (PublicParameters.music_cate.equals("1")) {
			// 检测数据库更新文件夹下是否存在文本文件
			if (ReadWriteFile.fileExit(PublicParameters.FileDir + PublicParameters.piano)
					&& !ReadWriteFile.getstave(PublicParameters.FileDir + PublicParameters.piano).equals("")) {
				// The file must hold only a decimal integer. Surrounding whitespace or a trailing
				// newline makes Integer.valueOf throw NumberFormatException.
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
	 * Uses the same source order as selectUpdatedata, the file first and then the database, and
	 * returns the raw number. The result is 0 for categories other than "1" and "2".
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
}
