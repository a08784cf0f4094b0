package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pingjia.fjfxyy.wjg.client.Controller.config;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;

/**
 * Most methods open their own connection through open() and close it before returning. The methods
 * that take an SQLiteDatabase leave closing to the caller. PublicParameters.music_cate is read at
 * each call and scopes most queries and writes to the current category.
 */
public class MyDataBaseAdapter {
	
	
	  //为每个歌曲类别添加一条用户记录到User里面，User_id后附加Pubicfunction.getData()，用于区分是哪个设备的数据
		public  void addUserInfo(String username, String sex, String level, String designation, String primaryid,String data ,String stuid){
			SQLiteDatabase Database = open();
			// Inserts one User row per MusicType except id 0. If MusicType holds no other ids,
			// nothing is inserted.
			Cursor cursor = Database.query("MusicType", new String[] {"MusicType_id"}, "MusicType_id != 0", null, null,null, null);
			int user_cate;
			while (cursor.moveToNext()) {
				user_cate = cursor.getInt(cursor.getColumnIndex("MusicType_id"));
				ContentValues contentValues = new ContentValues();
				// The stored id is username@suffix, with the suffix from Pubicfunction.getData().
				// For example, "amy" with suffix s becomes "amy@s".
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
	  * Stores userid exactly as given and inserts a single row for the current music_cate.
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
				SQLiteDatabase Database = open();
				ContentValues contentValues = new ContentValues();
				contentValues.put("stuid",stuid);
				String data = Pubicfunction.getData();
				// The match uses the bare User_id, and the row is then renamed to User_id@data. A
				// second call with the same bare id no longer finds that row.
				contentValues.put("User_id", User_id+"@"+data);
				contentValues.put("logindata", data);
				// Only rows of the current music_cate are rebound. The same User_id in other
				// categories keeps its old id and logindata.
				Database.update("User", contentValues, "User_id=? and user_cate = ?", new String[]{ User_id ,PublicParameters.music_cate });
				Database.close();
		}
		
		/**
		 * Only IsDeleted changes. Rows must match User_id, the current music_cate and stuid
		 * together.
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
			// User_id is written back with the value it was matched on, so the id itself does not
			// change. Other rows' isSelect is not touched here.
			contentValues.put("User_id", userid);
			contentValues.put("isSelect", "true");
			Database.update("User", contentValues, "User_id=? and user_cate = ?", new String[]{ userid ,PublicParameters.music_cate });
			Database.close();
		}
		
		public   void updateUserIsSelect(String userid, String data){
			SQLiteDatabase Database =  open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("User_id", userid);
			contentValues.put("isSelect", "true");
			contentValues.put("logindata", data);
			// With no config.user_id, only rows whose stuid is '0' are updated. Otherwise stuid
			// must equal String.valueOf(config.user_id).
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
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			// The userid test sits in the join's ON clause, so songs the user never collected
			// still come back with b.Music_id null. The first selection argument fills that join
			// placeholder, because the table clause comes before WHERE in the built SQL. Keep
			// userid first in the argument array.
			Cursor cursor = Database.query(" MusicInfo a left join MusicCollection b  on a.Music_id = b.Music_id and b.user_id = ? ",
					new String[] {"a.MusicName", "a.Music_id","a.FiveAddress","a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"},
					"a.Organization_id in ( select Organization_id  from Organization where Organization_id=? ) and a.MusicType_id = '" + PublicParameters.music_cate + "' ",
					new String[]{ String.valueOf(userid), String.valueOf(Organization_ID) }, null, null, "b.Music_id asc");
			while (cursor.moveToNext()) {
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname", cursor.getString(0).toString());
				map.put("musicnameid", cursor.getString(1).toString());
				// Index 4 is b.Music_id in the projection order. It is non-null only when this
				// user has a MusicCollection row for the song, which is what marks it as
				// collected.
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
		
		public String getOrganization_(String OrganizationName) {
			SQLiteDatabase Database =  open() ; 
			Cursor cursor = Database.query("MusicInfo ",
					new String[] {"MusicName", "Music_id","FiveAddress","MusicLevel","Music_id","MusicType_id","Organization_id"},
						"Organization_id in ( select Organization_id  from Organization where OrganizationName=?) ",
						new String[]{ String.valueOf(OrganizationName) }, null, null, null);
			// Only the first matching MusicInfo row is read.
			cursor.moveToNext();
			// Every occurrence of FloorData is rewritten, including one already followed by 1. For
			// FiveAddress "a/FloorData" and MusicName "Song", the result is
			// "a/FloorData1/Song/qupu.en".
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
			SQLiteDatabase Database =  open() ; 
				Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?",
						new String[]{musicid}, null, null, null);
				// The collection row is added only when the song exists in MusicInfo. No check is
				// made for an existing collection row.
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
		
		public   void getUser_getMusicID_isPeiXun(String userid,String musicid){
			SQLiteDatabase Database = null;
			String keycode = "0";
			if(getMusicInfoMusicbook_backup_musicColler(musicid)){
			Database =  open() ;
			keycode = "1";
			}
			ContentValues contentValues = new ContentValues();
			contentValues.put("User_id", userid);
			contentValues.put("Music_id", musicid);
			if(keycode.equals("0")){
				contentValues.put("distinctwsl", "0");
			}
			contentValues.put("MusicType_id", PublicParameters.music_cate);  //歌曲类别级别
			Database.insert("MusicCollection", null, contentValues);
			Database.close();
				
		}
		
		
		
		/**
		 * Returns true when at least one MusicInfo row has this Music_id. It opens and closes its
		 * own connection.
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
		
		
		public boolean getMusicbook_backup_musicColler(String musicid,String userid,boolean valuse){
			SQLiteDatabase Database = null;
			if(!valuse){
			   Database =  open() ; 
			}	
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
		 * Inserts into the caller's database without a MusicInfo existence check and leaves it
		 * open.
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
			SQLiteDatabase Database =  open() ; 
				Cursor cursor = Database.query("MusicInfo", new String[] {"Music_id" }, "Music_id=?",
						new String[]{musicid}, null, null, null);
				// Only the collection row for the current music_cate is removed.
				if (cursor.getCount() != 0) {
				
					Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
				}
			cursor.close();
			Database.close();
				
		}
		
		public  void getUser_getMusicID_toDelete_isPeiXun(String userid,String musicid){
			SQLiteDatabase Database = null;
			if(getMusicInfoMusicbook_backup_musicColler(musicid)){
			Database =  open() ; 
				}
				Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
			Database.close();
				
		}
		
		//删除同步数据库中的特定内容
		public void getUser_getMusicID_cancelDelete(SQLiteDatabase Database , String userid,String musicid){
				Database.delete("MusicCollection", "User_id=? and Music_id=? and MusicType_id = ?", new String[]{userid,musicid,PublicParameters.music_cate});
			}
		
		/**
		 * The TechDatabase delete runs only when creatTxtFile() returns true. An IOException from
		 * it is printed, and the Database delete below still runs. Neither database is closed
		 * here, because the caller owns both.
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
			SQLiteDatabase Database =  open() ; 
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			Cursor cursor = Database.query("MusicCollection", new String[] {"User_id","Music_id" },"User_id=? and MusicType_id = ? ", 
					new String[]{userid, PublicParameters.music_cate}, null, null, null);
			while (cursor.moveToNext()){
				HashMap<String,Object> map=new HashMap<String,Object>();
				// Each map holds only the key music_id.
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
			List<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
			SQLiteDatabase Database =  open() ; 
			// SQLite table names are case-insensitive, so Musicinfo and MusicInfo name the same
			// table.
			Cursor cursor = Database.query("Musicinfo",  //查询指定类型的歌曲
					new String[] {"MusicName", "Music_id","IsView","FiveAddress","MusicLevel"},
						" MusicType_id = '" + PublicParameters.music_cate + "' and Music_id  in (select Music_id  from  MusicCollection where  User_id=?) ",
						new String[]{ String.valueOf(userid) }, null, null, null);
			while (cursor.moveToNext()){
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("musicname",cursor.getString(cursor.getColumnIndex("MusicName")));
				map.put("musicnameid",cursor.getString(cursor.getColumnIndex("Music_id")));
				// Here isfalse carries the IsView column. The join-based lists set it from
				// MusicCollection instead.
				map.put("isfalse",cursor.getString(cursor.getColumnIndex("IsView")));
				map.put("fiveaddress", cursor.getString(cursor.getColumnIndex("FiveAddress")).replaceAll("FloorData","FloorData1"));
				map.put("musiclevel", cursor.getString(cursor.getColumnIndex("MusicLevel")));
				list.add(map);
			}
			cursor.close();
			Database.close();
			return list;
		}
		
		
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
		
		
}
