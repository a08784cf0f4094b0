package xx.fjnuit.Music2Midi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import xx.fjnuit.Music2Midi.transform.publicData;
import xx.fjnuit.Music2Midi.util.MyArrlryList;
import xx.fjnuit.Music2Midi.util.StringUtil;
import xx.fjnuit.interfaces.interData;

/**
 * Reads the decrypted score text (the record layout toMIDI.ReadMusic reads) into the notes that
 * grading and playback compare: one list per staff, each note a float[8]:
 * [0] MIDI pitch (-1 for a rest), [1] note value as the divisor of a whole note (4 = quarter,
 * a dotted quarter gives 8/3), [2] 1-based bar, [3] column in the bar (record field 3),
 * [4] 1-based staff, [5] staff position (record field 4), [6] the written value (record field 5),
 * [7] flag: 0 plain, 1 tie start, 11 grace note.
 * Staccato marks (record type 101) are collected into list_tiaoyin as {bar, column, staff}.
 */
public class ReadMusic implements interData {

	/** Staccato marks: {bar, column, staff}, read by chuli.tiaoyin_chuli. */
	public List<String[]> list_tiaoyin = new ArrayList<String[]>();

	public MyArrlryList arrStr = new MyArrlryList("All");// 所有数据按行
	StringUtil strUtil = new StringUtil();

	// 返回的轨道数上限
	private int listNumber = 3;
	// 禁止列表: articulation codes (interData) that are taken as written
	private int[] forbidden = new int[0];

	public int height_num = 0;// 高声部轨道数
	public int low_num = 0;// 低声部轨道数
	public int ticks = 120;
	public int barCount = 0;

	public ReadMusic() {
	}

	/** The first value is the number of lists, the others the forbidden articulation codes. */
	public ReadMusic(int[] data) {
		if (data.length > 0) {
			listNumber = data[0];
			forbidden = new int[data.length - 1];
			System.arraycopy(data, 1, forbidden, 0, data.length - 1);
		}
	}

	public ReadMusic(int count) {
		listNumber = count;
	}

	/** Reads a plain (already decrypted) GBK score text file. */
	public ArrayList<ArrayList<float[]>> readFile(File file) throws IOException {
		StringBuilder b = new StringBuilder();
		Reader in = new InputStreamReader(new FileInputStream(file), "GBK");
		int ch;
		while ((ch = in.read()) > -1) {
			b.append((char) ch);
		}
		in.close();
		return readFile(b.toString());
	}

	public ArrayList<ArrayList<float[]>> readFile(String data) throws IOException {
		String[] arr = data.split("\n");
		for (int i = 0; i < arr.length; i++) {
			arrStr.add(strUtil.Str2Arr(arr[i].trim()));
		}
		return init();
	}

	private boolean isForbidden(int code) {
		for (int i = 0; i < forbidden.length; i++) {
			if (forbidden[i] == code) {
				return true;
			}
		}
		return false;
	}

	private int value(String[] line, int index) {
		if (line.length <= index || line[index].trim().equals("")) {
			return 0;
		}
		return strUtil.Str2int(line[index].trim());
	}

