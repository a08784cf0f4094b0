/*
 * Drives the level exam's piece picking from the library's exam-mode popup. Level 1 leads to a
 * screen that picks one piece from each of four categories. Already saved picks go straight to the
 * pieces dialog. DIY picks are made from the books' piece lists. Each path checks the pianoRecord
 * rows saved for user u1 and that 开始 starts kaoji_stave. The DIY test then plays two pieces to
 * check each result card's level and experience. The statics set in data() shape every test, and
 * LibraryData.tearDown restores them afterwards.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import fxyy.fjnuit.stubs.FakePianoKeyboard;
import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.Global.global;

/** Picking the four pieces of a level exam (kaoshimoshi_xuanqu, and the DIY picks of kaoji_stave_diy). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the popup is laid out with its art's real sizes
public class LevelExamPickTest {

	@Before
	public void data() throws Exception {
		// Sample data with user u1.
		LibraryData.setUp();
		// The exam covers four pieces.
		PublicParameters.kaoji = 4;
		PublicParameters.isTask2Exam = 0; // as a task's exam closed before its end leaves it
	}


	@After
	public void restore() {
		// Undoes LibraryData.setUp, so the next test class sees unchanged data.
		LibraryData.tearDown();
	}
	@Test
	public void levelOnePicksFromTheFourCategoriesAreSavedAndStartTheLevelExam() {
		yuepuguanliMain main = LibraryBrowseTest.fromHome();
		// The exam-mode button opens a popup of levels rather than a new activity.
		AppTestSupport.tap(main.findViewById(R.id.button_kaojimoshi));
		PopupWindow levels = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Idles so the popup is laid out, which lets the tip's height be checked.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		TextView tip = levels.getContentView().findViewById(R.id.tip);
		assertTrue(tip.getHeight() > 0 && tip.getText().toString().equals("请您选择您目前的所具备考级水平"));
		// Level 1 sets global.level and opens the pick screen.
		AppTestSupport.tap(levels.getContentView().findViewById(R.id.level1));
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(kaoshimoshi_xuanqu.class.getName(), pick.getComponent().getClassName());
		assertEquals(1, global.level);
		kaoshimoshi_xuanqu screen = Robolectric.buildActivity(kaoshimoshi_xuanqu.class, pick).setup().get();
		int[] grids = { R.id.GridView_1, R.id.GridView_2, R.id.GridView_3, R.id.GridView_4 };
		int[] names = { R.id.TextView_1, R.id.TextView_2, R.id.TextView_3, R.id.TextView_4 };
		for (int i = 0; i < grids.length; i++) {
			GridView g = screen.findViewById(grids[i]);
			assertEquals(g.getTop(), ((TextView) screen.findViewById(names[i])).getBottom()); // its category's name right above it
			// Picks the first piece in each category's grid.
			AppTestSupport.tap(LibraryBrowseTest.first(LibraryBrowseTest.row(g, 0), RadioButton.class));
		}
		// Saves the four picks as level-1 rows for u1 and shows the dialog of exam pieces.
		AppTestSupport.tap(screen.findViewById(R.id.Button_2));
		assertEquals(4, LibraryData.count("select count(*) from pianoRecord where user_id='u1' and music_level=1"));

		Dialog pieces = ShadowDialog.getLatestDialog();
		GridView tiles = pieces.findViewById(R.id.GridView_kaoji);
		assertEquals(4, tiles.getAdapter().getCount());
		assertNull(LibraryBrowseTest.first(LibraryBrowseTest.row(tiles, 0), ImageButton.class)); // a tile holds only its piece's name
		// 开始 starts the exam on the first saved piece, 小星星. It also turns isTask2Exam from the 0
		// set in data() into -1.
		AppTestSupport.tap(pieces.findViewById(R.id.ImageButton_kaoji_kaishi));
		assertEquals(kaoji_stave.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("小星星", global.getyuepuname);
		assertEquals(-1, PublicParameters.isTask2Exam); // the first card's experience is not a task's
	}

	@Test
	public void savedPicksStartFromTheLibrarysDialogOnTheirLevel() {
		// Saves pieces 1 to 4 for u1 with the levels they have in PianoMusic, as if picked
		// earlier.
		android.database.sqlite.SQLiteDatabase db = xx.fjnuit.Sqlite.MyDataBaseAdapter.open();
		db.execSQL("insert into pianoRecord (user_id, music_id, music_name, music_level, music_type, music_path, MusicType_id)"
				+ " select 'u1', music_id, music_name, music_level, music_type, music_path, MusicType_id from PianoMusic where music_id < 5");
		db.close();
		PublicParameters.museiclevel_wsl = "入门前"; // of a piece opened before in the library
		yuepuguanliMain main = LibraryBrowseTest.fromHome();
		AppTestSupport.tap(main.findViewById(R.id.button_kaojimoshi));
		PopupWindow levels = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// With picks saved, level 1 shows the pieces dialog at once instead of the pick screen.
		AppTestSupport.tap(levels.getContentView().findViewById(R.id.level1));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ImageButton_kaoji_kaishi));
		assertEquals(kaoji_stave.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", PublicParameters.museiclevel_wsl); // the first piece's result card names level 1 (入门)
		assertEquals(-1, PublicParameters.isTask2Exam);
	}

	@Test
	public void diyPicksFromTheBooksStartAnExamWhoseCardsNameEachPiecesLevel() throws Exception {
		yuepuguanliMain main = LibraryBrowseTest.fromHome();
		AppTestSupport.tap(main.findViewById(R.id.button_kaojimoshi));
		ImageButton diy = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.leveldiy);
		assertTrue(AppTestSupport.shown(diy).getHeight() >= diy.getDrawable().getIntrinsicHeight()); // not cut off under level 10
		AppTestSupport.tap(diy);
		// Book "1" and book "2" each give two picks, so the custom list gets four.
		for (String book : new String[] { "1", "2" }) {
			yuepuchaxunmulu list = Robolectric.buildActivity(yuepuchaxunmulu.class,
					new Intent().putExtra("chakanyuepu", book)).setup().get();
			GridView grid = list.findViewById(R.id.GridView_mulu);
			LibraryBrowseTest.waitFor(() -> grid.getAdapter() != null);
			// Rows 0, 1, 0, 1: both are ticked, then both are unticked, which must leave no rows
			// behind.
			for (int i = 0; i < 4 && book.equals("1"); i++) { // picked, then unpicked in the same order
				AppTestSupport.tap(LibraryBrowseTest.first(LibraryBrowseTest.row(grid, i % 2), CheckBox.class));
			}
			// Ticks rows 0 and 1 of each book.
			for (int i = 0; i < 2; i++) {
				AppTestSupport.tap(LibraryBrowseTest.first(LibraryBrowseTest.row(grid, i), CheckBox.class));
			}
		}
		assertEquals(4, LibraryData.count("select count(*) from pianoRecord where user_id='u1' and music_level=-1"));
		// 1+2+3+4 = 10, so each of pieces 1 to 4 is saved exactly once, with no leftovers from the
		// unticked picks.
		assertEquals(10, LibraryData.count("select sum(music_id) from pianoRecord where user_id='u1'")); // pieces 1-4, each once
		Dialog pieces = ShadowDialog.getLatestDialog();
		AppTestSupport.tap(pieces.findViewById(R.id.ImageButton_kaoji_kaishi));
		// The DIY path starts the exam through the application context, so its Intent is read from
		// the application's shadow.
		Intent exam = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(kaoji_stave.class.getName(), exam.getComponent().getClassName());
		assertEquals(-1, PublicParameters.isTask2Exam);

		// the pieces played: each card names the piece's own level (its saved row holds -1, the
		// custom list's key), and the experience follows it, not the last pick (茉莉花, 入门前)
		kaoji_stave screen = Robolectric.buildActivity(kaoji_stave.class, exam).setup().get();
		// The try/finally switches the fake keyboard off even when an assertion fails.
		FakePianoKeyboard keyboard = new FakePianoKeyboard();
		try {
			// Opens the drawer before play, as LevelExamTest does.
			LibraryBrowseTest.slideDrawer(screen.findViewById(R.id.sliding));
			for (String piece : new String[] { "小星星", "欢乐颂" }) { // both 入门
				assertEquals(piece, global.getyuepuname);
				assertTrue(screen.conn.start(keyboard.usbDriver())); // each piece has its own connection
				Intent card = LevelExamTest.playPiece(screen, keyboard);
				assertEquals("入门", card.getStringExtra("musicLevel"));
				if (piece.equals("小星星")) { // 入门 is one level above the role (幼儿园)
					assertEquals(ExamStaveTest.experienceOneLevelUp(), card.getIntExtra("experience", -1));
				}
				// Handing the card's result back moves the exam on to the next piece, which the
				// next pass checks by name.
				shadowOf(screen).receiveResult(card, 5, new Intent().putExtra("score", 0));
			}
		} finally {
			keyboard.close();
		}
	}
}
