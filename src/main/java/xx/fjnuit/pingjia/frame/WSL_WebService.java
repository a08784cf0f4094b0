/*
 * Wraps a SOAP 1.1 web service for comments, replies and practice statistics. Most public methods
 * build a SoapObject for one operation and post it synchronously through HttpTransportSE to WSDL.
 * They then turn the element named after the operation plus Result into strings, booleans or
 * HashMap rows keyed by string names. Failures are printed and mostly flattened into null, false,
 * 0 or "0", so in several methods an error and an empty answer give the same value.
 * GetStatisticsInfoReplyBySirId and GetClassReplyByCrId store their result in the shared
 * BuplicParameter.Dissegemap, which QueryReplyStatisticsInfoReplyByRsirId later puts at the head
 * of its list, so one of those must be called first. The two V10 list methods issue one extra
 * request per row to interleave details or replies, tagging rows with node and isEnd, and two
 * helpers parse JSON arrays into the same map-list shape.
 */
package xx.fjnuit.pingjia.frame;

import pingjia.feixiang.wsl.activity.Util;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName:WSL_WebService
 * @Description:点评与回复相关的网络交互
 */
public class WSL_WebService {
	// 命名空间 网址
	public static String targetNameSpace = "http://tempuri.org/";
	/**
	 * Endpoint that every SOAP method here opens its HttpTransportSE against; as a public mutable
	 * static, reassigning it redirects all later calls from every instance.
	 */
	public static String WSDL = "https://service.example:10200/CommunityHelper.asmx";
	public static ArrayList<String> URLvalues = new ArrayList<String>();
	public static String Loadzip = "http://203.0.113.3/web/bookurl/sample.zip";

