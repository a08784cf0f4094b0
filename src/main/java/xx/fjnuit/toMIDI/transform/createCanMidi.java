/*
 * Writes the caller's per-track byte chunks into one qupu.mid file under savePath. Each track is
 * written as a fixed opener, the chunks and a fixed trailer, and its length slot is filled in
 * afterwards. The header is written over the zeroed prefix last. All state is static, so every
 * call shares the arrays and the path.
 */
package xx.fjnuit.toMIDI.transform;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/*
 * midi合成类
 */

public class createCanMidi {
	// 头部
	private static byte midi_start[] = new byte[14];
	// 一轨开头
	private static byte midi_out[] = new byte[4];
	// 创作开始(音色)
	private static byte midi_begin[] = new byte[3];
	// 一轨结束
	private static byte midi_last[] = new byte[4];
	// 多余数据(保留)
	private static byte midi_obligate[] = new byte[22];
	// 一轨长度
	private static byte midi_len[] = new byte[4];
	// 创作开始(多余数据)
	private static byte midi_obligate_two[] = new byte[4];
	// 修改midi输出地址(退出程序不会自动保存)
	private static String savePath = "";

	public createCanMidi(ArrayList<ArrayList<byte[]>> data_byte, int sound_num,
			Context context) {
		canMidi(data_byte, sound_num, context);
	}

	/**
	 * 生成 .mid文件
	 * 
	 * @param arrLast
	 *            : ArrayList<ArrayList<byte[]>> 二维字节数组列表
	 * @param sound_num
	 *            : int 音色列表数
	 * @param context
	 *            : Context 当前用户类
	 */
	public static void canMidi(ArrayList<ArrayList<byte[]>> arrLast,
			int sound_num, Context context) {

		File mid_file = new File(savePath + "qupu.mid");
		// file_len is where the current track's counted bytes begin; the last four bytes of the
		// 22-byte prefix hold the first track's length.
		long file_len = 22;
		int j;
		headAssignment(sound_num);
		beginAssignment();
		loadAssignment();
		obligateAssignment();
		outAssignment();

		try {
			RandomAccessFile randomFile = new RandomAccessFile(mid_file, "rw");
			// 清除旧文件内容
			randomFile.setLength(0);
			randomFile.write(midi_obligate);
			for (int i = 0; i < arrLast.size(); i++) {
				ArrayList<byte[]> arrList = arrLast.get(i);
				// Later tracks need their own marker and a four-byte placeholder here, because the
				// prefix supplies these only for the first track.
				if (i != 0) {
					randomFile.write(midi_out);
					randomFile.write(midi_obligate_two);
				}
				randomFile.write(midi_begin);

				for (j = 0; j < arrList.size(); j++) {
					randomFile.write(arrList.get(j));
				}
				randomFile.write(midi_last);
				// With one 5-byte chunk, the pointer is 22+3+5+4 = 34, so a length of 12 is
				// written at bytes 18 to 21.
				lenAssignment(randomFile.getFilePointer() - file_len);
				randomFile.seek(file_len - 4);
				randomFile.write(midi_len);
				randomFile.seek(randomFile.length());
				// Adding 8 skips the next track's marker and length slot, so the next count starts
				// at its opener; in that example it is 42.
				file_len = randomFile.getFilePointer() + 8;

			}
			// The header and marker fill bytes 0 to 17, leaving bytes 18 to 21 for the first
			// length.
			randomFile.seek(0);
			randomFile.write(midi_start);
			randomFile.write(midi_out);
			randomFile.close();

		} catch (IOException e) {
			Log.e("createCanMidi", "failed to write " + mid_file.getPath(), e);
			// 删除不完整的文件
			mid_file.delete();
		}
	}

	// 头部
	private static void headAssignment(int sound_num) {
		midi_start[0] = (byte) 77;
		midi_start[1] = (byte) 84;
		midi_start[2] = (byte) 104;
		midi_start[3] = (byte) 100;
		midi_start[4] = (byte) 0;
		midi_start[5] = (byte) 0;
		midi_start[6] = (byte) 0;
		midi_start[7] = (byte) 6;
		midi_start[8] = (byte) 0;

		// For a sound_num below one, byte 9 keeps its earlier value. Byte 11 takes only the low
		// byte, so 3 tracks give 1 and 3.
		if (sound_num == 1) {
			midi_start[9] = (byte) 0;
		} else if (sound_num >= 2) {
			midi_start[9] = (byte) 1;
		}
		midi_start[10] = (byte) 0;
		midi_start[11] = (byte) (sound_num & 0xff);
		midi_start[12] = (byte) 0;
		midi_start[13] = (byte) 120;

	}

	// 一轨开头
	private static void outAssignment() {
		midi_out[0] = (byte) 77;
		midi_out[1] = (byte) 84;
		midi_out[2] = (byte) 114;
		midi_out[3] = (byte) 107;
	}

	// 一轨结束
	private static void loadAssignment() {
		midi_last[0] = (byte) 112;
		midi_last[1] = (byte) 255;
		midi_last[2] = (byte) 47;
		midi_last[3] = (byte) 0;
	}

	// 创作开始(音色)
	private static void beginAssignment() {
		midi_begin[0] = (byte) 0;
		midi_begin[1] = (byte) 192;
		midi_begin[2] = (byte) 0;
	}

	// 多余数据(保留)
	private static void obligateAssignment() {
		for (int index_out = 0; index_out < 22; index_out++) {
			midi_obligate[index_out] = (byte) 0;
		}
	}

	// 填写一轨长度
	private static void lenAssignment(long len) {
		// Index 3 gets the lowest byte, so 300 becomes 00 00 01 2C.
		for (int i = 3; i >= 0; i--) {
			midi_len[i] = (byte) (len >> (3 - i) * 8);
		}
	}

	// 修改 保存路径
	public static String setSavePath(String data) {
		// The path is put directly before qupu.mid with no separator, so it must end with one.
		savePath = data;
		return savePath;
	}
}
