package com.lorlenor.Entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lorlenor.gameControl.GameView;

/**
 * The rainbow ruler over the race. Its shown part (currWidth) grows a step for every two right
 * notes and shrinks a step for a wrong one; the player's horse may jump only while currWidth is
 * at least standardWidth, the width it had when the race started.
 */
public class JumpBar {
	public float standardWidth;
	public float currWidth;
	private float maxWidth;
	private float step;
	private Bitmap bitmap;
	private GameView gameView;

	public JumpBar(GameView gameView, Bitmap bitmap) {
		this.gameView = gameView;
		this.bitmap = bitmap;
		maxWidth = bitmap.getWidth();
		step = maxWidth / 10;
		currWidth = maxWidth / 2;
		standardWidth = currWidth;
	}

	public void rightRainbow() {
		currWidth = Math.min(maxWidth, currWidth + step);
	}

	public void errorRainbow() {
		currWidth = Math.max(0, currWidth - step);
	}

	public void drawSelf(Canvas canvas) {
		int w = (int) currWidth;
		if (w <= 0) {
			return;
		}
		int left = gameView.dp2px(20);
		int top = gameView.dp2px(10);
		canvas.drawBitmap(bitmap, new Rect(0, 0, w, bitmap.getHeight()),
				new Rect(left, top, left + w, top + bitmap.getHeight()), null);
	}
}
