/*
 * Draws a large light background image that spins around its centre. Each draw call advances the
 * rotation by one degree.
 */
package com.obbevel.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sydelor.Data.AssetManagerData;

public class LightSprite extends Actor
{
	Sprite lightSprite;
	float degree = 0;
	public LightSprite()
	{
		lightSprite = new Sprite(AssetManagerData.getAsset("imitationdata/gameResultLightBg.png",Texture.class));
		lightSprite.setPosition(0, -152);
		// Sets the origin to the image's assumed centre so rotation turns it in place.
		lightSprite.setOrigin(512, 512);
		
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		lightSprite.draw(batch);	
		// Rotation grows by one degree per rendered frame, not per unit of time.
		degree++;
		lightSprite.setRotation(degree);
	}
}
