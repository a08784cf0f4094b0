/*
 * Wraps a SOAP 1.1 web service for a competitive game. The service clears server lists, logs a
 * player in, pairs a player with an opponent, submits contest scores and reads per-player pattern
 * statistics. Each static method builds a request named by one of the operation-name constants,
 * posts it over a new HttpTransportSE, takes the first child of the response body and copies its
 * named properties into CPT_* model objects. No mutable state is shared between calls, and every
 * call blocks on network I/O. Any exception is printed and swallowed, so callers get null, false
 * or a possibly partial list instead of an exception.
 */
package com.sydelor.Data;

import com.sydelor.Data.Model.CPT_AdventurerPattern;
import com.sydelor.Data.Model.CPT_AdventurerRecords;
import com.sydelor.Data.Model.CPT_ChallengerPattern;
import com.sydelor.Data.Model.CPT_ChallengerRecords;
import com.sydelor.Data.Model.CPT_users;
import com.sydelor.Data.Model.CPT_vusers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A holder for static methods only. It has no instance fields and nothing needs to be constructed,
 * and each method can be called independently.
 */
public class WebServiceLink {
	
	/**
	 * The service endpoint. Every method creates its own HttpTransportSE pointed at this address,
	 * so changing it redirects all operations at once.
	 */
	private static final String WSDL = "https://game-service.example:10207/Service1.asmx";
	
	/**
	 * Used twice per call: as the namespace of the request element and as the prefix of the
	 * SOAPAction header. It ends in a slash, which is why the action is built by plain
	 * concatenation with the operation name.
	 */
	private static String targetNameSpace = "http://tempuri.org/";
	
	/**
	 * The operation-name strings below must match the server's method names exactly. Each one is
	 * used both as the request element name and as the suffix of the SOAPAction, so a typo breaks
	 * both.
	 */
	private static String cpt_ClearOnlineUsers = "cpt_ClearOnlineUsers";
	private static String cpt_ClearAdventurerRecordsList = "cpt_ClearAdventurerRecordsList";
	private static String cpt_ClearChallengerRecordsList = "cpt_ClearChallengerRecordsList";

	/**
	 * Name of the login operation, whose response carries the player's uid, MAC, uName, sex and
	 * heads.
	 */
	private static String cpt_CompetitorLogin = "cpt_CompetitorLogin";
	/**
	 * The two random-competitor operations send the same six parameters. They differ only in
	 * whether the response holds adventurer (apn) or challenger (cpn) pattern objects.
	 */
	private static String cpt_GetAdventurerRandomCompetitor = "cpt_GetAdventurerRandomCompetitor";
	private static String cpt_GetChallengerRandomCompetitor = "cpt_GetChallengerRandomCompetitor";
	private static String cpt_GetAdventurerContestResult = "cpt_GetAdventurerContestResult";
	private static String cpt_GetChallengerContestResult = "cpt_GetChallengerContestResult";
	/**
	 * Lookup operations by uid and by MAC. The Java methods using the ByUid names drop the "ByUid"
	 * suffix from their own names.
	 */
	private static String cpt_GetSingleAdventurerPatternByUid = "cpt_GetSingleAdventurerPatternByUid";
	private static String cpt_GetSingleChallengerPatternByUid = "cpt_GetSingleChallengerPatternByUid";
	private static String cpt_GetSingleAdventurerPatternByMac = "cpt_GetSingleAdventurerPatternByMac";
	private static String cpt_GetSingleChallengerPatternByMac = "cpt_GetSingleChallengerPatternByMac";

	/**
	 * Paged listing operation. It is the only one whose result is a collection rather than a
	 * single object.
	 */
	private static String cpt_GetOnlineCompetitorByPage = "cpt_GetOnlineCompetitorByPage";
	
	/**
	 * Requests one page of online virtual competitors and maps each child of the result element to
	 * a CPT_vusers. The page is identified by pageIndex and pageSize, which are passed through
	 * unchecked; their meaning (zero- or one-based, limits) is decided by the server. Returns an
	 * empty list on an empty page and on any failure, so the two cannot be told apart.
	 */
	public static List<CPT_vusers> cpt_GetOnlineCompetitorByPage(int pageIndex,int pageSize) {
		
		// Created before the try so that the method always returns a non-null list, even when the
		// call throws before any row is added.
		List<CPT_vusers> mList = new LinkedList<CPT_vusers>();
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetOnlineCompetitorByPage);
		// Parameter names are sent exactly as written. They must match the server method's
		// parameter names, or the server sees default values.
		request.addProperty("pageIndex", pageIndex);
		request.addProperty("pageSize", pageSize);
		
		// VER11 selects SOAP 1.1. Setting dotNet switches ksoap2 to the element-qualified encoding
		// an ASP.NET service expects, and without it the server may not bind the parameters.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		try {
			// A fresh transport per call, so no connection object is shared between threads or
			// calls.
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			// Sends the request and blocks until the response is parsed into the envelope. Network
			// and parsing errors surface here as IOException or XmlPullParserException and go to
			// the catch below.
			transport.call(targetNameSpace + cpt_GetOnlineCompetitorByPage, envelope);
			
			// bodyIn holds the parsed response body. If it is not a SoapObject, this cast throws
			// and the method returns whatever the list holds so far, which is nothing at this
			// point.
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetOnlineCompetitorByPage" + object.toString());
			// Property 0 is the operation's result element. Its children are the individual
			// competitor rows.
			object = (SoapObject) object.getProperty(0);
			
