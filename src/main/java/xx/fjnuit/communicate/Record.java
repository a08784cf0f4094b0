/*
 * Writes each string of the given Vector, followed by '\n', to a new text file in external storage
 * named with the current millisecond time; errors are only printed.
 */
package xx.fjnuit.communicate;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

public class Record
{
	public Vector<String> v;
	public Record(Vector<String> lines)
	{
		this.v=lines;
	}
	public void recording() 
	{
		String name="时差文件"+String.valueOf(System.currentTimeMillis())+".txt";
		File file=new File(Environment.getExternalStorageDirectory().getPath()+"/"+name);
		try
		{
			FileOutputStream fos=new FileOutputStream(file);
			try
			{
				for(int i=0;i<v.size();i++)
				{
					fos.write(v.get(i).getBytes());
					fos.write((byte)'\n');
				}
				fos.flush();
			}
			finally
			{
				fos.close();
			}
		}
		catch(Exception e)
		{
			 e.printStackTrace();
		}
	}
}
