/*
 * Runs a two-form boss through five states: enter, first form, transform, second form, dying.
 * update advances the state each frame. draw lays out mirrored sprite parts whose positions follow
 * the offsets built while transforming. checkHit damages only the two fighting forms and hands
 * empty health to onDestroyed. Attacks come from BarragePatterns keyed on type, coordinated
 * through timer, subTimer, attackPhase and the static BarragePatterns.enabled flag. In the second
 * form, spawnBullets adds a 270-tick cycle for some types.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class TurretBoss extends SpriteActor {
	public TurretBoss(Bitmap[] bitmaps, float startX, float startY, int bossType) {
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
		// Type 103 gives 300 + 3 * 150 = 750; type 210 gives 300 + 10 * 150 + 300 = 2100.
		hp = 300 + (type % 100) * 150;
		if(type == 210)
			hp += 300;
	}

	@Override
	public boolean checkHit(float x, float y, float damage, GameScene2 scene) {
		// The hitbox half-width is 80 in states 0 and 1 and 120 from state 2 on. Any overlap
		// reports a hit, but only states 1 and 3 subtract damage.
		if(state < 2) {
			if(Math.abs(this.x - x) < 80 && Math.abs(this.y - y) < 80) {
				if(state == 1)
				{
					hp -= damage;
					hitState = 2;
					// The state change inside onDestroyed keeps further hits from repeating the
					// transition.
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
		
		// From state 1 health is refilled and the transform begins. From state 3, timer restarts
		// so the dying countdown starts at 0. State 4 is reached only from update at dying frame
		// 20.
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
			// Two sprites[5] copies, 42 pixels either side of x - 18, jitter 0 to 6 pixels
			// vertically in every state.
			canvas.drawBitmap(sprites[5], x + -18 - 42, y + -75 - 80 + GameView.random.nextFloat() * 6, paint);
			canvas.drawBitmap(sprites[5], x + -18 + 42, y + -75 - 80 + GameView.random.nextFloat() * 6, paint);
			
			canvas.drawBitmap(sprites[0], x + -106 - 31, y + -159 + 52, paint);
			// The left side draws each bitmap directly, and the right side draws a mirrored copy.
			DrawUtils.drawMirrored(canvas, sprites[0], x + 31, y + -159 + 52, paint);
			canvas.drawBitmap(sprites[1], x + -35 - 15, y, paint);
			DrawUtils.drawMirrored(canvas, sprites[1], x + 15, y, paint);
			
			canvas.drawBitmap(sprites[2], x + -34, y + -50, paint);
			canvas.drawBitmap(sprites[3], x + -48, y + -87, paint);
			canvas.drawBitmap(sprites[4], x + -27 - 30, y + -89, paint);
			DrawUtils.drawMirrored(canvas, sprites[4], x + 30, y + -89, paint);
			break;
			
		case 2: case 3: case 4:
			// The three sprites[6] parts show only after dropOffset reaches 42, the final step of
			// the transform.
			if(dropOffset == 42) {
				canvas.drawBitmap(sprites[6], 
						x + -18,
						y + -181 + GameView.random.nextFloat() * 6, 
						paint);
				canvas.drawBitmap(sprites[6], 
						x + -18 - 82,
						y + -130 + GameView.random.nextFloat() * 6, 
						paint);
				canvas.drawBitmap(sprites[6], 
						x + -18 + 82,
						y + -130 + GameView.random.nextFloat() * 6, 
						paint);
			}
			
			canvas.drawBitmap(sprites[5], x + -18 - 42, y + -75 - 80 + GameView.random.nextFloat() * 6, paint);
			canvas.drawBitmap(sprites[5], x + -18 + 42, y + -75 - 80 + GameView.random.nextFloat() * 6, paint);
			
			// In the second form the lower parts move down by dropOffset; sprites[2] moves 2.3
			// times as far, about 97 pixels at 42. sprites[3] and sprites[4] rise by shakeOffset,
			// up to 36 and 54 pixels.
			canvas.drawBitmap(sprites[0], x + -108 - 31, y + -159 + 52 + dropOffset, paint);
			DrawUtils.drawMirrored(canvas, sprites[0], x + 33, y + -159 + 52 + dropOffset, paint);
			canvas.drawBitmap(sprites[1], x + -35 - 15, y + dropOffset, paint);
			DrawUtils.drawMirrored(canvas, sprites[1], x + 15, y + dropOffset, paint);
			
			canvas.drawBitmap(sprites[2], x + -34, y + -50 + dropOffset * 2.3f, paint);
			canvas.drawBitmap(sprites[3], x + -48, y + -87 - shakeOffset, paint);
			canvas.drawBitmap(sprites[4], x + -27 - 30, y + -89 - shakeOffset * 1.5f, paint);
			DrawUtils.drawMirrored(canvas, sprites[4], x + 30, y + -89 - shakeOffset * 1.5f, paint);
			
			if(state == 3)
			{
				// sprites[7] flashes for 3 of every 6 frames, and only when the last two digits of
				// type are 4.
				if(timer % 6 < 3) {
					switch(type % 100) {
					case 4:
						canvas.drawBitmap(sprites[7], x + -93, y + -12, paint);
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
		this.x = originX - GameScene2.pauseTimer;
		switch(state) {
		case 0:
			this.y += 10;
			// Descends 10 pixels a frame and clamps at 220 before the first form begins.
			if(this.y > 220)
			{
				this.y = 220;
				state = 1;
			}
			break;
		case 1:
			timer ++;
			
			updateAttack(bullets);
			
			break;
		case 2:
			// The transform takes 12 frames to bring shakeOffset to 36, then 14 frames to bring
			// dropOffset to 42, then enters state 3.
			if(shakeOffset < 36)
				shakeOffset += 3;
			else if(dropOffset < 42)
				dropOffset += 3;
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
			// At frame 20 onDestroyed reports the defeat. At frame 60 the boss goes inactive and score
			// is added once, for example speedSteps[6] + 515 for type 103.
			if(timer == 20)
				onDestroyed(GameScene2.instance);
			else if(timer == 60)
			{
				active = false;
				GameScene2.score += GameScene2.speedSteps[6] + type * 5;
			}
			
			// The sign of Java's remainder spreads particles within plus or minus 119 pixels, on
			// roughly half the frames.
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
	
	public void updateAttack(ProjectileManager bullets) {
		// Type 103 clears the static flag after it reads true, while 104, 105, 204 and 210 set it
		// after it reads false. Types 112, 113 and 114 alternate two patterns through attackPhase,
		// switching when the flag reads true in one phase and false in the other.
		switch(type) {
		case 103:
			subTimer = BarragePatterns.spawnStage13(bullets, timer, x, y, subTimer);
			if(BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = false;
			}
			break;
		case 104:
			subTimer = BarragePatterns.spawnStage14(bullets, timer, x, y, subTimer);
			if(!BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = true;
			}
			break;
		case 105:
			subTimer = BarragePatterns.spawnStage12(bullets, timer, x, y, subTimer);
			if(!BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = true;
			}
			break;
		case 112: case 114:
			if(attackPhase == 1) {
				subTimer = BarragePatterns.spawnStage13(bullets, timer, x, y, subTimer);
				if(BarragePatterns.enabled)
				{
					attackPhase = 2;
					timer = 0;
					subTimer = 0;
				}
			}
			else {
				subTimer = BarragePatterns.spawnStage14(bullets, timer, x, y, subTimer);
				if(!BarragePatterns.enabled)
				{
					attackPhase = 1;
					timer = 0;
					subTimer = 0;
				}
			}
			break;
		case 113:
			if(attackPhase == 1) {
				subTimer = BarragePatterns.spawnStage12(bullets, timer, x, y, subTimer);
				if(!BarragePatterns.enabled)
				{
					attackPhase = 2;
					timer = 0;
					subTimer = 0;
				}
			}
			else {
				subTimer = BarragePatterns.spawnStage13(bullets, timer, x, y, subTimer);
				if(BarragePatterns.enabled)
				{
					attackPhase = 1;
					timer = 0;
					subTimer = 0;
				}
			}
			break;
		case 204:
			subTimer = BarragePatterns.spawnStage12(bullets, timer, x, y, subTimer);
			if(!BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = true;
			}
			break;
		case 210:
			subTimer = BarragePatterns.spawnStage12(bullets, timer, x, y, subTimer);
			if(!BarragePatterns.enabled)
			{
				timer = 0;
				subTimer = 0;
				BarragePatterns.enabled = true;
			}
			break;
		}
	}

	Bitmap[] sprites;
	float angle;
	int state;
	int timer;
	int spare;
	float shakeOffset; 
	float dropOffset; 
	
	int spawnTick;
	int bulletStep;
	
	public void spawnBullets(ProjectileManager manager) {
		// This 270-tick cycle applies to types below 100 and types 105, 114 and 210. From tick 20
		// to 159 it fires a two-bullet fan 150 pixels below the boss on 8 of every 20 ticks. From
		// 170 to 250 it fires four bullets from points 80 pixels either side whenever timer is
		// even, and tick 270 restarts the cycle.
		if(type < 100 || type == 105 || type == 114 || type == 210) {
			spawnTick++;
			
			if(spawnTick >= 20 && spawnTick < 160) {
				if(spawnTick % 20 < 8) {
					// Each firing tick widens the fan by 2 degrees per side. bulletStep resets at
					// tick 159 so the next window starts its angles at 0.
					manager.spawnAtAngle(10, x, y + 150, 12f, (bulletStep) * -2, 1);
					manager.spawnAtAngle(10, x, y + 150, 12f, (bulletStep) * 2, 1);
					bulletStep ++;
				}
				if(spawnTick == 159) bulletStep = 0;
			}
			else if(spawnTick >= 170 && spawnTick <= 250) {
				if(timer % 2 == 0)
				{
					// Each point fires an opposite pair (angle and angle + 180), and bulletStep
					// turns the pairs 30 degrees per volley.
					manager.spawnAtAngle(5, x + -80, y + 100, 8f, (bulletStep) * 30, 1);
					manager.spawnAtAngle(5, x + -80, y + 100, 8f, (bulletStep) * 30 + 180, 1);
					manager.spawnAtAngle(5, x + 80, y + 100, 8f, (bulletStep) * 30, 1);
					manager.spawnAtAngle(5, x + 80, y + 100, 8f, (bulletStep) * 30 + 180, 1);
					bulletStep += 1;
				}
			}
			else if(spawnTick >= 270) {
				spawnTick = 0;
				bulletStep = 0;
			}
		}
	}
	
	int subTimer;
	private byte attackPhase = 1;
}
