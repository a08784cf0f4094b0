/*
 * Wraps the operations of one SOAP 1.1 web service as blocking calls that return plain Java
 * values. Each method follows the same steps. It builds a SoapObject named after an operation in
 * the shared namespace and adds its arguments as properties. It sends the object through a new
 * HttpTransportSE whose SOAPAction is namespace plus operation name. It then turns the reply into
 * a String, int, boolean, list or map. IO and XML parse failures are caught in each method and
 * mapped to a sentinel such as "-1", 0, false, null or an empty list. loginValidate and
 * fetchUserData share static config fields: loginValidate stores the user id that fetchUserData
 * sends, so loginValidate must run first.
 */
package pingjia.fjfxyy.wjg.client.Controller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import pingjia.fjfxyy.wjg.client.model.StatisticsInfoReply;
import pingjia.fjfxyy.wjg.client.model.mUser;
import pingjia.fjfxyy.wjg.client.model.mUser_child;

import xx.fjnuit.Control.ReadWriteFile;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.WebServiceHelper;
import xx.fjnuit.pingjia.frame.BuplicParameter;

public class webservice {
	/**
	 * Shared instance for callers. No method here changes an instance field, although some methods
	 * write static fields of other classes.
	 */
	public static webservice web = new webservice();
	/**
	 * Used as the element namespace and also as the SOAPAction prefix. The concatenation adds no
	 * separator, so the trailing slash is what divides the namespace from the operation name.
	 */
	public String targetNameSpace = "http://tempuri.org/";
	/**
	 * Operation names. Each field's value equals its own name and serves as both the request
	 * element name and the SOAPAction suffix. get_mUser_child sends QueryTeacherButNoNormal.
	 */
	String	AddStudentWithLoginName="AddStudentWithLoginName";
	String	GetStudentByUId="GetStudentByUId";
	String	FuzzyQueryTeacher="FuzzyQueryTeacher";
	String UserLogin="UserLogin";
	String	QueryStatisticsInfoReplyByTime="QueryStatisticsInfoReplyByTime";
	String	QueryClassReplyStudent="QueryClassReplyStudent";
	String	QueryTeacherButNoNormal="QueryTeacherButNoNormal";
	String	AddFamousTeacher="AddFamousTeacher";
	String	DeleteFamousTeacherByFtId="DeleteFamousTeacherByFtId";
	String	AddStatisticsInfoV11="AddStatisticsInfoV11";
	String	AddStatisticsInfo="AddStatisticsInfo";
	String GetQJLRoles="GetQJLRoles";
	String AddOrUpdateQJLRoles="AddOrUpdateQJLRoles";
	
