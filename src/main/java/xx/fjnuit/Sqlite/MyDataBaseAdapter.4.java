package xx.fjnuit.Sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import xx.fjnuit.Global.PublicParameters;

/**
 * Query helpers over MusicInfo and StatisticsInfo. Every method reads all rows into a list of
 * maps, closes the cursor and then the database before returning, and limits both tables to
 * PublicParameters.music_cate.
 */
public class MyDataBaseAdapter {

	/*列出模糊对应查询*/
	public List<HashMap<String, Object>> chengjiugetMoHu(String musiclevel,String musicilevel1,String key,String userid) {
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// 参数依次绑定到连接条件和查询条件中的占位符
		Cursor cursor = Database.query("   MusicInfo  a "+" left join statisticsinfo" +"  b  on a.music_id = b.music_id and b.MusicType_id = ? and b.user_id =  ? ",new String[] { "b.statistics_id", "max(a.musicName)" ,"a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id" }, "  "+ 
				"( a.MusicLevel=?  or  a.MusicLevel=? ) and  a.musicName like ?  and a.MusicType_id = ?", new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(musiclevel), String.valueOf(musicilevel1), "%"+key+"%", PublicParameters.music_cate}, 
				"a.music_id", null, "max(b.accuracy) desc, b.statistics_id desc ");
		while (cursor.moveToNext()) {
			HashMap<String, Object> map = new HashMap();
			// A null statistics_id means the song has no statistics row for this user and type, so
			// the key is left out of the map rather than set to an empty value.
			if(cursor.getString(0)!=null)
			{
				map.put( "statistics_id", cursor.getString(0).toString());//id
			}
			map.put("musicnameid", cursor.getString(2).toString());
			// Songs with no accuracy get "" so callers can show a blank instead of handling null.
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
		SQLiteDatabase Database=open();
		 
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// The two join placeholders bind first (music_cate, userid), then the five WHERE
		// placeholders. Since max(b.accuracy) is the only aggregate, SQLite takes statistics_id
		// from the row holding that maximum. Testing b.examorpratices in WHERE drops songs with no
		// matching statistics row.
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
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Same as the passed-exam search, but keeps only attempts whose examorpratices is 'false'.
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
		SQLiteDatabase Database=open(); 
		
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Returns songs with no recorded accuracy for this user and type. "Accuracy not null" is
		// SQLite's postfix NOT NULL test, so statistics rows with a null Accuracy do not count as
		// attempts. Placeholder order: two levels, pattern, userid, type for the subquery, type
		// for the outer query.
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
			// These songs have never been scored, so accuracy is always empty.
			map.put("accuracy", "");
			list.add(map);
		}
		cursor.close();
		Database.close();
		return list;
	
	
	}
	
	
	//查询未练习
	public List<HashMap<String, Object>> gettChengjiuWeiChangShi(String level,String level1,String userid) {
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Same as the search above without the name filter. Passing the same value as level and
		// level1 selects a single level.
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

		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// An implicit join with no grouping yields one row per attempt, so a song appears once for
		// each time it was played, newest Statistics_id first.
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
			// Accuracy comes from getRumen_tongji using PublicParameters.userid, not the userid
			// argument, so the two must refer to the same user.
			map.put("accuracy",getRumen_tongji(cursor.getString(cursor.getColumnIndex("Music_id")),PublicParameters.userid));
			list.add(map);
			
		}
		cursor.close();
		Database.close();
		return list;
	}

	
	
	/*查找本地数据库平均准确率*/
	public String getChenJiuAverageAccuracy(String user_id,String music_id){
		SQLiteDatabase Database=open();
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        String average_accuracy;
        // Every Accuracy value must parse as a float; Float.valueOf throws NumberFormatException
        // otherwise.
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
        	
        	// Stored accuracy is a fraction and is scaled to a percentage. For example, 0.8 and
        	// 0.9 sum to 170.
        	sum +=Float.valueOf(list.get(i).get("getAccuracy").toString())*100;
        }
        // 170 / 2 gives "85.0". With no rows this is 0f / 0, so the method returns "NaN".
        average = sum/list.size();
        average_accuracy =  String.valueOf(average);
		return average_accuracy;
		
		
	
	}
		
	
		//查询已通过的考试
		public List<HashMap<String, Object>> gettChengjiuJinKaoShiTongGuo(String level,String level1,String userid)
		{
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// Two aggregates are used here, so statistics_id is a bare column and is not
			// guaranteed to come from the max-accuracy row. Because WHERE tests b.examorpratices,
			// only songs with at least one passed exam are returned.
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
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// Like the passed-exam list, but keeps only attempts marked 'false'.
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

		// 考试通过时间天数
		public List<HashMap<String, Object>> gettChengjiuJinKaoShiTongGuo_shijian_tianshu(String level,String level1,String userid,String yearmonth,String beforeday,String afterday) {
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			
			// YearMonth must match exactly and Day is bounded inclusively by beforeday and
			// afterday. Placeholder order: join type, userid, two levels, type, yearmonth,
			// beforeday, afterday. The trailing null is the LIMIT.
			Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
					"( a.MusicLevel = ?  or a.MusicLevel = ? ) and  a.MusicType_id = ? and b.examorpratices='true' "+" and  b.YearMonth=? and b.Day>=? and  b.Day<=? "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, String.valueOf(yearmonth), String.valueOf(beforeday), String.valueOf(afterday)}, "a.music_id",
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
			SQLiteDatabase Database=open();
			 
			
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// Same date window as the passed list, restricted to examorpratices = 'false'.
			Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
					"( a.MusicLevel = ?  or a.MusicLevel = ?) and  a.MusicType_id = ? and b.examorpratices='false' "+" and  b.YearMonth=? and b.Day>=? and  b.Day<=? "
					, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, String.valueOf(yearmonth), String.valueOf(beforeday), String.valueOf(afterday)}, "a.music_id",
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
					SQLiteDatabase Database=open();
	                 
					
					List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
					// No examorpratices filter, so exam and practice attempts in the window are
					// both included.
					Cursor cursor = Database.query("MusicInfo a  "+" left join statisticsinfo b "+" on a.music_id = b.music_id"+" and  b.MusicType_id = ?  and b.user_id = ? "+" ", new String[] { "b.statistics_id", "max(a.musicName)","a.music_id ","max(b.accuracy)","a.MusicLevel","b.user_id","b.YearMonth","b.Day","b.examorpratices"}, " "+
							"( a.MusicLevel = ?or  a.MusicLevel = ?) and  a.MusicType_id = ?  and  b.YearMonth=? and b.Day>=? and  b.Day<=? "
							, new String[]{PublicParameters.music_cate, String.valueOf(userid), String.valueOf(level), String.valueOf(level1), PublicParameters.music_cate, String.valueOf(yearmonth), String.valueOf(beforeday), String.valueOf(afterday)}, "a.music_id",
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

	public String gettongjixinxi_zongshu(String userid,String music_id){
		SQLiteDatabase Database=open();
		 // count(*) without GROUP BY always returns exactly one row, so the result is "0" when the
		 // user has no attempts and "" only if no row is read.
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
		SQLiteDatabase Database=open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		 Cursor cursor = Database.query("StatisticsInfo", new String[] { "User_id", "MusicName", "MaxCombo","ErrorCount","Accuracy","YMDTime","examorpratices","midi","Music_id","Statistics_id","YearMonth","Day","score"} , "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,music_id, PublicParameters.music_cate}, null, null, "Statistics_id desc");
		 while (cursor.moveToNext()){
			  HashMap<String, Object> map = new HashMap<String, Object>();
			  // The date is shown as the YearMonth value, a hyphen, then Day, with both taken from
			  // the row as stored.
			  String yearmonthday=cursor.getString(cursor.getColumnIndex("YearMonth"))+"-"+cursor.getString(cursor.getColumnIndex("Day"));
             
			  map.put("midi", cursor.getString(cursor.getColumnIndex("midi")));
			  map.put("chengjiu_shijian",yearmonthday);
			  map.put("Statistics_id",cursor.getString(cursor.getColumnIndex("Statistics_id")));
			  map.put("MusicName",cursor.getString(cursor.getColumnIndex("MusicName")));
			  map.put("Music_id", cursor.getString(cursor.getColumnIndex("Music_id")));
			  map.put("score",cursor.getString(cursor.getColumnIndex("score")));
			  // Both display fields hold the same percentage. For example, an Accuracy of 0.875
			  // becomes "87.5".
			  map.put("chengjiu_fenshu", String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("Accuracy")))*100));
			  map.put("chengjiu_zhunquelv", String.valueOf(Float.valueOf(cursor.getString(cursor.getColumnIndex("Accuracy")))*100));
			  
			  // Only the exact string "true" counts as exam mode; every other value is shown as
			  // practice mode.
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
		
	
}
