/*
 * Runs the level-select overlay as a tick-driven state machine: update advances timer and state,
 * draw paints what the current state shows, and the touch handlers act only while the screen waits
 * for input. Mirrored background panels slide over the screen through progress 0..10. The chosen
 * stage's art and boss sprite are loaded at the end of the slide-in, and changing the stage reruns
 * that load. The scene shares GameScene2's static stage, the shop scene's resources and the main
 * menu's bitmaps, releasing and loading each at fixed ticks, and hands control on by writing
 * game.state.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.bdtracker.ArmoredBoss;
import com.bytedance.bdtracker.WingedBoss;
import com.bytedance.bdtracker.BossEnemy;
import com.bytedance.bdtracker.TurretBoss;
import com.bytedance.bdtracker.BossSprite;
import com.bytedance.bdtracker.CrushBoss;
import com.bytedance.bdtracker.SpriteActor;
import com.bytedance.bdtracker.StillSprite;

/**
 * Level-select overlay. States: 0 slides the panels in, 1 loads the chosen stage, 2 waits for
 * input, 3 slides the panels out, and 10 slides in over the shop first, when a run is lost.
 * Slides run over progress 0..10.
 */
public class LevelScene {
	/**
	 * Press flags set by onTouchDown. A button acts on release only if its flag is still set.
	 * drawBackground swaps the center and left button frames by these flags and passes
	 * bottomTouched on to GameScene2.drawBottomBackground.
	 */
	private boolean bottomTouched = false;
	private boolean leftTouched = false;
	private boolean prevTouched = false;
	private boolean nextTouched = false;
	private boolean centerTouched = false;

	GameView game;
	private int state;
	/**
	 * Tick counter. It counts up during slide-ins and the fade, and counts down during slide-outs
	 * and the countdown that state 2 runs after a center release; touches are ignored while it is
	 * non-zero in state 2.
	 */
	private int timer;
	private final int maxTicks = 10;

	Bitmap levelDigitBitmap, bgBitmap1, bgBitmap2, levelMsBitmap;
	Bitmap cjAnimBitmap1, cjAnimBitmap2;
	Bitmap wdAnimBitmap1, wdAnimBitmap2;
	Bitmap rightBitmap1, rightBitmap2;
	Bitmap unknownLevelBitmap;
	SpriteActor sprite;
	/**
	 * Alpha for the pulsing hint arrows in state 2, kept within 100..255 and moved by alphaStep
	 * each tick.
	 */
	int alpha;
	int alphaStep;
	/**
	 * Set by a bottom-button release. State 3 then slides out over the menu background and returns
	 * to the menu instead of opening onto the shop.
	 */
	private boolean exiting = false;

	public LevelScene(GameView game) {
		this.game = game;
	}

	public void loadBitmaps(Resources res) {
		bgBitmap1 = BitmapFactory.decodeResource(res, R.drawable.sl_bg1);
		bgBitmap2 = BitmapFactory.decodeResource(res, R.drawable.sl_bg2);
		wdAnimBitmap1 = BitmapFactory.decodeResource(res, R.drawable.wd_an1);
		wdAnimBitmap2 = BitmapFactory.decodeResource(res, R.drawable.wd_an2);
		cjAnimBitmap1 = BitmapFactory.decodeResource(res, R.drawable.cj_an1);
		cjAnimBitmap2 = BitmapFactory.decodeResource(res, R.drawable.cj_an2);
		rightBitmap1 = BitmapFactory.decodeResource(res, R.drawable.sl_right1);
		rightBitmap2 = BitmapFactory.decodeResource(res, R.drawable.sl_right2);
		unknownLevelBitmap = BitmapFactory.decodeResource(res, R.drawable.level_wenhao);
		loadLevelDigits(res);
	}

	/**
	 * The digit art cycles every four stages while the description art is per stage: stage 6 loads
	 * sl_dt2 ((6-1)%4+1 = 2) and sl_ms6. Both read GameScene2.stage, so they must be reloaded
	 * after it changes.
	 */
	public void loadLevelDigits(Resources res) {
		levelDigitBitmap = BitmapFactory.decodeResource(res, res.getIdentifier("sl_dt"+((GameScene2.stage-1)%4+1), "drawable", GameView.context.getPackageName()));
		levelMsBitmap = BitmapFactory.decodeResource(res, res.getIdentifier("sl_ms"+GameScene2.stage, "drawable", GameView.context.getPackageName()));
	}

