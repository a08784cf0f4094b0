/*
 * Draws the race-progress strip for a two-racer game. It shows two horizontal bars, with the AI
 * icon on the upper bar at offset s and the player icon on the lower bar at offset c. Once
 * gameoverflag is set, it adds result badges chosen by gv.moveThread.winflag. The constructor
 * loads every bitmap from gv's resources and then derives sum from gv.pianoMusicTimes, so gv must
 * be fully set up before construction. Callers update s, c and gameoverflag and call draw each
 * frame.
 */
package com.lorlenor.Entity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lorlenor.gameControl.GameView;

import fxyy.fjnuit.Activity.PianoBabyActivity;
import fxyy.fjnuit.Activity.R;

public class DistanceProgress {
	public AlertDialog dlg;
	public PianoBabyActivity pa;
	public GameView gv;
	public int fasongcount = 0;
	public Bitmap dpbit;
	public Bitmap playbitmap;
	public Bitmap aibitmap;
	public Rect playdisRect = null;
	public Rect aidisRect = null;
	public long timesum = 0;// 歌的总时间
	public float sum = 0;// 所比较的文件夹歌的总时间
	public boolean gameoverflag = false;// 判断比赛结束
	/**
	 * Bar length in dp. Both bars span dp 50 to distancesum + 50, and the result badges sit at
	 * distancesum + 65, which is 745 dp with the default 680.
	 */
	public int distancesum = 680;
	Bitmap win;
	Bitmap lose;
	Bitmap draw;
	public float s = 0;// AI进度
	public float c = 0;// 玩家进度
	public int x;
	public int y;
	public int hurnum;// 每个路程障碍物个数
	public int playindex;// 比赛指针，判断PLAYER移动到第几个障碍物
	public int aiindex;// 比赛指针，判断AI移动到第几个障碍物
	public int aispan;
	public Bitmap hurbit;

	public DistanceProgress(int hurnum, GameView gv, PianoBabyActivity pa) {
		this.hurnum = hurnum;
		this.gv = gv;
		this.pa = pa;
		initdpImage();
	}

	public void initdpImage() {
		dpbit = BitmapFactory.decodeResource(gv.getResources(),
				R.drawable.dprocess);
		playbitmap = BitmapFactory.decodeResource(gv.getResources(),
				R.drawable.playphoto);
		aibitmap = BitmapFactory.decodeResource(gv.getResources(),
				R.drawable.aiphoto);
		win = BitmapFactory.decodeResource(gv.getResources(), R.drawable.win);
		lose = BitmapFactory.decodeResource(gv.getResources(), R.drawable.lose);
		draw = BitmapFactory.decodeResource(gv.getResources(), R.drawable.draw);
		countprocess();
	}

	/**
	 * Each step adds the gap between two consecutive entries, so the total telescopes to the last
	 * entry: times 2, 5, 9 give 2, then 5, then 9. An empty list leaves sum at 0.
	 */
	public void countprocess() {// 计算每个文件夹里歌的总时间
		for (int i = 0; i < gv.pianoMusicTimes.size(); i++) {
			if (i == 0) {
				sum = gv.pianoMusicTimes.get(0).floatValue();
			} else {
				sum = sum + gv.pianoMusicTimes.get(i).floatValue() - gv.pianoMusicTimes.get(i - 1).floatValue();
			}
		}
	}

	public void draw(Canvas canvas) {
		if (dpbit != null && aibitmap != null && dpbit != null && playbitmap != null) {
			canvas.drawBitmap(dpbit, null,
					new Rect(PianoBabyActivity.dp2px(50), PianoBabyActivity.dp2px(15),
							PianoBabyActivity.dp2px(distancesum + 50),
							PianoBabyActivity.dp2px(20) + dpbit.getHeight()), new Paint());
			// Icons sit 30 dp plus progress from the left, so at progress 0 an icon starts 20 dp
			// before the bar's start at 50 dp.
			canvas.drawBitmap(aibitmap,
					PianoBabyActivity.dp2px(s + 30),
					PianoBabyActivity.dp2px(10), new Paint());
			canvas.drawBitmap(dpbit, null,
					new Rect(PianoBabyActivity.dp2px(50), PianoBabyActivity.dp2px(55),
							PianoBabyActivity.dp2px(distancesum + 50),
							PianoBabyActivity.dp2px(60) + dpbit.getHeight()),
					new Paint());
			canvas.drawBitmap(
					playbitmap,
					PianoBabyActivity.dp2px(c + 30),
					PianoBabyActivity.dp2px(50), new Paint());

		}
		if (lose != null && win != null && draw != null && gameoverflag) {
			// A winflag of 1 puts lose on the AI row (y 10 dp) and win on the player row (y 50
			// dp). A value of 2 swaps them, 3 shows draw on both rows, and any other value draws
			// no badge.
			if (gv.moveThread.winflag == 1) {
				canvas.drawBitmap(
						lose,
						PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(10), new Paint());
				canvas.drawBitmap(win, PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(50), new Paint());
			}
			if (gv.moveThread.winflag == 2) {
				canvas.drawBitmap(win,
						PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(10), new Paint());
				canvas.drawBitmap(
						lose,
						PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(50), new Paint());
			}
			if (gv.moveThread.winflag == 3) {
				canvas.drawBitmap(
						draw,
						PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(10), new Paint());
				canvas.drawBitmap(draw,
						PianoBabyActivity.dp2px(distancesum + 65),
						PianoBabyActivity.dp2px(50), new Paint());
			}
		}
	}
}
