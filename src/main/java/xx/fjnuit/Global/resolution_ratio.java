/*
 * Keeps one shared record of the screen size and a scale factor, and enlarges a fixed set of
 * static layout values to match it. Callers get the object through getInstance and pass the size
 * to set_resolution_ratio. That method stores the size and picks Percentage from a table of known
 * resolutions, or from width divided by 1024. It then multiplies the canvas, rectangle, beat and
 * note values in global, and the canvas size in global_PianoBaby, by that factor. The values are
 * multiplied in place, so each further scaling pass compounds on the last.
 */
package xx.fjnuit.Global;

import com.lorlenor.core.global_PianoBaby;

public class resolution_ratio {

	public int width, height;
	/**
	 * Created eagerly when the class loads; together with the private constructor this makes
	 * getInstance return the same object every time.
	 */
	private static resolution_ratio instance = new resolution_ratio();

	/**
	 * Static, so a change made by one resolution branch stays for the life of the class and is
	 * never set back to 126.2.
	 */
	public static float up_frame_gap = 126.2f;

	private resolution_ratio() {
	}

	public float Percentage = 1.0f;

	/**
	 * Only the fallback branch reads and sets this, so there the multiplication runs at most once
	 * per instance; the named resolutions have no such flag.
	 */
	private boolean width_scaled = false;