	public void recycleBitmaps() {
		bgBitmap1 = null;
		bgBitmap2 = null;
		cjAnimBitmap1 = null;
		cjAnimBitmap2 = null;
		levelDigitBitmap = null;
		levelMsBitmap = null;
		wdAnimBitmap1 = null;
		wdAnimBitmap2 = null;
		rightBitmap1 = null;
		rightBitmap2 = null;
		unknownLevelBitmap = null;
	}

	/**
	 * Restarts the given state from tick 0 and sets game.state to 16, the value this scene also
	 * writes when its countdown ends.
	 */
	public void enterState(int newState) {
		state = newState;
		timer = 0;
		GameView.playGameSound(2);
		game.state = 16;
	}

	/**
	 * Everything moves linearly with progress 0..10. At 10 the top panel rests at y 0, the lower
	 * panel at 403, the center and left buttons at 620 and the arrows at 470, the same rows the
	 * touch zones test. Each panel is drawn twice, once as its left half and once as a mirrored
	 * copy at x 240.
	 */
	public void drawBackground(Canvas c, Paint p, int progress) {
		c.drawBitmap(bgBitmap1, 0, -423 + progress * 42.3f, p);
		DrawUtils.drawMirrored(c, bgBitmap1, 240, -423 + progress * 42.3f, p);
		c.drawBitmap(bgBitmap2, 0, 800 - progress * 39.7f, p);
		DrawUtils.drawMirrored(c, bgBitmap2, 240, 800 - progress * 39.7f, p);
		GameScene2.drawTopBackground(c, p, progress);
		GameScene2.drawBottomBackground(c, p, progress, bottomTouched);

		if (centerTouched) {
			c.drawBitmap(cjAnimBitmap2, 259, 800 - progress * 18, p);
		} else {
			c.drawBitmap(cjAnimBitmap1, 259, 800 - progress * 18, p);
		}
		if (leftTouched) {
			c.drawBitmap(wdAnimBitmap2, 0, 800 - progress * 18, p);
		} else {
			c.drawBitmap(wdAnimBitmap1, 0, 800 - progress * 18, p);
		}
		if (nextTouched) {
			c.drawBitmap(rightBitmap2, 370, 800 - progress * 33, p);
		} else {
			c.drawBitmap(rightBitmap2, 370, 800 - progress * 33, p);
		}
		if (prevTouched) {
			DrawUtils.drawMirrored(c, rightBitmap2, 42, 800 - progress * 33, p);
		} else {
			DrawUtils.drawMirrored(c, rightBitmap2, 42, 800 - progress * 33, p);
		}
	}

	public void draw(Canvas c, Paint p) {
		switch (state) {
		case 0:
			drawBackground(c, p, timer);
			break;
		case 1:
			// Reloaded on each frame of state 1, so a stage changed by the arrows shows its own
			// art.
			loadLevelDigits(game.resources);
			drawBackground(c, p, maxTicks);
			// Fades the stage art in over the two ticks that state 1 is drawn at: timer 8 gives
			// alpha 155 and timer 9 gives 205.
			p.setAlpha((timer-5) * 50 + 5*1);
			c.drawBitmap(levelDigitBitmap, 42, 111, p);
			c.drawBitmap(levelMsBitmap, 70, 465, p);
			p.setAlpha(255);
			break;
		case 2:
			drawBackground(c, p, maxTicks);
			c.drawBitmap(levelDigitBitmap, 42, 111, p);
			c.drawBitmap(levelMsBitmap, 70, 465, p);
			
			// sprite is built by update at tick 9 of state 1, before state 2 is entered.
			sprite.draw(c, p);
			
			p.setAlpha(alpha);
			drawHint(c, p);
			break;
		case 3:
			// After a center release the slide-out uncovers the shop; after the bottom button it
			// uncovers the menu background. timer counts down from 10 to 0, so the panels retract.
			if (!exiting) {
				game.shopScene.draw(c, p);
			} else {
				c.drawBitmap(MenuScreen.background, 0, 0, p);
			}
			drawBackground(c, p, timer);
			break;
		case 10:
			drawBackground(c, p, timer);
			break;
		}
	}

	public void drawHint(Canvas c, Paint p) {
		c.drawBitmap(rightBitmap1, 370, 470, p);
		DrawUtils.drawMirrored(c, rightBitmap1, 42, 470, p);
	}

