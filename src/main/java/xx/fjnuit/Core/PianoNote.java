/*
 * Keeps at most one live Connection. startThread stops and drops any earlier one, builds a new
 * one, clears it, waits 500 ms and records in isConn whether clickStart succeeded.
 */
package xx.fjnuit.Core;

import android.content.Context;

import xx.fjnuit.communicate.Connection;

public class PianoNote implements IPianoNote {

	public Connection conn = null;
	public boolean isConn = false;
	Context context;
	
	public PianoNote(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void startThread() {
		if(conn != null)
		{
			conn.clickStop();
			conn = null;
		}
		conn = new Connection(context);
		conn.clean();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if(conn.clickStart())
			isConn = true;
		else
			isConn = false;
	}

	@Override
	public void stopThread() {
		// Needs a prior startThread, since conn is null before it.
		conn.clickStop();
		isConn = false;
	}
	
	/**
	 * 销毁Connection
	 */
	public void destrory(){
		if(conn!=null)
		{
			conn.destrory();
		}
		isConn = false;
	}

}
