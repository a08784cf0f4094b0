/*
 * Wraps calls to two SOAP web services through ksoap2: each public method builds a SoapObject for
 * one remote operation, adds named parameters, puts it in a SOAP 1.1 envelope with .NET encoding,
 * posts it to WSDL or WSDL_AUTH and turns the reply into a string, list, boolean or status code.
 * Most methods catch transport and XML-parsing errors, print them and return a fixed default, so
 * callers must compare against that per-method sentinel to detect failure. The chunked uploads
 * read a local file, Base64-encode each read and send every chunk with a rising tag through
 * showServerice or showServericeV10. The login and enable checks read device details from
 * PublicParameters, and a successful loginValidate writes the user id and type into config.
 */
package xx.fjnuit.Global;

import android.util.Base64;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Adapter.CryptoTools;

public class WebServiceHelper {
	static final String TAG = "WebServiceHelper";
	/**
	 * Endpoint used by every method except isAppEnabled and loginValidate, which post to WSDL_AUTH
	 * instead.
	 */
	public static final String WSDL = "https://app-server.example:10207/Service1.asmx";
	/**
	 * Used both as the namespace of each SoapObject and as the prefix of the SOAPAction, which is
	 * this value plus the operation name (for example targetNameSpace + "getSystemTime"); it is
	 * public and mutable, so changing it redirects every later call.
	 */
	public static String targetNameSpace = "http://tempuri.org/";
	/**
	 * Each method that encodes arguments assigns a fresh CryptoTools here before using it, so no
	 * method depends on one left by an earlier call.
	 */
	CryptoTools cryprotools;
	/**
	 * Passed to MyAndroidHttpTransport by Serial_Rapair_new_V10, getUserData_PoXml,
	 * ReadStatiInfoTime1, isAppEnabled and loginValidate; the game-ranking and school methods pass
	 * a literal 5000 instead.
	 */
	int timeout = 3000;
	private final String UPLOAD_GAMECOMPETITION_DTAT_METHOD = "add_school_ranking";
	private final String SEARCH_GAMECOMPETITION_DATA_METHOD = "select_school_ranking_socre";

	private final String CHECK_SCHOOL_CODE_METHOD = "check_school_number";
	private final String CHECK_SCHOOL_NAME_METHOD = "check_school_name";

	private final String readUserData_CreatePositionXml = "readUserData_CreatePositionXml";
	/**
	 * Remote operation names: each string is sent both as the SoapObject name and, after
	 * targetNameSpace, as the SOAPAction, so it must match the server's operation name exactly.
	 */
	static String Serialnumber_Insert = "Serialnumber_Insert";
	static String Ckeck_Number = "Ckeck_Number_4";
	static String getSystemTime = "getSystemTime";
	static String Service_DeleteFile = "Service_DeleteFile";
	static String Service_Serial_Rapair = "Serial_Rapair_laster";
	public static String WSDL_AUTH = "https://www.app-server.example:10200/CommunityIOSHelperV11.asmx";
	/**
	 * Sent by the one-argument getFileName, which calls this operation rather than the one named
	 * by getFileName.
	 */
	static String getFilePDFName = "getFilePDFName";
	public static String xuliehaoString = "";
	static String getFileName = "getFileName";
	public static String gangqin = "gq";
	public static String dianziqin = "dzq";
	// 带版本号的
	String Serialnumber_Insert_new_V10 = "Serialnumber_Insert_new_V10";
	String Ckeck_Number_4_new_V10 = "Ckeck_Number_4_new_V10";
	String Serial_Rapair_new_V10 = "Serial_Rapair_new_V10";

	public static String is_not_registered = "is_not_registered";
	public static String checkUserName = "checkUserName";
	public static String uploadResume = "uploadResume";
	public static String uploadUserData = "uploadUserData";
	public static String uploadFile = "uploadFile";
	public static String readTXT = "readTXT";
	public static String checkFileExit = "checkFileExit";
	String ReadStatiInfoTime = "ReadStatiInfoTime";

	public WebServiceHelper() {

	}