	public void update() {
		switch (state) {
		case 0:
			timer++;
			if (timer >= maxTicks) {
				// Starting state 1 at tick 8 leaves two ticks: the sprite loads at 9 and state 2
				// begins at 10. The menu's bitmaps are released only once the panels cover the
				// screen.
				timer = maxTicks-2;
				game.mainScene.releaseBitmaps();
				game.levelScreen.recycleBitmaps();
				state = 1;
				exiting = false;
			}
			break;

		case 1:
			timer++;
			if (timer >= maxTicks) {
				timer = 0;
				state = 2;
				// The hint arrows start fully opaque and fade by 30 per tick.
				alpha = 255;
				alphaStep = -30;
				
				game.shopScene.loadResources(game.resources);
			} else if (timer == maxTicks-1) {
				//level sprite
				game.shopScene.items.loadBitmaps(game.resources);
 				GameScene2.pauseTimer = 0;
				GameScene2.scrollOffset = 0;
				// When the stage equals SaveManager.saveVersion and ads are disabled,
				// unknownLevelBitmap is shown at (176, 111) in place of a boss.
				if (GameScene2.stage == SaveManager.saveVersion && !MainActivity.adsEnabled) {
					sprite = new StillSprite(unknownLevelBitmap, 240-64, 245-134, 0);
				} else {
					// Stages 7 to 12 reuse the boss classes of stages 1 to 6 with frame indices
					// six higher, and the last argument is 100 plus the stage. TurretBoss and
					// CrushBoss get mirrored frames. A stage outside 1..12 leaves sprite as it
					// was.
					switch (GameScene2.stage) {
					case 1:
						sprite = new ArmoredBoss(game.shopScene.items.frames[1], 240, 245, 101);
						break;
					case 2:
						sprite = new WingedBoss(game.shopScene.items.frames[2], 240, 245-5, 102);
						break;
					case 3:
						sprite = new TurretBoss(DrawUtils.mirrorBitmap(game.shopScene.items.frames[4]), 240, 245, 103);
						break;
					case 4:
						sprite = new CrushBoss(DrawUtils.mirrorBitmap(game.shopScene.items.frames[6]), 240, 245+20, 104);
						break;
					case 5:
						sprite = new BossSprite(game.shopScene.items.frames[5], 240, 245+5, 105);
						break;
					case 6:
						sprite = new BossEnemy(game.shopScene.items.frames[3], 240, 245+5, 106);
						break;

					case 7:
						sprite = new ArmoredBoss(game.shopScene.items.frames[7], 240, 245, 107);
						break;
					case 8:
						sprite = new WingedBoss(game.shopScene.items.frames[8], 240, 245-5, 108);
						break;
					case 9:
						sprite = new TurretBoss(DrawUtils.mirrorBitmap(game.shopScene.items.frames[10]), 240, 245, 109);
						break;
					case 10:
						sprite = new CrushBoss(DrawUtils.mirrorBitmap(game.shopScene.items.frames[12]), 240, 245+20, 110);
						break;
					case 11:
						sprite = new BossSprite(game.shopScene.items.frames[11], 240, 245+5, 111);
						break;
					case 12:
						sprite = new BossEnemy(game.shopScene.items.frames[9], 240, 245+5, 112);
						break;
					}
				}
			}
			break;
		case 2:
			// With a step of 30, alpha goes 255, 225, ... 105; the next value, 75, is clamped to
			// 100 and the step turns positive, then it turns back after passing 255.
			alpha += alphaStep;
			if (alpha < 100) {
				alpha = 100;
				alphaStep = Math.abs(alphaStep);
			} else if (alpha > 255) {
				alpha = 255;
				alphaStep = -Math.abs(alphaStep);
			}
			// A non-zero timer is the countdown started by a center release or by onPayResult with
			// request code 0. When it reaches zero the shop is reset and the panels slide out onto
			// it.
			if(timer > 0) {
				timer--;
				if (timer <= 0) {
					game.shopScene.reset();
					game.state = 16;
					state = 3;
					timer = maxTicks;
					GameView.playGameSound(2);
				}
			}
			break;
		case 3:
			timer--;
			// Both exits take 10 ticks. Going back to the menu reloads the menu bitmaps and leaves
			// this scene at state 0 for its next entry. Going into the shop switches the music at
			// tick 5 and hands over with game.state 20 at tick 0.
			if (exiting) {
				if (timer <= 0) {
					MenuScreen.action = 0;
					game.mainScene.loadBitmaps(game.resources);
					game.mainScene.returnToMenu();
					state = 0;
				}
			} else {
				if (timer <= 0) {
					game.state = 20;
				} else if (timer == maxTicks-5) {
					GameView.switchMusic(GameView.menuMusic, GameView.bossMusic, GameView.gameMusic);
				}
			}
			break;
		case 10:
			timer++;
			if (timer >= maxTicks) {
				// As from state 0: state 1 then fades the level art in over its last two ticks.
				timer = maxTicks-2;
				game.shopScene.releaseResources();
				// The run was lost: the retry starts with at least one shield, as a resumed run does.
				game.shopScene.restoreState();
				state = 1;
			}
			break;
		}
	}
	
	

