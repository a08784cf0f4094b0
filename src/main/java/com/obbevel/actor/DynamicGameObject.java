package com.obbevel.actor;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A moving game object: position is its centre, bounds a rectangle of the given size centred on
 * it, velocity the step its subclasses add in update.
 */
public class DynamicGameObject {
	public final Vector2 position;
	public final Rectangle bounds;
	public final Vector2 velocity;

	public DynamicGameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.velocity = new Vector2();
	}
}
