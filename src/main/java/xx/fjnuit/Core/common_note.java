/*
 * Renders the score symbols for opern_dispose.drawnote_note. Each public method passes its own
 * staff_<code> image id to drawSymbol, which turns field 4 of the note record into a height on the
 * staff and draws the image there. The image's left edge is at x, and it is scaled to a square
 * whose side depends only on resolution. The methods share one Paint and keep no other state
 * between calls, so they can be called in any order and any number of times per note.
 */
package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;

/**
 * Draws the score symbols 101 to 250 (articulations, ornaments, dynamics and the like) for
 * opern_dispose.drawnote_note: the image staff_<code> at the column x, two line gaps above the
 * head of the note whose staff position the record holds in field 4, at the size opern_dispose
 * gives its other symbols (60 / resolution).
 */
public class common_note {
	/**
	 * Shared by every call and never changed, so drawBitmap draws with default settings; the
	 * smoothing comes from the filtered createBitmap below instead.
	 */
	private Paint paint = new Paint();

	/**
	 * Places the image above the note position liehao[4] (0 when the field is missing) on the
	 * staff whose top line is at y, the way huizhi_yinfu places a head.
	 */
	private void drawSymbol(Context context, Canvas canvas, int drawable, float x, float y,
			float resolution, String[] liehao, float line_gap) {
		// Position 0 is used when the record has no field 4 or field 4 is not a whole number, so
		// the symbol then sits as it would over a note on the bottom line.
		int weizhi = 0;
		// The length check keeps index 4 in range for short records; a null record is treated the
		// same way.
		if (liehao != null && liehao.length > 4) {
			try {
				// trim lets a padded field such as " 6" parse as 6.
				weizhi = Integer.valueOf(liehao[4].trim());
			} catch (NumberFormatException e) {
				weizhi = 0;
			}
		}
		// 4 * line_gap + y is the bottom line of a staff whose top line is y, and each position
		// step rises half a gap. The extra 2 * line_gap lifts the image's top edge above that
		// height. Example: y = 100, line_gap = 10, position 6 gives 140 - 30 - 20 = 90, ten pixels
		// above the top line. Negative positions, below the bottom line, move the symbol down by
		// the same rule.
		float top = 4 * line_gap + y - line_gap / 2 * weizhi - 2 * line_gap;
		// The image is decoded again on every call; nothing is cached between symbols.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
		// BitmapFactory returns null when the resource cannot be decoded; the symbol is then
		// skipped without an exception.
		if (bitmap == null) {
			return;
		}
		// The side length shrinks as resolution grows: resolution 1 gives 60 pixels, 1.5 gives 40
		// and 2 gives 30. The height offset above depends on line_gap alone, not on resolution.
		float size = 60f / resolution;
		Matrix matrix = new Matrix();
		// Separate x and y factors force a square of size by size whatever the image's shape. For
		// example, an 80 by 40 image with size 40 is scaled by 0.5 and 1.0 and comes out 40 by 40.
		matrix.postScale(size / bitmap.getWidth(), size / bitmap.getHeight());
		// The true flag filters while scaling, so shrunken images stay smooth. A new bitmap is
		// made on each call.
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// x is the image's left edge, not its centre, and top is its upper edge, so the symbol
		// hangs to the right of the column and downward from the lifted height.
		canvas.drawBitmap(scaled, x, top, paint);
	}

	/**
	 * Record type 101 is also the one ReadMusic collects as a staccato mark. Here the code only
	 * selects the image, which is placed like every other code.
	 */
	public void drawnote101(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		// Each wrapper passes its arguments on unchanged and differs only in the image id. Two
		// symbols of one note drawn with the same x and record therefore land on the same spot.
		drawSymbol(context, canvas, R.drawable.staff_101, x, y, resolution, liehao, line_gap);
	}

