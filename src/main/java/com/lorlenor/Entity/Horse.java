/*
 * Draws and moves one horse sprite for the race screen, either the player's (type 1) or the AI's
 * (type 2). The constructor loads every animation frame. draw picks a frame from dir (1 rising, 2
 * falling, 3 running, 4 standing) and from the counters that jump and aijump advance. It switches
 * to show frames while gameView.moveThread.playbz or aiBZ is set. jump, aijump and moving change
 * position through gameView.Playhorse and gameView.Aihorse rather than through this instance.
 * contain tests overlap with a Hurdles object, and setX caps the horizontal position.
 */
package com.lorlenor.Entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorlenor.gameControl.GameView;

import java.io.IOException;
import java.io.InputStream;

import fxyy.fjnuit.Activity.R;

public class Horse {

	public GameView gameView;
	public int x;
	public int y;
	public int selfFrameNumber;
	Bitmap jumpBitmap;// 跳跃提示
	Bitmap missBitmap;// 误差提示
	int downyspan;
	public Bitmap horseStop;// 玩家站立
	public Bitmap aihorseStop;// ai站立
	public boolean jumpflag = false;
	public int r = 0;// 玩家奔跑画图指针
	public int air = 0;// ai奔跑画图指针
	public int jup = 0;
	public int jdown = 0;
	public int sleep = 330;
	public int aispan = 0;
	/**
	 * Value of countm or aicountm at which a jump switches from rising to falling.
	 */
	public int movespan = 2;

	/**
	 * countm runs from -1 to 2 while rising and countdown from 3 to 0 while falling. Both also
	 * serve as frame indexes modulo 3.
	 */
	public int countm = -1;
	public int countdown = 3;
	
	public int aicountm = -1;
	public int aicountdown = 3;

	public int life;
	private int dir;
	public int type;
	public int speed = 0;
	
	
	// horse表演画图指针
	public int playpzI = 0;
	// 图片指针
	public int aipzI = 0;

	int[] runid = { R.drawable.run1, R.drawable.run2, R.drawable.run3,
			R.drawable.run4, R.drawable.run5, R.drawable.run6 };
	int[] airunid = { R.drawable.airun1, R.drawable.airun2, R.drawable.airun3,
			R.drawable.airun4, R.drawable.airun5, R.drawable.airun6 };
	int[] jumpupid = { R.drawable.pjump1, R.drawable.pjump2, R.drawable.pjump3 };
	int[] jumpdownid = { R.drawable.pjump5, R.drawable.pjump4,
			R.drawable.pjump3 };
	int[] aijumpupid = { R.drawable.aijump1, R.drawable.aijump2,
			R.drawable.aijump3 };
	int[] aijumpdownid = { R.drawable.aijump5, R.drawable.aijump4,
			R.drawable.aijump3 };

	int[] playPzid = { R.drawable.playpz1, R.drawable.playpz2,
			R.drawable.playpz3, R.drawable.playpz4, R.drawable.playpz5 };
	int[] aiPzid = { R.drawable.aihoursepz1, R.drawable.aihoursepz2,
			R.drawable.aihoursepz3, R.drawable.aihoursepz4,
			R.drawable.aihoursepz5 };

	Bitmap[] jumpup = new Bitmap[jumpupid.length];
	Bitmap[] jumpdown = new Bitmap[jumpdownid.length];
	Bitmap[] run = new Bitmap[runid.length];
	Bitmap[] aijumpup = new Bitmap[aijumpupid.length];
	Bitmap[] aijumpdown = new Bitmap[aijumpdownid.length];
	Bitmap[] airun = new Bitmap[airunid.length];

	Bitmap[] playpz = new Bitmap[playPzid.length]; // 玩家进入表演区图片
	Bitmap[] aipz = new Bitmap[aiPzid.length]; // AI进入表演区图片

	int playcount = 0;
	int countreduce = 0;// ai计时指针声明
	/**
	 * In moving's hold branch, x is only touched on every tenth call, counted by countreduce.
	 */
	int ainum = 10;// ai移动数值
	int countNum = 0;
	int aispeednum = 0;

