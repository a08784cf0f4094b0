/*
 * Draws the right-hand panel of active props for a game round and tracks how many Miss results may
 * still be cancelled. The constructor reads a map of string flags once, resolves the blessing
 * through GameCenterMain.ranProp, and derives offsetMissCount and havePerfectCombo from it. draw
 * then re-reads the map every frame to choose which icon rows to stack. Callers use up
 * cancellations through getOffsetMissCount and setOffsetMissCount, and the count drawn in the last
 * row follows those calls.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

import fxyy.fjnuit.Activity.GameCenterMain;

import java.util.HashMap;

public class PropsActor extends Actor implements Disposable{
	
	/**
	 * Every key read here must be present: get returns null for a missing key, and the equals call
	 * that follows would then throw.
	 */
	HashMap<String, String> propMap;
	Texture itembg;
	Texture blessingTexture;
	Texture scoreUpTexture;
	Texture goldUpTexture;
	Texture perfectComboTexture;
	/**
	 * Vertical position of the next icon row; draw resets it to 570 each frame and lowers it by 78
	 * after each row it draws.
	 */
	float yTexture;
	boolean havePerfectCombo;
	String blessing;
	BitmapFont fontblessing;
	BitmapFont fontnum;
	/**
	 * Number of Miss results still to be cancelled; it is built from the blessing and the "完美连击"
	 * flag, then kept non-negative by setOffsetMissCount.
	 */
	int offsetMissCount;
	
	public PropsActor(HashMap<String , String> propMap) {
		super();
		this.propMap = propMap;
		this.itembg = AssetManagerData.getAsset("imitationdata/gameitembg.png", Texture.class);
		this.blessingTexture = AssetManagerData.getAsset("imitationdata/gameitemblessing.png", Texture.class);
		this.scoreUpTexture = AssetManagerData.getAsset("imitationdata/gameitemscoreup.png", Texture.class);
		this.goldUpTexture = AssetManagerData.getAsset("imitationdata/gameitemgoldup.png", Texture.class);
		this.perfectComboTexture = AssetManagerData.getAsset("imitationdata/gameitemperfectcombo.png", Texture.class);
		this.fontblessing = new BitmapFont(Gdx.files.internal("imitationdata/gameitemblessingF.fnt"),false);
		this.fontnum = new BitmapFont(Gdx.files.internal("imitationdata/gameitemnumF.fnt"),false);
		this.offsetMissCount = 0;
		this.havePerfectCombo = false;
		// A value of "-1" means no blessing. Any other value must parse as an int and be a valid
		// index into GameCenterMain.ranProp, and the resulting string needs at least four
		// characters because draw tests substring(0, 4).
		if (!propMap.get("checkpoint神圣祝福").equals("-1")) {
			this.blessing = GameCenterMain.ranProp[Integer.parseInt(this.propMap.get("checkpoint神圣祝福"))];
				// Only blessings starting with "抵消" change the count; a suffix that matches none
				// of the three cases still sets havePerfectCombo but adds nothing.
				if(this.blessing.substring(0, 2).equals("抵消")){
					if (this.blessing.substring(2, this.blessing.length()).equals("2次Miss")) {
						this.offsetMissCount += 2;
					} else if (this.blessing.substring(2, this.blessing.length()).equals("3次Miss")) {
						this.offsetMissCount += 3;
					} else if (this.blessing.substring(2, this.blessing.length()).equals("5次Miss")) {
						this.offsetMissCount += 5;
					}
					this.havePerfectCombo = true;
				}
			}
		// This bonus stacks with the blessing: for example, a blessing of "抵消3次Miss" plus a
		// non-"0" "完美连击" gives 3 + 5 = 8.
		if(!propMap.get("完美连击").equals("0")){
			this.offsetMissCount += 5;
			this.havePerfectCombo = true;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Rows stack downward: with a blessing, "得分Up" and "金币达人" all active, the icons land at y
		// 570, 492 and 414, and the combo row lands at 336.
		yTexture = 570;
		batch.draw(itembg , ImageResolution.default_width - itembg.getWidth() - 10 , 320);
		if (!propMap.get("checkpoint神圣祝福").equals("-1")) {
			if(this.blessing.substring(0, 4).equals("得分加成")){
				batch.draw(scoreUpTexture , ImageResolution.default_width - scoreUpTexture.getWidth() - 30 , yTexture);
				// The blessing badge starts 10 pixels left of the icon at two thirds of its
				// height, and the "+N%" label is drawn 20 pixels above the badge's base.
				batch.draw(blessingTexture , ImageResolution.default_width - scoreUpTexture.getWidth() - 10 - 30 , yTexture + scoreUpTexture.getHeight() * 2 / 3);
				if (this.blessing.substring(4, this.blessing.length()).equals("5%")) {
					// Only the five listed suffixes draw a label; any other percentage shows the
					// icons with no text.
					this.fontblessing.draw(batch, "+5%", blessingTexture.getWidth() + 930 + 5 - 10 , yTexture + scoreUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("10%")) {
					this.fontblessing.draw(batch, "+10%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + scoreUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("15%")) {
					this.fontblessing.draw(batch, "+15%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + scoreUpTexture.getHeight() * 2 / 3 + 20)	;
				}else if (this.blessing.substring(4, this.blessing.length()).equals("20%")) {
					this.fontblessing.draw(batch, "+20%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + scoreUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("25%")) {
					this.fontblessing.draw(batch, "+25%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + scoreUpTexture.getHeight() * 2 / 3 + 20);
				}
			}else if((this.blessing.substring(0, 4).equals("金币加成"))){
				batch.draw(goldUpTexture , ImageResolution.default_width - goldUpTexture.getWidth() - 30, yTexture);
				batch.draw(blessingTexture , ImageResolution.default_width - goldUpTexture.getWidth() - 10 - 30 , yTexture + goldUpTexture.getHeight() * 2 / 3);
				if (this.blessing.substring(4, this.blessing.length()).equals("5%")) {
					this.fontblessing.draw(batch, "+5%", blessingTexture.getWidth() + 930 + 5 - 10 , yTexture + goldUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("10%")) {
					this.fontblessing.draw(batch, "+10%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + goldUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("15%")) {
					this.fontblessing.draw(batch, "+15%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + goldUpTexture.getHeight() * 2 / 3 + 20)	;
				}else if (this.blessing.substring(4, this.blessing.length()).equals("20%")) {
					this.fontblessing.draw(batch, "+20%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + goldUpTexture.getHeight() * 2 / 3 + 20);
				}else if (this.blessing.substring(4, this.blessing.length()).equals("25%")) {
					this.fontblessing.draw(batch, "+25%", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + goldUpTexture.getHeight() * 2 / 3 + 20);
				}
			} else if (this.blessing.substring(0, 2).equals("抵消")){
				batch.draw(perfectComboTexture , ImageResolution.default_width - perfectComboTexture.getWidth() - 30 , yTexture);
				batch.draw(blessingTexture , ImageResolution.default_width - perfectComboTexture.getWidth() - 10 - 30 , yTexture + perfectComboTexture.getHeight() * 2 / 3);
				if (this.blessing.substring(2, this.blessing.length()).equals("2次Miss")) {
					this.fontblessing.draw(batch, "+2", blessingTexture.getWidth() + 930 + 5 - 10 , yTexture + perfectComboTexture.getHeight() * 2 / 3 + 20);
				} else if (this.blessing.substring(2, this.blessing.length()).equals("3次Miss")) {
					this.fontblessing.draw(batch, "+3", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + perfectComboTexture.getHeight() * 2 / 3 + 20);
				} else if (this.blessing.substring(2, this.blessing.length()).equals("5次Miss")) {
					this.fontblessing.draw(batch, "+5", blessingTexture.getWidth() + 930 + 5 - 10, yTexture + perfectComboTexture.getHeight() * 2 / 3 + 20)	;
				}
			}
			// Any blessing other than "-1" takes a row, even if its prefix matched none of the
			// three cases.
			yTexture = yTexture - 78;
		}
		if(!propMap.get("得分Up").equals("0")){
			batch.draw(scoreUpTexture , ImageResolution.default_width - scoreUpTexture.getWidth() - 30 , yTexture);
			yTexture = yTexture - 78;
		}
		if(!propMap.get("金币达人").equals("0")){
			batch.draw(goldUpTexture , ImageResolution.default_width - goldUpTexture.getWidth() - 30 , yTexture);
			yTexture = yTexture - 78;
		}
		// havePerfectCombo is never reset, so once set, this row stays visible and shows 0 after
		// the count is used up.
		if(havePerfectCombo||(this.offsetMissCount!=0)){
			batch.draw(perfectComboTexture , ImageResolution.default_width - perfectComboTexture.getWidth() - 30 , yTexture);
			// The live count is drawn here, so any change made through setOffsetMissCount appears
			// on the next frame.
			fontnum.draw(batch, ""+this.getOffsetMissCount(), 930 ,
					yTexture+25);
		}
	}
	
	@Override
	public void dispose() {
		// draw must not be called after this, since it uses every texture and font released here.
		this.itembg.dispose();
		this.blessingTexture.dispose();
		this.goldUpTexture.dispose();
		this.scoreUpTexture.dispose();
		this.perfectComboTexture.dispose();
		this.fontblessing.dispose();
		this.fontnum.dispose();
	}

	public HashMap<String, String> getPropMap() {
		return propMap;
	}

	/**
	 * Only draw reads the new map; blessing, offsetMissCount and havePerfectCombo keep the values
	 * the constructor derived from the original map.
	 */
	public void setPropMap(HashMap<String, String> propMap) {
		this.propMap = propMap;
	}

	public int getOffsetMissCount() {
		return offsetMissCount;
	}

	public void setOffsetMissCount(int offsetMissCount) {
		// Negative values clamp to 0, so a caller that decrements past zero, for example by
		// passing -1, leaves the count at 0.
		if (offsetMissCount < 0) {
			this.offsetMissCount = 0;
		}else {
			this.offsetMissCount = offsetMissCount;
		}
	}
	
}
