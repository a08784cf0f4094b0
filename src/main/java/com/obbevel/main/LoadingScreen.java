/*
 * Shows a LoadingActor while AssetManagerData.manager loads queued assets, after show() starts
 * Assets.gameload(). Once update() reports completion, Assets.load() runs and a new playballScreen
 * becomes the current screen.
 */
package com.obbevel.main;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obbevel.asset.Assets;
import com.sydelor.Actor.LoadingActor;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

import xx.fjnuit.communicate.UIGame;

public class LoadingScreen implements Screen {

	Context context;
	ballMain ballMain;
	ballgame game;
	Stage stage;
	
	boolean isExit=false;
	LoadingActor loading;

	
	public LoadingScreen(ballgame game,ballMain balls,Context context){
		this.context = context;
		this.ballMain = balls;
		this.game = game;
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void hide() {
		if(stage!=null)
		{
			stage.dispose();
			stage=null;
		}
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// isExit is only ever false here, so this return never fires.
		if(isExit)
			return;
		
		// The return skips drawing a stage whose hide() has just disposed it during setScreen.
		if(AssetManagerData.manager.update())
		{
			Assets.load();
			game.playballScreen=new playballScreen(game,ballMain,context);
			UIGame.gamenoteScore=89;
			game.setScreen(game.playballScreen);
			return;
		}
		
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		stage = new Stage(ImageResolution.default_width,ImageResolution.default_height, false);
		loading = new LoadingActor();
		stage.addActor(loading);
		
		Assets.gameload();

	}

}
