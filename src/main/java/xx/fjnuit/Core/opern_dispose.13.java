package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.interfaces.interData;

/**
 * Draws turn ornaments: the sign, its accidentals, and a five-note staff fragment above it.
 */
public class opern_dispose implements interData 
{
	public float photo_wide;
	public float photo_long;
	public float line_gap;
	/**
	 * All pixel sizes are divided by this value, so it must not be zero.
	 */
	public float resolution;
	
	 // This paint for global use
	Paint paint_quanju = null;
	
	/**
	 * 绘制顺回音记号及其上下方的升降号，再画出对应的五线谱片段
	 **/
	public void huizhi_shunhuiyin(Context context,Canvas canvas, String[] notes, float x, float y,String[] para) {
		int leixing = 0;

		// Simplifies to y + 4.5 * line_gap - pos * line_gap / 2 + 3 / resolution, so each position
		// step moves half a gap. With line_gap 10, pos 5 and resolution 1 this is y + 23.
		float hight = 8*line_gap + y
				- line_gap/2 * Integer.valueOf(notes[4].trim()).intValue() - line_gap*3
				- line_gap/2 + 3 / resolution;

		canvas.drawBitmap(zoomBitmap1(context, R.drawable.staff_shun, 100/resolution), x,hight , paint_quanju);
		// 5为第一个音符，6为第二个音符
		if (notes[5].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"#", 50/resolution);
		} else if (notes[5].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"b", 50/resolution);
		} else if (notes[5].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight - line_gap, paint_quanju);
		}

		if (notes[6].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "#", 50/resolution);
		} else if (notes[6].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "b", 50/resolution);
		} else if (notes[6].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight + 2 * line_gap, paint_quanju);
		}

		// The code pair is packed as leixing = 1 + first + 4 * second for codes 0 to 3, e.g. first
		// "2" and second "1" give 1 + 2 + 4 = 7. Any other code leaves leixing at 0, which draws
		// no accidental in the fragment.
		if (notes[5].trim().equals("0") && notes[6].trim().equals("0")) {
			leixing = 1;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("0")) {
			leixing = 2;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("0")) {
			leixing = 3;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("0")) {
			leixing = 4;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("1")) {
			leixing = 5;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("1")) {
			leixing = 6;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("1")) {
			leixing = 7;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("1")) {
			leixing = 8;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("2")) {
			leixing = 9;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("2")) {
			leixing = 10;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("2")) {
			leixing = 11;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("2")) {
			leixing = 12;
		} else if (notes[5].trim().equals("0") && notes[6].trim().equals("3")) {
			leixing = 13;
		}

		else if (notes[5].trim().equals("1") && notes[6].trim().equals("3")) {
			leixing = 14;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("3")) {
			leixing = 15;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("3")) {
			leixing = 16;
		}

		// The fragment sits 13 line gaps above the sign. para[4] is the note position and para[5]
		// the duration. Unlike notes, they are not trimmed, so they must be bare integers or
		// valueOf throws NumberFormatException.
		huizhi_shunhuiyin(context, canvas, x, y - 13 * line_gap, leixing,
				Integer.valueOf(para[4]).intValue(),Integer.valueOf(para[5]).intValue());
	}
	
	/**
	 * 画出顺回音对应的五线谱片段：五条线、由leixing决定的升降号、五个音符和连线
	 * weizhi为音符位置，shichang为时值
	 */
	public void huizhi_shunhuiyin(Context context, Canvas canvas,
			float x, float chushi_y, int leixing, int weizhi, int shichang) {
		// 先画线
		float y = chushi_y;// 初始y坐标
		for (int j = 0; j < 5; j++) {
			// Lines are 6 * photo_wide long, one step wider than the five notes.
			canvas.drawLine(x, y, x + 6 * photo_wide, y, paint_quanju);
			y += line_gap;
		}

		// 根据leixing画升降号
		switch (leixing) {
		case 2:
			// The text baseline is a quarter gap below the bottom staff line. Code 3 instead draws
			// a bitmap anchored at the top line chushi_y.
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 3:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 4:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			break;
		case 5:
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 6:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 7:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 8:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			break;
		case 9:
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 10:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 11:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 12:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			this.drawnote_text(context, canvas, x + 3 * photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			break;
		case 13:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 14:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "#",
					50/resolution);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 15:
			this.drawnote_text(context, canvas, x + photo_wide, line_gap * 4 + chushi_y + line_gap / 4, "b",
					50/resolution);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		case 16:
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + photo_wide, chushi_y, paint_quanju);
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + 3 * photo_wide, chushi_y, paint_quanju);
			break;
		default:
			break;
		}

		float chushi_x = x;// 初始x坐标
		// 画出五个音符
		if (weizhi < 13) {
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				// The five notes follow positions p, p + 1, p, p - 1, p. The accidentals in the
				// switch above sit at x + photo_wide and x + 3 * photo_wide, beside the raised and
				// lowered notes.
				switch (i) {
				case 0:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi + 1;
					break;
				case 2:
					yinfu_weizhi = weizhi;
					break;
				case 3:
					yinfu_weizhi = weizhi - 1;
					break;
				case 4:
					yinfu_weizhi = weizhi;
					break;
				default:
					yinfu_weizhi = 0;
				}

				float hight = 8 * line_gap + chushi_y - line_gap / 2
						* yinfu_weizhi - line_gap * 3 - line_gap / 2
						+ 3 / resolution;

				Bitmap bt = this.zoomBitmap(context, R.drawable.staff_zx,
								75/resolution, 75/resolution);
				canvas.drawBitmap(bt, chushi_x, hight, paint_quanju);

				// After the loop chushi_x is x + 5 * photo_wide, which the beams below use as
				// their right end.
				chushi_x += photo_wide;
			}
		} else {
			for (int i = 0; i < 5; i++) {
				int yinfu_weizhi = 0;
				switch (i) {
				case 0:
					yinfu_weizhi = weizhi;
					break;
				case 1:
					yinfu_weizhi = weizhi + 1;
					break;
				case 2:
					yinfu_weizhi = weizhi;
					break;
				case 3:
					yinfu_weizhi = weizhi - 1;
					break;
				case 4:
					yinfu_weizhi = weizhi;
					break;
				default:
					yinfu_weizhi = 0;
				}

				// This branch drops the -3.5 * line_gap term. With line_gap 10, resolution 1 and
				// pos 13 it gives chushi_y + 16, against chushi_y - 17 from the other formula.
				float hight = 8 * line_gap + chushi_y - line_gap / 2
						* yinfu_weizhi + 1 / resolution;

				Bitmap bt = this.zoomBitmap(context, R.drawable.staff_ys,
						75/resolution, 75/resolution);
				canvas.drawBitmap(bt, chushi_x, hight, paint_quanju);

				chushi_x += photo_wide;
			}
		}

		// 根据时值决定连线的条数
		int fugan = 0;
		// Durations 1, 2, 4 and 8 give 1 to 4 beams. Any other value falls back to 3.
		switch (shichang) {
		case 1:
			fugan = 1;
			break;
		case 2:
			fugan = 2;
			break;
		case 4:
			fugan = 3;
			break;
		case 8:
			fugan = 4;
			break;
		default:
			fugan = 3;
		}

		// A separate anti-aliased paint gives the beams a stroke of 5 / resolution. A larger
		// resolution makes them thinner.
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(5/resolution); //设置画笔宽度
		mPaint.setAntiAlias(true);

		float hight;
		if (weizhi < 13) {
			hight = 8 * line_gap + chushi_y - line_gap / 2 * weizhi
					- line_gap * 3 - line_gap / 2 + 4.8f / resolution;
			// Every beam starts half a gap further down at x but ends at the same point (chushi_x,
			// hight), so the beams converge on the right.
			for (int i = 0; i < fugan; i++) {
				canvas.drawLine(x, hight + line_gap / 2 * i, chushi_x, hight,
						mPaint);
			}
		} else {
			hight = 8 * line_gap + chushi_y - line_gap / 2 * weizhi
					+ 1 / resolution;
			for (int i = 0; i < fugan; i++) {
				canvas.drawLine(x, hight - line_gap / 2 * i, chushi_x, hight,
						mPaint);
			}
		}
	}
	
	/**
	 * 绘制逆回音记号及其上下方的升降号，再画出对应的五线谱片段
	 **/
	public void huizhi_nihuiyin(Context context,Canvas canvas, String[] notes, float x, float y,String[] para) {
		int leixing = 0;

		float hight = 8*line_gap + y
				- line_gap/2 * Integer.valueOf(notes[4].trim()).intValue() - line_gap*3
				- line_gap/2 + 3 / resolution;

		canvas.drawBitmap(
				this.zoomBitmap1(context, R.drawable.staff_ni, 100/resolution), x,
				hight, paint_quanju);
		// 5为第一个音符，6为第二个音符
		if (notes[5].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"#", 50/resolution);
		} else if (notes[5].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight - line_gap,
					"b", 50/resolution);
		} else if (notes[5].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight - line_gap, paint_quanju);
		}

		if (notes[6].trim().equals("1")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "#", 50/resolution);
		} else if (notes[6].trim().equals("2")) {
			this.drawnote_text(context, canvas, x + line_gap, hight + 2
					* line_gap, "b", 50/resolution);
		} else if (notes[6].trim().equals("3")) {
			canvas.drawBitmap(zoomBitmap(context, R.drawable.staff_11_5,photo_wide, photo_long),
					x + line_gap, hight + 2 * line_gap, paint_quanju);
		}

		// Same packing offset to 17 + first + 4 * second, so the reverse turn uses 17 to 32 and
		// never collides with the 1 to 16 of the forward turn.
		if (notes[5].trim().equals("0") && notes[6].trim().equals("0")) {
			leixing = 17;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("0")) {
			leixing = 18;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("0")) {
			leixing = 19;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("0")) {
			leixing = 20;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("1")) {
			leixing = 21;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("1")) {
			leixing = 22;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("1")) {
			leixing = 23;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("1")) {
			leixing = 24;
		}

		else if (notes[5].trim().equals("0") && notes[6].trim().equals("2")) {
			leixing = 25;
		} else if (notes[5].trim().equals("1") && notes[6].trim().equals("2")) {
			leixing = 26;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("2")) {
			leixing = 27;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("2")) {
			leixing = 28;
		} else if (notes[5].trim().equals("0") && notes[6].trim().equals("3")) {
			leixing = 29;
		}

		else if (notes[5].trim().equals("1") && notes[6].trim().equals("3")) {
			leixing = 30;
		} else if (notes[5].trim().equals("2") && notes[6].trim().equals("3")) {
			leixing = 31;
		} else if (notes[5].trim().equals("3") && notes[6].trim().equals("3")) {
			leixing = 32;
		}

		huizhi_nihuiyin(context, canvas, x, y - 13 * line_gap, leixing,
				Integer.valueOf(para[4]).intValue(),Integer.valueOf(para[5]).intValue());
	}

}
