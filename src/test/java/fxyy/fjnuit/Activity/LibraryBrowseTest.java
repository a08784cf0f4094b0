package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import xx.fjnuit.Global.PublicParameters;

/** Browsing the library: yuepuguanliMain's tabs list the books, a book of pieces opens its pieces. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryBrowseTest {

	@Before
	public void data() throws Exception {
		LibraryData.setUp();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The first view of this type in the row (the rows number their views by position). */
	static <T extends View> T first(View row, Class<T> type) {
		if (type.isInstance(row)) {
			return type.cast(row);
		}
		if (row instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
				T found = first(((ViewGroup) row).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row the list shows on screen at this position, scrolled into view as a user scrolls. */
	static View row(AbsListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Opens or closes the drawer as a user does: a touch on its handle (tap checks that it is shown; the drawer takes the touch), then the slide. */
	static void slideDrawer(SlidingDrawer drawer) {
		View handle = drawer.getHandle();
		AppTestSupport.tap(handle);
		float x = handle.getLeft() + handle.getWidth() / 2f, y = handle.getTop() + handle.getHeight() / 2f;
		AppTestSupport.touch(drawer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	static ListAdapter books(Activity tab) throws Exception {
		final GridView grid = tab.findViewById(R.id.ListView_contentApps1);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		return grid.getAdapter();
	}

	/** The tab's first book opened (its button tapped): its piece list, once it lists. */
	static yuepuchaxunmulu firstBook(Activity tab) throws Exception {
		books(tab);
		AppTestSupport.tap(first(row(tab.findViewById(R.id.ListView_contentApps1), 0), Button.class));
		yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		GridView pieces = list.findViewById(R.id.GridView_mulu);
		waitFor(() -> pieces.getAdapter() != null);
		return list;
	}

	/** indexmain -> ziliaoku_main -> yuepuguanliMain, as the buttons open them. */
	static yuepuguanliMain fromHome() {
		return fromLibrary(R.id.Button_chengjiuguanli, yuepuguanliMain.class).get();
	}

	/** indexmain -> ziliaoku_main -> the screen the library menu's button opens. */
	static <T extends Activity> ActivityController<T> fromLibrary(int button, Class<T> screen) {
		AppTestSupport.bindServices();
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		AppTestSupport.tap(home.findViewById(R.id.ImageButton_index_library));
		ziliaoku_main library = Robolectric.buildActivity(ziliaoku_main.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		AppTestSupport.tap(library.findViewById(button));
		Intent next = shadowOf(library).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}


	/**
	 * The library's shortcut on the home screen opens the library, as the library menu does, also
	 * after a homework's piece picker (the library in task mode) was left without a pick.
	 */
	@Test
	public void theHomeShortcutOpensTheLibraryNotALeftPicker() throws Exception {
		StudyTestSupport.sql("delete from menu"); // no other shortcuts
		AppTestSupport.bindServices();
		ActivityController<indexmain> home = Robolectric.buildActivity(indexmain.class).setup();
		taskActivity tasks = StudyTestSupport.open(home.get(), R.id.ImageButton_index_task, taskActivity.class).get();
		AppTestSupport.tap(tasks.findViewById(R.id.ImageButton_hometask));
		AppTestSupport.tap(tasks.getLocalActivityManager().getCurrentActivity().findViewById(R.id.selectbutton_task_home02));
		shadowOf(tasks).getNextStartedActivity(); // the picker, left with Back
		ziliaoku_main library = StudyTestSupport.open(home.get(), R.id.ImageButton_index_library, ziliaoku_main.class).get();
		AppTestSupport.longPress(library.findViewById(R.id.Button_chengjiuguanli));
		home.pause().resume();
		AppTestSupport.tap(((ViewGroup) home.get().findViewById(R.id.LinearLayout_shortcut)).getChildAt(0));
		yuepuguanliMain main = Robolectric.buildActivity(yuepuguanliMain.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		yuepuchaxunmulu list = firstBook(tab);
		GridView pieces = list.findViewById(R.id.GridView_mulu);
		row(pieces, 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.Button_cancelall).getVisibility()); // 清空, which task mode hides
	}

	/** The composers' letter index: "#" lists every composer again, and the books beside them are the first (highlighted) one's. */
	@Test
	public void theComposersIndexHashShowsTheBooksOfTheComposerItHighlights() throws Exception {
		yuepuguanliMain main = fromHome();
		AppTestSupport.tap(main.findViewById(R.id.button_zuoqujia));
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		ListAdapter books = books(tab);
		ListView letters = tab.findViewById(R.id.listview_zimu);
		AppTestSupport.tap(first(row(letters, 1), TextView.class)); // B: 贝多芬, of 钢琴考级第一级
		GridView grid = tab.findViewById(R.id.ListView_contentApps1);
		assertEquals("钢琴考级第一级", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("OrganizationName"));
		AppTestSupport.tap(first(row(letters, 0), TextView.class)); // #
		ListView composers = tab.findViewById(R.id.listview_mingcheng);
		assertEquals(books.getItem(0), grid.getAdapter().getItem(0)); // the first composer's, as on opening
		assertEquals(composers.getAdapter().getItem(0), PublicParameters.authorname);
	}

	/** A homework's piece picker (task_home's 选择): a piece unticked leaves the pick, the other pieces ticked stay picked. */
	@Test
	public void anUntickedHomeworkPickLeavesThePicksTheOthersStay() throws Exception {
		AppTestSupport.bindServices();
		indexmain home = Robolectric.buildActivity(indexmain.class).setup().get();
		taskActivity tasks = StudyTestSupport.open(home, R.id.ImageButton_index_task, taskActivity.class).get();
		AppTestSupport.tap(tasks.findViewById(R.id.ImageButton_hometask));
		AppTestSupport.tap(tasks.getLocalActivityManager().getCurrentActivity().findViewById(R.id.selectbutton_task_home02));
		yuepuguanliMain main = Robolectric.buildActivity(yuepuguanliMain.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		yuepuchaxunmulu list = firstBook(tab);
		GridView pieces = list.findViewById(R.id.GridView_mulu);
		for (int i : new int[] { 0, 1, 0 }) { // two picked, then the first unticked
			AppTestSupport.tap(first(row(pieces, i), CheckBox.class));
		}
		assertEquals(1, PublicParameters.arrayList.size());
		assertEquals(((Map<?, ?>) pieces.getAdapter().getItem(1)).get("musicname"), PublicParameters.arrayList.get(0).get("musicname"));
	}

	@After
	public void restore() {
		LibraryData.tearDown();
	}
	@Test
	public void tabsListBooksAndABookOpensItsPieces() throws Exception {
		yuepuguanliMain main = fromHome();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(tab instanceof yuepuguanli_qupu);
		ListAdapter books = books(tab);
		assertEquals("儿童歌曲", ((Map<?, ?>) books.getItem(0)).get("OrganizationName"));
		// the type list beside the books picks another type
		ListView types = tab.findViewById(R.id.listview_mingcheng);
		AppTestSupport.tapItem(types, 1); // on screen without scrolling
		GridView grid = tab.findViewById(R.id.ListView_contentApps1);
		waitFor(() -> "外国歌曲".equals(((Map<?, ?>) grid.getAdapter().getItem(0)).get("OrganizationName")));
		assertEquals("外国歌曲", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("OrganizationName"));
		AppTestSupport.tap(first(row(grid, 0), Button.class));
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(yuepuchaxunmulu.class.getName(), open.getComponent().getClassName());

		yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class, open).setup().get();
		GridView pieces = list.findViewById(R.id.GridView_mulu);
		waitFor(() -> pieces.getAdapter() != null);
		assertEquals(2, pieces.getAdapter().getCount());

		AppTestSupport.tap(main.findViewById(R.id.button_kaoji));
		Activity exams = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(exams instanceof yuepuguanli_kaoji);
		assertEquals("钢琴考级第一级", ((Map<?, ?>) books(exams).getItem(0)).get("OrganizationName"));
		AppTestSupport.tap(first(row(exams.findViewById(R.id.ListView_contentApps1), 0), Button.class));
		assertEquals(yuepuchaxunmulu.class.getName(), shadowOf(exams).getNextStartedActivity().getComponent().getClassName());
		AppTestSupport.tap(main.findViewById(R.id.button_zuoqujia));
		Activity composers = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(composers instanceof yuepuguanli_zuoqujia);
		// the composer list loads on a thread: wait for it, so nothing it posts outlives the test
		assertTrue(books(composers).getCount() > 0);
	}
}
