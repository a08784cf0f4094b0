package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.interfaces.interData;

/**
 * Draws the key signature, the time signature and the bar number at the start of a staff row. All
 * sizes are base pixel values divided by resolution, so a resolution of 1.5 turns 75f into 50.
 */
public class opern_dispose implements interData {
	/**
	 * Only the value 1 is tested. Any other value sends row 1 through the flag-1 call and hides
	 * the bar number.
	 */
	int hangtou_yn = 1;

	/**
	 * A null Paint is passed to every drawBitmap call, so bitmaps are drawn with default settings.
	 */
	Paint paint_quanju = null;

	public float resolution;

	public float line_gap;

	public float note;

	public float diaohao; // 数字简谱(基准)调号X坐标

	public float diaohao_ziti; // 数字简谱(基准)调号字体大小

	public float diaohao_s;

	public float xiushi;

	/*
	 * *************************** 绘 调 号 方 法***********************
	 */
	public float huizhi_diaohao(Context context, Canvas canvas, float kaishi_x, float kaishi_y, final String[] string,
			float yinbu, float yinbu_y, int dangqian_yinbu, int xiaojieshu, int dangqian_hang) {

		// Rows after the first start further left by a fixed width, 59.4f when string[0] is "1"
		// and 45f otherwise. The same width is added back in the return, so the two values must
		// stay in step.
		if (dangqian_hang != 1) {

			if (string[0].trim().equals("1"))
				kaishi_x = kaishi_x - 59.4f / resolution;
			else
				kaishi_x = kaishi_x - 45f / resolution;
		}

		// hangtou_yn is 1 unless changed elsewhere, so this branch depends only on the row. The
		// first row passes flag 0 and shifts x left by yinbu, while other rows pass flag 1 and
		// keep x.
		if (hangtou_yn == 1 && dangqian_hang == 1){
			huizhi_diaohao(context, canvas, dangqian_yinbu, 0, kaishi_x - yinbu, kaishi_y - yinbu_y);
		}
		else{
			huizhi_diaohao(context, canvas, dangqian_yinbu, 1, kaishi_x, kaishi_y - yinbu_y);
		}

		// substring(0, 1) throws on an empty string[1]. The bar number is only drawn on the first
		// row, and it shows xiaojieshu + 1 because xiaojieshu counts from 0.
		if (string[1].trim().substring(0, 1).equals("1")&& hangtou_yn == 1 && dangqian_hang == 1)
			drawnote_text(context, canvas, kaishi_x, kaishi_y - 50f / resolution,
					(xiaojieshu + 1) + "", 30f / resolution); // 小节行号

		float shengjiang_qizhun = 0.0f;

		// This shift applies only to the accidentals, except in the "35" case below.
		if (string[0].trim().equals("5"))
			shengjiang_qizhun += line_gap; // 声部为5时升降号下移一个线距

		// string[4] is parsed without trim, so surrounding spaces or a non-integer throw
		// NumberFormatException. The returned width pushes the time signature right of the
		// accidentals.
		float xiushi_xiu = shengjiang(context, canvas, kaishi_x + diaohao, kaishi_y + shengjiang_qizhun, Integer
				.valueOf(string[4]).intValue());

		// The time signature is drawn only for bar 0 on row 1. The code reads string[5] and
		// string[6], so the array needs at least seven entries.
		if (xiaojieshu == 0 && dangqian_hang == 1) {
			// The first three pairs must have equal numerator and denominator, and each picks its
			// own image and size. The pairs after them pick a fixed 58 by 74 image per meter.
			if (string[5].trim().equals("33") && string[6].trim().equals("33")) {
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_c, 75f / resolution, 75f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("34") && string[6].trim().equals("34")) {
				Bitmap xl = zoomBitmap(context, R.drawable.staff_c1, 70f / resolution, 70f / resolution);
				canvas.drawBitmap(xl, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("35") && string[6].trim().equals("35")) {
				Bitmap xl = zoomBitmap(context, R.drawable.staff_123, 70f / resolution, 70f / resolution);
				// This case alone subtracts shengjiang_qizhun, so when string[0] is "5" the image
				// is drawn one line gap above the other meters.
				canvas.drawBitmap(xl, kaishi_x + diaohao + xiushi_xiu, kaishi_y - shengjiang_qizhun, paint_quanju);
			} else if (string[5].trim().equals("2") && string[6].trim().equals("2")) { // 2/2节奏型
				Bitmap x2 = zoomBitmap(context, R.drawable.staff_dh_2_2, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x2, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("2") && string[6].trim().equals("4")) { // 2/4节奏型
				Bitmap x2 = zoomBitmap(context, R.drawable.staff_dh_2_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x2, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("2")) {
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_dh_3_2, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("4")) {
				Bitmap x34z = zoomBitmap(context, R.drawable.staff_dh_3_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x34z, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("3") && string[6].trim().equals("8")) // 3/8节奏型
			{
				Bitmap x3 = zoomBitmap(context, R.drawable.staff_dh_3_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x3, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("4") && string[6].trim().equals("4")) {
				Bitmap x4 = zoomBitmap(context, R.drawable.staff_dh_4_4, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x4, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("4") && string[6].trim().equals("8")) {
				Bitmap x4 = zoomBitmap(context, R.drawable.staff_dh_4_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x4, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("5") && string[6].trim().equals("8")) // 5/8节奏型
			{
				Bitmap x5 = zoomBitmap(context, R.drawable.staff_dh_5_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x5, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("6") && string[6].trim().equals("8")) // 6/8节奏型
			{
				Bitmap x6 = zoomBitmap(context, R.drawable.staff_dh_6_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x6, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("7") && string[6].trim().equals("8")) // 7/8节奏型
			{
				Bitmap x7 = zoomBitmap(context, R.drawable.staff_dh_7_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x7, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("8") && string[6].trim().equals("8")) // 8/8节奏型
			{
				Bitmap x8 = zoomBitmap(context, R.drawable.staff_dh_8_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x8, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("9") && string[6].trim().equals("8")) // 9/8节奏型
			{
				Bitmap x9 = zoomBitmap(context, R.drawable.staff_dh_9_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x9, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("10") && string[6].trim().equals("8")) // 10/8节奏型
			{
				Bitmap x10 = zoomBitmap(context, R.drawable.staff_dh_10_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x10, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("11") && string[6].trim().equals("8")) // 11/8节奏型
			{
				Bitmap x11 = zoomBitmap(context, R.drawable.staff_dh_11_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x11, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (string[5].trim().equals("12") && string[6].trim().equals("8")) // 12/8节奏型
			{
				Bitmap x12 = zoomBitmap(context, R.drawable.staff_dh_12_8, 58f / resolution, 74f / resolution);
				canvas.drawBitmap(x12, kaishi_x + diaohao + xiushi_xiu, kaishi_y, paint_quanju);
			} else if (!string[5].trim().equals("0") && !string[6].trim().equals("0")) {
				drawnote_text(context,  canvas, kaishi_x + diaohao + xiushi_xiu,
						kaishi_y + 3 * line_gap / 2, string[5],
						diaohao_ziti);
				drawnote_text(context, canvas,kaishi_x + diaohao + xiushi_xiu, kaishi_y + 7 * line_gap / 2,
						string[6],
						diaohao_ziti);
			}

		}
		// On row 1 the result is the x where notes may start: the key-signature offset, the
		// accidental width, five note widths and one line gap. On other rows it adds back the
		// 59.4f or 45f taken off at the top, so the caller gets its original kaishi_x back.
		if (dangqian_hang == 1)
			return kaishi_x + diaohao + xiushi_xiu + note * 5 + line_gap;
		else
			return string[0].trim().equals("1") ? kaishi_x + 59.4f / resolution : kaishi_x + 45f / resolution;

	}

	/******************************* 升 降 记 号 方 法 ***********************/
	public float shengjiang(Context context, Canvas canvas, float x, float y, int yinbu) {

		// Every accidental height below is measured from this point, a quarter line gap above the
		// given y.
		y = y - line_gap / 4;
		// Sharps use positive counts and flats negative ones. Each case repeats the heights of the
		// smaller case and adds one symbol, diaohao_s further right. Values outside -7..7, and 0,
		// draw nothing.
		switch (yinbu) {
		case 1:// G调，一个升号
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi), x - xiushi / 2, y - 3
					* line_gap / 2, paint_quanju);
			break;
		case 2:// D调，两个升号
			Bitmap staff_11_1x2 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x2, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x2, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			break;
		case 3:// A调，三个升号
			Bitmap staff_11_1x3 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x3, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			break;

		case 4:// E调，四个升号
			Bitmap staff_11_1x4 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x4, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			break;

		case 5:// B调，五个升号
			Bitmap staff_11_1x5 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x5, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			break;

		case 6:// F#调，六个升号
			Bitmap staff_11_1x6 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x6, x - xiushi / 2 + 5 * diaohao_s, y - line_gap, paint_quanju);
			break;

		case 7:// C#调，七个升号
			Bitmap staff_11_1x7 = zoomBitmap(context, R.drawable.staff_11_1, xiushi, xiushi);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + diaohao_s, y, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 2 * diaohao_s, y - 2 * line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 3 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 5 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_1x7, x - xiushi / 2 + 6 * diaohao_s, y + line_gap / 2, paint_quanju);
			break;

		case -1:// F调 B为降号
			Bitmap staff_11_2x1 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x1, x - xiushi / 2, y, paint_quanju);
			break;

		case -2:// bB调，两个降号
			Bitmap staff_11_2x2 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x2, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x2, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			break;

		case -3:// bE调，三个降号
			Bitmap staff_11_2x3 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x3, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			break;

		case -4:// bA调，四个降号
			Bitmap staff_11_2x4 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x4, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			break;

		case -5:// bD调，五个降号
			Bitmap staff_11_2x5 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x5, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			break;

		case -6:// bG调，六个降号
			Bitmap staff_11_2x6 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x6, x - xiushi / 2 + 5 * diaohao_s, y - line_gap / 2, paint_quanju);
			break;

		case -7:// bC调，七个降号
			Bitmap staff_11_2x7 = zoomBitmap(context, R.drawable.staff_11_2, xiushi, xiushi);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2, y, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + diaohao_s, y - 3 * line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 2 * diaohao_s, y + line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 3 * diaohao_s, y - line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 4 * diaohao_s, y + line_gap, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 5 * diaohao_s, y - line_gap / 2, paint_quanju);
			canvas.drawBitmap(staff_11_2x7, x - xiushi / 2 + 6 * diaohao_s, y + 3 * line_gap / 2, paint_quanju);
		}
		// The width is counted from |yinbu| even when no case matched. For 9 it returns 9 *
		// diaohao_s and draws nothing, and 0 returns 0.
		return diaohao_s * Math.abs(yinbu);
	}

	// 在第|yinbu|个升降号的高度处绘制一个标记
	public float shengjiang1(Context context, Canvas canvas, float x, float y, int yinbu) {
		// A single bitmap is scaled once and drawn at most once.
		Bitmap xiushi_hong = zoomBitmap(context, R.drawable.staff_11_5, xiushi, xiushi);
		
		// Only the |yinbu|-th symbol's height is used. The x is not offset by (k-1) * diaohao_s,
		// and y is not raised by the quarter line gap that shengjiang applies, so the caller must
		// pass a position that already accounts for both.
		switch (yinbu) {
		case 1:// G调，一个升号

			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			break;
		case 2:// D调，两个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y, paint_quanju);
			break;
		case 3:// A调，三个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 2 * line_gap, paint_quanju);
			break;

		case 4:// E调，四个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap / 2, paint_quanju);
			break;

		case 5:// B调，五个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + line_gap, paint_quanju);
			break;

		case 6:// F#调，六个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap, paint_quanju);
			break;

		case 7:// C#调，七个升号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + line_gap / 2, paint_quanju);
			break;

		case -1:// F调 B为降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y, paint_quanju);
			break;

		case -2:// bB调，两个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 3 * line_gap / 2, paint_quanju);
			break;

		case -3:// bE调，三个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 0.5f * line_gap, paint_quanju);
			break;

		case -4:// bA调，四个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - 1 * line_gap, paint_quanju);
			break;

		case -5:// bD调，五个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 1 * line_gap, paint_quanju);
			break;

		case -6:// bG调，六个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y - line_gap / 2, paint_quanju);
			break;

		case -7:// bC调，七个降号
			canvas.drawBitmap(xiushi_hong, x - xiushi / 2, y + 3 * line_gap / 2, paint_quanju);
		}
		// Returns the same width as shengjiang, so either call advances the cursor equally.
		return diaohao_s * Math.abs(yinbu);
	}

}
