/*
 * Wraps a particle effect loaded with images from the imitationdata directory. It reports the
 * completion state of its first emitter and keeps the effect's position in step with the actor.
 */
package com.sydelor.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class EffectActor extends Actor implements Disposable {	
	ParticleEffect effect;
	ParticleEmitter emitter;
	
	public EffectActor(FileHandle handle){
		effect = new ParticleEffect();
		effect.load(handle, Gdx.files.internal("imitationdata"));
		// Only the first emitter is tracked; isComplete, AllowCompletion and Reset all act on it
		// alone.
		emitter = effect.getEmitters().get(0);
		// allowCompletion lets a continuous emitter finish its current cycle instead of repeating.
		emitter.allowCompletion();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The effect advances by the frame delta on each draw, so it only runs while the actor is
		// drawn.
		effect.draw(batch, Gdx.graphics.getDeltaTime());
	}

	@Override
	public void dispose() {
		effect.dispose();
	}
	
	public boolean isComplete(){
		return emitter.isComplete();
	}
	
	public void AllowCompletion(){
		emitter.allowCompletion();
	}
	
	public void Reset(){
		emitter.reset();
	}
	
	@Override
	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
		// Moving the actor also moves the effect's origin.
		effect.setPosition(x, y);
	}

}
