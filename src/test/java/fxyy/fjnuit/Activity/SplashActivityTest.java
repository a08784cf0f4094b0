/*
 * Launches the splash screen against the local stub server and waits up to 15 seconds for a toast.
 * The refusal toast must leave the splash open and unfinished, store app_enabled as false in the
 * "action" preferences, and start no other screen.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ds.ToastRectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void licenceServerRefusesAndTheAppStaysOnTheSplash() throws Exception {
		StubServer.start();
		// ToastRectView.toast is static and outlives a test, so it is cleared first; otherwise a
		// toast left by earlier code could satisfy the wait at once.
		ToastRectView.toast = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		AppTestSupport.runUntil(() -> AppTestSupport.toastText() != null, 15000);

		assertEquals("App被限制使用,请联系售后处理", AppTestSupport.toastText());
		assertFalse(splash.isFinishing());
		assertFalse(splash.getSharedPreferences("action", 0).getBoolean("app_enabled", true));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
