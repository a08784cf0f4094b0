/*
 * Counts down one unit each second while the static iscount is true: it calls
 * gameView.debatecutdown(1) when isgo is set, and otherwise gameView.timer.subtractTime(1). While
 * iscount is false the loop spins without sleeping. setFlag(false) ends the loop at its next
 * check.
 */
package xx.fjnuit.Surfaceview;

public class TimeRunningThread extends Thread {
	public  static volatile boolean iscount=true;
	public boolean flag = true;
	private int sleepSpan = 1000;
	public boolean isgo = true;

	GameNoteSurfaceView gameView;

	public TimeRunningThread(GameNoteSurfaceView gameView) {
		this.gameView = gameView;
	}

	@Override
	public void run() {
		while (flag) {
			if(iscount){
			try {
				Thread.sleep(sleepSpan);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isgo) {
				gameView.debatecutdown(1);
			} else {
				gameView.timer.subtractTime(1);
			}
			}
		}
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
