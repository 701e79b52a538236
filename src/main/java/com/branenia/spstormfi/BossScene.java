package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.bdtracker.SpriteActor;

/**
 * The player's ship, not a scene. Its position and state are static, so the ship of the run and
 * the demo ship of the fighter select share them. state: 0 normal, 15 power mode (until bossCharge
 * reaches maxCharge), 11 lost (waits for the resurrection offer), 21 stage clear (waits for the
 * boss to finish) and 22 flying off to the stage result.
 */
public class BossScene {
	public static float playerX = 240, playerY = 650;
	public static int state;
	public static int bossCharge;
	public static int stockCount;
	public static boolean inputLocked;
	// stage, bossId and weaponType are the ship type 1..4 of the run, taken from playerType.
	public static int stage = 1;
	public static int playerType = 1;
	public static int bossId = 1;
	public static int weaponType = 1;
	// Frame of the laser pieces, 0..9.
	public static int variant;
	public static int hintStep;
	public static int charges;
	static int timer;
	static int fireTimer;
	public int lives;
	public boolean shielded;
	public boolean pressed;
	// [0], [1] flight frames, [2] the level frame of the stage-clear flight, [6], [7] the flame of
	// ships 3 and 4. [3..5] are not used.
	public Bitmap[] bitmaps = new Bitmap[8];
	GameView engine;
	int hurtTimer;
	float lastX, lastY;

	public BossScene(GameView engine) {
		this.engine = engine;
	}

	/**
	 * Entering power mode starts its bar from empty.
	 */
	public static void setState(int newState) {
		state = newState;
		timer = 0;
		if (newState == 15)
			bossCharge = 0;
	}

	public void loadBitmaps(Resources resources) {
		String name = "player" + playerType + "_";
		for (int i = 0; i < 3; i++)
			bitmaps[i] = BitmapFactory.decodeResource(resources, resources.getIdentifier(name + (i + 1), "drawable", GameView.context.getPackageName()));
		bitmaps[6] = BitmapFactory.decodeResource(resources, R.drawable.fire2_1);
		bitmaps[7] = BitmapFactory.decodeResource(resources, R.drawable.fire2_2);
	}

	public void releaseBitmaps() {
		for (int i = 0; i < bitmaps.length; i++)
			bitmaps[i] = null;
	}

	public void reset() {
		playerX = 240;
		playerY = 650;
		stage = playerType;
		bossId = playerType;
		weaponType = playerType;
		setState(0);
		bossCharge = 0;
		hintStep = 0;
		hurtTimer = 0;
		shielded = false;
		pressed = false;
	}

	/**
	 * The flame behind ships 3 and 4, as HintOverlay draws it.
	 */
	public void drawBack(Canvas canvas, Paint paint) {
		if (bossId > 2 && charges > 0 && state != 11)
			canvas.drawBitmap(bitmaps[6 + fireTimer % 2], playerX - 108, playerY - 115, paint);
	}

	/**
	 * The ship blinks while a hit keeps it shielded and is gone once lost.
	 */
	public void draw(Canvas canvas, Paint paint) {
		if (state == 11 || hurtTimer % 4 >= 2)
			return;
		Bitmap frame = (state == 21 || state == 22) ? bitmaps[2] : bitmaps[fireTimer % 2];
		canvas.drawBitmap(frame, playerX - frame.getWidth() / 2, playerY - frame.getHeight() / 2, paint);
	}

	public void update(EnemyPool pool) {
		charges = stockCount;
		fireTimer++;
		if (hurtTimer > 0) {
			hurtTimer--;
			if (hurtTimer <= 0)
				shielded = false;
		}

		switch (state) {
		case 0:
			fire(pool);
			break;
		case 15:
			fire(pool);
			// Power mode adds two homing trails every fourth update.
			if (fireTimer % 4 == 0) {
				pool.spawn(0xB, playerX - 20, playerY, -30, 2);
				pool.spawn(0xB, playerX + 20, playerY, 30, 2);
			}
			bossCharge++;
			if (bossCharge >= GameScene2.maxCharge)
				setState(0);
			break;
		case 11:
			// A resurrection refills the shields and brings the ship back, shielded for a while.
			if (GameScene2.shields > 0) {
				setState(0);
				shielded = true;
				hurtTimer = 40;
			} else if (engine.state == 20) {
				// The offer was declined: the run ends, back to stage select for a retry, or to
				// the gallery in boss mode.
				setState(0);
				if (MenuScreen.playMode == 2)
					engine.transitionScene.enterState(10);
				else
					engine.levelScene.enterState(10);
			}
			break;
		case 21:
			// The boss blinks for 40 more updates after calling onBossDefeated.
			timer++;
			if (timer >= 40)
				setState(22);
			break;
		case 22:
			playerY -= 20;
			if (playerY < -100) {
				setState(0);
				// Boss mode goes back to the gallery; a stage goes on to its result.
				if (MenuScreen.playMode == 2) {
					engine.transitionScene.enterState(10);
				} else {
					engine.tipScene.loadBitmaps(engine.resources);
					engine.tipScene.begin();
				}
			}
			break;
		}
	}

