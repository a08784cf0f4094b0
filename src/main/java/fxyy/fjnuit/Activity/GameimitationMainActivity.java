/*
 * Runs a libGDX game (GameImitation) inside a fullscreen activity that keeps the screen on, and
 * routes Android lifecycle and back-key events to it. onCreate builds the game and passes it to
 * initialize. onKeyDown checks which game screen is current to decide whether back pauses, exits
 * or is ignored. onPause copies the uid from the record set that matches StaticData.gameType into
 * GameCenterMain.uid. chushihua opens a Connection bound to the game screen, and onDestroy tears
 * it down and clears the PK flag.
 */
package fxyy.fjnuit.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;

import xx.fjnuit.Global.PublicParameters;
import xx.fjnuit.communicate.Connection;

public class GameimitationMainActivity extends AndroidApplication {
	/**
	 * Set in onCreate; onKeyDown compares its current screen against its screen fields by
	 * reference.
	 */
	GameImitation gImitation;
	
	/**
	 * Built when the activity is constructed and handed to the Connection in chushihua.
	 */
	Handler handler = new Handler();
	/**
	 * Stays null until chushihua runs, which is why onDestroy checks it first.
	 */
	Connection conn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gameimitation_main);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON , 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		 AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Asks the libGDX backend for an OpenGL ES 2.0 context.
        cfg.useGL20 = true;
		
        gImitation=new GameImitation(GameimitationMainActivity.this);
        // Starts the libGDX application loop with the game as its listener.
        initialize(gImitation, cfg );
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
	
 
 
	@Override  
    protected void onPause() {  
        super.onPause();  
      
        System.out.println("GameimitationMainActivity   onPause");  
        // gameType 0 reads cRecords and 1 reads aRecords; any other type, or a null record set,
        // leaves GameCenterMain.uid as it was.
        if (StaticData.gameType == 0) {
        	if(AssetManagerData.cRecords != null){
        	GameCenterMain.uid = AssetManagerData.cRecords.get_uid();
        	System.out.println("GameCenterMain.rid:"+GameCenterMain.uid);
        }
        } else if(StaticData.gameType == 1){
        	
        	if(AssetManagerData.aRecords != null){
        		
            	GameCenterMain.uid = AssetManagerData.aRecords.get_uid();
            	System.out.println("GameCenterMain.rid:"+GameCenterMain.uid);
            }
        	
        }
  
    }  
  
 
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {
        // Back is always reported as handled, even in PK mode where it does nothing; every other
        // key falls through to the default handling.
        boolean bool = true;
 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (!AssetManagerData.isPKModel) {
        		// During play, back only pauses the game screen and the activity stays open.
        		if(gImitation.getScreen() == gImitation.gameImitationGameScreen){
        			this.gImitation.gameImitationGameScreen.pause();
	            }
	        	else if(gImitation.getScreen() == gImitation.gameImitationLoadingScreen){
	        		// Tells the loading screen to stop before shared assets are cleared and the
	        		// activity closes.
	        		this.gImitation.gameImitationLoadingScreen.isExit = true;
	            	AssetManagerData.ClearAssetManager();
	            	this.finish();
	        	}
	        	else if(gImitation.getScreen() == gImitation.gameImitationResultLoadingScreen)
	        		;
	        	else{
	        		// Reached for screens other than the game, loading and result-loading screens;
	        		// back on the result-loading screen is swallowed with no action.
	        		AssetManagerData.ClearAssetManager();
	        		this.finish();
	        	}
        	}
        	
        }
        else  
        {
            bool = super.onKeyDown(keyCode, event);
        }
 
        return bool;
    }

	protected void onDestroy() {
		super.onDestroy();
		// Resets the static PK flag so a later launch does not inherit PK mode.
		AssetManagerData.isPKModel = false;
		if (conn != null) {
			conn.destrory();
		}
	}
	
	/**
	 * Must run after onCreate because it reads gImitation.gameImitationGameScreen. It opens a
	 * connection with a beat of 4 and the global speed, cleans it, blocks the calling thread for
	 * 300 ms, then starts it.
	 */
	public void chushihua() {
		int beat = 4;
		conn = new Connection(this,
				handler, gImitation.gameImitationGameScreen, beat,
				PublicParameters.speed);
		conn.clean();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			// An interrupt is only logged, and the code goes straight on to clickStart.
			e.printStackTrace();
		}
		conn.clickStart();
	}


	
}
