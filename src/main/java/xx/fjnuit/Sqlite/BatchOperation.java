/*
 * Runs SQL and data changes from files on disk against the database returned by
 * MyDataBaseAdapter.open(). Some methods read a file of SQL lines through getstave and execute
 * each line, but only after Utf_bg2312 finds a UTF-8 byte order mark. Others read a whole text
 * file through readConfigFile and parse its delimited records into updates or deletes. Each public
 * database method except name opens its own connection and closes it before returning. Read
 * failures are printed and become an empty list or empty string, so the caller then does nothing.
 */
package xx.fjnuit.Sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Global.PublicParameters;

public class BatchOperation {

	public BatchOperation(){

	}

	//判断是否有插入的数据
	public boolean setInsert(String bookName){
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		Cursor cursor = Database.query("Organization", new String[] { "OrganizationName", "OrganizationType" }, "OrganizationName=? and OrganizationType=?", 
				new String[] { bookName, PublicParameters.music_cate }, null, null,null);
		boolean values=cursor.moveToNext();
		//关闭相关的数据以释放空间资源
		cursor.close();
		Database.close();
		return values;
	}

	/**
	 * @param path
	 * 更新功能
	 * 执行文件中的sql语句
	 */
	public void updateData(String path) {
		SQLiteDatabase database =MyDataBaseAdapter.open();
		ArrayList<String> sText=new ArrayList<String>();
		try {
		// A file that does not start with the mark is skipped, and no statement runs.
		if(Utf_bg2312(path)){
			sText = getstave(path,"UTF-8"); 
			for(int i=0;i<sText.size();i++) {
				// The first line begins with the mark decoded as the character U+FEFF, and
				// substring(1) drops it before execution; every line keeps the trailing space that
				// getstave adds.
				if(i==0){
					database.execSQL(""+sText.get(i).toString().substring(1));
				}else{
					database.execSQL(""+sText.get(i).toString());
				}

			}
		}
		} finally {
		database.close();
		}
	}

	/**
	 * @param path
	 * 插入数据的方法
	 * 插入数据前先查询Organization表中有没有该条目
	 * 没有则执行文件中的sql语句
	 */
	public void insert_into(String path) {
		SQLiteDatabase database =MyDataBaseAdapter.open();
		//事务
		database.beginTransaction();
		ArrayList<String> sText=new ArrayList<String>();
		Cursor cursor = null;
		try {
		if(Utf_bg2312(path)){
			sText = getstave(path,"UTF-8");
			if(!sText.isEmpty()){
			//截取需要查询的信息term的主键
			String vaString=sText.get(sText.size()-1).toString();
			int star=vaString.lastIndexOf("/")+1;
			int end=vaString.lastIndexOf(".png");
			String Organization_Name=vaString.substring(star,end);
			
			cursor = database.query("Organization", new String[] { "OrganizationName", "OrganizationType" }, "OrganizationName=? and OrganizationType=?", 
					new String[] { Organization_Name, PublicParameters.music_cate }, null, null,null);
			boolean values=cursor.moveToNext();
			if(!values){
				for(int i=0;i<sText.size();i++) {
					if(i==0){
						database.execSQL(""+sText.get(i).toString().substring(1));
					}else{
						database.execSQL(""+sText.get(i).toString());
					}

				}
				database.setTransactionSuccessful();
			}
			}
		}
		} finally {
		if(cursor != null){
			cursor.close();
		}
		database.endTransaction();
		database.close();
		}
	}

	/**
	 * 插入数据
	 * @param tablename 表名
	 * @param id 列名
	 * @param values 值
	 */
	private void insert(String tablename, String[] id, String[] values,SQLiteDatabase database) {
		ContentValues cv=new ContentValues();
		if(id.length==values.length){
			int len=id.length;
			for(int i=0;i<len;i++){
				cv.put(id[i], values[i]);
			}
			database.insert(tablename, null, cv);
		}
	}

