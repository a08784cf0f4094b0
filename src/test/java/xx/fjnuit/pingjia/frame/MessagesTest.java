/*
 * Runs Message_Main against web service data built for each test. A student is registered under a
 * unique login, and teachers, looked up by name, add class reviews, homework and comments on play
 * records. BuplicParameter.stuID selects whose messages the screen loads. Loading is asynchronous,
 * so waitFor idles the main looper and polls until the list row counts match. Pull-down and footer
 * taps are sent as touch and tap events, and the test then idles 1.6 s of looper time.
 */
package xx.fjnuit.pingjia.frame;

import fxyy.fjnuit.Activity.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowToast;

import pingjia.fjfxyy.wjg.client.Controller.webservice;
import stubserver.StubServer;

/**
 * Message_Main: a teacher's class review, a comment on a play record and a homework review reach the
 * student's three pages; the student replies to the review; pull-down reloads the first page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessagesTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, about 10 s,
	 * then asserts the condition.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Rows of an XListView without its header and footer. */
	private static int rows(ListView list) {
		// Subtracts 2 for the header and footer that the adapter counts. With no adapter yet it
		// reports 0, so waiting goes on.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
	}

	private static View rowWith(ListView list, int id) {
		// Only attached children are searched, so a row scrolled off screen is not found. isShown
		// skips rows where the view exists but is hidden.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null && v.isShown()) {
				return list.getChildAt(i);
			}
		}
		// A null result makes the caller's next findViewById throw, which fails the test.
		return null;
	}

	/** The teacher's side, which has no screen in the app: comment on a play record. */
	private static void teacherComments(String statisticsId, String tcId, String text) throws Exception {
		// Built by hand with ksoap2 against WSL_WebService.WSDL. The SOAP action is the namespace
		// plus the method name, and the service answers "true" on success.
		SoapObject request = new SoapObject("http://tempuri.org/", "AddStatisticsInfoReply");
		request.addProperty("Statistics_id", statisticsId);
		request.addProperty("tcId", tcId);
		request.addProperty("sirContent", text);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(WSL_WebService.WSDL).call("http://tempuri.org/AddStatisticsInfoReply", envelope);
		assertEquals("true", envelope.getResponse().toString());
	}

	@Test
	public void teacherMessagesReachTheStudentWhoReplies() throws Exception {
		// The nanoTime suffix keeps each login new, so data from earlier runs adds no rows.
		String login = "msg" + System.nanoTime() % 1000000;
		String stuId = webservice.web.AddStudentWithLoginName(login, "123456", "小华", "");
		String uId = webservice.web.loginValidate_Bind(login, "123456", "UserLogin");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		final WSL_WebService wsl = new WSL_WebService();
		// The last argument sorts the review: the one marked "作业" is expected on the homework page
		// and the other on the course page.
		assertTrue(wsl.AddClassReplyV10(tcId, stuId, "优", "节奏很稳", false, "", "", false, "", "第一课"));
		assertTrue(wsl.AddClassReplyV10(tcId, stuId, "良", "每天练十分钟", false, "", "", false, "", "作业"));
		assertTrue(webservice.web.AddStatisticsInfoV11("1", "小星星", "10", "2", "0.9", "7", "0", "", "0,0,0,0", "1",
				"90", "", stuId, "2014-07-28 10:00:00", "0", "入门", 0.5f, "", ""));
		// The date is written without leading zeros. The query returns the one record just added,
		// whose Statistics_id the teacher then comments on.
		ArrayList<HashMap<String, Object>> records = wsl.QueryStatisticsInfo(stuId, "2014-7-28");
		teacherComments(records.get(0).get("Statistics_id").toString(), tcId, "右手再轻一点");
		BuplicParameter.stuID = uId;
		BuplicParameter.stuUID = stuId;

		final Message_Main main = Robolectric.setupActivity(Message_Main.class);
		final ListView course = (ListView) main.findViewById(R.id.ListView_frame_1);
		waitFor(() -> rows(course) == 1);
		View review = rowWith(course, R.id.EditText_1);
		assertEquals("节奏很稳", ((TextView) review.findViewById(R.id.TextView_mframe_pingjia)).getText().toString());

		((EditText) review.findViewById(R.id.EditText_1)).setText("谢谢老师");
		// The second child of LinearLayout_edit is tapped to send the typed reply.
		AppTestSupport.tap(((ViewGroup) review.findViewById(R.id.LinearLayout_edit)).getChildAt(1));
		// The review's crId is read back from the server, page 1 of 10, to check that the reply
		// arrived there.
		final String crId = wsl.QueryClassReplyRemindsByStuIdV10(stuId, 10, 1).get(0).get("crId").toString();
		waitFor(() -> wsl.QueryReplyClassReplyBycrId(crId, "").size() == 1);
		assertEquals("谢谢老师", wsl.QueryReplyClassReplyBycrId(crId, "").get(0).get("crContent"));

		// pull down: the first page again, now with the reply under the review, no row twice
		long t = SystemClock.uptimeMillis();
		AppTestSupport.touch(course, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0),
				MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
		// 1.6 s of looper time lets the refresh's delayed work run before polling starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		waitFor(() -> rows(course) == 2);

		AppTestSupport.tap(((View) main.findViewById(R.id.RadioButton_jinripingjia)));
		// The comments page exists only after the tab is tapped, so the lambda checks for null
		// first. Its two rows are the play record and the teacher's comment.
		waitFor(() -> main.findViewById(R.id.ListView_tframe_1_tanzou) != null
				&& rows((ListView) main.findViewById(R.id.ListView_tframe_1_tanzou)) == 2);
		View comment = rowWith((ListView) main.findViewById(R.id.ListView_tframe_1_tanzou), R.id.TextView_tframe_pingjia2);
		assertEquals("右手再轻一点", ((TextView) comment.findViewById(R.id.TextView_tframe_pingjia2)).getText().toString());
		View record = rowWith((ListView) main.findViewById(R.id.ListView_tframe_1_tanzou), R.id.TextView_tframe_chengji);
		assertEquals("成绩：90分", ((TextView) record.findViewById(R.id.TextView_tframe_chengji)).getText().toString());

		AppTestSupport.tap(((View) main.findViewById(R.id.RadioButton_buzhizuoye)));
		waitFor(() -> main.findViewById(R.id.ListView_tframe_1_homework) != null
				&& rows((ListView) main.findViewById(R.id.ListView_tframe_1_homework)) == 1);
		View homework = rowWith((ListView) main.findViewById(R.id.ListView_tframe_1_homework),
				R.id.TextView_mframe_pingjia_homework);
		assertEquals("每天练十分钟",
				((TextView) homework.findViewById(R.id.TextView_mframe_pingjia_homework)).getText().toString());
	}

	@Test
	public void aFullPageOffersTheNextPage() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("page" + System.nanoTime() % 1000000, "123456", "小页", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		// Eleven reviews are one more than the ten-row first page, so tapping the footer must load
		// a second page with one row.
		for (int i = 0; i < 11; i++) {
			new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "第" + i + "次", false, "", "", false, "", "");
		}
		BuplicParameter.stuID = stuId;
		final ListView course = (ListView) Robolectric.setupActivity(Message_Main.class).findViewById(R.id.ListView_frame_1);
		waitFor(() -> rows(course) == 10);
		// Selecting past the last row scrolls the footer into view, so it becomes an attached
		// child that can be tapped.
		course.setSelection(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AppTestSupport.tap(course.getChildAt(course.getChildCount() - 1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		waitFor(() -> rows(course) == 11);
	}

	@Test
	public void aTeachersReplyIsAnsweredByHisOwnReviewBelowAnotherTeachersReview() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("two" + System.nanoTime() % 1000000, "123456", "小双", "");
		String wang = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		String li = webservice.web.FuzzyQueryTeacher("李老师").get(0).get("tcId");
		WSL_WebService wsl = new WSL_WebService();
		assertTrue(wsl.AddClassReplyV10(li, stuId, "良", "手腕放松", false, "", "", false, "", "第一课"));
		assertTrue(wsl.AddClassReplyV10(wang, stuId, "优", "节奏很稳", false, "", "", false, "", "第二课"));
		String crId = wsl.QueryClassReplyRemindsByStuIdV10(stuId, 10, 1).get(0).get("crId").toString();
		assertTrue(wsl.AddReplyClassReply(crId, wang, stuId, "继续保持", false, "", "", false, ""));
		BuplicParameter.stuID = stuId;
		// 王老师's review, his reply to the student, then 李老师's review, bound last
		final ListView course = (ListView) Robolectric.setupActivity(Message_Main.class).findViewById(R.id.ListView_frame_1);
		waitFor(() -> rows(course) == 3);
		AppTestSupport.tap(rowWith(course, R.id.TextView_mframe_pingjia2).findViewById(R.id.TextView_mframe_pingjia2));
		// Tapping the teacher's reply row sets the reply target to that teacher and fills
		// DiscussCotent with the reply prefix and the student's name.
		assertEquals("王老师", BuplicParameter.hhuifu_senderAccount);
		assertEquals("回复小双:", BuplicParameter.DiscussCotent);
	}

	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		AppTestSupport.touch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0),
				MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
	}

	@Test
	public void pullDownOnAnEmptyPageShowsTheFirstReview() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("none" + System.nanoTime() % 1000000, "123456", "小空", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		BuplicParameter.stuID = stuId;
		final Message_Main main = Robolectric.setupActivity(Message_Main.class);
		final ListView course = (ListView) main.findViewById(R.id.ListView_frame_1);
		// TextView_course is the empty-list notice; it must be showing before the first pull.
		waitFor(() -> main.findViewById(R.id.TextView_course).isShown());
		pullDown(course); // still nothing
		// The sleep and idle let the empty refresh finish before the review is added and a second
		// pull starts.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "坐姿很好", false, "", "", false, "", "");
		pullDown(course);
		waitFor(() -> rows(course) == 1);
		// Once a review has loaded, the empty notice must be hidden.
		assertTrue(!main.findViewById(R.id.TextView_course).isShown());
	}

	/** The list's "加载更多" footer, shown while a further page is offered. */
	private static View footer(ListView list) {
		// Asks the adapter for its last item, the footer, so its visibility can be read even when
		// it is not attached to the list.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	@Test
	public void aVoiceWithoutItsAddressIsReportedMissing() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("voice" + System.nanoTime() % 1000000, "123456", "小声", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		// The review is added with the voice flag set. Tapping its play button is expected to show
		// the missing-id toast instead of playing.
		assertTrue(new WSL_WebService().AddClassReplyV10(tcId, stuId, "良", "", true, "voice.mp3", "", false, "", "第二课"));
		BuplicParameter.stuID = stuId;
		final ListView course = (ListView) Robolectric.setupActivity(Message_Main.class).findViewById(R.id.ListView_frame_1);
		waitFor(() -> rows(course) == 1);
		AppTestSupport.tap(rowWith(course, R.id.ImageButton_mframe_id).findViewById(R.id.ImageButton_mframe_id));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("服务器语音UID丢失！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sevenCommentsOfferNoNextPage() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("seven" + System.nanoTime() % 1000000, "123456", "小七", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		for (int i = 0; i < 7; i++) {
			// The minute digit i, from 0 to 6, gives seven different times on the same day.
			assertTrue(webservice.web.AddStatisticsInfoV11("1", "小星星", "10", "2", "0.9", "7", "0", "", "0,0,0,0", "1",
					"90", "", stuId, "2014-07-28 10:0" + i + ":00", "0", "入门", 0.5f, "", ""));
		}
		for (HashMap<String, Object> record : new WSL_WebService().QueryStatisticsInfo(stuId, "2014-7-28")) {
			teacherComments(record.get("Statistics_id").toString(), tcId, "好");
		}
		BuplicParameter.stuID = stuId;
		final Message_Main main = Robolectric.setupActivity(Message_Main.class);
		AppTestSupport.tap(((View) main.findViewById(R.id.RadioButton_jinripingjia)));
		// Fourteen rows means each of the seven records is shown with its comment under it.
		waitFor(() -> main.findViewById(R.id.ListView_tframe_1_tanzou) != null
				&& rows((ListView) main.findViewById(R.id.ListView_tframe_1_tanzou)) == 14);
		assertEquals(View.GONE, footer((ListView) main.findViewById(R.id.ListView_tframe_1_tanzou)).getVisibility());
	}

	@Test
	public void aShortLastHomeworkPageOffersNoMore() throws Exception {
		String stuId = webservice.web.AddStudentWithLoginName("work" + System.nanoTime() % 1000000, "123456", "小作", "");
		String tcId = webservice.web.FuzzyQueryTeacher("王老师").get(0).get("tcId");
		for (int i = 0; i < 11; i++) {
			new WSL_WebService().AddClassReplyV10(tcId, stuId, "优", "练习" + i, false, "", "", false, "", "作业");
		}
		BuplicParameter.stuID = stuId;
		final Message_Main main = Robolectric.setupActivity(Message_Main.class);
		AppTestSupport.tap(((View) main.findViewById(R.id.RadioButton_buzhizuoye)));
		waitFor(() -> main.findViewById(R.id.ListView_tframe_1_homework) != null
				&& rows((ListView) main.findViewById(R.id.ListView_tframe_1_homework)) == 10);
		final ListView homework = (ListView) main.findViewById(R.id.ListView_tframe_1_homework);
		// Scrolls the footer into view so the tap below reaches it.
		homework.setSelection(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		AppTestSupport.tap(homework.getChildAt(homework.getChildCount() - 1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		waitFor(() -> rows(homework) == 11);
		// The second page held a single row, fewer than a full page, so the footer is hidden.
		assertEquals(View.GONE, footer(homework).getVisibility());
	}
}
