/*
 * Saves recorded byte arrays as the file Record.mid in external storage, doing all the work in the
 * constructor and only when there are more than three arrays.
 */
package xx.fjnuit.communicate;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

public class WriteBytes
{
	Vector<byte[]> bytes;
	RandomAccessFile ranModeFile;
	public WriteBytes(Vector<byte[]> bytes)
	{
		this.bytes=bytes;
		byte[] dataLen=new byte[4];
		byte[] dataEnd=new byte[]{ (byte)0x70,(byte)0xFF,(byte)0x2F,(byte)0x00};
		String name="Record.mid";
		if(bytes.size()>3)
		{
			File file=new File(Environment.getExternalStorageDirectory().getPath()+"/"+name);
			try
			{
				if(file.exists())
					file.delete();
				ranModeFile=new RandomAccessFile(file, "rw");
				// Arrays from index 1 on are written first, and array 0 plus the four length bytes
				// are later laid over the start of the file, so the first bytes written must leave
				// room for them.
				for (int i = 1; i < bytes.size(); i++) 
				{
					ranModeFile.write(bytes.get(i));
				}
				ranModeFile.write(dataEnd);
				// The length counts the bytes past the first 22 and is stored big-endian, so 300
				// gives {0,0,1,44}.
				long len=ranModeFile.getFilePointer()-22;
				for(int k=3;k>=0;k--)
				{
					dataLen[k]=(byte)(len>>(3-k)*8);
				}
				String temp="";
				for(int i=0;i<dataLen.length;i++)
				{
					temp+=dataLen[i];
				}
				ranModeFile.seek(0);
				ranModeFile.write(bytes.get(0));
				ranModeFile.write(dataLen);
				ranModeFile.close();
			}
			catch(Exception e)
			{
				 e.printStackTrace();
				 if(ranModeFile!=null)
				 {
					 try
					 {
						 ranModeFile.close();
					 }
					 catch(Exception ce)
					 {
						 ce.printStackTrace();
					 }
				 }
				 // On failure the partly written file is removed.
				 file.delete();
			}
		}
	}
	
}
