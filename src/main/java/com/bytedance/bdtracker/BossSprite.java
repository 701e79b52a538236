/*
 * Drives a two-form boss enemy through numbered states: it enters, fights, changes shape, fights
 * again, then dies. Each update fires barrage patterns from BarragePatterns, and spawnBullets adds
 * a bullet cycle of its own for some types. checkHit takes damage only in the two fighting states.
 * When health runs out, onDestroyed either refills it and starts the change of shape or starts the
 * dying sequence, whose timer later calls onDestroyed again to report the defeat. Health and form
 * are written into GameScene2's static fields as they change.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class BossSprite extends SpriteActor {
	/**
	 * Rises in steps of 5 up to 40 in the last stage of state 2, then stays there; draw uses it as
	 * the base fan angle.
	 */
	float swayAngle;
	/**
	 * Paired shots fired in the current spawnBullets fan, capped at 10 and zeroed when frameTick
	 * restarts.
	 */
	int burstCount;
	/**
	 * Grows in steps of 4 up to 48 in the first stage of state 2 and keeps the lowered parts down
	 * afterwards.
	 */
	float dropOffset;
	/**
	 * Frames spent in the current fighting or dying state, zeroed by onDestroyed and whenever a
	 * barrage cycle ends.
	 */
	int stateTimer;
	/**
	 * Position in spawnBullets' own 210-frame cycle, separate from stateTimer.
	 */
	int frameTick;
	/**
	 * Progress value handed to the barrage pattern; only spawnStage9 and spawnStage14 return a new
	 * one.
	 */
	int waveIndex;
	// 0 entering, 1 first form, 2 transforming, 3 second form, 4 dying
	int state;
	/**
	 * Grows in steps of 3 up to 30 in the middle stage of state 2 and raises the two side parts.
	 */
	float sinkOffset;
	/**
	 * At least 8 bitmaps are needed: index 6 is drawn in states 0 and 1, and index 7 replaces it
	 * from state 2 on.
	 */
	Bitmap[] frames;
	int spareCounter;
	// alternates between the two barrage patterns of mixed bosses
	private byte phase = 1;

	/**
	 * type must be set before computeHealth reads it, and the refill in onDestroyed yields the
	 * same value, so bossMaxHealth also fits the second form.
	 */
	public BossSprite(Bitmap[] bitmaps, float originX, float y, int type) {
		this.frames = bitmaps;
		this.originX = originX;
		this.x = originX;
		this.y = y;
		this.type = type;
		this.state = 0;
		this.stateTimer = 0;
		this.spareCounter = 0;
		this.swayAngle = 0.0f;
		this.computeHealth();
		this.active = true;
		GameScene2.bossHealth = GameScene2.bossMaxHealth = ((int)this.hp);
		GameScene2.bossPhase = 1;
	}

	public void computeHealth() {
		// Both forms get this full health, because onDestroyed refills it on the first death. Example:
		// type 105 gives 300 + 5*150 = 1050, and type 211 gives 300 + 11*150 + 300 = 2250.
		this.hp = 300 + this.type % 100 * 150;
		if(this.type == 211) {
			this.hp = this.hp + 300f;
		}

	}

	@Override
	public boolean checkHit(float hitX, float hitY, float damage, GameScene2 scene2) {
		// The hit box is plus or minus 80 on both axes before state 2 and widens to 120
		// horizontally after. A point inside always returns true, but only states 1 and 3 lose
		// health, so states 0, 2 and 4 absorb hits unharmed.
		float range = 80f;
		if(this.state < 2) {
			if(Math.abs(this.x - hitX) < range && Math.abs(this.y - hitY) < range) {
				if(this.state == 1) {
					this.hp -= damage;
					this.hitState = 2;
					if(this.hp <= 0f) {
						this.onDestroyed(scene2);
						return true;
					}
				}
			}
			else {
				return false;
			}
		}
		else if(Math.abs(this.x - hitX) < 120f && Math.abs(this.y - hitY) < range) {
			if(this.state == 3) {
				this.hp -= damage;
				this.hitState = 2;
				if(this.hp <= 0f) {
					this.onDestroyed(scene2);
					return true;
				}
			}
		}
		else {
			return false;
		}

		return true;
	}

	@Override
	public void onDestroyed(GameScene2 scene2) {
		super.onDestroyed(scene2);
		switch(this.state) {
			// First death refills health and starts the change of shape; stateTimer is zeroed so
			// the second form's attacks start from frame 0.
			case 1: {
				this.computeHealth();
				this.stateTimer = 0;
				this.state = 2;
				scene2.bosses.drainTo(scene2.explosions);
				GameScene2.bossPhase = 2;
				break;
			}
			case 3: {
				this.stateTimer = 0;
				this.state = 4;
				scene2.bosses.drainTo(scene2.explosions);
				break;
			}
			// Reached only from update, at stateTimer 20 of the dying state.
			case 4: {
				scene2.player.onBossDefeated();
				break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// blink while dying
		if(this.state == 4 && this.stateTimer % 4 < 2) {
			return;
		}

		// The blink hides timers 0 and 1 of every four and draws 2 and 3.
		switch(this.state) {
			case 0:
			case 1: {
				canvas.drawBitmap(this.frames[0], this.x - 24f - 35f, this.y - 18f, paint);
				DrawUtils.drawMirrored(canvas, this.frames[0], this.x + 35f, this.y - 18f, paint);
				canvas.drawBitmap(this.frames[1], this.x - 73f, this.y - 83f, paint);
				canvas.drawBitmap(this.frames[2], this.x - 52f - 70f, this.y - 96f + 60f, paint);
				canvas.drawBitmap(this.frames[3], this.x - 52f + 70f, this.y - 96f + 60f, paint);
				canvas.drawBitmap(this.frames[4], this.x - 18f, this.y + 24f, paint);
				canvas.drawBitmap(this.frames[5], this.x - 47f, this.y + 24f, paint);
				// Each frames[6] copy gets its own random vertical offset in [0, 6) on every draw,
				// so the two flicker independently.
				float jitter = 6f;
				canvas.drawBitmap(this.frames[6], this.x - 18f - 21f, this.y - 75f - 55f + GameView.random.nextFloat() * jitter, paint);
				canvas.drawBitmap(this.frames[6], this.x - 18f + 21f, this.y - 75f - 55f + GameView.random.nextFloat() * jitter, paint);
				break;
			}
			case 2:
			case 3:
			case 4: {
				// dropOffset moves frames[0] 1.6 times, frames[4] 1.7 times and frames[5] once, so
				// at 48 they sit 76.8, 81.6 and 48 lower.
				canvas.drawBitmap(this.frames[0], this.x - 24f - 35f, this.y - 18f + this.dropOffset * 1.6f, paint);
				DrawUtils.drawMirrored(canvas, this.frames[0], this.x + 35f, this.y - 18f + this.dropOffset * 1.6f, paint);
				canvas.drawBitmap(this.frames[1], this.x - 73f, this.y - 83f, paint);
				// The plain copies are placed so their pixel (52, 96) lands on the same point the
				// rotated copies get with this pivot.
				float pivotY = 96f;
				float pivotX = 52f;
				// Three rotated copies at one, two and three times swayAngle are drawn under the
				// plain one. At 40 the left side uses -40, -80 and -120 and the right side the
				// positive angles.
				DrawUtils.drawRotated(canvas, this.frames[2], this.x - 70f, this.y + 60f - this.sinkOffset, -this.swayAngle * 3f, pivotX, pivotY, paint);
				DrawUtils.drawRotated(canvas, this.frames[2], this.x - 70f, this.y + 60f - this.sinkOffset, -this.swayAngle * 2f, pivotX, pivotY, paint);
				DrawUtils.drawRotated(canvas, this.frames[2], this.x - 70f, this.y + 60f - this.sinkOffset, -this.swayAngle, pivotX, pivotY, paint);
				canvas.drawBitmap(this.frames[2], this.x - 52f - 70f, this.y - 96f + 60f - this.sinkOffset, paint);
				DrawUtils.drawRotated(canvas, this.frames[3], this.x + 70f, this.y + 60f - this.sinkOffset, this.swayAngle * 3f, pivotX, pivotY, paint);
				DrawUtils.drawRotated(canvas, this.frames[3], this.x + 70f, this.y + 60f - this.sinkOffset, this.swayAngle * 2f, pivotX, pivotY, paint);
				DrawUtils.drawRotated(canvas, this.frames[3], this.x + 70f, this.y + 60f - this.sinkOffset, this.swayAngle, pivotX, pivotY, paint);
				canvas.drawBitmap(this.frames[3], this.x - 52f + 70f, this.y - 96f + 60f - this.sinkOffset, paint);
				canvas.drawBitmap(this.frames[4], this.x - 18f, this.y + 24f + this.dropOffset * 1.7f, paint);
				canvas.drawBitmap(this.frames[5], this.x - 47f, this.y + 24f + this.dropOffset, paint);
				float jitter = 6f;
				canvas.drawBitmap(this.frames[7], this.x - 18f - 21f, this.y - 75f - 55f + GameView.random.nextFloat() * jitter, paint);
				canvas.drawBitmap(this.frames[7], this.x - 18f + 21f, this.y - 75f - 55f + GameView.random.nextFloat() * jitter, paint);
				break;
			}
		}
	}

	@Override
	public void update(ProjectileManager projectiles) {
		// x is recomputed every frame from originX and the scene's pauseTimer, so nothing else
		// keeps a change to x.
		this.x = this.originX - GameScene2.pauseTimer;
		switch(this.state) {
			case 0: {
				// Moves down 10 per frame and snaps to 170, so starting from y = -30 it takes 21
				// frames.
				this.y += 10f;
				if(this.y > 170f) {
					this.y = 170f;
					this.state = 1;
				}

				break;
			}
			case 1: {
				++this.stateTimer;
				this.updateAttack(projectiles);
				break;
			}
			case 2: {
				// Each step ends the frame, so the stages run in turn: 12 frames of drop, 10 of
				// sink and 8 of sway, then state 3 on the 31st frame.
				if(this.dropOffset < 48f) {
					this.dropOffset += 4f;
					break;
				}

				if(this.sinkOffset < 30f) {
					this.sinkOffset += 3f;
					break;
				}

				if(this.swayAngle < 40f) {
					this.swayAngle += 5f;
					break;
				}

				this.state = 3;
				break;
			}
			case 3: {
				++this.stateTimer;
				this.updateAttack(projectiles);
				this.spawnBullets(projectiles);
				break;
			}
			case 4: {
				++this.stateTimer;
				// At stateTimer 20 the defeat is reported through onDestroyed. At 60 the boss
				// deactivates and pays out, so type 105 adds speedSteps[6] + 525.
				if(this.stateTimer == 20) {
					this.onDestroyed(GameScene2.instance);
				}
				else if(this.stateTimer == 60) {
					this.active = false;
					GameScene2.score = GameScene2.score + (GameScene2.speedSteps[6] + this.type * 5);
				}

				// nextInt can be negative, so % 2 gives -1, 0 or 1 and about half of the frames
				// spawn a particle, offset by -119 to 119 on each axis.
				if(GameView.random.nextInt() % 2 == 0) {
					GameScene2.instance.particles.spawn(1, this.x + GameView.random.nextInt() % 120, this.y + GameView.random.nextInt() % 120, 0, 10);
				}
				break;
			}
		}

		GameScene2.bossHealth = ((int)this.hp);
	}

	public void updateAttack(ProjectileManager projectiles) {
		// The patterns share the static BarragePatterns.enabled flag. Seeing it flipped ends a
		// cycle, which restarts stateTimer and waveIndex.
		switch(this.type) {
			// 105 and 107 set the flag back to true when their pattern clears it, and 106 does the
			// reverse; waveIndex stays 0 for 105 and 107.
			case 105: {
				BarragePatterns.spawnStage7(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(!BarragePatterns.enabled) {
					this.stateTimer = 0;
					this.waveIndex = 0;
					BarragePatterns.enabled = true;
				}

				break;
			}
			case 106: {
				this.waveIndex = BarragePatterns.spawnStage9(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(BarragePatterns.enabled) {
					this.stateTimer = 0;
					this.waveIndex = 0;
					BarragePatterns.enabled = false;
				}

				break;
			}
			case 107: {
				BarragePatterns.spawnStage15(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(!BarragePatterns.enabled) {
					this.stateTimer = 0;
					this.waveIndex = 0;
					BarragePatterns.enabled = true;
				}

				break;
			}
			// Mixed bosses run the first pattern until it clears the flag, then the second until
			// it sets it. They zero stateTimer and waveIndex at each switch and never write the
			// flag themselves. Types not listed fire nothing here.
			case 114: 
			case 211: {
				if(this.phase == 1) {
					BarragePatterns.spawnStage7(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
					if(!BarragePatterns.enabled) {
						this.phase = 2;
						this.stateTimer = 0;
						this.waveIndex = 0;
					}

					return;
				}

				this.waveIndex = BarragePatterns.spawnStage9(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(BarragePatterns.enabled) {
					this.phase = 1;
					this.stateTimer = 0;
					this.waveIndex = 0;
				}

				break;
			}
			case 115: {
				if(this.phase == 1) {
					this.waveIndex = BarragePatterns.spawnStage14(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
					if(!BarragePatterns.enabled) {
						this.phase = 2;
						this.stateTimer = 0;
						this.waveIndex = 0;
					}

					return;
				}

				this.waveIndex = BarragePatterns.spawnStage9(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(BarragePatterns.enabled) {
					this.phase = 1;
					this.stateTimer = 0;
					this.waveIndex = 0;
				}

				break;
			}
			case 116: 
			case 205: {
				if(this.phase == 1) {
					BarragePatterns.spawnStage15(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
					if(!BarragePatterns.enabled) {
						this.phase = 2;
						this.stateTimer = 0;
						this.waveIndex = 0;
					}

					return;
				}

				BarragePatterns.spawnStage6(projectiles, this.stateTimer, this.x, this.y, this.waveIndex);
				if(BarragePatterns.enabled) {
					this.stateTimer = 0;
					this.waveIndex = 0;
					this.phase = 1;
				}

				break;
			}
		}
	}

	public void spawnBullets(ProjectileManager projectiles) {
		// Only types below 100 and types 107, 116 and 211 get past this check.
		if(this.type >= 100 && this.type != 107 && this.type != 116) {
			if(this.type != 211) {
				return;
			}
		}

		++this.frameTick;
		// Ticks 20 to 95 in steps of 5 qualify, but burstCount stops firing after 10 mirrored
		// pairs, at ticks 20 to 65, with angles 0, 20 up to 180 on each side.
		if(this.frameTick >= 20 && this.frameTick < 100 && this.frameTick % 5 == 0) {
			if(this.burstCount < 10) {
				projectiles.spawnAtAngle(6, this.x - 60f, 150f + this.y, 12f, -this.burstCount * 20, 1);
				projectiles.spawnAtAngle(6, this.x + 60f, 150f + this.y, 12f, this.burstCount * 20, 1);
				++this.burstCount;
				if(this.frameTick == 99) {
					this.burstCount = 0;
				}
			}
		}
		else if(this.frameTick >= 170 && this.frameTick <= 200) {
			// This volley is timed by stateTimer, not frameTick. Each one sends 18 shots per side
			// 20 apart, covering 360.
			if(this.stateTimer % 5 == 0) {
				int i;
				for(i = 0; i < 18; ++i) {
					projectiles.spawnAtAngle(3, this.x - 60f, this.y + 60f, 10f, i * -20, 1);
					projectiles.spawnAtAngle(3, this.x + 60f, this.y + 60f, 10f, i * 20, 1);
				}
			}
		}
		else if(this.frameTick >= 210) {
			this.frameTick = 0;
			this.burstCount = 0;
		}

	}
}
