package xx.fjnuit.Surfaceview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Game clock of the balloon game: counts the seconds played (leftSecond, reset by
 * GameNoteSurfaceView.init) and draws them as mm:ss with the digit bitmaps. It also times a
 * prop ball's effect (typeeffect 1 slow, 2 quick, 3 repeat): after EFFECT_SECONDS the effect
 * ends, speed goes back to 3 and repeated notes stop.
 */
public class Timer {
	public static int leftSecond = 0;
	public static final int EFFECT_SECONDS = 10;

	public boolean effectball = false;
	public int typeeffect = 0;
	public int effectcount = 0;

	private GameNoteSurfaceView gameView;
	private Bitmap breakMarkBitmap;
	private Bitmap[] numberBitmaps;

	public Timer(GameNoteSurfaceView gameView, Bitmap breakMarkBitmap, Bitmap[] numberBitmaps) {
		this.gameView = gameView;
		this.breakMarkBitmap = breakMarkBitmap;
		this.numberBitmaps = numberBitmaps;
	}

	public void subtractTime(int time) {
		leftSecond += time;
		if (effectball) {
			effectcount += time;
			if (effectcount >= EFFECT_SECONDS) {
				if (typeeffect == 1 || typeeffect == 2) {
					GameNoteSurfaceView.speed = 3;
				} else if (typeeffect == 3) {
					gameView.repeatflag = 0;
				}
				effectball = false;
				typeeffect = 0;
				effectcount = 0;
			}
		}
	}

	public void drawSelf(Canvas canvas, Paint paint) {
		int scale = GameNoteSurfaceView.scale;
		int w = numberBitmaps[0].getWidth();
		float x = 660 * scale;
		float y = 650 * scale;
		String mm = String.format("%02d", leftSecond / 60 % 100);
		String ss = String.format("%02d", leftSecond % 60);
		for (int i = 0; i < 2; i++) {
			canvas.drawBitmap(numberBitmaps[mm.charAt(i) - 48], x, y, paint);
			x += w;
		}
		canvas.drawBitmap(breakMarkBitmap, x, y, paint);
		x += breakMarkBitmap.getWidth();
		for (int i = 0; i < 2; i++) {
			canvas.drawBitmap(numberBitmaps[ss.charAt(i) - 48], x, y, paint);
			x += w;
		}
	}
}
