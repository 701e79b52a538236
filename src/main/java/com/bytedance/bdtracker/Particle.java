/*
 * Draws a short-lived effect whose type, 0..11, selects a pair of bitmaps: a base frame at type*2
 * and a glow frame at type*2+1, so frames needs at least 2*(type+1) entries. update moves it by
 * its velocity, spins types 8..11 by 15 degrees and bounces the glow alpha between 0 and 255. draw
 * layers the glow over the base at that alpha, and the particle dies once it leaves x -10..480 or
 * y -10..810.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;

public class Particle {
	Bitmap[] frames;
	public boolean alive;
	public float velocityX;
	public float velocityY;
	public float x;
	public float y;
	public float rotation;
	public int type;
	int alpha;
	int alphaStep;
	public int variant;

	public Particle(int type, Bitmap[] frames, float x, float y, float velocityX, float velocityY, float rotation, int variant) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.rotation = rotation;
		this.type = type;
		this.variant = variant;
		switch (this.type)
		{
		default:
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			// Types 8..11 start at a random rotation in 0..360 degrees.
			this.rotation = (GameView.random.nextFloat() * 360.0F);
		}

		// The start alpha is 0..254 and the step 55..254, made negative for an even random value,
		// so about half the particles start by fading.
		this.alpha = Math.abs(GameView.random.nextInt() % 255);
		this.alphaStep = (Math.abs(GameView.random.nextInt() % 200) + 55);
		if (GameView.random.nextInt() % 2 == 0)
			this.alphaStep = (-this.alphaStep);
		this.alive = true;
	}

	public void draw(Canvas canvas, Paint paint) {
		// each type draws a base frame and a glow frame with pulsing alpha on top
		switch (this.type) {
		case 0:
		case 1:
		case 2:
		case 3:
			// Types 0..3 draw unrotated from a corner 16 units up and left of the position.
			if ((this.x - 16.0F - GameScene2.scrollOffset > -16.0F)
					&& (this.x - 16.0F - GameScene2.scrollOffset < 496.0F)) {
				canvas.drawBitmap(this.frames[(this.type * 2)], this.x - 16.0F
						- GameScene2.scrollOffset, this.y - 16.0F, paint);
				paint.setAlpha(this.alpha);
				canvas.drawBitmap(this.frames[(this.type * 2 + 1)], this.x - 16.0F
						- GameScene2.scrollOffset, this.y - 16.0F, paint);
				// Restores full opacity because the caller's Paint is reused for later draws.
				paint.setAlpha(255);
			}
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			if ((this.x - GameScene2.scrollOffset > -30.0F)
					&& (this.x - GameScene2.scrollOffset < 510.0F)) {
				// Types 4..7 rotate about the bitmap point 17,17; types 8..11 rotate about 10,31.
				DrawUtils.drawRotated(canvas, this.frames[(this.type * 2)], this.x
						- GameScene2.scrollOffset, this.y, this.rotation, 17.0F, 17.0F, paint);
				paint.setAlpha(this.alpha);
				DrawUtils.drawRotated(canvas, this.frames[(this.type * 2 + 1)], this.x
						- GameScene2.scrollOffset, this.y, this.rotation, 17.0F, 17.0F, paint);
				paint.setAlpha(255);
			}
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			if ((this.x - GameScene2.scrollOffset > -30.0F)
					&& (this.x - GameScene2.scrollOffset < 510.0F)) {
				DrawUtils.drawRotated(canvas, this.frames[(this.type * 2)], this.x
						- GameScene2.scrollOffset, this.y, this.rotation, 10.0F, 31.0F, paint);
				paint.setAlpha(this.alpha);
				DrawUtils.drawRotated(canvas, this.frames[(this.type * 2 + 1)], this.x
						- GameScene2.scrollOffset, this.y, this.rotation, 10.0F, 31.0F, paint);
				paint.setAlpha(255);
			}
			break;
		default:
			break;
		}
	}

	public void update(GameScene2 game) {
		this.alpha += this.alphaStep;
		// For example, alpha 200 with step 100 becomes 300, clamps to 255 and flips the step to
		// -100, so the next update gives 155.
		if (this.alpha > 255) {
			this.alpha = 255;
			this.alphaStep = (-Math.abs(this.alphaStep));
		} else if (this.alpha < 0) {
			this.alpha = 0;
			this.alphaStep = Math.abs(this.alphaStep);
		}
		switch (this.type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			this.x += this.velocityX;
			this.y += this.velocityY;
			break;
		case 8:
		case 9:
		case 10:
		case 11:
			this.x += this.velocityX;
			this.y += this.velocityY;
			this.rotation += 15.0F;
			break;
		}

		// Types outside 0..11 never move, so only their start position decides this test.
		if ((this.x < -10.0F) || (this.x > 480.0F) || (this.y < -10.0F)
				|| (this.y > 810.0F))
			this.alive = false;
	}
}
