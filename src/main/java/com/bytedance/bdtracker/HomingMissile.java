/*
 * Drives a missile that drifts through a launch phase and then homes on a sprite. In state 0 it
 * either takes eight fixed steps (mode 0) or skips them (mode 1), then draws a target from the
 * scene's sprite manager and moves to state 1, where each update calls steer. steer turns the
 * heading toward the target and moves 30 units along it. The missile dies once it leaves x
 * -10..480 or y -10..810.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.BossScene;
import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.SpriteManager;

public class HomingMissile extends BaseSprite
{
	Bitmap[] frames;
	final int speed = 60;
	final int turnRate = 15;
	int halfWidth;
	int halfHeight;
	int stepCount;
	int stepX;
	int stepY;
	int state;
	int mode;
	SpriteActor target;

	public HomingMissile(Bitmap[] frames, float x, float y, float angle, float radius, int mode)
	{
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.mode = mode;
		this.halfWidth = (this.frames[0].getWidth() / 2);
		this.halfHeight = (this.frames[0].getHeight() / 2);
		float radians = this.angle * 3.1415F / 180.0F;
		this.velocityX = ((float)(speed * Math.sin(radians)));
		this.velocityY = ((float)(speed * -Math.cos(radians)));
		this.radius = radius;
		this.alive = true;
		// drift sideways away from the player before homing in
		if (this.x - GameScene2.scrollOffset > BossScene.playerX)
			this.stepX = 7;
		else
			this.stepX = -7;
		this.stepY = 4;
	}

	@Override
	public void onHit(GameScene2 game)
	{
		game.particles.spawn(12, this.x + GameView.random.nextInt() % 20, this.y + GameView.random.nextInt() % 20, 0, 8);

		this.alive = false;
	}

	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		DrawUtils.drawRotated(canvas, this.frames[Math.abs(GameView.random.nextInt() % 2)], this.x - GameScene2.scrollOffset, this.y, this.angle, this.halfWidth, this.halfHeight, paint);
	}

	@Override
	public void update(GameScene2 game)
	{
		SpriteManager spriteManager = null;
		if (game != null)
			spriteManager = game.items;
		switch (this.state)
		{
		case 0:
			// A mode other than 0 or 1 leaves the missile in state 0 without moving.
			switch (this.mode)
			{
			case 0:
				if (this.stepCount < 8)
				{
					this.stepCount += 1;
					this.x += this.stepX;
					this.y += this.stepY;
					if (this.stepCount == 8)
					{
						this.state = 1;
						this.stepCount = 0;
						// With a null game no target is chosen, so steer keeps the current
						// heading.
						if (game != null)
							this.target = spriteManager.randomSprite();
					}
				}
				break;
			case 1:
				this.state = 1;
				if (game != null)
					this.target = spriteManager.randomSprite();
				break;
			}
			break;
		case 1:
			steer();
		}

		if ((this.x < -10.0F) || (this.x > 480.0F) || (this.y < -10.0F) || (this.y > 810.0F))
			this.alive = false;
	}

	public void steer()
	{
		// Turning happens only while the target is above the missile; otherwise it flies on at its
		// last heading.
		if ((this.target != null) && (this.target.y < this.y))
		{
			// atan2(dx, upward distance) measures from straight up, clockwise positive, which
			// matches the sin/-cos velocity; dx 100 and up 100 give about 45.
			float targetAngle = (float)Math.atan2(this.target.x - this.x, this.y - this.target.y) * 180.0F / 3.1415F;
			// From angle 0 toward 45 the heading goes 15, then 30, then snaps to 45 once within
			// 15; the 180 tests take the shorter way round.
			if (Math.abs(this.angle - targetAngle) < turnRate)
				this.angle = targetAngle;
			else if (this.angle < targetAngle)
			{
				if (targetAngle - this.angle < 180.0F)
					this.angle += turnRate;
				else
					this.angle -= turnRate;
			}
			else if (this.angle - targetAngle < 180.0F)
				this.angle -= turnRate;
			else
				this.angle += turnRate;
			// Keeps the heading within -180..180 so the comparisons above stay meaningful.
			if (this.angle < -180.0F)
				this.angle += 360.0F;
			else if (this.angle > 180.0F)
				this.angle -= 360.0F;
		}
		float radians = this.angle * 3.1415F / 180.0F;
		this.velocityX = ((float)(30.0D * Math.sin(radians)));
		this.velocityY = ((float)(30.0D * -Math.cos(radians)));
		this.x += this.velocityX;
		this.y += this.velocityY;
	}
}
