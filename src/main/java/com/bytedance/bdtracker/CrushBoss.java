/*
 * A two-phase boss run as a state machine: it slides down to y 190, takes damage only while
 * hovering (state 1), refills its hp and plays a 24-tick crush animation on its first defeat,
 * fights again in state 3 with extra volleys, then blinks out in state 4. update advances state
 * and timer each tick. checkHit applies damage, onDestroyed drives the state changes, and draw
 * picks bitmaps from state and timer. Attack patterns come from BarragePatterns, whose static
 * enabled flag this class both reads and resets to switch patterns, so that flag is shared state.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class CrushBoss extends SpriteActor {
	/**
	 * Toggles between 1 and 2 for types that alternate between two BarragePatterns routines; it
	 * flips whenever BarragePatterns.enabled changes value.
	 */
	private byte attackPhase = 1;
	int state;
	/**
	 * Per-state tick counter, reset to 0 on each state change by onDestroyed; it indexes the crush
	 * frames in state 2 and is passed to BarragePatterns in states 1 and 3.
	 */
	int timer;
	int spare;
	float speed;
	
	//state : 0=appear / 1=hover / 2=crushed / 3=second phase / 4=dying
	
	int subCounter;
	/**
	 * Tick counter for spawnBullets that returns to 0 once it reaches 400.
	 */
	int bulletTimer;
	/**
	 * Counts spiral shots; each step turns the spiral by 20 degrees.
	 */
	int spiralStep;
	
	/**
	 * Frame 0 is drawn in every state, frames 1 and 2 at left and right offsets once crushed,
	 * frames 3 to 9 only during the crush, and frame 10 as a flashing overlay in state 3.
	 */
	Bitmap[] frames;
	/**
	 * Kept apart from the caller's Paint so that alpha changes made for the fading side parts do
	 * not leak into other drawing.
	 */
	Paint alphaPaint;
	
	public CrushBoss(Bitmap[] frames, float x, float y,int type)
	{
		this.frames = frames;
		originX = x;
		this.x = x;
		this.y = y;
		this.type = type;
		state = 0;
		timer = 0;
		spare = 0;
		speed = 0;
		
		// hp must be set before it is copied into the static boss-health fields below.
		initHp();
		
		active = true;
		
		alphaPaint = new Paint();
		
		GameScene2.bossHealth = (int)hp;
		// Set only here; the refill in the phase change calls initHp again, which produces the
		// same value, so the bar's maximum stays valid.
		GameScene2.bossMaxHealth = GameScene2.bossHealth;
		GameScene2.bossPhase = 1;
	}
	
	public void initHp()
	{
		// For example, type 212 gives 300 + 12*150 = 2100, plus 300 = 2400, while type 106 gives
		// 300 + 6*150 = 1200.
		hp = 300 + (type % 100)*150;
		
		if (type == 212)
			hp+= 300;
	}
	
	@Override
	public boolean checkHit(float x, float y, float power, GameScene2 scene)
	{
		// States 0 and 1 use an 80 by 80 half-box, and later states widen it to 120 horizontally.
		// Damage applies only in states 1 and 3; in states 0, 2 and 4 a hit inside the box still
		// returns true, so the shot is absorbed without harm.
		if (state < 2)
		{
			if (!(Math.abs(this.x - x) < 80 && Math.abs(this.y - y) < 80))
				return false;
				
			else
			{
				if (state == 1)
				{
					hp -= power;
					hitState = 2;
					if (hp <= 0)
						onDestroyed(scene);
				}
				return true;
			}
		}
		else
		{
			if (!(Math.abs(this.x - x) < 120 && Math.abs(this.y - y) < 80))
				return false;
				
			else
			{
				if (state == 3)
				{
					hp -= power;
					hitState = 2;
					if (hp <= 0)
						onDestroyed(scene);
				}
				return true;
			}
		}
	}
	
	@Override
	public void onDestroyed(GameScene2 scene)
	{	
		// The parent handler runs first in every state.
		super.onDestroyed(scene);
		
		switch (state)
		{
			case 1:
				// Refills hp for the second phase. The same drain into explosions also happens at
				// the final defeat.
				initHp();
				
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
			// Reached only from update at death tick 20, because checkHit applies no damage in
			// state 4.
			case 4:
				scene.player.onBossDefeated();
				break;
		}
	}
	
	@Override
	public void draw(Canvas c, Paint p)
	{
		// blink while dying
		if (state == 4 && timer % 4 < 2)
			return;
		
		switch (state)
		{
			case 0:
			case 1:
				c.drawBitmap(frames[0], x - 98, y - 141, p);
				break;
			// timer runs from 0 to 24 here. The side parts fade in at alpha 180 and 100, and from
			// tick 18 they are drawn opaque. At 24 only the body and the side parts remain.
			case 2: //crush
				c.drawBitmap(frames[0], x - 98, y - 141, p);
				if (timer < 3)
				{
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[5], x - 194, y - 81, p);
					c.drawBitmap(frames[6], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
				}
				else if (timer < 6)
				{
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 8)
				{
					// Alpha is set again before each use because the one shared alphaPaint
					// switches between 180 and 100.
					alphaPaint.setAlpha(180);
					c.drawBitmap(frames[1], x - 102-80, y - 69, alphaPaint);
					c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[5], x - 194, y - 81, p);
				}
				else if (timer < 10)
				{
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
				}
				else if (timer < 12)
				{
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[5], x - 194, y - 81, p);
				}
				else if (timer < 14)
				{
					alphaPaint.setAlpha(100);
					c.drawBitmap(frames[1], x - 102-80, y - 69, alphaPaint);
					c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[5], x - 194, y - 81, p);
				}
				else if (timer < 15)
				{
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 17)
				{
					alphaPaint.setAlpha(100);
					c.drawBitmap(frames[1], x - 102-80, y - 69, alphaPaint);
					c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 18)
				{
					alphaPaint.setAlpha(180);
					c.drawBitmap(frames[1], x - 102-80, y - 69, alphaPaint);
					c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[6], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
					c.drawBitmap(frames[5], x - 194, y - 81, p);
				}
				else if (timer < 19)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 20)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[3], x - 194, y - 81, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 21)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[4], x - 194, y - 81, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
				}
				else if (timer < 22)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer < 23)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[7], x - 194, y - 81, p);
				}
				else if (timer < 24)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
					c.drawBitmap(frames[9], x - 194, y - 81, p);
				}
				else if (timer == 24)
				{
					c.drawBitmap(frames[1], x - 102-80, y - 69, p);
					c.drawBitmap(frames[2], x + 80, y - 69, p);
				}
				
				break;
			case 3:
			case 4:
				c.drawBitmap(frames[0], x - 98, y - 141, p);
				c.drawBitmap(frames[1], x - 102-80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				
				// The overlay shows on three ticks out of every six, and only for type%100 of 6 or
				// 12; other types draw no overlay.
				if (state == 3 && timer % 6 < 3)
				{
					switch (type%100)
					{
						case 6:
							c.drawBitmap(frames[10], x - 200, y - 217, p);
							break;
						case 12:
							c.drawBitmap(frames[10], x - 98, y - 140, p);
							break;
					}
				}
				break;
		}
	}

	@Override
	public void update(ProjectileManager projs)
	{
		// x is rebuilt from originX on each tick, shifted by pauseTimer, so any other change to x
		// is overwritten.
		this.x = originX - GameScene2.pauseTimer;
		switch (state)
		{
			case 0: //appear
				y+=10;
				// Moving 10 per tick, the boss is clamped at 190 and starts hovering.
				if (y > 190)
				{
					y = 190;
					state = 1;
				}
				break;
			case 1:
				timer++;
				updateByType(projs);
				break;
			case 2: //crush
				// When the animation ends, timer is left at 24, so the second phase passes timers
				// from 25 upward to its patterns.
				if (timer < 24)
					timer++;
				else
					state = 3;
				
				break;
			case 3:
				timer++;
				updateByType(projs);
				spawnBullets(projs);
				break;
			case 4: //die
				timer++;
				// At tick 20 onDestroyed runs with state 4 and calls player.onBossDefeated; the boss stays
				// active and blinking until tick 60.
				if (timer == 20)
				{
					onDestroyed(GameScene2.instance);
				}
				else if (timer == 60)
				{
					active = false;
					// For example, type 106 adds speedSteps[6] + 530.
					GameScene2.score += GameScene2.speedSteps[6] + type*5;
				}
				
				// nextInt() % 2 can be -1, 0 or 1, so sparks appear on roughly half of the ticks;
				// the % 120 offsets range from -119 to 119.
				if (GameView.random.nextInt() % 2 == 0)
					GameScene2.instance.particles.spawn(1, x + GameView.random.nextInt() % 120, y + GameView.random.nextInt() % 120, 0, 10);
					
				break;
		}
		
		// Mirrors hp into the boss bar every tick, in every state.
		GameScene2.bossHealth = (int)hp;
	}
	
	public void updateByType(ProjectileManager projs)
	{
		// A type with no case fires no pattern here.
		switch (type)
		{
			case 104:
				BarragePatterns.spawnStage17(projs, timer, x, y, subCounter);
				// When spawnStage17 leaves the flag false, the boss restarts the pattern by
				// zeroing timer and subCounter and setting the flag back to true.
				if (!BarragePatterns.enabled)
				{
					timer = 0;
					subCounter = 0;
					BarragePatterns.enabled = true;
				}
				break;
			case 105:
			case 113:
				if (attackPhase == 1)
				{
					BarragePatterns.spawnStage4(projs, timer, x, y);
					if (BarragePatterns.enabled)
					{
						attackPhase = 2;
						timer = 0;
					}
				}
				else
				{
					subCounter = BarragePatterns.spawnStage12(projs, timer, x, y, subCounter);
					if (!BarragePatterns.enabled)
					{
						attackPhase = 1;
						timer = 0;
						subCounter = 0;
					}
				}
				break;
			case 106:
				BarragePatterns.spawnStage16(projs, timer, x, y, subCounter);
				// For type 106 the flag's meaning is reversed: the switch happens when it turns
				// true, and the boss clears it again.
				if (BarragePatterns.enabled)
				{
					timer = 0;
					subCounter = 0;
					BarragePatterns.enabled = false;
				}
				break;
			case 114:
			case 212:
				// The first routine runs until the flag drops, and the second until the flag
				// rises. Each switch zeroes timer and subCounter so the next routine starts from
				// tick 0.
				if (attackPhase == 1)
				{
					subCounter = BarragePatterns.spawnStage12(projs, timer, x, y, subCounter);
					if (!BarragePatterns.enabled)
					{
						attackPhase = 2;
						timer = 0;
						subCounter = 0;
					}
				}
				else
				{
					BarragePatterns.spawnStage16(projs, timer, x, y, subCounter);
					if (BarragePatterns.enabled)
					{
						attackPhase = 1;
						timer = 0;
						subCounter = 0;
					}
				}
				break;
			case 115:
				if (attackPhase == 1)
				{
					subCounter = BarragePatterns.spawnStage10(projs, timer, x, y, subCounter);
					if (!BarragePatterns.enabled)
					{
						attackPhase = 2;
						timer = 0;
						subCounter = 0;
					}
				}
				else
				{
					subCounter = BarragePatterns.spawnStage9(projs, timer, x, y, subCounter);
					if (BarragePatterns.enabled)
					{
						attackPhase = 1;
						timer = 0;
						subCounter = 0;
					}
				}
				break;
			case 206:
				BarragePatterns.spawnStage17(projs, timer, x, y, subCounter);
				if (!BarragePatterns.enabled)
				{
					timer = 0;
					subCounter = 0;
					BarragePatterns.enabled = true;
				}
				break;
		}
	}
	
	public void spawnBullets(ProjectileManager projs)
	{
		// Types below 100 and the types 106, 115 and 212 fire these volleys; for example, 104
		// returns here and 106 fires.
		if (type >= 100 && type != 106 && type != 212 && type != 115)
			return;
		
		bulletTimer++;
		// For 11 ticks (30 to 40 inclusive), each side emitter fires four shots at 30, 10, -10 and
		// -30.
		if (bulletTimer >= 30 && bulletTimer <= 40)
		{
			projs.spawnAtAngle(2, x - 120, y + 45, 14, 30, 1);
			projs.spawnAtAngle(2, x - 120, y + 45, 14, 10, 1);
			projs.spawnAtAngle(2, x - 120, y + 45, 14, -10, 1);
			projs.spawnAtAngle(2, x - 120, y + 45, 14, -30, 1);
			
			projs.spawnAtAngle(2, x + 120, y + 45, 14, 30, 1);
			projs.spawnAtAngle(2, x + 120, y + 45, 14, 10, 1);
			projs.spawnAtAngle(2, x + 120, y + 45, 14, -10, 1);
			projs.spawnAtAngle(2, x + 120, y + 45, 14, -30, 1);
		}
		else if (bulletTimer >= 80 && bulletTimer < 160)
		{
			// Paired shots fire on ticks 80 to 85, 100 to 105, 120 to 125 and 140 to 145.
			if (bulletTimer % 20 < 6)
			{
				projs.spawnAtAngle(7, x - 30, 70 + y, 12, 0, 1);
				projs.spawnAtAngle(7, x + 40, 70 + y, 12, 0, 1);
			}
		}
		else if (bulletTimer >= 200 && bulletTimer <= 380)
		{
			// 91 shots per emitter on the even ticks from 200 to 380. The right emitter is offset
			// by 180 degrees, so the two spirals mirror each other.
			if (bulletTimer % 2 == 0)
			{
				projs.spawnAtAngle(11, x - 112, 40 + y, 10, spiralStep*20, 1);
				projs.spawnAtAngle(11, x + 112, 40 + y, 10, 180 + spiralStep*20, 1);
				spiralStep++;
			}
		}
		else if (bulletTimer >= 400)
		{
			// Ticks 41 to 79, 160 to 199 and 381 to 399 are quiet; at 400 the cycle and the spiral
			// angle restart.
			bulletTimer = 0;
			spiralStep = 0;
		}
	}
}
