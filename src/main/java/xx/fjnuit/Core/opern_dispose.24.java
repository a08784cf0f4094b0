package xx.fjnuit.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import fxyy.fjnuit.Activity.R;
import xx.fjnuit.interfaces.interData;

/**
 * Every size and offset here is divided by resolution, so it must be set above 0 before drawing;
 * at 0.0f the results become infinite. paint_quanju stays null, which Canvas.drawBitmap accepts.
 */
public class opern_dispose implements interData {
    Paint paint_quanju = null;
    public float resolution=0.0f;
    public float line_gap=0.0f;

    /**
     * 绘制文字，"@"分隔，"1/4"、"1/8"、"1/2"绘制为音符图片----2002
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param size   文字大小
     */
    public void drawnote_text2002(Context context, Canvas canvas, float x,
                                  float y, String s, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);// true为粗体，false为非粗体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        // Tokens are laid out left to right with changdu as the running x offset; trailing empty
        // tokens are dropped by split.
        String[] say = s.split("@");
        float changdu = 0;
        float suo=0.5f;
        for (int i = 0; i < say.length; i++) {
            if (say[i].equals("1/4")) {
                // The image is drawn 7.2/resolution left of the pen and two line gaps up,
                // 50/resolution on each side.
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_4, (float) (50 / resolution),
                        (float) (50 / resolution));
                // The pen advances 25/resolution, half the image width; at resolution 0.5 the
                // image is 100 wide and the pen moves 50.
                changdu += (suo / resolution * 100) / 2;
            } else if (say[i].equals("1/8")) {
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_8, (float) (50 / resolution),
                        (float) (50 / resolution));
                changdu += (suo / resolution * 100) / 2;
            } else if (say[i].equals("1/2")) {
                drawnote(context, canvas, x + changdu - (3.6f * 2.0f) / resolution, y - line_gap * 2,
                        R.drawable.staff_2, (float) (50 / resolution),
                        (float) (50 / resolution));
                changdu += (suo / resolution * 100) / 2;
            } else {
                canvas.drawText(say[i], x + changdu, y, paint);
                Paint paint1=new Paint();
                paint1.setTextSize(size);
                Rect rect=new Rect();
                // Advance by the measured width of the token at the same text size.
                paint1.getTextBounds(say [i],0,say [i].length (),rect);
                changdu+=rect.width ();
            }
        }
    }

    /**
     * 绘制音符，绘制指法
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param say    音符场上字符信息数组
     * @param size   文字大小
     */
    public void drawnote_zhifa16(Context context, Canvas canvas, float x,
                                 float y, String[] say, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(true);// true为粗体，false为非粗体
        paint.setColor(Color.rgb(255, 20, 147));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        String nazhi2 = "";
        // A trailing digit d in "0d" or "1d" maps to 6-d, e.g. "14" gives "2". Any other value
        // leaves nazhi2 empty and nothing is drawn. say needs at least seven entries.
        if (say[6].trim().equals("05") || say[6].trim().equals("15")) {
            nazhi2 = "1";
        } else if (say[6].trim().equals("04") || say[6].trim().equals("14")) {
            nazhi2 = "2";
        } else if (say[6].trim().equals("03") || say[6].trim().equals("13")) {
            nazhi2 = "3";
        } else if (say[6].trim().equals("02") || say[6].trim().equals("12")) {
            nazhi2 = "4";
        } else if (say[6].trim().equals("01") || say[6].trim().equals("11")) {
            nazhi2 = "5";
        }

        float wucha=0.0f;
        // say[5] must parse as a number or this throws; with line_gap 10 and "2" the shift is 20,
        // plus 7.2/resolution.
        wucha+=(line_gap)*Float.valueOf(say[5].trim());
        wucha=wucha+(float)(3.6f*2.0f)/resolution;
        canvas.drawText(nazhi2, x+wucha, y, paint);
    }

    /**
     * 绘制音符和字
     *
     * @param canvas 要绘制的画板
     * @param x      X座标
     * @param y      Y座标
     * @param size   文字大小
     */
    public void drawnote_text1(Context context, Canvas canvas, float x,
                               float y, String s, float size) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);// true为粗体，false为非粗体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        Integer zhi=get_pt(s);
        // Zero means s has no image, so it is drawn as text; otherwise the image is 90/resolution
        // square and raised 1.5 line gaps.
        if(zhi==0)
        {
            canvas.drawText(s, x + (float)(1.8f/resolution), y, paint);
        }else {
            drawnote(context,canvas,x,y-((line_gap/2)*3f),zhi,(float)(90/resolution),(float)(90/resolution));
        }
    }

    
    /**
     * 根据图片id绘制音符
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote(Context context, Canvas canvas, float x, float y,
                         int tu, float f, float g) {
        Bitmap resizeBmp = zoomBitmap(context, tu, f, g);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }
    /**
     * 根据图片id绘制音符
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote(Context context, Canvas canvas, float x, float y,
                         int tu, float zhi) {
        Bitmap resizeBmp = zoomBitmap(context, tu, zhi);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }
    /**
     * 根据图片id按宽高绘制
     *
     * @param canvas
     * @param x
     * @param y
     * @param tu     图片id
     */
    public void drawnote1(Context context, Canvas canvas, float x, float y,
                          int tu, float w, float h) {
        Bitmap resizeBmp = zoomBitmap(context, tu, w, h);
        canvas.drawBitmap(resizeBmp, x, y, paint_quanju);
    }

    /**
     * 画反调
     *
     * @param canvas
     * @param x
     * @param y
     * @param s
     * @param size
     */
    public void drawnote_text_fd(Context context, Canvas canvas, float x,
                                 float y, String s, float size) {

        Paint paint = new Paint();
        paint.setFakeBoldText(true);// true为粗体，false为非粗体
        paint.setColor(Color.rgb(255, 20, 147));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(size);
        canvas.drawText(s, x, y, paint);

    }
    
}