	public void drawnote102(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_102, x, y, resolution, liehao, line_gap);
	}

	public void drawnote103(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_103, x, y, resolution, liehao, line_gap);
	}

	public void drawnote104(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_104, x, y, resolution, liehao, line_gap);
	}

	public void drawnote105(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_105, x, y, resolution, liehao, line_gap);
	}

	/**
	 * Fields of liehao other than 4 play no part, so the same record array can be passed for any
	 * code.
	 */
	public void drawnote106(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_106, x, y, resolution, liehao, line_gap);
	}

	public void drawnote107(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_107, x, y, resolution, liehao, line_gap);
	}

	public void drawnote108(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_108, x, y, resolution, liehao, line_gap);
	}

	public void drawnote109(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_109, x, y, resolution, liehao, line_gap);
	}

	public void drawnote110(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_110, x, y, resolution, liehao, line_gap);
	}

	/**
	 * line_gap moves the symbol but does not resize it. With a larger gap and the same resolution,
	 * the symbol sits further above its note but keeps its size.
	 */
	public void drawnote111(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_111, x, y, resolution, liehao, line_gap);
	}

	public void drawnote112(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_112, x, y, resolution, liehao, line_gap);
	}

	public void drawnote113(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_113, x, y, resolution, liehao, line_gap);
	}

	public void drawnote114(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_114, x, y, resolution, liehao, line_gap);
	}

	public void drawnote115(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_115, x, y, resolution, liehao, line_gap);
	}

	public void drawnote116(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_116, x, y, resolution, liehao, line_gap);
	}

	public void drawnote117(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_117, x, y, resolution, liehao, line_gap);
	}

	public void drawnote118(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_118, x, y, resolution, liehao, line_gap);
	}

	public void drawnote119(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_119, x, y, resolution, liehao, line_gap);
	}

	/**
	 * This class has no lookup from code to method, so a code is reached only by a caller naming
	 * its method. Adding a code means adding a method of this shape together with its staff_<code>
	 * drawable.
	 */
	public void drawnote120(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_120, x, y, resolution, liehao, line_gap);
	}

	public void drawnote121(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_121, x, y, resolution, liehao, line_gap);
	}

	public void drawnote122(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_122, x, y, resolution, liehao, line_gap);
	}

	public void drawnote123(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_123, x, y, resolution, liehao, line_gap);
	}

	public void drawnote124(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_124, x, y, resolution, liehao, line_gap);
	}

	public void drawnote128(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_128, x, y, resolution, liehao, line_gap);
	}

	public void drawnote129(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_129, x, y, resolution, liehao, line_gap);
	}

	public void drawnote130(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_130, x, y, resolution, liehao, line_gap);
	}

	public void drawnote131(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_131, x, y, resolution, liehao, line_gap);
	}

	public void drawnote132(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_132, x, y, resolution, liehao, line_gap);
	}

	public void drawnote133(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_133, x, y, resolution, liehao, line_gap);
	}

	/**
	 * With resolution 1 and line_gap 10, the 60 pixel image starts 20 pixels above its note's
	 * height and ends 40 pixels below it, so it covers the note's own position.
	 */
	public void drawnote134(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_134, x, y, resolution, liehao, line_gap);
	}

	public void drawnote135(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_135, x, y, resolution, liehao, line_gap);
	}

	public void drawnote136(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_136, x, y, resolution, liehao, line_gap);
	}

	public void drawnote137(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_137, x, y, resolution, liehao, line_gap);
	}

	public void drawnote138(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_138, x, y, resolution, liehao, line_gap);
	}

	public void drawnote139(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_139, x, y, resolution, liehao, line_gap);
	}

	public void drawnote140(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_140, x, y, resolution, liehao, line_gap);
	}

	public void drawnote141(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_141, x, y, resolution, liehao, line_gap);
	}

	public void drawnote142(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_142, x, y, resolution, liehao, line_gap);
	}

	public void drawnote143(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_143, x, y, resolution, liehao, line_gap);
	}

	/**
	 * Context serves only to reach the resources holding the image; the canvas's matrix and clip
	 * are left as they were.
	 */
	public void drawnote145(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_145, x, y, resolution, liehao, line_gap);
	}

	public void drawnote146(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_146, x, y, resolution, liehao, line_gap);
	}

	public void drawnote147(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_147, x, y, resolution, liehao, line_gap);
	}

	public void drawnote148(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_148, x, y, resolution, liehao, line_gap);
	}

	public void drawnote149(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_149, x, y, resolution, liehao, line_gap);
	}

	public void drawnote150(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_150, x, y, resolution, liehao, line_gap);
	}

	public void drawnote151(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_151, x, y, resolution, liehao, line_gap);
	}

	public void drawnote152(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_152, x, y, resolution, liehao, line_gap);
	}

	public void drawnote153(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_153, x, y, resolution, liehao, line_gap);
	}

	/**
	 * y must be the top line of the same staff that line_gap describes; mixing the two staves'
	 * values shifts the symbol by the difference in their lines.
	 */
	public void drawnote154(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_154, x, y, resolution, liehao, line_gap);
	}

	public void drawnote155(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_155, x, y, resolution, liehao, line_gap);
	}

	public void drawnote156(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_156, x, y, resolution, liehao, line_gap);
	}

	public void drawnote157(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_157, x, y, resolution, liehao, line_gap);
	}

	public void drawnote158(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_158, x, y, resolution, liehao, line_gap);
	}

	public void drawnote159(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_159, x, y, resolution, liehao, line_gap);
	}

	public void drawnote160(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_160, x, y, resolution, liehao, line_gap);
	}

	public void drawnote161(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_161, x, y, resolution, liehao, line_gap);
	}

	public void drawnote163(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_163, x, y, resolution, liehao, line_gap);
	}

	public void drawnote164(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_164, x, y, resolution, liehao, line_gap);
	}

	public void drawnote165(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_165, x, y, resolution, liehao, line_gap);
	}

	/**
	 * Size and placement do not depend on the code, so symbols of this range line up with those of
	 * the lower codes above the same note.
	 */
	public void drawnote177(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_177, x, y, resolution, liehao, line_gap);
	}

	public void drawnote181(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_181, x, y, resolution, liehao, line_gap);
	}

	/**
	 * This is the highest code handled here and follows the same rule: two line gaps above its
	 * note, at 60 / resolution pixels square.
	 */
	public void drawnote250(Context context, Canvas canvas, float x, float y, float resolution,
			String[] liehao, float line_gap) {
		drawSymbol(context, canvas, R.drawable.staff_250, x, y, resolution, liehao, line_gap);
	}
}
