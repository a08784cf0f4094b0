/*
 * Runs a loop that, while flag and maFlag hold, sleeps 200 ms per tick. On each tick the player
 * horse jumps if horseJumpFlag and its own jumpflag allow it, and the AI horse may jump from an
 * entry of PianoBabyActivity.shu.
 */
package com.lorlenor.gameControl;

import fxyy.fjnuit.Activity.PianoBabyActivity;

public class HorseJumpThread extends Thread
{
	public boolean horseJumpFlag=true;
	public volatile boolean maFlag=true;
	public boolean flag=false;
	private int span=200;
	GameView gameView;
	 int suiji=0;
	 public boolean aijump=false;
   int j=0;
	public HorseJumpThread(GameView gameView){
		this.gameView=gameView;
	}
	public void setFlag(boolean flag)
	{
		this.flag=flag;
	}

@Override
	public void run()
	{
		while(flag)
		{	
			if(maFlag){
			        if(horseJumpFlag){	
		           	try{
			if(gameView.Playhorse.jumpflag)
					gameView.Playhorse.jump(gameView);
			}catch (Exception e){e.printStackTrace();}
				        }
					if(aijump){				
						aiHorsejump();
					}
							try {
					Thread.sleep(span);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	public void aiHorsejump(){
		// Only the first 50 entries are read. MoveThread increments gameView.jumpThread.j as the
		// AI horse nears a hurdle, and an entry of 5 or more triggers aijump.
		if(j<50){
		suiji=PianoBabyActivity.shu[j];
		if(suiji>=5)
			gameView.Aihorse.aijump(gameView);
		}
		
	}
}
