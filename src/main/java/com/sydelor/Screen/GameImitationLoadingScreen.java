/*
 * Shows a loading animation while the imitation game's textures and result font are queued in the
 * shared AssetManagerData manager, and builds the key sound set on a separate thread. show builds
 * the stage, starts the sound thread, clears the manager and queues every asset. render then
 * advances the manager each frame and watches the volatile keySound field. The game screen is
 * created and shown only once both the assets and the sounds are ready, so whichever finishes last
 * triggers the switch.
 */
package com.sydelor.Screen;

import android.content.Context;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.sydelor.Actor.LoadingActor;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;
import com.sydelor.soundeffect.GameKeySound;

import fxyy.fjnuit.Activity.GameImitation;

public class GameImitationLoadingScreen implements Screen{
	Stage stage;
	LoadingActor loading;
	
	/**
	 * Public flag; while it is true, render skips drawing, loading and the screen switch entirely.
	 */
	public boolean isExit=false;
	
	GameImitation game;
	Context context;
	/**
	 * Volatile because the loader thread writes it and the render thread reads it; it stays null
	 * until the GameKeySound constructor returns.
	 */
	volatile GameKeySound keySound;
	
	Thread soundLoadThread;
	
	public GameImitationLoadingScreen(GameImitation game,Context context){
		this.game=game;
		this.context=context;
	}
	@Override
	public void dispose() {
		// Both objects are created in show, so dispose expects show to have run first.
		stage.dispose();
		loading.dispose();;
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		if(!isExit){
			stage.act();
			stage.draw();
			// update() advances the queued loads and returns true only once every queued asset is
			// loaded. Both conditions are checked every frame, so if assets finish first, render
			// keeps polling until keySound appears.
			if(AssetManagerData.manager.update()){
				
				
				if(keySound!=null){
					// The new screen is stored on the game object and receives the sound set built
					// by the background thread.
					game.gameImitationGameScreen=new GameImitationGameScreen(context,game,keySound);
					game.setScreen(game.gameImitationGameScreen);
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		// A fixed virtual size from ImageResolution; the last argument is keepAspectRatio in this
		// Stage constructor.
		stage=new Stage(ImageResolution.default_width,ImageResolution.default_height,false);
		loading=new LoadingActor();
		stage.addActor(loading);
		
		//按键音效在后台线程中加载
		soundLoadThread=new Thread(new myThread());
		soundLoadThread.start();
		
		// Clearing comes before queueing, so update() in render reports completion for this
		// screen's set rather than for leftover assets.
		AssetManagerData.ClearAssetManager();
		load();
	}
	/**
	 * Runs once on its own thread; its only effect is assigning keySound, which render reads as
	 * the ready signal for sounds.
	 */
	class myThread implements Runnable{

		@Override
		public void run() {
			keySound=new GameKeySound(context);
		}
		
	}
	/**
	 * Only queues paths with their types; the update() calls in render perform the loading, so
	 * this must run before the first render.
	 */
	private void load() {
		//按钮图片加载
		AssetManagerData.LoadAsset("imitationdata/dialogContinueDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogContinueUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogExitDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogExitUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogNoDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogNoUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogResetDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogResetUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogResultExitDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogResultExitUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogYesDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/dialogYesUp.png", Texture.class);
		//游戏界面按钮加载和其他图片加载
		AssetManagerData.LoadAsset("imitationdata/fork.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameimitationbg.jpg", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameimitationpausebg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameimitationresetbg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitembg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemblessing.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemblessingF.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemgoldup.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemnumF.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemperfectcombo.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameitemscoreup.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gameready.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/gametimeout.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/good.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/miss.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/mute.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/nomute.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/perfect.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoBlackBtnDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoBlackBtnUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoBtnBg.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoPauseBtnDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoPauseBtnUnable.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoPauseBtnUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoPlayArea.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoResetBtnDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoResetBtnUnable.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoResetBtnUp.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoWhiteBtnDown.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/pianoWhiteBtnUp.png", Texture.class);
		
		AssetManagerData.LoadAsset("imitationdata/progressbar.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/progressbg.png", Texture.class);
		// The font's page image result.png is queued separately as a Texture just below.
		AssetManagerData.LoadAsset("imitationdata/result.fnt", BitmapFont.class);
		AssetManagerData.LoadAsset("imitationdata/result.png", Texture.class);
			
		AssetManagerData.LoadAsset("imitationdata/soundBlock.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/soundBlockBlack.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/soundBlockGreen.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/soundBlockLight.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/star.png", Texture.class);
		AssetManagerData.LoadAsset("imitationdata/timeico.png", Texture.class);	
		
	}
	
}