	/**
	 * Sends computerInfo and serialnumber as given and the uuid argument under the property name
	 * "yueqi"; returns the server's text, or "-1" when the call or parsing fails. A reply that is
	 * not a primitive raises ClassCastException to the caller.
	 */
	public String Serialnumber_Insert_new_V10(String computerInfo,
			String serialnumber, String uuid) throws Exception {
		cryprotools = new CryptoTools();
		SoapObject request = new SoapObject(targetNameSpace, Serialnumber_Insert_new_V10);
		request.addProperty("computerInfo",computerInfo);
		request.addProperty("serialnumber", serialnumber);
		request.addProperty("yueqi", uuid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;
		// Stays "-1" unless the server answers, so it is the failure value callers can test for.
		String result = "-1";
		try {
			// ksoap2 reports a SOAP fault from the server as an IOException, so a fault also ends
			// in the catch below and the default is returned.
			ht.call(targetNameSpace + Serialnumber_Insert_new_V10, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Calls getSystemTime with no parameters and returns the reply text, or "0" if the call or
	 * parsing fails.
	 */
	public String getsystemtime() {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, getSystemTime);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			HttpTransportSE httpTransportSE = new HttpTransportSE(WSDL);
			httpTransportSE.debug = true;
			httpTransportSE.call(targetNameSpace + getSystemTime, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 带版本号的
	 */
	public String GetCkeck(String number, String yueqi, String mac) throws Exception {
		// Returned unchanged when the call or parsing fails.
		String result = "123";
		cryprotools = new CryptoTools();
		SoapObject request = new SoapObject(targetNameSpace, Ckeck_Number_4_new_V10);
		// Only the number is encoded with CryptoTools; yueqi and mac go out as given.
		request.addProperty("number", cryprotools.encode(number));
		request.addProperty("yueqi", yueqi);
		request.addProperty("computerinfo", mac);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;

		try {
			ht.call(targetNameSpace + Ckeck_Number_4_new_V10, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 报修 带版本号 new V10
	 */
	public String Serial_Rapair_new_V10(String computerInfo, String yueqi) {
		// Returned when anything fails; because this method also catches every other Exception,
		// including ClassCastException from a non-primitive reply, it never throws.
		String result = "-2";
		try {
			cryprotools = new CryptoTools();
			SoapObject request = new SoapObject(targetNameSpace,Serial_Rapair_new_V10);
			request.addProperty("computerInfo",computerInfo);
			request.addProperty("yueqi", yueqi);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL, timeout);
			ht.debug = true;
			ht.call(targetNameSpace + Serial_Rapair_new_V10, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Sends the encoded number to Service_DeleteFile; the reply is cast but its value is
	 * discarded, so the caller learns nothing of the outcome, and only a non-primitive reply or a
	 * failure outside the try reaches it as an exception.
	 */
	public void DeleteFile(String number) throws Exception {

		cryprotools = new CryptoTools();
		SoapObject request = new SoapObject(targetNameSpace, Service_DeleteFile);
		request.addProperty("number", cryprotools.encode(number));
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;
		try {
			ht.call(targetNameSpace + Service_DeleteFile, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the mac under the property name "macdress" and returns the reply text, or "0" if the
	 * call or parsing fails.
	 */
	public String is_not_registered(String mac) throws Exception {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, is_not_registered);
		request.addProperty("macdress", mac);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		try {
			ht.call(targetNameSpace + is_not_registered, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Asks the server about the given file name and returns its reply text, or "0" if the call or
	 * parsing fails.
	 */
	public String checkFileExit(String filename) throws Exception {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, checkFileExit);
		request.addProperty("filename", filename);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		try {
			ht.call(targetNameSpace + checkFileExit, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends the user name as given and returns the reply text, or "0" if the call or parsing
	 * fails.
	 */
	public String checkUserName(String username) throws Exception {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, checkUserName);
		request.addProperty("username", username);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		try {
			ht.call(targetNameSpace + checkUserName, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Encodes all three arguments with CryptoTools before sending them to Login_User; the reply
	 * text is returned, or "0" if the call or parsing fails.
	 */
	public String loginUser(String username, String password, String mac)
			throws Exception {
		cryprotools = new CryptoTools();
		String result = "0";
		// The operation name is written out here and again in the SOAPAction below, so both
		// literals must be changed together.
		SoapObject request = new SoapObject(targetNameSpace, "Login_User");
		request.addProperty("username", cryprotools.encode(username));
		request.addProperty("password", cryprotools.encode(password));
		request.addProperty("mac", cryprotools.encode(mac));
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		try {
			ht.call(targetNameSpace + "Login_User", envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds the result by taking each child property's text up to its first comma, for example
	 * "abc,12" gives "abc" and "xyz" stays "xyz"; a detail with no children gives an empty list,
	 * and a null detail throws NullPointerException.
	 */
	private static ArrayList<String> parseProvinceOrCity(SoapObject detail) {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < detail.getPropertyCount(); i++) {
			result.add(detail.getProperty(i).toString().split(",")[0]);
		}
		return result;
	}

	/**
	 * Returns the names listed in getFilePDFNameResult, or null when the reply is empty or an
	 * IOException occurs; an XmlPullParserException is not caught and reaches the caller.
	 */
	public ArrayList<String> getFileName(String geshi) throws Exception {
		ArrayList<String> AppList = null;
		SoapObject request = new SoapObject(targetNameSpace, getFilePDFName);
		request.addProperty("geshi", geshi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);

		MyAndroidHttpTransport ht1 = new MyAndroidHttpTransport(WSDL, timeout);
		ht1.debug = true;
		try {
			ht.call(targetNameSpace + getFilePDFName, envelope);
			// The reply is only tested for presence here; the list itself is read from bodyIn, the
			// whole response body.
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;
				// The child is looked up under the operation name plus "Result", the .NET naming
				// for a method's return element, so renaming the operation changes the key.
				SoapObject detailSoap = (SoapObject) result.getProperty(""
						+ getFilePDFName + "" + "Result");
				AppList = parseProvinceOrCity(detailSoap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return AppList;
	}

	/**
	 * Same flow as the one-argument overload, but calls getFileName with both the instrument type
	 * and the format, reading getFileNameResult.
	 */
	public ArrayList<String> getFileName(String yueqileixing, String geshi)
			throws Exception {
		ArrayList<String> AppList = null;
		SoapObject request = new SoapObject(targetNameSpace, getFileName);
		request.addProperty("yueqileixing", yueqileixing);
		request.addProperty("geshi", geshi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;
		try {
			ht.call(targetNameSpace + getFileName, envelope);
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;
				SoapObject detailSoap = (SoapObject) result.getProperty(""
						+ getFileName + "" + "Result");
				AppList = parseProvinceOrCity(detailSoap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return AppList;
	}

	/**
	 * 上传游戏数据
	 * 
	 * @param userid
	 *            用户
	 * @param dataString
	 *            数据 （分数，防作弊检测结果）
	 */
	public String upLoadGameData(String userid, String schoolNo,
			String dataString) {
		// Returns the server's reply text, or null on any exception, so null marks a failed
		// upload.
		try {
			cryprotools = new CryptoTools();
			SoapObject request = new SoapObject(targetNameSpace,
					UPLOAD_GAMECOMPETITION_DTAT_METHOD);
			// The score string is sent as given; only kouling is encoded.
			request.addProperty("score", dataString);
			request.addProperty("kouling", cryprotools.encode("KOULING_PLACEHOLDER"));
			request.addProperty("userid", userid);
			request.addProperty("number", schoolNo);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL, 5000);
			ht.debug = true;
			ht.call(this.targetNameSpace
					+ UPLOAD_GAMECOMPETITION_DTAT_METHOD, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			return resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 查询某类别的排行数据
	 * 
	 * @param type
	 *            类别
	 */
	public ArrayList<String> searchGameData(String type, String schoolNo) {
		ArrayList<String> AppList = null;
		try {
			cryprotools = new CryptoTools();
			SoapObject request = new SoapObject(targetNameSpace,
					SEARCH_GAMECOMPETITION_DATA_METHOD);
			request.addProperty("leixing", type);
			request.addProperty("kouling", cryprotools.encode("KOULING_PLACEHOLDER"));
			request.addProperty("number", schoolNo);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL, 5000);
			ht.debug = true;
			ht.call(this.targetNameSpace
					+ SEARCH_GAMECOMPETITION_DATA_METHOD, envelope);
			if (envelope.getResponse() != null) {
				SoapObject result = (SoapObject) envelope.bodyIn;
				SoapObject detailSoap = (SoapObject) result
						.getProperty(""
								+ SEARCH_GAMECOMPETITION_DATA_METHOD
								+ "" + "Result");
				AppList = parseProvinceOrCity(detailSoap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return AppList;

	}

	/**
	 * 查询学校信息
	 * 
	 * @param select
	 *            0 -根据学校代码查找 1-根据学校名字查找
	 */
	public String schoolCheck(int select, String value) {
		try {
			cryprotools = new CryptoTools();
			String methodName;
			if (select == 0) {
				methodName = CHECK_SCHOOL_CODE_METHOD;
			} else {
				methodName = CHECK_SCHOOL_NAME_METHOD;
			}
			SoapObject request = new SoapObject(targetNameSpace, methodName);
			request.addProperty("kouling", cryprotools.encode("KOULING_PLACEHOLDER"));
			if (select == 0) {
				request.addProperty("number", value);
			} else {
				request.addProperty("schoolname", value);
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL, 5000);
			ht.debug = true;
			ht.call(this.targetNameSpace + methodName, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			return resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 上传文件测试
	 * 
	 * @param filedir
	 */
	public String uploadTest(String filedir) {

		// Takes the text after the last slash, for example "/sdcard/a/b.mp3" gives "b.mp3"; a path
		// with no slash gives lastIndexOf -1 plus 1, so the whole path is kept.
		String fileTrueName = filedir.substring(
				filedir.lastIndexOf("/") + 1, filedir.length());
		try {
			FileInputStream fis = new FileInputStream(filedir);

			// The buffer is sized by available(), so a local file is usually sent in one chunk; if
			// available() is 0 the buffer is empty, read returns 0, nothing is sent and the method
			// still returns "1".
			byte[] photo = new byte[fis.available()];
			int len = 0;
			int i = 0;
			String data = "";
			int count = 0;
			while ((len = fis.read(photo)) > 0) {
				// 数据转换成base64字符串
				data = new String(Base64.encode(photo, 0, len, Base64.DEFAULT));
				count += i * data.length();
				showServerice(data, fileTrueName, i);
				// 短暂空转
				for (int j = 0; j < 1000; j++) {

				}

				// The tag counts chunks from 0 so the server can put them back in order.
				i++;

			}
			fis.close();
			// Means only that the whole file was read: showServerice swallows its own errors, so a
			// failed upload of a chunk still ends here.
			return "1";
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "0";
		} catch (IOException e) {
			e.printStackTrace();
			return "0";
		}

	}

	/**
	 * Sends one Base64 chunk to uploadResume with its file name and tag; every failure is logged
	 * with the tag "Error" and never reported, and the reply's first property is read but not
	 * used.
	 */
	public void showServerice(String photoBase64, String filename, int i) {

		SoapObject rpc = new SoapObject(targetNameSpace, uploadResume);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		try {
			rpc.addProperty("filename", filename);
			rpc.addProperty("image", photoBase64);
			rpc.addProperty("tag", i);
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);

		} catch (Exception e) {
		}

		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;

		try {
			ht.call(targetNameSpace + uploadResume, envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			String request = result.getProperty(0).toString();

		} catch (Exception e) {
			Log.d("Error", e.toString());
		}

	}

	/**
	 * 上传文件,带文件夹
	 * 
	 * @param filedir
	 */
	public void uploadFile(String filedir, String dire) {

		String fileTrueName = filedir.substring(
				filedir.lastIndexOf("/") + 1, filedir.length());
		try {
			FileInputStream fis = new FileInputStream(filedir);

			byte[] photo = new byte[fis.available()];
			int len = 0;
			int i = 0;
			String data = "";
			int count = 0;
			while ((len = fis.read(photo)) > 0) {
				// 数据转换成base64字符串
				data = new String(Base64.encode(photo, 0, len, Base64.DEFAULT));
				count += i * data.length();
				showServericeV10(data, fileTrueName, i, dire);
				// 短暂空转
				for (int j = 0; j < 1000; j++) {

				}

				i++;

			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uploads one chunk with its file name, tag and folder and returns the reply text, or "0" if
	 * the call or parsing fails.
	 */
	public String showServericeV10(String photoBase64, String filename, int i,
			String dir) {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, uploadFile);
		request.addProperty("image", photoBase64);
		request.addProperty("filename", filename);
		request.addProperty("tag", i);
		request.addProperty("dire", dir);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE ht = new HttpTransportSE(WSDL);
		ht.debug = true;
		try {
			ht.call(targetNameSpace + uploadFile, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 从服务器上获取位置数据
	 * 
	 * @param macdress
	 */
	public String getUserData_PoXml(String macdress) throws Exception {
		String result = "0";
		cryprotools = new CryptoTools();
		SoapObject request = new SoapObject(targetNameSpace,
				readUserData_CreatePositionXml);
		request.addProperty("Mac", macdress);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL, timeout);
		ht.debug = true;
		try {
			ht.call(targetNameSpace + readUserData_CreatePositionXml,
					envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the other string calls, it also swallows ClassCastException, so a reply that is not a
	 * primitive yields "0" instead of an exception.
	 */
	public String ReadStatiInfoTime1(String macdress) {
		String result = "0";
		SoapObject request = new SoapObject(targetNameSpace, ReadStatiInfoTime);
		request.addProperty("macdress", macdress);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL,
					timeout);
			ht.debug = true;
			ht.call(targetNameSpace + ReadStatiInfoTime, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			result = resultString.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
		}
		return result;
	}
	
	/**
	 * 本软件是否能够使用
	 */
	public boolean isAppEnabled() throws UnknownHostException,
			XmlPullParserException, ClassCastException, IOException, Exception {
		SoapObject request = new SoapObject(targetNameSpace,
				"CM_AppIsAllowEnabled");
		request.addProperty("DeviceDetail", 0);
		request.addProperty("ProjectType", 0);
		request.addProperty("PhoneAppType", 18);
		// The version text is "V" followed by PublicParameters.VERSIONS; mac and ip are read from
		// PublicParameters at call time, and coordinates are always sent as "0.0".
		request.addProperty("PhoneAppVersion", "V"
				+ PublicParameters.VERSIONS);
		request.addProperty("Mac", PublicParameters.mac);
		request.addProperty("IP", PublicParameters.ip);
		request.addProperty("Longtitude", "0.0");
		request.addProperty("Latitude", "0.0");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL_AUTH,
				timeout);
		ht.debug = true;
		ht.call(targetNameSpace + "CM_AppIsAllowEnabled", envelope);

		SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
		return Boolean.parseBoolean(resultString.toString());

	}

	/**
	 * 用户认证
	 * 
	 * @param acc
	 *            用户名
	 * @param pwd
	 *            密码
	 * @return 0:连接失败，登录失败; 1：连接成功，登录成功;2:完成连接，用户名或者密码错误 3：连接成功，返回数据异常
	 */
	public int loginValidate(String acc, String pwd) {
		// A null reply gives 2, the text "null" leaves 0, IsSuccess false gives 2, malformed JSON
		// or a missing key gives 3, a non-primitive reply gives 3, and transport or XML errors
		// leave 0.
		int resultCode = 0;
		SoapObject request = new SoapObject(targetNameSpace,
				"UserLoginV11");
		request.addProperty("LoginName", acc);
		request.addProperty("Password", pwd);
		request.addProperty("MobilePhoneSystem", 0);
		request.addProperty("DeviceDetail", 0);
		request.addProperty("ProjectType", 0);
		request.addProperty("PhoneAppType", 18);
		request.addProperty("PhoneAppVersion", "V"
				+ PublicParameters.VERSIONS);
		request.addProperty("Mac", PublicParameters.mac);
		request.addProperty("IP", PublicParameters.ip);
		request.addProperty("Longtitude", "0.0");
		request.addProperty("Latitude", "0.0");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WSDL_AUTH,
					timeout);
			ht.debug = true;
			ht.call(targetNameSpace + "UserLoginV11", envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			if (resultString == null) {
				resultCode = 2;
			} else if (!resultString.toString().equals("null")) {
				try {
					JSONObject json = new JSONObject(resultString.toString());
					if (json.getBoolean("IsSuccess")) {
						// Data is read as text and parsed as its own JSON object; for example
						// {"IsSuccess":true,"Data":"{\"uId\":\"42\",\"uType\":\"1\"}"} sets
						// config.user_id to "42" and config.user_type to "1" and returns 1.
						JSONObject data = new JSONObject(json.getString("Data"));
						// A successful login with user type "0" is reported as 2, like bad
						// credentials, and leaves config as it was.
						if("0".equals(data.getString("uType"))){
							resultCode = 2;
						}else{
							config.user_id = data.getString("uId");
							config.user_type = data.getString("uType");
							resultCode = 1;
						}
						
					} else {// 连接成功，用户名或者密码错误
						resultCode = 2;
					}
				} catch (JSONException e) { // 连接成功，返回数据异常
					// Any missing IsSuccess, Data, uId or uType key also raises JSONException, so
					// an incomplete reply lands here as 3.
					resultCode = 3;
					Log.e(TAG, e.toString());
				}

			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} catch (XmlPullParserException e) {
			Log.e(TAG, e.toString());
		} catch (ClassCastException e) {
			Log.e(TAG, e.toString());
			resultCode = 3;
		}
		return resultCode;
	}
}
