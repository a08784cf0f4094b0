package com.lorlenor.gameControl;

/**
 * Count-down before the race: steps gameView.timecount from 0 (shows 3) to 4 (race on), one step
 * about every second, while cutdownflag is set. a counts the steps; GameView.gotostop resets
 * both to replay the count-down on resume.
 */
public class cutdownTimeThread extends Thread {
	private int sleepSpan = 1000;
	public boolean flag = false;
	public boolean cutdownflag = true;
	public int a = 0;
	private GameView gameView;

	public cutdownTimeThread(GameView gameView) {
		this.gameView = gameView;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public void run() {
		while (flag) {
			try {
				Thread.sleep(sleepSpan);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cutdownflag && a < 4) {
				a++;
				gameView.timecount = a;
			}
		}
	}
}
