/*
 * Seeds a student, one play record, a teacher's comment on it and a class review through the web
 * service, then opens pj_tanzoujilu and Discuss_Report and waits for their lists to fill. The
 * record screen finds its record by config.DATETIME and the day screen by config.DATETIME1, so
 * each value must be set before its activity starts. mUser.set_mUser makes the new student the
 * current user the screens query for. waitFor idles the main looper between checks, since the
 * lists fill only after the web calls return.
 */
package pingjia.fjfxyy.wjg.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.AppTestSupport;
import fxyy.fjnuit.Activity.R;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pingjia.feixiang.wsl.activity.Discuss_Report;
import pingjia.fjfxyy.wjg.client.Controller.config;
import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.mUser;
import stubserver.StubServer;
import xx.fjnuit.pingjia.frame.WSL_WebService;

/** The detail screens: the teacher's comments on one play record (pj_tanzoujilu) and the class reviews of a day (Discuss_Report). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReplyDetailTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String firstText(ListView list, int id) {
		// Builds the first row through the adapter's getView with no recycled view, so it works
		// whether or not the ListView has been laid out.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void recordAndDayRepliesAreListed() throws Exception {
		String login = "det" + System.nanoTime() % 1000000;
		String stuId = webservice.web.AddStudentWithLoginName(login, "1", "小刚", "");
		mUser.set_mUser(login, "小刚", "uid", stuId, 1, "1");
		// The first teacher matched by name supplies the tcId for both the comment and the review.
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		webservice.web.AddStatisticsInfoV11("1", "欢乐颂", "8", "1", "0.8", "9", "1", "", "0,0,0,1", "1", "80", "",
				stuId, "2014-07-29 08:30:00", "0", "入门", 0.2f, "", "");
		// The comment is sent as a raw SOAP call with ksoap2 to the WSDL address, using the
		// namespace plus the method name as the action.
		SoapObject comment = new SoapObject("http://tempuri.org/", "AddStatisticsInfoReply");
		comment.addProperty("Statistics_id", new WSL_WebService().QueryStatisticsInfo(stuId, "2014-7-29").get(0)
				.get("Statistics_id"));
		comment.addProperty("tcId", tcId);
		comment.addProperty("sirContent", "速度均匀");
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(comment);
		new HttpTransportSE(WSL_WebService.WSDL).call("http://tempuri.org/AddStatisticsInfoReply", envelope);
		new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "认真", false, "", "2014-07-29 09:00:00", false, "",
				"第二课");

		// Equals the time of the record seeded above, so the screen loads that record's comments.
		config.DATETIME = "2014-07-29 08:30:00";
		pj_tanzoujilu record = Robolectric.setupActivity(pj_tanzoujilu.class);
		final ListView records = (ListView) record.findViewById(R.id.ListView_1);
		waitFor(() -> records.getAdapter().getCount() == 1);
		assertEquals("速度均匀", firstText(records, R.id.TextView_pingjia));

		// Uses the unpadded date form that the service queries take.
		config.DATETIME1 = "2014-7-29";
		Discuss_Report day = Robolectric.setupActivity(Discuss_Report.class);
		final ListView reviews = (ListView) day.findViewById(R.id.ListView_1);
		// The adapter stays null until the fetch is done, so the check tests for null first.
		waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);
		assertEquals("认真", firstText(reviews, R.id.TextView_pingjia));
	}

	@Test
	public void aLongDayKeepsItsBackButton() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("day" + System.nanoTime() % 1000000, "1", "小天", "");
		mUser.set_mUser("day", "小天", "uid", stuId, 1, "1");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		// Fifteen reviews on one day make a long list, and the back button must still work with
		// it.
		for (int i = 0; i < 15; i++) {
			new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "认真" + i, false, "", "2014-07-30 09:00:00", false, "", "");
		}
		config.DATETIME1 = "2014-7-30";
		final Discuss_Report day = Robolectric.setupActivity(Discuss_Report.class);
		waitFor(() -> ((ListView) day.findViewById(R.id.ListView_1)).getAdapter() != null);
		// Tapping Button_delete must finish the activity.
		AppTestSupport.tap(day.findViewById(R.id.Button_delete));
		assertTrue(day.isFinishing());
	}
}
