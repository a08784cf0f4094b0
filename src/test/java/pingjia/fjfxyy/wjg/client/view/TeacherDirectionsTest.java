/*
 * Opens pj_teacher_directions through the 名师指导 button on Message_Main, then ticks and taps the
 * first teacher in its grid and checks the link on the server through get_mUser_child. haveStu
 * gives the teacher's HaveStu value for the student: 1 once added, 0 once removed, and -1 when the
 * name is not listed. The grid fills later, so waitFor and looper idles come before any child view
 * is read, and the row is fetched again after the tick.
 */
package pingjia.fjfxyy.wjg.client.view;

import fxyy.fjnuit.Activity.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import fxyy.fjnuit.Activity.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pingjia.fjfxyy.wjg.client.Controller.webservice;
import pingjia.fjfxyy.wjg.client.model.mUser;
import pingjia.fjfxyy.wjg.client.model.mUser_child;
import stubserver.StubServer;
import xx.fjnuit.pingjia.frame.Message_Main;

/** pj_teacher_directions (from Message_Main): the famous teachers, ticked to add one to the student's teachers, tapped again to remove. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeacherDirectionsTest {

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

	/**
	 * Scans the student's teacher list for an exact name match and returns that teacher's HaveStu
	 * value.
	 */
	private static int haveStu(String stuId, String tcName) {
		for (mUser_child t : webservice.web.get_mUser_child(stuId)) {
			if (t.getName().equals(tcName)) {
				return t.getHaveStu();
			}
		}
		return -1;
	}

	@Test
	public void tickAddsAndTapRemovesAFavouriteTeacher() throws Exception {
		String login = "fav" + System.nanoTime() % 1000000;
		final String stuId = webservice.web.AddStudentWithLoginName(login, "123456", "小红", "");
		mUser.set_mUser(login, "小红", "uid", stuId, 1, "1");

		// opened from the evaluation screen's 名师指导
		Message_Main messages = Robolectric.setupActivity(Message_Main.class);
		AppTestSupport.tap(messages.findViewById(R.id.Button_mingshi));
		pj_teacher_directions a = Robolectric.buildActivity(pj_teacher_directions.class,
				shadowOf(messages).getNextStartedActivity()).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.GridView_laoshi);
		// The grid must hold two teachers before its rows are read.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		View row = grid.getChildAt(0);
		final String name = ((TextView) row.findViewById(R.id.TextView_listview)).getText().toString();
		// The tick box is the child with id 0 in the row.
		CheckBox box = (CheckBox) row.findViewById(0);
		assertFalse(box.isChecked());

		AppTestSupport.tap(box);
		// The tick sends the add request; waiting on the server's value is needed because the
		// request completes off the main thread.
		waitFor(() -> haveStu(stuId, name) == 1);

		shadowOf(Looper.getMainLooper()).idle();
		// The row is fetched again, as the grid may have redrawn after the change.
		row = grid.getChildAt(0);
		assertTrue(((CheckBox) row.findViewById(0)).isChecked());
		// Tapping the name of a ticked teacher removes the link.
		AppTestSupport.tap(row.findViewById(R.id.TextView_listview));
		waitFor(() -> haveStu(stuId, name) == 0);
		// The teacher list itself still has one match for 王老师, so only the student's link changed.
		assertEquals(1, webservice.web.FuzzyQueryTeacher("王老师").size());
	}
}
