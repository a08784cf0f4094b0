package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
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
		debateMusicGame menu = GameCenterTest.fromGameMenu(R.id.Button_gameMenu_debate, debateMusicGame.class);
		menu.findViewById(R.id.debatesoperate).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		((EditText) options.findViewById(R.id.options_username_edittext)).setText("小红");
		options.findViewById(R.id.debateook1).performClick();
		assertEquals("小红", menu.getSharedPreferences("debateshare", Context.MODE_PRIVATE)
				.getString("debatename", null));

		menu.findViewById(R.id.debatestart).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.change).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(game_note.class.getName(), next.getComponent().getClassName());
		assertEquals(2, GameNoteSurfaceView.moshi);

		menu.findViewById(R.id.debatestart).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.person).performClick();
		Dialog keys = ShadowDialog.getLatestDialog();
		keys.findViewById(R.id.white40).performClick();
		keys.findViewById(R.id.debateok).performClick(); // one note is not enough
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		keys.findViewById(R.id.white41).performClick();
		keys.findViewById(R.id.white43).performClick();
		keys.findViewById(R.id.debateok).performClick();
		next = shadowOf(menu).getNextStartedActivity();
		assertEquals(ballMain.class.getName(), next.getComponent().getClassName());
		assertEquals(1, playballScreen.moshi);
		assertEquals(3, debateselectMusic.myselect.size());
	}
}
