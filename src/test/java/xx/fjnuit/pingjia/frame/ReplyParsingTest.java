package xx.fjnuit.pingjia.frame;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import stubserver.StubServer;
import xx.fjnuit.Global.WebServiceHelper;

/** How the app reads the services' replies: empty elements, empty results, failed logins and SOAP faults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReplyParsingTest {

	/** The login is process-wide state; other tests expect no one logged in. */
	@After
	public void logOut() {
		config.initParam();
	}

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Test
	public void emptyElementsReadAsEmptyText() {
		String stuId = webservice.web.AddStudentWithLoginName("empty" + System.nanoTime() % 1000000, "1", "小李", "");
		String tcId = webservice.web.FuzzyQueryTeacher("李老师").get(0).get("tcId");
		WSL_WebService wsl = new WSL_WebService();
		wsl.AddClassReplyV10(tcId, stuId, "及格", "再练练", false, "", "", false, "", "");
		String crId = wsl.QueryClassReplyRemindsByStuIdV10(stuId, 10, 1).get(0).get("crId").toString();
		HashMap<String, Object> review = wsl.GetClassReplyByCrId(crId);
		assertEquals("", review.get("crTitle"));
		assertEquals("", review.get("crPhotoAddr"));
		assertEquals("再练练", review.get("crContent"));
		assertEquals(0, wsl.QueryClassReplyRemindsByStuIdV10(stuId, 10, 2).size());
	}

	@Test
	public void failedLoginsAndFaultsAreReportedByCode() {
		assertEquals(1, new WebServiceHelper().loginValidate("student", "123456"));
		assertEquals(2, new WebServiceHelper().loginValidate("student", "bad"));
		config.user_id = "no-such-user";
		assertEquals(2, webservice.web.fetchUserData("GetStudentByUId"));
		// an operation the service does not know comes back as a SOAP fault
		assertEquals(0, webservice.web.loginValidate("student", "123456", "NoSuchOperation"));
		assertEquals("0", webservice.web.loginValidate_Bind("student", "bad", "UserLogin"));
	}
}
