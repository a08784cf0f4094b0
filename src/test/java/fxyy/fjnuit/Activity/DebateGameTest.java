/*
 * Runs the balloon game's menu in one test: the options dialog saves a name to the "debateshare"
 * preferences, the instrument button starts game_note, and the note-picking dialog fills
 * debateselectMusic.myselect before ballMain starts. The key-dialog steps depend on state kept
 * between taps: myselect holds the picks, and the ticked hand boxes decide how a key tap is
 * recorded. Each mode writes its number into a static moshi field of its game view, which the test
 * reads afterwards.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.obbevel.main.ballMain;
import com.obbevel.main.playballScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import xx.fjnuit.Surfaceview.GameNoteSurfaceView;

/** The debate (balloon) game's menu: options saved, the instrument mode and the chosen-notes mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebateGameTest {

	@Test
	public void optionsAreSavedAndBothModesStart() {
		// Opened through the game centre's menu helper, the way the app reaches it.
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		AppTestSupport.tap(menu.findViewById(R.id.debatesoperate));
		Dialog options = ShadowDialog.getLatestDialog();
		((EditText) options.findViewById(R.id.options_username_edittext)).setText("小红");
		AppTestSupport.tap(options.findViewById(R.id.debateook1));
		assertEquals("小红", menu.getSharedPreferences("debateshare", Context.MODE_PRIVATE)
				.getString("debatename", null));

		AppTestSupport.tap(menu.findViewById(R.id.debatestart));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.change));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(game_note.class.getName(), next.getComponent().getClassName());
		// The instrument choice sets the note game's static mode to 2 before game_note runs.
		assertEquals(2, GameNoteSurfaceView.moshi);

		AppTestSupport.tap(menu.findViewById(R.id.debatestart));
		AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.person));
		Dialog keys = ShadowDialog.getLatestDialog();
		// a hand box's tap leaves no note of a key shown unpicked, and middle C stays picked once
		AppTestSupport.tap(keys.findViewById(R.id.white40));
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxLeftHand));
		assertEquals(0, debateselectMusic.myselect.size());
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxLeftHand));
		AppTestSupport.tap(keys.findViewById(R.id.white60));
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxRightHand));
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxRightHand));
		AppTestSupport.tap(keys.findViewById(R.id.white60)); // unpicks it
		assertEquals(0, debateselectMusic.myselect.size());
		// middle C picked again for the left hand only, then for both: the note asked follows the boxes
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxRightHand));
		AppTestSupport.tap(keys.findViewById(R.id.white60));
		// istwo stays false with only one hand box ticked.
		assertFalse(debateselectMusic.myselect.get(0).istwo); // one hand: no octave picked at random
		AppTestSupport.tap(keys.findViewById(R.id.white60));
		AppTestSupport.tap(keys.findViewById(R.id.checkBoxRightHand));
		AppTestSupport.tap(keys.findViewById(R.id.white60));
		xx.fjnuit.Surfaceview.debateMusic c = debateselectMusic.myselect.get(0);
		// The World is built with null arguments just to call updateNoteValue; adding 59 to its
		// result must give 60, so for this pick it returns 1.
		assertEquals(60, 59 + new com.obbevel.main.World(null, null).updateNoteValue(c.getHightorlow(), c.getNotevalue(), c.getNoteMark()));
		// Middle C unpicked and white40 picked, leaving a single note.
		AppTestSupport.tap(keys.findViewById(R.id.white60));
		AppTestSupport.tap(keys.findViewById(R.id.white40));
		AppTestSupport.tap(keys.findViewById(R.id.debateok)); // one note is not enough
		// Null means the single pick started nothing.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		AppTestSupport.tap(keys.findViewById(R.id.white41));
		AppTestSupport.tap(keys.findViewById(R.id.white43));
		// With three notes picked, confirming starts ballMain.
		AppTestSupport.tap(keys.findViewById(R.id.debateok));
		next = shadowOf(menu).getNextStartedActivity();
		assertEquals(ballMain.class.getName(), next.getComponent().getClassName());
		assertEquals(1, playballScreen.moshi);
		assertEquals(3, debateselectMusic.myselect.size());
	}
}
