package xx.fjnuit.Sqlite;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import xx.fjnuit.Global.PublicParameters;

/**
 * Each method that calls open() closes its cursor and that database before returning. Methods that
 * take a SQLiteDatabase close only their cursor and leave the database to the caller. Most queries
 * keep only rows of the current PublicParameters.music_cate category.
 */
public class MyDataBaseAdapter {

	// 查询到详细记录
	public List<HashMap<String, Object>> lianxijiluFuntion(String yearmoth,
			String day, String music_id, String userid, String musicName) {
		// Returns one map per record of this user, piece, name, month and day, newest
		// Statistics_id first. The record-list methods below build the same keys, with the
		// differences noted at each.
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
			// The length is 16 or more here, so substring(0, 16) stays in range. A "yyyy-MM-dd
			// HH:mm:ss" value is cut to "yyyy-MM-dd HH:mm". Shorter values are kept whole, and a
			// null YMDTime throws.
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
			// Both keys get the same text, Accuracy times 100; for example "0.5" becomes "50.0". A
			// null or non-numeric Accuracy throws.
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor
					.getString(cursor.getColumnIndex("Accuracy"))) * 100));
			// Only the exact text "true" means exam mode. Any other value, "false" included, is
			// shown as practice mode.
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
		SQLiteDatabase Database = open();
		ArrayList<String> list = new ArrayList<String>();
		// Distinct plus grouping gives one entry per month under the alias YM. Without an ORDER
		// BY, the list order is left to SQLite.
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
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Both time bounds are inclusive. If YMDTime is stored as text, it is compared character
		// by character, so the bounds need the same layout as YMDTime for the range to follow time
		// order.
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
			// Unlike the other list methods, a short YMDTime leaves chengjiu_shijian unset instead
			// of copying the whole value.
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
		// Filters by YearMonth only, so every day and every piece name of that month is returned.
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
	 * Overload without date filters: returns all of the user's records for this piece and name,
	 * newest first.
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
			// Here chengjiu_shijian keeps the full YMDTime, and no "YMDTime" key is added.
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
	 * Uses the same filter as the overload above, but only reports whether at least one record
	 * exists.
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
		SQLiteDatabase Database = open();
		String musicname = "";
		Cursor cursor = Database.query("MusicInfo", new String[] { "Music_id",
				"FiveAddress" }, "Music_id=? and MusicType_id = ?",
				new String[] { music_id, PublicParameters.music_cate }, null,
				null, null);
		// If several rows match, the last one wins. If none match, the empty string is returned.
		// replaceAll changes every occurrence of "FloorData".
		while (cursor.moveToNext()) {
			musicname = cursor.getString(cursor.getColumnIndex("FiveAddress"))
					.replaceAll("FloorData", "FloorData1");
		}
		cursor.close();
		Database.close();
		return musicname;
	}

	// 获取Statistics_id对应的midi和param
	public String[] getStatistics_id(String statistics_id) {
		SQLiteDatabase Database = open();
		// Index 0 holds midi and index 1 holds param. Both stay null when no record has this id.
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
		SQLiteDatabase Database = open();
		boolean result = false;
		// This check does not filter by music category.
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
		SQLiteDatabase Database = open();
		System.out.println("  user_ id:" + userid + "yearmonth:" + yearmonth);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Grouping by Day gives one map per day that has records in that month.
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
		SQLiteDatabase Database = open();
		String count = "";
		// count(*) without grouping always yields one row, so an empty match gives "0" rather than
		// "". The category is not filtered here, so records of all categories are counted.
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
		SQLiteDatabase Database = open();
		String count = "";
		// examorpratices is matched as text, so pass the form it is stored in, such as "true".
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
	 * Counts pieces at either of two levels. String.valueOf sends a null level1 as the text
	 * "null".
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
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Arguments bind in SQL order: the two ? in the join condition come first, then the WHERE
		// ones. The WHERE test on b.examorpratices drops pieces with no exam record. So each entry
		// is one piece with at least one exam record, and stati_count is that piece's number of
		// exam records.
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
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Same query for two levels. The argument order is category, user, level, level1,
		// category.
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
		Float countString = null;
		// Counts pieces at this level that have no record with a non-null Accuracy for this user
		// and category. Arguments follow placeholder order: level, user, the category for the
		// subquery, then the category for the outer query.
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
		Float countString = null;
		// Same count over two levels. Both levels come before the user and the two category
		// arguments.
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
		// Removes every Statis_exam row of this user, but only in the current category.
		SQLiteDatabase Database = open();
		Database.delete("Statis_exam", "User_id=? and MusicType_id = ?",
				new String[] { userid, PublicParameters.music_cate });
		Database.close();
	}

}
