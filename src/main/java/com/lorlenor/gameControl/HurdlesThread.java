/*
 * Every 100 ms, while flag and hurflag hold, it advances a player clock and an AI clock by 0.1
 * each, unless that side is stalled after a hit, and maps each clock onto distanceProgress. The
 * larger clock, rounded to one decimal, becomes touchTime. Hurdles in arrhur1 and arrhur2 whose
 * touchPoint equals touchTime are activated, and message 6 is sent when touchTime equals
 * musicnoteTime. Near the end it shortens the last entry of pianoMusicTimes and sets zhongdianflag
 * when touchTime reaches it, which starts the finish logic in MoveThread.
 */
package com.lorlenor.gameControl;

import com.lorlenor.Entity.Hurdles;

import java.math.BigDecimal;

public class HurdlesThread extends Thread{	 
	private int sleepSpan=100;
	public float aicounttime=0;
	public float playcounttime=0;
	public int aicountnum=100;
	public int aisum=0;
	public int playcounnum=100;
	public int playsum=0;
    public float touchTime=0;
	public volatile boolean hurflag=true;
	public int stopTimenum=0;
	public int aistopTimenum=0;
	public float playmove=0;
	public float aimove=0;
	public float aiextraSpan=0;
	 float aitohurSpan=0;
	public boolean flag=false;
    private GameView gameView;
    public HurdlesThread(GameView gameView){
    	this.gameView=gameView;
    }
    public void setFlag(boolean flag){
    	this.flag=flag;
    }
    /**
     * Rounds half-up to one decimal through BigDecimal, which lets == match float clocks against
     * stored times; for example 2.3000002 becomes 2.3.
     */
    public float changeNumber(float s) {
		BigDecimal b=new BigDecimal(s);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	public void run() {
		// Holds the touchTime at which the last music time was shortened. The adjustment then runs
		// at most once for a value, even when touchTime repeats over several ticks.
		float adjustedAt=-1f;
		while (flag) {
		
			if (hurflag) {		    
		        if(gameView.moveThread.playbz==true){
		        	   gameView.jumpThread.horseJumpFlag=false;
			        	 // This is the hit stall: the player clock is frozen and jumps are
			        	 // blocked. On the 11th tick, when the old value 10 is seen, playbz
			        	 // clears, the scroll span resets to 8 and the horse returns to dir 3.
			        	 if(stopTimenum++==10){
						stopTimenum=0;
						gameView.moveThread.playbz=false;
						gameView.gameThread.setSpan(8);  
						gameView.Playhorse.setDir(3);
					}
				}
				else{
                       gameView.jumpThread.horseJumpFlag=true;								
					if(playmove<=gameView.distanceProgress.distancesum){
					    playcounttime+=0.100f;
					    // Elapsed share of the total time sum, scaled to distancesum. For example,
					    // clock 5.0 with sum 50 and distancesum 300 gives 30. Because the test is
					    // <=, one more step may pass distancesum.
					    playmove=playcounttime/gameView.distanceProgress.sum*gameView.distanceProgress.distancesum;
					    playsum=0;
					}
					gameView.distanceProgress.c=playmove;
					}
				if(gameView.moveThread.aiBZ==true){
					gameView.Aihorse.setDir(4);
					if (aistopTimenum++==10) {
						gameView.moveThread.aiBZ=false;	
						gameView.Aihorse.setDir(3);
						aistopTimenum=0;
				}
				}
				else{
					if(aimove<=gameView.distanceProgress.distancesum){
						aisum=0;
						aicounttime+=0.100f;
					    aimove=aicounttime/gameView.distanceProgress.sum*gameView.distanceProgress.distancesum;
					}
					gameView.distanceProgress.s=aimove;
					}
				try{				
					if(playcounttime>=aicounttime)
						touchTime =playcounttime;
					else if(aicounttime>=playcounttime)
						touchTime=aicounttime;
					touchTime=changeNumber(touchTime);
				}catch(Exception e){
					e.printStackTrace();
				}
				for (Hurdles hur : gameView.arrhur1) {
					if (hur.touchPoint == touchTime) {
						hur.status = true;
					}
				}
				for (Hurdles hur : gameView.arrhur2) {
					if (hur.touchPoint == touchTime) {
						hur.status = true;
					}
				}
				System.out.println("touchTime"+touchTime);
				System.out.println("musicnotetime"+gameView.paAcitvity.musicnoteTime);
				if(gameView.paAcitvity.musicnoteTime==touchTime){	
				gameView.paAcitvity.myHandler.sendEmptyMessage(6);
				}
				// When the rounded clock reaches the second-to-last music time plus 0.4, the last
				// time is pulled earlier. The cut is hhtime if the player horse is level or ahead,
				// otherwise the AI hurdle-to-horse time from Maps.
				if(changeNumber(gameView.pianoMusicTimes.get(gameView.pianoMusicTimes.size()-2)+0.4f)==touchTime&&touchTime!=adjustedAt){
					adjustedAt=touchTime;
					if(gameView.Playhorse.x>=gameView.Aihorse.x){
						gameView.pianoMusicTimes.set(gameView.pianoMusicTimes.size()-1,changeNumber(gameView.pianoMusicTimes.get(gameView.pianoMusicTimes.size()-1)-gameView.hhtime));
					}else if(gameView.Playhorse.x<gameView.Aihorse.x){
						aitohurSpan=gameView.Maps.getAiHurtoHorTime(gameView);
						gameView.pianoMusicTimes.set(gameView.pianoMusicTimes.size()-1,changeNumber(gameView.pianoMusicTimes.get(gameView.pianoMusicTimes.size()-1)-aitohurSpan));
					}
					
			}	
				// Exact float equality, so the last time must be reachable by the rounded 0.1
				// steps.
				if (gameView.pianoMusicTimes.get(gameView.pianoMusicTimes.size()-1) == touchTime) {
					gameView.zhongdianflag=true;
				}
				try
				{
					Thread.sleep(sleepSpan);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	} 
	}
