/*
 * Base for command-exchange callbacks: optional start and per-command hooks, plus a required
 * finish.
 */
package com.ds;

public abstract class CommandListenerAdapter {
	public void onStart(){}
	public void onCmd(String sendCmd,String replyCmd){}
	public abstract void onFinish();

}