	/**
	 * Records which button the press starts on, testing the zones in the order center, left,
	 * previous, next, bottom. This happens only while waiting in state 2 with no countdown
	 * running.
	 */
	public void onTouchDown(float x, float y) {
		if (state == 2 && timer == 0) {
			if (y > 620 && y < 620+85 && x > 255 && x < 255+175) {
				centerTouched = true;
				GameView.playGameSound(1);
			} else if (y > 620 && y < 620+85 && x > 50 && x < 50+170) {
				leftTouched = true;
				GameView.playGameSound(1);
			} else if (y > 470 && y < 470+100 && x > 50 && x < 50+70) {
				GameView.playGameSound(1);
				prevTouched = true;
			} else if (y > 470 && y < 470+100 && x > 350 && x < 350+70) {
				GameView.playGameSound(1);
				nextTouched = true;
			} else if (y > 730 && x > 320) {
				GameView.playGameSound(1);
				bottomTouched = true;
			}
		}
	}

	/**
	 * A button acts only when released inside the zone it was pressed in. Center starts a
	 * three-tick countdown and left passes 8 to MainActivity.instance.selectItem. Previous and
	 * next step GameScene2.stage within 1..SaveManager.saveVersion and restart state 1 at tick 8
	 * to reload and fade in the new art. Bottom slides out to the menu.
	 */
	public void onTouchUp(float x, float y) {
		if (state == 2 && timer == 0) {
			if (y > 620 && y < 620+85 && x > 255 && x < 255+175 && centerTouched) {
				centerTouched = false;
				timer = 3;
			} else if (y > 620 && y < 620+85 && x > 50 && x < 50+170
					&& leftTouched) {
				leftTouched = false;
				MainActivity.instance.selectItem(8);
			} else if (y > 470 && y < 470+100 && x > 50 && x < 50+70
					&& prevTouched) {
				prevTouched = false;
				if (GameScene2.stage != 1) {
					GameScene2.stage -= 1;
					state = 1;
					timer = maxTicks-2;
				}
			} else if (y > 470 && y < 470+100 && x > 350 && x < 350+70 && nextTouched) {
				nextTouched = false;
				if (GameScene2.stage < SaveManager.saveVersion) {
					GameScene2.stage += 1;
					state = 1;
					timer = maxTicks-2;
				}
			} else if (y > 730 && x > 320 && bottomTouched) {
				bottomTouched = false;
				exiting = true;
				state = 3;
				timer = maxTicks;
			}
		}
	}

	public void onTouchMove(float x, float y) {
		if (state == 2 && timer == 0) {
			// only the first pressed button that the finger has left is released
			if (y > 620 && y < 620+85 && x > 255 && x < 255+175 || !centerTouched) {
				if (y > 620 && y < 620+85 && x > 50 && x < 50+170 || !leftTouched) {
					if (y > 470 && y < 470+100 && x > 50 && x < 50+70 || !prevTouched) {
						if (y > 470 && y < 470+100 && x > 350 && x < 350+70 || !nextTouched) {
							if (!(y > 730 && x > 320) && bottomTouched) {
								bottomTouched = false;
							}
						} else {
							nextTouched = false;
						}
					} else {
						prevTouched = false;
					}
				} else {
					leftTouched = false;
				}
			} else {
				centerTouched = false;
			}
		}
	}
	
	/**
	 * Request code 0 pauses GameScene2 and starts the same three-tick countdown as a center
	 * release; any other code unpauses it.
	 */
	public void onPayResult(int requestCode, String[] permissions) {
		if (requestCode == 0) {
			GameScene2.paused = true;
			timer = 3;
		} else {
			GameScene2.paused = false;
		}
	}
}