	/**
	 * Runs the statements in order on one connection, with no transaction. The first failure is
	 * printed and skipped, and execution resumes after it. A second failure is not caught, so it
	 * leaves the method once finally has closed the connection, and earlier statements stay
	 * applied.
	 */
	public void insertData(List<String> list){
		System.out.println("--------------------批量执行数据库插入语句------------------------------------"); 
		SQLiteDatabase db = MyDataBaseAdapter.open();
		int j =0;//记录上次失败的sql在list的位置
		try {
			try {
				for(;j<list.size();j++){
					System.out.println("SQL:"+list.get(j).toString()+" sqls.size():"+list.size());
					db.execSQL(list.get(j).toString());
				}
			} catch (Exception e) {
				System.out.println(e.toString());
				//跳过失败的sql，从下一条继续执行
				for(j++;j<list.size();j++){
					System.out.println("异常处理SQL:"+list.get(j).toString()+" sqls.size():"+list.size());
					db.execSQL(list.get(j).toString());
				}
			}
		}finally{
			db.close();
		}
		System.out.println("-------------------jsmith-----------------------"); 
	}
	/**
	 * 从指定位置开始执行sql，出错时停止执行并忽略异常
	 * @param db sql数据库链接
	 * @param j 开始执行的位置
	 * @param list 待执行的sql集合
	 */
	public void name(SQLiteDatabase db, int j, List<String> list) {
		try {
			for(int i=j;i<list.size();i++){
				System.out.println("SQL:"+list.get(i).toString()+" sqls.size():"+list.size());
				db.execSQL(list.get(i).toString());
			}
		} catch (Exception e) {
		}
	}
	/**
	 * @param path
	 * 根据文件内容批量更新数据
	 */
	public void updateBatch(String path) {
		SQLiteDatabase database =MyDataBaseAdapter.open();
		String insertTxt = readConfigFile(path);
		if(!insertTxt.equals("")){
			String[] tmpbatchs = insertTxt.split("&&");
			int len = tmpbatchs.length;
			String[] batch;
			for(int i=0;i<len;i++){
				batch = tmpbatchs[i].split("@");
				String tablename=batch[0];
				String[] id=batch[1].split("%%");
				String[] values=batch[2].split("%%");
				String term_name=batch[3];
				String[] tearm_value=batch[4].split("%%");
				try {
					update(tablename, id, values,term_name, tearm_value, database);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		database.close();
	}

	/**
	 * 
	 * @param tablename 表名
	 * @param id 列名
	 * @param values 值
	 * @param term_name 条件，为"null"时不带条件
	 * @param tearm_value 条件参数
	 */
	private void update(String tablename, String[] id, String[] values,String term_name,String[] tearm_value,SQLiteDatabase database) {
		ContentValues cv=new ContentValues();
		if(id.length==values.length){
			int len=id.length;
			for(int i=0;i<len;i++){
				cv.put(id[i], values[i]);
			}
			// The literal text "null" in the where field updates every row of the table.
			if(term_name.equals("null")){
				database.update(tablename, cv, null, null);
			}else{
				database.update(tablename, cv, term_name, tearm_value);
			}
		}
	}

	/**
	 * @param path
	 * 删除数据的方法sqlite
	 * 
	 */
	public void deleteBatch(String path) {
		SQLiteDatabase database =MyDataBaseAdapter.open();
		String insertTxt = readConfigFile(path);
		if(!insertTxt.equals("")){
			String[] tmpbatchs = insertTxt.split("&&");
			int len = tmpbatchs.length;
			String[] batch;
			for(int i=0;i<len;i++){
				batch = tmpbatchs[i].split("@");
				String tablename=batch[0];
				String term_name=batch[1];
				String[] tearm_value=batch[2].split("%%");
				try {
					delete(tablename, term_name, tearm_value, database);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		database.close();
	}

	/**
	 * 
	 * @param tablename 表名
	 * @param term_name 条件，为"null"时不带条件
	 * @param tearm_value 条件参数
	 */
	private void delete(String tablename, String term_name, String[] tearm_value,SQLiteDatabase database) {
		if(term_name.equals("null")){
			database.delete(tablename, null, null);
		}
		else{
			database.delete(tablename, term_name,tearm_value);
		}
	}

	/**
	 * 根据文件路径读取之中的txt文件，返回字符串
	 * @return
	 */
	public String readConfigFile(String filePath){
		String str = "";
		StringBuffer buffer = new StringBuffer();
		try {
			FileInputStream muiscHomework=new FileInputStream(filePath);
			try {
				InputStreamReader isr =  new InputStreamReader(muiscHomework, "UTF-8");
				Reader in=new BufferedReader(isr);
				int rc;
				try {
					while((rc=in.read())>-1){
						buffer.append((char)rc);
					}
					in.close();
					str = buffer.toString();
					muiscHomework.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns the UTF-8 lines without their terminators and prints each one; a path that is not a
	 * regular file gives an empty list.
	 */
	public ArrayList<String> readSQLFileData_UTF(String Filepath){
		ArrayList<String> resultList=new ArrayList<String>();
		String str = "";
		try {
			String encoding="utf-8";
			File file=new File(Filepath);
			if(file.isFile() && file.exists()){ //判断文件是否存在
				InputStreamReader read = new InputStreamReader(
						new FileInputStream(file),encoding);//考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				while((str = bufferedReader.readLine()) != null){
					resultList.add(str);
					System.out.println(str);
				}
				//关闭流
				bufferedReader.close();
				read.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * @param fileName
	 * @return
	 * 按行读取文件中的sql语句返回ArrayList<String> 
	 */
	public static ArrayList<String> getstave(String fileName,String bianma){
		ArrayList<String> valueStrings=new ArrayList<String>();
		String str=null;
		StringBuffer buffer = new StringBuffer();
		try {
			FileInputStream muiscHomework=new FileInputStream(fileName);
			try {
				InputStreamReader isr =  new InputStreamReader(muiscHomework, bianma);
				BufferedReader in=new BufferedReader(isr);
				try {
					while ((str=in.readLine())!=null) {
						valueStrings.add(str+" ");
					}
					in.close();
					muiscHomework.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return valueStrings;
	}

	//判断文件是否以UTF-8的BOM开头，读取失败时返回true
	public boolean Utf_bg2312(String  path ){
		boolean isUtf8=true;
		File file = new File(path);
		InputStream in;
		try {
			in = new FileInputStream(file);
			// A file shorter than three bytes leaves the unread entries at 0, so the check fails
			// and the method returns false.
			byte[] b = new byte[3];
			try {
				in.read(b); 
				in.close(); 
				if (b[0] == -17 && b[1] == -69 && b[2] == -65) 
					return true;
				else 
					return false;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return isUtf8;
	}
}
