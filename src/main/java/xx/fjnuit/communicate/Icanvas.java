/*
 * Contract for passing keyboard input to drawing panels: play and practice take one raw packet and
 * a shift value, and examination takes grouped note rows.
 */
package xx.fjnuit.communicate;

import java.util.ArrayList;
import java.util.Vector;

import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.practice_Panel;

public interface Icanvas
{
	public abstract void play(byte[] bytes, General_Panel cans, int intShift);
	public abstract void practice(byte[] bytes, practice_Panel cans, int intShift);
	public abstract void examination(Vector<ArrayList<int[]>> bytesData,exam_Panel cans);
}
