/*
 * Static helpers read whole UTF-8 files and append UTF-8 text. Instance methods read files line by
 * line in UTF-8 or GBK through readLines, create files, and rewrite a file without the lines that
 * start with a key. Errors do not propagate: reads give empty text or an empty or partial list,
 * and writes print the stack trace and carry on.
 */
package xx.fjnuit.Control;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 文本文件读写、文件与文件夹删除
 */
public class ReadWriteFile {

	/** 读取整个文件内容，文件不存在时返回"" */
	public static String getstave(String path) {
		try {
			// Any IOException, not only a missing file, gives the empty result.
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public static boolean fileExit(String path) {
		return new File(path).exists();
	}

	/** 在文件末尾追加写入 */
	public static void writeFile_txt(String path, String content) {
		// Append mode creates the file if missing; try-with-resources closes the writer even when
		// write fails.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(path, true), StandardCharsets.UTF_8)) {
			writer.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeFile_txtV10(String path, String content) {
		writeFile_txt(path, content);
	}

	public boolean creatTxtFile(String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			// The result of mkdirs is not checked, so a failure only shows up as an IOException
			// from createNewFile.
			file.getParentFile().mkdirs();
		}
		// Returns false when the file already exists.
		return file.createNewFile();
	}

	/** 删除文件夹及其中所有文件 */
	public static void delFolder(String path) {
		File file = new File(path);
		// listFiles is null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delFolder(child.getPath());
			}
		}
		// A folder is only deleted once empty, so its children go first.
		file.delete();
	}

	public static void deleteZip(String path) {
		new File(path).delete();
	}

	public List<String> readFileData(String path) {
		return readLines(path, StandardCharsets.UTF_8);
	}

	public ArrayList<String> readFileData_UTF(String path) {
		return readLines(path, StandardCharsets.UTF_8);
	}

	public ArrayList<String> readFileData_GBK(String path) {
		return readLines(path, Charset.forName("GBK"));
	}

	/** GBK 文件的第一行，文件为空或不存在时返回"" */
	public String readFileData_GBK_top(String path) {
		ArrayList<String> lines = readFileData_GBK(path);
		return lines.isEmpty() ? "" : lines.get(0);
	}

	/** 删除以 key 开头的所有行 */
	public void findContentDeleteRow(String key, String path) {
		ArrayList<String> kept = new ArrayList<String>();
		for (String line : readFileData_UTF(path)) {
			if (!line.startsWith(key)) {
				// readLine strips line ends, so each kept line gets CRLF back, including a last
				// line that had none.
				kept.add(line + "\r\n");
			}
		}
		// The file is deleted and rebuilt by one append per line. With a missing or unreadable
		// file, kept is empty and nothing is written.
		deleteZip(path);
		for (String line : kept) {
			writeFile_txt(path, line);
		}
	}

	private ArrayList<String> readLines(String path, Charset charset) {
		ArrayList<String> lines = new ArrayList<String>();
		// readLine splits on \n, \r or \r\n.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset))) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}
}
