/*
 * Moves the app's SQLite tables to and from text files, and sends a file to a SOAP web service.
 * backupsDatabase and RTBackups turn table rows into SQL insert lines that are appended to files
 * under external storage. readSQLFileData_UTF replays such a file inside one transaction.
 * restoreDatabase_Select must run first: it loads the current local rows into the native_ and
 * user/collection lists. Replay inserts a backup line only when no remaining local row matches it,
 * and it removes each matched local row so that row is used at most once. uploadTest
 * Base64-encodes a file, sends it in indexed chunks through showServerice, then calls readTXT
 * unless a chunk failed.
 */
package xx.fjnuit.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

public class ExportDataBase {
	/**
	 * Export paths under external storage; each one is computed once, when the class is loaded.
	 */
	public static String painoXmlFilename = Environment.getExternalStorageDirectory()
			.getPath() + "/FloorData1/DateBachup/painoExport";

	// 电子琴save路径

	public static String elecXmlFilename = Environment.getExternalStorageDirectory()
			.getPath() + "/FloorData1/DateBachup/elecExport";

	// data路径
	public static String mDestXmlFileDir = Environment.getExternalStorageDirectory()
			.getPath() + "/FloorData1/DateBachup/";

	/**
	 * Destination file for backupsDatabase, which appends to it. Set it to a file inside an
	 * existing directory before that call, because the GBK writer creates only mDestXmlFileDir.
	 */
	public static String DateBachupPath = "";

	MyDataBaseAdapter mydatavsseadapter = null;

	/**
	 * Static, so the constructor of the latest instance decides the context that every instance
	 * sees.
	 */
	static Context context = null;

	/**
	 * Scratch objects used by the Select_ methods: each loop pass assigns a fresh instance before
	 * adding it to a list, so a field ends up holding the last row read.
	 */
	NoteManager_DataMode note;
	pianoRecord_DataMode pianoRecord;
	PrimaryTaskRecord_DataMode PrimaryTaskRecord;
	StatisticsInfo_DataMode StatisticsInfo;
	Statis_exam_DataMode Statis_exam;
	Task_DataMode Task;
	TaskFinish_DataMode TaskFinish;
	UpdataRecord_DataMode UpdataRecord;
	User_DataMode user_DataMode;
	MusicCollection_DataMode musicCollection_DataMode;
	Gamer_DataMode Gamer;

	/**
	 * Shared by creatXmlFile and delFile; it holds whichever file was touched last.
	 */
	File filename;

	/**
	 * Set by showServerice when a chunk call throws. uploadTest resets it at the start and checks
	 * it only after every chunk has been sent.
	 */
	private boolean uploadFailed = false;

	/**
	 * Each instance gets its own database adapter, while the context field is shared through the
	 * static.
	 */
	public ExportDataBase(Context context2) {
		this.context = context2;
		mydatavsseadapter = new MyDataBaseAdapter(context);
	}

	// 判断文件是否存在，
	public void creatXmlFile(String filenameTemp) throws IOException {
		// Creates an empty file only when none exists, so existing content is kept. The parent
		// directory must already exist, or createNewFile throws IOException to the caller.
		filename = new File(filenameTemp);
		if (!filename.exists()) {
			filename.createNewFile();// 创建文件
		}

	}

