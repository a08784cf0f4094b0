package com.lorlenor.gameControl;

public class GameViewBackGroundThread extends Thread
{
	/**
	 * Each tick sleeps 20 ms. span and upspan are set in dp in the constructor, so these literals
	 * are only defaults.
	 */
	private int sleepSpan=20;
	public int span=8;
	public int stopTimenum=0;
	public volatile boolean flag=false;
	 public volatile boolean gbflag=true;
	public int countTime=0;
	public int countTimeN=2;
	public int upspan=2;
	public int lastTime=0;
	public int upcountnum=3;
	public int upsum=0;
	GameView gameView;
	public GameViewBackGroundThread(GameView gameView){
		this.gameView=gameView;
		span = gameView.dp2px(8);
		upspan=gameView.dp2px(2);
	}
	public void setFlag(boolean flag)
	{
		this.flag=flag;
	}
	public int getSpan(){
		return span;
	}
	public void setSpan(int span){
		// Clamps to 0..dp2px(8). The upper test compares the raw argument with the converted cap;
		// only values in between are converted.
		if(span<=0)
			this.span=0;
		else if(span >= gameView.dp2px(8))
			this.span=gameView.dp2px(8);
		else this.span=gameView.dp2px(span);
	}
	public void moving(GameView gameView,boolean playBZ){
		if(playBZ){						
			gameView.gameThread.setSpan(4);				
		}
	
	}
	public void run()
	{   
		while(flag)
		{
			// The sleep is inside this branch, so nothing waits while status is not 1 or gbflag is
			// off.
			if(gameView.status==1&&gbflag) {
				
				// The main layer moves every countTimeN-th tick, qidianix every tick, the upper
				// layer every upcountnum-th tick.
				if(countTime++%countTimeN==0)
					gameView.backGroundIX-=span;
				gameView.qidianix-=span;
				if(upsum++%upcountnum==0)
					gameView.upbackGroundIX-=upspan;
				// Once the offset passes one dp2px(25) tile, the tile index advances, wrapping at
				// 40, and the offset shifts back by one tile.
				if(gameView.backGroundIX<-gameView.dp2px(25))
				{ 
					gameView.i=(gameView.i+1)%40;
					gameView.backGroundIX+=gameView.dp2px(25);
				}
				if(gameView.upbackGroundIX<-gameView.dp2px(25))
				{ 
					gameView.z=(gameView.z+1)%40;
					gameView.upbackGroundIX+=gameView.dp2px(25);
				}
				try{
						Thread.sleep(sleepSpan);
				}
				catch(Exception e){
					e.printStackTrace();
					}
			}
		}
	}
	
}
