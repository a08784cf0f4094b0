/*
 * Models a moving music note that carries a note value, a high/low flag and a mark. Its type
 * string selects a shared texture region from Assets. The constructor fixes the texture once and
 * sets the note alive, moving left at MusicNote_VELOCITY. update then shifts it by that step on
 * each call. The getters and setters expose the note fields without side effects.
 */
package com.obbevel.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obbevel.asset.Assets;

public class MusicNote extends DynamicGameObject {
	public static final int MusicNote_STATE_DEAD = 0;
	public static final int MusicNote_STATE_ALIVE = 1;
	public static final float MusicNote_WIDTH = 3.375f;
	public static final float MusicNote_HEIGHT = 4.375f;
	// 音符的宽度 3.375f

	// 音符的高度4.375f

	public static float MusicNote_VELOCITY = -0.1f;

	public String type;
	public int state;
	public TextureRegion textureRegion;
	public int notevalueflag = 0;

	public MusicNote(String type, int notevalue, int hightorlow, int mark, float x,
			float y, int notevalueflag) {
		super(x, y, MusicNote_WIDTH, MusicNote_HEIGHT);
		this.noteValue = notevalue;
		this.mark = mark;
		this.highOrLow = hightorlow;
		this.type = type;
		// Resolves the texture once here; changing type afterwards does not update textureRegion.
		this.textureRegion = getMusicnoteRegion(this.type);
		this.state = MusicNote_STATE_ALIVE;
		this.stateTime = 0;
		this.velocity.x = MusicNote_VELOCITY;
		this.notevalueflag = notevalueflag;

	}

	public int getNoteValue() {
		return noteValue;
	}

	public void setNoteValue(int noteValue) {
		this.noteValue = noteValue;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getHighOrLow() {
		return highOrLow;
	}

	public void setHighOrLow(int highOrLow) {
		this.highOrLow = highOrLow;

	}

	float stateTime;
	public int noteValue;// 音符对应的值
	public int highOrLow;// 高音和低音
	public int mark;// 标记

	/**
	 * Moves by velocity.x on each call, with no time scaling and no bounds update.
	 */
	public void update() {
		position.add(velocity.x, 0);
	}

	/**
	 * Maps each of the eighteen names from ic2 through ic7_2 to the matching Assets region. Any
	 * other name yields null. A null type throws NullPointerException from equals.
	 */
	private TextureRegion getMusicnoteRegion(String type) {

		TextureRegion temp_region = null;
		// ic2 maps to Assets.icRegion, not to a region named ic2Region.
		if (type.equals("ic2")) {
			temp_region = Assets.icRegion;
		} else if (type.equals("ic2_1")) {
			temp_region = Assets.ic2_1Region;
		} else if (type.equals("ic2_2")) {
			temp_region = Assets.ic2_2Region;
		} else if (type.equals("ic3")) {
			temp_region = Assets.ic3Region;
		} else if (type.equals("ic3_1")) {
			temp_region = Assets.ic3_1Region;
		} else if (type.equals("ic3_2")) {
			temp_region = Assets.ic3_2Region;
		} else if (type.equals("ic4")) {
			temp_region = Assets.ic4Region;
		} else if (type.equals("ic4_1")) {
			temp_region = Assets.ic4_1Region;
		} else if (type.equals("ic4_2")) {
			temp_region = Assets.ic4_2Region;
		} else if (type.equals("ic5")) {
			temp_region = Assets.ic5Region;
		} else if (type.equals("ic5_1")) {
			temp_region = Assets.ic5_1Region;
		} else if (type.equals("ic5_2")) {
			temp_region = Assets.ic5_2Region;
		} else if (type.equals("ic6")) {
			temp_region = Assets.ic6Region;
		} else if (type.equals("ic6_1")) {
			temp_region = Assets.ic6_1Region;
		} else if (type.equals("ic6_2")) {
			temp_region = Assets.ic6_2Region;
		} else if (type.equals("ic7")) {
			temp_region = Assets.ic7Region;
		} else if (type.equals("ic7_1")) {
			temp_region = Assets.ic7_1Region;
		} else if (type.equals("ic7_2")) {
			temp_region = Assets.ic7_2Region;
		}

		return temp_region;
	}

}
