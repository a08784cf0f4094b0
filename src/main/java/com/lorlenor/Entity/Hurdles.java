package com.lorlenor.Entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorlenor.constUtil.Maps;

/**
 * One hurdle of a lane. It waits off screen until the race clock reaches touchPoint (seconds,
 * one decimal; HurdlesThread then sets status) and then moves left by Maps.movespan pixels a
 * step. bitmaps[0] is the standing hurdle and bitmaps[1] the knocked one; type 1 is the
 * player's lane, 2 the AI's.
 */
public class Hurdles {
	public int x;
	public int y;
	public Bitmap bitmap;
	public Bitmap[] bitmaps;
	public boolean status = false;
	public int type;
	public float touchPoint;

	public Hurdles(int x, int y, Bitmap[] bitmaps, int type, float touchPoint) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.bitmap = bitmaps[0];
		this.type = type;
		this.touchPoint = touchPoint;
	}

	public void move() {
		x -= Maps.movespan;
	}

	/** Knocks the hurdle over. */
	public void nextFrame() {
		bitmap = bitmaps[1];
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, null);
	}
}
