/*
 * Wraps ReadMusic: forbidden parses either the File or the String given to the constructor.
 * get_tiaoyinList reads from the ReadMusic built by the last forbidden call, so forbidden must run
 * first.
 */
package xx.fjnuit.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Music2Midi.ReadMusic;
import xx.fjnuit.interfaces.interData;

public class mainData implements interData {

	private File file;
	private String str;
	private ReadMusic readMusic;

	public mainData(File file) {
		this.file = file;
	}

	public mainData(String str) {
		this.str = str;
	}

	public ArrayList<ArrayList<float[]>> forbidden() throws Exception {
		readMusic = new ReadMusic();
		return readMusic.readFile(file);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<ArrayList<float[]>> forbidden(int... proData)
			throws Exception {
		int length = proData.length;
		int[] data;
		// One value reaches ReadMusic as a count, two to ten are copied into an array, and more
		// than ten return null.
		if (length != 1) {
			// 判断传入变量个数
			if (length > 10) {
				return null;
			} else {
				data = new int[length];
				for (int i = 0; i < length; i++) { // 拷贝数据
					data[i] = proData[i];
				}
				readMusic = new ReadMusic(data);
			}
		} else {
			int count = proData[0];
			readMusic = new ReadMusic(count);
		}

		return readMusic.readFile(str);
	}

	public List<String[]> get_tiaoyinList() {
		return readMusic.list_tiaoyin;
	}

}