			// A count of zero skips the loop and yields an empty list.
			int count = object.getPropertyCount();
			for (int i = 0; i < count; i++) {
				SoapObject detailObject = (SoapObject) object.getProperty(i);
				System.out.println("chile:"+detailObject.toString());
				// Each row must carry vuid, vuName, sex, heads, remarks and duration. Note the
				// capital N in vuName. If a row fails to parse, for example when the third of five
				// rows has a non-numeric duration, the loop stops there and the list keeps only
				// the two rows already added.
				int vuid = Integer.parseInt(detailObject.getProperty("vuid").toString());
				String vuname = detailObject.getProperty("vuName").toString();
				String sex = detailObject.getProperty("sex").toString();
				String heads = detailObject.getProperty("heads").toString();
				String remarks = detailObject.getProperty("remarks").toString();
				int duration = Integer.parseInt(detailObject.getProperty("duration").toString());
				// Constructor order is id, name, sex, heads, remarks, duration. A mismatch would
				// silently swap the String fields.
				CPT_vusers mCPT_vusers = new CPT_vusers(vuid, vuname, sex, heads, remarks, duration);
				mList.add(mCPT_vusers);
			}
			
		} catch (Exception e) {
			// Only printed: the caller receives the list in whatever state it reached.
			System.out.println(e);
		}
		
		return mList;
	}
	


//清理在线虚拟用户列表
	public static boolean cpt_ClearOnlineUsers() {
		
		// Takes no parameters. Returns true whenever the call completes without throwing; the
		// response body is never read, so a server-side refusal returned as a normal response
		// still counts as success.
		SoapObject request = new SoapObject(targetNameSpace, cpt_ClearOnlineUsers);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_ClearOnlineUsers, envelope);
		} catch (Exception e) {
			System.out.println(e);
			// Any transport or parsing exception maps to false.
			return false;
		}
		return true;
	}
	
	
	
	
//清理冒险者对战记录列表
	public static boolean cpt_ClearAdventurerRecordsList() {
		
		// Same shape as the online-user clear: true only means the request round-trip did not
		// throw.
		SoapObject request = new SoapObject(targetNameSpace, cpt_ClearAdventurerRecordsList);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_ClearAdventurerRecordsList, envelope);
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
	}
	
	
	