	/**
	 * The main gun by fighter, with stockCount + 1 shots a volley (the laser of fighter 3 gets
	 * wider instead), plus homingMissileCount homing missiles of damage speedMultiplier. Shot types are
	 * those of EnemyPool.spawn, whose angle is in degrees with 0 straight up.
	 */
	void fire(EnemyPool pool) {
		int i, n = stockCount + 1;

		if (playerType == 3) {
			// The laser is a column of 80 px pieces, one started every update.
			variant = fireTimer % 10;
			pool.spawn(stockCount < 2 ? 0x8 : (stockCount < 3 ? 0x9 : 0xA), playerX, playerY - 40, 0,
					0.4f + 0.1f * stockCount);
		} else if (fireTimer % 3 == 0) {
			for (i = 0; i < n; i++) {
				if (playerType == 1)
					pool.spawn(0x1, playerX + (2 * i - n + 1) * 8, playerY - 40, 0, 1);
				else if (playerType == 2)
					pool.spawn(0x3, playerX, playerY - 40, (2 * i - n + 1) * 4, 1);
				else
					pool.spawn(0x7, playerX + (2 * i - n + 1) * 6, playerY - 40, (2 * i - n + 1) * 8, 1);
			}
		}

		if (fireTimer % 15 == 0) {
			for (i = 0; i < GameScene2.homingMissileCount; i++)
				pool.spawn(0x2, playerX + (i % 2 == 0 ? -20 : 20), playerY, 0, GameScene2.speedMultiplier);
		}
	}

	/**
	 * The ship's body against the enemies, in their own hit boxes. Touching one costs a shield.
	 */
	public void checkCollisions(EnemyPool pool) {
		SpriteManager items = engine.shopScene.items;
		for (int i = 0; i < SpriteManager.count; i++) {
			SpriteActor sprite = items.sprites[i];
			if (sprite.active && sprite.checkHit(playerX + GameScene2.scrollOffset, playerY, 0, engine.shopScene)) {
				hit();
				return;
			}
		}
	}

	/**
	 * A hit costs one shield unless the ship is shielded, the run is invincible (paused) or the
	 * ship is not in play. The last shield lost loses the ship and opens the resurrection offer.
	 */
	public void hit() {
		if (shielded || GameScene2.paused || (state != 0 && state != 15))
			return;
		GameScene2.shields--;
		GameView.playGameSound(9);
		if (GameScene2.shields > 0) {
			shielded = true;
			hurtTimer = 40;
			engine.shopScene.particles.spawn(3, playerX + GameScene2.scrollOffset, playerY, 0, 10);
		} else {
			setState(11);
			pressed = false;
			engine.shopScene.particles.spawn(1, playerX + GameScene2.scrollOffset, playerY, 0, 10);
			engine.gameScene.show(10, 20);
		}
	}

	/**
	 * The start of the stage clear: the ship stops firing and takes no input, then flies off to
	 * the stage result (BattleScene).
	 */
	public void onBossDefeated() {
		setState(21);
		inputLocked = true;
		pressed = false;
	}

	public void onTouchDown(float x, float y) {
		pressed = true;
		lastX = x;
		lastY = y;
	}

	public void onTouchUp(float x, float y) {
		pressed = false;
	}

	/**
	 * The ship moves by as much as the finger, kept on the screen.
	 */
	public void onTouchMove(float x, float y) {
		if (pressed && !inputLocked) {
			playerX = Math.max(0, Math.min(480, playerX + x - lastX));
			playerY = Math.max(0, Math.min(800, playerY + y - lastY));
		}
		lastX = x;
		lastY = y;
	}
}