	// 文件内容（所有表key--values）
	public static String getXmlContent(String XmlFilename) {
		// content is assigned only after the whole file has been read. A missing file, an
		// unsupported charset or a read error therefore return an empty string rather than partial
		// text.
		String content = "";
		StringBuffer xml = new StringBuffer();
		try {
			FileInputStream fis = new FileInputStream(XmlFilename);
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(fis, "GBK");
				Reader in = new BufferedReader(isr);
				int i;
				try {
					// Reads one char at a time through the buffered reader. GBK decoding happens
					// in the InputStreamReader, so multi-byte characters arrive already decoded.
					while ((i = in.read()) > -1) {
						xml.append((char) i);
					}
					in.close();
					content = xml.toString();
					fis.close();
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return content;
	}

	// 删除文件
	public void delFile(String filename01) {
		// A missing file is a no-op, and the boolean returned by delete is ignored.
		filename = new File(filename01);
		if (filename.exists()) {
			filename.delete();// 删除文件
		}
	}

	// co传递数据
	public static void writeXmlData(String path, String Data) {
		try {
			File file01 = new File(path);
			if (!file01.exists()) {
				file01.createNewFile();
			}
			// Without the append flag, FileOutputStream truncates, so Data replaces any previous
			// content. The parent directory must exist; otherwise the exception is printed and
			// nothing is written.
			OutputStreamWriter ow = new OutputStreamWriter(
					new FileOutputStream(file01), "UTF-8");
			BufferedWriter bw = new BufferedWriter(ow);
			bw.write(Data);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectTabletoGetRow_RowValues(String[] KeysTables) {
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		// select * from User
		for (int i = 0; i < KeysTables.length; i++) {
			String sql = "select * from " + KeysTables[i].toString();
			Cursor cursor = Database.rawQuery(sql, new String[] {});
			int numcols = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				String row = "";
				String values = "";
				for (int i1 = 0; i1 < numcols; i1++) {
					row += cursor.getColumnName(i1) + "%%";
					// getString returns null for a NULL column, and string concatenation turns
					// that into the text null.
					values += cursor.getString(i1) + "%%";
				}
				// Rows are written only when music_cate is "1" or "2". Both branches write the
				// same record, and any other value writes nothing.
				if (PublicParameters.music_cate.equals("1")) {
					writeXmlData_addto(Environment.getExternalStorageDirectory()
							.getPath() + "/FloorData1/DateBachup/kk_.txt",
							KeysTables[i].toString() + "@" + row + "@" + values
									+ "&&");
				} else if (PublicParameters.music_cate.equals("2")) {
					writeXmlData_addto(Environment.getExternalStorageDirectory()
							.getPath() + "/FloorData1/DateBachup/kk_.txt",
							KeysTables[i].toString() + "@" + row + "@" + values
									+ "&&");
				}
			}
			// Each cursor is closed before the next table is queried; the database is closed only
			// after all tables are done.
			cursor.close();
		}
		Database.close();
	}

	// 创建txt数据s
	public static void writeFile_txt(String path, String Data) {
		// Static, appending UTF-8 writer used by RTBackups. mkdir creates only the last level of
		// mDestXmlFileDir, so its parent must exist. Any exception is printed and the data is
		// dropped.
		try {
			File file01 = new File(path);
			File file_primp = new File(mDestXmlFileDir);
			// 2.判断路径是否存在，不存在则创建相应路径下的文件夹
			if (!file_primp.exists()) {
				file_primp.mkdir();
			}
			if (!file01.exists()) {
				file01.createNewFile();
			}
			OutputStreamWriter ow = new OutputStreamWriter(
					new FileOutputStream(file01, true), "UTF-8");
			BufferedWriter bw = new BufferedWriter(ow);
			bw.write(Data);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 追加
	public void writeXmlData_addto(String path, String Data) {
		// Same appending behaviour as writeFile_txt, but as an instance method that catches only
		// IOException. Repeated calls build up one file.
		File file_primp = new File(mDestXmlFileDir);
		File file01 = new File(path);
		try {
			if (!file_primp.exists()) {
				file_primp.mkdir();
			}
			if (!file01.exists()) {
				file01.createNewFile();
			}
			OutputStreamWriter ow = new OutputStreamWriter(
					new FileOutputStream(file01, true), "UTF-8");
			BufferedWriter bw = new BufferedWriter(ow);
			bw.write(Data);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * GBK version of writeXmlData_addto. backupsDatabase writes with it, and readSQLFileData_UTF
	 * reads with GBK, so the two encodings must stay in step.
	 */
	public void writeXmlData_addto_GBK(String path, String Data) {
		File file_primp = new File(mDestXmlFileDir);
		File file01 = new File(path);
		try {
			if (!file_primp.exists()) {
				file_primp.mkdir();
			}
			if (!file01.exists()) {
				file01.createNewFile();
			}
			OutputStreamWriter ow = new OutputStreamWriter(
					new FileOutputStream(file01, true), "GBK");
			BufferedWriter bw = new BufferedWriter(ow);
			bw.write(Data);
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Empties each listed table: a null where clause deletes every row but keeps the table.
	 */
	public void deleteTalbe(String[] KeysTables) {
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		for (int i = 0; i < KeysTables.length; i++) {
			Database.delete(KeysTables[i].toString(), null, null);
		}
		Database.close();
	}

	/**
	 * Incremental export. Each map gives a table and the row index where the previous export
	 * stopped. Rows from that index onward are appended as SQL inserts, and the returned list
	 * holds each table's new index for the next call. Example with 5 rows: position "3" writes
	 * rows 3 and 4 and returns 5. Position "5" writes nothing and returns 5. Position "7" returns
	 * 0, so the next call exports the table from the start.
	 */
	public ArrayList<HashMap<String, String>> RTBackups(
			ArrayList<HashMap<String, String>> List) {
		ArrayList<HashMap<String, String>> NewXmList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase Database = MyDataBaseAdapter.open();

		for (int i = 0; i < List.size(); i++) {
			// Each map must hold the keys table and position. position must be a decimal string;
			// otherwise Integer.valueOf throws.
			String sql = "select * from " + List.get(i).get("table");
			Cursor cursor = Database.rawQuery(sql, new String[] {});
			int numcols = cursor.getColumnCount();
			int Amount_staments = cursor.getCount();

			// moveToPosition succeeds only when at least one row exists at or after the stored
			// index, so this branch runs only when there is something new to export.
			if (cursor.moveToPosition(Integer.valueOf(List.get(i)
					.get("position").toString()))) {

				// The new position is the current row count, which points just past the last row
				// exported now.
				Listadd(NewXmList, "table", List.get(i).get("table").toString(),
						"position", Amount_staments + "");
				do {
					String row = "";
					String values = "";
					for (int j = 0; j < numcols; j++) {
						row += cursor.getColumnName(j) + ",";
						// NULL becomes an unquoted null; every other value is wrapped in single
						// quotes exactly as read.
						values += (cursor.isNull(j) ? "null," : "'" + cursor.getString(j) + "',");
					}
					String path = "";
					// The directory depends on music_cate; every table's rows go to the same fixed
					// file name in it.
					path = Pubicfunction
							.getDataBachup(PublicParameters.music_cate);
					if (PublicParameters.music_cate.equals("1")) {
						// The User table name is written bracketed as [User]. Every line gets an
						// extra Mac column holding PublicParameters.mac. Lines are written only
						// when music_cate is "1" or "2", and both branches produce the same text.
						if (List.get(i).get("table").toString().equals("User")) {
							writeFile_txt(path + "FJFXYY87151009.txt",
									"insert into " + "[User]" + "(" + row
											+ "Mac" + ") values (" + values
											+ "'" + PublicParameters.mac
											+ "');\r\n");
						} else {
							writeFile_txt(path + "FJFXYY87151009.txt",
									"insert into "
											+ List.get(i).get("table")
													.toString() + "(" + row
											+ "Mac" + ") values (" + values
											+ "'" + PublicParameters.mac
											+ "');\r\n");
						}
					} else if (PublicParameters.music_cate.equals("2")) {
						if (List.get(i).get("table").toString().equals("User")) {
							writeFile_txt(path + "FJFXYY87151009.txt",
									"insert into " + "[User]" + "(" + row
											+ "Mac" + ") values (" + values
											+ "'" + PublicParameters.mac
											+ "');\r\n");
						} else {
							writeFile_txt(path + "FJFXYY87151009.txt",
									"insert into "
											+ List.get(i).get("table")
													.toString() + "(" + row
											+ "Mac" + ") values (" + values
											+ "'" + PublicParameters.mac
											+ "');\r\n");
						}
					}

				} while (cursor.moveToNext());
			} else if (List.get(i).get("position").toString().equals("0")) {
				// A stored position of "0" on an empty table stays 0.
				Listadd(NewXmList, "table", List.get(i).get("table").toString(),
						"position", "0");
			} else if (cursor.moveToPosition(Integer.valueOf(
					List.get(i).get("position").toString()).intValue() - 1)) {
				// The stored position equals the row count, so nothing new has been added: the
				// count is kept and no line is written.
				Listadd(NewXmList, "table", List.get(i).get("table").toString(),
						"position", Amount_staments + "");
			} else {
				// Neither the stored index nor the one before it exists, so the table now has
				// fewer rows; the position resets to 0.
				Listadd(NewXmList, "table", List.get(i).get("table").toString(),
						"position", "0");
			}
			cursor.close();
		}
		Database.close();
		return NewXmList;
	}

	/**
	 * Lower bound for StatisticsInfoBackups, compared as text against YMDTime.
	 */
	String time = "2015-07-03 13:00:00 ";

	public ArrayList<HashMap<String, String>> StatisticsInfoBackups(String Stuid) {
		ArrayList<HashMap<String, String>> NewXmList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		// Selects this student's rows whose YMDTime is greater than time and whose upload flag is
		// '0'. stuId is bound as a parameter, while time is spliced in between quotes.
		String sql = "select Statistics_id,User_id,MusicName,MaxCombo,ErrorCount,Accuracy,YMDTime,YearMonth,Day,Music_id,Task_id,examorpratices,midi,param,MusicType_id,score,playtime,upload,bookName,stuId from "
				+ " StatisticsInfo where "
				+ " YMDTime > "
				+ "'"
				+ time
				+ "'"
				+ " and upload=" + "'0'" + " and stuId=? ";
		Cursor cursor = Database.rawQuery(sql, new String[] { String.valueOf(Stuid) });
		while (cursor.moveToNext())

		{
		}
		cursor.close();

		Database.close();
		return NewXmList;
	}

	/**
	 * Adds one map with two entries, for example table to Task and position to 12. This is the
	 * shape RTBackups reads on its next call.
	 */
	public void Listadd(ArrayList<HashMap<String, String>> List,
			String TableKey, String TableKeyValues, String PositionKey,
			String PositionKeyVales) {
		HashMap<String, String> tablelist = new HashMap<String, String>();
		tablelist.put(TableKey, TableKeyValues);
		tablelist.put(PositionKey, PositionKeyVales);
		List.add(tablelist);
	}

	public void uploadTest(String filename) {

		WebServiceHelper webServiceHelper = new WebServiceHelper();
		uploadFailed = false;
		final int MAX_LENGTH = 1000;
		// The file name is taken after the last slash: a/b/c.txt gives c.txt. A path with no slash
		// is used whole, because lastIndexOf returns -1.
		String nosuffix = filename.substring(filename.lastIndexOf("/") + 1,
				filename.length());
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filename);
			// The buffer is sized by available(). For an empty file the buffer has zero length,
			// read returns 0 and no chunk is sent, yet readTXT is still called afterwards.
			byte[] buffer = new byte[fis.available()];
			int count = 0;
			int i = 0;
			int total = 0;
			while ((count = fis.read(buffer)) > 0) {
				// Flag 0 is Base64.DEFAULT, which inserts line breaks into the output. Only the
				// count bytes just read are encoded, not the whole buffer.
				String um = Base64.encodeToString(buffer, 0, count, 0);
				total += um.length() * i;
				// 按分块序号上传
				showServerice(um, nosuffix, i, webServiceHelper);
				for (int i1 = 0; i1 < MAX_LENGTH; i1++) {
				}
				i++;
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The same bare file name is passed to readTXT, matching the filename property each chunk
		// carried.
		String file = filename
				.substring(filename.lastIndexOf("/") + 1, filename.length());

		// After a failed chunk, readTXT is skipped and the mac.txt file below is not deleted.
		if (uploadFailed) {
			return;
		}
		readTXT(file, webServiceHelper);

		String path = "";
		// Deletes mac.txt in the directory that Pubicfunction.getDataBachup gives for the current
		// music_cate. This file is not necessarily the one that was uploaded.
		path = Pubicfunction.getDataBachup(PublicParameters.music_cate);
		File file1 = new File(path + PublicParameters.mac + ".txt");

		file1.delete();
	}

	public void showServerice(String s, String file, int value,
			WebServiceHelper webServiceHelper) {
		// Builds a SOAP 1.1 request carrying the file name, the Base64 chunk as image and the
		// chunk index as tag. dotNet = true makes ksoap2 encode the request the way an ASP.NET
		// service expects.
		SoapObject object = new SoapObject(WebServiceHelper.targetNameSpace,
				WebServiceHelper.uploadUserData);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		try {
			object.addProperty("filename", file);
			object.addProperty("image", s);
			object.addProperty("tag", value);

			envelope.bodyOut = object;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(object);

		} catch (Exception e) {

		}
		HttpTransportSE ht = new HttpTransportSE("https://music-service.example:10207/Service1.asmx");
		ht.debug = true;
		try {
			// Any exception from the call, or from reading the first property of the reply, sets
			// uploadFailed. An empty or non-object reply therefore also counts as a failure.
			ht.call(WebServiceHelper.targetNameSpace
					+ WebServiceHelper.uploadUserData, envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			result.getProperty(0).toString();
		} catch (Exception e) {
			uploadFailed = true;
			Log.d("Error", String.valueOf(e.getMessage()));
		}

	}

	public void readTXT(String filename, WebServiceHelper webServiceHelper) {
		// Sends one request naming the uploaded file, after all its chunks have gone out. Errors
		// here are only logged and never reach uploadTest.
		SoapObject object = new SoapObject(WebServiceHelper.targetNameSpace,
				WebServiceHelper.readTXT);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		try {
			object.addProperty("filename", filename);

			envelope.bodyOut = object;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(object);

		} catch (Exception e) {

		}
		HttpTransportSE ht = new HttpTransportSE("https://music-service.example:10207/Service1.asmx");
		ht.debug = true;
		try {
			ht.call(WebServiceHelper.targetNameSpace
					+ WebServiceHelper.readTXT, envelope);

			SoapObject result = (SoapObject) envelope.bodyIn;
			result.getProperty(0).toString();
		} catch (Exception e) {
			Log.d("Error", e.getMessage());
		}

	}

	/**
	 * Appends one line per row to DateBachupPath, in GBK, shaped as insert  into
	 * Table(col,col)values('v','v');. Values are read back by splitValues, so the quoting used
	 * here is the format replay depends on. Lines are written only when music_cate is "1" or "2".
	 */
	public void backupsDatabase(String[] KeysTables) {
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		// select * from User
		String sql;
		Cursor cursor;
		for (int i = 0; i < KeysTables.length; i++) {
			sql = "select * from " + KeysTables[i].toString();
			cursor = Database.rawQuery(sql, new String[] {});
			int numcols = cursor.getColumnCount();
			// User rows keep every column. Other tables skip column 0 (their loop starts at 1), so
			// the Values indexes in readSQLFileData_UTF count from the second column.
			if (KeysTables[i].toString().equals("User")) {
				while (cursor.moveToNext()) {
					String row = "(";
					String values = "(";
					for (int i1 = 0; i1 < numcols; i1++) {
						if (i1 == numcols - 1) {
							row += cursor.getColumnName(i1) + ")";
							// The last column closes both lists, and the values list ends with );
							// . Single quotes are doubled, so O'Neil becomes 'O''Neil', which
							// splitValues turns back into one quote.
							values += (cursor.isNull(i1) ? "null);" : "'" + cursor.getString(i1).replace("'", "''") + "');");
						} else {
							row += cursor.getColumnName(i1) + ",";
							values += (cursor.isNull(i1) ? "null," : "'" + cursor.getString(i1).replace("'", "''") + "',");
						}
					}
					if (PublicParameters.music_cate.equals("1")) {

						writeXmlData_addto_GBK(
								DateBachupPath,
								"insert  into  " + KeysTables[i].toString()
										+ row + "values" + values + "\r\n");
					} else if (PublicParameters.music_cate.equals("2")) {
						writeXmlData_addto_GBK(
								DateBachupPath,
								"insert  into  " + KeysTables[i].toString()
										+ row + "values" + values + "\r\n");
					}
				}
				cursor.close();
			} else {
				while (cursor.moveToNext()) {

					System.out.println("================== 表名："
							+ KeysTables[i].toString());
					String row = "(";
					String values = "(";
					// Starting at 1 leaves column 0 out of both the column list and the values.
					for (int i1 = 1; i1 < numcols; i1++) {
						if (i1 == numcols - 1) {
							row += cursor.getColumnName(i1) + ")";
							values += (cursor.isNull(i1) ? "null);" : "'" + cursor.getString(i1).replace("'", "''") + "');");
						} else {
							row += cursor.getColumnName(i1) + ",";
							if (cursor.getColumnName(i1).toString()
									.equals("Task_id")) {
								// Task_id is read with getInt and always written quoted, never as
								// null.
								values += ("'" + cursor.getInt(i1) + "',");
							} else {
								values += (cursor.isNull(i1) ? "null," : "'" + cursor.getString(i1).replace("'", "''") + "',");
							}
						}
					}
					if (PublicParameters.music_cate.equals("1")) {

						writeXmlData_addto_GBK(
								DateBachupPath,
								"insert  into  " + KeysTables[i].toString()
										+ row + "values" + values + "\r\n");
					} else if (PublicParameters.music_cate.equals("2")) {

						writeXmlData_addto_GBK(
								DateBachupPath,
								"insert  into  " + KeysTables[i].toString()
										+ row + "values" + values + "\r\n");
					}
				}
				cursor.close();
			}
		}
		Database.close();
	}

	/**
	 * Must run before readSQLFileData_UTF, because it fills the lists that replay matches against.
	 * Names are compared case-sensitively, so the game table must be passed as gamer. Unknown
	 * names are queried and skipped. The lists are appended to, not reset.
	 */
	public void restoreDatabase_Select(String[] KeysTables) {
		SQLiteDatabase Database = MyDataBaseAdapter.open();
		// select * from User
		String sql;
		Cursor cursor;
		for (int i = 0; i < KeysTables.length; i++) {
			sql = "select * from " + KeysTables[i].toString();
			cursor = Database.rawQuery(sql, new String[] {});
			if (KeysTables[i].toString().equals("NoteManager")) {
				Select_NoteManager(cursor);
			} else if (KeysTables[i].toString().equals("pianoRecord")) {
				Select_pianoRecord_DataMode(cursor);
			} else if (KeysTables[i].toString().equals("PrimaryTaskRecord")) {
				Select_PrimaryTaskRecord(cursor);
			} else if (KeysTables[i].toString().equals("StatisticsInfo")) {
				Select_StatisticsInfo(cursor);
			} else if (KeysTables[i].toString().equals("Statis_exam")) {
				Select_Statis_exam(cursor);
			} else if (KeysTables[i].toString().equals("Task")) {
				Select_Task(cursor);
			} else if (KeysTables[i].toString().equals("TaskFinish")) {
				Select_TaskFinish(cursor);
			} else if (KeysTables[i].toString().equals("UpdataRecord")) {
				Select_UpdataRecord(cursor);
			} else if (KeysTables[i].toString().equals("User")) {
				Select_user_DataModes(cursor);
			} else if (KeysTables[i].toString().equals("MusicCollection")) {
				Select_musicCollection(cursor);
			} else if (KeysTables[i].toString().equals("gamer")) {
				Select_Gamer(cursor);
			}
			cursor.close();

		}
		Database.close();
	}

	ArrayList<NoteManager_DataMode> Secondnative_note = new ArrayList<NoteManager_DataMode>();
	/**
	 * Local NoteManager rows; replay removes each one it matches to a backup line.
	 */
	ArrayList<NoteManager_DataMode> native_note = new ArrayList<NoteManager_DataMode>();

	/**
	 * Copies only the fields that replay compares or stores. getColumnIndex needs each named
	 * column to exist in the table.
	 */
	public void Select_NoteManager(Cursor cursor) {

		while (cursor.moveToNext()) {

			note = new NoteManager_DataMode();
			note.setSpecialType_id(cursor.getInt(cursor
					.getColumnIndex("SpecialType_id")));
			note.setMusic_id(cursor.getInt(cursor.getColumnIndex("Music_id")));
			note.setNoteTitle(cursor.getString(cursor
					.getColumnIndex("NoteTitle")));
			// NULL as the backup writes it (null), so the two compare equal
			note.setNoteContent(String.valueOf(cursor.getString(cursor
					.getColumnIndex("NoteContent"))));
			note.setUser_id(cursor.getString(cursor.getColumnIndex("User_id")));
			native_note.add(note);
		}
	}

	ArrayList<pianoRecord_DataMode> Secondnative_pianoRecord = new ArrayList<pianoRecord_DataMode>();
	ArrayList<pianoRecord_DataMode> native_pianoRecord = new ArrayList<pianoRecord_DataMode>();

	/**
	 * Loads every field that replay compares for pianoRecord; the column names here are lower
	 * case.
	 */
	public void Select_pianoRecord_DataMode(Cursor cursor) {
		while (cursor.moveToNext()) {

			pianoRecord = new pianoRecord_DataMode();
			pianoRecord.setUser_id(cursor.getString(cursor
					.getColumnIndex("user_id")));
			pianoRecord.setMusic_id(cursor.getInt(cursor
					.getColumnIndex("music_id")));
			pianoRecord.setMusic_level(cursor.getInt(cursor
					.getColumnIndex("music_level")));
			pianoRecord.setMusic_type(cursor.getString(cursor
					.getColumnIndex("music_type")));
			pianoRecord.setMusic_name(cursor.getString(cursor
					.getColumnIndex("music_name")));
			pianoRecord.setMusic_path(cursor.getString(cursor
					.getColumnIndex("music_path")));
			pianoRecord.setMusicType_id(cursor.getInt(cursor
					.getColumnIndex("MusicType_id")));
			native_pianoRecord.add(pianoRecord);
		}

	}

	ArrayList<PrimaryTaskRecord_DataMode> Secondnative_PrimaryTaskRecord = new ArrayList<PrimaryTaskRecord_DataMode>();
	ArrayList<PrimaryTaskRecord_DataMode> native_PrimaryTaskRecord = new ArrayList<PrimaryTaskRecord_DataMode>();

	/**
	 * Holds the six fields that must all match a backup line before that line is skipped.
	 */
	public void Select_PrimaryTaskRecord(Cursor cursor) {

		while (cursor.moveToNext()) {

			PrimaryTaskRecord = new PrimaryTaskRecord_DataMode();
			PrimaryTaskRecord.setUser_id(cursor.getString(cursor
					.getColumnIndex("User_id")));

			PrimaryTaskRecord.setTask_id(cursor.getInt(cursor
					.getColumnIndex("Task_id")));
			PrimaryTaskRecord.setMusic_id(cursor.getInt(cursor
					.getColumnIndex("Music_id")));
			// IsComplete is stored as text. Only exactly true counts as complete, the same test
			// replay applies to the backup value.
			if (cursor.getString(cursor.getColumnIndex("IsComplete")).equals(
					"true")) {
				PrimaryTaskRecord.setIsComplete(true);
			} else {
				PrimaryTaskRecord.setIsComplete(false);
			}
			PrimaryTaskRecord.setComeFromDay(cursor.getInt(cursor
					.getColumnIndex("comeFromDay")));
			PrimaryTaskRecord.setMusicType_id(cursor.getInt(cursor
					.getColumnIndex("musicType_id")));
			native_PrimaryTaskRecord.add(PrimaryTaskRecord);
		}

	}

	ArrayList<StatisticsInfo_DataMode> Secondnative_StatisticsInfo = new ArrayList<StatisticsInfo_DataMode>();
	ArrayList<StatisticsInfo_DataMode> native_StatisticsInfo = new ArrayList<StatisticsInfo_DataMode>();

	/**
	 * Only YMDTime is kept, because replay treats an equal YMDTime as the same StatisticsInfo row.
	 */
	public void Select_StatisticsInfo(Cursor cursor) {

		while (cursor.moveToNext()) {
			StatisticsInfo = new StatisticsInfo_DataMode();

			StatisticsInfo.setYMDTime(cursor.getString(cursor
					.getColumnIndex("YMDTime")));
			native_StatisticsInfo.add(StatisticsInfo);
		}

	}

	ArrayList<Statis_exam_DataMode> Secondnative_Statis_exam = new ArrayList<Statis_exam_DataMode>();
	ArrayList<Statis_exam_DataMode> native_Statis_exam = new ArrayList<Statis_exam_DataMode>();

	/**
	 * Accuracy is read as a float, and replay compares it with exact equality.
	 */
	public void Select_Statis_exam(Cursor cursor) {

		while (cursor.moveToNext()) {

			Statis_exam = new Statis_exam_DataMode();
			Statis_exam.setAccuracy(cursor.getFloat(cursor
					.getColumnIndex("Accuracy")));
			Statis_exam.setMusic_id(cursor.getInt(cursor
					.getColumnIndex("Music_id")));
			Statis_exam.setUser_id(cursor.getString(cursor
					.getColumnIndex("User_id")));
			Statis_exam.setMusicType_id(cursor.getInt(cursor
					.getColumnIndex("musicType_id")));
			native_Statis_exam.add(Statis_exam);
		}

	}

	ArrayList<Task_DataMode> Secondnative_Task = new ArrayList<Task_DataMode>();
	ArrayList<Task_DataMode> native_Task = new ArrayList<Task_DataMode>();

	/**
	 * Collects the eight fields that replay compares for Task.
	 */
	public void Select_Task(Cursor cursor) {
		while (cursor.moveToNext()) {

			Task = new Task_DataMode();
			Task.setSpecialType_id(cursor.getInt(cursor
					.getColumnIndex("SpecialType_id")));
			Task.setUser_id(cursor.getString(cursor.getColumnIndex("User_id")));
			Task.setTaskName(cursor.getString(cursor
					.getColumnIndex("TaskName")));
			// String.valueOf turns a NULL TaskLevel into the text null, the same text splitValues
			// returns for an unquoted null when sqlNull is false.
			Task.setTaskLevel(String.valueOf(cursor.getString(cursor
					.getColumnIndex("TaskLevel"))));
			Task.setPlayTime(cursor.getString(cursor
					.getColumnIndex("PlayTime")));
			Task.setPlayTime2(cursor.getString(cursor
					.getColumnIndex("PlayTime2")));
			Task.setMusicType_id(cursor.getInt(cursor
					.getColumnIndex("MusicType_id")));
			Task.setAccuracy(cursor.getInt(cursor.getColumnIndex("Accuracy")));
			native_Task.add(Task);
		}

	}

	ArrayList<TaskFinish_DataMode> Secondnative_TaskFinish = new ArrayList<TaskFinish_DataMode>();
	ArrayList<TaskFinish_DataMode> native_TaskFinish = new ArrayList<TaskFinish_DataMode>();

	/**
	 * Only FinishTime is kept; replay matches TaskFinish rows on that value alone.
	 */
	public void Select_TaskFinish(Cursor cursor) {

		while (cursor.moveToNext()) {

			TaskFinish = new TaskFinish_DataMode();
			TaskFinish.setFinishTime(cursor.getString(cursor
					.getColumnIndex("FinishTime")));
			native_TaskFinish.add(TaskFinish);
		}

	}

	ArrayList<UpdataRecord_DataMode> Secondnative_UpdataRecord = new ArrayList<UpdataRecord_DataMode>();
	ArrayList<UpdataRecord_DataMode> native_UpdataRecord = new ArrayList<UpdataRecord_DataMode>();

	/**
	 * Collects the six fields that replay compares for UpdataRecord.
	 */
	public void Select_UpdataRecord(Cursor cursor) {
		while (cursor.moveToNext()) {

			UpdataRecord = new UpdataRecord_DataMode();
			UpdataRecord.setUser_id(cursor.getString(cursor
					.getColumnIndex("User_id")));
			UpdataRecord.setYear(cursor.getInt(cursor.getColumnIndex("year")));
			UpdataRecord
					.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
			UpdataRecord.setDay(cursor.getInt(cursor.getColumnIndex("day")));
			UpdataRecord.setLeve(cursor.getString(cursor.getColumnIndex("leve")));
			UpdataRecord
					.setMusicType_id(cursor.getInt(cursor.getColumnIndex("musicType_id")));
			native_UpdataRecord.add(UpdataRecord);
		}

	}

	ArrayList<User_DataMode> Seconduser_DataModes = new ArrayList<User_DataMode>();
	ArrayList<User_DataMode> user_DataModes = new ArrayList<User_DataMode>();

	/**
	 * Whether user_DataModes is empty decides in replay whether backup users are inserted outright
	 * or merged with local ones.
	 */
	public void Select_user_DataModes(Cursor cursor) {
		while (cursor.moveToNext()) {

			user_DataMode = new User_DataMode();
			user_DataMode.setUser_id(cursor.getString(cursor
					.getColumnIndex("User_id")));
			user_DataMode.setUserName(cursor.getString(cursor
					.getColumnIndex("UserName")));
			user_DataMode.setUser_cate(cursor.getInt(cursor
					.getColumnIndex("user_cate")));
			user_DataMode.setScore(cursor.getInt(cursor.getColumnIndex("Score")));
			user_DataMode.setLevel(cursor.getString(cursor
					.getColumnIndex("Level")));
			user_DataMode.setUser_cate(cursor.getInt(cursor
					.getColumnIndex("user_cate")));
			user_DataModes.add(user_DataMode);
		}

	}

	ArrayList<MusicCollection_DataMode> SecondmusicCollection_DataModes = new ArrayList<MusicCollection_DataMode>();
	ArrayList<MusicCollection_DataMode> musicCollection_DataModes = new ArrayList<MusicCollection_DataMode>();

	/**
	 * Replay matches collection rows on user, music and music type.
	 */
	public void Select_musicCollection(Cursor cursor) {

		while (cursor.moveToNext()) {

			musicCollection_DataMode = new MusicCollection_DataMode();
			musicCollection_DataMode.setUser_id(cursor.getString(cursor
					.getColumnIndex("User_id")));
			musicCollection_DataMode.setMusic_id(cursor.getInt(cursor
					.getColumnIndex("Music_id")));
			musicCollection_DataMode.setMusicType_id(cursor.getInt(cursor
					.getColumnIndex("musicType_id")));

			musicCollection_DataModes.add(musicCollection_DataMode);
		}

	}

	ArrayList<Gamer_DataMode> native_Gamer_DataMode = new ArrayList<Gamer_DataMode>();

	/**
	 * Replay matches gamers on name and music_cate, then keeps the higher of the two challenge
	 * scores.
	 */
	public void Select_Gamer(Cursor cursor) {
		while (cursor.moveToNext()) {

			Gamer = new Gamer_DataMode();
			Gamer.setName(cursor.getString(cursor.getColumnIndex("name")));
			Gamer.setMusic_cate(cursor.getInt(cursor.getColumnIndex("music_cate")));
			Gamer.setHighestscore_challenge(cursor.getInt(cursor.getColumnIndex("highestscore_challenge")));
			native_Gamer_DataMode.add(Gamer);
		}

	}

	/**
	 * Backup User rows gathered during replay, plus the two merge results: rows that match a local
	 * user, which are updated, and the remaining rows, which are inserted.
	 */
	ArrayList<User_DataMode> secondUser_DataModes = new ArrayList<User_DataMode>();
	ArrayList<MusicCollection_DataMode> secondMusicCollection_DataModes = new ArrayList<MusicCollection_DataMode>();

	ArrayList<User_DataMode> threeUser_DataModes_Equal = new ArrayList<User_DataMode>();
	ArrayList<User_DataMode> threeUser_DataModes_Distinct = new ArrayList<User_DataMode>();
	ArrayList<MusicCollection_DataMode> threeMusicCollection_DataModes = new ArrayList<MusicCollection_DataMode>();

	public boolean readSQLFileData_UTF(String path) {
		// Returns true once the file is found, and false when it is missing or an IOException
		// occurs. All inserts and updates share one transaction that is marked successful only
		// after the whole file has been handled.
		boolean iswin = false;
		// 获得一个可写的数据库
		SQLiteDatabase db = MyDataBaseAdapter.open();
		// 打开事务
		db.beginTransaction();
		InputStreamReader read = null;
		try {
			File f = new File(path);

			// A path that is not a regular file returns false, and the database is left unchanged.
			if (f.isFile() && f.exists()) { // 判断文件是否存在
				iswin = true;

				read = new InputStreamReader(new FileInputStream(f), "GBK");// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String str;
				while ((str = bufferedReader.readLine()) != null) {
					// 笔记等内容中的换行把一条语句写成了几行：引号未闭合时接上下一行
					String more;
					// The split length is the quote count plus one, so an even length means an odd
					// number of quotes, which leaves a string open. Example: insert into
					// NoteManager(...)values('a','line1 has three quotes and length 4, so the next
					// line is joined with a newline. Escaped '' pairs add two quotes and keep the
					// parity.
					while (str.split("'", -1).length % 2 == 0 && (more = bufferedReader.readLine()) != null) {
						str += "\n" + more;
					}
					// 删除特殊字符，切换为数组
					boolean ispass = true;
					// This stripped copy is used only for the table name and the column list;
					// values come from the raw line, so their quotes and text stay intact.
					String temp = str.replaceAll("\\'|;|insert|into", "");
					String[] split = temp.split("values");
					String[] heardOne = split[0].split("\\(");// 获取第一部分列名
					// keys[0] is the text between the first pair of parentheses, which is the
					// comma-separated column list.
					String[] keys = heardOne[1].split("\\)");// 获取列名数组
					String[] heardTwo = split[1].split("\\(");// 获取第二部分 values
					String[] valuess = heardTwo[1].split("\\)");// 获取values 列名对应内容
					// sqlNull is false, so an unquoted null arrives as the text null, which
					// compares equal to what the Select_ methods store for NULL.
					String[] Values = splitValues(str.substring(str.indexOf("values") + 6), false);// 去掉，
					heardOne[0] = heardOne[0].toString().trim();
					String tablename = heardOne[0].toString();
					if (tablename.equals("NoteManager")) {
						String NoteTitle_new = Values[2].toString().trim();
						String NoteContent_new = Values[3].toString();// 原样比较：内容可以以换行结尾
						String User_id_new = Values[4].toString().trim();

						// Each loop below works the same way: a full match sets ispass false,
						// removes that local row and stops. Otherwise ispass stays true, so a line
						// is inserted only when no remaining local row matches it.
						for (int i1 = 0; i1 < native_note.size(); i1++) {
							String NoteTitle = native_note.get(i1)
									.getNoteTitle();
							String NoteContent = native_note.get(i1)
									.getNoteContent();
							String User_id = native_note.get(i1).getUser_id();
							if (NoteTitle_new.equals(NoteTitle)) {
								// 查询是否相等。
								if (NoteContent_new.equals(NoteContent)) {
									if (User_id_new.equals(User_id)) {
										ispass = false;
										native_note.remove(i1);
										break;
									} else {
										ispass = true;
									}
								}
							} else {
								ispass = true;
							}
						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("pianoRecord")) {
						String userid = Values[0].toString().trim();
						// Integer.valueOf throws NumberFormatException on a non-number such as an
						// unquoted null. The exception leaves the method, and finally ends the
						// transaction without success, so nothing from the file is kept.
						int musicid = Integer.valueOf(Values[1].toString()
								.trim());
						int musiclevel = Integer.valueOf(Values[2].toString()
								.trim());
						String musictype = Values[3].toString().trim();
						String musicname = Values[4].toString().trim();
						String musicpath = Values[5].toString().trim();
						int MusicTypeid = Integer.valueOf(Values[6].toString()
								.trim());
						for (int i1 = 0; i1 < native_pianoRecord.size(); i1++) {
							String user_id = native_pianoRecord.get(i1)
									.getUser_id();
							int music_id = native_pianoRecord.get(i1)
									.getMusic_id();
							int music_level = native_pianoRecord.get(i1)
									.getMusic_level();
							String music_type = native_pianoRecord.get(i1)
									.getMusic_type();
							String music_name = native_pianoRecord.get(i1)
									.getMusic_name();
							String music_path = native_pianoRecord.get(i1)
									.getMusic_path();
							int MusicType_id = native_pianoRecord.get(i1)
									.getMusicType_id();
							if (userid.equals(user_id)) {
								if (musicid == music_id) {
									if (music_level == musiclevel) {
										if (musictype.equals(music_type)) {
											if (musicname.equals(music_name)) {
												if (musicpath
														.equals(music_path)) {
													if (MusicTypeid == MusicType_id) {
														ispass = false;
														native_pianoRecord
																.remove(i1);
														break;
													} else {
														ispass = true;
													}
												}
											}
										}
									}
								}
							} else {
								ispass = true;
							}
						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}

					} else if (tablename.equals("PrimaryTaskRecord")) {
						String new_User_id = Values[0].toString().trim();
						int new_Task_id = Integer.valueOf(Values[1].toString()
								.trim());
						int new_Music_id = Integer.valueOf(Values[2].toString()
								.trim());
						boolean new_IsComplete = false;
						if (Values[3].toString().trim().equals("true")) {
							new_IsComplete = true;
						} else {
							new_IsComplete = false;
						}
						int new_comeFromDay = Integer.valueOf(Values[4]
								.toString().trim());

						int new_musicType_id = Integer.valueOf(Values[5]
								.toString().trim());
						for (int i1 = 0; i1 < native_PrimaryTaskRecord.size(); i1++) {
							String User_id = native_PrimaryTaskRecord.get(i1)
									.getUser_id();
							int Task_id = native_PrimaryTaskRecord.get(i1)
									.getTask_id();
							int Music_id = native_PrimaryTaskRecord.get(i1)
									.getMusic_id();
							boolean IsComplete = native_PrimaryTaskRecord
									.get(i1).isIsComplete();
							int comeFromDay = native_PrimaryTaskRecord.get(i1)
									.getComeFromDay();

							int musicType_id = native_PrimaryTaskRecord.get(i1)
									.getMusicType_id();

							if (new_User_id.equals(User_id)) {
								if (new_Task_id == Task_id) {
									if (new_Music_id == Music_id) {
										if (new_IsComplete == IsComplete) {
											if (new_comeFromDay == comeFromDay) {
												if (new_musicType_id == musicType_id) {
													native_PrimaryTaskRecord
															.remove(i1);
													ispass = false;
													break;
												} else {
													ispass = true;
												}
											}
										}
									}
								}
							} else {
								ispass = true;
							}

						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}

					} else if (tablename.equals("StatisticsInfo")) {
						// Index 5 is YMDTime in backup column order, counted without column 0.
						String YMDTime = Values[5].toString().trim();
						for (int i1 = 0; i1 < native_StatisticsInfo.size(); i1++) {
							String new_YMDTime = native_StatisticsInfo.get(i1)
									.getYMDTime();
							if (new_YMDTime.equals(YMDTime)) {
								ispass = false;
								native_StatisticsInfo.remove(i1);
								break;
							} else {
								ispass = true;
							}

						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("Statis_exam")) {
						float Accuracy_new = Float.valueOf(Values[0].toString()
								.trim());
						int Music_id_new = Integer.valueOf(Values[1].toString()
								.trim());
						String User_id_new = Values[2].toString().trim();

						int musicType_id_new = Integer.valueOf(Values[3]
								.toString().trim());
						for (int i1 = 0; i1 < native_Statis_exam.size(); i1++) {
							float Accuracy = native_Statis_exam.get(i1)
									.getAccuracy();
							int Music_id = native_Statis_exam.get(i1)
									.getMusic_id();
							String User_id = native_Statis_exam.get(i1)
									.getUser_id();

							int musicType_id = native_Statis_exam.get(i1)
									.getMusicType_id();
							// The float values are compared exactly, so a backup line matches only
							// if it holds the very same accuracy value.
							if (Accuracy == Accuracy_new) {
								if (Music_id_new == Music_id) {
									if (User_id_new.equals(User_id)) {
										if (musicType_id_new == musicType_id) {
											ispass = false;
											native_Statis_exam.remove(i1);
											break;
										} else {
											ispass = true;
										}
									}
								}
							} else {
								ispass = true;
							}

						}

						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("Task")) {
						int GetSpecialType_id = Integer.valueOf(Values[1]
								.toString().trim());
						String GetUser_id = Values[2].toString().trim();
						String GetTaskName = Values[3].toString().trim();
						String GetTaskLevel = Values[4].toString().trim();
						String GetPlayTime = Values[6].toString().trim();

						String GetPlayTime2 = Values[7].toString().trim();
						// Indexes follow the Task column order in the backup; MusicType_id sits at
						// position 17 and Accuracy at position 9.
						int GetMusicType_id = Integer.valueOf(Values[17]
								.toString().trim());
						int GetAccuracy = Integer.valueOf(Values[9].toString()
								.trim());
						for (int i1 = 0; i1 < native_Task.size(); i1++) {
							int SpecialType_id = native_Task.get(i1)
									.getSpecialType_id();
							String User_id = native_Task.get(i1).getUser_id();
							String TaskName = native_Task.get(i1).getTaskName();
							String TaskLevel = native_Task.get(i1)
									.getTaskLevel();
							String PlayTime = native_Task.get(i1)
									.getPlayTime();
							String PlayTime2 = native_Task.get(i1)
									.getPlayTime2();
							int MusicType_id = native_Task.get(i1)
									.getMusicType_id();
							int Accuracy = native_Task.get(i1).getAccuracy();

							if (SpecialType_id == GetSpecialType_id) {
								if (GetUser_id.equals(User_id)) {
									if (GetTaskName.equals(TaskName)) {
										if (GetTaskLevel.equals(TaskLevel)) {
											if (GetPlayTime.equals(PlayTime)) {
												if (GetPlayTime2
														.equals(PlayTime2)) {
													if (GetMusicType_id == MusicType_id) {
														if (GetAccuracy == Accuracy) {
															ispass = false;
															native_Task
																	.remove(i1);
															break;
														} else {
															ispass = true;
														}
													}
												}
											}
										}
									}
								}
							} else {
								ispass = true;
							}

						}

						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("TaskFinish")) {
						// This loop has no else, and ispass starts true for each line, so the line
						// is skipped only after an exact FinishTime match.
						String GetFinishTime = Values[2].toString().trim();
						for (int i1 = 0; i1 < native_TaskFinish.size(); i1++) {
							String FinishTime = native_TaskFinish.get(i1)
									.getFinishTime();
							if (FinishTime.equals(GetFinishTime)) {
								ispass = false;
								native_TaskFinish.remove(i1);
								break;
							}
						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("UpdataRecord")) {

						String GetUser_id = Values[0].toString().trim();
						int Getyear = Integer.valueOf(Values[1].toString()
								.trim());
						int Getmonth = Integer.valueOf(Values[2].toString()
								.trim());
						int Getday = Integer.valueOf(Values[3].toString()
								.trim());
						String Getleve = Values[4].toString().trim();
						int GetmusicType_id = Integer.valueOf(Values[5]
								.toString().trim());

						for (int i1 = 0; i1 < native_UpdataRecord.size(); i1++) {
							String User_id = native_UpdataRecord.get(i1)
									.getUser_id();
							int year = native_UpdataRecord.get(i1).getYear();
							int month = native_UpdataRecord.get(i1).getMonth();
							int day = native_UpdataRecord.get(i1).getDay();
							String leve = native_UpdataRecord.get(i1).getLeve();
							int musicType_id = native_UpdataRecord.get(i1)
									.getMusicType_id();

							if (GetUser_id.equals(User_id)) {
								if (Getyear == year) {
									if (Getmonth == month) {
										if (Getday == day) {
											if (Getleve.equals(leve)) {
												if (GetmusicType_id == musicType_id) {
													ispass = false;
													native_UpdataRecord
															.remove(i1);
													break;
												} else {
													ispass = true;
												}
											}
										}
									}
								}
							} else {
								ispass = true;
							}

						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("User")) {
						// User lines are only collected here; they are inserted or merged after
						// the whole file has been read, against user_DataModes.
						User_DataMode user_DataMode = new User_DataMode();
						user_DataMode.setTable("User");
						user_DataMode.setUser_id(Values[0].toString().trim());
						user_DataMode.setUserName(Values[1].toString().trim());
						user_DataMode.setSex(Values[2].toString().trim());
						user_DataMode.setLooks(Integer.valueOf(Values[3]
								.toString().trim()));
						user_DataMode.setLevel(Values[4].toString().trim());
						user_DataMode.setDesignation(Values[5].toString()
								.trim());
						user_DataMode.setScore(Integer.valueOf(Values[6]
								.toString().trim()));
						// parseBoolean gives true only for the text true in any letter case; every
						// other value gives false.
						user_DataMode.setSelect(Boolean.parseBoolean(Values[9]
								.toString().trim()));
						user_DataMode.setUser_cate(Integer.valueOf(Values[10]
								.toString().trim()));

						user_DataMode.setLogindata(Values[11].toString().trim());
						secondUser_DataModes.add(user_DataMode);
					} else if (tablename.equals("MusicCollection")) {
						// Collection lines are inserted directly when no local row has the same
						// user, music and music type.
						String GetUser_id = Values[0].toString().trim();
						int GetMusic_id = Integer.valueOf(Values[1].toString()
								.trim());
						int GetmusicType_id = Integer.valueOf(Values[2]
								.toString().trim());
						for (int i1 = 0; i1 < musicCollection_DataModes.size(); i1++) {
							String User_id = musicCollection_DataModes.get(i1)
									.getUser_id();
							int Music_id = musicCollection_DataModes.get(i1)
									.getMusic_id();
							int musicType_id = musicCollection_DataModes.get(i1)
									.getMusicType_id();
							if (GetUser_id.equals(User_id)) {
								if (GetMusic_id == Music_id) {
									if (GetmusicType_id == musicType_id) {
										ispass = false;
										musicCollection_DataModes.remove(i1);
										break;
									} else {
										ispass = true;
									}
								}
							} else {
								ispass = true;
							}
						}
						if (ispass) {
							insertRow(db, tablename, keys[0], str);
						}
					} else if (tablename.equals("gamer")) {
						String new_name = Values[0].toString().trim();
						int cate = Integer.valueOf(Values[1].toString().trim());
						int score = Integer.valueOf(Values[3].toString().trim());
						for (int i1 = 0; i1 < native_Gamer_DataMode.size(); i1++) {
							String name = native_Gamer_DataMode.get(i1)
									.getName();
							int high = native_Gamer_DataMode.get(i1)
									.getHighestscore_challenge();
							int music_cate = native_Gamer_DataMode.get(i1)
									.getMusic_cate();
							// Example: a backup score of 80 against a local high of 120 sets score
							// to 120; a backup score of 150 keeps 150. The matched gamer is then
							// updated rather than inserted.
							if (new_name.equals(name)) {
								if (music_cate == cate) {
									if (score < high) {
										score = high;
									}
									ispass = false;
									native_Gamer_DataMode.remove(i1);
									break;
								} else {
									ispass = true;
								}
							} else {
								ispass = true;
							}
						}
						if (!ispass) {
							// 已有该玩家记录时只更新最高分
							str = " update gamer set highestscore_challenge=? where music_cate=? and name=?";
							// The same name and music_cate pair selects the row, so only the
							// challenge score changes.
							db.execSQL(str, new String[] { score + "", cate + "", new_name });
						} else {
							insertRow(db, tablename, keys[0], str);
						}

					}
				}
				// 正常处理user,与 musicCollection
				if (user_DataModes.size() == 0) {// 没有重复数据
					// No local users, so every backup user is inserted with bound parameters.
					// PrimaryTask_id is not in this column list.
					for (int i = 0; i < secondUser_DataModes.size(); i++) {
						String table = secondUser_DataModes.get(i).getTable();
						String User_id = secondUser_DataModes.get(i)
								.getUser_id();
						String UserName = secondUser_DataModes.get(i)
								.getUserName();
						String Sex = secondUser_DataModes.get(i).getSex();
						int Looks = secondUser_DataModes.get(i).getLooks();
						String Level = secondUser_DataModes.get(i).getLevel();
						String Designation = secondUser_DataModes.get(i)
								.getDesignation();
						int Score = secondUser_DataModes.get(i).getScore();
						boolean isSelect = secondUser_DataModes.get(i)
								.isSelect();
						int user_cate = secondUser_DataModes.get(i)
								.getUser_cate();
						String logindata = secondUser_DataModes.get(i)
								.getLogindata();
						str = "insert  into "
								+ table
								+ "(User_id,UserName,Sex,Looks,Level,Designation,Score,isSelect,user_cate,logindata)"
								+ " values (?,?,?,?,?,?,?,?,?,?);";
						db.execSQL(str, new String[] { User_id, UserName, Sex, Looks + "", Level, Designation,
								Score + "", isSelect + "", user_cate + "", logindata });
					}
				} else {// 有重复数据，执行数据操作。
					// This variable refers to the same list, not a copy, so the second pass sees
					// only the records the first pass left in it.
					ArrayList<User_DataMode> secondUser_DataModes_ls = secondUser_DataModes;
					for (int i = 0; i < secondUser_DataModes.size(); i++) {
						for (int j = 0; j < user_DataModes.size(); j++) {
							// First pass: each backup user that matches a local user is merged
							// into threeUser_DataModes_Equal and removed from the list.
							if (secondUser_DataModes.get(i).equels_id_name_score(
									user_DataModes.get(j))) {
								String Designation = "";
								String Level = "";
								User_DataMode user_DataMode1 = new User_DataMode();
								String table = secondUser_DataModes.get(i)
										.getTable();
								String User_id = secondUser_DataModes.get(i)
										.getUser_id();
								String UserName = secondUser_DataModes.get(i)
										.getUserName();
								Level = secondUser_DataModes.get(i).getLevel();
								// The higher score wins: local 300 and backup 250 give 300.
								int Score = Math.max(user_DataModes.get(j).getScore(),
										secondUser_DataModes.get(i)
												.getScore());
								boolean isSelect = secondUser_DataModes.get(i)
										.isSelect();
								int user_cate = secondUser_DataModes.get(i)
										.getUser_cate();
								String logindata = secondUser_DataModes.get(i)
										.getLogindata();
								String LeveArray[] = Pubicfunction
										.getUserLevelDesig(Level);
								String Lvele1Array[] = Pubicfunction
										.getUserLevelDesig(user_DataModes.get(j)
												.getLevel());
								// getUserLevelDesig gives a number at [0] and a designation at
								// [1]. The backup level is kept only when its number is strictly
								// higher. On a tie or a lower number, the local level and its
								// designation are used.
								if (Integer.valueOf(LeveArray[0]) > Integer
										.valueOf(Lvele1Array[0])) {
									Designation = LeveArray[1].toString();
								} else {
									Designation = Lvele1Array[1].toString();
									Level = user_DataModes.get(j).getLevel();
								}
								user_DataMode1.setUser_cate(user_cate);
								user_DataMode1.setUserName(UserName);
								user_DataMode1.setUser_id(User_id);
								user_DataMode1.setDesignation(Designation);
								user_DataMode1.setScore(Score);
								user_DataMode1.setLevel(Level);
								threeUser_DataModes_Equal.add(user_DataMode1);
								// 去除用户信息。
								secondUser_DataModes.remove(i);
								// Stepping i back keeps the next element from being skipped after
								// the removal shifts the list.
								i--;
								break;
							}
						}
					}
					// 去掉第一次流处理重复数据
					for (int i = 0; i < secondUser_DataModes_ls.size(); i++) {
						// Every record left here matched no local user in the first pass. The
						// first comparison therefore already differs, and each record moves to
						// threeUser_DataModes_Distinct.
						for (int j = 0; j < user_DataModes.size(); j++) {
							if (!secondUser_DataModes_ls.get(i).equels_id_name_score(
									user_DataModes.get(j))) {
								threeUser_DataModes_Distinct
										.add(secondUser_DataModes_ls.get(i));
								secondUser_DataModes_ls.remove(i);
								i--;
								break;
							}
						}
					}
					for (int i = 0; i < threeUser_DataModes_Distinct.size(); i++) {
						String table = threeUser_DataModes_Distinct.get(i)
								.getTable();
						String User_id = threeUser_DataModes_Distinct.get(i)
								.getUser_id();
						String UserName = threeUser_DataModes_Distinct.get(i)
								.getUserName();
						String Sex = threeUser_DataModes_Distinct.get(i)
								.getSex();
						int Looks = threeUser_DataModes_Distinct.get(i)
								.getLooks();
						String Level = threeUser_DataModes_Distinct.get(i)
								.getLevel();
						String Designation = threeUser_DataModes_Distinct
								.get(i).getDesignation();
						int Score = threeUser_DataModes_Distinct.get(i)
								.getScore();
						boolean isSelect = threeUser_DataModes_Distinct.get(i)
								.isSelect();
						int user_cate = threeUser_DataModes_Distinct.get(i)
								.getUser_cate();
						String logindata = threeUser_DataModes_Distinct.get(i)
								.getLogindata();
						// New users from the backup are inserted with PrimaryTask_id fixed to '0'.
						str = "insert  into "
								+ table
								+ "(User_id,UserName,Sex,Looks,Level,Designation,Score,isSelect,user_cate,logindata,PrimaryTask_id)"
								+ " values (?,?,?,?,?,?,?,?,?,?,'0')";
						db.execSQL(str, new String[] { User_id, UserName, Sex, Looks + "", Level, Designation,
								Score + "", isSelect + "", user_cate + "", logindata });
					}
					for (int i = 0; i < threeUser_DataModes_Equal.size(); i++) {
						int Score=threeUser_DataModes_Equal.get(i).getScore();

						String Level = threeUser_DataModes_Equal.get(i).getLevel();

						String Designation = threeUser_DataModes_Equal.get(i).getDesignation();
						String User_id = threeUser_DataModes_Equal.get(i).getUser_id();
						String UserName = threeUser_DataModes_Equal.get(i).getUserName();

						// A merged user is located by id, name and user_cate; only score, level
						// and designation are overwritten.
						str = "update  User set Score=?,Level=?,Designation=?"
								+ " where User_id=? and UserName=? and user_cate=?";
						db.execSQL(str, new String[] { Score + "", Level, Designation, User_id, UserName,
								threeUser_DataModes_Equal.get(i).getUser_cate() + "" });

					}
					secondUser_DataModes_ls.clear();
				}

				if (musicCollection_DataModes.size() == 0) {
					for (int i = 0; i < secondMusicCollection_DataModes.size(); i++) {
						String table = secondMusicCollection_DataModes.get(i)
								.getTable();
						String User_id = secondMusicCollection_DataModes.get(i)
								.getUser_id();
						int Music_id = secondMusicCollection_DataModes.get(i)
								.getMusic_id();
						int musicType_id = secondMusicCollection_DataModes.get(i).getMusicType_id();
						str = "insert  into " + table
								+ "(User_id,Music_id,musicType_id)" + " values"
						+ "('" + User_id + "','" + Music_id+ "','" + musicType_id+ "');";
						db.execSQL(str);
					}
				} else {
					for (int i = 0; i < secondMusicCollection_DataModes.size(); i++) {
						for (int j = 0; j < musicCollection_DataModes.size(); j++) {
							if (!secondMusicCollection_DataModes.get(i).equels_id(
									musicCollection_DataModes.get(j))) {
								String table = secondMusicCollection_DataModes.get(i).getTable();
								String User_id = secondMusicCollection_DataModes.get(i).getUser_id();
								int Music_id = secondMusicCollection_DataModes.get(i).getMusic_id();
								int musicType_id = secondMusicCollection_DataModes.get(i).getMusicType_id();
								str = "insert  into " + table
										+ "(User_id,Music_id,musicType_id)" + " values"
										+ "('" + User_id + "','" + Music_id+ "','" + musicType_id+ "')";
								db.execSQL(str);
							}
						}
					}
				}
				// 通知数据库插入操作成功
				db.setTransactionSuccessful();
				bufferedReader.close();
				read.close();
				// Only the user and collection lists are reset here. The other native_ lists keep
				// the local rows that no backup line matched.
				user_DataModes.clear();
				musicCollection_DataModes.clear();
				this.secondUser_DataModes.clear();
				this.secondMusicCollection_DataModes.clear();
				this.threeUser_DataModes_Equal.clear();
				this.threeUser_DataModes_Distinct.clear();
				this.threeMusicCollection_DataModes.clear();
			}

		} catch (IOException e) {
			e.printStackTrace();
			iswin = false;
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 关闭事务
			db.endTransaction();
			// The database is closed even when an exception escapes; endTransaction rolls back if
			// setTransactionSuccessful was not reached.
			db.close();
		}
		return iswin;

	}

	public String getTableName(String select) {
		// insert  into  Task(a,b)... is split at the first parenthesis, and the words insert and
		// into are removed, leaving Task.
		String temp = select.split("\\(")[0].toString();
		String name = temp.replaceAll("insert|into", "");
		return name.toString().trim();

	}

	/**
	 * 备份文件的一行插入 tablename：列名加引号，值作参数（readSQLFileData_UTF 只对它列出的表调用）
	 */
	private static void insertRow(SQLiteDatabase db, String tablename, String columns, String line) {
		String[] names = columns.split(",");
		String sql = "";
		String marks = "";
		for (int k = 0; k < names.length; k++) {
			// Each column name is trimmed and wrapped in double quotes, with inner double quotes
			// doubled. Example: columns "a, b" and values ('x',null) give insert into T("a","b")
			// values (?,?) with arguments x and a real NULL.
			sql += (k == 0 ? "\"" : ",\"") + names[k].trim().replace("\"", "\"\"") + "\"";
			marks += (k == 0 ? "?" : ",?");
		}
		db.execSQL("insert into " + tablename + "(" + sql + ") values (" + marks + ")",
				splitValues(line.substring(line.indexOf("values") + 6), true));
	}

	// 备份行的一个值不加引号的 null：sqlNull 时取为 NULL（作参数），否则取为 "null"（与本机数据比较）
	private static String[] splitValues(String part, boolean sqlNull) {
		ArrayList<String> list = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		boolean wasQuoted = false;
		// Parsing starts after the first parenthesis; in a full insert line, callers pass only the
		// text after values so the column list is not read.
		for (int k = part.indexOf('(') + 1; k < part.length(); k++) {
			char c = part.charAt(k);
			if (c == '\'') {
				// Inside a quoted value, a doubled quote becomes one literal quote: 'O''Neil'
				// yields O'Neil.
				if (quoted && k + 1 < part.length() && part.charAt(k + 1) == '\'') {
					sb.append(c);
					k++;
				} else {
					quoted = !quoted;
					wasQuoted = true;
				}
			} else if (!quoted && (c == ',' || c == ')')) {
				// A comma or closing parenthesis outside quotes ends a value. Spaces outside the
				// quotes stay in the value, which is why callers trim. An unquoted null becomes a
				// real null only when sqlNull is set, while a quoted 'null' always stays text.
				// Example: ('a,b',null) gives a,b and then null.
				list.add(sqlNull && !wasQuoted && sb.toString().trim().equals("null") ? null : sb.toString());
				sb.setLength(0);
				wasQuoted = false;
				// Parsing stops at the first unquoted closing parenthesis. Text after the last
				// comma is dropped when no closing parenthesis follows.
				if (c == ')') {
					break;
				}
			} else {
				sb.append(c);
			}
		}
		return list.toArray(new String[list.size()]);
	}

}
