/*
 * Refreshes a user's daily practice tasks for the current music category, using the user id, level
 * and category held in PublicParameters. updataTempTask first asks checkingTime whether
 * updataRecord already marks today and the current level. If not, it picks pieces from MusicInfo
 * or from past task records. It writes one TempTask row per task type, choosing update or insert
 * through checking, and then stamps updataRecord with today's date and level. The caller supplies
 * the database handle to every method.
 */
package xx.fjnuit.Core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import xx.fjnuit.Global.PublicParameters;

public class updateTaskDay {
	/**
	 * These values go into TempTask's Type column to tell the three daily task kinds apart;
	 * checking and the update filters compare them as strings.
	 */
	private static final int New = 0;
	private static final int HISTORY = 1;
	private static final int PRACTICE = 2; 
	SQLiteDatabase db;
	public updateTaskDay(){
	}
	/**
	 * Returns false only when the stored row for this user and category holds today's year, month
	 * and day and the same level. A missing row, another day or a changed level returns true, so a
	 * level change refreshes tasks again the same day; a stored day of 5 when today is 6 gives
	 * true. Only the first matching row is read.
	 */
	private boolean checkingTime(SQLiteDatabase db) {
		SimpleDateFormat syear = new SimpleDateFormat("yyyy");
		SimpleDateFormat smonth = new SimpleDateFormat("MM");
		SimpleDateFormat sday = new SimpleDateFormat("dd");
		Date date  = new Date();//获取当前时间
		int year = Integer.parseInt(syear.format(date));
		int month = Integer.parseInt(smonth.format(date));
		int day = Integer.parseInt(sday.format(date));
		String leve = PublicParameters.userlevel;
		Cursor cursor = db.query("updataRecord", new String[]{"user_id","year","month","day","leve"}, "user_id=? and MusicType_id = ?",new String[] {PublicParameters.userid,PublicParameters.music_cate}, null, null, null);
		if(cursor.getCount()>0){//数据库中有记录
			cursor.moveToNext();
			int dyear = cursor.getInt(cursor.getColumnIndex("year"));
			int dmonth = cursor.getInt(cursor.getColumnIndex("month"));
			int dday = cursor.getInt(cursor.getColumnIndex("day"));
			String dleve = cursor.getString(cursor.getColumnIndex("leve"));
			if((dyear == year&&dmonth == month&&dday == day) && leve.equals(dleve)){
				cursor.close();
				return false;
			}
		}

		cursor.close();
		return true;
	}
	/**
	 * Practice pieces are refreshed only for category "1". The record is written last, so the day
	 * is marked done only after the task rows have been rewritten.
	 */
	public void updataTempTask(SQLiteDatabase db){
		if(checkingTime(db)){
			if(PublicParameters.music_cate.equals("1")){
				updatePractice(db);
			}
			updatehistory(db);
			updateNew(db);
			UpdataRecord(db);
		}
	}
	/**
	 * Parsing "MM" and "dd" as ints drops leading zeros, so 07 is stored as 7, which matches the
	 * ints checkingTime compares.
	 */
	private void UpdataRecord(SQLiteDatabase db) {
		SimpleDateFormat syear = new SimpleDateFormat("yyyy");
		SimpleDateFormat smonth = new SimpleDateFormat("MM");
		SimpleDateFormat sday = new SimpleDateFormat("dd");
		Date date  = new Date();//获取当前时间
		int year = Integer.parseInt(syear.format(date));
		int month = Integer.parseInt(smonth.format(date));
		int day = Integer.parseInt(sday.format(date));
		ContentValues contentValues = new ContentValues();
		contentValues.put("year", year);
		contentValues.put("month",month);
		contentValues.put("day", day);
		contentValues.put("leve", PublicParameters.userlevel);
		Cursor cursor = db.query("updataRecord", new String[]{"user_id","year","month","day","leve"}, "user_id=? and MusicType_id = ?",new String[] {PublicParameters.userid,PublicParameters.music_cate}, null, null, null);
		// An existing row for this user and category is overwritten with today's date and level; a
		// row is inserted only when none exists, so repeated calls add no further rows for the
		// pair.
		if(cursor.getCount()>0){
			db.update("UpdataRecord", contentValues, "User_id = ? and musicType_id = ? ", new String[]{PublicParameters.userid,PublicParameters.music_cate});
		}
		else{
			ContentValues value = new ContentValues();
			value.put("User_id", PublicParameters.userid);
			value.put("year", year);
			value.put("month", month);
			value.put("day", day);
			value.put("leve",PublicParameters.userlevel);
			value.put("musicType_id", PublicParameters.music_cate);
			db.insert("UpdataRecord", null, value);
		}
		cursor.close();
	}
	private void updateNew( SQLiteDatabase db) {
		String userLeve = PublicParameters.userlevel;
		// Maps the user's school-year level to the MusicLevel text used in MusicInfo;
		// updatehistory builds the same table again.
		HashMap<String, String> leve = new HashMap<String,String>();
		leve.put("幼儿园", "入门前");
		leve.put("小学一年", "入门");
		leve.put("小学二年", "初级1");
		leve.put("小学三年", "初级2");
		leve.put("中学一年", "初级3");
		leve.put("中学二年", "中级1");
		leve.put("中学三年", "中级2");
		leve.put("大学一年", "中级3");
		leve.put("大学二年", "高级1");
		leve.put("大学三年", "高级2");
		leve.put("毕业生", "高级3");
		// Candidates are non-required pieces of this category at the mapped level, excluding the
		// practice level and any piece already in primarytaskrecord with comefromday '1' for this
		// user. The level is pasted into the SQL text rather than bound, so an unmapped level
		// becomes the text null.
		Cursor cursor = db.query("MusicInfo", new String[]{"Music_id","MusicName","MusicLevel",
			    "IsPrimaryNecessary"}, "isprimarynecessary = '0' and musiclevel != '练习曲' and MusicType_id = ? and  musiclevel = '"+leve.get(userLeve)+"' "
					+" and music_id not in  (select  music_id from primarytaskrecord where comefromday = '1' and  MusicType_id = ? and User_id=?)", new String[]{PublicParameters.music_cate,PublicParameters.music_cate,PublicParameters.userid}, null, null, null);
		if(cursor.getCount()>0){
			   // Takes the first row returned, where the other two methods pick at random.
			   cursor.moveToNext();
			   int music_id = cursor.getInt(cursor.getColumnIndex("Music_id"));
			   String musicName = cursor.getString(cursor.getColumnIndex("MusicName"));
			   // checking decides between overwriting the existing New row and inserting one;
			   // IsComplete is reset to 0 so the chosen piece starts out undone.
			   if(checking(New, db)){//有曲目
				   ContentValues contentValues = new ContentValues();
				   contentValues.put("Music_id", music_id);
				   contentValues.put("IsComplete", 0);
				   db.update("TempTask", contentValues, "User_id = ? and type = ? and musicType_id = ?", new String[]{PublicParameters.userid,String.valueOf(New),PublicParameters.music_cate});
			   }
			   else{
				   ContentValues value = new ContentValues();
				   value.put("User_id", PublicParameters.userid);
				   value.put("Music_id",music_id);
				   value.put("Type",New);
				   value.put("IsComplete", 0);
				   value.put("musicType_id", PublicParameters.music_cate);
				   db.insert("TempTask", null, value);
			   }
		   }
		cursor.close();
	}
	private void updatehistory( SQLiteDatabase db) {
		String userLeve = PublicParameters.userlevel;
		HashMap<String, String> leve = new HashMap<String,String>();
		leve.put("幼儿园", "入门前");
		leve.put("小学一年", "入门");
		leve.put("小学二年", "初级1");
		leve.put("小学三年", "初级2");
		leve.put("中学一年", "初级3");
		leve.put("中学二年", "中级1");
		leve.put("中学三年", "中级2");
		leve.put("大学一年", "中级3");
		leve.put("大学二年", "高级1");
		leve.put("大学三年", "高级2");
		leve.put("毕业生", "高级3");
		// Bind arguments follow the order of ? in the final SQL: the join condition's category
		// comes first, then user, comeFromDay "1", the mapped level and the category again.
		Cursor cursor = db.query("primarytaskrecord" +" a inner join musicinfo b on a.Music_id = b.Music_id and b.MusicType_id = ?", 
				new String[]{"a.User_id","a.Music_id","b.MusicName","IsComplete"}, "a.User_id=? and a.comeFromDay = ? and b.MusicLevel = ? and  a.MusicType_id = ?", new String[]{PublicParameters.music_cate,PublicParameters.userid, "1",leve.get(userLeve),PublicParameters.music_cate}, null , null, null);
		if(cursor.getCount()>0){
			// Math.random() is below 1, so the index stays within 0..count-1; with 3 rows, 0.9
			// gives 2.7, which truncates to 2.
			int random = (int)(Math.random()* cursor.getCount());
			cursor.moveToPosition(random);
			int music_id = cursor.getInt(cursor.getColumnIndex("Music_id"));
			String musicName = cursor.getString(cursor.getColumnIndex("MusicName"));
			if(checking(HISTORY, db)){//有曲目
				ContentValues contentValues = new ContentValues();
				contentValues.put("Music_id", music_id);
				contentValues.put("IsComplete", 0);
				db.update("TempTask", contentValues, "User_id = ? and type = ? and MusicType_id = ?", new String[]{PublicParameters.userid,String.valueOf(HISTORY),PublicParameters.music_cate});
			}
			else{
				ContentValues value = new ContentValues();
				value.put("User_id", PublicParameters.userid);
				value.put("Music_id",music_id);
				value.put("Type",HISTORY);
				value.put("IsComplete", 0);
				value.put("MusicType_id", PublicParameters.music_cate);
				db.insert("TempTask", null, value);
			}
		}
		cursor.close();
	}
	private void updatePractice(SQLiteDatabase db) {
		Cursor cursor = db.query("MusicInfo", new String[]{"Music_id","MusicName","MusicLevel","IsPrimaryNecessary"},"IsPrimaryNecessary = '0' and MusicLevel = '练习曲' and MusicType_id = ?", new String[]{PublicParameters.music_cate}, null, null, null);
		// With no practice candidates the method returns early and leaves any existing PRACTICE
		// row unchanged.
		if(cursor.getCount()==0){
			cursor.close();
			return;
		}
		int random = (int)(Math.random()* cursor.getCount());
		cursor.moveToPosition(random);
		int music_id = cursor.getInt(cursor.getColumnIndex("Music_id"));
		String musicName = cursor.getString(cursor.getColumnIndex("MusicName"));	
		if(checking(PRACTICE, db)){//有曲目
			ContentValues contentValues = new ContentValues();
			contentValues.put("Music_id", music_id);
			contentValues.put("IsComplete", 0);
			db.update("TempTask", contentValues, "User_id = ? and type = ?  and MusicType_id = ? ", new String[]{PublicParameters.userid,String.valueOf(PRACTICE),PublicParameters.music_cate});
		}
		else{
			ContentValues value = new ContentValues();
			value.put("User_id", PublicParameters.userid);
			value.put("Music_id", music_id);
			value.put("Type", PRACTICE);
			value.put("IsComplete", 0);
			value.put("MusicType_id", PublicParameters.music_cate);
			db.insert("TempTask", null, value);
		}
		cursor.close();
	}
	/**
	 * Reports whether a TempTask row of the given type exists for this user and category. An
	 * unknown flag matches no case, so cursor stays null and the result is false.
	 */
	private boolean checking(int flag, SQLiteDatabase db) {
		Cursor cursor = null;
		boolean b = false;
		switch(flag){
			case New:
				cursor = db.query("temptask", new String[]{"Temp_id","user_id","type"}, "user_id = ? and type = ? and MusicType_id = ? ", new String[]{PublicParameters.userid,String.valueOf(New),PublicParameters.music_cate}, null, null, null);
				 if(cursor.getCount()>0){
					 b = true;
				 }
				 else{
					 b = false;
				 }
				break;
			case HISTORY:
				 cursor = db.query("temptask", new String[]{"Temp_id","user_id","type"}, "user_id = ? and type = ? and MusicType_id = ? ", new String[]{PublicParameters.userid,String.valueOf(HISTORY),PublicParameters.music_cate}, null, null, null);
				 if(cursor.getCount()>0){
					 b = true;
				 }
				 else{
					 b = false;
				 }
				break;
			case PRACTICE:
				cursor = db.query("temptask", new String[]{"Temp_id","user_id","type"}, "user_id = ? and type = ? and MusicType_id = ?", new String[]{PublicParameters.userid,String.valueOf(PRACTICE),PublicParameters.music_cate}, null, null, null);
				if(cursor.getCount()>0){
					 b = true;
				 }
				 else{
					 b = false;
				 }
				 break;
		}
		if(cursor!= null){
			cursor.close();
		}
		return b;
	}
}
