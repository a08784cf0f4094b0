/*
 * Builds each web page activity with Robolectric and checks that the address its WebView last
 * loaded, read through the shadow, equals the matching address in global.
 */
package fxyy.fjnuit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xx.fjnuit.Global.global;

/** The official site and feedback pages load their addresses in their WebViews. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Test
	public void officialSiteAndFeedbackOpenTheirPages() {
		guanwang site = Robolectric.buildActivity(guanwang.class).setup().get();
		assertEquals(global.guanwang,
				shadowOf((WebView) site.findViewById(R.id.WebView_Officernetwork)).getLastLoadedUrl());
		xinxifankui feedback = Robolectric.buildActivity(xinxifankui.class).setup().get();
		assertEquals(global.wentifankui,
				shadowOf((WebView) feedback.findViewById(R.id.WebView_xinxifankui)).getLastLoadedUrl());
	}
}
