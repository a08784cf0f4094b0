/*
 * Draws a player name with a shared font, centred within a band alignmentWidth pixels wide that
 * starts at the class's own x and y fields.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;

public class UserNameActor extends Actor implements Disposable{

	String username = "";
	/**
	 * These fields are separate from the Actor position, so setX and setPosition do not move the
	 * text; setInfo does.
	 */
	float x = 0;
	float y = 0;
	float alignmentWidth = 0;
	BitmapFont myNameF;
	
	public UserNameActor(String username , float x , float y , float alignmentWidth) {
		super();
		this.username = username;
		this.x = x;
		this.y = y;
		this.alignmentWidth = alignmentWidth;
		this.myNameF = AssetManagerData.getAsset("imitationdata/myfont.fnt", BitmapFont.class);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// For example, x 100 and alignmentWidth 200 place an 80-pixel-wide name from 160 to 240.
		myNameF.drawMultiLine(batch , this.username , x , y , alignmentWidth , BitmapFont.HAlignment.CENTER);
	}
	
	@Override
	public void dispose() {
		myNameF.dispose();
	}
	
	public void setUserName(String newUserName){
		this.username = newUserName;
	}

	public void setInfo(String username, float x, float y, float alignmentWidth) {
		this.username = username;
		this.x = x;
		this.y = y;
		this.alignmentWidth = alignmentWidth;
	}
	
}