	/**
	 * Registers a student and returns the server's reply text as is. The tel and stuEmail
	 * properties are always sent empty. The method returns "-1" when the reply is null or when the
	 * call fails with an IO or XML error.
	 */
	public String	AddStudentWithLoginName(String LoginName,String Password,
			String stuName,	String tcId){
		String stuId = "0";
		SoapObject soapObj = new SoapObject(targetNameSpace, AddStudentWithLoginName);		 
		soapObj.addProperty("LoginName", LoginName);
		soapObj.addProperty("Password", Password);
		soapObj.addProperty("stuName", stuName);
		soapObj.addProperty("tel", "");
		soapObj.addProperty("tcId", tcId);
		soapObj.addProperty("stuEmail", "");
		
		// dotNet makes ksoap2 qualify the child elements with the namespace, which .NET ASMX
		// services expect. Every method sets it the same way.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);		
		try {
			// A new transport is built on every call. debug keeps request and response dumps on
			// this object, which is dropped when the method returns.
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+AddStudentWithLoginName, envelope);
			// getResponse returns the body's first property; the cast assumes the operation
			// answers with a single simple value.
			SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
			// A non-null reply is kept verbatim, including "0". Only a missing reply becomes "-1".
			if(response != null) {
				stuId = response.toString();
				if(stuId.equals("0")) {
					stuId = "0";
					
				}
			}else{
				stuId = "-1";
			}				
			
		} catch (IOException e) {
			e.printStackTrace();
			stuId = "-1";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			stuId = "-1";
		}		
		return stuId;
	}
	
	
	/**
	 * Returns the stuId field of the student record for uId. It returns "0" when the body is null
	 * and "-1" on IO or XML failure.
	 */
	public String	GetStudentByUId(String uId){
		String stuId = "0";
		SoapObject soapObj = new SoapObject(targetNameSpace, GetStudentByUId);		 
		soapObj.addProperty("uId", uId);	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+GetStudentByUId, envelope);
			// bodyIn is read because the reply is a complex object. The record sits inside a
			// wrapper element named after the operation plus "Result".
			SoapObject response =(SoapObject)envelope.bodyIn;	
			if(response != null) {	
				System.out.println("&&&&&&&&&&&:"+response.toString());
				SoapObject soap = (SoapObject)response.getProperty("GetStudentByUIdResult");
				stuId = soap.getProperty("stuId").toString();
			}else{
				stuId = "0";
			}
		} catch (IOException e) {
			e.printStackTrace();
			stuId = "-1";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			stuId = "-1";
		}		
		return stuId;
	}

	
	/**
	 * Returns one map per teacher record with keys LoginName, tcId and tcName. The result is null
	 * when the body has no properties or the call fails. An empty list means the result element
	 * came back with no children.
	 */
	public List<HashMap<String, String>> FuzzyQueryTeacher(String Tel){
		List<HashMap<String,String>> data = null;
		
		SoapObject soapObj = new SoapObject(targetNameSpace, FuzzyQueryTeacher);		 
		soapObj.addProperty("Tel", Tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);		
		try {
			
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;

			transport.call(targetNameSpace+FuzzyQueryTeacher, envelope);
			SoapObject response = (SoapObject)envelope.bodyIn;
			
			
			// Only the body's first property, the result array, is read. With no properties, data
			// stays null, the same value a failure produces.
			if(response.getPropertyCount()>0)
			{
				SoapObject Student_info = (SoapObject)response.getProperty(0);
				data = new ArrayList<HashMap<String,String>>();
				
				for(int i=0;i<Student_info.getPropertyCount();i++)
				{
					SoapObject soap = (SoapObject)Student_info.getProperty(i);
					HashMap<String,String> Student_item = new HashMap<String, String>();
					String tcId = soap.getProperty("tcId").toString();
					String LoginName = soap.getProperty("LoginName").toString();
					String tcName=soap.getProperty("tcName").toString();
					System.out.println("tcId:"+tcId+"  "+"LoginName:"+LoginName);
					Student_item.put("LoginName", LoginName);
					Student_item.put("tcId", tcId);
					Student_item.put("tcName", tcName);					
					data.add(Student_item);
				}	
			}			
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			data = null;
		}		
		return data;
	}

	/**
	 * Maps the server's boolean reply to a user type code. For example, reply "True" gives "1"
	 * because Boolean.valueOf ignores case. Any other text gives "2". A null reply or a failure
	 * gives "0".
	 */
	public String UserLogin(String LoginName,String Password,String uType)
	{		
		String userType="0";
		SoapObject soapObj = new SoapObject(targetNameSpace, UserLogin);
		soapObj.addProperty("LoginName", LoginName);
		soapObj.addProperty("Password", Password);
		soapObj.addProperty("uType", uType);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+UserLogin, envelope);
			SoapPrimitive response =(SoapPrimitive)envelope.getResponse();	
			if(response != null) {
				boolean result = Boolean.valueOf(response.toString());			
				if(result) userType="1";
				else userType="2";
			}else{
				userType="0";
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			userType="0";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			userType="0";
		}
		return userType;
	}
	
	
	/**
	 * Builds a StatisticsInfoReply for each record in the result array, in the constructor's
	 * argument order. The list comes back empty both when the body has no properties and when the
	 * call fails.
	 */
	public List<StatisticsInfoReply> QueryStatisticsInfoReplyByTime(String stuId,String time){
		System.out.println("stuId"+stuId+"  time"+time);
		List<StatisticsInfoReply> sList=new ArrayList<StatisticsInfoReply>();
		SoapObject soapObj = new SoapObject(targetNameSpace, QueryStatisticsInfoReplyByTime);		 
		soapObj.addProperty("stuId", stuId);
		soapObj.addProperty("time", time);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+QueryStatisticsInfoReplyByTime, envelope);
			SoapObject response =(SoapObject)envelope.bodyIn;
			System.out.println("*******:"+response.toString());
			if(response.getPropertyCount()>0)
			{
				SoapObject info = (SoapObject)response.getProperty(0);
				
				for(int i=0;i<info.getPropertyCount();i++)
				{
					SoapObject reply=(SoapObject)info.getProperty(i);		
					// Boolean.valueOf treats any text other than "true" (ignoring case) as false.
					// A missing or unexpected flag therefore reads as no voice, or as not deleted.
					boolean isHaveVoice = Boolean.valueOf(reply.getProperty("isHaveVoice").toString());
					boolean isDeleted = Boolean.valueOf(reply.getProperty("sirIsDeleted").toString());					
					StatisticsInfoReply mChild 
					= new StatisticsInfoReply(reply.getProperty("sirId").toString(), 
									reply.getProperty("Statistics_id").toString(),
									reply.getProperty("sirContent").toString(), 
									isHaveVoice, 
									reply.getProperty("sirVoiceAddr").toString(),
									reply.getProperty("sirReplyTime").toString(),
									reply.getProperty("tcId").toString(),
									reply.getProperty("sirCreateDate").toString(),
									isDeleted,
									reply.getProperty("sirVersion").toString(),
									reply.getProperty("tcName").toString());
					sList.add(mChild);
				}
			}	
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}		
		return sList;
	}
	/**
	 * Returns one map per class reply, and the list is empty on failure. Several keys are renamed
	 * from the reply fields: crContent is stored as sirContent, crAddTime as sirReplyTime and
	 * tcName as username.
	 */
	public ArrayList<HashMap<String, Object>> QueryClassReplyStudent(String stuId,String time){
		ArrayList<HashMap<String, Object>> sList=new ArrayList<HashMap<String,Object>>();
		SoapObject soapObj = new SoapObject(targetNameSpace, QueryClassReplyStudent);		 
		soapObj.addProperty("stuId", stuId);
		soapObj.addProperty("time", time);
		System.out.println("stuId"+stuId+"  time"+time);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+QueryClassReplyStudent, envelope);
			SoapObject response =(SoapObject)envelope.bodyIn;	
			
			// The result array is looked up by element name, not by position as in the other list
			// queries.
			SoapObject array =(SoapObject)response.getProperty("QueryClassReplyStudentResult");
			System.out.println("**********-"+array.toString());
			for(int i=0;i<array.getPropertyCount();i++)
			{
				SoapObject Reply =(SoapObject)array.getProperty(i);
				HashMap<String,Object> maps=new HashMap<String, Object>();
				maps.put("crId", Reply.getProperty("crId").toString());
				maps.put("sirContent", Reply.getProperty("crContent").toString());
				boolean isHaveVoice = Boolean.valueOf(Reply.getProperty("isHaveVoice").toString());
				// isHaveVoice goes into the map as a Boolean object, while every other value is a
				// String.
				maps.put("isHaveVoice", isHaveVoice);
				maps.put("crVoiceAddr", Reply.getProperty("crVoiceAddr").toString());
				maps.put("sirReplyTime", Reply.getProperty("crAddTime").toString());
				maps.put("tcId", Reply.getProperty("tcId").toString());
				maps.put("username", Reply.getProperty("tcName").toString());					
				sList.add(maps);
			}				
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}		
		return sList;
	}
	
	/**
	 * Calls QueryTeacherButNoNormal for stuId and builds an mUser_child for each teacher record.
	 * The list is empty if the call fails.
	 */
	public List<mUser_child> get_mUser_child(String stuId){
		List<mUser_child>   sList=new ArrayList<mUser_child>();
		SoapObject soapObj = new SoapObject(targetNameSpace, QueryTeacherButNoNormal);		 
			soapObj.addProperty("stuId", stuId);		
	
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObj);		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+QueryTeacherButNoNormal, envelope);
			// getResult takes the body's first property, which here is the array of teacher
			// records.
			SoapObject detail =(SoapObject)envelope.getResult();
			for(int i=0;i<detail.getPropertyCount();i++)
			{
				SoapObject teacher=(SoapObject)detail.getProperty(i);		
				// haveStu must be decimal integer text, since Integer.valueOf parses it into the
				// fourth constructor argument.
				mUser_child mChild 
				= new mUser_child(teacher.getProperty("tcId").toString(), 
								teacher.getProperty("tcName").toString(),
								teacher.getProperty("tcType").toString(), 
								Integer.valueOf(teacher.getProperty("haveStu").toString()) );
				
				sList.add(mChild);
				System.out.println("********-***************"+teacher.getProperty("tcId").toString()+"**-**"+Integer.valueOf(teacher.getProperty("haveStu").toString()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return sList;
	}
	
	
	/**
	 * Returns the server's boolean answer for linking tcId to stuId. A null reply, an IO failure
	 * or an XML failure all leave it false.
	 */
	public boolean AddFamousTeacher(String tcId,String stuId)
	{		
		boolean sy=false;
		SoapObject soapObj = new SoapObject(targetNameSpace, AddFamousTeacher);		 
		soapObj.addProperty("tcId", tcId);
		soapObj.addProperty("stuId", stuId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+AddFamousTeacher, envelope);
			SoapPrimitive response =(SoapPrimitive)envelope.getResponse();	
			if(response != null) {
				sy = Boolean.valueOf(response.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		return sy;
	}
	
	/**
	 * Sends tcId and stuId and parses the reply exactly like AddFamousTeacher. Only a reply
	 * reading "true", ignoring case, returns true.
	 */
	public boolean DeleteFamousTeacherByFtId(String tcId,String stuId)
	{		
		boolean sy=false;
		SoapObject soapObj = new SoapObject(targetNameSpace, DeleteFamousTeacherByFtId);		 
		soapObj.addProperty("tcId", tcId);
		soapObj.addProperty("stuId", stuId);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+DeleteFamousTeacherByFtId, envelope);
			SoapPrimitive response =(SoapPrimitive)envelope.getResponse();	
			if(response != null) {
				sy = Boolean.valueOf(response.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		return sy;
	}

	
	/**
	 * Uploads one practice or exam record and returns the server's boolean answer, or false on a
	 * null reply or failure. Most values are sent as the strings they arrive as.
	 */
	public boolean  AddStatisticsInfoV11(String User_id
			,String  MusicName
			,String  MaxCombo
			,String  ErrorCount
			,String Accuracy
			,String  Music_id
			,String  examorpratices
			,String   midi
			,String   param
			,String  MusicType_id 
			,String  score
			,String  Mac 
			,String  stuId 
			,String  YMDTime 
			,String  sType 
			,String bookname
			,float totalHours
			,String mac
			,String ip
			){	
		boolean sy=false;
		SoapObject soapObj = new SoapObject(targetNameSpace, AddStatisticsInfoV11);	 
		soapObj.addProperty("User_id", User_id);
		soapObj.addProperty("MusicName", MusicName);
		soapObj.addProperty("MaxCombo", MaxCombo);
		soapObj.addProperty("ErrorCount", ErrorCount);
		soapObj.addProperty("Accuracy", Accuracy);
		soapObj.addProperty("Music_id", Music_id);
		soapObj.addProperty("examorpratices", examorpratices);
		soapObj.addProperty("midi", midi);
		soapObj.addProperty("param", param);
		soapObj.addProperty("MusicType_id", MusicType_id);
		soapObj.addProperty("score", score);
		
		soapObj.addProperty("Mac", Mac);
		soapObj.addProperty("stuId", stuId);
		soapObj.addProperty("YMDTime", YMDTime);
		// sType is sent as an Integer, so it must be integer text. Otherwise Integer.valueOf
		// throws before any request is made.
		soapObj.addProperty("sType", Integer.valueOf(sType));
		
		soapObj.addProperty("bookname", bookname);
		// totalHours is sent as text built by string concatenation; for example 1.5f becomes
		// "1.5".
		soapObj.addProperty("totalHours", totalHours+"");
		// Mac and mac are two separate properties; both are added to the request.
		soapObj.addProperty("mac", mac);
		soapObj.addProperty("ip", ip);
		
		String consoleprint="User_id:"+User_id+
				 " MusicName:"+MusicName+
				 " MaxCombo:"+MaxCombo+
				  " ErrorCount:"+ErrorCount+
				  " Accuracy:"+Accuracy+
				  " Music_id:"+Music_id+
				  " examorpratices:"+examorpratices+
				  " midi:"+midi+
				  " MusicType_id:"+MusicType_id+
				  " score:"+score+
				  " score:"+score+
				  " Mac:"+Mac+
				  " stuId:"+stuId+
				  " YMDTime:"+YMDTime+
				 " bookname:"+bookname+
				 " totalHours:"+totalHours+
				 " ip:"+ip;
        System.out.println(consoleprint);
        new ReadWriteFile();	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+AddStatisticsInfoV11, envelope);
			SoapPrimitive response =(SoapPrimitive)envelope.getResponse();	
			if(response != null) {
				sy = Boolean.valueOf(response.toString());
	    
			}
			// Printed only after a completed call. The two catch blocks print their own markers
			// with the unchanged false result.
			System.out.println("11111111111111111111111111111111111111111111111111sy:" + sy);	
		} catch (IOException e) {
			
			
			e.printStackTrace();
			System.out.println("222222222222222222:" + sy);	
		
		} catch (XmlPullParserException e) {
			
			e.printStackTrace();
			System.out.println("33333333333333:" + sy);	
		
		}
		
		return sy;
	}	
	
	

	/**
	 * Authenticates against the endpoint in WebServiceHelper.WSDL_AUTH. The caller supplies the
	 * operation name, which is used as the element name and the SOAPAction. The method returns 1
	 * for a found user whose type is not "0" and 2 for a null reply or type "0". It returns 0 when
	 * the reply's text is "null" or the call fails. On success it stores uId and the type in
	 * config for fetchUserData.
	 */
	public int loginValidate(String LoginName,String Password,String method)
	{		
		int fanhui=0;
		SoapObject soapObj = new SoapObject(targetNameSpace, method);
		soapObj.addProperty("LoginName", LoginName);
		soapObj.addProperty("Password", Password);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE(WebServiceHelper.WSDL_AUTH);
			
			transport.debug = true;
			transport.call(targetNameSpace+method, envelope);
			SoapObject response =(SoapObject)envelope.getResponse();  
			if(response == null){ fanhui=2; }
			 else if(!response.toString().equals("null")) {
					config.user_id=response.getProperty("uId").toString();
					// The user type is read by position, as the third property. This depends on
					// the server's field order, while uId is read by name.
					config.user_type=response.getProperty(2).toString(); 
					if("0".equals(config.user_type)) fanhui=2;
					else fanhui=1;
			  
			}   
			// Also runs when response is null, in which case fanhui is already 2.
			System.out.println(config.user_id+"--->"+response);
		} catch (IOException e) {
			return fanhui;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return fanhui;
		}
		System.out.println(fanhui+"loginValidate()-->"+LoginName);
		return fanhui;
	}
	/**
	 * Like loginValidate but against the fixed endpoint, and it writes no shared state. It returns
	 * the uId text, "0" for a null reply and "-1" on IO or XML failure.
	 */
	public String loginValidate_Bind(String LoginName,String Password,String method)
	{		
		String fanhui="0";
		SoapObject soapObj = new SoapObject(targetNameSpace, method);
		soapObj.addProperty("LoginName", LoginName);
		soapObj.addProperty("Password", Password);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+method, envelope);
			SoapObject response =(SoapObject)envelope.getResponse();  
			if(response == null) { fanhui="0"; }
			else {
					fanhui=response.getProperty("uId").toString();

			}   
		} catch (IOException e) {
			return "-1";
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return "-1";
		}
		return fanhui;
	}
	


	
	/**
	 * Loads the profile of config.user_id, so loginValidate must have stored that id first. The
	 * method returns 1 on success and 2 for a null reply or an XML failure. It returns 0 for an IO
	 * failure or a reply whose text is "null".
	 */
	public int fetchUserData(String method)
	{		
		int fanhui=0;
		SoapObject soapObj = new SoapObject(targetNameSpace, method);		 
		soapObj.addProperty("uId", config.user_id);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+method, envelope);
			SoapObject response =(SoapObject)envelope.getResponse();  
			if(response == null){ fanhui=2; }
			 else if(!response.toString().equals("null")) {
					System.out.println("2-----"+response.getProperty(0)+","+response.getProperty(1)+","+response.getProperty(2));
					// Overwrites config.user_id with the uId the server returns and stores stuId
					// as config.user_uid. Both are then copied into BuplicParameter.
					config.user_id=response.getProperty("uId").toString();
					config.user_uid=response.getProperty("stuId").toString();
					
					BuplicParameter.stuID=config.user_id;
					BuplicParameter.stuUID=config.user_uid;
					
					config.user_name=response.getProperty("stuName").toString();
					fanhui=1;
					// Arguments in order: config.user_account (not set in this method), name, uId,
					// stuId, the constant 1, and the user type stored by loginValidate.
					mUser.set_mUser(config.user_account,config.user_name.toString(),config.user_id, config.user_uid, 1, config.user_type);
				  
			}   
		} catch (IOException e) {
			return fanhui;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return 2;
		}
		return fanhui;
	}
	
	
	
	/**
	 * Returns one map per role for stuId in the category PublicParameters.music_cate. It returns
	 * null when the body is null or the call fails.
	 */
	public ArrayList<HashMap<Object, Object>>  GetQJLRoles(String stuId)
	{	
		ArrayList<HashMap<Object, Object>> maps = null;
		SoapObject soapObj = new SoapObject(targetNameSpace, GetQJLRoles);		 
		soapObj.addProperty("stuId", stuId);
		soapObj.addProperty("userCate", PublicParameters.music_cate);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+GetQJLRoles, envelope);
			
			SoapObject response =(SoapObject)envelope.bodyIn;	
			
			if(response != null) {
				maps = new ArrayList<HashMap<Object, Object>>();
				// The roles are read from the named result element; each child becomes one map of
				// String values.
				SoapObject detail = (SoapObject)response.getProperty("GetQJLRolesResult");
				System.out.println("GetQJLRolesResult："+detail.toString()+" size:"+detail.getPropertyCount());
				for(int i=0;i<detail.getPropertyCount();i++)
				{
					SoapObject role=(SoapObject)detail.getProperty(i);
					HashMap<Object, Object> map = new HashMap<Object, Object>();
					System.out.println("服务器角色：User_id："+role.getProperty("User_id").toString()+" UserName:"+role.getProperty("UserName").toString());
					
					map.put("User_id", role.getProperty("User_id").toString());
					map.put("UserName", role.getProperty("UserName").toString());
					map.put("Sex", role.getProperty("Sex").toString());
					map.put("Looks", role.getProperty("Looks").toString());
					// Some keys differ from the reply fields: uLevel is stored as Level, logindate
					// as logindata and stuId as stuid. user_cate comes from the local category,
					// not from the reply.
					map.put("Level", role.getProperty("uLevel").toString());
					map.put("Designation", role.getProperty("Designation").toString());
					map.put("Score", role.getProperty("Score").toString());
					map.put("all_pass", role.getProperty("all_pass").toString());
					map.put("PrimaryTask_id", role.getProperty("PrimaryTask_id").toString());
					map.put("isSelect", role.getProperty("isSelect").toString());
					map.put("user_cate", PublicParameters.music_cate);
					map.put("logindata", role.getProperty("logindate").toString());
					map.put("stuid", role.getProperty("stuId").toString());
					maps.add(map);
				}
				
			}
		} catch (IOException e) {
			maps = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			maps = null;
		}
		return maps;
	}
	
	
	
	/**
	 * Sends one role record and returns 1 when the server answers with a non-null object,
	 * otherwise 0. The int and Boolean arguments are added as typed values, not as strings.
	 */
	public int  AddOrUpdateQJLRoles(String User_id, String UserName, String Sex,
			int Looks, String uLevel, String Designation,
			int score,int all_pass, int PrimaryTask_id, Boolean isSelect,
			String user_cate, String logindate, String stuId,Boolean IsDeleted)
	{	
		SoapObject soapObj = new SoapObject(targetNameSpace, AddOrUpdateQJLRoles);
		soapObj.addProperty("User_id", User_id);
		soapObj.addProperty("UserName", UserName);
		soapObj.addProperty("Sex", Sex);
		soapObj.addProperty("Looks", Looks);
		soapObj.addProperty("uLevel", uLevel);
		soapObj.addProperty("Designation", Designation);
		// The parameter score is sent under the property name Score.
		soapObj.addProperty("Score", score);
		soapObj.addProperty("all_pass", all_pass);
		soapObj.addProperty("PrimaryTask_id", PrimaryTask_id);
		soapObj.addProperty("isSelect", isSelect);
		soapObj.addProperty("user_cate", user_cate);
		soapObj.addProperty("logindate", logindate);
		soapObj.addProperty("stuId", stuId);
		soapObj.addProperty("IsDeleted", IsDeleted);
		
		int success=0;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);   
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);	
		try {
			HttpTransportSE transport = new HttpTransportSE("https://api.example:10200/CommunityHelper.asmx");
			transport.debug = true;
			transport.call(targetNameSpace+AddOrUpdateQJLRoles, envelope);
			SoapObject response =(SoapObject)envelope.getResponse();	
			if(response != null) {
				success=1;
			}

		} catch (IOException e) {
			success=0;

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			success=0;

		}
		
		return success;
	}

}
