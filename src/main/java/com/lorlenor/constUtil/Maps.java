package com.lorlenor.constUtil;

import com.lorlenor.Entity.Hurdles;
import com.lorlenor.gameControl.GameView;

import fxyy.fjnuit.Activity.PianoBabyActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Lays out the two lanes of the horse race. A hurdle enters at the right edge of the screen and
 * moves movespan pixels every MOVE_STEP seconds (MoveThread's hurdle step), so it needs
 * (screen width - horse x) / movespan * MOVE_STEP seconds to reach a horse. Every note time but
 * the last (the finish) gets one hurdle per lane, entering that long before the note is due.
 */
public class Maps {
	public static int movespan = 10;
	/** MoveThread moves the hurdles on every 5th tick of 12 ms. */
	public static final float MOVE_STEP = 0.06f;

	private float changeNumber(float s) {
		return new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	private float travelTime(int horseX) {
		int distance = PianoBabyActivity.screenWidth - horseX;
		if (distance < 0) {
			distance = 0;
		}
		return changeNumber(distance / (float) movespan * MOVE_STEP);
	}

	/** Seconds a hurdle needs from the right edge to the player's horse. */
	public float getHurtoHorTiem(GameView gameView) {
		return travelTime(gameView.Playhorse.x);
	}

	/** Seconds a hurdle needs from the right edge to the AI horse. */
	public float getAiHurtoHorTime(GameView gameView) {
		return travelTime(gameView.Aihorse.x);
	}

	private ArrayList<Hurdles> lane(GameView gameView, ArrayList<Float> noteTimes, float travel,
			int y, int type) {
		ArrayList<Hurdles> list = new ArrayList<Hurdles>();
		for (int i = 0; i < noteTimes.size() - 1; i++) {
			// HurdlesThread's clock starts at 0.1 s, so earlier hurdles enter at once.
			float touch = Math.max(0.1f, changeNumber(noteTimes.get(i) - travel));
			list.add(new Hurdles(PianoBabyActivity.screenWidth, y,
					type == 1 ? gameView.hurBbits : gameView.hurbits, type, touch));
		}
		return list;
	}

	/** The player's lane (bitmaps filled later by GameView.initBitmap). */
	public ArrayList<Hurdles> getFirstHurdles(GameView gameView, ArrayList<Float> noteTimes) {
		return lane(gameView, noteTimes, getHurtoHorTiem(gameView),
				gameView.dp2px(320), 1);
	}

	/** The AI's lane. */
	public ArrayList<Hurdles> getSecondHurdles(GameView gameView, ArrayList<Float> noteTimes) {
		return lane(gameView, noteTimes, getAiHurtoHorTime(gameView),
				gameView.dp2px(205), 2);
	}
}
