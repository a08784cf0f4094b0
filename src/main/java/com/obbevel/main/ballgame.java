/*
 * libGDX game root that picks its first screen from StaticData.isPKModel: either the PK screen
 * with the PK entrance fee, or a new LoadingScreen. ballMain compares the current screen with the
 * public screen fields to route the back key.
 */
package com.obbevel.main;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Screen.GameImitationPKScreen;
import com.sydelor.Screen.GameImitationResultLoadingScreen;

public class ballgame extends Game {
	/**
	 * Only loadingScreen is assigned in this class, and only outside PK mode.
	 */
	public playballScreen playballScreen;
	public LoadingScreen loadingScreen;
	public ballMain ballMain;
	Context context;
	public GameImitationResultLoadingScreen gameImitationResultLoadingScreen;
	public ballgame(ballMain ballMain, Context context) {
		this.ballMain = ballMain;
		this.context = context;	   
	}
    @Override
    public void create() {
    	if(StaticData.isPKModel) {//开启PK模式
        	setScreen(new GameImitationPKScreen(ballMain, this, context, AssetManagerData.entranceFeePK));
    	}else {
	    	loadingScreen = new LoadingScreen(this, ballMain, context);
	        setScreen(loadingScreen);
    	}
    }
}
