/*
 * Holds the shared state of game sprites: world position, heading in degrees, per-update velocity,
 * hit radius and an alive flag. Subclasses supply drawing, stepping and hit handling.
 */
package com.bytedance.bdtracker;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;

public abstract class BaseSprite {
	public boolean alive;
	public float y;
	public float x;
	public float angle;
	public float velocityX;
	public float velocityY;
	public float radius;

	public abstract void draw(Canvas canvas, Paint paint);

	public abstract void update(GameScene2 game);

	public abstract void onHit(GameScene2 game);
}
