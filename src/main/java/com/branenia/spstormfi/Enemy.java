/*
 * Pickups that float in world coordinates and fly to the player: draw subtracts
 * GameScene2.scrollOffset, and the player tests add it to BossScene.playerX. Type 1 drifts
 * randomly for twenty updates, then homes in and adds pointValue to GameScene2.distance on
 * contact. Types 2 to 5 spin and bounce inside a 480 by 800 area until the player is within 150 on
 * both axes, then home in and grant a bomb, missile, shield or charge and save progress. Type 5
 * also pulses its overlay alpha.
 */
package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Enemy {
	// 현재 enemy 타입.
	int type;
	// 현재 위치.
	float posX, posY;
	// 현재 각도.
	float angle;
	// 속도.
	float velX, velY;
	// 생존 상태.
	boolean alive;
	final int spawnDelay = 10;
	int alpha, alphaStep;
	int frameIndex;
	int timer;
	int state;
	public static float pointValue = 1f;
	Bitmap[] frames;
	
	public Enemy(Bitmap[] frames, int type, float posX, float posY) {
		this.frames = frames;
		this.type = type;
		this.posX = posX;
		this.posY = posY;
		
		switch(this.type) {
		case 1:
			state = 0;
			timer = 0;
			// frameIndex runs 0 to 11 and draw uses frameIndex / 4, so each of frames 0 to 2 stays
			// for four updates; the random start staggers the enemies.
			frameIndex = Math.abs(GameView.random.nextInt() % 12);
			velX = GameView.random.nextFloat() * 4 - 2;
			velY = GameView.random.nextFloat() * 4 - 2;
			break;
		case 2:
		case 3:
		case 4:
			state = 0;
			timer = 0;
			// The launch direction is 0 to π radians at speed 10, and the angle is then stored in
			// degrees for drawRotated; for example, π/2 gives velX 10, velY about 0 and an angle
			// of 90 degrees.
			angle = GameView.random.nextFloat() * 3.1415f;
			velX = (float) (10 * Math.sin((double) angle));
			velY = (float) (10 * Math.cos((double) angle));
			angle = angle * 180.0f / 3.1415f;
			break;
		case 5:
			state = 0;
			timer = 0;
			angle = GameView.random.nextFloat() * 3.1415f;
			velX = (float) (10 * Math.sin((double) angle));
			velY = (float) (10 * Math.cos((double) angle));
			alpha = Math.abs(GameView.random.nextInt() % 255);
			// alphaStep falls in 105 to 254, so the glow swings from one bound to the other within
			// a few updates.
			alphaStep = Math.abs(GameView.random.nextInt() % 150) + 105;
			break;
		}
		alive = true;
	}
	
	void draw(Canvas canvas, Paint paint) {
		switch(type) {
		case 1:
			canvas.drawBitmap(frames[frameIndex / 4], posX 
					- GameScene2.scrollOffset - 32, posY - 32, paint);
			break;
		case 2:
		case 3:
		case 4:
			// Type 2 uses frames 3 and 4, type 3 frames 5 and 6, and type 4 frames 7 and 8; the
			// second frame is rotated by angle about its centre.
			canvas.drawBitmap(frames[2 * type - 1], posX 
					- GameScene2.scrollOffset - 55.5f, posY - 39, paint);
			DrawUtils.drawRotated(canvas, frames[2 * type], posX 
					- GameScene2.scrollOffset, posY, angle, 
					55.5f, 39.0f, paint);
			break;
		case 5:
			canvas.drawBitmap(frames[9], posX 
					- GameScene2.scrollOffset - 55.5f, posY - 39, paint);
			paint.setAlpha(alpha);
			canvas.drawBitmap(frames[10], posX 
					- GameScene2.scrollOffset - 55.5f, posY - 39, paint);
			// The paint is shared by later draws, so its alpha is restored to opaque.
			paint.setAlpha(0xff);
			break;
		}
	}
	
	void update(GameScene2 scene) {
		switch(this.type) {
		case 1:
			frameIndex++;
			if(frameIndex >= 12)
				frameIndex = 0;
			
			switch(state) {
			case 0:
				timer++;
				posX += velX;
				posY += velY;
				if(timer >= spawnDelay * 2) {
					timer = 0;
					state = 1;
				}
				return;
			case 1:
				// dist is at least 50 whenever the division below runs, so the enemy moves exactly
				// 50 per update toward the player.
				float dx = BossScene.playerX + GameScene2.scrollOffset - posX;
				float dy = BossScene.playerY - posY;
				float dist = (float) Math.sqrt(dx * dx + dy * dy);
				if(dist < 50f) {
					System.out.println(pointValue);
					GameScene2.distance += pointValue;
					// A pickup sound that is already pending is not overwritten.
					if(GameScene2.pendingPickupSound == 0)
						GameScene2.pendingPickupSound = 2;
					alive = false;
					return;
				}
				velX = 50f * dx / dist;
				velY = 50f * dy / dist;
				posX += velX;
				posY += velY;
				return;
			default:
				return;
			}
		case 2:
		case 3:
		case 4:
			break;
		case 5:
			// Clamped at 255 and at 0, where the step turns, so the glow keeps blinking.
			alpha += alphaStep;
			if(alpha > 255) {
				alpha = 255;
				alphaStep = -Math.abs(alphaStep);
			} else if(alpha < 0) {
				alpha = 0;
				alphaStep = Math.abs(alphaStep);
			}
			break;
		default:
			return;
		}

		// Type 1 and unknown types have already returned, so only types 2 to 5 spin 20 degrees per
		// update and use the state machine below.
		angle += 20f;

		switch(state) {
		case 0:
			posX += velX;
			posY += velY;

			// Using abs rather than negating keeps the velocity pointing back inward even if the
			// sprite stays outside for more than one update.
			if(posX < 0)
				velX = Math.abs(velX);
			else if(posX > 480)
				velX = -Math.abs(velX);
			if(posY < 0)
				velY = Math.abs(velY);
			else if(posY > 800)
				velY = -Math.abs(velY);
			
			if(Math.abs(BossScene.playerX + GameScene2.scrollOffset - posX) < 150 
					&& Math.abs(BossScene.playerY - posY) < 150)
				state = 1;
			break;
		case 1:
			float dx = BossScene.playerX + GameScene2.scrollOffset - posX;
			float dy = BossScene.playerY - posY;
			float dist = (float) Math.sqrt(dx * dx + dy * dy);
			if(dist < 30f) {
				switch(type) {
				case 2:
					GameScene2.bombsLeft++;
					break;
				case 3:
					GameScene2.missilesLeft++;
					break;
				case 4:
					GameScene2.shields++;
					break;
				case 5:
					GameScene2.addCharge();
					break;
				}
				GameView.playGameSound(6);
				alive = false;
				// Progress is saved on every collection, right after the counter changes.
				SaveManager.updateBestLevel();
				SaveManager.saveProgress();
				return;
			}
			// Here dist is at least 30, so each update moves exactly 30 toward the player; for
			// example, dx 60 and dy 80 give dist 100 and a velocity of 18, 24.
			velX = 30f * dx / dist;
			velY = 30f * dy / dist;
			posX += velX;
			posY += velY;
			break;
		}
	}
}