	/*** 根据回复ID获取板书点评回复表数据 */
	String QueryReplyStatisticsInfoReplyByRsirId = "QueryReplyStatisticsInfoReplyByRsirId";
	/**
	 * Loads the replies under one board-comment reply id, sent as rsirId, and returns them headed
	 * by the shared BuplicParameter.Dissegemap. Call GetStatisticsInfoReplyBySirId or
	 * GetClassReplyByCrId first, otherwise the head is whatever map an earlier call left there.
	 * The operation-name field above serves three roles: SOAP method name, SOAPAction suffix after
	 * targetNameSpace, and, with Result appended, the response element to read.
	 */
	public ArrayList<HashMap<String, Object>> QueryReplyStatisticsInfoReplyByRsirId(
			String crId) {
		// Stays null unless a response body arrives, so null means no body or an I/O or XML
		// failure; other exceptions, such as a failed cast, reach the caller.
		ArrayList<HashMap<String, Object>> listVectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryReplyStatisticsInfoReplyByRsirId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("rsirId", crId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		// The envelope is both the outgoing message and, once call returns, the holder of the
		// parsed reply in bodyIn, so the request must be attached before call.
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryReplyStatisticsInfoReplyByRsirId,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			// A null body skips all parsing and the method returns null.
			if (object != null) {
				listVectors = new ArrayList<HashMap<String, Object>>();
				// Rows sit under an element named after the operation plus Result, e.g.
				// QueryReplyStatisticsInfoReplyByRsirIdResult; each child of it is one reply
				// record.
				SoapObject result2 = (SoapObject) object
						.getProperty(QueryReplyStatisticsInfoReplyByRsirId
								+ "Result");
				// A property count is never negative, so this branch runs for every response and
				// the header goes in even with no rows: 3 rows give 4 entries, 0 rows give 1.
				if (result2.getPropertyCount() >= 0) {
					// The list holds the same map object stored by the earlier Get call, not a
					// copy, so changes through either reference show in both.
					listVectors.add(BuplicParameter.Dissegemap);
					for (int i = 0; i < result2.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) result2
								.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Server fields are stored under different keys (rsirId becomes rcrId,
						// sirId becomes crId), so consumers must read these rows by the key names
						// used here, not the server's.
						map.put("rcrId",
								result.getProperty("rsirId").toString());// 板书点评回复的ID
						map.put("crId", result.getProperty("sirId").toString());// 板书点评的ID
						map.put("senderId",
								result.getProperty("senderId").toString());// 发信人ID
						map.put("receiverId",
								result.getProperty("receiverId").toString());// 收信人ID
						map.put("senderAccount", result.getProperty("SenderName")
								.toString());// 送信人帐号
						// Empty elements come back as the text anyType{} and are replaced with an
						// empty string; the same test is applied to each optional text field
						// below.
						map.put(
								"receiverAccount",
								result.getProperty("ReceiverName").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("ReceiverName").toString());// 收信人帐号
						map.put(
								"SendTime",
								result.getProperty("SendTime").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("SendTime").toString());// 送信时间
						map.put(
								"rcrContent",
								result.getProperty("rsirContent").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirContent").toString());// 回复内容
						// Boolean.valueOf yields true only for the text true in any letter case;
						// anything else, including anyType{}, gives false.
						map.put("rcrIsHaveVoice",
								Boolean.valueOf(result.getProperty(
										"rsirIsHaveVoice").toString()));// 是否带语音
						map.put(
								"rcrVoiceAddr",
								result.getProperty("rsirVoiceAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirVoiceAddr")
										.toString());// 语音地址
						map.put("rcrIsHavePhoto",
								Boolean.valueOf(result.getProperty(
										"rsirIsHavePhoto").toString()));// 是否带图片
						map.put(
								"rcrTitle",
								result.getProperty("rsirTitle").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirTitle").toString());// 标题
						// IsDeleted is kept as text, not converted to Boolean like the voice and
						// photo flags.
						map.put(
								"IsDeleted",
								result.getProperty("IsDeleted").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("IsDeleted").toString());// 是否删除
						map.put(
								"CreateDate",
								result.getProperty("CreateDate").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("CreateDate").toString());// 创建时间
						// node false marks a reply row, as opposed to the header map, whose node
						// is true.
						map.put("node", false);
						map.put(
								"rcrPhotoAddr",
								result.getProperty("rsirPhotoAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirPhotoAddr")
										.toString());// 图片地址
						listVectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			// Network and parse failures are printed and turned into null, dropping any rows
			// already collected.
			e.printStackTrace();
			listVectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			listVectors = null;
		}
		return listVectors;
	}

	String GetStatisticsInfoReplyBySirId = "GetStatisticsInfoReplyBySirId";

	/**
	 * 根据板书点评ID获得该板书点评的信息
	 *
	 * @param crId
	 * @return
	 */
	public HashMap<String, Object> GetStatisticsInfoReplyBySirId(String crId) {
		// Null until a body arrives; it is returned as null on a missing body or an I/O, XML or
		// cast failure, and in those cases Dissegemap keeps its previous value.
		HashMap<String, Object> map = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				GetStatisticsInfoReplyBySirId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("sirId", crId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + GetStatisticsInfoReplyBySirId, envelope);
			// 解析返回结果
			SoapObject so = (SoapObject) envelope.bodyIn;
			if (so != null) {
				map = new HashMap<String, Object>();
				SoapObject object = (SoapObject) so
						.getProperty(GetStatisticsInfoReplyBySirId + "Result");
				// Holds for any Result element, so the map is filled whenever the body parses; a
				// Result that is not a SoapObject fails the cast above and lands in the
				// ClassCastException handler.
				if (object.getPropertyCount() >= 0) {
					map.put("crId", object.getProperty("sirId").toString());// 板书点评ID
					// This response has no score, so crScore is set empty to keep the key set the
					// same as GetClassReplyByCrId's map, letting either one serve as the header.
					map.put("crScore", "");
					map.put("crContent", object.getProperty("sirContent")
							.toString());// 点评内容
					// isHaveVoice is copied as raw text while isHavePhoto below is blanked when
					// empty; neither becomes a Boolean here.
					map.put("isHaveVoice",
							object.getProperty("isHaveVoice").toString());// 是否带语音点评
					map.put(
							"crVoiceAddr",
							object.getProperty("sirVoiceAddr").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("sirVoiceAddr").toString());// 语音地址
					map.put(
							"crPhotoAddr",
							object.getProperty("sirPhotoAddr").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("sirPhotoAddr").toString());// 图片地址
					map.put(
							"isHavePhoto",
							object.getProperty("isHavePhoto").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("isHavePhoto").toString());// 是否带图片
					// The server's srTitle field fills crTitle.
					map.put("crTitle",
							object.getProperty("srTitle").toString().equals(
									"anyType{}") ? "" : object
									.getProperty("srTitle").toString());// 点评标题
					map.put("tcName", object.getProperty("tcName").toString());// 老师的名称
					map.put("uId", object.getProperty("uId").toString().equals(
							"anyType{}") ? "" : object.getProperty("uId")
							.toString());
					// node true marks this as the head record that the node-false reply rows
					// follow.
					map.put("node", true);
					// sirReplyTime is stored as crAddTime, again matching the class-comment header
					// keys.
					map.put(
							"crAddTime",
							object.getProperty("sirReplyTime").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("sirReplyTime").toString());// 反馈时间
					// Publishes the map for QueryReplyStatisticsInfoReplyByRsirId to put at the
					// start of its list; it runs only on success, so after a failure the old
					// header remains.
					BuplicParameter.Dissegemap = map;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			map = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			map = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	String QueryReplyStatisticsInfoReplyBySirId = "QueryReplyStatisticsInfoReplyBySirId";

	/**
	 * 根据点评ID收到的的点评信息
	 *
	 * @param sirId
	 * @param uid
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryReplyStatisticsInfoReplyBySirId(
			String sirId, String uid) {
		// Returns the replies to a board comment as thread rows, each tagged with the caller's
		// uid. The result is null on a missing body or an I/O or XML error, and an empty list when
		// the Result has no rows.
		ArrayList<HashMap<String, Object>> listVectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryReplyStatisticsInfoReplyBySirId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("sirId", sirId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryReplyStatisticsInfoReplyBySirId,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				listVectors = new ArrayList<HashMap<String, Object>>();
				SoapObject result2 = (SoapObject) object
						.getProperty(QueryReplyStatisticsInfoReplyBySirId
								+ "Result");
				// Unlike the rsirId query, no header is inserted, and a count of 0 leaves the list
				// empty.
				if (result2.getPropertyCount() > 0) {
					for (int i = 0; i < result2.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) result2
								.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Reply records are mapped onto the same row keys
						// QueryReplyClassReplyBycrId uses (crId, tcId, stuId, tcName and so on),
						// with the sender stored as tcId and the receiver as stuId.
						map.put("crId", result.getProperty("sirId").toString());// 点评反馈ID
						map.put("tcId",
								result.getProperty("senderId").toString());// 老师ID
						map.put("stuId",
								result.getProperty("receiverId").toString());// 学生ID
						map.put("tcName", result.getProperty("SenderName")
								.toString());// 老师名称
						map.put(
								"stuName",
								result.getProperty("ReceiverName").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("ReceiverName").toString());// 学生名称
						// The empty-or-value text is passed through Util.Calendar_turn, so an
						// empty SendTime reaches it as an empty string.
						map.put(
								"crAddTime",
								Util.Calendar_turn(result
										.getProperty("SendTime").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("SendTime").toString()));// 添加时间
						map.put(
								"crContent",
								result.getProperty("rsirContent").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirContent").toString());// 添加内容
						map.put("isHaveVoice",
								Boolean.valueOf(result.getProperty(
										"rsirIsHaveVoice").toString()));// 是否带语音
						map.put(
								"crVoiceAddr",
								result.getProperty("rsirVoiceAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirVoiceAddr")
										.toString());// 语音地址
						map.put("isHavePhoto",
								Boolean.valueOf(result.getProperty(
										"rsirIsHavePhoto").toString()));// 是否带图片
						map.put(
								"crTitle",
								result.getProperty("rsirTitle").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirTitle").toString());// 标题
						map.put(
								"crIsDeleted",
								result.getProperty("IsDeleted").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("IsDeleted").toString());
						map.put("crCreateDate", Util.Calendar_turn(result
								.getProperty("CreateDate").toString()
								.equals("anyType{}") ? "" : result
								.getProperty("CreateDate").toString()));// 创建时间
						map.put(
								"crPhotoAddr",
								result.getProperty("rsirPhotoAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rsirPhotoAddr")
										.toString());// 图片地址
						// uId is not read from the response; every row gets the caller's uid
						// argument.
						map.put("uId", uid);
						map.put("node", false);
						map.put("editext", "");
						// Only the last row gets isEnd true: with 3 rows, only i = 2 satisfies 3 -
						// 1 == i.
						if (result2.getPropertyCount() - 1 == i) {
							map.put("isEnd", true);
						} else {
							map.put("isEnd", false);
						}
						listVectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			listVectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			listVectors = null;
		}
		return listVectors;
	}

	String QueryReplyClassReplyByCrId = "QueryReplyClassReplyByCrId";

	/**
	 * 根据反馈点评收到回复
	 *
	 * @param crId
	 * @param uid
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryReplyClassReplyBycrId(
			String crId, String uid) {
		// Lists the replies to one class comment, sent as crId, as rows keyed like
		// QueryReplyStatisticsInfoReplyBySirId's. QueryClassReplyRemindsByStuIdV10 calls it once
		// per comment. It returns null on a missing body or an I/O or XML error and an empty list
		// when there are no rows, and it lets cast failures through to the caller.
		ArrayList<HashMap<String, Object>> listVectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryReplyClassReplyByCrId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("crId", crId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryReplyClassReplyByCrId, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				listVectors = new ArrayList<HashMap<String, Object>>();
				SoapObject result2 = (SoapObject) object
						.getProperty(QueryReplyClassReplyByCrId + "Result");
				if (result2.getPropertyCount() > 0) {
					for (int i = 0; i < result2.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) result2
								.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Here the server sends rcr-prefixed fields (rcrContent, rcrVoiceAddr and
						// so on), which are stored under the shared cr keys.
						map.put("crId", result.getProperty("crId").toString());// 点评反馈ID
						map.put("tcId",
								result.getProperty("senderId").toString());// 老师ID
						map.put("stuId",
								result.getProperty("receiverId").toString());// 学生ID
						map.put("tcName", result.getProperty("SenderName")
								.toString());// 老师名称
						map.put(
								"stuName",
								result.getProperty("ReceiverName").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("ReceiverName").toString());// 学生名称
						map.put(
								"crAddTime",
								Util.Calendar_turn(result
										.getProperty("SendTime").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("SendTime").toString()));// 添加时间
						map.put(
								"crContent",
								result.getProperty("rcrContent").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rcrContent").toString());// 添加内容
						map.put("isHaveVoice",
								Boolean.valueOf(result.getProperty(
										"rcrIsHaveVoice").toString()));// 是否带语音
						map.put(
								"crVoiceAddr",
								result.getProperty("rcrVoiceAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rcrVoiceAddr").toString());// 语音地址
						map.put("isHavePhoto",
								Boolean.valueOf(result.getProperty(
										"rcrIsHavePhoto").toString()));// 是否带图片
						map.put(
								"crTitle",
								result.getProperty("rcrTitle").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rcrTitle").toString());// 标题
						map.put(
								"crIsDeleted",
								result.getProperty("IsDeleted").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("IsDeleted").toString());
						map.put(
								"crCreateDate",
								Util.Calendar_turn(result
										.getProperty("CreateDate").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("CreateDate").toString()));// 创建时间
						map.put(
								"crPhotoAddr",
								result.getProperty("rcrPhotoAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("rcrPhotoAddr").toString());// 图片地址
						map.put("uId", uid);
						map.put("node", false);
						map.put("editext", "");
						// Marking the last reply means that in the V10 combined list the isEnd
						// flag sits on the final entry of each comment's thread.
						if (result2.getPropertyCount() - 1 == i) {
							map.put("isEnd", true);
						} else {
							map.put("isEnd", false);
						}
						listVectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			listVectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			listVectors = null;
		}
		return listVectors;
	}

	String GetClassReplyByCrId = "GetClassReplyByCrId";

	/**
	 * 反馈点评通过点评ID
	 *
	 * @param crId
	 * @return
	 */
	public HashMap<String, Object> GetClassReplyByCrId(String crId) {
		// Fetches one class comment by crId into a header map and stores it in
		// BuplicParameter.Dissegemap, like GetStatisticsInfoReplyBySirId but with the server's own
		// cr field names and a real crScore. It returns null on a missing body or an I/O, XML or
		// cast failure.
		HashMap<String, Object> map = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace, GetClassReplyByCrId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("crId", crId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + GetClassReplyByCrId, envelope);
			// 解析返回结果
			SoapObject so = (SoapObject) envelope.bodyIn;
			if (so != null) {
				map = new HashMap<String, Object>();
				SoapObject object = (SoapObject) so
						.getProperty(GetClassReplyByCrId + "Result");
				// Holds for any Result element, so the map is filled whenever the body parses.
				if (object.getPropertyCount() >= 0) {
					map.put("crId", object.getProperty("crId").toString());// 点评反馈ID
					// crScore, crContent and tcName are copied as text without the empty test, so
					// an empty element is stored as anyType{}.
					map.put("crScore", object.getProperty("crScore").toString());
					map.put("crContent",
							object.getProperty("crContent").toString());// 点评内容
					map.put("isHaveVoice",
							object.getProperty("isHaveVoice").toString());// 是否带语音点评
					map.put(
							"crVoiceAddr",
							object.getProperty("crVoiceAddr").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("crVoiceAddr").toString());// 语音地址
					map.put(
							"crPhotoAddr",
							object.getProperty("crPhotoAddr").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("crPhotoAddr").toString());// 图片地址
					map.put(
							"isHavePhoto",
							object.getProperty("isHavePhoto").toString()
									.equals("anyType{}") ? "" : object
									.getProperty("isHavePhoto").toString());// 是否带图片
					map.put("crTitle", object.getProperty("crTitle").toString()
							.equals("anyType{}") ? "" : object.getProperty(
							"crTitle").toString());// 点评标题
					map.put("tcName", object.getProperty("tcName").toString());// 老师的名称
					map.put("uId", object.getProperty("uId").toString().equals(
							"anyType{}") ? "" : object.getProperty("uId")
							.toString());
					map.put("node", true);
					map.put("crAddTime",
							object.getProperty("crAddTime").toString().equals(
									"anyType{}") ? "" : object.getProperty(
									"crAddTime").toString());// 反馈时间
					// The same shared-header handoff as the sirId variant, written only on
					// success.
					BuplicParameter.Dissegemap = map;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			map = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			map = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	String SetReplyStatisticsInfoReplyIsRead = "SetReplyStatisticsInfoReplyIsRead";
	/**
	 *  设置是否读板书点评信息
	 * @param stuId
	 * @param rsirId
	 * @return
	 */
	public int SetReplyStatisticsInfoReplyIsRead(String stuId, String rsirId) {
		// Marks a board-comment reply as read, sending the stuId argument under the name uId. It
		// returns the service's integer result, or 0 on a missing body or an I/O, XML or cast
		// failure, so a returned 0 looks the same as a failed call.
		int value = 0;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				SetReplyStatisticsInfoReplyIsRead);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("uId", stuId);
		request.addProperty("rsirId", rsirId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + SetReplyStatisticsInfoReplyIsRead,
					envelope);
			// 解析返回结果
			SoapObject so = (SoapObject) envelope.bodyIn;
			if (so != null) {
				if (so != null) {
					// The Result text is parsed with Integer.valueOf; text that is not an integer
					// throws NumberFormatException, which none of the handlers below catch, so it
					// reaches the caller.
					String con = so
							.getProperty(SetReplyStatisticsInfoReplyIsRead
									+ "Result").toString();
					value = Integer.valueOf(con);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = 0;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = 0;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			value = 0;
		}
		return value;
	}

	String SetReplyClassReplyIsRead = "SetReplyClassReplyIsRead";
	/**设置是否读班级点评信息
	 * @param stuId
	 * @param rcrId
	 * @return
	 */
	public int SetReplyClassReplyIsRead(String stuId, String rcrId) {
		// Class-comment counterpart of SetReplyStatisticsInfoReplyIsRead, sending uId and rcrId,
		// with the same 0-on-failure rule.
		int value = 0;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				SetReplyClassReplyIsRead);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("uId", stuId);
		request.addProperty("rcrId", rcrId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + SetReplyClassReplyIsRead, envelope);
			// 解析返回结果
			SoapObject so = (SoapObject) envelope.bodyIn;
			if (so != null) {
				if (so != null) {
					String con = so.getProperty(SetReplyClassReplyIsRead
							+ "Result").toString();
					// As above, a non-numeric Result escapes as NumberFormatException.
					value = Integer.valueOf(con);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = 0;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = 0;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			value = 0;
		}
		return value;
	}

	String GetClassReplyRemindsCountByStuId = "GetClassReplyRemindsCountByStuId";
	/**
	 *  根据学生ID得到班级点评的提醒数
	 *
	 * @param stuId
	 * @return
	 */
	public String GetClassReplyRemindsCountByStuId(String stuId) {
		// Returns the reminder count as the service's text, unparsed: "-1" when no body arrives,
		// "0" on an I/O or XML failure or when the body's text is empty, otherwise the Result
		// text. Callers must parse it themselves.
		String vectors = "0";
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				GetClassReplyRemindsCountByStuId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + GetClassReplyRemindsCountByStuId,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			// A null body is reported as -1, distinct from the 0 used for exceptions.
			if (object == null) {
				vectors = "-1";
			} else if (!object.toString().equals("")) {
				// Read only when the body's string form is non-empty; otherwise the initial "0" is
				// returned.
				String object2 = object.getProperty(
						GetClassReplyRemindsCountByStuId + "Result")
						.toString();
				vectors = object2;
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = "0";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = "0";
		}
		return vectors;
	}

	String GetStatisticsInfoReplyRemindsCountByStuId = "GetStatisticsInfoReplyRemindsCountByStuId";
	/**
	 * 根据学生ID获得板书点评的提醒数
	 *
	 * @param stuId
	 * @return
	 */
	public String GetStatisticsInfoReplyRemindsCountByStuId(String stuId) {
		// Board-comment counterpart of GetClassReplyRemindsCountByStuId with the same codes: -1
		// for no body, 0 for errors or an empty body, otherwise the raw Result text.
		String vectors = "0";
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				GetStatisticsInfoReplyRemindsCountByStuId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace
							+ GetStatisticsInfoReplyRemindsCountByStuId, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				vectors = "-1";
			} else if (!object.toString().equals("")) {
				String object2 = object.getProperty(
						GetStatisticsInfoReplyRemindsCountByStuId + "Result")
						.toString();
				vectors = object2;
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = "0";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = "0";
		}
		return vectors;
	}

	String QueryClassReplyRemindsByStuId = "QueryClassReplyRemindsByStuId";
	/**
	 *  根据学生的ID查询到所有的班级回复信息
	 *
	 * @param stuId
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryClassReplyRemindsByStuId(
			String stuId) {
		// Lists a student's class comments as flat rows with check set to false. The result is
		// null on a missing body or an I/O, XML or cast failure, and an empty list when there are
		// no rows.
		ArrayList<HashMap<String, Object>> vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryClassReplyRemindsByStuId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);

		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryClassReplyRemindsByStuId, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				vectors = new ArrayList<HashMap<String, Object>>();
				SoapObject detail = (SoapObject) object
						.getProperty(QueryClassReplyRemindsByStuId + "Result");
				if (detail.getPropertyCount() > 0) {
					for (int i = 0; i < detail.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) detail.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("crId", result.getProperty("crId").toString());// 点评反馈ID
						map.put(
								"tcId",
								result.getProperty("tcId").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"tcId").toString());// 老师ID
						// Most fields here are copied as raw text without the empty test, so an
						// empty element is stored as anyType{}; only tcId and crTitle are blanked.
						map.put("crScore", result.getProperty("crScore")
								.toString());
						map.put("crContent", result.getProperty("crContent")
								.toString());// 添加内容
						map.put("isHaveVoice", result.getProperty("isHaveVoice")
								.toString());// 是否带语音
						map.put("crVoiceAddr", result.getProperty("crVoiceAddr")
								.toString());// 语音地址
						map.put("crAddTime", result.getProperty("crAddTime")
								.toString());// 添加时间
						map.put("crPhotoAddr", result.getProperty("crPhotoAddr")
								.toString());// 图片地址
						map.put("isHavePhoto", result.getProperty("isHavePhoto")
								.toString());// 是否带图片
						map.put("crTitle", result.getProperty("crTitle")
								.toString().equals("anyType{}") ? "" : result
								.getProperty("crTitle").toString());// 标题
						map
								.put("tcName", result.getProperty("tcName")
										.toString());// 老师名称
						// Every row starts with check false.
						map.put("check", false);
						vectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}

	String AddReplyClassReply = "AddReplyClassReply";
	/**
	 * 添加班级点评的回复
	 *
	 * @return
	 */
	public boolean AddReplyClassReply(String crId, String senderId,
			String receiverId, String rcrContent, boolean rcrIsHaveVoice,
			String rcrVoiceAddr, String rcrPhotoAddr, boolean rcrIsHavePhoto,
			String rcrTitle) {
		// Posts a reply to a class comment, boxing both flags into Boolean properties. It returns
		// true only when the Result text reads true, and false for a missing body, any other text,
		// or an I/O, XML or cast failure.
		boolean value = false;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace, AddReplyClassReply);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("crId", crId);
		request.addProperty("senderId", senderId);
		request.addProperty("receiverId", receiverId);
		request.addProperty("rcrContent", rcrContent);
		request.addProperty("rcrIsHaveVoice", Boolean.valueOf(rcrIsHaveVoice));
		request.addProperty("rcrVoiceAddr", rcrVoiceAddr);
		request.addProperty("rcrPhotoAddr", rcrPhotoAddr);
		request.addProperty("rcrIsHavePhoto", Boolean.valueOf(rcrIsHavePhoto));
		request.addProperty("rcrTitle", rcrTitle);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + AddReplyClassReply, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				value = false;
			} else if (object != null) {
				String object2 = object
						.getProperty(AddReplyClassReply + "Result").toString();
				// Boolean.valueOf turns anything but true, in any letter case, into false, so a
				// malformed answer counts as a failed add.
				value = Boolean.valueOf(object2);
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = false;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			value = false;
		}
		return value;
	}

	String QueryClassReplyRemindsByStuIdV10 = "QueryClassReplyRemindsByStuIdV10";
	/**
	 *  根据学生的ID查询到所有的班级回复信息
	 *  点评反馈
	 * @param stuId
	 * @param PageSize
	 * @param PageIndex
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryClassReplyRemindsByStuIdV10(
			String stuId, int PageSize, int PageIndex) {
		// Builds one page of a student's class comments as a flat thread list: each comment row,
		// with node true, is followed by the rows QueryReplyClassReplyBycrId returns for it. A
		// page with n comments therefore makes n + 1 requests, all on the calling thread.
		ArrayList<HashMap<String, Object>> vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryClassReplyRemindsByStuIdV10);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		// Paging values are passed through unchanged; their base and limits are set by the
		// service.
		request.addProperty("PageSize", Integer.valueOf(PageSize));
		request.addProperty("PageIndex", Integer.valueOf(PageIndex));
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryClassReplyRemindsByStuIdV10,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				vectors = new ArrayList<HashMap<String, Object>>();
				SoapObject detail = (SoapObject) object
						.getProperty(QueryClassReplyRemindsByStuIdV10 + "Result");
				if (detail.getPropertyCount() > 0) {
					for (int i = 0; i < detail.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) detail.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("crId", result.getProperty("crId").toString());// 点评反馈ID
						map.put("tcId",
								result.getProperty("tcId").toString());// 老师ID
						map.put("stuId", result.getProperty("stuId")
								.toString());// 学生ID
						map.put("crScore", result.getProperty("crScore")
								.toString());
						map.put(
								"crContent",
								result.getProperty("crContent").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("crContent").toString());// 点评内容
						map.put("isHaveVoice", result.getProperty("isHaveVoice")
								.toString());// 是否带语音
						map.put("crVoiceAddr", result.getProperty("crVoiceAddr")
								.toString());// 语音地址
						// crAddTime and crCreateDate go through Util.Calendar_turn without the
						// empty test used elsewhere, so an empty element reaches it as anyType{}.
						map.put("crAddTime", Util.Calendar_turn(result
								.getProperty("crAddTime").toString()));// 添加时间
						map.put(
								"crCreateDate",
								Util.Calendar_turn(result
										.getProperty("crCreateDate").toString()));// 创建时间
						map.put("crIsDeleted", result.getProperty("crIsDeleted")
								.toString());// 是否删除
						map.put("crPhotoAddr", result.getProperty("crPhotoAddr").toString().equals("anyType{}") ? "" : result.getProperty("crPhotoAddr")
								.toString());// 图片地址
						map.put("isHavePhoto", result.getProperty("isHavePhoto")
								.toString());// 是否带图片
						map.put(
								"crTitle",
								result.getProperty("crTitle").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("crTitle").toString());// 标题
						map
								.put("tcName", result.getProperty("tcName")
										.toString());// 老师名称
						map.put("uId", result.getProperty("uId").toString());
						// stuName is the fixed text 学生 (student), not a value from the response.
						map.put("stuName", "学生");
						map.put("node", true);
						map.put("editext", "");
						// 每条点评后紧跟它的回复
						ArrayList<HashMap<String, Object>> list = QueryReplyClassReplyBycrId(
								result.getProperty("crId").toString(), result
										.getProperty("uId").toString());
						// A null (failed) or empty reply list makes the comment itself the end of
						// its thread, because list.toString() equals [] exactly when the list is
						// empty. With 2 replies this row gets isEnd false and the second reply
						// carries isEnd true.
						if (list == null || list.toString().equals("[]")) {
							map.put("isEnd", true);
						} else {
							map.put("isEnd", false);
						}
						vectors.add(map);
						// The list != null test skips appending after a failed lookup. The nested
						// call catches its own I/O and XML errors, so those only leave this
						// comment without replies. A ClassCastException inside it escapes to this
						// method's handler and makes the whole page null.
						for (int j = 0; list != null && j < list.size(); j++) {
							vectors.add(list.get(j));
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}

	String QueryStatisticsInfoReplyRemindsByStuIdV10 = "QueryStatisticsInfoReplyRemindsByStuIdV10";
	/**
	 *  查询所有的板书点评
	 *
	 * @param stuId
	 * @param PageSize
	 * @param PageIndex
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryStatisticsInfoReplyRemindsByStuIdV10(
			String stuId, int PageSize, int PageIndex) {
		// Returns one page of board comments for a student, each preceded by its statistics
		// record, and rewrites BuplicParameter.Tanzuo_Statistics_id with this page's Statistics_id
		// values. The result is null on a missing body or an I/O, XML or cast failure.
		ArrayList<HashMap<String, Object>> vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryStatisticsInfoReplyRemindsByStuIdV10);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		request.addProperty("PageSize", Integer.valueOf(PageSize));
		request.addProperty("PageIndex", Integer.valueOf(PageIndex));
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryStatisticsInfoReplyRemindsByStuIdV10,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				vectors = new ArrayList<HashMap<String, Object>>();
				SoapObject detail = (SoapObject) object
						.getProperty(QueryStatisticsInfoReplyRemindsByStuIdV10
								+ "Result");
				if (detail.getPropertyCount() > 0) {
					// The id map is cleared only when the page has rows, so an empty page keeps
					// the previous call's ids. Each id is stored as both key and value, so
					// repeated ids collapse to one entry.
					BuplicParameter.Tanzuo_Statistics_id.clear();
					for (int i = 0; i < detail.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) detail.getProperty(i);
						BuplicParameter.Tanzuo_Statistics_id
								.put(result.getProperty("Statistics_id").toString(), result.getProperty("Statistics_id").toString());
						// Each row adds two entries in order: the statistics record (node 0, isEnd
						// false), then the comment on it (node 1, isEnd true). With 2 rows the
						// list holds 4 entries. Each row makes one extra request; a failed one adds
						// no record entry, only the comment.
						HashMap<String, Object> map01 = GetStatisticsInfoByStatistics_id(result
								.getProperty("Statistics_id").toString());

						if (map01 != null)
						vectors.add(map01);

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("sirId", result.getProperty("sirId").toString());// 点评反馈ID
						map
								.put("Statistics_id", result.getProperty(
										"Statistics_id").toString());
						map.put("isHaveVoice", result.getProperty("isHaveVoice")
								.toString());// 是否带语音
						map.put("sirVoiceAddr",
								result.getProperty("sirVoiceAddr").toString());// 语音地址
						map.put("sirReplyTime",
								Util.Calendar_turn(result.getProperty(
										"sirReplyTime").toString()));// 添加时间
						map.put("tcId",
								result.getProperty("tcId").toString());// 老师ID
						map
								.put(
										"sirCreateDate",
										Util.Calendar_turn(result.getProperty(
												"sirCreateDate").toString()
												.equals("anyType{}") ? "" : result
												.getProperty("sirCreateDate")
												.toString()));// 创建时间
						map.put("sirIsDeleted", result.getProperty(
								"sirIsDeleted").toString());// 是否删除
						map.put(
								"sirPhotoAddr",
								result.getProperty("sirPhotoAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("sirPhotoAddr").toString());// 图片地址
						map.put("isHavePhoto", result.getProperty("isHavePhoto")
								.toString());// 是否带图片
						map.put(
								"srTitle",
								result.getProperty("srTitle").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"srTitle").toString());// 标题
						map.put("IsReply", result.getProperty("IsReply")
								.toString());// 是否回复
						map.put("stuId",
								result.getProperty("stuId").toString());// 学生ID
						map.put("tcUId",
								result.getProperty("tcUId").toString());
						map.put("sirContent",
								result.getProperty("sirContent").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("sirContent").toString());// 点评内容
						map.put(
								"tcName",
								result.getProperty("tcName").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"tcName").toString());
						// node here is an Integer (0 for the record, 1 for the comment), not the
						// Boolean the class-comment lists use, so readers must not cast it to
						// Boolean.
						map.put("node", 1);
						map.put("isEnd", true);
						vectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}

	String GetStatisticsInfoByStatistics_id = "GetStatisticsInfoByStatistics_id";
	/**
	 * 根据Statistics_id查询相关信息
	 *
	 * @param Statistics_id
	 * @return
	 */
	public HashMap<String, Object> GetStatisticsInfoByStatistics_id(
			String Statistics_id) {
		// Fetches one statistics record by Statistics_id as a map tagged node 0 and isEnd false.
		// It returns null on a missing body or an I/O, XML or cast failure.
		HashMap<String, Object> vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				GetStatisticsInfoByStatistics_id);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("Statistics_id", Statistics_id);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + GetStatisticsInfoByStatistics_id,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				vectors = new HashMap<String, Object>();
				SoapObject detail = (SoapObject) object
						.getProperty(GetStatisticsInfoByStatistics_id
								+ "Result");
				// With no properties in the Result the map stays empty but non-null, and the V10
				// board list still adds it, since that list tests only for null.
				if (detail.getPropertyCount() > 0) {
					vectors.put("User_id",
							detail.getProperty("User_id").toString());
					vectors.put("MusicName", detail.getProperty("MusicName")
							.toString());
					vectors
							.put("Accuracy", detail.getProperty("Accuracy")
									.toString());
					// Only YMDTime passes through Util.Calendar_turn; CreateDate and uploadDate
					// are stored as received.
					vectors.put("YMDTime", Util.Calendar_turn(detail
							.getProperty("YMDTime").toString()));
					vectors.put("Music_id", detail.getProperty("Music_id")
							.toString());
					vectors.put("examorpratices", detail.getProperty(
							"examorpratices").toString());
					vectors.put("midi",
							detail.getProperty("midi").toString().equals(
									"anyType{}") ? "" : detail.getProperty(
									"midi").toString());
					vectors.put("param", detail.getProperty("param").toString());
					vectors.put("score", detail.getProperty("score").toString());
					vectors
							.put("stuId", detail.getProperty("stuId").toString());
					vectors.put("IsReply", detail.getProperty("IsReply")
							.toString());
					vectors.put("CreateDate", detail.getProperty("CreateDate")
							.toString());
					vectors.put("tcId", detail.getProperty("tcId").toString());
					vectors.put("RecordType", detail.getProperty("RecordType")
							.toString());
					vectors.put(
							"sType",
							detail.getProperty("sType").toString().equals(
									"anyType{}") ? "" : detail.getProperty(
									"sType").toString());
					vectors.put("uploadDate", detail.getProperty("uploadDate")
							.toString());
					vectors.put("node", 0);
					vectors.put("isEnd", false);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}

	public ArrayList<HashMap<String, Object>> UserLoginanalysisJSON(String json,
																	String uType) {
		// Parses a JSON array text; for each element, the integer under the key named by uType is
		// stored under the fixed key uType. An empty array gives an empty list. Malformed text, or
		// any element without an int value for that key, makes the whole call return null and
		// discards rows already parsed.
		ArrayList<HashMap<String, Object>> vectors = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object01 = jsonArray.getJSONObject(i);
				HashMap<String, Object> map01 = new HashMap<String, Object>();
				map01.put("uType", object01.getInt(uType));
				vectors.add(map01);
			}
			return vectors;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	public ArrayList<HashMap<String, Object>> analysisJSON(String json,
                                                           String Version, String Name) {
		// Same shape for version data: the keys named by Version and Name are read as ints into
		// version and name, and every row starts with isUpdate true and isLoading false. Because
		// name is read with getInt, a non-numeric value for that key fails the whole parse to
		// null.
		ArrayList<HashMap<String, Object>> vectors = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object01 = jsonArray.getJSONObject(i);
				HashMap<String, Object> map01 = new HashMap<String, Object>();
				map01.put("version", object01.getInt(Version));
				map01.put("name", object01.getInt(Name));
				map01.put("isUpdate", true);
				map01.put("isLoading", false);
				vectors.add(map01);
			}
			return vectors;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	String DeleteStudentByStuId = "DeleteStudentByStuId";
	/**
	 *  根据stuId删除学生
	 *
	 * @param stuId
	 * @return
	 */
	public Boolean DeleteStudentByStuId(String stuId) {
		// Returns a boxed Boolean with three outcomes: null when no body arrives or on an I/O or
		// XML failure, otherwise true only if the Result text reads true. Callers that unbox it to
		// boolean must check for null first.
		boolean value = false;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				DeleteStudentByStuId);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + DeleteStudentByStuId, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				return null;
			}
			if (object != null) {
				value = Boolean.valueOf(
						object.getProperty(DeleteStudentByStuId + "Result")
								.toString()).booleanValue();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
		return value;
	}

	String QueryStatisticsInfoOfDay = "QueryStatisticsInfoOfDay";
	public String QueryStatisticsInfoOfDay(String stuId, String time) {
		// Returns the day's statistics as the service's raw Result text, or null when no body
		// arrives or on an I/O or XML failure.
		String vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryStatisticsInfoOfDay);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		request.addProperty("time", time);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryStatisticsInfoOfDay, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				if (object != null) {
					String con = object
							.getProperty(QueryStatisticsInfoOfDay + "Result")
							.toString();
					// An empty element becomes an empty string, which keeps an empty day distinct
					// from the null returned on failure.
					if (con.equals("anyType{}")) {
						vectors = "";
					} else {
						vectors = con;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return vectors;
	}

	String QueryStatisticsInfo = "QueryStatisticsInfo";
	/**
	 * 查询学生的统计信息
	 *
	 * @param stuId
	 * @param time
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryStatisticsInfo(String stuId,
			String time) {
		// Starts as an empty list, not null, so a Result with no rows yields an empty list, while
		// a missing body or an I/O or XML failure yields null. Cast failures are not caught here
		// and reach the caller.
		ArrayList<HashMap<String, Object>> vectors = new ArrayList<HashMap<String, Object>>();
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace, QueryStatisticsInfo);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		request.addProperty("time", time);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryStatisticsInfo, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				SoapObject detail = (SoapObject) object
						.getProperty(QueryStatisticsInfo + "Result");
				// No count check is needed, because the loop body runs zero times for an empty
				// Result.
				for (int i = 0; i < detail.getPropertyCount(); i++) {
					SoapObject result = (SoapObject) detail.getProperty(i);
					HashMap<String, Object> MAP = new HashMap<String, Object>();
					MAP.put("Statistics_id",
							result.getProperty("Statistics_id").toString());
					MAP.put("User_id",
							result.getProperty("User_id").toString().equals(
									"anyType{}") ? "" : result.getProperty(
									"User_id").toString());
					MAP.put("MusicName",
							result.getProperty("MusicName").toString());
					MAP.put("MaxCombo",
							result.getProperty("MaxCombo").toString());
					MAP.put("ErrorCount", result.getProperty("ErrorCount")
							.toString());
					MAP.put("Accuracy", result.getProperty("Accuracy")
							.toString());
					MAP.put("Music_id", result.getProperty("Music_id")
							.toString());
					MAP.put("midi", result.getProperty("midi").toString());
					MAP.put("param", result.getProperty("param").toString());
					MAP.put("score", result.getProperty("score").toString());
					MAP.put("stuId", result.getProperty("stuId").toString());
					// IsReply and examorpratices are stored as Boolean here, whereas
					// GetStatisticsInfoByStatistics_id keeps the same fields as text.
					MAP.put("IsReply",
							Boolean.valueOf(result.getProperty("IsReply")
									.toString()));
					MAP.put("examorpratices", Boolean.valueOf(result
							.getProperty("examorpratices").toString()));
					vectors.add(MAP);
				}
			} else {
				vectors = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}
	String AddClassReply = "AddClassReply";
	/**
	 * 添加班级点评
	 *
	 * @return
	 */
	public boolean AddClassReply(String tcId, String stuId, String crScore,
			String crContent, boolean isHaveVoice, String crVoiceAddr,
			String time) {
		// Adds a class comment, sending the time argument under the property name addtime. It
		// returns true only when the Result reads true, and false for a missing body, other text,
		// or an I/O or XML failure; a cast failure is not caught and propagates.
		boolean value = false;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace, AddClassReply);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("tcId", tcId);
		request.addProperty("stuId", stuId);
		request.addProperty("crScore", crScore);
		request.addProperty("crContent", crContent);
		request.addProperty("isHaveVoice", Boolean.valueOf(isHaveVoice));
		request.addProperty("crVoiceAddr", crVoiceAddr);
		request.addProperty("addtime", time);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + AddClassReply, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				value = false;
			} else if (object != null) {
				String object2 = object
						.getProperty(AddClassReply + "Result").toString();
				value = Boolean.valueOf(object2);
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = false;
		}
		return value;
	}
	
	String AddClassReplyV10 = "AddClassReplyV10";
	/**
	 * 添加带图片和标题的班级点评
	 *
	 * @return
	 */
	public boolean AddClassReplyV10(String tcId, String stuId, String crScore,
			String crContent, boolean isHaveVoice, String crVoiceAddr,
			String time, Boolean isHavePhoto, String crPhotoAddr, String crTitle) {
		// Extends AddClassReply with a photo flag, a photo address and a title, under the same
		// result rule.
		boolean value = false;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace, AddClassReplyV10);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("tcId", tcId);
		request.addProperty("stuId", stuId);
		request.addProperty("crScore", crScore);
		request.addProperty("crContent", crContent);
		request.addProperty("isHaveVoice", Boolean.valueOf(isHaveVoice));
		request.addProperty("crVoiceAddr", crVoiceAddr);
		request.addProperty("addtime", time);
		// isHavePhoto is a Boolean object passed as is, unlike isHaveVoice, which is boxed from a
		// primitive above.
		request.addProperty("isHavePhoto", isHavePhoto);
		request.addProperty("crPhotoAddr", crPhotoAddr);
		request.addProperty("crTitle", crTitle);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + AddClassReplyV10, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				value = false;
			} else if (object != null) {
				String object2 = object
						.getProperty(AddClassReplyV10 + "Result").toString();
				value = Boolean.valueOf(object2);
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = false;
		}
		return value;
	}
	
	String AddReplyStatisticsInfoReply = "AddReplyStatisticsInfoReply";
	/**回复板书点评
	 * @param crId
	 * @param senderId
	 * @param receiverId
	 * @param rcrContent
	 * @param rcrIsHaveVoice
	 * @param rcrVoiceAddr
	 * @param rcrPhotoAddr
	 * @param rcrIsHavePhoto
	 * @param rcrTitle
	 * @return
	 */
	public boolean AddReplyStatisticsInfoReply(String crId, String senderId,
			String receiverId, String rcrContent, boolean rcrIsHaveVoice,
			String rcrVoiceAddr, String rcrPhotoAddr, boolean rcrIsHavePhoto,
			String rcrTitle) {
		// Parameters keep the class-reply names but are sent under board-comment names: crId as
		// sirId and each rcr argument as its rsir counterpart. The result rule matches
		// AddReplyClassReply, including the caught cast failure.
		boolean value = false;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				AddReplyStatisticsInfoReply);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("sirId", crId);
		request.addProperty("senderId", senderId);
		request.addProperty("receiverId", receiverId);
		request.addProperty("rsirContent", rcrContent);
		request.addProperty("rsirIsHaveVoice", Boolean.valueOf(rcrIsHaveVoice));
		request.addProperty("rsirVoiceAddr", rcrVoiceAddr);
		request.addProperty("rsirPhotoAddr", rcrPhotoAddr);
		request.addProperty("rsirIsHavePhoto", Boolean.valueOf(rcrIsHavePhoto));
		request.addProperty("rsirTitle", rcrTitle);
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + AddReplyStatisticsInfoReply, envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object == null) {
				value = false;
			} else if (object != null) {
				String object2 = object.getProperty(
						AddReplyStatisticsInfoReply + "Result").toString();
				value = Boolean.valueOf(object2);
			}
		} catch (IOException e) {
			e.printStackTrace();
			value = false;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			value = false;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			value = false;
		}
		return value;
	}
	
	String QueryClassReplyOneRemindsByStuIdV10 = "QueryClassReplyOneRemindsByStuIdV10";

	/**
	 *  分页查询学生的班级点评
	 *
	 * @param stuId
	 * @param PageSize
	 * @param PageIndex
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> QueryClassReplyOneRemindsByStuIdV10(
			String stuId, int PageSize, int PageIndex) {
		// Returns one page of a student's class comments as flat rows, without nested reply
		// lookups or node and isEnd tags. The result is null on a missing body or an I/O, XML or
		// cast failure, and an empty list when the page has no rows.
		ArrayList<HashMap<String, Object>> vectors = null;
		// 创建SOAP对象，(命名空间，rpc调用的方法名)
		SoapObject request = new SoapObject(targetNameSpace,
				QueryClassReplyOneRemindsByStuIdV10);
		// 在soapObject中添加请求参数 即该接口方法的参数
		request.addProperty("stuId", stuId);
		request.addProperty("PageSize", Integer.valueOf(PageSize));
		request.addProperty("PageIndex", Integer.valueOf(PageIndex));
		// SoapSerializationEnvelope 代表SOAP消息，并制定了SOAP版本，使用的是1.1
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定soap的编码格式，这样就会引用soapRequest中的命名空间
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			// 对象，请求WS的地址
			HttpTransportSE ht = new HttpTransportSE(WSDL);
			// 开启调试模式，将会输出请求和响应的XML文本
			ht.debug = true;
			// 调用WS，soapAction为命名空间+方法名
			ht.call(targetNameSpace + QueryClassReplyOneRemindsByStuIdV10,
					envelope);
			// 解析返回结果
			SoapObject object = (SoapObject) envelope.bodyIn;
			if (object != null) {
				vectors = new ArrayList<HashMap<String, Object>>();
				SoapObject detail = (SoapObject) object
						.getProperty(QueryClassReplyOneRemindsByStuIdV10
								+ "Result");
				if (detail.getPropertyCount() > 0) {
					for (int i = 0; i < detail.getPropertyCount(); i++) {
						SoapObject result = (SoapObject) detail.getProperty(i);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("crId", result.getProperty("crId").toString());// 点评反馈ID
						map.put("tcId", result.getProperty("tcId").toString());// 老师ID
						map.put("stuId", result.getProperty("stuId").toString());// 学生ID
						map.put("crScore", result.getProperty("crScore").toString());
						map.put(
								"crContent",
								result.getProperty("crContent").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"crContent").toString());// 点评内容
						// isHaveVoice is kept as text and blanked when empty, while isHavePhoto
						// below is copied raw.
						map.put("isHaveVoice",
								result.getProperty("isHaveVoice").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("isHaveVoice").toString());// 是否带语音
						map.put("crVoiceAddr",
								result.getProperty("crVoiceAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("crVoiceAddr").toString());// 语音地址
						// crCreateDate goes through Util.Calendar_turn as received, with no empty
						// test.
						map.put(
								"crCreateDate",
								Util.Calendar_turn(result.getProperty(
										"crCreateDate").toString()));// 创建时间
						map.put("crPhotoAddr",
								result.getProperty("crPhotoAddr").toString()
										.equals("anyType{}") ? "" : result
										.getProperty("crPhotoAddr").toString());// 图片地址
						map.put("isHavePhoto", result.getProperty("isHavePhoto")
								.toString());// 是否带图片
						map.put(
								"crTitle",
								result.getProperty("crTitle").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"crTitle").toString());// 标题
						map.put("uId",
								result.getProperty("uId").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"uId").toString());
						map
						.put(
								"tcName",
								result.getProperty("tcName").toString().equals(
										"anyType{}") ? "" : result.getProperty(
										"tcName").toString());// 老师名称
						vectors.add(map);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			vectors = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			vectors = null;
		} catch (ClassCastException e) {// 抓类型转换异常
			e.printStackTrace();
			vectors = null;
		}
		return vectors;
	}
}
