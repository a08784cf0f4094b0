package fxyy.fjnuit.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.ds.service.MyBluetoothClassicService;
import com.ds.service.MyBluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Shared by the tests and the start command: the sample data pack, waiting for the app, reading the screen. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Lays the sample data pack stubs/sdcard onto the emulated SD card. */
	public static void installSampleData() throws IOException {
		Path from = Paths.get("stubs", "sdcard");
		Path to = Environment.getExternalStorageDirectory().toPath();
		if (!Files.isDirectory(from)) {
			return;
		}
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Runs the main looper (and lets worker threads post to it) until the condition holds or the time is up. */
	public static boolean runUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Taps a view as a user can: it must be shown and have a size on screen (else the failure lists its parents' sizes). */
	public static boolean tap(View v) {
		return shown(v).performClick();
	}

	/** Long-presses a view as a user can (shown, with a size). */
	public static boolean longPress(View v) {
		return shown(v).performLongClick();
	}

	/** Taps a list's row as a user can: the row at this position must be on screen with a size. */
	public static boolean tapItem(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row == null) {
			throw new AssertionError("row " + position + " is not on screen");
		}
		return list.performItemClick(shown(row), position, list.getItemIdAtPosition(position));
	}

	/** Touches a view as a user can: it is shown with a size, and each finger comes down inside it. */
	public static void touch(View v, MotionEvent... events) {
		shown(v);
		for (MotionEvent e : events) {
			int a = e.getActionMasked(), i = e.getActionIndex();
			if ((a == MotionEvent.ACTION_DOWN || a == MotionEvent.ACTION_POINTER_DOWN)
					&& (e.getX(i) < 0 || e.getY(i) < 0 || e.getX(i) >= v.getWidth() || e.getY(i) >= v.getHeight())) {
				throw new AssertionError("touch at " + e.getX(i) + "," + e.getY(i) + " is outside " + idName(v) + " "
						+ v.getWidth() + "x" + v.getHeight());
			}
			v.dispatchTouchEvent(e);
		}
	}

	/** The view, once it is shown and has a size on screen (else the failure lists its parents' sizes). */
	public static <T extends View> T shown(T v) {
		shadowOf(Looper.getMainLooper()).idle();
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
			StringBuilder parents = new StringBuilder();
			for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
				View q = (View) p;
				parents.append("\n  ").append(q.getClass().getSimpleName()).append(' ').append(idName(q)).append(' ')
						.append(q.getWidth()).append('x').append(q.getHeight()).append(q.getVisibility() == View.VISIBLE ? "" : " hidden");
			}
			throw new AssertionError("can't be tapped: " + idName(v) + parents);
		}
		return v;
	}

	/** Text of the app's ToastRectView toast, or null when none was shown. */
	public static String toastText() {
		if (ToastRectView.toast == null || ToastRectView.toast.getView() == null) {
			return null;
		}
		TextView text = ToastRectView.toast.getView().findViewById(R.id.toast_text);
		return text.getText().toString();
	}

	/** The visible texts and buttons of a view tree, one line each. */
	public static List<String> visibleTexts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String kind = v.getClass().getSimpleName();
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(kind + ": " + ((TextView) v).getText());
		} else if (v instanceof ImageView && (v.isClickable() || v instanceof android.widget.ImageButton)) {
			out.add(kind + ": " + (v.getContentDescription() != null ? v.getContentDescription() : idName(v)));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	private static String idName(View v) {
		try {
			return v.getId() == View.NO_ID ? "(no id)" : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "#" + Integer.toHexString(v.getId());
		}
	}

	/** A fresh file under the emulated SD card. */
	public static File sdcard(String relative) {
		return new File(Environment.getExternalStorageDirectory(), relative);
	}

	/**
	 * Binds the app's services as Android would (Robolectric hands bindService no binder of its own):
	 * the Bluetooth transports, then BTAutoConnService, which indexmain starts. Returns that service.
	 */
	public static BTAutoConnService bindServices() {
		bind(MyBluetoothClassicService.class);
		bind(MyBluetoothLeService.class);
		return (BTAutoConnService) bind(BTAutoConnService.class);
	}

	private static Service bind(Class<? extends Service> c) {
		Application app = RuntimeEnvironment.getApplication();
		Service service = Robolectric.buildService(c).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, c),
				new ComponentName(app, c), service.onBind(null));
		return service;
	}
}
