/*
 * Both methods hand a score to ReadMusic.readFile together with the context and directory. The
 * first passes the qupu.en file inside updir and the second passes the file2 path; an IOException
 * is only printed.
 */
package xx.fjnuit.toMIDI;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 主函数
 *
 */
public class Main{
	
	public static void music2midi(Context context,String updir){
		File file = new File(updir+"/"+"qupu.en");
		ReadMusic rm = new ReadMusic();
		try {
			rm.readFile(file,context,updir);
			
		} catch (IOException e) {

			e.printStackTrace();

		}
	}
	public static void music2midi(Context context,String updir,String file2){
		File file = new File(updir+"/"+"qupu.en");
		ReadMusic rm = new ReadMusic();
		try {
			rm.readFile(file2,context,updir);
			
		} catch (IOException e) {

			e.printStackTrace();

		}
	}
}
