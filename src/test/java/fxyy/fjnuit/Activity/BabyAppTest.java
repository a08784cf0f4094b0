/*
 * Starts the stub server once and opens babyApp, polling until the list's adapter arrives. It
 * checks the two entries, the first entry's name and state, and the config file saved to disk. It
 * then asks the adapter to download the first APK and checks the downloaded file's size. Finally
 * it points every proxied connection at an unreachable local port and reopens the screen,
 * expecting the same two entries from the saved config.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import xx.fjnuit.Adapter.AppListAdapter;
import xx.fjnuit.Adapter.apkCache;

/** Baby apps: the list comes from the server's config, an app's APK is downloaded on request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyAppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs once for the whole class, before any test.
		StubServer.start();
	}

	/**
	 * Polls up to 100 times at 50 ms each, about five seconds in all, idling the main looper so
	 * worker posts get handled. It returns quietly on timeout and leaves the failure to the
	 * assertion that follows.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void appsAreListedAndDownloaded() throws Exception {
		babyApp a = Robolectric.setupActivity(babyApp.class);
		final ListView lv = (ListView) a.findViewById(R.id.ListView_sc);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(2, lv.getAdapter().getCount());
		final apkCache apk = (apkCache) lv.getAdapter().getItem(0);
		assertEquals("宝宝学数字", apk.apkName);
		assertEquals(0, apk.downloadState);
		// This saved config is what the offline reopen below depends on.
		assertTrue(new File(a.configPath + a.configName).exists());

		((AppListAdapter) lv.getAdapter()).act(apk);
		waitFor(() -> apk.downloadState == 6);
		assertEquals(6, apk.downloadState);
		assertEquals(2048, new File(Environment.getExternalStorageDirectory(), "babynumber.apk").length());

		// opened again while the server cannot be reached: the cached list is shown (before, the worker threw)
		java.net.ProxySelector proxies = java.net.ProxySelector.getDefault();
		java.net.ProxySelector.setDefault(java.net.ProxySelector.of(new java.net.InetSocketAddress("127.0.0.1", 9)));
		try {
			final ListView again = (ListView) Robolectric.setupActivity(babyApp.class).findViewById(R.id.ListView_sc);
			waitFor(() -> again.getAdapter() != null);
			assertEquals(2, again.getAdapter().getCount());
		} finally {
			// Restored in finally so later tests connect directly again, even if an assertion
			// fails.
			java.net.ProxySelector.setDefault(proxies);
		}
	}
}
