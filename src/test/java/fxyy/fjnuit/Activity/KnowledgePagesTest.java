/*
 * Checks that the library's knowledge book leads through its catalogue to a page viewer, and that
 * the viewer turns pages and zooms and drags by touch. Each step builds the next screen from the
 * Intent the previous one started, so the path follows the app's own navigation. The pages are
 * moved in the database first, and two helpers support the checks: one builds multi-finger
 * MotionEvents, the other reads the horizontal scale from the image's matrix.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import xx.fjnuit.Global.PublicParameters;

/**
 * Knowledge pages: the library's knowledge book (乐理知识, beside 钢琴考级第一级) opens its catalogue (zhishiguanlimulu),
 * which opens a page (zhishichakan) to turn and zoom by touch.
 * (The zoom buttons set a Matrix to itself, which Robolectric's legacy Matrix shadow clears, so the test runs on native graphics.)
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgePagesTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts from a fresh phone with the sample data installed; the MusicKnowed rows
		// that the test below edits and browses come from that data.
		StudyTestSupport.freshPhone();
		AppTestSupport.installSampleData();
	}

	/**
	 * Reads only the X scale, which is enough here because the zoom changes both axes together.
	 */
	static float scale(ImageView page) {
		float[] v = new float[9];
		page.getImageMatrix().getValues(v);
		return v[Matrix.MSCALE_X];
	}

	/**
	 * Coordinates come in x,y pairs, one pair per finger, and finger i gets pointer id i. For
	 * example, touch(ACTION_MOVE, 100, 100, 300, 100) makes two pointers at (100,100) and
	 * (300,100). An odd trailing value is dropped, because n = xy.length / 2.
	 */
	static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are both "now". The remaining arguments leave meta state,
		// buttons, device, edge flags, source and flags at 0 and both precisions at 1.
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBooksKnowledgeCatalogueFromHomeOpensAPageToTurnAndZoom() throws Exception {
		LibraryData.activityGroups();
		// the book's pages are numbered from 5 on (pages 5-7)
		StudyTestSupport.sql("UPDATE MusicKnowed SET PageNum = PageNum + ?", 4);
		yuepuguanliMain library = LibraryBrowseTest.fromHome();
		AppTestSupport.tap(library.findViewById(R.id.button_kaoji));
		Activity tab = library.getLocalActivityManager().getCurrentActivity();
		// The exam tab's grid of books, which lists on a thread; books() waits until it has items.
		GridView books = tab.findViewById(R.id.ListView_contentApps1);
		LibraryBrowseTest.books(tab);
		// Idling lets the grid lay out its children, so getChildAt(1) returns the second book's
		// view.
		shadowOf(Looper.getMainLooper()).idle();
		// Child 1 is the knowledge book, the one beside 钢琴考级第一级.
		AppTestSupport.tap(LibraryBrowseTest.first(books.getChildAt(1), Button.class));
		Intent open = shadowOf(tab).getNextStartedActivity();
		assertEquals(zhishiguanlimulu.class.getName(), open.getComponent().getClassName());
		zhishiguanlimulu catalogue = Robolectric.buildActivity(zhishiguanlimulu.class, open).setup().get();
		assertEquals("乐理知识", ((TextView) catalogue.findViewById(R.id.TextView_mulu)).getText().toString());
		GridView grid = (GridView) catalogue.findViewById(R.id.GridView_mulu);
		ListAdapter rows = grid.getAdapter();
		assertEquals(3, rows.getCount());
		// Rows exist only after layout, so the looper is idled before reading grid children.
		shadowOf(Looper.getMainLooper()).idle();
		TextView second = (TextView) grid.getChildAt(1).findViewById(R.id.TextView_listview);
		assertEquals("节拍与小节", second.getText().toString());

		AppTestSupport.tap(second);
		open = shadowOf(catalogue).getNextStartedActivity();
		assertEquals(zhishichakan.class.getName(), open.getComponent().getClassName());
		// The second row opens the page whose id is "2", and the catalogue finishes itself behind
		// it.
		assertEquals("2", open.getStringExtra("musicknowed_id"));
		assertTrue(catalogue.isFinishing());

		zhishichakan page = Robolectric.buildActivity(zhishichakan.class, open).setup().get();
		ImageView image = (ImageView) page.findViewById(R.id.image_View);
		assertEquals(600, image.getDrawable().getIntrinsicWidth());
		// The page file names run 1 to 3 although PageNum was shifted to 5 to 7.
		assertTrue(PublicParameters.Baocun_MusicKnowedContent.endsWith("/2.png"));
		AppTestSupport.tap(page.findViewById(R.id.Button_xiayiye));
		assertTrue(PublicParameters.Baocun_MusicKnowedContent.endsWith("/3.png"));
		AppTestSupport.tap(page.findViewById(R.id.Button_xiayiye));
		// From page 3, 下一页 changes nothing and only shows this toast, so 3 is the last page; page
		// 1 is likewise the first.
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		AppTestSupport.tap(page.findViewById(R.id.Button_shangyiye));
		AppTestSupport.tap(page.findViewById(R.id.Button_shangyiye));
		assertTrue(PublicParameters.Baocun_MusicKnowedContent.endsWith("/1.png"));
		AppTestSupport.tap(page.findViewById(R.id.Button_shangyiye));
		assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());

		// two fingers moving apart zoom in, one finger drags
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index goes in the action's index bits, so this marks finger 1 going down
		// while finger 0 stays at (100,100). The two fingers start 100 apart.
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
		// Finger 1 moved to x=300, so the fingers are now 200 apart. The ratio 200/100 gives a
		// scale of 2.
		assertEquals(2f, scale(image), 0.001f);
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100));
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_UP, 100, 100));
		float[] before = new float[9];
		image.getImageMatrix().getValues(before);
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_DOWN, 100, 100));
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_MOVE, 130, 110));
		float[] after = new float[9];
		image.getImageMatrix().getValues(after);
		// At scale 2, a one-finger drag of (30,10) moves the translation by exactly (30,10), not
		// by a scaled amount.
		assertEquals(30f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.001f);
		assertEquals(10f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.001f);
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_UP, 130, 110));

		// dragged down so the page's top lies 50 below the view's top, it still zooms out
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_DOWN, 100, 100));
		// A downward drag of 140 pixels.
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_MOVE, 100, 240));
		AppTestSupport.touch(image, touch(MotionEvent.ACTION_UP, 100, 240));
		AppTestSupport.tap(page.findViewById(R.id.ibtn_zoom_out));
		// Starting from scale 2, one zoom-out step leaves 1.6, a factor of 0.8, even though the
		// page was dragged off the view's top.
		assertEquals(1.6f, scale(image), 0.001f);
	}
}
