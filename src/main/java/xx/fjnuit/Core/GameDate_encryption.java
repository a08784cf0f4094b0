/*
 * Stores per-user game figures as encoded text in one append-only file, GameDate, inside the
 * database directory. save joins ten integers with commas, encodes the result with CryptoTools and
 * passes it to save_shuju, which appends a record of the form user_id,encoded@ through
 * set_GameDate. read loads the whole file with get_GameDate, splits it into records at @ and keeps
 * the last one whose id matches, so older records for a user stay in the file.
 */
package xx.fjnuit.Core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import xx.fjnuit.Adapter.CryptoTools;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/**
 * 游戏数据加密存储类
 */
public class GameDate_encryption {
	
	public final String GameDate = "GameDate";
	
	public static void main(String[] args) {
		 
	}
	
	/**
	 * 加密并保存数据
	 * @param jiansu
	 * @param jiasu
	 * @param chongfu
	 * @param qingping
	 * @param renyi
	 * @param jinbi
	 * @param putong
	 * @param chengji
	 * @param caifu
	 * @param user_id
	 * @param shijian
	 */
	public void save(int jiansu,int jiasu,int chongfu, int qingping,int renyi,int jinbi,int putong,int chengji,int caifu,int user_id,int shijian)
	{
		try
		{
			CryptoTools cryprotools=new CryptoTools();
			StringBuilder date= new StringBuilder("");
			// Field order is fixed: values 1 to 9 for jiansu through caifu and shijian 10 give
			// "1,2,3,4,5,6,7,8,9,10". user_id is not part of this payload; it prefixes the record
			// instead.
			date=date.append(jiansu).append(",");
			date=date.append(jiasu).append(",");
			date=date.append(chongfu).append(",");
			date=date.append(qingping).append(",");
			date=date.append(renyi).append(",");
			date=date.append(jinbi).append(",");
			date=date.append(putong).append(",");
			date=date.append(chengji).append(",");
			date=date.append(caifu).append(",");
			date=date.append(shijian);
			String j=date.toString();
			String b = cryprotools.encode(j);
			save_shuju(user_id,b);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
	/**
	 * 保存到文件
	 * @param user_id
	 * @param jiesong
	 */
	public void save_shuju(int user_id, String jiesong)
	{
		File destDir=new File(MyDataBaseAdapter.DATABASE_PATH); 
		String destLocation=MyDataBaseAdapter.DATABASE_PATH+"/"+GameDate;
		
		if (!destDir.exists())
		{
			// mkdir creates only the last directory, so the parent of DATABASE_PATH must already
			// exist.
			destDir.mkdir();
		}
		File f=new File(destLocation);
		if(!f.exists())
		{
			try {
				f.createNewFile();//创建新文件
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
		StringBuilder sb =new StringBuilder("");
		sb=sb.append(user_id).append(",");
		sb=sb.append(jiesong).append("@");
		set_GameDate(destLocation,sb.toString());	
	}
	/**
	 * 在文件末尾添加新数据
	 * @param fileName
	 * @param content
	 */
	public void set_GameDate(String fileName,String content){
		
		try {
			RandomAccessFile raf=new RandomAccessFile(fileName,"rw");
			long fileLength=raf.length();
			raf.seek(fileLength);
			// writeBytes writes one byte per char and keeps only the low eight bits, so the record
			// lands at the end of the file as single-byte text.
			raf.writeBytes(content);
			raf.close();
		} catch (IOException e) {	
			e.printStackTrace();
		}	
	}
	
	public String get_GameDate(String urlStr)
	{
		String str = "";
		FileInputStream fis = null;
		InputStreamReader isr = null;
		Reader in= null;
		StringBuffer sb = new StringBuffer();
		try {
			fis = new FileInputStream(urlStr);
			try {
				isr = new InputStreamReader(fis,"GBK");
				in = new BufferedReader(isr);
				try {
					int ch;
					while((ch=in.read()) > -1)
					{
						sb.append((char)ch);
					}
					in.close();
					// str is set only after the whole file has been read, so a read error leaves
					// the result an empty string, as a missing file does.
					str = sb.toString();
					fis.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 读文件指定用户数据
	 * @param user_id
	 */
	public  String read(int user_id)
	{
		// Returns the encoded part of the last entry whose id matches, or "" when the file or a
		// match is missing. Because saves append, the newest entry for a user is the one returned.
		File destDir=new File(MyDataBaseAdapter.DATABASE_PATH); 
		String destLocation=MyDataBaseAdapter.DATABASE_PATH+"/"+GameDate;
		File f=new File(destLocation);
		String a ="";
		if (destDir.exists()&&f.exists())
		{
			String str = get_GameDate(destLocation);
			String[] user = str.split("@");
			for (int i=user.length-1;i>=0;i--)
			{
				if (user[i]!=null&&user[i].length()>1)
				{
					String str2[] = user[i].split(",");
					// A record whose first field is not a number makes Integer.valueOf throw, and
					// nothing here catches it.
					if (user_id==Integer.valueOf(str2[0].trim()))
					{
						a =  str2[1].trim();
						break;
					}
				}
			}
			return a;
		}
		return a;
	}
}
