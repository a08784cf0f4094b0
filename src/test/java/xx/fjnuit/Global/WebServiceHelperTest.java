package xx.fjnuit.Global;

import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebServiceHelperTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** The licence call goes over HTTPS to the stand-in, which never enables the app. */
	@Test
	public void licenceCheckIsRefused() throws Exception {
		assertFalse(new WebServiceHelper().isAppEnabled());
	}
}
