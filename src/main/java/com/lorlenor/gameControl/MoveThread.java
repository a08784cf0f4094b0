/*
 * Moves hurdles, detects collisions, scores jumps and runs the finish line for both horses. Each
 * loop sleeps 12 ms, but the work runs only on one tick in five. On the player side, active
 * hurdles in arrhur1 move, contact sets playbz and costs a blood, and reaching the scoring window
 * records accuracy from the panel into marklist and sets the horse's jumpflag. On the AI side,
 * hurdles in arrhur2 move the same way, and reaching the window sets aiBZ or triggers
 * HorseJumpThread's AI jump. HurdlesThread clears playbz and aiBZ after a stall. Once
 * zhongdianflag is set, this thread scrolls the finish, records winflag and stops the other
 * threads.
 */
package com.lorlenor.gameControl;

import com.lorlenor.Entity.Hurdles;
import com.lorlenor.constUtil.Maps;

import fxyy.fjnuit.Activity.PianoBabyActivity;

import java.util.ArrayList;

public class MoveThread extends Thread {
	public Hurdles zhur;
	private int sleepSpan = 12;
	public boolean flag = false;
	public boolean playbz = false;
	private int countEnemyMove = 0;
	private int countEnemyN = 5;
	public boolean aiBZ = false;
	public int runjl=230;
	public int hurspan=0;
	public boolean hurflag1=false;
	public boolean hurflag2=false;
	public boolean playflag=false;
	public boolean jumpflag=false;
	public volatile boolean moveflag=true;
	public int playispass=0;
	public int aiispass=0;
	public boolean wldflag=true;
	public float playdpx=0;
	public float aidpx=0;
	public int zhongdianspan=0;
	public float playright=0;
	public int kongbaiwight=45;
	public int xiaojie=2;
	public int aihx=0;
	public int playhx=0;
	public int playmusiccount=0;
	public boolean aiflag=true;
	public float currentsum=0;
	public int zhongdiancount=0;
	public int zhongdiannum=0;
	public ArrayList<Float> marklist = new ArrayList<Float>();
	ArrayList<Hurdles> deleteHur1 = new ArrayList<Hurdles>();
	ArrayList<Hurdles> deleteHur2 = new ArrayList<Hurdles>();
	int aiFrontX=0;
	int playFrontX=0;
	public float aiqians=0;
	public float playqians=0;
	public int winflag=0;
	GameView gameView;

