package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/*
 * Methods that read, insert, update and delete rows in the music, books,
 * statistics and system settings tables.
 */
public class MyDataBaseAdapter {
	
	//初级曲目
	public List<HashMap<String, Object>> getFalseMusicCount(){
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
		SQLiteDatabase Database = open();
		Cursor cursor = Database.query("MusicInfo",
				new String[] { "Music_id",	"IsView" },
				"Music_id=? and MusicType_id = ?", new String[]{musicid,PublicParameters.music_cate}, null, null, null);
		String booleanisfalse = "";
		// The last matching row wins. The result is empty when no row matches in the current
		// category.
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
			
			// Every "FloorData" in the path becomes "FloorData1". A path that already holds
			// "FloorData1" becomes "FloorData11".
			map.put("FiveAddress", cursor.getString(cursor.getColumnIndex("FiveAddress")).replaceAll("FloorData", "FloorData1"));
			mData.add(map);
		}
		cursor.close();
		Database.close();
		return mData;
	}
	
	//中级曲目
		public List<HashMap<String, Object>> getMiddleFlseMusicName(){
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
			SQLiteDatabase Database = open();
			Cursor cursor = Database.query("MusicInfo",
					new String[] {"Music_id"},
					"Music_id=?", new String[]{musicid}, null, null, null);
			// The existence check ignores MusicType_id, but the update also matches on it. A
			// Music_id that exists only in another category passes the check and updates no rows.
			// When no row has the id, nothing is written.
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
		public void updateMusicFalseToTrueMusicName_isPeiXun(String musicid,String isckeck){
			SQLiteDatabase Database = open();
			Cursor cursor = Database.query("MusicInfo",
					new String[] {"Music_id"},
					"Music_id=?", new String[]{musicid}, null, null, null);
			// Same rule as above: the existence check ignores the category, while the update also
			// matches MusicType_id.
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
			// An empty cover is reported as "@@", the same marker Add_PDFtoData stores for a
			// missing cover. The book name and file path are returned under the Organization keys.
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
			// The result reflects the last matching row. It is false when no row matches or when
			// the stored address is empty.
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

		SQLiteDatabase Database = open();

		ContentValues cv = new ContentValues();
		// An empty cover is saved as "@@", which getMusicKnowedList passes through unchanged.
		if(booksFace.equals(""))
		{
			cv.put("BooksFace", "@@");
		}
		else{
			cv.put("BooksFace", booksFace);
		}
		cv.put("Type", PublicParameters.music_cate);
		// The name must contain ".pdf" in any case, or lastIndexOf gives -1 and substring throws.
		// "Scales.PDF" is stored as "scales".
		cv.put("BooksName", booksName.toLowerCase().substring(0,booksName.toLowerCase().lastIndexOf(".pdf")));
		cv.put("BooksAddress",booksPath);

		Database.insert("BooksLibrary",null,cv);
		Database.close();



	}

	/*
	 * 本地删除书籍
	 * */
	public void delete_pdf(String bookspath) {
		SQLiteDatabase Database = open();
		// Only the copy in the current category is removed. The same path stored under another
		// Type stays.
		Database.delete("BooksLibrary", "BooksAddress=? and Type = ?", new String[] {bookspath,PublicParameters.music_cate});
		Database.close();
	}
	/*
	 * 统计表中查曲名
	 * */
	public List<HashMap<String, Object>> getStatisticsInfoName(String userid,String  smallyear,String bigyear)
	{

		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		// Grouping by MusicName gives one row per distinct piece. The YMDTime bounds are inclusive
		// on both ends.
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
		// Music_id and Task_id are read from global, not from the arguments.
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
	public void updateStatisticsInfo(String userid,String Stuid,String Statistics_id){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		// The row is marked as uploaded only when all four values match.
		cv.put("upload",1);
		String[] args = {Statistics_id, Stuid, PublicParameters.music_cate,userid};
		Database.update("StatisticsInfo", cv, "Statistics_id=? and stuId=? and MusicType_id=? and User_id=?", args);
		Database.close();		
	}
	
	public void updateStatisticsInfo_Time(String userid,String Stuid,String YMDTime){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		// Every row with this exact YMDTime for the student, category and user is marked as
		// uploaded.
		cv.put("upload",1);
		String[] args = {YMDTime, Stuid, PublicParameters.music_cate,userid};
		Database.update("StatisticsInfo", cv, "YMDTime=? and stuId=? and MusicType_id=? and User_id=?", args);
		Database.close();		
	}
	
	/*
	 * 统计表中知道name查月份
	 * */
	public List<HashMap<String, Object>> getStatisticsPlayTime(String userid,String musicname,String  smallyear,String bigyear){

		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		// Grouping by YearMonth gives one row per month in which the piece was played.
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
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		Cursor cursor = Database.query("StatisticsInfo",
				new String[]{"Accuracy","MusicName","User_id","YMDTime","YearMonth","Day"},
				"MusicName=? and User_id=? and YMDTime>=? and YMDTime<=? and MusicType_id = ?",
				new String[]{musicname,userid,smallyear,bigyear, PublicParameters.music_cate}, null,null,null);
		while(cursor.moveToNext())
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Each statistics row triggers its own average query, so a day with several plays
			// appears once per play. smallyear is passed as the YearMonth filter, so only rows
			// whose YearMonth equals smallyear are averaged.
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
			// Accuracy is stored as a fraction and scaled to a percentage. For example, 0.8 and
			// 0.9 give (80 + 90) / 2 = 85.0. With no matching rows the float division 0/0 returns
			// "NaN".
			count+=(Float.valueOf(mData.get(i).get("getAccuracy").toString()))*100;
		}
		return String.valueOf((count)/(float)(mData.size()));
		
	}
	/*
	 * 判断是否有设置数据
	 * */
	public String getUserSet(String userid,String getuser)
	{
		SQLiteDatabase Database = open();
		String valuesString = "";
		Cursor cursor = Database.query("SystemSet",
				new String[]{"User_id",getuser},
				" User_id=? ", new String[]{userid}, null,null,null);
		// Only the first row for the user is read. The result is empty when the user has no
		// settings row. getuser is used as a column name.
		if(cursor.moveToFirst())
		{
			valuesString = cursor.getString(cursor.getColumnIndex(getuser));
		}
		cursor.close();
		Database.close();
		return valuesString;
	}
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
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		// getuser names the column to change, and every settings row of the user is updated.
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
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		cv.put(getuser, getuservalues);
		String[] args = {userid};
		Database.update("SystemSet", cv, "User_id=?", args);
		Database.close();
	}
	public void getUserID_addUserSet(String userid){
		SQLiteDatabase Database = open();
		ContentValues cv = new ContentValues();
		// These are the initial settings for a new user. The insert does not check whether the
		// user already has a row.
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
	
	public String getRumen_tongji(String music_id,String userid){
		String valueString = "";
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
		// An aggregate without GROUP BY always returns exactly one row, so when nothing matches
		// the result is null rather than the empty string it starts as.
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
			// The columns are read by position, so 0 to 3 must follow the projection order above.
			// statistics_id is null for a piece the user never played, and then the key is left
			// out of the map.
			if(cursor.getString(0) != null)
			{
				map.put("statistics_id",cursor.getString(0).toString()); //ID
			}
			map.put("musicnameid",cursor.getString(2).toString()); //ID
			
			// A null best accuracy means no statistics rows were joined, and it is stored as an
			// empty string.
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
}
