/*
 * Command-line run that reads the score file qupu.en into memory and parses it through mainData
 * with technique flags. It prints each returned group's float arrays row by row, then the group's
 * row count and a divider marker.
 */
package xx.fjnuit.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import xx.fjnuit.interfaces.interData;

/* 主方法 */
public class main implements interData {
	public static void main(String[] args) throws Exception {
		File file = new File("qupu.en"); // 指定读取的file对象
		byte[] buff = new byte[1024];
		int len = 0;// 记录读取的个数
		FileInputStream fin = new FileInputStream(file);// 输入流
		ByteArrayOutputStream out = new ByteArrayOutputStream();// 输出流，可变长度的
		try {
			while ((len = fin.read(buff)) > 0) {
				// 将缓冲区数据写入到字节数组输出流中，并且从0开始计数，len为实际读取的字节数
				out.write(buff, 0, len);
			}
		} finally {
			fin.close();
		}
		// Decodes the bytes with the platform's default charset.
		String res = new String(out.toByteArray());
		// forbidden receives seven values, the count 2 plus six flags, so mainData takes its array
		// branch, not the single-count one.
		mainData data = new mainData(res);
		// 判断音符数量
		int listNumber = 2;
		// 禁止列表
		ArrayList<ArrayList<float[]>> list = data.forbidden(listNumber,
				IS_REPEATEDLY, IS_DS_REPEATEDLY, IS_DC_REPEATEDLY,
				IS_TORTOISE, IS_SCRAPING, IS_TRILL);// 弓法
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ArrayList<float[]> temp = list.get(i);
			int length = temp.size();
			for (int j = 0; j < length; j++) {
				float[] text = temp.get(j);
				for (int k = 0; k < text.length; k++) {
					System.out.print(text[k] + "  ");
				}
				System.out.println("");
			}
			System.out.println(length + "分界线");
		}
	}
}
