package com.sydelor.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.sydelor.Data.AssetManagerData;
import com.sydelor.Data.ImageResolution;

/**
 * Twinkling stars behind the PK screen: STAR_COUNT copies of imitationdata/pkStar.png at random
 * places, each fading in and out at its own pace. The texture belongs to AssetManagerData, so
 * dispose only drops the references.
 */
public class StarEffectActor extends Actor implements Disposable {
	private static final int STAR_COUNT = 20;
	private Texture star;
	private float[] x = new float[STAR_COUNT];
	private float[] y = new float[STAR_COUNT];
	private float[] phase = new float[STAR_COUNT];
	private float time = 0;

	public StarEffectActor() {
		star = AssetManagerData.getAsset("imitationdata/pkStar.png", Texture.class);
		for (int i = 0; i < STAR_COUNT; i++) {
			x[i] = MathUtils.random(0, ImageResolution.default_width);
			y[i] = MathUtils.random(0, ImageResolution.default_height);
			phase[i] = MathUtils.random(0, MathUtils.PI2);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (star == null) {
			return;
		}
		Color c = batch.getColor();
		for (int i = 0; i < STAR_COUNT; i++) {
			float a = (MathUtils.sin(time * 2 + phase[i]) + 1) / 2;
			batch.setColor(c.r, c.g, c.b, a * parentAlpha);
			batch.draw(star, x[i], y[i]);
		}
		batch.setColor(c.r, c.g, c.b, c.a);
	}

	@Override
	public void dispose() {
		star = null;
	}
}
