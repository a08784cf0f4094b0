/*
 * Holds the playfield model of a game in which notes on a staff must be matched by played notes:
 * balls carrying notes, coins, spawning, scroll speed, hit checks, and combo and life bookkeeping.
 * Each call to update spawns a ball when the interval allows, moves and removes balls and coins,
 * then checks the note last played, read from UIGame.gamenoteScore, against balls inside the hit
 * zone bounded by WorldRenderer.linespanx1 and linespanx2. A ball whose note finishes its exit
 * animation is removed and its type-specific effect applied through effectball. timeEffect raises
 * speed and widens the note range over time, and changeballVelocity rescales the spawn interval to
 * match.
 */
package com.obbevel.main;

import com.obbevel.actor.Ball;
import com.obbevel.actor.Coin;
import com.obbevel.actor.MusicNote;
import com.obbevel.asset.Assets;

import fxyy.fjnuit.Activity.GameCenterMain;
import fxyy.fjnuit.Activity.debateselectMusic;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import xx.fjnuit.Surfaceview.debateMusic;
import xx.fjnuit.communicate.UIGame;

public  class World {
	
	
	public interface WorldListener {
		public void hitcoin();
		public void hitnormal();
	}
	
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public static final int WORLD_WIDTH = 64;
	public static final int WORLD_HEIGHT = 45;
	
	/**
	 * Texture key chosen by generateMusicnote for the note it is building.
	 */
	String musicnoteType=null;
	float linesMovespan = 0.05f;
	float lineSpanMin=0.0f;
	float lineSpanMax=0.0f;
	
	public final Random random;
	public List<Ball> balls=null;
	List<Coin> coins=null;
	public game_effect effective;
	public final WorldListener listener;
	
	/**
	 * Counts of effects applied by effectball, one counter per ball type; randoms counts type-7
	 * balls.
	 */
	public int golds;
	
	public int simples;
	public int quicks;
	public int slows;
	public int clears;
	public int repeats;
	
	public int randoms;
	
	float sumdetaTime =0 ;
	
	/**
	 * Static, so every World shares it; generateActor stops spawning only when it equals
	 * WORLD_STATE_GAME_OVER.
	 */
	static public int GAMESTATE = WORLD_STATE_RUNNING;
	/**
	 * Reference heights of the treble and bass staves, divided by scal in generateMusicnote to
	 * give world y positions.
	 */
	public static int GfivelineHight = 557;
	public static int DfivelineHight = 327;
	public static float scal =16f;
	
	/**
	 * Spawn interval in deltaTime units; static and rescaled by every changeballVelocity call, so
	 * it carries over between World instances.
	 */
	public static float generateBallTime =2.0f;
	/**
	 * Set by repeat balls; while true, generateActor copies repeatNote for every new ball.
	 */
	boolean isrepeat = false;
	
	/**
	 * difficult goes to the effect chooser for new balls; randam_restrict, 1 to 5, selects how
	 * wide a range of staff positions generateActor draws from. timeEffect raises both.
	 */
	int difficult = 1;
	int randam_restrict = 1;
	int mode_number = 0;
	boolean ten_beatflag;
	int ten_beats;
	                           
	public playballScreen pScreen;
	public boolean ischangeScreen = false;
	public boolean ismagic = false;
	public boolean issnow = false;
	boolean isgenerate = true;
	
	int type=0;
	Ball ball = null;
	
	/**
	 * Staff position and accidental of the next ball, kept between spawns.
	 */
	int noteValueflag=0;
	int mark=0;
	
	int balltype=2;
	MusicNote repeatNote=null;
	Ball repeatBall=null;
	public int combo =0;
	public int maxcombo = 0;
	public int rightCount =0;
	
	/**
	 * Velocities applied when quick (type 2) and slow (type 3) balls run their effects.
	 */
	float quickvectory=-0.33f;
	float slowvectory = -0.08f;
	float velocityRatio=2.0f;
	float repeatTimes=0.0f;
	float balltimechangeSpeed=-0.1f;
	/**
	 * Starts with empty ball and coin lists and lets the moving hit line bounce between 16 and 26
	 * in moveVerticalLines.
	 */
	public World(WorldListener listener,playballScreen pScreen) {
		this.pScreen = pScreen;
		difficult = 1;
		randam_restrict=1;
		this.balls = new LinkedList<Ball>();
		this.coins = new LinkedList<Coin>();
		this.listener = listener;
		this.random = new Random();
		lineSpanMax = 26f;
		lineSpanMin = 16f ;
		this.effective = new game_effect();
	}
	

