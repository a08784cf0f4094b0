/*
 * Stores the debate game's records as comma-separated lines in one UTF-8 text file under
 * FloorData1 on external storage. writedebatemusic appends one line per call, and readdebatemusic
 * parses every line back into debatePerson rows in file order. Both methods build the same path,
 * so they stay in step only while FILENAME and the folder match. getxttime formats today's year,
 * month and day.
 */
package xx.fjnuit.Surfaceview;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads the debate game's records from FloorData1/debatemusic.txt on the SD card, one record a
 * line: name,score,date,rights,difficulty. game_note adds a line at the end of each balloon game.
 */
public class debateMusicWRFile {
	public static final String FILENAME = "debatemusic.txt";

	public ArrayList<debatePerson> readdebatemusic() {
		ArrayList<debatePerson> list = new ArrayList<debatePerson>();
		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/FloorData1/" + FILENAME);
		// A missing file means nothing has been written yet, so the caller gets an empty list
		// rather than null.
		if (!f.exists()) {
			return list;
		}
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					new FileInputStream(f), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// String.split drops trailing empty fields, so "a,1,d,2," gives 4 parts and is
				// skipped. Fields after the fifth are ignored.
				String[] s = line.split(",");
				if (s.length >= 5) {
					list.add(new debatePerson(s[0], s[1], s[2], s[3], s[4]));
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 添加一条记录，格式与readdebatemusic读取的相同
	public void writedebatemusic(String name, int score, String debatedate, int rights, int difficulty) {
		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/FloorData1/" + FILENAME);
		// Creates FloorData1 on the first write. Without it FileOutputStream throws
		// FileNotFoundException and the record is lost.
		f.getParentFile().mkdirs();
		try {
			// The true argument appends, so earlier records stay.
			OutputStreamWriter bw = new OutputStreamWriter(new FileOutputStream(f, true), "UTF-8");
			try {
				bw.write(name + "," + score + "," + debatedate + "," + rights + "," + difficulty + "\n");
			} finally {
				bw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 获取系统时间
	public static String getxttime() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so the +1 gives months 1 to 12. Neither month nor day is
		// zero-padded.
		return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日" + " ";
	}
}