//清理挑战者对战记录列表
	public static boolean cpt_ClearChallengerRecordsList() {
		
		// Same shape again, for the challenger record list. The result is not inspected beyond the
		// absence of an exception.
		SoapObject request = new SoapObject(targetNameSpace, cpt_ClearChallengerRecordsList);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_ClearChallengerRecordsList, envelope);
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
		return true;
	}
	
	
	/**
	 * Logs a player in by MAC, name and avatar (heads) and returns the server's user record.
	 * Returns null if the call, cast or any field parse fails.
	 */
	public static CPT_users cpt_CompetitorLogin(String MAC, String uname,String heads) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_CompetitorLogin);
		request.addProperty("MAC", MAC);// 必须按服务端的字段订
		request.addProperty("uname", uname);
		request.addProperty("heads", heads);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Stays null unless every step in the try succeeds, which makes null the only failure
		// signal a caller gets.
		CPT_users mCPT_users=null ;
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace +  cpt_CompetitorLogin, envelope);
			// The response is printed to standard output before parsing. This runs on every call,
			// independent of transport.debug.
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("Users:"+object.toString());
			
			//取出返回结果中的字段
			object = (SoapObject) object.getProperty(0);
			// Response field names differ in case from the request ones: the request sends
			// "uname", but this reads "uName". uid must parse as an int, or the whole login
			// returns null.
			int uid = Integer.parseInt(object.getProperty("uid").toString());
			// Remarks are not read from the login response; the returned user always carries an
			// empty string here.
			String remarks = "";
			String MAC1 = object.getProperty("MAC").toString();
			String uname1 = object.getProperty("uName").toString();
			String sex = object.getProperty("sex").toString();
			String heads1= object.getProperty("heads").toString();
			
			// Uses the MAC, name and heads echoed by the server rather than the arguments. Any
			// normalisation the server applies is therefore reflected in the result.
			mCPT_users = new CPT_users(uid, MAC1,uname1, sex, heads1, remarks);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return mCPT_users;
	}
	
	

	/**
	 * Asks the server for a random opponent in adventurer mode and returns the resulting record.
	 * The record contains both players' adventurer patterns and user data. The argument rKId is
	 * sent under the parameter name "rkid", and singlecost is both sent and copied into the
	 * returned record.
	 */
	public static CPT_AdventurerRecords cpt_GetAdventurerRandomCompetitor(String MAC, String uname,int rKId,String heads,String remarks,int singlecost) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetAdventurerRandomCompetitor);
		request.addProperty("MAC", MAC);// 必须按服务端的字段订
		request.addProperty("uname", uname);
		// The Java parameter is rKId, but the wire name is lowercase "rkid". The server binds by
		// this string.
		request.addProperty("rkid", rKId);
		request.addProperty("heads", heads);
		request.addProperty("remarks", remarks);
		// singlecost is not read back from this response. The record built at the end reuses this
		// argument.
		request.addProperty("singlecost", singlecost);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
	
		// Remains null unless the full nested structure parses. A single missing or malformed
		// field anywhere discards the whole result.
		CPT_AdventurerRecords cpt_AdventurerRecords = null;
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetAdventurerRandomCompetitor, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetAdventurerRandomCompetitor:"+object.toString());
			
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// Top-level record fields. The ints must parse as decimal integers, and updateTime is
			// kept as the raw string the server sent, without date parsing.
			int arid = Integer.parseInt(object.getProperty("arid").toString());
			int uid = Integer.parseInt(object.getProperty("uid").toString());
			int vuid = Integer.parseInt(object.getProperty("vuid").toString());
			int uScore = Integer.parseInt(object.getProperty("uScore").toString());
			int vuScore = Integer.parseInt(object.getProperty("vuScore").toString());
			String updateTime = object.getProperty("updateTime").toString();
			// Boolean.parseBoolean never throws. It yields true only for "true" in any letter
			// case, so any other text the server sends, such as "1", becomes false.
			boolean isP2P = Boolean.parseBoolean(object.getProperty("isP2P").toString());
			boolean isFinished = Boolean.parseBoolean(object.getProperty("isFinished").toString());
			boolean userIsRead = Boolean.parseBoolean(object.getProperty("userIsRead").toString());
			boolean vuserIsRead = Boolean.parseBoolean(object.getProperty("vuserIsRead").toString());
			
			
			// Nested object for the requesting player's adventurer pattern. A cast failure here,
			// if the node is not a SoapObject, aborts the whole method with null.
			SoapObject object_AP = (SoapObject) object.getProperty("user_apn");//用户冒险者形态
			
			int apid= Integer.parseInt(object_AP.getProperty("apid").toString());
			int uid1=Integer.parseInt(object_AP.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object_AP.getProperty("rkid").toString());
			int credits= Integer.parseInt(object_AP.getProperty("credits").toString());
			// The key is "AllCredits" with a capital A, unlike its neighbours. It must keep this
			// exact spelling.
			int allcredits= Integer.parseInt(object_AP.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object_AP.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object_AP.getProperty("winCount").toString());
			int amount= Integer.parseInt(object_AP.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object_AP.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object_AP.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object_AP.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object_AP.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object_AP.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object_AP.getProperty("rankState").toString());
			
			// Constructor order: apid, uid, rkid, credits, allcredits, maxscore, wincount, amount,
			// lastscore, countofwin, countoffail, isvuser, wincredits, rankstate. Note that
			// winCredits and rankState come after isVuser even though they were read separately.
			CPT_AdventurerPattern userApattern = new CPT_AdventurerPattern(apid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
			
			// The opponent's pattern has the same fourteen fields under the same keys. It is
			// parsed into a second set of variables suffixed with 1.
			SoapObject object_VAP = (SoapObject) object.getProperty("vuser_apn");//虚拟冒险者形态
			
			int apid1 = Integer.parseInt(object_VAP.getProperty("apid").toString());
			int uid2 =Integer.parseInt(object_VAP.getProperty("uid").toString());
			int rkid2 = Integer.parseInt(object_VAP.getProperty("rkid").toString());
			int credits1 = Integer.parseInt(object_VAP.getProperty("credits").toString());
			int allcredits1 = Integer.parseInt(object_VAP.getProperty("AllCredits").toString());
			int maxscore1 = Integer.parseInt(object_VAP.getProperty("maxScore").toString());
			int wincount1 = Integer.parseInt(object_VAP.getProperty("winCount").toString());
			int amount1 = Integer.parseInt(object_VAP.getProperty("amount").toString());
			int lastscore1 = Integer.parseInt(object_VAP.getProperty("lastScore").toString());
			int countofwin1 = Integer.parseInt(object_VAP.getProperty("countOfWin").toString());
			int countoffail1 = Integer.parseInt(object_VAP.getProperty("countOfFail").toString());
			boolean isvuser1 = Boolean.parseBoolean(object_VAP.getProperty("isVuser").toString());
			
			int wincredits1 = Integer.parseInt(object_VAP.getProperty("winCredits").toString());
			int rankstate1 = Integer.parseInt(object_VAP.getProperty("rankState").toString());
			
			// Second pattern object, built in the same argument order as the player's.
			CPT_AdventurerPattern vuserApattern = new CPT_AdventurerPattern(apid1, uid2, rkid2, credits1, allcredits1, maxscore1, wincount1, amount1, lastscore1, countofwin1, countoffail1, isvuser1, wincredits1, rankstate1);
			
			// The requesting player's user data. It carries MAC, which the opponent node is not
			// read for.
			SoapObject object_U = (SoapObject) object.getProperty("user");//带用户原本的字段
			
			int uid3 = Integer.parseInt(object_U.getProperty("uid").toString());
			String mac = object_U.getProperty("MAC").toString();
			String uname2 = object_U.getProperty("uName").toString();
			String sex = object_U.getProperty("sex").toString();
			String heads1 = object_U.getProperty("heads").toString();
			
			// The remarks slot is filled from AssetManagerData.mytalk, not from the response. The
			// returned user therefore reflects the local value at the moment of parsing.
			CPT_users user = new CPT_users(uid3, mac, uname2, sex, heads1, AssetManagerData.mytalk);
			
			
			// The opponent node is read for uid, uName, heads and remarks only. MAC and sex are
			// not taken from it.
			SoapObject object_VU = (SoapObject) object.getProperty("vuser");//带用户原本的字段
			
			int uid4 = Integer.parseInt(object_VU.getProperty("uid").toString());
			String uname3 = object_VU.getProperty("uName").toString();
			String heads2 = object_VU.getProperty("heads").toString();
			// The opponent's sex is a fixed literal rather than a value from the response, so
			// every opponent built here carries the same string.
			String sex1 = "人妖";
			String remarks1 = object_VU.getProperty("remarks").toString();
			
			// The opponent's MAC is set to an empty string, since the response field is never
			// read.
			CPT_users vuser = new CPT_users(uid4, "", uname3, sex1, heads2, remarks1);
			
			// Combines the top-level fields, the singlecost argument, the two patterns and the two
			// users. This argument order must match the CPT_AdventurerRecords constructor exactly.
			cpt_AdventurerRecords = new CPT_AdventurerRecords(arid, uid, vuid, uScore, vuScore, updateTime, isP2P, isFinished, userIsRead, vuserIsRead, singlecost,
					userApattern, vuserApattern, user, vuser);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		// Null on any failure; otherwise a fully populated record.
		return cpt_AdventurerRecords;
	}
	
	
	
	
	
	
