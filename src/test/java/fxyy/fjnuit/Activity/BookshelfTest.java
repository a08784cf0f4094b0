/*
 * Drives the bookshelf screen under Robolectric: before each test the phone is reset, sample data
 * is installed, and the shelf is reached from the home screen through the library. Tests read the
 * shelf's grid adapter, whose items are HashMaps keyed by "name", and click the Button found
 * inside a row's view. An opened book is checked by following the intent the click started into
 * the PDF viewer activity and reading the text it shows. The update test starts a stub server,
 * waits for the chooser dialog, then polls until the download lands and the temporary files are
 * gone.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The bookshelf (zhishiguanli): books from FloorData1/music/pdf open in the PDF viewer; "更新" fetches a new book. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
	/**
	 * Built anew by setUp before each test; every helper below reads the grid from this activity.
	 */
	zhishiguanli shelf;

	@Before
	public void setUp() throws Exception {
		StudyTestSupport.freshPhone();
		AppTestSupport.installSampleData();
		// Each open() returns a controller for the activity started by tapping the given button,
		// and get() yields that activity, so the shelf is reached by the same two taps a user
		// makes.
		ziliaoku_main library = StudyTestSupport.open(StudyTestSupport.home(), R.id.ImageButton_index_library,
				ziliaoku_main.class).get();
		shelf = StudyTestSupport.open(library, R.id.Button_jueseguanli, zhishiguanli.class).get();
	}

	/** Names of the books on the shelf (the grid is padded with empty "##" slots). */
	List<String> books() {
		GridView grid = (GridView) shelf.findViewById(R.id.ListView_contentApps);
		List<String> names = new ArrayList<String>();
		// Counts adapter items rather than child views, so rows not laid out on screen are still
		// listed.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			@SuppressWarnings("unchecked")
			String name = ((java.util.HashMap<String, String>) grid.getAdapter().getItem(i)).get("name");
			// Skips the "##" filler slots that pad the grid.
			if (!name.equals("##")) {
				names.add(name);
			}
		}
		// Sorted so the comparison with a fixed list does not depend on the order the shelf uses.
		java.util.Collections.sort(names);
		return names;
	}

	/**
	 * Finds the book's position in the adapter, idles the main looper so the grid has created its
	 * row views, then turns the position into a child index by subtracting the first visible
	 * position (item 3 with first visible 0 is child 3). Throws AssertionError when no item has
	 * that name.
	 */
	Button book(String name) {
		GridView grid = (GridView) shelf.findViewById(R.id.ListView_contentApps);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			@SuppressWarnings("unchecked")
			java.util.HashMap<String, String> item = (java.util.HashMap<String, String>) adapter.getItem(i);
			if (item.get("name").equals(name)) {
				shadowOf(Looper.getMainLooper()).idle();
				return firstButton(grid.getChildAt(i - grid.getFirstVisiblePosition()));
			}
		}
		throw new AssertionError("no book " + name);
	}

	/**
	 * Depth-first search in child order; returns the view itself if it is a Button, else the first
	 * Button under it, else null (a null view also yields null).
	 */
	static Button firstButton(View v) {
		if (v instanceof Button) {
			return (Button) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				Button b = firstButton(((android.view.ViewGroup) v).getChildAt(i));
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The viewer stand-in opened by the last click, started as the app started it. */
	String openedPdf() {
		// The click may start the viewer from the activity or from the application context, so
		// both queues are checked; getNextStartedActivity takes the intent off its queue, so each
		// call sees a newer start.
		Intent viewer = shadowOf(shelf).getNextStartedActivity();
		if (viewer == null) {
			viewer = shadowOf(shelf.getApplication()).getNextStartedActivity();
		}
		assertEquals(MuPDFActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer is built from that same intent, and the first child of its content view is
		// read as a TextView holding the file name and page count.
		MuPDFActivity pdf = Robolectric.buildActivity(MuPDFActivity.class, viewer).setup().get();
		return ((TextView) ((android.view.ViewGroup) pdf.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void booksOpenInThePdfViewer() throws Exception {
		assertEquals(List.of("乐理基础", "钢琴入门"), books());
		assertEquals("", book("乐理基础").getText().toString()); // its cover 乐理基础.png was found

		AppTestSupport.tap(book("乐理基础"));
		assertEquals("乐理基础.pdf (3页)", openedPdf());

		// a folder book lists its chapters; a chapter opens in the viewer
		AppTestSupport.tap(book("钢琴入门"));
		// The chapter dialog does not appear at once, so runUntil polls for up to 5000 ms for a
		// dialog that is showing.
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing(), 5000));
		Dialog chapters = ShadowDialog.getLatestDialog();
		GridView list = (GridView) chapters.findViewById(R.id.GridView_mulu);
		// Idled so the dialog's grid has created its child rows before they are searched.
		shadowOf(Looper.getMainLooper()).idle();
		// Only laid-out rows are searched; the matching chapter is tapped and the loop goes on to
		// the end.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView chapter = (TextView) list.getChildAt(i).findViewById(R.id.TextView_listview);
			if (chapter.getText().toString().equals("第二课")) {
				AppTestSupport.tap(chapter);
			}
		}
		assertEquals("第二课.pdf (2页)", openedPdf());
	}

	@Test
	public void updateDownloadsANewBookOntoTheShelf() throws Exception {
		// Started before the tap, since the update button asks this server for the list of books
		// on offer.
		StubServer.start();
		AppTestSupport.tap(shelf.findViewById(R.id.zhishi_update));
		assertTrue(AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.ListView_datapage) != null, 10000));
		Dialog choose = ShadowDialog.getLatestDialog();
		ListView offered = (ListView) choose.findViewById(R.id.ListView_datapage);
		// 乐理基础 is on the shelf already, so only the new book is offered, ticked
		assertEquals(1, offered.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row, from which the offered file name
		// is read.
		View row = offered.getAdapter().getView(0, null, offered);
		assertEquals("和声基础.zip", ((TextView) row.findViewById(R.id.TextView_name)).getText().toString());

		AppTestSupport.tap(choose.findViewById(R.id.Button_submit));
		// The download and unpacking run off the main thread, so the shelf is polled for up to 20
		// s.
		assertTrue(AppTestSupport.runUntil(() -> books().contains("和声基础"), 20000));
		// The book's PDF and its PNG cover land in FloorData1/music/pdf, while the zip, its
		// unpacked folder and pdfconfig.txt are all gone.
		assertTrue(AppTestSupport.sdcard("FloorData1/music/pdf/和声基础.pdf").isFile());
		assertTrue(AppTestSupport.sdcard("FloorData1/music/pdf/和声基础.png").isFile());
		assertFalse(AppTestSupport.sdcard("和声基础.zip").exists());
		assertFalse(AppTestSupport.sdcard("和声基础").exists());
		assertFalse(new File(AppTestSupport.sdcard(""), "pdfconfig.txt").exists());
	}
}
