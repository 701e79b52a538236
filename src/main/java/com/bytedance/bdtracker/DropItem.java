/*
 * Keeps a sprite pinned above the player that climbs further each update. update places it at the
 * player's x converted to world x, and at the player's y plus an offset that shrinks by 80 on
 * every call; it ends the sprite once it leaves the bounds. draw renders the frame chosen at
 * construction, and a hit picks a particle kind from the bitmap width.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.BossScene;
import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;

public class DropItem extends BaseSprite {
	Bitmap[] frames;
	int halfWidth;
	int halfHeight;
	final int speed = 60;
	int frameIndex;
	float dropOffset;

	public DropItem(Bitmap[] frames, float x,
			float y, float angle, float radius,
			int frameIndex) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.frameIndex = frameIndex;
		this.halfWidth = (this.frames[0].getWidth() / 2);
		this.halfHeight = (this.frames[0].getHeight() / 2);
		float radians = this.angle * 3.1415F / 180.0F;
		this.velocityX = ((float) (speed * Math.sin(radians)));
		this.velocityY = ((float) (speed * -Math.cos(radians)));
		this.radius = radius;
		this.alive = true;
	}

	@Override
	public void onHit(GameScene2 gameScene) {
		// the hit effect depends on which bitmap set this item uses
		if (this.frames[0].getWidth() == 11)
			gameScene.particles.spawn(11, this.x, this.y + 20.0F, 0, 3);
		else if (this.frames[0].getWidth() == 25)
			gameScene.particles.spawn(13, this.x, this.y + 10.0F, 0, 3);
		else
			gameScene.particles.spawn(14, this.x, this.y, 0, 3);
		this.alive = false;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if ((this.x - GameScene2.scrollOffset <= -this.halfWidth)
				|| (this.x - GameScene2.scrollOffset >= 480 + this.halfWidth))
			return;
		// frameIndex must be a valid index into frames.
		DrawUtils.drawRotated(canvas, this.frames[this.frameIndex],
				this.x - GameScene2.scrollOffset, this.y, this.angle,
				this.halfWidth, this.halfHeight, paint);
	}

	@Override
	public void update(GameScene2 game) {
		// stays above the player and moves further up each frame
		this.x = (BossScene.playerX + GameScene2.scrollOffset);
		// dropOffset starts at 0; with playerY 700, the tenth update gives y = 708 - 800 = -92,
		// which is below -80, so the item dies.
		this.dropOffset -= 80.0F;
		this.y = (BossScene.playerY + 8.0F + this.dropOffset);

		if ((this.x < -10.0F) || (this.x > 480.0F) || (this.y < -80.0F)
				|| (this.y > 810.0F))
			this.alive = false;
	}
}