	public MoveThread(GameView gameView) {
		this.gameView = gameView;
		// runjl (230 dp) becomes pixels. If it exceeds 230 px, zhongdiannum is 2, so the finish
		// runs on every second working tick instead of every one.
		runjl=gameView.dp2px(runjl);
		if(runjl > 230) {
			 zhongdiannum = 2;
			} else {
			 zhongdiannum = 1;
			}
		hurspan=Maps.movespan;
		zhongdianspan=Maps.movespan;
		kongbaiwight = gameView.dp2px(kongbaiwight);
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
    public void playHorseJump(float Precision) {
		// Accuracy in [0,0.6) with the jump bar short of standardWidth clears jumpflag. Accuracy
		// in [0.6,1] with the bar at or past it sets jumpflag. Any other combination leaves
		// jumpflag unchanged.
		if(Precision >= 0 && Precision < 0.6&&gameView.jumpBar.standardWidth > gameView.jumpBar.currWidth) {
			gameView.Playhorse.jumpflag=false;
		} else if(Precision >= 0.6&&Precision <= 1&&gameView.jumpBar.standardWidth <= gameView.jumpBar.currWidth) {
			gameView.Playhorse.jumpflag=true;
		}
	}
    /**
     * Mean of the recorded accuracies. On an empty list this is 0f/0, which gives NaN.
     */
    public float getcurrentsum(){
    	float marks=0;
    	for(int b=0;b<marklist.size();b++)
    		marks+=marklist.get(b);
    	return marks/marklist.size();
    }
	public void run() {
		while (flag) {
			if(moveflag){	
			if (countEnemyMove == 0) {
			          if(hurflag1){
			try {
				for (Hurdles hur : gameView.arrhur1) {
				if (hur.status) {			
					hur.move();					
					if (gameView.Playhorse.contain(hur)) {
						playbz = true;
						// Blood is taken only while positive and only when the hurdle is not
						// already showing bitmaps[1], so a hurdle already in that frame costs
						// nothing.
						if (gameView.bloods > 0&&hur.bitmap!=hur.bitmaps[1]) {
							gameView.bloods--;
					}					
						hur.nextFrame();
						gameView.Playhorse.setDir(4);					
					}
					// Hurdles outside x -500..screenWidth or off screen vertically are collected
					// and removed after the loop, not during the iteration.
					if (hur.x >= -500 && hur.x<=PianoBabyActivity.screenWidth&&hur.y>=-hur.bitmap.getHeight()&&hur.y<=PianoBabyActivity.screenHeight) {
					if (hur.bitmap == hur.bitmaps[0]&&gameView.Playhorse.contain(hur) && hur.type == 1) {
						hur.nextFrame();
						playbz = true;
					     }                             				
					     }
					else {			
						    deleteHur1.add(hur);
					}
					// playFrontX is the horse's right edge less the blank margin. runjl ahead of it is the
					// scoring window.
					playFrontX=gameView.Playhorse.getX()+gameView.Playhorse.horseStop.getWidth()-kongbaiwight;				
					// Counts each tick in which the horse's x lies within hurspan past a hurdle's
					// right edge, so one hurdle can add several counts. get_correct receives this
					// count.
					if(hur.x+hur.bitmap.getWidth()<=gameView.Playhorse.x&&gameView.Playhorse.x<=hur.x+hur.bitmap.getWidth()+hurspan){
						playispass++;
					}
					if (!playbz && !gameView.Playhorse.contain(hur))  {
						// Example: horse x 100, stop width 150 and kongbaiwight 45 give playFrontX
						// 205. With runjl 230, the point 435 must fall in [hur.x, hur.x+hurspan]
						// to score.
						if (playFrontX + runjl>= hur.x && playFrontX + runjl <= hur.x + hurspan) {
						    playright=gameView.paAcitvity.panel.get_correct(playispass);				    
						    playHorseJump(playright);
							marklist.add(playright);
						}
					}										
				}               	
			}
				gameView.arrhur1.removeAll(deleteHur1);
				deleteHur1.clear();
			}catch(Exception e){}  
			}
			if(hurflag2){
			try {
				for (Hurdles hur : gameView.arrhur2) {
					if (hur.status) {					
						hur.move();
						if (gameView.Aihorse.contain(hur)) {
							aiBZ = true;							
							hur.nextFrame();
							gameView.Aihorse.setDir(4);
							
						}				
						aiFrontX=gameView.Aihorse.getX()+gameView.Aihorse.aihorseStop.getWidth()-kongbaiwight;
			if (!aiBZ && !gameView.Aihorse.contain(hur)) {					
				// When the AI reaches the same window, it sets aijump and advances j, the shu
				// index read by HorseJumpThread.
				if(aiFrontX+runjl <= hur.x + hurspan && aiFrontX+runjl >= hur.x){
					    gameView.jumpThread.aijump=true;
					    gameView.jumpThread.j++;				
				}						
					}
						// Past x 1024, the AI's move depends on shu[j]: a value of 5 or less
						// advances the hurdle frame and passes true to moving.
						if (gameView.Aihorse.getX() > 1024) {					
							if (PianoBabyActivity.shu[gameView.jumpThread.j] <= 5) {
								hur.nextFrame();
								gameView.Aihorse.moving(gameView, true);
							} else {
								gameView.Aihorse.moving(gameView, false);
							}
					}	
       if (hur.x >= -500 && hur.x<=PianoBabyActivity.screenWidth&&hur.y>=-hur.bitmap.getHeight()&&hur.y<=PianoBabyActivity.screenHeight) {
			}
			else {
				deleteHur2.add(hur);	
						}					
									
				if(hur.x+hur.bitmap.getWidth()<=gameView.Aihorse.x&&gameView.Aihorse.x<=hur.x+hur.bitmap.getWidth()+hurspan){
					aiispass++;
				}			
				}
				}
			gameView.arrhur2.removeAll(deleteHur2);
			deleteHur2.clear();
		    }catch(Exception e){
		    	e.printStackTrace();
		    }
			}
			if(playflag){
				try{
				gameView.gameThread.moving(gameView,playbz);}
			catch (Exception e){
			}
			}
			if(aiflag){
			gameView.Aihorse.moving(gameView,aiBZ);

			}
			// Cycles so the finish block runs every zhongdiannum working ticks once HurdlesThread
			// has set zhongdianflag.
			zhongdiancount=(zhongdiancount+1)%zhongdiannum;
			if(zhongdiancount==0&&gameView.zhongdianflag){
				 // Each horse's front is x+55 dp. The player's line is zhongdianx+40 dp and the
				 // AI's is zhongdianx+80 dp. The finish keeps scrolling only while both horses are
				 // at or short of their lines.
				 aihx=gameView.Aihorse.x+gameView.dp2px(55);
				 playhx=gameView.Playhorse.x+gameView.dp2px(55);
				 if(aihx<=gameView.dp2px(gameView.zhongdianx+80)&&playhx<=gameView.dp2px(gameView.zhongdianx+40)){
				 gameView.zhongdianx-=zhongdianspan;
					System.out.println("gameView.zhongdianx"+gameView.zhongdianx);
				 }
				 // Measured 200 dp ahead of each horse, these tests stop HorseJumpThread and
				 // record winflag. It is 1 when only the player is within range, 2 when only the
				 // AI is, and 3 when both are.
				 if(wldflag){
				 if(playhx+gameView.dp2px(200)>gameView.dp2px(gameView.zhongdianx+40)&&aihx+gameView.dp2px(200)<gameView.dp2px(gameView.zhongdianx+80)){
					 gameView.jumpThread.flag=false;
					 wldflag=false;
					 winflag=1;
				 }
				 if(playhx+gameView.dp2px(200)<gameView.dp2px(gameView.zhongdianx+40)&&(aihx+gameView.dp2px(200)>gameView.dp2px(gameView.zhongdianx+80))){
					 gameView.jumpThread.flag=false;
					 wldflag=false;
					 winflag=2;
				 }
				 if(playhx+gameView.dp2px(200)>=gameView.dp2px(gameView.zhongdianx+40)&&(aihx+gameView.dp2px(200)>=gameView.dp2px(gameView.zhongdianx+80))){
					 gameView.jumpThread.flag=false;
					wldflag=false;
					winflag=3;
				 }
				 }
				 // Each of the three game-over blocks stops the move, game and hurdle threads,
				 // freezes both horses at dir 4 and sets gameoverflag on the view and the distance
				 // bar. They differ only in which horse has crossed its line.
				 if((playhx>=gameView.dp2px(gameView.zhongdianx+40))&&(aihx<gameView.dp2px(gameView.zhongdianx+80))){
					 gameView.Aihorse.setDir(4);
					 gameView.Playhorse.setDir(4);
					 gameView.moveThread.flag=false;	
					 gameView.gameoverflag=true;
				     gameView.gameThread.flag=false;
					gameView.hurthread.flag=false;
					 aiflag=false;
					 playflag=false;
					 gameView.distanceProgress.gameoverflag=true;
					 wldflag=true;
				 }
		if((playhx<gameView.dp2px(gameView.zhongdianx+40))&&(aihx>=gameView.dp2px(gameView.zhongdianx+80))){
			  gameView.Aihorse.setDir(4);
			  gameView.Playhorse.setDir(4);
				gameView.moveThread.flag=false;				
				gameView.gameoverflag=true;
				gameView.gameThread.flag=false;
				gameView.hurthread.flag=false;
				playflag=false;
				gameView.distanceProgress.gameoverflag=true;
				aiflag=false;
				wldflag=true;
				 }
				 if(playhx>=gameView.dp2px(gameView.zhongdianx+40)&&aihx>=gameView.dp2px(gameView.zhongdianx+80)){
					 gameView.Aihorse.setDir(4);
					 gameView.Playhorse.setDir(4);
						gameView.moveThread.flag=false;				
						gameView.gameoverflag=true;
						gameView.gameThread.flag=false;
						gameView.hurthread.flag=false;
				 	    wldflag=true;
		  			    gameView.distanceProgress.gameoverflag=true;
						 playflag=false;
						aiflag=false;
						 
					 }
			}	
			}
			// The counter advances and the sleep runs only while moveflag holds.
			countEnemyMove = (countEnemyMove + 1) % countEnemyN;
			try {
				Thread.sleep(sleepSpan);			
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}
	}
	
}
