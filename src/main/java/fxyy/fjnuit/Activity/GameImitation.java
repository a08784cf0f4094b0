/*
 * Builds the libGDX game object and keeps the Android Context from the constructor to pass on to
 * the screens it creates. In create, which libGDX calls at start-up, the PK screen is opened with
 * the entry fee when the static AssetManagerData.isPKModel flag is set, and the loading screen is
 * opened otherwise.
 */
package fxyy.fjnuit.Activity;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Screen.GameImitationGameScreen;
import com.sydelor.Screen.GameImitationLoadingScreen;
import com.sydelor.Screen.GameImitationPKScreen;
import com.sydelor.Screen.GameImitationResultLoadingScreen;
import com.sydelor.Screen.GameImitationResultScreen;

public class GameImitation extends Game {
	Context context;
	/**
	 * Only the PK screen or the loading screen is assigned in this class.
	 */
	public GameImitationLoadingScreen gameImitationLoadingScreen;
	public GameImitationGameScreen gameImitationGameScreen;
	public GameImitationResultLoadingScreen gameImitationResultLoadingScreen;
	public GameImitationPKScreen gameImitationPKScreen;
	public GameImitationResultScreen gameImitationResultScreen;
	public GameImitation(Context context) {
		this.context = context;
	}
	@Override
	public void create() {
		if (AssetManagerData.isPKModel) {
			gameImitationPKScreen = new GameImitationPKScreen(this,context,AssetManagerData.entranceFeePK);
			setScreen(gameImitationPKScreen);
		}else {
			gameImitationLoadingScreen = new GameImitationLoadingScreen(this,context);
			setScreen(gameImitationLoadingScreen);
		}
	}
}
