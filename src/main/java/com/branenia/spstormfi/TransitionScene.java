/*
 * Covers the screen with the level select's sliding panels while the next scene's resources load.
 * The panels close over the old scene in 10 ticks, stay closed while loading at ticks 2, 3 and 5,
 * then open over the new scene in 10 ticks. update drives timer and state, draw paints the old or
 * new scene beneath the panels, and game.state is written to hand control on once the panels are
 * open.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Sliding-panel transition. States 0, 1 and 2 go from fighter select into the shop; states 10, 11
 * and 12 go from the shop into the win scene. Each slide takes 10 ticks.
 */
public class TransitionScene {
	Bitmap bgBitmap1;
	Bitmap bgBitmap2;
	int state;
	int timer;
	GameView game;

	public TransitionScene(GameView game) {
		this.game = game;
	}

	public void enterState(int newState) {
		state = newState;
		timer = 0;
		game.state = 17;
	}
	public void loadBitmaps(Resources res) {
		bgBitmap1 = BitmapFactory.decodeResource(res, R.drawable.sl_bg1);
		bgBitmap2 = BitmapFactory.decodeResource(res, R.drawable.sl_bg2);
	}

	public void recycleBitmaps() {
		bgBitmap1 = null;
		bgBitmap2 = null;
	}

	/**
	 * Uses the same slide as the level-select panels, but a bottom strip ending at y 663 (800 - 10
	 * * 13.7) takes the place of the buttons.
	 */
	public void drawBackground(Canvas c, Paint p, int progress) {
		c.drawBitmap(bgBitmap1, 0, -423 + progress * 42.3f, p);
		DrawUtils.drawMirrored(c, bgBitmap1, 240, -423 + progress * 42.3f, p);
		c.drawBitmap(bgBitmap2, 0, 800 - progress * 39.7f, p);
		DrawUtils.drawMirrored(c, bgBitmap2, 240, 800 - progress * 39.7f, p);
		GameScene2.drawTopBackground(c, p, progress);

		c.drawBitmap(GameScene2.bottomBitmap, 0, 800 - progress * 13.7f, p);
		DrawUtils.drawMirrored(c, GameScene2.bottomBitmap, 240, 800 - progress * 13.7f, p);

	}

	public void draw(Canvas c, Paint p) {
		switch (state) {
		case 0:
			game.levelScreen.draw(c, p);
			drawBackground(c, p, timer);
			break;
		case 1:
		case 11:
			drawBackground(c, p, 10);
			break;
		case 10:
		case 2:
			game.shopScene.draw(c, p);
			drawBackground(c, p, timer);
			break;
		case 12:
			game.winScene.draw(c, p);
			drawBackground(c, p, timer);
			break;
		}
	}

	public void update() {
		switch (state) {
		case 0:
			timer++;
			if (timer >= 10) {
				timer = 0;
				state = 1;
				game.mainScene.releaseBitmaps();
			}
			break;
		case 1:
			timer++;
			// System.gc() runs at tick 2 only when MainActivity.musicOn is set. Tick 3 loads the
			// shop, and tick 5 enters state 2 with timer 10 so the panels open.
			if(timer == 2) {
				if (MainActivity.musicOn) {
					System.gc();
				}
			} else if (timer == 3) {
				game.shopScene.loadResources(game.resources);
				// From stage 9 on, the bank index is six higher for the same levelId: levelId 103
				// gives 4 before stage 9 and 10 from stage 9 on.
				if (BossScreen.stageNumber < 9) {
					game.shopScene.items.loadBank(BossScreen.levelId-99, game.resources);
				} else {					
					game.shopScene.items.loadBank(BossScreen.levelId-93, game.resources);
				}
			}  else if(timer >= 5) {
				game.shopScene.reset();
				game.state = 17;
				state = 2;
				timer = 10;
			}
			break;
		case 10:
			timer++;
			if (timer >= 10) {
				state = 11;
				timer = 0;
				game.shopScene.releaseResources();
				// Only a won fight raises the boss level. This is read here, before the gallery's
				// sprites, built in state 11, overwrite bossHealth.
				if (GameScene2.bossHealth <= 0)
					game.winScene.upgradeBoss();
			}
			break;
		case 11:
			timer++;
			// The win scene loads at tick 3, and at tick 5 it is reset and its state set to 1
			// before the panels open over it.
			if(timer == 2) {
				if (MainActivity.musicOn) {
					System.gc();
				}
			} else if (timer == 3) {
				game.winScene.loadBitmaps(game.resources);
			} else if(timer >= 5){
				game.winScene.reset();
				game.winScene.state = 1;
				game.state = 17;
				state = 12;
				timer = 10;
				GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
			}
			break;
		case 2:
			timer--;
			if(timer <= 0) {
				GameView.switchMusic(GameView.menuMusic, GameView.gameMusic, GameView.bossMusic);
				game.state = 20;
			}
			break;
		// The panels open over the win scene from timer 10 down to 0, then game.state 14 hands
		// over.
		case 12:
			timer--;
			if(timer <= 0) {
				game.state = 14;
			}
			break;
		}
	}
}
