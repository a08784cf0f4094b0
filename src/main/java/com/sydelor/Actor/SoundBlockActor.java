/*
 * Draws one note block as a nine-patch stretched to its actor size and, once pressed, fills it
 * from the bottom with a highlight that grows with the time since the press. The constructor
 * slices the texture into nine regions, using edge insets chosen by texture width, and draw lays
 * them out from the actor bounds. A caller sets isPress; draw consumes that flag and times the
 * hold with wall-clock milliseconds. Once the time runs past getConTime(time + 150), draw sets
 * isPass, and after that nothing is drawn.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.MidiList;

import java.util.Date;

public class SoundBlockActor extends Actor implements Disposable{

	/**
	 * Passed to midiList.getConTime to get both the fill duration and the cutoff at which the
	 * block passes.
	 */
	public float time;
	boolean isLight;
	/**
	 * Milliseconds since the press was consumed, recomputed every frame while the block is lit.
	 */
	float presstime;
	public boolean isPress;
	/**
	 * Once true, draw draws nothing.
	 */
	public boolean isPass;
	MidiList midiList;
	Date firstDate;
	Date endDate;
	private int LEFT = 14; // 设置左侧拉伸区域宽度
	private int RIGHT = 16; // 设置右侧拉伸区域宽度
	
	private int TOP = 6; // 设置顶部拉伸区域高度
	private int BOTTOM = 6; // 设置下方拉伸区域高度
	
	/**
	 * Indices into patches, row by row from the texture's top; draw relies on this order, for
	 * example BOTTOM_LEFT equals TOP_LEFT + 6.
	 */
	private final int TOP_LEFT = 0;
	private final int TOP_CENTER = 1;
	private final int TOP_RIGHT = 2;
	private final int MIDDLE_LEFT = 3;
	private final int MIDDLE_CENTER = 4;
	private final int MIDDLE_RIGHT = 5;
	private final int BOTTOM_LEFT = 6;
	private final int BOTTOM_CENTER = 7;
	private final int BOTTOM_RIGHT = 8;
	
	public SoundBlockActor() {
	}
	
	public Texture texture;
	Texture textureLight;
	TextureRegion region;
	TextureRegion regionLight;
	TextureRegion[] patches;
	
	public SoundBlockActor(Texture texture , float x , float y , float width , float height , float time) {
		this.texture = texture;
		this.presstime = 0;
		this.isPress = false;
		this.isLight = false;
		this.isPass = false;
		this.midiList = new MidiList();
		this.time = time;
		setX(x);
		setY(y);
		setWidth(width);
		// Height is at least 18, so the fixed top and bottom bands, which total 12 pixels in
		// either inset set, always fit.
		setHeight(height < 18 ? 18:height);
		// Textures as wide as the black block asset get side insets of 6 and 4 and a 7/5
		// top/bottom split; every other texture keeps 14, 16, 6 and 6.
		if (texture.getWidth() == AssetManagerData.getAsset("imitationdata/soundBlockBlack.png", Texture.class).getWidth()) {
			this.region = new TextureRegion(this.texture, 0, 0, this.texture.getWidth(), this.texture.getHeight());
			this.TOP = 7; // 设置顶部拉伸区域高度
			this.BOTTOM = 5; // 设置下方拉伸区域高度
			
			this.LEFT = 6; // 设置左侧拉伸区域宽度
			this.RIGHT = 4; // 设置右侧拉伸区域宽度
		} else {
			this.region = new TextureRegion(this.texture, 0, 0, this.texture.getWidth(), this.texture.getHeight());
		}
		this.textureLight = AssetManagerData.getAsset("imitationdata/soundBlockLight.png", Texture.class);
		// Placeholder with zero height; draw replaces it on each frame the block is lit.
		this.regionLight = new TextureRegion(textureLight, 0f,textureLight.getHeight(),getWidth(),0f);
		
		// For example, a 40-pixel-wide texture with the default insets leaves a 10-pixel middle
		// column that stretches to fill the actor.
		int middleWidth = this.region.getRegionWidth() - this.LEFT - this.RIGHT;
		int middleHeight = this.region.getRegionHeight() - this.TOP - this.BOTTOM;
		
		// TextureRegion y runs down from the texture's top, so the first row here is the top band
		// and the last row is the bottom band.
		patches = new TextureRegion[] {
        		// 上边一行
                new TextureRegion(this.region, 0, 0, this.LEFT, TOP),
                new TextureRegion(this.region, this.LEFT, 0, middleWidth, TOP),
                new TextureRegion(this.region, this.LEFT + middleWidth, 0, this.RIGHT, TOP),
                // 中间一行
                new TextureRegion(this.region, 0, TOP, this.LEFT, middleHeight),
                new TextureRegion(this.region, this.LEFT, TOP, middleWidth, middleHeight),
                new TextureRegion(this.region, this.LEFT + middleWidth, TOP, this.RIGHT, middleHeight),
                // 下边一行
                new TextureRegion(this.region, 0, TOP + middleHeight, this.LEFT, this.BOTTOM),
                new TextureRegion(this.region, this.LEFT, TOP + middleHeight, middleWidth, this.BOTTOM),
                new TextureRegion(this.region, this.LEFT + middleWidth, TOP + middleHeight, this.RIGHT, this.BOTTOM)
        };
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (!isPass) {
			// 计算中间列的X坐标
			float centerColumnX = getX();
			// The constructor fills all nine slots, so only the first branch of each of these
			// chains runs. The column edges sit LEFT and RIGHT pixels in from the sides, and the
			// row edges sit BOTTOM and TOP pixels in from the bottom and top.
			if (patches[TOP_LEFT + 6] != null) {
				centerColumnX += patches[TOP_LEFT + 6].getRegionWidth();
			} else if (patches[TOP_LEFT + 3] != null) {
				centerColumnX += patches[TOP_LEFT + 3].getRegionWidth();
			} else if (patches[TOP_LEFT] != null) {
				centerColumnX += patches[TOP_LEFT].getRegionWidth();
			}
			
			// 计算右列的X坐标
			float rightColumnX = getX() + getWidth();
			if (patches[TOP_RIGHT + 6] != null) {
				rightColumnX -= patches[TOP_RIGHT + 6].getRegionWidth();
			} else if (patches[TOP_RIGHT + 3] != null) {
				rightColumnX += patches[TOP_RIGHT + 3].getRegionWidth();
			} else if (patches[TOP_RIGHT] != null) {
				rightColumnX += patches[TOP_RIGHT].getRegionWidth();
			}
			
			// 计算中间行的Y坐标
			float middleRowY = getY();
			// The bottom band uses the BOTTOM_LEFT patch height, the top band the TOP_LEFT one.
			if (patches[BOTTOM_LEFT] != null) {
				middleRowY += patches[BOTTOM_LEFT].getRegionHeight();
			} else if (patches[BOTTOM_CENTER] != null) {
				middleRowY += patches[BOTTOM_CENTER].getRegionHeight();
			} else if (patches[BOTTOM_RIGHT] != null) {
				middleRowY += patches[BOTTOM_RIGHT].getRegionHeight();
			}
			
			// 计算顶部行的Y坐标
			float topRowY = getY() + getHeight();
			if (patches[TOP_LEFT] != null) {
				topRowY -= patches[TOP_LEFT].getRegionHeight();
			} else if (patches[TOP_CENTER] != null) {
				topRowY -= patches[TOP_CENTER].getRegionHeight();
			} else if (patches[TOP_RIGHT] != null) {
				topRowY -= patches[TOP_RIGHT].getRegionHeight();
			}
			// Keeps the middle row's height from going negative when the actor is shorter than the
			// two bands together.
			if (topRowY < middleRowY) {
				topRowY = middleRowY;
			}
			
			// 绘制底部左侧
			if (patches[BOTTOM_LEFT] != null) {
				// Corners keep their native size, edge patches stretch along one axis and the
				// centre stretches along both; with width 60 and the default insets, the columns
				// are 14, 30 and 16 pixels wide.
				batch.draw(patches[BOTTOM_LEFT], getX(), getY(), centerColumnX - getX(), middleRowY - getY());
			}
			// 绘制底部中间
			if (patches[BOTTOM_CENTER] != null) {
				batch.draw(patches[BOTTOM_CENTER], centerColumnX, getY(), rightColumnX - centerColumnX, middleRowY - getY());
			}
			// 绘制底部右侧
			if (patches[BOTTOM_RIGHT] != null) {
				batch.draw(patches[BOTTOM_RIGHT], rightColumnX, getY(), getX() + getWidth() - rightColumnX, middleRowY - getY());
			}
			// 绘制中间左侧
			if (patches[MIDDLE_LEFT] != null) {
				batch.draw(patches[MIDDLE_LEFT], getX(), middleRowY, centerColumnX - getX(), topRowY - middleRowY);
			}
			// 绘制中间中间
			if (patches[MIDDLE_CENTER] != null) {
				batch.draw(patches[MIDDLE_CENTER], centerColumnX, middleRowY, rightColumnX - centerColumnX, topRowY - middleRowY);
			}
			// 绘制中间右侧
			if (patches[MIDDLE_RIGHT] != null) {
				batch.draw(patches[MIDDLE_RIGHT], rightColumnX, middleRowY, getX() + getWidth() - rightColumnX, topRowY - middleRowY);
			}
			// 绘制顶部左侧
			if (patches[TOP_LEFT] != null) {
				batch.draw(patches[TOP_LEFT], getX(), topRowY, centerColumnX - getX(), getY() + getHeight() - topRowY);
			}
			// 绘制顶部中间
			if (patches[TOP_CENTER] != null) {
				batch.draw(patches[TOP_CENTER], centerColumnX, topRowY, rightColumnX - centerColumnX, getY() + getHeight() - topRowY);
			}
			// 绘制顶部右侧
			if (patches[TOP_RIGHT] != null) {
				batch.draw(patches[TOP_RIGHT], rightColumnX, topRowY, getX() + getWidth() - rightColumnX, getY() + getHeight() - topRowY);
			}
			
			// The press is consumed once, so later frames keep the first timestamp instead of
			// restarting the timer.
			if (isPress) {
				isLight = true;
				firstDate = new Date(System.currentTimeMillis());
				isPress = false;
			}
			
			if (isLight) {
				Date endDate = new Date(System.currentTimeMillis());
				presstime = endDate.getTime() - firstDate.getTime();
				// The fill is the elapsed fraction of getConTime(time) times the block height. For
				// example, if that returns 500, a 250 ms hold on an 80-pixel block gives 40
				// pixels, capped at the light texture's height.
				float tempHeight = (presstime / this.midiList.getConTime(time) * this.getHeight());
				// The light keeps drawing until the elapsed time passes getConTime(time + 150);
				// then the block is marked passed and vanishes from the next frame on.
				if (presstime<=this.midiList.getConTime(time + 150)) {
					if (tempHeight > this.textureLight.getHeight()) {
						tempHeight = this.textureLight.getHeight();
					}
					// A negative region height makes the region extend upward from texture row 57
					// and flips it vertically; it is drawn from the block's bottom-left corner at
					// its region size.
					this.regionLight = new TextureRegion(this.textureLight, 0, 57, (int)this.getWidth(), 0 - (int)tempHeight);
					batch.draw(this.regionLight, getX(), getY());
				} else {
					isPass = true;
				}
			}
		}
	}
	
	@Override
	public void dispose() {
		// Only drops references and disposes neither texture; draw must not run afterwards, since
		// a lit block reads textureLight.
		this.texture = null;
		this.textureLight = null;
	}
	
	
	
}
