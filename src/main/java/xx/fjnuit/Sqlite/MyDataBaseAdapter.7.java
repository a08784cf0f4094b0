package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Adapter.CryptoTools;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;

/*
 * Reads and updates the local SQLite tables (music info, update records, statistics,
 * alarm clock, authors, exams) and offers a few helpers that write text files or check
 * table and column existence.
 */
public class MyDataBaseAdapter {

	public static final String DATABASE_PATH1 = Environment
			.getExternalStorageDirectory().getPath() + "/FloorData/teachmaterial";

	/**
	 * Creates the directory first so the write has a place to go. A music_cate other than "1" or
	 * "2" writes nothing.
	 */
	public void updateTXT(String music_Id) {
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

	public String getYuepuPath(String musicid) {
		String musicfilepath = "";
		SQLiteDatabase sqLiteDatabase = open();
		Cursor cursor = sqLiteDatabase.query("MusicInfo", new String[] {
				"Music_id", "FiveAddress" }, "Music_id=?", new String[] { musicid },
				null, null, null, null);
		// If several rows match, the last one wins, and an empty string is returned when none
		// match. replaceAll rewrites every occurrence of FloorData in the path.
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
	 * cate must be "1" or "2" to select a table. The last row read gives the result, and 0 is
	 * returned when the table is empty.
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
	 * Same lookup as selectSqlUpdatedata.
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
		// With no where clause, every row of the table is set to date_int.
		db.update(tablename, cValues, null, null);
		db.close();
	}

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
			// Accuracy is stored as a fraction string and scaled to a percentage, for example
			// "0.5" becomes "50.0". Both keys receive the same value. A non-numeric Accuracy makes
			// Float.valueOf throw.
			map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(c
					.getString(c.getColumnIndex("Accuracy")))
					* 100));
			map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(c
					.getString(c.getColumnIndex("Accuracy")))
					* 100));
			// The label is chosen by an exact match on the text "true". Any other value selects
			// the second label.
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

	public boolean dataBaseIsExit() {
		SQLiteDatabase db = open();
		Cursor c = db.query("StatisticsInfo",
				new String[] { "MusicType_id" },
				"MusicType_id = ?",
				new String[] { PublicParameters.music_cate }, null, null, null);
		boolean dataExit = false;
		if (c.requery()) {
			dataExit = true;
		} else {
			dataExit = false;
		}
		c.close();
		db.close();
		return dataExit;
	}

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
	public int getUpdateAPK_OR_UpdateBook(String tableName, String updateFiles){
		int apk_update=0;
		String selectString="0";
		SQLiteDatabase db=open();
		// tableName and updateFiles go straight into SQL as identifiers. The table needs id and
		// music_type columns.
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
		
		
		// Reads back after the possible insert, so a category seen for the first time returns 0.
		// When several rows match, the last one read wins.
		Cursor c=db.query(tableName, new String[]{"id","music_type",updateFiles}, "music_type =?", new String[]{PublicParameters.music_cate},null, null, null);
		while(c.moveToNext()){
			apk_update=c.getInt(c.getColumnIndex(updateFiles));
		}
		c1.close();
		c.close();
		db.close();
		return apk_update;
	}
	
	public void updateAPK_or_Book_Update(String tablename, String updatefiles,int update_nu){
		SQLiteDatabase db=open();
		ContentValues cContentValues=new ContentValues();
		cContentValues.put(updatefiles, update_nu);
		// Only the row for the current category is changed.
		db.update(tablename, cContentValues, "music_type=?", new String[]{PublicParameters.music_cate});
		db.close();
	}
	public void addTableColumn(){
		SQLiteDatabase db=open();
		db.execSQL(" alter table [User] add WSL int defalut 1");
		db.close();
	}
	 public   boolean checkColumnExist(String tableName,String columnName ) { 
		 SQLiteDatabase db=open();
		 boolean result = false ; 
		 Cursor cursor = null ; 
		 try { 
		     // LIMIT 0 returns no rows but still exposes the column names, which is all
		     // getColumnIndex needs.
		     String sql = "SELECT * FROM " + tableName + " LIMIT 0" ; 
		     cursor = db.rawQuery(sql, null); 
		     if ( cursor != null && cursor.getColumnIndex(columnName) != - 1 ) { 
		        result = true ; 
		     } else{ 
		        result = false ; 
		     } 
		    // A missing column is added with default 0, yet the method still returns false. Only a
		    // column that existed before the call gives true.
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
					// dataType and defatulValues are appended verbatim, so defatulValues must hold
					// the whole clause, such as "default 0".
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
	
	
	
	 public boolean tabbleIsExist(String tableName){ 
		 boolean result = false ; 
		 if (tableName == null ) { 
		     return false ; 
		 } 
		 SQLiteDatabase db = null ; 
		 Cursor cursor = null ; 
		 try { 
		     db = open(); 
		     // The name is trimmed and compared with =, which matches case-sensitively. A null
		     // name, or any exception, gives false.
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
        	// Both type and default are quoted as string literals. ("User","WSL","int","1") gives:
        	// alter table User add WSL 'int' default '1'.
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
	public void crateTable(String tableName,String colNames,Boolean doSome,String doValues){
		boolean istableExit=tabbleIsExist(tableName);
		if(!istableExit){
			SQLiteDatabase db=open();
			// colNames is appended after the id column and must be a complete column-definition
			// list.
			db.execSQL("CREATE TABLE IF NOT EXISTS "+"'"+tableName+"'"+" (id integer primary key autoincrement,"+colNames+")");
			if (doSome) {
				// Only ") " is added after doValues, so doValues must carry the column list and an
				// unclosed values part. For example, "music_type) values ('1'" gives "insert into
				// T(music_type) values ('1') ".
				db.execSQL("insert into "+tableName+"(" +
						doValues+") ");
							
						
			}
			db.close();
		}
	}
	
	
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

	public void updateAlarmClock(String switch_c, String loop_c, int time_c) {
		SQLiteDatabase db = open();

		ContentValues contentValues = new ContentValues();
		contentValues.put("switch", switch_c);
		contentValues.put("loop", loop_c);
		contentValues.put("time", time_c);

		// With no where clause, every row of AlarmClock is overwritten.
		db.update("AlarmClock", contentValues, null, null);
		db.close();
	}

	public ArrayList<String> getAuthorLatter(String cate) {
		SQLiteDatabase sqLiteDatabase = open();
		ArrayList<String> array = new ArrayList<String>();
		Cursor cursor = sqLiteDatabase.query("musicinfo",
				new String[] { "Authorlatter",
						"MusicType_id" }, "MusicType_id=? and Authorlatter!=''",
				new String[] { cate },
				"Authorlatter", null, null);
		// "#" is always the first entry, even when no author letter is found.
		array.add("#");
		while (cursor.moveToNext()) {
			array.add(cursor.getString(0).toString());
		}
		cursor.close();
		sqLiteDatabase.close();
		return array;
	}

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
			// Indices follow the projection order above: 4 is m.MusicName and 5 is m.FiveAddress.
			// For example, FiveAddress "/FloorData/a" and MusicName "b" give
			// "sdcard/FloorData1/a/b/qupu.en".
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
			// Indices follow the projection order above: 5 is m.MusicName and 6 is m.FiveAddress.
			// The path is built the same way as in setAuthorgetOrganId.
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
			// Rows whose Type equals this fixed value are left out of the list.
			if (!(cursor.getString(1).toString()).equals("\u57f9\u8bad\u6559\u6750")) {
				array.add(cursor.getString(1));
			}

		}
		// DATABASE_PATH1 already ends in teachmaterial, so this file is
		// .../FloorData/teachmaterial/teachmaterial.
		File file=new File(DATABASE_PATH1
               + "/" + "teachmaterial");
		String codeString="";
		if (file.exists()) {
			try {
				CryptoTools cy = new CryptoTools();
				// If decoding throws, the file is deleted, so the extra entry below is not offered
				// on later calls either.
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
		// The extra entry is appended only when the file exists and decodes to more than one
		// character.
		if (file.exists()	&& codeString.length() > 1
				&& !codeString.equals("")) {
			array.add("\u57f9\u8bad\u673a\u6784\u6559\u6750");
		}
		cursor.close();
		return array;
	}

}