//ChallengerRecords
	public static CPT_ChallengerRecords cpt_GetChallengerRandomCompetitor(String MAC, String uname,int rKId,String heads,String remarks,int singlecost) {
		
		// Challenger counterpart of the adventurer random-competitor call. The parameters and wire
		// names are identical, and only the operation name and the nested pattern keys differ.
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetChallengerRandomCompetitor);
		request.addProperty("MAC", MAC);// 必须按服务端的字段订
		request.addProperty("uname", uname);
		request.addProperty("rkid", rKId);
		request.addProperty("heads", heads);
		request.addProperty("remarks", remarks);
		request.addProperty("singlecost", singlecost);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		// Null until the entire nested response has parsed without an exception.
		CPT_ChallengerRecords mCPT_ChallengerRecords = null;
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetChallengerRandomCompetitor, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetChallengerRandomCompetitor:"+object.toString());
			
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// The record id key here is "crid", where the adventurer response uses "arid". The
			// remaining top-level keys are the same.
			int crid = Integer.parseInt(object.getProperty("crid").toString());
			int uid = Integer.parseInt(object.getProperty("uid").toString());
			int vuid = Integer.parseInt(object.getProperty("vuid").toString());
			int uScore = Integer.parseInt(object.getProperty("uScore").toString());
			int vuScore = Integer.parseInt(object.getProperty("vuScore").toString());
			String updateTime = object.getProperty("updateTime").toString();
			boolean isP2P = Boolean.parseBoolean(object.getProperty("isP2P").toString());
			boolean isFinished = Boolean.parseBoolean(object.getProperty("isFinished").toString());
			boolean userIsRead = Boolean.parseBoolean(object.getProperty("userIsRead").toString());
			boolean vuserIsRead = Boolean.parseBoolean(object.getProperty("vuserIsRead").toString());
			
			
			// Challenger patterns are nested under "user_cpn" and "vuser_cpn" and carry "cpid" as
			// their id. The other twelve keys match the adventurer pattern.
			SoapObject object_CP = (SoapObject) object.getProperty("user_cpn");//用户挑战者形态
			
			int cpid= Integer.parseInt(object_CP.getProperty("cpid").toString());
			int uid1=Integer.parseInt(object_CP.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object_CP.getProperty("rkid").toString());
			int credits= Integer.parseInt(object_CP.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object_CP.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object_CP.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object_CP.getProperty("winCount").toString());
			int amount= Integer.parseInt(object_CP.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object_CP.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object_CP.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object_CP.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object_CP.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object_CP.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object_CP.getProperty("rankState").toString());
			
			// The local is named userApattern but holds a CPT_ChallengerPattern. The constructor
			// takes the same fourteen values in the same order as the adventurer pattern.
			CPT_ChallengerPattern userApattern = new CPT_ChallengerPattern(cpid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
			
			SoapObject vuser_CP = (SoapObject) object.getProperty("vuser_cpn");//虚拟挑战者形态
			
			int cpid1= Integer.parseInt(vuser_CP.getProperty("cpid").toString());
			int uid2=Integer.parseInt(vuser_CP.getProperty("uid").toString());
			int rkid2= Integer.parseInt(vuser_CP.getProperty("rkid").toString());
			int credits1= Integer.parseInt(vuser_CP.getProperty("credits").toString());
			int allcredits1= Integer.parseInt(vuser_CP.getProperty("AllCredits").toString());
			int maxscore1= Integer.parseInt(vuser_CP.getProperty("maxScore").toString());
			int wincount1= Integer.parseInt(vuser_CP.getProperty("winCount").toString());
			int amount1= Integer.parseInt(vuser_CP.getProperty("amount").toString());
			int lastscore1= Integer.parseInt(vuser_CP.getProperty("lastScore").toString());
			int countofwin1= Integer.parseInt(vuser_CP.getProperty("countOfWin").toString());
			int countoffail1= Integer.parseInt(vuser_CP.getProperty("countOfFail").toString());
			boolean isvuser1= Boolean.parseBoolean(vuser_CP.getProperty("isVuser").toString());
			
			int wincredits1= Integer.parseInt(vuser_CP.getProperty("winCredits").toString());
			int rankstate1= Integer.parseInt(vuser_CP.getProperty("rankState").toString());
			
			// Opponent challenger pattern, built with the same argument order as the player's.
			CPT_ChallengerPattern vuserApattern = new CPT_ChallengerPattern(cpid1, uid2, rkid2, credits1, allcredits1, maxscore1, wincount1, amount1, lastscore1, countofwin1, countoffail1, isvuser1, wincredits1, rankstate1);
			
			SoapObject object_U = (SoapObject) object.getProperty("user");//带用户原本的字段
		
			int uid3 = Integer.parseInt(object_U.getProperty("uid").toString());
			String mac = object_U.getProperty("MAC").toString();
			String uname2 = object_U.getProperty("uName").toString();
			String sex = object_U.getProperty("sex").toString();
			String heads1 = object_U.getProperty("heads").toString();
			
			
			// As in the adventurer path, remarks come from AssetManagerData.mytalk rather than the
			// response.
			CPT_users user = new CPT_users(uid3, mac, uname2, sex, heads1, AssetManagerData.mytalk);
			
			SoapObject object_VU = (SoapObject) object.getProperty("vuser");//带用户原本的字段
			
			int uid4 = Integer.parseInt(object_VU.getProperty("uid").toString());
			String uname3 = object_VU.getProperty("uName").toString();
			String heads2 = object_VU.getProperty("heads").toString();
			// Fixed literal sex for the opponent, identical to the adventurer variant.
			String sex1 = "人妖";
			String remarks1 = object_VU.getProperty("remarks").toString();
			
			// Opponent user with empty MAC. It mirrors the adventurer variant so both record types
			// hold users shaped the same way.
			CPT_users vuser = new CPT_users(uid4, "", uname3, sex1, heads2, remarks1);
			
			// singlecost here is again the method argument, not a response field.
			mCPT_ChallengerRecords = new CPT_ChallengerRecords(crid, uid, vuid, uScore, vuScore, updateTime, isP2P, isFinished, userIsRead, vuserIsRead, singlecost, userApattern, vuserApattern, user, vuser);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		// Returns null on any exception; callers must check before use.
		return mCPT_ChallengerRecords;
	}
	
	
	
	
	
	

	/**
	 * Submits a score and a max score for the adventurer record identified by arid, and returns
	 * the record as the server reports it afterwards. The id passed in is of the kind returned in
	 * the "arid" field by the random-competitor call.
	 */
	public static CPT_AdventurerRecords cpt_GetAdventurerContestResult(int arid,int score,int maxScore) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetAdventurerContestResult);
		// Three int parameters, sent as arid, score and maxScore. The challenger result call sends
		// only crid and score.
		request.addProperty("arid", arid);// 必须按服务端的字段订
		request.addProperty("score", score);
		request.addProperty("maxScore", maxScore);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		CPT_AdventurerRecords cpt_AdventurerRecords = null;//在使用之前就需要知道他是不是空的
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetAdventurerContestResult, envelope);
			// Printed response, as in every method that reads a body.
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetAdventurerContestResult:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// Unlike the random-competitor call, singlecost is read from the response here. That
			// is because this method has no singlecost argument to reuse.
			int singlecost = Integer.parseInt(object.getProperty("singlecost").toString());
			// The record id is taken from the response (arid1) rather than the argument. If the
			// server returns a different id, the returned record carries the server's value.
			int arid1 = Integer.parseInt(object.getProperty("arid").toString());
			int uid = Integer.parseInt(object.getProperty("uid").toString());
			int vuid = Integer.parseInt(object.getProperty("vuid").toString());
			int uScore = Integer.parseInt(object.getProperty("uScore").toString());
			int vuScore = Integer.parseInt(object.getProperty("vuScore").toString());
			String updateTime = object.getProperty("updateTime").toString();
			boolean isP2P = Boolean.parseBoolean(object.getProperty("isP2P").toString());
			boolean isFinished = Boolean.parseBoolean(object.getProperty("isFinished").toString());
			boolean userIsRead = Boolean.parseBoolean(object.getProperty("userIsRead").toString());
			boolean vuserIsRead = Boolean.parseBoolean(object.getProperty("vuserIsRead").toString());
			
			
			// Same fourteen-field adventurer pattern layout as in the random-competitor parse,
			// repeated verbatim. Changes to the pattern fields must be made in every copy.
			SoapObject object_AP = (SoapObject) object.getProperty("user_apn");//用户冒险者形态
			
			int apid= Integer.parseInt(object_AP.getProperty("apid").toString());
			int uid1=Integer.parseInt(object_AP.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object_AP.getProperty("rkid").toString());
			int credits= Integer.parseInt(object_AP.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object_AP.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object_AP.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object_AP.getProperty("winCount").toString());
			int amount= Integer.parseInt(object_AP.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object_AP.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object_AP.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object_AP.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object_AP.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object_AP.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object_AP.getProperty("rankState").toString());
			
			// Player pattern after the contest, built in the usual constructor order.
			CPT_AdventurerPattern userApattern = new CPT_AdventurerPattern(apid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
			
			SoapObject object_VAP = (SoapObject) object.getProperty("vuser_apn");//虚拟冒险者形态
			
			int apid1 = Integer.parseInt(object_VAP.getProperty("apid").toString());
			int uid2 =Integer.parseInt(object_VAP.getProperty("uid").toString());
			int rkid2 = Integer.parseInt(object_VAP.getProperty("rkid").toString());
			int credits1 = Integer.parseInt(object_VAP.getProperty("credits").toString());
			int allcredits1 = Integer.parseInt(object_VAP.getProperty("AllCredits").toString());
			int maxscore1 = Integer.parseInt(object_VAP.getProperty("maxScore").toString());
			int wincount1 = Integer.parseInt(object_VAP.getProperty("winCount").toString());
			int amount1 = Integer.parseInt(object_VAP.getProperty("amount").toString());
			int lastscore1 = Integer.parseInt(object_VAP.getProperty("lastScore").toString());
			int countofwin1 = Integer.parseInt(object_VAP.getProperty("countOfWin").toString());
			int countoffail1 = Integer.parseInt(object_VAP.getProperty("countOfFail").toString());
			boolean isvuser1 = Boolean.parseBoolean(object_VAP.getProperty("isVuser").toString());
			
			int wincredits1 = Integer.parseInt(object_VAP.getProperty("winCredits").toString());
			int rankstate1 = Integer.parseInt(object_VAP.getProperty("rankState").toString());
			
			// Opponent pattern after the contest.
			CPT_AdventurerPattern vuserApattern = new CPT_AdventurerPattern(apid1, uid2, rkid2, credits1, allcredits1, maxscore1, wincount1, amount1, lastscore1, countofwin1, countoffail1, isvuser1, wincredits1, rankstate1);
			
			SoapObject object_U = (SoapObject) object.getProperty("user");//带用户原本的字段
			
			int uid3 = Integer.parseInt(object_U.getProperty("uid").toString());
			String mac = object_U.getProperty("MAC").toString();
			String uname2 = object_U.getProperty("uName").toString();
			String sex = object_U.getProperty("sex").toString();
			String heads1= object_U.getProperty("heads").toString();
						
			// Local AssetManagerData.mytalk again replaces any remarks the server might send for
			// the player.
			CPT_users user = new CPT_users(uid3, mac, uname2, sex, heads1, AssetManagerData.mytalk);
		
			SoapObject object_VU = (SoapObject) object.getProperty("vuser");//带用户原本的字段
			
			int uid4 = Integer.parseInt(object_VU.getProperty("uid").toString());
			String uname3 = object_VU.getProperty("uName").toString();
			String heads2 = object_VU.getProperty("heads").toString();
			// Same fixed sex literal for the opponent as the other record parsers use.
			String sex1 = "人妖";
			String remarks1 = object_VU.getProperty("remarks").toString();
			
			CPT_users vuser = new CPT_users(uid4, "", uname3, sex1, heads2, remarks1 );
			
			// The constructor receives singlecost from the response and the id from arid1, with
			// the argument order otherwise the same as in the random-competitor call.
			cpt_AdventurerRecords = new CPT_AdventurerRecords(arid1, uid, vuid, uScore, vuScore, updateTime, isP2P, isFinished, userIsRead, vuserIsRead, singlecost,
					userApattern, vuserApattern, user, vuser);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		// Null if the submission or any parse step failed. Null does not indicate whether the
		// score reached the server.
		return cpt_AdventurerRecords;
	}
	
	
	
	
	
	/**
	 * Submits a score for the challenger record identified by crid and returns the updated record.
	 * Only crid and score are sent; there is no maxScore parameter here.
	 */
	public static CPT_ChallengerRecords cpt_GetChallengerContestResult(int crid,int score) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetChallengerContestResult);
		request.addProperty("crid", crid);//必须按服务端的字段订
		request.addProperty("score", score);
		
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		
		// Null until the entire response has been mapped.
		CPT_ChallengerRecords mCPT_ChallengerRecords = null;//在使用之前就需要知道他是不是空的
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetChallengerContestResult, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetChallengerContestResult:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// singlecost comes from the response, matching the adventurer result call.
			int singlecost = Integer.parseInt(object.getProperty("singlecost").toString());
			
			// The record id is re-read from the response as crid1 and used in place of the
			// argument.
			int crid1 = Integer.parseInt(object.getProperty("crid").toString());
			int uid = Integer.parseInt(object.getProperty("uid").toString());
			int vuid = Integer.parseInt(object.getProperty("vuid").toString());
			int uScore = Integer.parseInt(object.getProperty("uScore").toString());
			int vuScore = Integer.parseInt(object.getProperty("vuScore").toString());
			String updateTime = object.getProperty("updateTime").toString();
			boolean isP2P = Boolean.parseBoolean(object.getProperty("isP2P").toString());
			boolean isFinished = Boolean.parseBoolean(object.getProperty("isFinished").toString());
			boolean userIsRead = Boolean.parseBoolean(object.getProperty("userIsRead").toString());
			boolean vuserIsRead = Boolean.parseBoolean(object.getProperty("vuserIsRead").toString());
			
			
			// Nested challenger patterns use the "user_cpn" and "vuser_cpn" keys and the "cpid"
			// id, with the same parsing as the random challenger call.
			SoapObject object_CP = (SoapObject) object.getProperty("user_cpn");//用户挑战者形态
			
			int cpid= Integer.parseInt(object_CP.getProperty("cpid").toString());
			int uid1=Integer.parseInt(object_CP.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object_CP.getProperty("rkid").toString());
			int credits= Integer.parseInt(object_CP.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object_CP.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object_CP.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object_CP.getProperty("winCount").toString());
			int amount= Integer.parseInt(object_CP.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object_CP.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object_CP.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object_CP.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object_CP.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object_CP.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object_CP.getProperty("rankState").toString());
			
			// Player challenger pattern in the fourteen-argument constructor order.
			CPT_ChallengerPattern userApattern = new CPT_ChallengerPattern(cpid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
			
			SoapObject vuser_CP = (SoapObject) object.getProperty("vuser_cpn");//虚拟挑战者形态
			
			int cpid1= Integer.parseInt(vuser_CP.getProperty("cpid").toString());
			int uid2=Integer.parseInt(vuser_CP.getProperty("uid").toString());
			int rkid2= Integer.parseInt(vuser_CP.getProperty("rkid").toString());
			int credits1= Integer.parseInt(vuser_CP.getProperty("credits").toString());
			int allcredits1= Integer.parseInt(vuser_CP.getProperty("AllCredits").toString());
			int maxscore1= Integer.parseInt(vuser_CP.getProperty("maxScore").toString());
			int wincount1= Integer.parseInt(vuser_CP.getProperty("winCount").toString());
			int amount1= Integer.parseInt(vuser_CP.getProperty("amount").toString());
			int lastscore1= Integer.parseInt(vuser_CP.getProperty("lastScore").toString());
			int countofwin1= Integer.parseInt(vuser_CP.getProperty("countOfWin").toString());
			int countoffail1= Integer.parseInt(vuser_CP.getProperty("countOfFail").toString());
			boolean isvuser1= Boolean.parseBoolean(vuser_CP.getProperty("isVuser").toString());
			
			int wincredits1= Integer.parseInt(vuser_CP.getProperty("winCredits").toString());
			int rankstate1= Integer.parseInt(vuser_CP.getProperty("rankState").toString());
			
			// Opponent challenger pattern in the same order.
			CPT_ChallengerPattern vuserApattern = new CPT_ChallengerPattern(cpid1, uid2, rkid2, credits1, allcredits1, maxscore1, wincount1, amount1, lastscore1, countofwin1, countoffail1, isvuser1, wincredits1, rankstate1);
			
			SoapObject object_U = (SoapObject) object.getProperty("user");//带用户原本的字段
		
			int uid3 = Integer.parseInt(object_U.getProperty("uid").toString());
			String mac = object_U.getProperty("MAC").toString();
			String uname2 = object_U.getProperty("uName").toString();
			String sex = object_U.getProperty("sex").toString();
			String heads1 = object_U.getProperty("heads").toString();
			
			
			// Player remarks are filled from AssetManagerData.mytalk.
			CPT_users user = new CPT_users(uid3, mac, uname2, sex, heads1, AssetManagerData.mytalk);
					
			
			SoapObject object_VU = (SoapObject) object.getProperty("vuser");//带用户原本的字段
			
			int uid4 = Integer.parseInt(object_VU.getProperty("uid").toString());
			String uname3 = object_VU.getProperty("uName").toString();
			String heads2 = object_VU.getProperty("heads").toString();
			String sex1 = "人妖";
			String remarks1 = object_VU.getProperty("remarks").toString();
			
			// Opponent user with an empty MAC and the fixed sex literal, consistent with the other
			// record parsers.
			CPT_users vuser = new CPT_users(uid4, "", uname3, sex1, heads2, remarks1 );
			
			// Built in the same argument order as the random challenger record, with singlecost
			// and crid1 from the response.
			mCPT_ChallengerRecords = new CPT_ChallengerRecords(crid1, uid, vuid, uScore, vuScore, updateTime, isP2P, isFinished, userIsRead, vuserIsRead, singlecost,
					userApattern, vuserApattern, user, vuser);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return mCPT_ChallengerRecords;
	}
	
	

	/**
	 * Fetches one player's adventurer pattern by uid. It calls the server operation named ...ByUid
	 * even though this Java method omits that suffix. Returns null on any failure.
	 */
	public static CPT_AdventurerPattern cpt_GetSingleAdventurerPattern(int uid) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetSingleAdventurerPatternByUid);
		// A single int parameter named "uid".
		request.addProperty("uid", uid);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		CPT_AdventurerPattern cpt_AdventurerPattern =null;
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetSingleAdventurerPatternByUid, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetSingleAdventurerPattern:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// The result element itself holds the pattern fields directly; there is no "user_apn"
			// wrapper as in the record responses.
			int apid= Integer.parseInt(object.getProperty("apid").toString());
			int uid1=Integer.parseInt(object.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object.getProperty("rkid").toString());
			int credits= Integer.parseInt(object.getProperty("credits").toString());
			// Capital-A "AllCredits", the same key spelling the nested parsers use.
			int allcredits= Integer.parseInt(object.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object.getProperty("winCount").toString());
			int amount= Integer.parseInt(object.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object.getProperty("isVuser").toString());
			int wincredits= Integer.parseInt(object.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object.getProperty("rankState").toString());
			
			// Same constructor order as in every adventurer pattern built in this class.
			cpt_AdventurerPattern = new CPT_AdventurerPattern(apid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		// Null when the call, cast or any numeric parse fails.
		return cpt_AdventurerPattern;
	}
	
	
	
	
	/**
	 * Challenger counterpart of the uid lookup, sending to the ...ByUid operation and returning
	 * null on failure.
	 */
	public static CPT_ChallengerPattern cpt_GetSingleChallengerPattern(int uid) {
		
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetSingleChallengerPatternByUid);
		request.addProperty("uid", uid);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		// Null until every field parses.
		CPT_ChallengerPattern cpt_ChallengerPattern = null;//在使用之前就需要知道他是不是空的
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace +cpt_GetSingleChallengerPatternByUid, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetSingleChallengerPattern:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// The id key is "cpid" here, while the adventurer lookup uses "apid". The other keys
			// are shared.
			int cpid= Integer.parseInt(object.getProperty("cpid").toString());
			int uid1=Integer.parseInt(object.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object.getProperty("rkid").toString());
			int credits= Integer.parseInt(object.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object.getProperty("winCount").toString());
			int amount= Integer.parseInt(object.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object.getProperty("rankState").toString());
			
			// The fourteen values are passed in the shared pattern constructor order.
			cpt_ChallengerPattern = new CPT_ChallengerPattern(cpid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return cpt_ChallengerPattern;
	}
	
	


