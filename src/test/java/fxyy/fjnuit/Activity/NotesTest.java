/*
 * Drives the notes screen bijiguanli and its title screen bijiguanli_notename under Robolectric,
 * for a fresh user from StudyTestSupport.freshPhone. For add and rename, bijiguanli starts
 * bijiguanli_notename, and the tests build that screen from the started intent, type a title and
 * submit it. They then pause and resume the notes controller so it reloads its grid, and idle the
 * main looper before reading it. Static flags in PublicParameters and bijiguanli choose the title
 * screen's mode and the note the editor saves to, so some tests reset them first. Results are read
 * back from NoteManager with StudyTestSupport.one.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.StudyTestSupport.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Global.PublicParameters;

/** Notes: add, rename, edit with autosave and delete through bijiguanli and bijiguanli_notename. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	/**
	 * Id of the fresh user; the NoteManager checks filter on it so that notes of other users do
	 * not count.
	 */
	String user;

	@Before
	public void setUp() throws Exception {
		user = StudyTestSupport.freshPhone();
	}

	/** Starts the screen bijiguanli asked for and clicks submit with the given title. */
	bijiguanli_notename submitTitle(bijiguanli notes, String title) {
		// The notes screen must already have started the title screen; the assertion fails if add
		// or rename started anything else.
		Intent next = shadowOf(notes).getNextStartedActivity();
		assertEquals(bijiguanli_notename.class.getName(), next.getComponent().getClassName());
		bijiguanli_notename dialog = Robolectric.buildActivity(bijiguanli_notename.class, next).setup().get();
		((EditText) dialog.findViewById(R.id.EditText_notename)).setText(title);
		AppTestSupport.tap(dialog.findViewById(R.id.Button_submit));
		return dialog;
	}

	@Test
	public void addRenameEditAndDeleteANote() {
		ActivityController<bijiguanli> controller = StudyTestSupport.open(StudyTestSupport.home(),
				R.id.ImageButton_index_notebook, bijiguanli.class);
		bijiguanli notes = controller.get();

		AppTestSupport.tap(notes.findViewById(R.id.Button_add));
		assertTrue(submitTitle(notes, "音阶").isFinishing());
		assertEquals("音阶", one("select NoteTitle from NoteManager where User_id = ?", user));
		// The new note appears in the grid only after this pause and resume, followed by idling
		// the main looper.
		controller.pause().resume();
		GridView grid = (GridView) notes.findViewById(R.id.GridView_note);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, grid.getAdapter().getCount());

		// pick the note, then type: the editor saves as it changes
		// the row's title (getView gives it the row position as id)
		AppTestSupport.tap(((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0));
		// The editor is a plain EditText despite its id.
		EditText editor = (EditText) notes.findViewById(R.id.TextView_readnote);
		assertEquals(grid.getWidth(), editor.getWidth()); // the editor spans the screen, not a 22 px sliver
		// Two changes in a row, with the table holding the second, show that each change is saved,
		// not only the first.
		editor.setText("C大调音阶：C D E F G A B");
		editor.setText("C大调音阶：C D E F G A B C");
		assertEquals("C大调音阶：C D E F G A B C", one("select NoteContent from NoteManager where User_id = ?", user));

		// Renaming replaces the title and keeps the text typed before it.
		AppTestSupport.tap(notes.findViewById(R.id.Button_update));
		submitTitle(notes, "大调音阶");
		assertEquals("大调音阶", one("select NoteTitle from NoteManager where User_id = ?", user));
		assertEquals("C大调音阶：C D E F G A B C", one("select NoteContent from NoteManager where User_id = ?", user));

		// Delete asks first; after its submit the row is gone and the editor is emptied.
		AppTestSupport.tap(notes.findViewById(R.id.Button_delete));
		Dialog confirm = ShadowDialog.getLatestDialog();
		AppTestSupport.tap(confirm.findViewById(R.id.Button_submit));
		assertNull(one("select NoteTitle from NoteManager where User_id = ?", user));
		assertEquals("", editor.getText().toString());
	}

	/** Whether the drawn row of the title grid shows its tick. */
	static boolean ticked(GridView grid, int row) {
		// Idling lets pending redraws land before reading the tick, which is child 1 of the drawn
		// row.
		shadowOf(Looper.getMainLooper()).idle();
		return ((android.widget.RadioButton) ((android.view.ViewGroup) grid.getChildAt(row)).getChildAt(1)).isChecked();
	}

	@Test
	public void leavingTheTitleScreenByBackKeepsTheTickedNoteAndItsText() {
		StudyTestSupport.sql("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '和弦', 'C E G')", user);
		StudyTestSupport.sql("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '节奏', '四分音符')", user);
		// These static flags survive from earlier tests; clearing them gives the state of a fresh
		// start, with no add or rename pending.
		PublicParameters.updateBoolean2 = bijiguanli.bijitianjia_queding = bijiguanli.bijichongmingming_queding = false;
		ActivityController<bijiguanli> controller = StudyTestSupport.open(StudyTestSupport.home(),
				R.id.ImageButton_index_notebook, bijiguanli.class);
		bijiguanli notes = controller.get();
		GridView grid = (GridView) notes.findViewById(R.id.GridView_note);
		EditText editor = (EditText) notes.findViewById(R.id.TextView_readnote);

		// 和弦 ticked: 添加, 确定 with no title (refused), then the back key
		AppTestSupport.tap(notes.findViewById(R.id.Button_add));
		// An empty title is refused with an error, and the title screen stays open until the back
		// key.
		bijiguanli_notename dialog = submitTitle(notes, "");
		assertEquals("不能为空", dialog.notename.getError().toString());
		dialog.onBackPressed();
		controller.pause().resume();
		// Leaving a refused add keeps 和弦 ticked and its text shown and stored unchanged.
		assertTrue(ticked(grid, 0));
		assertEquals("C E G", editor.getText().toString());
		assertEquals("C E G", one("select NoteContent from NoteManager where NoteTitle = '和弦'"));

		// 节奏 picked, then 添加 left at once by the back key: 节奏 stays ticked
		AppTestSupport.tap(((android.view.ViewGroup) grid.getChildAt(1)).getChildAt(0));
		AppTestSupport.tap(notes.findViewById(R.id.Button_add));
		Robolectric.buildActivity(bijiguanli_notename.class, shadowOf(notes).getNextStartedActivity()).setup().get().onBackPressed();
		controller.pause().resume();
		assertTrue(ticked(grid, 1) && !ticked(grid, 0));
		assertEquals("四分音符", editor.getText().toString());

		// a refused 添加, then a refused 重命名 (both duplicates), each left by the back key: the next edit is saved to 节奏
		for (int button : new int[] { R.id.Button_add, R.id.Button_update }) {
			AppTestSupport.tap(notes.findViewById(button));
			dialog = submitTitle(notes, "和弦");
			assertEquals("笔记命名不可重复", dialog.notename.getError().toString());
			dialog.onBackPressed();
			controller.pause().resume();
			// Each append triggers an autosave; the match with 节奏's stored text shows the save
			// went to the ticked note and not to 和弦.
			editor.append(" 八分音符");
			assertEquals(editor.getText().toString(), one("select NoteContent from NoteManager where NoteTitle = '节奏'"));
		}
		// Neither refused attempt changed 和弦's text.
		assertEquals("C E G", one("select NoteContent from NoteManager where NoteTitle = '和弦'"));
	}

	/**
	 * Sets the mode (1 for add, 2 for rename, as the calls below use it), builds the title screen
	 * with no intent, submits the title, and returns the error text, or null when the title was
	 * accepted.
	 */
	String refusal(int mode, String title) {
		PublicParameters.bijiguanli_addorupdate = mode;
		bijiguanli_notename dialog = Robolectric.buildActivity(bijiguanli_notename.class).setup().get();
		EditText name = (EditText) dialog.findViewById(R.id.EditText_notename);
		name.setText(title);
		AppTestSupport.tap(dialog.findViewById(R.id.Button_submit));
		return name.getError() == null ? null : name.getError().toString();
	}

	@Test
	public void titlesMustBeGivenUniqueAndShort() {
		// Gives the user an existing 和弦 note so that duplicate titles can be tried.
		StudyTestSupport.sql("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '和弦', '')", user);
		assertEquals("不能为空", refusal(1, ""));
		assertEquals("不能为空", refusal(1, "   "));
		assertEquals("笔记命名不可重复", refusal(1, "和弦"));
		assertEquals("名字不能太长", refusal(1, "abcdefghijklmno")); // 15 letters, 14 allowed
		assertEquals("名字不能太长", refusal(1, "七个汉字的标题")); // 21 bytes, 18 allowed
		// Six characters at three bytes each come to 18 bytes, exactly at the limit, so this title
		// is accepted and inserted.
		assertNull(refusal(1, "六个汉字标题"));
		// A 节奏 note for user 99 only; duplicates are checked per user.
		StudyTestSupport.sql("insert into NoteManager (User_id, NoteTitle, NoteContent) values (99, '节奏', '')");
		assertNull(refusal(1, "节奏")); // another user's title
		// 3 rows: 和弦, plus the accepted 六个汉字标题 and 节奏.
		assertEquals("3", one("select count(*) from NoteManager where User_id = ?", user));

		// renaming: the same checks, but keeping the note's own title is allowed
		PublicParameters.bijiguanli_noteid = one("select Note_id from NoteManager where NoteTitle = '和弦'");
		PublicParameters.getNoteName = "和弦";
		// 节奏 was added for this user above, so renaming 和弦 to it is a duplicate.
		assertEquals("笔记命名不可重复", refusal(2, "节奏"));
		assertEquals("名字不能太长", refusal(2, "abcdefghijklmno"));
		assertEquals("不能为空", refusal(2, "   "));
		assertNull(refusal(2, "和弦"));
	}

	@Test
	public void theFirstEditAfterAFreshStartIsSaved() {
		StudyTestSupport.sql("insert into NoteManager (User_id, NoteTitle, NoteContent) values (?, '和弦', 'C E G')", user);
		PublicParameters.isupdate = false; // as the app starts
		// Clears the same static flags as a fresh start, so nothing from an earlier test changes
		// which note the editor saves to.
		PublicParameters.updateBoolean2 = bijiguanli.bijitianjia_queding = bijiguanli.bijichongmingming_queding = false;
		bijiguanli notes = StudyTestSupport.open(StudyTestSupport.home(), R.id.ImageButton_index_notebook, bijiguanli.class).get();
		EditText editor = (EditText) notes.findViewById(R.id.TextView_readnote);
		assertEquals("C E G", editor.getText().toString());
		editor.setText("C E G 大三和弦"); // one change, as an input method commits a word
		// The stored text matches after a single change, so the first edit is not skipped.
		assertEquals("C E G 大三和弦", one("select NoteContent from NoteManager where User_id = ?", user));
	}
}
