package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xx.fjnuit.Adapter.CryptoTools;
import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;

public class MyDataBaseAdapter {

	 public static String DATABASE_PATH = PublicParameters.unzipSdcardString+"/"+"database/e-piano";//数据库目录
	public static final String DATABASE_PATH1 = Environment.getExternalStorageDirectory().getPath()+ "/FloorData/teachmaterial";

	/**
	 * 查询 music_id 所有音乐家xinxi
	 */
	public List<HashMap<String, Object>> setTypeGetOrganId(String website,String musictype_id,SQLiteDatabase Database) {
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
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+ " on a.Music_id = b.Music_id and b.user_id = '"+usrid+"'",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, " a.Organization_id in "
			            + "(select Organization_id from organization where Exam=? and OrganizationType=?)"
			            + "and a.MusicName like ?",
			    new String[]{exam,cate,"%"+musicname+"%"}, null, null, null);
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
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    " MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = '"+usrid+"' ",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.author=? and "
			            + "Musicname like ?  and a.MusicType_id=?", new String[]{author,"%"+musicname+"%",cate}, "a.MusicName ",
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

		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = '"+usrid+"'",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.MusicName like ? "
			            + "  and a.type=?  and a.MusicType_id=?",
			    new String[]{"%"+musicname+"%",type,cate}, "a.MusicName ",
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
	public List<HashMap<String, Object>> setTechMoGetOrganId(String OrganizationType ,String musicname,String usrid){
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = null;
		for(int i=0;i<PublicParameters.peixunjigou_Organization_id.size();i++){
			 c = Database.query(
					    "MusicInfo a left join MusicCollection b "+
					    " on a.Music_id = b.Music_id and b.user_id = '"+usrid+"'",
					    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
					            "a.MusicLevel","b.Music_id","a.MusicType_id"}, "a.MusicName like ? "
					            + "  and a.MusicType_id=? and Organization_id=?",
					    new String[]{"%"+musicname+"%",OrganizationType,PublicParameters.peixunjigou_Organization_id.get(i).toString()}, null,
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
		SQLiteDatabase Database = open();
	    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(
			    "MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = '"+usrid+"'",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			    		"a.MusicLevel","b.Music_id","a.MusicType_id" }, "a.MusicName like ?",
			    new String[] { "%"+musicname+"%" }, null, null, null);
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
		
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		
		Cursor c = Database.query(
			    " MusicInfo a left join MusicCollection b "+
			    " on a.Music_id = b.Music_id and b.user_id = '"+userId+"' ",
			    new String[] { "a.MusicName", "a.Music_id", "a.FiveAddress",
			            "a.MusicLevel","b.Music_id","a.MusicType_id","a.Organization_id","b.user_id"}, "a.Organization_id in "
			            + "( select Organization_id  from Organization where Organization_id='"+Organization_ID+"' ) and a.MusicType_id = '"+PublicParameters.music_cate+"' ",
			    null, "a.MusicName ",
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
		SQLiteDatabase Database = open();
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = Database.query(" musicinfo m   inner  join      Historyrecord   h  on m.Music_id=h.Music_id  and user_id= '"+userId+"' "
		                                   +"and  h.musicType_id='"+PublicParameters.music_cate+"'", 
				new String[] { "m.MusicName", "m.Music_id", "m.FiveAddress", "m.MusicLevel" }, 
				null, null, "m.Music_id  ", null,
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

	public void insertMenu(String name) {
		SQLiteDatabase Database = open();
		ContentValues c = new ContentValues();
		c.put("name", name);
		Database.insert("menu", null, c);
		Database.close();
	}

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
		Cursor c = Database.query(
			"User",new String[] { "User_id", "UserName", "Sex",
				"Looks","Level","Designation","Score" },"User_id=? and user_cate = ?",new String[]{userId,PublicParameters.music_cate}, null,
				null, null);
		if (c.moveToFirst()) {
			PublicParameters.user_score = c.getInt(c.getColumnIndex("Score"));
		}
		c.close();
		Database.close();
	}
	
	
	public ArrayList<String> organization(){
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