	private ArrayList<ArrayList<float[]>> init() {
		ArrayList<ArrayList<float[]>> result = new ArrayList<ArrayList<float[]>>();
		if (arrStr.size() < 5 || !arrStr.get(0)[0].trim().equals("********************")) {
			System.out.println("不是标准谱文件");
			return result;
		}
		String[] info = arrStr.get(3);
		ticks = value(info, 4);
		barCount = value(info, 6);
		height_num = value(info, 7);
		low_num = value(info, 8);
		int staves = value(arrStr.get(4), 1);
		if (staves < 1) {
			staves = 1;
		}
		int lists = Math.min(staves, listNumber);
		for (int i = 0; i < lists; i++) {
			result.add(new ArrayList<float[]>());
		}
		// per staff: middle C position of the clef, key signature, accidentals of the bar
		int[] middle = new int[staves];
		int[] key = new int[staves];
		int[][] accidental = new int[staves][128];
		int[] accidentalBar = new int[staves];
		for (int i = 0; i < staves; i++) {
			middle[i] = publicData.MIDDLE[0];
		}
		int first = staves == 3 ? 9 : 8;
		for (int row = first; row < arrStr.size(); row++) {
			String[] line = arrStr.get(row);
			if (line.length < 3 || line[0].trim().equals("") || line[0].trim().equals("2001")) {
				continue;
			}
			int code = value(line, 0);
			int staff = Integer.parseInt(line[1].trim().substring(0, 1)) - 1;
			if (staff < 0 || staff >= staves) {
				continue;
			}
			int bar = value(line, 2);
			if (code >= 1 && code <= 7) {// 谱号: clef, key signature
				middle[staff] = code == 2 ? publicData.MIDDLE[1]
						: code == 5 ? publicData.MIDDLE[2] : publicData.MIDDLE[0];
				key[staff] = value(line, 4);
			} else if (code == 0) {// 临时调号
				if (value(line, 4) != 0) {
					key[staff] = value(line, 4);
				}
			} else if (code == 101 && !isForbidden(IS_TENUTO)) {// 跳音
				list_tiaoyin.add(new String[] { bar + "", value(line, 3) + "", (staff + 1) + "" });
			} else if ((code == 11 || code == 12) && staff < lists) {
				if (accidentalBar[staff] != bar) {
					accidental[staff] = new int[128];
					accidentalBar[staff] = bar;
				}
				int type = value(line, 5);
				int dots = value(line, 11);
				float whole = type == 0 ? 0.25f : 1f / type;
				float length = whole;
				for (int d = 0; d < dots; d++) {
					whole /= 2;
					length += whole;
				}
				int position = value(line, 4);
				float pitch = -1;
				if (code == 11) {
					pitch = pitch(position, middle[staff], key[staff], value(line, 8), accidental[staff]);
				}
				float flag = 0;
				if (value(line, 9) != 0 && !isForbidden(IS_MORDENT)) {
					flag = 11;
				} else if (value(line, 6) != 0) {
					flag = 1;
				}
				result.get(staff).add(new float[] { pitch, 1f / length, bar, value(line, 3), staff + 1,
						position, type, flag });
			}
		}
		return result;
	}

	/**
	 * The white key of a staff position (the clef's middle C position is 60), then the key
	 * signature (positive: sharps in the order of publicData.RISE, negative: flats in the order
	 * of DROP), then the accidental written on the note (1 sharp, 2 flat, 3 double sharp,
	 * 4 double flat, 5 natural), which holds for that line until the end of the bar.
	 */
	private int pitch(int position, int middle, int key, int written, int[] bar) {
		int note;
		if (position > middle) {
			note = 60 + publicData.ADD_NOTE[(position - middle - 1) % 7] + (position - middle - 1) / 7 * 12;
		} else if (position < middle) {
			note = 60 - publicData.LES_NOTE[(middle - position - 1) % 7] - (middle - position - 1) / 7 * 12;
		} else {
			note = 60;
		}
		int degree = 0;
		for (int i = 0; i < 7; i++) {
			if (publicData.YES_NOTE[i] == note % 12) {
				degree = i + 1;
			}
		}
		int shift = 0;
		for (int i = 0; i < Math.abs(key) && i < 7; i++) {
			if (key > 0 && publicData.RISE[i] == degree) {
				shift = 1;
			} else if (key < 0 && publicData.DROP[i] == degree) {
				shift = -1;
			}
		}
		if (written != 0 && position + 64 >= 0 && position + 64 < bar.length) {
			bar[position + 64] = written;
		}
		int mark = position + 64 >= 0 && position + 64 < bar.length ? bar[position + 64] : 0;
		switch (mark) {
		case 1:
			shift = 1;
			break;
		case 2:
			shift = -1;
			break;
		case 3:
			shift = 2;
			break;
		case 4:
			shift = -2;
			break;
		case 5:
			shift = 0;
			break;
		default:
			break;
		}
		return note + shift;
	}
}