//MAC地址的
	public static CPT_AdventurerPattern cpt_GetSingleAdventurerPatternByMac(String MAC, String uname) {
		
		// Looks up the adventurer pattern by MAC and name instead of uid. Both are sent under the
		// wire names "MAC" and "uname".
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetSingleAdventurerPatternByMac);
		request.addProperty("MAC", MAC);
		request.addProperty("uname", uname);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		CPT_AdventurerPattern cpt_AdventurerPattern =null;
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace + cpt_GetSingleAdventurerPatternByMac, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			// The response is printed before parsing, as in the other lookups.
			System.out.println("cpt_GetSingleAdventurerPatternByMac:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// The result element directly holds the pattern fields, parsed exactly as in the uid
			// lookup.
			int apid= Integer.parseInt(object.getProperty("apid").toString());
			int uid1=Integer.parseInt(object.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object.getProperty("rkid").toString());
			int credits= Integer.parseInt(object.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object.getProperty("winCount").toString());
			int amount= Integer.parseInt(object.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object.getProperty("isVuser").toString());
			int wincredits= Integer.parseInt(object.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object.getProperty("rankState").toString());
			
			// Returned pattern, or null if any step above threw.
			cpt_AdventurerPattern = new CPT_AdventurerPattern(apid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return cpt_AdventurerPattern;
	}
	
	
	
	
	/**
	 * Challenger pattern lookup by MAC and name, sent as "MAC" and "uname". Returns null on any
	 * failure.
	 */
	public static CPT_ChallengerPattern cpt_GetSingleChallengerPatternByMac(String MAC, String uname) {
		
		// The operation name is the ByMac challenger constant, and it is also the SOAPAction
		// suffix below.
		SoapObject request = new SoapObject(targetNameSpace, cpt_GetSingleChallengerPatternByMac);
		request.addProperty("MAC", MAC);
		request.addProperty("uname", uname);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		CPT_ChallengerPattern cpt_ChallengerPattern = null;//在使用之前就需要知道他是不是空的
		
		try {
			HttpTransportSE transport = new HttpTransportSE(WSDL);
			transport.debug = true;//是否打印debug信息
			transport.call(targetNameSpace +cpt_GetSingleChallengerPatternByMac, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			System.out.println("cpt_GetSingleChallengerPatternByMac:"+object.toString());
			//取出返回结果中的具体字段
			object = (SoapObject) object.getProperty(0);
			
			// Same challenger field set as the uid lookup, with "cpid" as the id key.
			int cpid= Integer.parseInt(object.getProperty("cpid").toString());
			int uid1=Integer.parseInt(object.getProperty("uid").toString());
			int rkid1= Integer.parseInt(object.getProperty("rkid").toString());
			int credits= Integer.parseInt(object.getProperty("credits").toString());
			int allcredits= Integer.parseInt(object.getProperty("AllCredits").toString());
			int maxscore= Integer.parseInt(object.getProperty("maxScore").toString());
			int wincount= Integer.parseInt(object.getProperty("winCount").toString());
			int amount= Integer.parseInt(object.getProperty("amount").toString());
			int lastscore= Integer.parseInt(object.getProperty("lastScore").toString());
			int countofwin= Integer.parseInt(object.getProperty("countOfWin").toString());
			int countoffail= Integer.parseInt(object.getProperty("countOfFail").toString());
			boolean isvuser= Boolean.parseBoolean(object.getProperty("isVuser").toString());
			
			int wincredits= Integer.parseInt(object.getProperty("winCredits").toString());
			int rankstate= Integer.parseInt(object.getProperty("rankState").toString());
			
			// Built in the same fourteen-argument order as every other challenger pattern here.
			cpt_ChallengerPattern = new CPT_ChallengerPattern(cpid, uid1, rkid1, credits, allcredits, maxscore, wincount, amount, lastscore, countofwin, countoffail, isvuser, wincredits, rankstate);
			
		} catch (XmlPullParserException e) {
			System.out.println(e);
		}
		catch (IOException e) {
			System.out.println(e);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		// A null return covers transport errors, a non-SoapObject body and malformed fields alike.
		return cpt_ChallengerPattern;
	}
	
	

}