	public void set_resolution_ratio(int width, int height) {
		this.width = width;
		this.height = height;
		System.out.println(width + " **** " + height);
		// The base size: Percentage stays 1.0 and nothing in global is rescaled.
		if (width == 1024 && height == 720) {
			Percentage = 1.0f;
		}

		else if (width == 2048 && height == 1440) {
			Percentage = 2.0f;
			// The guard compares canvas_wide_1 with width / Percentage, here 2048 / 2.0 = 1024, so
			// scaling happens only while that canvas width is below 1024.
			if (global.canvas_wide_1 < width / Percentage) {
				global.canvas_long_1 *= Percentage;
				global.canvas_wide_1 *= Percentage;

				global.canvas_long_2 *= Percentage;
				global.canvas_wide_2 *= Percentage;

				global.canvas_long_3 *= Percentage;
				global.canvas_wide_3 *= Percentage;

				global.canvas_long_4 *= Percentage;
				global.canvas_wide_4 *= Percentage;

				global.Rect1 *= Percentage;
				global.Rect3 *= Percentage;
				global.Rect4 *= Percentage;

				global.gamebeat_arrayList_where *= Percentage;
				global.gamebeat_arrayList_valueY *= Percentage;

				global.gamenote_defaultY *= Percentage;
				global.gamenote_defaultY2 *= Percentage;
				global.gamenote_width *= Percentage;

				global.gamenote_1 *= Percentage;

				global_PianoBaby.canvas_long *= Percentage;
				global_PianoBaby.canvas_wide *= Percentage;
			}
		}

		else if (width == 1830 && height == 1200) {
			System.out.println("width == 1830 && height == 1200");
			// Leaves a 50-pixel margin: (1830 - 50) / 1024 = 1.73828125, which puts the guard
			// limit at 1830 / 1.73828125, about 1052.8.
			Percentage = (width - 50) / 1024.0f;
			if (global.canvas_wide_1 < width / Percentage) {
				global.canvas_long_1 *= Percentage;
				global.canvas_wide_1 *= Percentage;

				global.canvas_long_2 *= Percentage;
				global.canvas_wide_2 *= Percentage;

				global.canvas_long_3 *= Percentage;
				global.canvas_wide_3 *= Percentage;

				global.canvas_long_4 *= Percentage;
				global.canvas_wide_4 *= Percentage;

				global.Rect1 *= Percentage;
				global.Rect3 *= Percentage;
				global.Rect4 *= Percentage;

				global.gamebeat_arrayList_where *= Percentage;
				global.gamebeat_arrayList_valueY *= Percentage;

				global.gamenote_defaultY *= Percentage;
				global.gamenote_defaultY2 *= Percentage;
				global.gamenote_width *= Percentage;

				global.gamenote_1 *= Percentage;
				global_PianoBaby.canvas_long *= Percentage;
				global_PianoBaby.canvas_wide *= Percentage;
			}
		}

		else if (width == 1280 && height == 752) {
			// This size also narrows the static gap; 1280 / 1.25 gives the same 1024 guard limit.
			up_frame_gap = 100.2f;
			Percentage = 1.25f;
			if (global.canvas_wide_1 < width / Percentage) {
				global.canvas_long_1 *= Percentage;
				global.canvas_wide_1 *= Percentage;

				global.canvas_long_2 *= Percentage;
				global.canvas_wide_2 *= Percentage;

				global.canvas_long_3 *= Percentage;
				global.canvas_wide_3 *= Percentage;

				global.canvas_long_4 *= Percentage;
				global.canvas_wide_4 *= Percentage;

				global.Rect1 *= Percentage;
				global.Rect3 *= Percentage;
				global.Rect4 *= Percentage;

				global.gamebeat_arrayList_where *= Percentage;
				global.gamebeat_arrayList_valueY *= Percentage;

				global.gamenote_defaultY *= Percentage;
				global.gamenote_defaultY2 *= Percentage;
				global.gamenote_width *= Percentage;

				global.gamenote_1 *= Percentage;

				global_PianoBaby.canvas_long *= Percentage;
				global_PianoBaby.canvas_wide *= Percentage;
			}
		} else if (width == 2560 && height == 1504) {
			up_frame_gap = 100.2f;
			// 2560 / 1024 = 2.5, so the guard limit is again 1024.
			Percentage = width / 1024.0f;
			if (global.canvas_wide_1 < width / Percentage) {
				global.canvas_long_1 *= Percentage;
				global.canvas_wide_1 *= Percentage;

				global.canvas_long_2 *= Percentage;
				global.canvas_wide_2 *= Percentage;

				global.canvas_long_3 *= Percentage;
				global.canvas_wide_3 *= Percentage;

				global.canvas_long_4 *= Percentage;
				global.canvas_wide_4 *= Percentage;

				global.Rect1 *= Percentage;
				global.Rect3 *= Percentage;
				global.Rect4 *= Percentage;

				global.gamebeat_arrayList_where *= Percentage;
				global.gamebeat_arrayList_valueY *= Percentage;

				global.gamenote_defaultY *= Percentage;
				global.gamenote_defaultY2 *= Percentage;
				global.gamenote_width *= Percentage;

				global.gamenote_1 *= Percentage;

				global_PianoBaby.canvas_long *= Percentage;
				global_PianoBaby.canvas_wide *= Percentage;
			}
		} else {
			Percentage = width/ 1024.0f;
			System.out.println(Percentage);
			// A width of 0 makes Percentage 0, and 0 / 0.0f is NaN, so the comparison is false and
			// nothing is scaled; a width below 1024 gives a factor under 1, which shrinks the
			// values if the guard passes.
			if (!width_scaled && global.canvas_wide_1 < width / Percentage) {
				width_scaled = true;
				global.canvas_long_1 *= Percentage;
				global.canvas_wide_1 *= Percentage;

				global.canvas_long_2 *= Percentage;
				global.canvas_wide_2 *= Percentage;

				global.canvas_long_3 *= Percentage;
				global.canvas_wide_3 *= Percentage;

				global.canvas_long_4 *= Percentage;
				global.canvas_wide_4 *= Percentage;

				global.Rect1 *= Percentage;
				global.Rect3 *= Percentage;
				global.Rect4 *= Percentage;

				global.gamebeat_arrayList_where *= Percentage;
				global.gamebeat_arrayList_valueY *= Percentage;

				global.gamenote_defaultY *= Percentage;
				global.gamenote_defaultY2 *= Percentage;
				global.gamenote_width *= Percentage;

				global.gamenote_1 *= Percentage;

				global_PianoBaby.canvas_long *= Percentage;
				global_PianoBaby.canvas_wide *= Percentage;
			}
		}
	}

	public static resolution_ratio getInstance() {
		return instance;
	}

}