	/**
	 * Spawns at most one ball per call, once sumdetaTime reaches generateBallTime or the field is
	 * empty, and only while there are at most 8 balls. In mode 2 the note is drawn at random; in
	 * mode 1 it comes from the player's selection list. sumdetaTime restarts after each spawn.
	 */
	private void generateActor(float deltaTime) {
		int  highOrLow   = 0;
		if(GAMESTATE!=WORLD_STATE_GAME_OVER)
		{
		
			sumdetaTime+=deltaTime;
			if(  balls.size()<=8&&
					( (sumdetaTime>=generateBallTime) || balls.size()==0 )
					)
			{
			     highOrLow = random.nextInt(2);  //0: treble staff, 1: bass staff
				if (playballScreen.moshi == 2){
					if(!isrepeat){
						  // The range widens with randam_restrict: 1 gives treble 0 to 2; 2 gives
						  // 0 to 3, or 9 to 12 on bass; 3 gives 0 to 7, or 5 to 12 on bass; 4
						  // gives 0 to 11 on either staff; 5 gives treble 0 to 12 and bass -2 to
						  // 12.
						  if(randam_restrict==1)
						  {
							  highOrLow = 0;
							  noteValueflag = random.nextInt(3);
						  }else if(randam_restrict==2)
						  {
							  highOrLow   = random.nextInt(2);
							  noteValueflag = random.nextInt(4);
							  if(highOrLow==1)noteValueflag +=9;
						  }else if(randam_restrict==3)
						  {
							  highOrLow   = random.nextInt(2);
							  noteValueflag = random.nextInt(8);
							  if(highOrLow==1)noteValueflag +=5;
						  }else if(randam_restrict==4)
						  {  highOrLow   = random.nextInt(2);
							  noteValueflag = random.nextInt(12);
						  }else if(randam_restrict==5)
						  {
							  highOrLow   = random.nextInt(2);
							  if(highOrLow==1)   noteValueflag    = random.nextInt(15)-2;  
							  else noteValueflag    =random.nextInt(13);
						  }
						
					}else {                    //repeat the note of the last repeat ball
					     // During a repeat, every new ball copies the stored note's staff,
					     // position and accidental, so the same note keeps coming while isrepeat
					     // stays true.
					     if(repeatNote!=null)
					     {       
					      	 mark     = repeatNote.mark;
					    	 highOrLow = repeatNote.highOrLow; 
					         noteValueflag    = repeatNote.notevalueflag;
					     }
					    
					}                           
					// A pending big gift adjusts the effect chooser once by 0.004 and is consumed
					// before the ball's effect type is drawn.
					if(playballScreen.biggift){
				    	   effective.changepencent(0.004f);
				    	   playballScreen.biggift = false;
				       }
				     type = effective.get_texiao(difficult);	
				}
				else if(playballScreen.moshi == 1)
				{
					// Picks a random entry of the player's selection; an empty list makes
					// Random.nextInt(0) throw IllegalArgumentException.
					int r = debateselectMusic.myselect.size();
					debateMusic dm = debateselectMusic.myselect.get(random.nextInt(r));
					highOrLow     = dm.getHightorlow();
					noteValueflag    = dm.getNotevalue();
					mark=dm.getNoteMark();
					type=1;	
				}									                    
		    	
		      MusicNote mnote = generateMusicnote(noteValueflag,highOrLow,mark);
		      // The ball starts at x 62.5, level with its note, offset by 4.2 in y.
		      ball = new Ball(type,62.5f , mnote.position.y + 4.2f, mnote);
		      System.out.println("ball.musicNote.noteValue:"+ball.musicNote.noteValue);
				balls.add(ball);
				sumdetaTime = 0 ;
			}
			
		}
	}
	/**
	 * Sets one speed per call. An active rush or deadthrushtime count takes priority: it is
	 * decremented and forces -0.4. Otherwise speed steps by -0.01 in short bands between plateaus
	 * at -0.1, -0.15, -0.2, -0.25 and -0.3, and the plateaus also raise difficult and
	 * randam_restrict. Example: time 100 falls in the 98 to 260 band, giving -0.2, difficult 2 and
	 * randam_restrict 3.
	 */
	public void timeEffect(int time){
		if(playballScreen.rush > 0){
			playballScreen.rush--;
			balltimechangeSpeed = -0.4f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(playballScreen.deadthrushtime > 0){
			playballScreen.deadthrushtime--;
			
			balltimechangeSpeed = -0.4f;
		    changeballVelocity(balltimechangeSpeed);  
		}else{    
		  // Only this first band lowers difficult and randam_restrict again; transition bands
		  // leave both at their last values.
		  if(time<=15){
			
			balltimechangeSpeed = -0.1f;
		    changeballVelocity(balltimechangeSpeed);
		    difficult = 1;
		    randam_restrict = 1;
		}else if(time>15&&time<=17){
			
			balltimechangeSpeed = -0.11f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>17&&time<=20){
			
			balltimechangeSpeed = -0.12f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>20&&time<=23){
			
			balltimechangeSpeed = -0.13f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>23&&time<=25){
			
			balltimechangeSpeed = -0.14f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>25&&time<=90){
			
			balltimechangeSpeed = -0.15f;
		    changeballVelocity(balltimechangeSpeed);
		    randam_restrict = 2;
		}else if(time>90&&time<=92){
			
			balltimechangeSpeed = -0.16f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>92&&time<=94){
			
			balltimechangeSpeed = -0.17f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>94&&time<=96){
			
			balltimechangeSpeed = -0.18f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>96&&time<=98){
			
			balltimechangeSpeed = -0.19f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>98&&time<=260){
			balltimechangeSpeed = -0.2f;
		    changeballVelocity(balltimechangeSpeed);
		    difficult = 2;
		    randam_restrict = 3;
		}else if(time>260&&time<=262){
			
			balltimechangeSpeed = -0.21f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>262&&time<=264){
			
			balltimechangeSpeed = -0.22f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>264&&time<=266){
			
			balltimechangeSpeed = -0.23f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>266&&time<=268){
			
			balltimechangeSpeed = -0.24f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>268&&time<=370){
			
			balltimechangeSpeed = -0.25f;
		    changeballVelocity(balltimechangeSpeed);
		    randam_restrict = 4;
		}else if(time>370&&time<=372){
			
			balltimechangeSpeed = -0.26f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>372&&time<=374){
			
			balltimechangeSpeed = -0.27f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>374&&time<=376){
			
			balltimechangeSpeed = -0.28f;
		    changeballVelocity(balltimechangeSpeed);  
		}else if(time>376&&time<=378){
			
			balltimechangeSpeed = -0.29f;
		    changeballVelocity(balltimechangeSpeed);  
		}else{
			
			balltimechangeSpeed = -0.3f;
		    changeballVelocity(balltimechangeSpeed);
		    difficult = 3;
		    randam_restrict = 5;   
		    }
	  }
	}

	/**
	 * Builds the note for a staff position, staff and accidental.
	 * @param notevalueflag staff position of the note
	 * @param highOrLow     0 for the treble staff, 1 for the bass staff
	 * @param mark          1 for sharp, -1 for flat, otherwise natural
	 * @return the new note
	 */
	private MusicNote generateMusicnote(int notevalueflag, int highOrLow,
			int mark) {                                                         
			
		  float notey ;
		  // The texture is chosen by staff position: -2, -1, 13, 14 and the pair 0/12 each have
		  // their own image, and all other positions share ic2. Suffix _1 marks a sharp, _2 a
		  // flat.
		  if(notevalueflag == -2){
			  if(mark ==1){                               //#
				  musicnoteType = "ic7_1"; 
			  }else if(mark == -1){                       //b
				  musicnoteType = "ic7_2"; 
			  }else{
				  musicnoteType = "ic7"; 
			  }
			 
		  }else if(notevalueflag == -1){
			  if(mark ==1){                               //#
				  musicnoteType = "ic6_1"; 
			  }else if(mark == -1){                       //b
				  musicnoteType = "ic6_2"; 
			  }else{
				  musicnoteType = "ic6"; 
			  }
		  }else if(notevalueflag ==0 || notevalueflag == 12){
			  if(mark ==1){                               //#
				musicnoteType = "ic3_1"; 
			  }else if(mark == -1){                       //b
				 musicnoteType = "ic3_2"; 
			  }else{
				 musicnoteType = "ic3"; 
			  }
		  }else if(notevalueflag==13){
			  if(mark ==1){                               //#
				  musicnoteType = "ic5_1"; 
			  }else if(mark == -1){                       //b
				  musicnoteType = "ic5_2"; 
			  }else{
				  musicnoteType = "ic5"; 
			  }
		  }else if(notevalueflag==14){
			  if(mark ==1){                               //#
				  musicnoteType = "ic4_1"; 
			  }else if(mark == -1){                       //b
				  musicnoteType = "ic4_2"; 
			  }else{
				  musicnoteType = "ic4"; 
			  }
		  }
		  else{
			  if(mark ==1){                               //#
				  musicnoteType = "ic2_1"; 
			  }else if(mark == -1){                       //b
				  musicnoteType = "ic2_2"; 
			  }else{
				  musicnoteType = "ic2"; 
			  }
			 
		  }
		  int noteValue = updateNoteValue(highOrLow,notevalueflag,mark);
		  // Each staff step is 6, which is 0.375 world units after dividing by scal 16. Example:
		  // treble position 0 gives (557 - 84) / 16 = 29.5625 and position 14 gives 34.8125; bass
		  // position 0 gives 243 / 16 = 15.1875.
		  if(highOrLow==0)notey =(GfivelineHight-(14-notevalueflag)*6)/scal;
		  else notey =(DfivelineHight-(14-notevalueflag)*6)/scal;
		  MusicNote mn = new   MusicNote(musicnoteType,noteValue,highOrLow,mark,
				   62.5f,
				   notey,
				   notevalueflag
				   );
		return mn;
		 
		
	}
	// Maps staff, staff position and accidental to the note value
		public int updateNoteValue(int highOrLow,int notevalueflag,int mark) {
			int noteValue = 0 ;
			if(highOrLow ==0){                       //treble staff
			   // Cases are position + 1, so treble positions 0 to 14 map to 1, 3, 5, 6, 8, 10, 12,
			   // 13, 15, 17, 18, 20, 22, 24, 25, whose gaps repeat 2, 2, 1, 2, 2, 2, 1. mark adds
			   // or subtracts one. Example: position 3 with a sharp gives 6 + 1 = 7.
			   switch(notevalueflag+1){
			   case 1:
				   noteValue =1+mark;
				   break;
			    case 2:
					noteValue =3+mark;
					break;
			    case 3:
					noteValue =5+mark;
					break;
			    case 4:
					noteValue =6+mark;
					break;
			    case 5:
					noteValue =8+mark;
					break;
			    case 6:
					noteValue =10+mark;
					break;
			    case 7:
					noteValue =12+mark;
					break;
			    case 8:
					noteValue =13+mark;
					break;
			    case 9:
					noteValue =15+mark;
					break;
			    case 10:
					noteValue =17+mark;
					break;
			    case 11:
					noteValue =18+mark;
					break;
			    case 12:
					noteValue =20+mark;
					break;
			    case 13:
					noteValue =22+mark;
					break;
			    case 14:
					noteValue =24+mark;
					break;
			    case 15:
					noteValue =25+mark;
					break;
			   }
		    }else if(highOrLow== 1){                            //bass staff
			   // Bass positions -2 to 14 map to -23 up to 5 in the same step pattern. Example:
			   // position 11 gives 0, and position 3 with a flat gives -14 - 1 = -15.
			   switch(notevalueflag+1){

			   case -1:
					noteValue =mark-23; 
					break;
			   case 0:
					noteValue =mark-21; 
					break;
			    case 1:
					noteValue =mark-19; 
					break;
			    case 2:
					noteValue =mark-18;
					break;
			    case 3:
					noteValue =mark-16;
					break;
			    case 4:
					noteValue =mark-14;
					break;
			    case 5:
					noteValue =mark-12;
					break;
			    case 6:
					noteValue =mark-11;
					break;
			    case 7:
					noteValue =mark-9;
					break;
			    case 8:
					noteValue =mark-7;
					break;
			    case 9:
					noteValue =mark-6;
					break;
			    case 10:
					noteValue =mark-4;
					break;
			    case 11:
					noteValue =mark-2;
					break;
			    case 12:
					noteValue =mark;
					break;
			    case 13:
					noteValue =mark+1;
					break;
			    case 14:
					noteValue =mark+3;
					break;
			    case 15:
					noteValue =mark+5;
					break;
			   }
			}	
		  // A position outside the handled range, or a staff other than 0 or 1, returns 0 whatever
		  // the mark.
		  return 	noteValue;
		}
	/**
	 * New balls spawn first, then actors move and dead ones are removed, then hits are checked
	 * against the positions just updated.
	 */
	public void update(float deltaTime) {
		
	    generateActor(deltaTime);
		
		updateBalls(deltaTime);
		updateCoins(deltaTime);
		hitball();
	}
	
	
	/**
	 * After a removal, len is refreshed and i steps back so the next ball is not skipped.
	 */
	private void updateBalls(float deltaTime) {
		int len = balls.size();
        for(int i =0 ;i < len ;i++){
        	Ball ball = balls.get(i);
        	ball.update(deltaTime);
        	MusicNote musicnote = ball.musicNote;
        	musicnote.update();
        
			// A ball goes once it or its note is dead. A hit note dies at the end of its exit
			// animation in hitball, so effects fire then, not at the moment of the hit.
			if (ball.state == Ball.BALL_STATE_DEAD || musicnote.state==MusicNote.MusicNote_STATE_DEAD ) {
				// Runs before removal so index i still points at this ball, which the coin effect
				// needs for its position. If the effect clears the list, remove finds nothing, len
				// becomes 0 and the loop ends.
				effectball(ball.type,i);         
				UIGame.hitwrong = false;
				balls.remove(ball);
				len = balls.size();
				i--;
			}
			
		}
	}
	
	/**
	 * Same removal pattern as updateBalls, applied to dead coins.
	 */
	private void updateCoins(float deltaTime) {
		int len = coins.size();		
		if (len != 0) {
			for (int i = 0; i < len; i++) {
				Coin coin = coins.get(i);
				coin.update(deltaTime);
				if (coin.state == Coin.COIN_STATE_DEAD) {
					coins.remove(coin);
					len = coins.size();
					i--;
				}
			}
		}
	}		
	
	// Checks the balls inside the hit zone against the played note
	private void hitball() {
		// Set when the played note matched a ball in this pass; decides whether the unmatched-note
		// penalty after the loop applies.
		boolean bloodflag = false;
		for (int i = 0; i < balls.size(); i++) {
			// The hit zone runs from linespanx1 to linespanx2, both shifted left by 3.375;
			// linespanx2 moves via moveVerticalLines.
			if(balls.get(i).position.x <= WorldRenderer.linespanx2-3.375f && balls.get(i).position.x >= WorldRenderer.linespanx1-3.375f){
				
				if (playballScreen.moshi == 2){
					// During rush or deadthrushtime in mode 2, every ball in the zone bursts
					// without a played note. All but coin balls (type 6) are demoted to type 1, so
					// they run only the plain score effect.
					if(playballScreen.rush > 0){
						balls.get(i).isboom =true;
						if(balls.get(i).comboState==1)
						{
							balls.get(i).comboState = 2;
						}
						if(balls.get(i).type != 6)balls.get(i).type = 1; 
					}
					if(playballScreen.deadthrushtime > 0){
						balls.get(i).isboom =true;
						if(balls.get(i).comboState==1)
						{
							balls.get(i).comboState = 2;
						}
						if(balls.get(i).type != 6)balls.get(i).type = 1; 
						
					}
				}
				System.out.println("UIGame.gamenoteScore:"+UIGame.gamenoteScore);
				// gamenoteScore is reset to 89 after a match, so one played note bursts at most
				// one ball: the first match in list order.
				if(UIGame.gamenoteScore== balls.get(i).musicNote.noteValue){
					System.out.println("1111111111111****");
					balls.get(i).isboom =true;
					if(balls.get(i).comboState==1)
					{
						balls.get(i).comboState = 2;
						
					}
					bloodflag = true;
					if(GameCenterMain.effectmusic)  Soundplay();
					// A repeat ball (type 5) scores at once, stores its note for generateActor to
					// copy, empties the field and flags a screen change. break stops the scan
					// because the list is now empty.
					if(balls.get(i).type==5){
						pScreen.score_update(1);
						repeatNote = balls.get(i).musicNote;
						repeatBall = balls.get(i);
						ismagic = true;
						isrepeat = true;
						balls.clear();
						ischangeScreen = true;
						break;
					}else if(balls.get(i).type ==2 || balls.get(i).type==3)
					{
						// Quick and slow balls only raise ismagic here; their speed change waits
						// for effectball.
						ismagic = true;  
						
					}                                               
					// 89 marks the played note as consumed; the check after the loop treats any
					// other value as a pending note.
					UIGame.gamenoteScore = 89;
					// && short-circuits, so ten_beats counts only while life_flag is below 6.
					// Every tenth such hit restores one life and restarts the count.
					if(pScreen.life_flag < 6&&++ten_beats == 10){
						pScreen.life_flag++;
						ten_beats=0;
					}
					mode_number++;
					ten_beatflag = true;
				}
				// comboState moves from 1 to 2 on a burst and from 2 to 3 once counted, so each
				// ball adds to the combo at most once.
				if(balls.get(i).comboState==2)
				{
					addCombo();
					balls.get(i).comboState = 3;
				}
				// y drops by 0.4 and x by 0.1 per call; below y 10 the note is marked dead.
				// Example: a note at 29.5625 needs 49 calls.
				if(balls.get(i).isboom)
				{
					balls.get(i).musicNote.position.y -= 0.4f;
					balls.get(i).musicNote.position.x -= 0.1f;
					   if(balls.get(i).musicNote.position.y < 10 ){
						   balls.get(i).musicNote.state = MusicNote.MusicNote_STATE_DEAD;
					  }
				}
			}
			// A ball left of the zone counts as missed. The combo resets and the ball is removed
			// without its effect; i steps back because the list shifted.
			if(balls.get(i).position.x < WorldRenderer.linespanx1 -3.375f){
				downCombo();
				balls.remove(balls.get(i));
				i--;
				if(pScreen.life_flag<=0){
					UIGame.gamenoteScore = 89;
				}
			   // Spare misses absorb the penalty first, and using the last one sets ismissend.
			   // Otherwise a life is lost, never below zero, and the ten-hit streak restarts.
			   if(playballScreen.miss>0){
				   playballScreen.miss--;
				   if(playballScreen.miss==0){
					   pScreen.ismissend = true;
				   }
			   }else{
				   if(pScreen.life_flag>0){
					   pScreen.life_flag--;
				   }
				   ten_beats = 0;
			   }
				  if(playballScreen.moshi == 1){
						mode_number++;
					} 
			}
		}
		// a note was played but matched no ball
		if(!bloodflag && UIGame.gamenoteScore != 89){
			// The note is consumed, then the missed-ball penalty applies; here the combo resets
			// only when no spare miss absorbs it.
			UIGame.gamenoteScore = 89;
		   if(playballScreen.miss>0){
			   playballScreen.miss--;
			   if(playballScreen.miss==0){
				   pScreen.ismissend = true;
			   }
		   }else{
			   downCombo();
			   if(pScreen.life_flag>0){
				   pScreen.life_flag--;
			   }
			   ten_beats = 0;
		   }
			  if(playballScreen.moshi == 1){
					mode_number++;
				} 
		}
	}
	private void addCombo(){
		combo++;
		// maxcombo keeps the highest combo reached.
		if(combo > maxcombo) maxcombo = combo;
	}
	private void downCombo(){
		combo=0;
	}
	/**
	 * Bounces linespanx2 between 16 and 26 by 0.05 per call, reversing at each bound, so one sweep
	 * takes about 200 calls.
	 */
	public void moveVerticalLines() {
		if(WorldRenderer.linespanx2>= lineSpanMax){
			linesMovespan = -0.05f;
		}else if(WorldRenderer.linespanx2<= lineSpanMin){
			linesMovespan = 0.05f; 
		}
		WorldRenderer.linespanx2+=linesMovespan;       
	}
	/**
	 * Applies and counts a removed ball's effect by type. updateBalls calls it before removing the
	 * ball, so index i is still valid.
	 */
	public void effectball(int type,int i)
	{
			 
			switch(type)
			      {
			      case 1:  
							pScreen.score_update(1);
							simples++;
			    	  break;
			      case 2:
			   
							// Changing speed also rescales generateBallTime; resetting sumdetaTime
							// makes the next spawn wait a full new interval.
							changeballVelocity(quickvectory);
							sumdetaTime = 0;
							balltype = 1;
						   pScreen.score_update(1);
						    quicks++;
						   
			    	  break;
			      case 3:
			    	 
			    	  		changeballVelocity(slowvectory);
			    	  		sumdetaTime = 0;
			    	  		balltype=1;
						   pScreen.score_update(1);
						   issnow = true;
			    	  		slows++;
			    	  break;
			      case 4:
					    	// Marks every ball on the field as burst.
					    	for(int j = 0; j < balls.size();j++){
					    			balls.get(j).isboom =true;
					    		}
								balltype = 1;
								pScreen.score_update(1);
							 clears++;
			    	  break;
			      case 5:
		    	  		balltype = 1;
		    	  		isrepeat = true;
		    	  		isgenerate = true;
		    	  		repeats++;
			    	  break;
			      case 6:
			    	    	// The coin appears at the removed ball's position.
			    	    	Coin coin = new Coin(balls.get(i).position.x,balls.get(i).position.y);
			    	    	pScreen.gold_update(1);
							pScreen.score_update(1);
			        		coins.add(coin);
			        		balltype = 1;
			        		golds++;
			        	
			    	   
			    	   break;
			      case 7:
			    	  // Draws 1 to 5, decrements that type's counter, then runs the chosen effect,
			    	  // which increments it again, so only randoms grows. Example: n 2 sets
			    	  // ismagic, quicks goes down and back up, and the quick speed applies. For n
			    	  // 5 the repeat setup here uses index i before clearing the list; the nested
			    	  // call passes 0, which no drawable case uses as an index.
			    	  Random r = new Random();
			    	  int n = r.nextInt(5)+1;
			    	  if(n==1)simples--;
			    	  if(n==2){ismagic=true;
			    	  quicks--;
			    	  }
			    	  if(n==3){ismagic=true;
			    	  slows--;
			    	  }
			    	  if(n==4)clears--;
			    	  if(n==5){
			    		  pScreen.score_update(1);
			    		  repeatBall = balls.get(i);
			  	    	repeatNote = repeatBall.musicNote;
			  	    	ismagic = true;     
			  	    	isrepeat = true;
			  	    	balls.clear();
			  	    	ischangeScreen = true;
			  	    	repeats--;
			    	  }
			    		  effectball(n,0);
			       	randoms++;
			       	 break;	  
			     }
			
	}
	
	/**
	 * Sets every ball and note to the new speed and stores it in Ball.BALL_VELOCITY and
	 * MusicNote.MusicNote_VELOCITY. It then divides the spawn interval by the ratio of new to old
	 * speed, keeping speed times interval constant. Example: from -0.1 to -0.2 the ratio is 2, so
	 * an interval of 2.0 becomes 1.0; the same speed again gives ratio 1 and no change.
	 */
	public void changeballVelocity(float ballVelocity)
	{
		for(int j = 0; j < balls.size();j++){
			balls.get(j).velocity.x = ballVelocity;
	 		balls.get(j).musicNote.velocity.x =ballVelocity;
		}
	 	velocityRatio = ballVelocity/Ball.BALL_VELOCITY;
	 	Ball.BALL_VELOCITY = ballVelocity;
 		MusicNote.MusicNote_VELOCITY = ballVelocity;
 		generateBallTime /=velocityRatio;
	}
	
	/**
	 * Plays the shared hit sound; hitball calls it only when GameCenterMain.effectmusic is on.
	 */
	public void Soundplay()
	{
		Assets.hitballMusic.play();
	}
	/**
	 * Disposes the same shared sound that Soundplay plays.
	 */
	public void Sounddispose()
	{
		 
		Assets.hitballMusic.dispose();
	}
}
