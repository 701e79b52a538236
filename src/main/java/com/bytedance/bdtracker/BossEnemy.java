/*
 * Runs a two-form boss as a state machine: enter, first form, transform, second form, dying.
 * update is called every frame and advances the state, draw places the sprite parts from that
 * state's offsets, and checkHit takes damage, passing empty health to onDestroyed. onDestroyed
 * either refills health and starts the transform, or starts the dying sequence and later reports
 * the defeat. Attacks come from BarragePatterns, chosen by type and coordinated through timer,
 * subTimer, attackPhase and the static BarragePatterns.enabled flag. Health and phase are copied
 * into static GameScene2 fields.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class BossEnemy extends SpriteActor {
	/**
	 * draw reads sprites up to index 10, and index 11 for types whose last two digits are 3 or 9,
	 * so the array must be at least that long.
	 */
	public BossEnemy(Bitmap[] bitmaps, float startX, float startY, int bossType) {
		sprites = bitmaps;
		originX = startX;
		x = startX;
		y = startY;
		type = bossType;

		state = 0;
		timer = 0;
		spare = 0;
		angle = 0f;

		resetHealth();
		
		active = true;
		
		GameScene2.bossHealth = GameScene2.bossMaxHealth = (int)hp;
		GameScene2.bossPhase = 1;
	}
	
	public void resetHealth() {
		// Health grows with the last two digits of type: type 106 gives 300 + 6 * 150 = 1200, and
		// type 209 gives 300 + 9 * 150 + 300 = 1950. The second form is refilled with the same
		// amount.
		hp = 300 + (type % 100) * 150;
		if(type == 209)
			hp += 300;
	}

	@Override
	public boolean checkHit(float x, float y, float damage, GameScene2 scene) {
		// The hitbox is 160 by 160 around (x, y) before the transform and 240 by 160 from state 2
		// on. Any overlap returns true, but only states 1 and 3 lose health, so the entering,
		// transforming and dying forms absorb shots.
		if(state < 2) {
			if(Math.abs(this.x - x) < 80 && Math.abs(this.y - y) < 80) {
				if(state == 1)
				{
					hp -= damage;
					hitState = 2;
					// onDestroyed moves the state on, so later hits land in a non-damaging state and
					// the transition fires only once.
					if(hp <= 0)
						onDestroyed(scene);
				}
				return true;
			}
		}
		else {
			if(Math.abs(this.x - x) < 120 && Math.abs(this.y - y) < 80) {
				if(state == 3)
				{
					hp -= damage;
					hitState = 2;
					if(hp <= 0)
						onDestroyed(scene);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDestroyed(GameScene2 scene) {
		super.onDestroyed(scene);
		
		// From state 1 the boss gets a fresh health bar and starts transforming. From state 3,
		// timer restarts at 0 so the dying countdown in update begins cleanly. State 4 is reached
		// only from update at dying frame 20.
		switch(state) {
		case 1:
			resetHealth();
			timer = 0;
			state = 2;
			scene.bosses.drainTo(scene.explosions);
			GameScene2.bossPhase = 2;
			break;
		case 3:
			timer = 0;
			state = 4;
			scene.bosses.drainTo(scene.explosions);
			break;
		case 4:
			scene.player.onBossDefeated();
			break;
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// blink while dying
		if(state == 4 && timer % 4 < 2)
			return;
		switch(state) {
		case 0: case 1:
			// In states 0 and 1 angle is still 0, so the rotated parts sit upright.
			canvas.drawBitmap(sprites[0], x + -86, y + -70 + 28, paint);
			DrawUtils.drawRotated(canvas, sprites[2], x + -45, y + -30, angle, 50, 100, paint);
			DrawUtils.drawRotated(canvas, sprites[1], x + 45, y + -30, angle, 0, 100, paint);
			DrawUtils.drawRotated(canvas, sprites[3], x + -30, y + 20, angle, 0, 90, paint);
			DrawUtils.drawRotated(canvas, sprites[4], x + 30, y + 20, angle, 24, 90, paint);
			canvas.drawBitmap(sprites[5], x + -59, y + -37 + 28, paint);
			canvas.drawBitmap(sprites[6], x + -70, y + -55, paint);
			canvas.drawBitmap(sprites[7], x + -26, y + -30 + 44, paint);

			DrawUtils.drawScaled(canvas, sprites[8],
					x + -12 - 22,
					y + -24 - 100 + GameView.random.nextFloat() * 6,
					0, 0, 1.5f, 1.5f, paint);
			DrawUtils.drawScaled(canvas, sprites[8],
					x + -12 + 10,
					y + -24 - 100 + GameView.random.nextFloat() * 6,
					0, 0, 1.5f, 1.5f, paint);
			break;
			
		case 2: case 3: case 4:
			// The second-form layout uses the offsets built during the transform: riseOffset 56,
			// swayAngle 90, dropOffset 9. sprites[7] therefore sits 63 pixels lower than in the
			// first form.
			canvas.drawBitmap(sprites[0], x + -86, y + -70 + 28 + riseOffset * 1.6f, paint);
			DrawUtils.drawRotated(canvas, sprites[2], x + -37, y + -34,    -swayAngle, 50, 100, paint);
			DrawUtils.drawRotated(canvas, sprites[1], x + 37, y + -34, swayAngle, 0, 100, paint);
			DrawUtils.drawRotated(canvas, sprites[3], x + -30, y + 20 - riseOffset * 0.8f,   -angle, 0, 90, paint);
			DrawUtils.drawRotated(canvas, sprites[4], x + 30, y + 20 - riseOffset * 0.8f,    angle, 24, 90, paint);
			canvas.drawBitmap(sprites[5], x + -59, y + -37 + 28 + dropOffset * 3.6f, paint);
			canvas.drawBitmap(sprites[6], x + -70, y + -55, paint);
			canvas.drawBitmap(sprites[7], x + -27, y + -30 + 44 + dropOffset * 7f, paint);
			
			// The four sprites[10] parts appear only once angle reaches 16. Each is pushed a
			// random 0 to 6 pixels along its own tilt, sin giving the sideways part and cos the
			// upward part.
			if(angle == 16) {
				float r = GameView.random.nextFloat() * 6;
				DrawUtils.drawRotated(canvas, sprites[10],
						x + -34 - (float)Math.sin(Math.toRadians(angle)) * r,
						y + -91 - r * (float)Math.cos(Math.toRadians(angle)),
						-angle, 18, 75, paint);
				
				r = GameView.random.nextFloat() * 6;
				DrawUtils.drawRotated(canvas, sprites[10],
						x + 34 + (float)Math.sin(Math.toRadians(angle)) * r,
						y + -91 - r * (float)Math.cos(Math.toRadians(angle)),
						angle, 18, 75, paint);
				
				r = GameView.random.nextFloat() * 6;
				DrawUtils.drawRotated(canvas, sprites[10],
						x + -53 - (float)Math.sin(Math.toRadians(angle * 3)) * r,
						y + -34 - r * (float)Math.cos(Math.toRadians(angle * 3)),
						-angle * 3, 18, 75, paint);
				
				r = GameView.random.nextFloat() * 6;
				DrawUtils.drawRotated(canvas, sprites[10],
						x + 53 + (float)Math.sin(Math.toRadians(angle * 3)) * r,
						y + -34 - r * (float)Math.cos(Math.toRadians(angle * 3)),
						angle * 3, 18, 75, paint);
				
			}
			
			if(state == 3)
			{
				if(timer % 6 < 3) {
					switch(type % 100) {
					case 3:
						canvas.drawBitmap(sprites[11], x + -135, y + -26, paint);
						break;
					case 9:
						canvas.drawBitmap(sprites[11], x + -150, y + -196, paint);
						break;
					}
				}
			}
			break;
		}
	}

	// states: 0 entering, 1 first form, 2 transforming, 3 second form, 4 dying
	@Override
	public void update(ProjectileManager bullets) {
		// x is rebuilt from originX each frame, shifted by GameScene2.pauseTimer, so it never
		// accumulates.
		this.x = originX - GameScene2.pauseTimer;
		switch(state) {
		case 0:
			// Moves down 10 pixels a frame and clamps at 170. From y = -30 the clamp happens on
			// the 21st frame.
			this.y += 10;
			if(this.y > 170)
			{
				this.y = 170;
				state = 1;
			}
			break;
		case 1:
			timer ++;
			
			updateAttack(bullets);
			
			break;
		case 2:
			// These steps run one after another: 14 frames raise riseOffset to 56, then 8 frames
			// tilt angle to 16. Next, 9 frames bring swayAngle to 90 and dropOffset to 9, and one
			// more frame enters state 3.
			if(riseOffset < 56)
				riseOffset += 4;
			else if(angle < 16)
				angle += 2;
			else if(swayAngle < 90) {
				swayAngle += 10;
				dropOffset += 1;
			}
			else
				state = 3;
			break;
		case 3:
			timer ++;
			
			updateAttack(bullets);
			
			spawnBullets(bullets);
			break;
		case 4:
			timer ++;
			if(timer == 20)
				onDestroyed(GameScene2.instance);
			else if(timer == 60)
			{
				active = false;
				GameScene2.score += GameScene2.speedSteps[6] + type * 5;
			}
			
			// A Java remainder keeps the sign of the dividend. So particles land within plus or
			// minus 119 pixels of the boss, on roughly half the frames.
			if(GameView.random.nextInt() % 2 == 0)
				GameScene2.instance.particles.spawn(
					1, 
					this.x + (GameView.random.nextInt() % 120),
					this.y + (GameView.random.nextInt() % 120), 
					0, 
					10 ); 
			
			break;
		}
		GameScene2.bossHealth = (int)hp;
	}
	
	/**
	 * Single-pattern types reset timer and subTimer when the static flag reads a given value, then
	 * flip it back. Paired types switch attackPhase instead and leave the flag alone. Unlisted
	 * types fire nothing here.
	 */
	public void updateAttack(ProjectileManager bullets) {
		switch(type) {
		case 106:
			subTimer = BarragePatterns.spawnStage9(bullets, timer, x, y, subTimer);
			if(BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = false;
			}
			break;
		case 107:
			subTimer = BarragePatterns.spawnStage10(bullets, timer, x, y, subTimer);
			if(!BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = true;
			}
			break;
		case 108:
			subTimer = BarragePatterns.spawnStage11(bullets, timer, x, y, subTimer);
			if(BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = false;
			}
			break;
		case 115: case 203:
			if(attackPhase == 1) {
				subTimer = BarragePatterns.spawnStage10(bullets, timer, x, y, subTimer);
				if(!BarragePatterns.enabled)
				{
					attackPhase = 2;
					timer = 0;
					subTimer = 0;
				}
			}
			else {
				subTimer = BarragePatterns.spawnStage9(bullets, timer, x, y, subTimer);
				if(BarragePatterns.enabled)
				{
					attackPhase = 1;
					timer = 0;
					subTimer = 0;
				}
			}
			break;
		case 116: case 209:
			if(attackPhase == 1) {
				subTimer = BarragePatterns.spawnStage10(bullets, timer, x, y, subTimer);
				if(!BarragePatterns.enabled)
				{
					attackPhase = 2;
					timer = 0;
					subTimer = 0;
				}
			}
			else {
				subTimer = BarragePatterns.spawnStage9(bullets, timer, x, y, subTimer);
				if(BarragePatterns.enabled)
				{
					attackPhase = 1;
					timer = 0;
					subTimer = 0;
				}
			}
			break;
		case 117:
			if(attackPhase == 1) {
				BarragePatterns.spawnStage6(bullets, timer, x, y, subTimer);
				if(BarragePatterns.enabled)
				{
					attackPhase = 2;
					timer = 0;
					subTimer = 0;
				}
			}
			else {
				subTimer = BarragePatterns.spawnStage8(bullets, timer, x, y, subTimer);
				if(!BarragePatterns.enabled)
				{
					attackPhase = 1;
					timer = 0;
					subTimer = 0;
				}
			}
			break;
		}
	}

	
	Bitmap[] sprites;
	float angle;
	int state;
	int timer;
	int spare;
	float riseOffset; 
	float dropOffset; 
	float swayAngle; 
	
	int bulletTick;
	int spawnStep;
	
	/**
	 * This extra 180-tick cycle applies only to types below 100 and types 108, 117 and 209. At
	 * ticks 30, 33, 36 and 39 it fires two 18-bullet rings, 20 degrees apart, at 50 pixels either
	 * side. At ticks 60 and 64 it fires one ring from the centre, and from 90 to 150 a 9-bullet
	 * fan every third tick. Tick 180 restarts the cycle.
	 */
	public void spawnBullets(ProjectileManager manager) {
		if(type < 100 || type == 108 || type == 117 || type == 209) {
			bulletTick++;
			if(bulletTick >= 30 && bulletTick <= 40) {
				if(bulletTick % 3 == 0)
					for(int i = 0 ; i < 18 ; i ++)
					{
						manager.spawnAtAngle(4, x + -50, y, 10f, 20 * i, 1);
						manager.spawnAtAngle(4, x + 50, y, 10f, 20 * i, 1);
					}
			}
			else if(bulletTick == 60 || bulletTick == 64) {
				for(int i = 0 ; i < 18 ; i ++)
					manager.spawnAtAngle(4, x, y, 10f, 20 * i, 1);
			}
			else if(bulletTick >= 90 && bulletTick <= 150) {
				if(bulletTick % 3 == 0)
					for(int i = 0 ; i < 9 ; i ++)
						manager.spawnAtAngle(9, x, y, 12f, 20 - 40 * i - 2 * spawnStep, 1);
				// spawnStep rises on every tick of the window, not only on firing ticks, so each
				// fan turns 6 degrees from the last.
				spawnStep += 1;
			}
			else if(bulletTick >= 180) {
				bulletTick = 0;
				spawnStep = 0;
			}
		}
	}
	
	int subTimer;
	private byte attackPhase = 1;
}
