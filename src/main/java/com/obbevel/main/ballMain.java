/*
 * Android activity that starts the PianoNote thread, hosts ballgame under libGDX, and routes the
 * back key by which screen is showing. StaticData.isPKModel chooses the first screen in
 * ballgame.create and is reset in finish, so PK mode lasts only until the activity finishes.
 */
package com.obbevel.main;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obbevel.asset.StaticData;
import com.sydelor.Data.AssetManagerData;

import fxyy.fjnuit.Activity.GameCenterMain;

import xx.fjnuit.Adapter.CryptoTools;
import xx.fjnuit.Core.PianoNote;

public class ballMain extends AndroidApplication {

	ballgame ballgame;
	PianoNote pianoNote;
	CryptoTools cryptoTools=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;//设置GL20能用
		// Created once per activity instance; onDestroy stops it through destrory.
		if(pianoNote == null) {
			pianoNote = new PianoNote(ballMain.this);
		}
		pianoNote.startThread();
		ballgame = new ballgame(ballMain.this, ballMain.this);//实例化自定义的游戏ballgame类
		initialize(ballgame, cfg);//开始游戏
		// A failure building CryptoTools is only printed, and cryptoTools then stays null.
		try
		{
			cryptoTools = new CryptoTools();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		// On every pause, copies the uid from the current records into GameCenterMain.uid, when
		// records exist.
		super.onPause();
		if(AssetManagerData.cRecords != null) {
			GameCenterMain.uid = AssetManagerData.cRecords.get_uid();
			System.out.println("GameCenterMain.rid:" + GameCenterMain.uid);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//安卓返回键
		// The back key is always consumed, so in PK mode and on the result loading screen it does
		// nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(!StaticData.isPKModel) {
				if(ballgame.getScreen() == ballgame.playballScreen) {
					ballgame.playballScreen.pause();//直接调用退出界面
				}else if(ballgame.getScreen() == ballgame.loadingScreen) {
					ballgame.loadingScreen.isExit = true;
					AssetManagerData.ClearAssetManager();
					finish();
				}else if(ballgame.getScreen() == ballgame.gameImitationResultLoadingScreen) {
					//PKing.
				}else {
					// Any other screen leaves the game after releasing shared assets.
					AssetManagerData.ClearAssetManager();
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pianoNote.destrory();
	}
	
	@Override
	public void finish() {
		super.finish();
		StaticData.isPKModel = false;
	}
}
