/*
 * Drives play through one Connection made in the constructor. start clears it and waits 500 ms;
 * conti, pause and stop forward to it; and destrory clears its receive flag before destroying it.
 * result and stop always return null.
 */
package xx.fjnuit.Core;

import android.content.Context;

import java.io.File;

import xx.fjnuit.communicate.Connection;

public class MIDIResult implements IMIDIResult {
	Context context = null;
	Connection conn = null;
	
	public MIDIResult(Context context) {
		super();
		this.context = context;
		conn = new Connection(context,0,0,0);
	}

	@Override
	public String result(File midi) {
		return null;
	}

	@Override
	public void start() {
		conn.clean();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}  
	}

	@Override
	public void conti() {
		conn.Gcontinue();
	}

	@Override
	public void pause() {
		conn.suspend();
	}

	@Override
	public File stop() {
		conn.clickStop();
		return null;
	}
	
	@Override
	public boolean is1PWin(double score_1p, double score_2p) {
		// Ties count as a loss for 1P: 80 against 80 returns false.
		if(score_1p > score_2p)
			return true;
		else
			return false;
	}
	
	/**
	 * 销毁
	 */
	public void destrory()
	{
		if(conn!=null)
		{
			conn.receive = false;
			conn.destrory();
		}
	}
	

}
