/*
 * Flies a projectile in a straight line. The constructor turns the heading into a fixed velocity
 * of 60 units per update, and update advances by it and kills the sprite once it leaves the box x
 * -10..480, y -10..810. draw renders it rotated at its world x minus the shared scroll offset. A
 * hit spawns particles near the sprite and ends it.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;

public class AngledBullet extends BaseSprite {
	Bitmap[] frames;
	int halfWidth;
	int halfHeight;
	final int speed = 60;
	int variant;

	public AngledBullet(Bitmap[] frames, float x,
			float y, float angle, float radius,
			int variant) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.variant = variant;
		this.halfWidth = (this.frames[0].getWidth() / 2);
		this.halfHeight = (this.frames[0].getHeight() / 2);
		// Angle 0 gives a velocity of (0, -60), straight up the screen; angle 90 gives about (60,
		// 0), to the right.
		float radians = this.angle * 3.1415F / 180.0F;
		this.velocityX = ((float) (speed * Math.sin(radians)));
		this.velocityY = ((float) (speed * -Math.cos(radians)));
		this.radius = radius;
		this.alive = true;
	}

	@Override
	public void onHit(GameScene2 game) {
		// Java's remainder keeps the sign of nextInt(), so each position offset lies in -19..19
		// and the fourth argument in -2..0.
		game.particles.spawn(10,
				this.x + GameView.random.nextInt() % 20, this.y
						+ GameView.random.nextInt() % 20, -Math.abs(GameView.random.nextInt() % 3), 3);

		this.alive = false;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Skips drawing while the sprite lies wholly outside the screen span after scrolling.
		if ((this.x - GameScene2.scrollOffset <= -this.halfWidth)
				|| (this.x - GameScene2.scrollOffset >= 480 + this.halfWidth))
			return;
		if (this.variant == 1) {
			DrawUtils.drawRotated(canvas, this.frames[0],
					x - GameScene2.scrollOffset, this.y, this.angle,
					this.halfWidth, this.halfHeight, paint);
		} else {
			// any other variant flickers between the first two frames
			DrawUtils.drawRotated(
					canvas,
					this.frames[Math.abs(GameView.random
							.nextInt() % 2)], this.x - GameScene2.scrollOffset,
					this.y, this.angle, this.halfWidth, this.halfHeight,
					paint);
		}
	}

	@Override
	public void update(GameScene2 game) {
		this.x += this.velocityX;
		this.y += this.velocityY;
		if ((this.x < -10.0F) || (this.x > 480.0F) || (this.y < -10.0F)
				|| (this.y > 810.0F))
			this.alive = false;
	}
}
