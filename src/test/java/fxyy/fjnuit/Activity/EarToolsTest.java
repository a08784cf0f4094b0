package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import xx.fjnuit.Global.PublicParameters;

/** The music tools: metronome settings, ... */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EarToolsTest {

	@Test
	public void metronomeSettingsConfirmSavesSpeedAndVolume() {
		ActivityController<metronome_setting_view> c = Robolectric
				.buildActivity(metronome_setting_view.class).setup();
		metronome_setting_view a = c.get();
		a.findViewById(R.id.settting_confirm).performClick();
		SharedPreferences sp = a.getSharedPreferences("config4setting",
				Context.MODE_PRIVATE);
		assertEquals(PublicParameters.speed,
				sp.getInt("practive&exam_stave_metronomeset_speed", -1));
		assertEquals(PublicParameters.exercise_c2,
				sp.getInt("practive&exam_stave_metronomeset_volume", -1));
		assertTrue(a.isFinishing());
	}
}
