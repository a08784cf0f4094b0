/*
 * Drives the library screens under Robolectric. Each test first runs LibraryData.setUp, which lays
 * the sample pack on the card, resets the database and selects role u1, then opens yuepuguanliMain
 * through LibraryBrowseTest.fromHome. The tests tap views, take the intents the screens started
 * from their shadows, and build the piece list yuepuchaxunmulu from those intents. Results are
 * checked both on grid adapters and in the database through LibraryData.count. Because the
 * PublicParameters fields are static and outlive a test, tearDown puts them back after each one.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Control.Pubicfunction;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;
import xx.fjnuit.Sqlite.MyDataBaseAdapter;

/** Search, favourites and history of the library, as yuepuguanliMain and its lists join them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryJobsTest {

	/**
	 * The home library screen that every test starts from; the search box, the collection drawer
	 * and the history button are all found on it.
	 */
	yuepuguanliMain main;

	@Before
	public void open() throws Exception {
		LibraryData.setUp();
		main = LibraryBrowseTest.fromHome();
	}

	/**
	 * Builds the piece list for the given intent and polls until its grid has an adapter, since
	 * the adapter may not be set yet when setup returns. Every count check on the list relies on
	 * this wait.
	 */
	private GridView pieces(Intent open) throws Exception {
		yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class, open).setup().get();
		GridView grid = list.findViewById(R.id.GridView_mulu);
		LibraryBrowseTest.waitFor(() -> grid.getAdapter() != null);
		return grid;
	}


	/**
	 * Runs after each test so that static settings changed here, such as the selected role, do not
	 * leak into the next test class.
	 */
	@After
	public void restore() {
		LibraryData.tearDown();
	}
	@Test
	public void searchByNameListsTheMatchingPieces() throws Exception {
		AppTestSupport.tap(main.findViewById(R.id.button_kaoji));
		EditText box = main.findViewById(R.id.EditText_soushuo);
		// A name no piece matches starts no list; the refusal shows only as an error on the search
		// box.
		box.setText("没有这首");
		AppTestSupport.tap(main.findViewById(R.id.Button_sousuo));
		assertEquals("没有搜索结果", String.valueOf(box.getError()));

		// The trailing space does not stop the match: "小" finds 小星星 and 玛丽有只小羊, which gives the
		// two rows checked below.
		box.setText("小 ");
		AppTestSupport.tap(main.findViewById(R.id.Button_sousuo));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(yuepuchaxunmulu.class.getName(), open.getComponent().getClassName());
		assertEquals(2, pieces(open).getAdapter().getCount());
	}

	@Test
	public void aLongBookKeepsItsBackButtonOnScreen() throws Exception {
		SQLiteDatabase db = MyDataBaseAdapter.open();
		for (int i = 0; i < 40; i++) { // 42 pieces in the book: the grid is longer than the screen
			// Organization_id 2 puts these rows in the book that chakanyuepu "2" opens, which
			// already holds 2 sample pieces, so 2 + 40 gives the 42 checked below. The ids start
			// at 9201 so they stay clear of the shipped pieces.
			db.execSQL("insert into MusicInfo (Music_id, MusicName, MusicLevel, FiveAddress, MusicType_id,"
					+ " Organization_id) values (?, ?, '入门前', '/FloorData/music/piano/ertong', 1, 2)", new Object[] { 9201 + i, "曲" + i });
		}
		db.close();
		GridView grid = pieces(new Intent().putExtra("chakanyuepu", "2"));
		assertEquals(42, grid.getAdapter().getCount());
		// The back button is looked up from the root view because it belongs to the list activity,
		// not to the grid. Tapping it must still finish that activity after 42 rows are laid out.
		AppTestSupport.tap(grid.getRootView().findViewById(R.id.Button_back));
		assertTrue(((Activity) grid.getContext()).isFinishing());
	}

	@Test
	public void eachPieceRowLinksToTheViewerTheExamAndPractice() throws Exception {
		GridView grid = pieces(new Intent().putExtra("chakanyuepu", "2"));
		View row = LibraryBrowseTest.row(grid, 0);
		int[] links = { R.id.TextView_yanchang1, R.id.TextView_yanchang2, R.id.TextView_yanchang3 };
		// The three links set moshi to 2, 1 and 0 in turn, and each one starts LoadingActivity.
		for (int i = 0; i < links.length; i++) {
			AppTestSupport.tap(row.findViewById(links[i]));
			assertEquals(2 - i, PublicParameters.moshi);
			assertEquals(LoadingActivity.class.getName(),
					shadowOf((Activity) grid.getContext()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void tickedPieceIsInTheCollectionDrawerUntilCleared() throws Exception {
		GridView grid = pieces(new Intent().putExtra("chakanyuepu", "2"));
		// Ticking the first checkbox of row 0 writes exactly one MusicCollection row for u1.
		AppTestSupport.tap(LibraryBrowseTest.first(LibraryBrowseTest.row(grid, 0), CheckBox.class));
		assertEquals(1, LibraryData.count("select count(*) from MusicCollection where User_id='u1'"));

		SlidingDrawer drawer = main.findViewById(R.id.sliding);
		TextView role = main.findViewById(R.id.TextView_name);
		assertTrue(!role.isShown()); // the role bar is the drawer's: its opening fills it
		LibraryBrowseTest.slideDrawer(drawer);
		assertTrue(role.isShown() && role.getText().toString().equals("小明"));
		// the title and skill of 幼儿园, as the role card shows them
		assertEquals("初学乍练", ((TextView) main.findViewById(R.id.TextView_nowName)).getText().toString());
		// The expected skill is taken from Pubicfunction.getUserSkill, so the check follows the
		// app's own table instead of a copied string.
		assertEquals(Pubicfunction.getUserSkill("幼儿园"), ((TextView) main.findViewById(R.id.TextView_nowSkillfulValues)).getText().toString());
		GridView collection = main.findViewById(R.id.GridView_shouchang);
		assertEquals(1, collection.getAdapter().getCount());

		// Clearing first asks for confirmation; only the yes button empties both the table and the
		// drawer's adapter.
		AppTestSupport.tap(main.findViewById(R.id.Button_qingkong));
		Dialog ask = ShadowDialog.getLatestDialog();
		AppTestSupport.tap(ask.findViewById(R.id.ImageButton_dialogtaskday_yes));
		assertEquals(0, LibraryData.count("select count(*) from MusicCollection where User_id='u1'"));
		assertEquals(0, collection.getAdapter().getCount());
		// A second slide closes the drawer again.
		LibraryBrowseTest.slideDrawer(drawer);
		assertTrue(!drawer.isOpened());
	}

	@Test
	public void openedPieceIsRecordedAndListedInTheHistory() throws Exception {
		// Piece 4 opened with moshi 0 makes LoadingActivity go on to practice_stave, and it
		// records the piece in Historyrecord for u1.
		global.music_id = "4";
		PublicParameters.moshi = 0;
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertEquals(practice_stave.class.getName(),
				shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, LibraryData.count("select count(*) from Historyrecord where user_id='u1' and Music_id=4"));

		AppTestSupport.tap(main.findViewById(R.id.button_lishijilu));
		Dialog history = ShadowDialog.getLatestDialog();
		assertNotNull(history);
		GridView list = history.findViewById(R.id.ListView_contentApps1);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(history.isShowing());
		global.rukou = 2; // as a level exam leaves it: the row's 考试 is a plain exam
		AppTestSupport.tap(LibraryBrowseTest.row(list, 0).findViewById(R.id.TextView_yanchang2));
		assertEquals(LoadingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Tapping the exam link of the history row puts rukou back to 0 before LoadingActivity
		// starts.
		assertEquals(0, global.rukou);
	}
}
