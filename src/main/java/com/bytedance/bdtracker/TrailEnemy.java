/*
 * Drives a homing sprite that leaves a trail, with six TrailPoint records holding recent
 * positions, oldest at index 0. State 0 waits two updates and picks a random target from the
 * running scene's sprites. State 1 calls steer four times per update and ends the sprite above y
 * -40. A hit in state 1 switches to state 2, where the trail collapses onto the stopped head over
 * three updates before the sprite dies. weaponType selects the frames drawn and the particle
 * spawned on a hit.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.branenia.spstormfi.BossScene;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.SpriteManager;

public class TrailEnemy extends BaseSprite {
	/**
	 * One trail sample; steer and state 2 shift the samples toward index 0.
	 */
	class TrailPoint {
		float x;
		float y;
		float angle;

		TrailPoint() {
		}
	}

	Bitmap[] frames;
	int halfWidth;
	int halfHeight;
	final int trailLength = 6;
	int state;
	int counter;
	final int turnRate = 15;
	final int turnStep = 8;
	TrailPoint[] trail;
	SpriteActor target;

	public TrailEnemy(Bitmap[] frames, float x,
			float y, float angle, float radius) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.state = 0;
		this.counter = 0;
		this.trail = new TrailPoint[trailLength];
		this.halfWidth = (this.frames[0].getWidth() / 2);
		this.halfHeight = (this.frames[0].getHeight() / 2);
		this.radius = radius;
		// All samples start at the spawn point, so the first draws show no stray trail.
		for (int i = 0; i < trailLength; i++) {
			this.trail[i] = new TrailPoint();

			this.trail[i].x = this.x;
			this.trail[i].y = this.y;
			this.trail[i].angle = this.angle;
		}
		this.alive = true;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// i is the first frame to pick from, j the number of frames to pick among
		int i = 0;
		int j = 2;
		// Weapon 1 uses frames 0..1, weapon 2 uses 2..3, weapon 3 uses 4..5 and weapon 4 uses any
		// of 0..5; any other value keeps 0..1, so frames needs six entries.
		switch (BossScene.weaponType) {
		case 1:
			i = 0;
			j = 2;
			break;
		case 2:
			i = 2;
			j = 2;
			break;
		case 3:
			i = 4;
			j = 2;
			break;
		case 4:
			i = 0;
			j = 6;
		}

		for (int k = 0; k < trailLength; k++) {
			// The integer product is divided before conversion, so with halfWidth 15 sample 0 gets
			// 6 and sample 5 gets 13; the oldest sample is drawn smallest and the head at full
			// size.
			float copyHalfWidth = this.halfWidth * (k + 4) / 10;
			float copyHalfHeight = this.halfHeight * (k + 4) / 10;
			canvas.drawBitmap(this.frames[(i + Math.abs(GameView.random
					.nextInt() % j))], null, new RectF(this.trail[k].x - copyHalfWidth
					- GameScene2.scrollOffset, this.trail[k].y - copyHalfHeight,
					this.trail[k].x + copyHalfWidth - GameScene2.scrollOffset, this.trail[k].y
							+ copyHalfHeight), paint);
		}
		canvas.drawBitmap(this.frames[(i + Math.abs(GameView.random
				.nextInt() % j))], this.x - this.halfWidth
				- GameScene2.scrollOffset, this.y - this.halfHeight,
				paint);
	}

	@Override
	public void update(GameScene2 game) {
		// game is null on the fighter select (EnemyPool.tickSprites), so the run's sprites are used.
		SpriteManager spriteManager = GameScene2.instance.items;
		switch (this.state) {
		case 0:
			this.counter += 1;
			if (this.counter >= 2) {
				this.counter = 0;
				this.target = spriteManager.randomSprite();
				this.state = 1;
			}
			break;
		case 1:
			// Four steps of 15 units, each turning up to 8 degrees, give 60 units and up to 32
			// degrees per update.
			for (int i = 0; i < 4; i++) {
				steer();
			}
			if (this.y < -40.0F) {
				this.alive = false;
			}
			break;
		case 2:
			for (int i = 0; i < 2; i++) {
				// counter starts at 6 from onHit and drops by 2 per update, reaching 0 on the
				// third update; the head no longer moves, so the trail shrinks onto it.
				for (int j = 0; j < 5; j++) {
					this.trail[j].x = this.trail[(j + 1)].x;
					this.trail[j].y = this.trail[(j + 1)].y;
					this.trail[j].angle = this.trail[(j + 1)].angle;
				}
				this.trail[5].x = this.x;
				this.trail[5].y = this.y;
				this.trail[5].y = this.y;

				this.counter -= 1;
				if (this.counter <= 0) {
					this.alive = false;
					break;
				}
			}
		}
	}

	public void steer() {
		for (int i = 0; i < 5; i++) {
			this.trail[i].x = this.trail[(i + 1)].x;
			this.trail[i].y = this.trail[(i + 1)].y;
			this.trail[i].angle = this.trail[(i + 1)].angle;
		}
		this.trail[5].x = this.x;
		this.trail[5].y = this.y;
		this.trail[5].angle = this.angle;

		float targetAngle = 0.0F;
		// With no active target, targetAngle stays 0, so the heading turns back toward straight up.
		if ((this.target != null) && (this.target.active))
			targetAngle = (float) Math.atan2(this.target.x - this.x, this.y
					- this.target.y) * 180.0F / 3.1415F;
		// From angle 0 toward a target at 20 degrees the steps go 8, then 16, then snap to 20; the
		// 180 tests pick the shorter turn.
		if (Math.abs(this.angle - targetAngle) < turnStep) {
			this.angle = targetAngle;
		} else if (this.angle < targetAngle) {
			if (targetAngle - this.angle < 180.0F)
				this.angle += turnStep;
			else
				this.angle -= turnStep;
		} else if (this.angle - targetAngle < 180.0F)
			this.angle -= turnStep;
		else {
			this.angle += turnStep;
		}
		// Wraps the heading back into -180..180.
		if (this.angle < -180.0F)
			this.angle += 360.0F;
		else if (this.angle > 180.0F) {
			this.angle -= 360.0F;
		}
		float radians = this.angle * 3.1415F / 180.0F;
		this.velocityX = ((float) (15.0D * Math.sin(radians)));
		this.velocityY = ((float) (15.0D * -Math.cos(radians)));
		this.x += this.velocityX;
		this.y += this.velocityY;
	}

	@Override
	public void onHit(GameScene2 game) {
		// Only a hit while homing starts the dissolve and spawns particle kind 11, 12, 10 or 13
		// for weapons 1 to 4. In state 0 a hit ends the sprite only while counter is 0, that is
		// before its first update.
		if (this.state == 1) {
			this.state = 2;
			this.counter = 6;
			switch (BossScene.weaponType) {
			case 1:
				game.particles.spawn(11,
						this.x + GameView.random.nextInt() % 20, this.y
								+ GameView.random.nextInt() % 20, 0, 6);
				break;
			case 2:
				game.particles.spawn(12,
						this.x + GameView.random.nextInt() % 20, this.y
								+ GameView.random.nextInt() % 20, 0, 6);
				break;
			case 3:
				game.particles.spawn(10,
						this.x + GameView.random.nextInt() % 20, this.y
								+ GameView.random.nextInt() % 20, 0, 6);
				break;
			case 4:
				game.particles.spawn(13,
						this.x + GameView.random.nextInt() % 20, this.y
								+ GameView.random.nextInt() % 20, 0, 6);
			}
		} else if (this.counter <= 0) {
			this.alive = false;
		}
	}
}
