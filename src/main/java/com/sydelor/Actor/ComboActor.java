/*
 * Draws the current combo once it reaches 3, plus the best combo seen so far. The maximum is
 * updated inside draw, so callers only need setComboCount.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ComboActor extends Actor implements Disposable{
	private int temp;
	private int comboCount;
	private int maxcombo;
	private BitmapFont font;
	
	public ComboActor(float x, float y){
		setX(x);
		setY(y);
		
		comboCount = 0;
		maxcombo = 0;
		font = new BitmapFont(Gdx.files.internal("imitationdata/result.fnt"), false);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(getComboCount() > getMaxcombo())
			setMaxcombo(getComboCount());
		
		// Shifts the text left for longer counts: 5 gives offset 0, 42 gives 5, and 150 gives 10.
		if(getComboCount() >= 3){
			//设置连击数字居中
			if(getComboCount() / 10 == 0){
				temp = 0;
			}else if(getComboCount() / 10 < 10){
				temp = 5;
			}else if(getComboCount() / 10 >= 10){
				temp = 10;
			}			
			font.draw(batch, getComboCount() + " 连击", getX()-temp, getY()+10);
		}
		
		// temp keeps its last value, so the maximum line reuses the offset from the last combo
		// drawn, shifted a further 40 units left.
		if(getMaxcombo() > 0)
			font.draw(batch, "最大 " + getMaxcombo() + " 连击", getX() - temp - 40, getY()-20);
	}
	
	@Override
	public void dispose() {
		font.dispose();
	}

	public int getComboCount() {
		return comboCount;
	}

	public void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}

	public int getMaxcombo() {
		return maxcombo;
	}

	public void setMaxcombo(int maxcombo) {
		this.maxcombo = maxcombo;
	}

}