	public Horse(int x, int y, int type, int dir, GameView gameView, int speed) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.dir = dir;
		this.gameView = gameView;
		this.speed = speed;

		initBitmap();

	}

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	/**
	 * Drops references to the frame arrays only; horseStop, aihorseStop, jumpBitmap and missBitmap
	 * stay. A later draw that picks from a dropped array would throw NullPointerException, so draw
	 * must not run afterwards.
	 */
	public void reclebitmap() {
		jumpdown = null;
		jumpup = null;
		run = null;
		aijumpup = null;
		aijumpdown = null;
		airun = null;
		playpz = null;
		aipz = null;
	}

	/**
	 * Decodes with RGB_565, which uses two bytes per pixel and has no alpha channel. The stream is
	 * closed even if decoding throws, and errors from close are ignored.
	 */
	public Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Fills each frame array by index from its matching id array, so each id array and its bitmap
	 * array must keep equal lengths. gameView.paAcitvity must already be set, since this runs from
	 * the constructor.
	 */
	public void initBitmap() {
		horseStop = readBitmap(gameView.paAcitvity, R.drawable.playhorsestop);
		aihorseStop = readBitmap(gameView.paAcitvity, R.drawable.aihorsestop);

		for (int i = 0; i < run.length; i++) {
			run[i] = readBitmap(gameView.paAcitvity, runid[i]);
		}

		for (int i = 0; i < jumpup.length; i++) {
			jumpup[i] = readBitmap(gameView.paAcitvity, jumpupid[i]);
		}

		for (int i = 0; i < jumpdown.length; i++) {
			jumpdown[i] = readBitmap(gameView.paAcitvity, jumpdownid[i]);
		}

		for (int i = 0; i < airun.length; i++) {
			airun[i] = readBitmap(gameView.paAcitvity, airunid[i]);
		}

		for (int i = 0; i < aijumpup.length; i++) {
			aijumpup[i] = readBitmap(gameView.paAcitvity, aijumpupid[i]);
		}

		for (int i = 0; i < aijumpdown.length; i++) {
			aijumpdown[i] = readBitmap(gameView.paAcitvity, aijumpdownid[i]);
		}

		for (int i = 0; i < playpz.length; i++) {
			playpz[i] = readBitmap(gameView.paAcitvity, playPzid[i]);
		}

		for (int i = 0; i < aipz.length; i++) {
			aipz[i] = readBitmap(gameView.paAcitvity, aiPzid[i]);
		}

		jumpBitmap = readBitmap(gameView.paAcitvity, R.drawable.jump);
		missBitmap = readBitmap(gameView.paAcitvity, R.drawable.miss);
	}

	/**
	 * Each call is one step on Playhorse. Rising: countm goes -1 → 0 with no move, then 0 → 1 and
	 * 1 → 2, each lifting y by dp2px(20). Falling: countdown goes 3 → 2 and 2 → 1, each lowering
	 * by dp2px(20), then 1 → 0 with no move. The next call resets to run. That is 7 calls with a
	 * net height change of 0.
	 */
	public void jump(GameView gameView) {
		// The frame counters belong to this instance, but the position change goes to
		// gameView.Playhorse. Calling this on any other Horse therefore advances that horse's
		// counters while moving Playhorse.
		int upyspan = gameView.dp2px(20);// 玩家向上跳跃距离
		if (movespan == countm) {
			if (countdown == 0) {
				countdown = 3;
				countm = -1;
				jumpflag = false;
				gameView.Playhorse.setDir(3);
				r = 0;
			} else {
				if (countdown == 1) {
					gameView.Playhorse.setDir(2);
					gameView.Playhorse.setY(gameView.Playhorse.getY());
				} else {
					gameView.Playhorse.setY(gameView.Playhorse.getY()
							+ upyspan);
					gameView.Playhorse.setDir(2);
				}
				countdown--;
			}
		} else {
			if (countm == -1) {
				gameView.Playhorse.setY(gameView.Playhorse.getY());
			} else {
				gameView.Playhorse.setY(gameView.Playhorse.getY() - upyspan);
			}
			gameView.Playhorse.setDir(1);
			countm++;
		}
	}
	/**
	 * The same sequence as jump, with steps of dp2px(2). At the end it also clears
	 * jumpThread.aijump.
	 */
	public void aijump(GameView gameView) {
		int upyspan = gameView.dp2px(2);// AI向上所跳高度
		if (movespan == aicountm) {
			if (aicountdown == 0) {
				System.out.println("run");
				gameView.Aihorse.setDir(3);
				aicountdown = 3;
				aicountm = -1;
				gameView.jumpThread.aijump = false;
				air = 0;
			} else {
				if (aicountdown == 1) {
					gameView.Aihorse.setY(gameView.Aihorse.getY());
				} else {
					gameView.Aihorse.setY(gameView.Aihorse.getY()
							+ upyspan);
				}
				gameView.Aihorse.setDir(2);
				aicountdown--;
			}
		} else {
			if (aicountm == -1) {
				gameView.Aihorse.setY(gameView.Aihorse.getY());
			} else {
				gameView.Aihorse.setY(gameView.Aihorse.getY() - upyspan);
			}
			gameView.Aihorse.setDir(1);
			aicountm++;
		}
	}

	private void playHoursePzDraw(Canvas canvas) {
		
		// playpzI advances on each draw, cycling frames 0 to 4. The miss marker is drawn alongside
		// at a fixed 800, 60 dp.
		canvas.drawBitmap(playpz[playpzI++ % playPzid.length], x, y,
				new Paint());
		canvas.drawBitmap(missBitmap, gameView.dp2px(800), gameView.dp2px(60),
				null);
	}
	
	private void aiHoursePzDraw(Canvas canvas) {
		canvas.drawBitmap(aipz[aipzI++ % aiPzid.length], x, y,
				new Paint());
	}
	
	// 按给定马匹的当前方向重绘一帧，不推进动画指针
	public void savePauseHourse(Canvas canvas,Horse Horse){
		// For the player, dir and the counters come from the Horse argument. For the AI, the frame
		// counters are read from this instance.
		if (type == 1) {
			
			switch (Horse.getDir()) {
			
			case 1:// 跳上
				canvas.drawBitmap(jumpup[Horse.countm%jumpupid.length], x, y,
						new Paint());
				break;
			case 2:// 跳下
				canvas.drawBitmap(jumpdown[Horse.countdown%jumpdownid.length], x, y,
						new Paint());
				break;
			case 3:// 奔跑
				canvas.drawBitmap(run[Horse.r%runid.length], x, y,
						new Paint());
				break;
			case 4:// 站立
				canvas.drawBitmap(horseStop,x, y, new Paint());
				break;
			default:
				// The index is taken modulo length − 1, which is 4, so the paused show frame is
				// always one of the first four images.
				canvas.drawBitmap(playpz[playpzI % (playPzid.length -1)], x, y,
						new Paint());
				break;
			
			}
	}else {
		//判断horse方向和状态并绘制相应图片
		switch (Horse.getDir()) {
		
		case 1:// 跳上
			canvas.drawBitmap(aijumpup[aicountm%aijumpupid.length], x, y,
					new Paint());
			break;
		case 2:// 跳下
			canvas.drawBitmap(aijumpdown[aicountdown%aijumpdownid.length], x, y,
					new Paint());
			break;
		case 3:// 奔跑
			canvas.drawBitmap(airun[air%airunid.length], x, y,
					new Paint());
			break;
		case 4:// 站立
			canvas.drawBitmap(aihorseStop,x, y,
					new Paint());
			break;
		default:
			canvas.drawBitmap(aipz[aipzI % (aiPzid.length -1)], x, y,
					new Paint());
			break;
		}
	  }
	}
		
	/**
	 * Only the run frames advance here, through r++ or air++. Jump frames follow the counters set
	 * by jump: a rise with countm 0, 1, 2 shows jumpup frames 0, 1, 2, and a fall with countdown
	 * 2, 1, 0 shows jumpdown frames 2, 1, 0.
	 */
	public void draw(Canvas canvas){
			if (type == 1) {
				if (!gameView.moveThread.playbz) {
					// 判断horse方向和状态并绘制相应图片
					if (1 == gameView.Playhorse.dir) {// 开始跳跃
						canvas.drawBitmap(jumpup[countm%jumpupid.length], x, y,
								new Paint());
					} else if (2 == gameView.Playhorse.dir) {// 开始下坠
						canvas.drawBitmap(jumpdown[countdown%jumpdownid.length], x, y,
								new Paint());
					} else if (3 == gameView.Playhorse.dir) {// 奔跑
						canvas.drawBitmap(run[r++%runid.length], x, y,
								new Paint());
					} else {
						// When dir is none of 1 to 3, moveThread.flag and gameThread.getSpan
						// decide the frame. flag false with a nonzero span shows standing, flag
						// true with span 0 shows running, and otherwise dir 4 shows standing.
						if (gameView.moveThread.flag == false
								&& gameView.gameThread.getSpan() != 0) {// 停止
							canvas.drawBitmap(horseStop, x, y, new Paint());
						} else if (gameView.moveThread.flag == true
								&& gameView.gameThread.getSpan() == 0) { //开始奔跑
							canvas.drawBitmap(run[r++%runid.length], x, y,
									new Paint());
						} else if(4 == gameView.Playhorse.dir){
							canvas.drawBitmap(horseStop,x, y,
									new Paint());
						}
					}
				} else {
					// 得分有影响PZ效果
					if (1 == gameView.Playhorse.dir) {// 开始上跳
						// Entering the show state cancels a jump part-way: the counters reset, y
						// snaps to dp2px(95) and dir returns to run.
						canvas.drawBitmap(horseStop, x, y, new Paint());
						System.out.println("playbzDIR_UP");
						y = gameView.dp2px(95);
						countdown = 3;
						countm = -1;
						jumpflag = false;
						gameView.Playhorse.setDir(3);
					} else if(2 == gameView.Playhorse.dir) {
						countdown = 3;
						countm = -1;
						System.out.println("playbzDIR_down");
						y = gameView.dp2px(95);
						jumpflag = false;
						gameView.Playhorse.setDir(3);
					}else {
						//表演画出
						playHoursePzDraw(canvas);
					}
				}
				// The jump prompt follows Playhorse's jumpflag, which jump clears at the end of
				// its sequence.
				if (gameView.Playhorse.jumpflag == true) {
					canvas.drawBitmap(jumpBitmap, gameView.dp2px(800),gameView.dp2px(60), null);// 显示“跳越”图片
				}
			}
			if (type == 2) {
				if (!gameView.moveThread.aiBZ) {
					// 判断horse方向和状态并绘制相应图片
					if (1 == gameView.Aihorse.dir) {// 开始跳跃
						canvas.drawBitmap(aijumpup[aicountm%aijumpupid.length], x, y,
								new Paint());
					} else if (2 == gameView.Aihorse.dir) {// 开始下坠
						canvas.drawBitmap(aijumpdown[aicountdown%aijumpdownid.length], x, y,
								new Paint());
					} else if (gameView.moveThread.flag == false
							&& 3 != gameView.Aihorse.dir) {// 停止
						if (gameView.moveThread.flag == false) {
							canvas.drawBitmap(aihorseStop,x, y,
									new Paint());
						} else if(4 == gameView.Aihorse.dir){
							canvas.drawBitmap(aihorseStop,x, y,
									new Paint());
						}
					} else {
						canvas.drawBitmap(airun[air++%airunid.length], x, y,
								new Paint());
					}
				} else {
					// While in the show state the AI is held at dir 4 and moved to y dp2px(-18).
					gameView.Aihorse.dir = 4;
					// 得分有影响PZ效果
					aiHoursePzDraw(canvas);
					y = gameView.dp2px(-18);
				}
			}
		 }
	/**
	 * The hurdle's bitmap size is used as its bounds, so hur.bitmap must be loaded.
	 */
	public boolean contain(Hurdles hur) {
		return isContain(hur.x, hur.y, hur.bitmap.getWidth(),
				hur.bitmap.getHeight());
	}

	/**
	 * The position test needs four things: the horse's left edge at or before the hurdle, its
	 * trimmed right edge past the hurdle's left edge, that edge not beyond a limit set from half
	 * the hurdle's width, and its bottom reaching near the hurdle's bottom. The ratio is (horse
	 * right edge − hurdle x) × (horse bottom − hurdle top) divided by the hurdle's area. An
	 * overlap of 50 by 40 px on a 100 by 100 px hurdle gives 2000 / 10000 = 0.2, which counts as a
	 * hit.
	 */
	private boolean isContain(int otherX, int otherY, int otherWidth,
			int otherHeight) {
		int xd = otherX;
		int xx = x;
		int yd = y;
		int yx = otherY;
		int mawidth;
		int maheight;
		if (type == 1) {
			// The standing bitmap, trimmed by 50 dp in width, serves as the box whatever frame is
			// showing.
			mawidth = (horseStop.getWidth() - gameView.dp2px(50));
			maheight = horseStop.getHeight();
			if (xx <= xd
					&& ((xx + mawidth - gameView.dp2px(70)) <= ((otherWidth - gameView
							.dp2px(60)) / 2 + xd))
					&& (xx + mawidth - gameView.dp2px(30) >= xd)
					&& yd + maheight >= yx + otherHeight
							- gameView.dp2px(50)) {
				double Dwidth = (mawidth - xd) + xx;
				double Dheight = maheight + yd - yx;
				double should = Dwidth * Dheight / (otherWidth * otherHeight);
				if (should >= 0.2)
					return true;
			}
		} else {
			mawidth = (aihorseStop.getWidth() - gameView.dp2px(50));
			maheight = aihorseStop.getHeight();
			if (xx <= xd
					&& ((xx + mawidth - gameView.dp2px(70)) <= ((otherWidth - gameView
							.dp2px(60)) / 2 + xd))
					&& (xx + mawidth - gameView.dp2px(70) >= xd)
					&& yd + maheight >= yx + otherHeight
							- gameView.dp2px(33)) {
				double Dwidth = (mawidth - xd) + xx;
				double Dheight = maheight + yd - yx;
				double should = Dwidth * Dheight / (otherWidth * otherHeight);
				// AI 只要满足位置条件即视为碰撞
				return should >= 0.2 ? true : true;
			}
		}
		return false;
	}

	public boolean nextFrame() {
		return false;
	}

	public void doJob() {
	}

	public void undoJob() {
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x > gameView.dp2px(730) ? gameView.dp2px(730) : x;// 限定横坐标不超过730
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getAispan() {
		return aispan;
	}

	public void setAispan(int aispan) {
		this.aispan = aispan;
	}

	/**
	 * With isbz false, the AI moves forward by two dp2px(2) steps while the player is in the show
	 * state, and otherwise holds still. With isbz true the roles swap: the AI holds while the
	 * player shows, and otherwise moves back by two steps.
	 */
	public void moving(GameView gv, boolean isbz) {// 双人模式AI移动

		if (isbz == false) {// 判断AI移动状态
			if (gv.moveThread.playbz) {// 判断player是否触碰PZ
				aispan = 2;// ai移动速度
				// Two passes of dp2px(2) move the AI 4 dp per call.
				for (int f = 0; f < aispan; ++f) {
					gv.Aihorse.x = gv.Aihorse.x + gv.dp2px(2);
				}
			} else if (!gv.moveThread.playbz) {
				// countreduce grows on every call. On multiples of ainum, aispan is set to 0, so x
				// stays put either way.
				if ((countreduce++) % ainum == 0) {
					aispan = 0;
					gv.Aihorse.x = gv.Aihorse.x + aispan;
				}

			}

		} else {
			if (gv.moveThread.playbz) {
				aispan = 0;
				gv.Aihorse.x = gv.Aihorse.x + aispan;
			} else {
				aispan = 2;
				for (int f = 0; f < aispan; f++) {
					gv.Aihorse.x = gv.Aihorse.x - gv.dp2px(2);
				}
			}

		}
	}

	/**
	 * Show state turns on when the measured width falls short: 40 against 50 sets playbz true,
	 * while 50 against 50 sets it false.
	 */
	public void playerHorseEffect(float currentwidth, float standardwidth) {// 根据宽度比较设置玩家表演状态

		if (currentwidth < standardwidth) {
			gameView.moveThread.playbz = true;
		} else {
			gameView.moveThread.playbz = false;
		}
	}

}
