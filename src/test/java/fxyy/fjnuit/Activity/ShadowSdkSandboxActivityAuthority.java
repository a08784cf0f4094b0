package fxyy.fjnuit.Activity;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host shim: ActivityThread asks this hidden class whether an activity it launches belongs to
 * the SDK sandbox, which needs a package-manager call Robolectric does not answer. The app's
 * ActivityGroups (taskActivity) launch their embedded pages that way; none is a sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
