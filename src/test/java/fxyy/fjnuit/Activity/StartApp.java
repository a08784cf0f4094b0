/*
 * Runs one launch in order: server, SD-card data and services first, then the activity, waiting, a
 * text dump of the window, and finally a PNG of the decor view. Output goes to standard out and a
 * file, and nothing is asserted.
 */
package fxyy.fjnuit.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README), not a test: surefire runs it only when named.
 * Starts the stand-in server, lays the sample data onto the emulated SD card and launches
 * SplashActivity as the launcher would (or the activity named by -Dstart.activity), then prints
 * what the screen shows and writes target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		AppTestSupport.installSampleData();
		AppTestSupport.bindServices();
		// A bare class name gets this package prepended, so "indexmain" resolves to
		// fxyy.fjnuit.Activity.indexmain; a name containing a dot is used as given.
		String name = System.getProperty("start.activity", "SplashActivity");
		Class<? extends Activity> cls = Class.forName(name.contains(".") ? name : "fxyy.fjnuit.Activity." + name)
				.asSubclass(Activity.class);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), cls);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		AppTestSupport.runUntil(() -> activity.isFinishing() || AppTestSupport.toastText() != null, 15000);
		// The condition is never true, so this always runs the looper for the full 500 ms and lets
		// work queued after the first wait settle.
		AppTestSupport.runUntil(() -> false, 500);

		System.out.println("Screen: " + cls.getName());
		View root = activity.getWindow().getDecorView();
		for (String line : AppTestSupport.visibleTexts(root)) {
			System.out.println("  " + line);
		}
		if (AppTestSupport.toastText() != null) {
			System.out.println("  Toast: " + AppTestSupport.toastText());
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			System.out.println("  Started next: " + next.getComponent() + " " + next.getAction());
		}

		// Width and height are raised to at least 1 because Bitmap.createBitmap rejects a zero
		// size, which a root that was never laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the file is named after the
		// activity's simple name, such as SplashActivity.png.
		File png = new File("target/start/" + cls.getSimpleName() + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("PNG: " + png.getAbsolutePath());
	}
}
