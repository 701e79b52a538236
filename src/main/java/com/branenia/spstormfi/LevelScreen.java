/*
 * Runs a section-selection screen with a 2x2 grid of four sections, a start button and a menu
 * button. The game loop calls update() to pulse the highlight alpha and advance a state machine: 0
 * fades in over 10 ticks, 1 is interactive, and 20 fades out and returns to the main menu.
 * Touch-down selects a section or arms a press flag, touch-up acts only if that flag is still set,
 * and touch-move clears a flag once the finger leaves its region. The static completedSections
 * array is read by drawing and touch code and written by onPayResult, which saves progress after
 * each successful purchase.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class LevelScreen {
	/**
	 * 0 fades in, 1 is interactive and 20 fades out to the menu; draw() also treats 2 like 1.
	 */
	int state;
	/**
	 * Counts up to 10 in state 0 and down from 10 in state 20; in state 1, zero means idle and
	 * touches are accepted, while a positive value is a countdown that blocks them.
	 */
	int timer;
	/**
	 * Section index 0..3; it indexes playerImages, and hud.playerType is set to selected + 1.
	 */
	int selected;
	/**
	 * Highlight alpha, bounced between 100 and 255 by alphaStep in update(); starting from 10 with
	 * step 15, the first update gives 25, which is clamped to 100.
	 */
	int alpha;
	int alphaStep;

	private boolean menuPressed = false;
	private boolean startPressed = false;

	Bitmap background;
	Bitmap startButton;
	Bitmap startButtonDisabled;
	Bitmap frame1;
	Bitmap frame2;
	Bitmap[] fireFrames = new Bitmap[2];
	Bitmap header;
	Bitmap[] progressIcons = new Bitmap[4];
	Bitmap lockIcon;
	Bitmap[] playerImages = new Bitmap[4];

	/**
	 * Entry i unlocks section i + 1 and hides the lock drawn at lockX[i], lockY[i]; for example,
	 * entry 0 covers the top-right section.
	 */
	public static boolean[] completedSections = new boolean[]{false, false, false};

	/**
	 * Hit boxes are 208 wide and 163 high, so the bottom row's top edge is 493.
	 */
	int[] buttonX = {32, 32 + 208, 32, 32 + 208};
	int[] buttonY = {330, 330, 335 + 158, 335 + 158};
	int[] lockX = {255, 65, 255};
	int[] lockY = {360, 505, 505};
	/**
	 * Records the section whose unlock was last requested from the touch handler.
	 */
	int chosenIndex = 0;

	GameView game;
	BossScene hud;
	EnemyPool effects;

	public LevelScreen(GameView gameView) {
		this.game = gameView;
		hud = new BossScene(this.game);
		effects = new EnemyPool(100);
	}

	/**
	 * Must run before draw(), because drawBoard dereferences every bitmap loaded here.
	 */
	public void loadBitmaps(Resources res) {
		effects.loadBitmaps(game.resources);

		startButtonDisabled = BitmapFactory.decodeResource(game.resources, R.drawable.sp_an_hui);
		lockIcon = BitmapFactory.decodeResource(game.resources, R.drawable.menu_suo);

		{
			header = BitmapFactory.decodeResource(game.resources, R.drawable.sp_im1);
			background = BitmapFactory.decodeResource(game.resources, R.drawable.sp_background);
			frame1 = BitmapFactory.decodeResource(game.resources, R.drawable.sp_kuang1);
			frame2 = BitmapFactory.decodeResource(game.resources, R.drawable.sp_kuang2);
			startButton = BitmapFactory.decodeResource(game.resources, R.drawable.sp_an);

			progressIcons[0] = BitmapFactory.decodeResource(game.resources, R.drawable.sp_liang3);
			progressIcons[1] = BitmapFactory.decodeResource(game.resources, R.drawable.sp_liang1);
			progressIcons[2] = BitmapFactory.decodeResource(game.resources, R.drawable.sp_liang2);
			progressIcons[3] = BitmapFactory.decodeResource(game.resources, R.drawable.sp_liang4);

			playerImages[0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(
					game.resources, R.drawable.player1_3));
			playerImages[1] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(res, R.drawable.player2_3));
			playerImages[2] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(res, R.drawable.player3_3));
			playerImages[3] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(res, R.drawable.player4_3));

			fireFrames[0] = BitmapFactory.decodeResource(game.resources, R.drawable.fire2_1);
			fireFrames[1] = BitmapFactory.decodeResource(game.resources, R.drawable.fire2_2);
		}
	}

	/**
	 * After this, draw() must not run until loadBitmaps has been called again.
	 */
	public void recycleBitmaps() {
		header = null;
		lockIcon = null;
		frame1 = null;
		frame2 = null;
		startButton = null;
		// progressIcons and playerImages both have length 4, so one loop clears both.
		for (int i = 0; i < progressIcons.length; i++) {
			progressIcons[i] = null;
			playerImages[i] = null;
		}

		for (int i = 0; i < fireFrames.length; i++) {
			fireFrames[i] = null;
		}

		effects.releaseBitmaps();
	}

	/**
	 * Starts the fade-in at state 0 and switches the game's state to 15; resetPlay is the same but
	 * enters state 1 directly, without sound or a game-state change.
	 */
	public void reset() {
		state = 0;
		timer = 0;
		selected = 0;
		hud.playerType = 1;
		hud.lives = 3;
		hud.playerX = 240.0F;
		hud.playerY = 230.0F;
		GameScene2.scrollOffset = 0;
		GameScene2.pauseTimer = 0;
		effects.clearSprites();
		if (GameView.soundEnabled) {
			game.playGameSound(2);
		}

		alpha = 10;
		alphaStep = 15;
		game.state = 15;
	}

	public void resetPlay() {
		state = 1;
		timer = 0;
		selected = 0;
		hud.playerType = 1;
		hud.lives = 3;
		hud.playerX = 240.0F;
		hud.playerY = 230.0F;
		GameScene2.scrollOffset = 0;
		GameScene2.pauseTimer = 0;
		effects.clearSprites();
		alpha = 10;
		alphaStep = 15;
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(MenuScreen.background, 0, 0, paint);
		switch (state) {
		case 0:
		case 20:
			// Alpha follows the timer: state 0 gives 0 to 225 while counting up, and state 20
			// gives 250 down to 25 while counting down from 10.
			drawBoard(canvas, timer * 25, paint);
			// Resets to opaque so the top and bottom bars ignore the fade.
			paint.setAlpha(0xff);
			GameScene2.drawTopBackground(canvas, paint, timer);
			GameScene2.drawBottomBackground(canvas, paint, timer, menuPressed);
			break;
		case 2:
		case 1:
			drawBoard(canvas, 255, paint);
			paint.setAlpha(0xff);
			GameScene2.drawTopBackground(canvas, paint, 10);
			GameScene2.drawBottomBackground(canvas, paint, 10, menuPressed);
			// Grey out the start button while the selected section is locked
			if ((selected == 3 && SaveManager.saveVersion < 3)
					|| (selected == 1 && !completedSections[0])
					|| (selected == 2 && !completedSections[1])
					|| (selected == 3 && !completedSections[2])) {
				canvas.drawBitmap(startButtonDisabled, 120, 650, paint);
			}
			break;
		}

	}

	public void drawBoard(Canvas canvas, int alpha, Paint paint) {
		paint.setAlpha(alpha);

		effects.drawSprites(canvas, paint);
		if (selected == 2) {
			// Math.abs of nextInt() % 2 is 0 or 1, so each draw picks a random fire frame.
			canvas.drawBitmap(fireFrames[Math.abs(GameView.random.nextInt() % 2)], 132, 125, paint);
		} else if (selected == 3) {
			canvas.drawBitmap(fireFrames[Math.abs(GameView.random.nextInt() % 2)], 132, 0 + 77, paint);
		}
		canvas.drawBitmap(playerImages[selected],
				240 - playerImages[selected].getWidth() / 2,
				230 - playerImages[selected].getHeight() / 2, paint);

		// Tiles a 16 by 27 grid of 30 px cells but leaves columns 1 to 14 of rows 2 to 9 empty,
		// forming a window around the player image.
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 27; j++) {
				if (j < 2) {
					canvas.drawBitmap(background, i * 30, j * 30 + 5, paint);
				}
				if ((i == 0 || i == 15) && j < 10 && j >= 2) {
					canvas.drawBitmap(background, i * 30, j * 30, paint);
				}
				if (j >= 10) {
					canvas.drawBitmap(background, i * 30, j * 30, paint);
				}
			}
		}

		canvas.drawBitmap(header, 19, 57, paint);
		// The one frame image is mirrored, flipped or rotated so that a single bitmap serves all
		// four quadrants.
		DrawUtils.drawMirrored(canvas, header, 240, 57, paint);
		canvas.drawBitmap(frame1, 32, 330, paint);
		DrawUtils.drawMirrored(canvas, frame1, 240, 330, paint);
		DrawUtils.drawFlipped(canvas, frame1, 32, 335 + 158, paint);
		DrawUtils.drawRotated(canvas, frame1, 240, 335 + 159, 180, paint);

		if (startPressed) {
			canvas.drawBitmap(startButtonDisabled, 120, 650, paint);
		} else {
			canvas.drawBitmap(startButton, 120, 650, paint);
		}

		// Highlight the selected section with the pulsing alpha
		paint.setAlpha(this.alpha);
		switch (selected) {
		case 0:
			canvas.drawBitmap(frame2, 32, 330, paint);
			break;
		case 1:
			DrawUtils.drawMirrored(canvas, frame2, 240, 330, paint);
			break;
		case 2:
			DrawUtils.drawFlipped(canvas, frame2, 32, 335 + 158, paint);
			break;
		case 3:
			DrawUtils.drawRotated(canvas, frame2, 240, 335 + 159, 180, paint);
			break;
		}
		paint.setAlpha(alpha);

		canvas.drawBitmap(progressIcons[0], 75, 385, paint);
		canvas.drawBitmap(progressIcons[1], 250, 380, paint);
		canvas.drawBitmap(progressIcons[2], 75, 515, paint);
		canvas.drawBitmap(progressIcons[3], 300, 500, paint);
		// Draws a lock for sections 1 to 3 whose entry is still false.
		for (int i = 0; i < completedSections.length; i++) {
			if (!completedSections[i]) {
				canvas.drawBitmap(lockIcon, lockX[i], lockY[i], paint);
			}
		}
	}

	public void update() {
		alpha += alphaStep;
		if (alpha >= 255) {
			alpha = 255;
			alphaStep = -Math.abs(alphaStep);
		} else if (alpha <= 100) {
			alpha = 100;
			alphaStep = Math.abs(alphaStep);
		}

		switch (state) {
		case 0:
			timer++;
			// After 10 ticks the fade-in ends, and bitmaps held by the other scenes are released.
			if (timer >= 10) {
				timer = 0;
				state = 1;
				game.mainScene.releaseBitmaps();
				game.rankScene.releaseBitmaps();
				game.winScene.recycleBitmaps();
			}
			break;
		case 1:
			hud.update(effects);
			effects.tickSprites();

			// A 3-tick countdown set by releasing start; when it reaches zero, the level launches
			// through the scene picked by MenuScreen.playMode, and timer becomes 10 so touches
			// stay blocked.
			if (timer > 0) {
				timer--;
				if (timer <= 0) {
					timer = 10;
					hud.playerType = selected + 1;
					if (MenuScreen.playMode == 1) {
						game.levelScene.loadBitmaps(game.resources);
						game.levelScene.enterState(0);
					} else {
						game.transitionScene.loadBitmaps(game.resources);
						game.transitionScene.enterState(0);
					}
					game.shopScene.restoreState();
				}
			}

			// The itemOpened[8] flag makes this popup appear only once after section 3 unlocks.
			if (!ReelView.itemOpened[8] && completedSections[2]) {
				ReelView.itemOpened[8] = true;
				game.selectScene.showPopup(18, 240, 60, 15);
			}

			// Setting musicOn and saving keeps this from repeating on later ticks.
			if (!SaveManager.musicOn && SaveManager.saveVersion > 1) {
				game.gameScene.show(40, 15);
				SaveManager.musicOn = true;
				SaveManager.saveProgress();
			}
			break;
		case 20:
			// Fade-out; when it ends, control goes back to the main menu.
			timer--;
			if (timer <= 0) {
				MenuScreen.action = 0;
				game.mainScene.loadBitmaps(game.resources);
				game.mainScene.returnToMenu();
			}
			break;
		}
	}

	/**
	 * Works only in state 1 with timer at 0; a locked section is still selected, but its unlock is
	 * requested first.
	 */
	public void onTouchDown(float x, float y) {
		switch (state) {
		case 1:
			if (timer == 0) {
				for (int i = 0; i < buttonX.length; i++) {
					// Strict bounds: a touch at (100, 400) hits i = 0, since 32 < 100 < 240 and
					// 330 < 400 < 493.
					if (x > buttonX[i] && x < buttonX[i] + 208
							&& y > buttonY[i] && y < buttonY[i] + 163) {
						if (i == 1 || i == 2) {
							if (!completedSections[i - 1]) {
								// Any exception from the purchase request is ignored, and
								// selection continues.
								try {
									if (i == 1) {
										MainActivity.instance.selectItem(1);
									} else {
										MainActivity.instance.selectItem(5);
									}
									chosenIndex = i;
								} catch (Exception e) {
								}
							}
						} else if (i == 3) {
							if (SaveManager.saveVersion < 3) {
								game.selectScene.showPopup(3, buttonX[3] + 60,
										buttonY[3], 15);
							} else {
								if (!completedSections[2]) {
									game.gameScene.show(30, 15);
									chosenIndex = i;
								}
							}
						}
						selected = i;
						hud.playerType = selected + 1;
						effects.clearSprites();
						if (selected == 2)
							hud.playerY = 250.0F;
						else
							hud.playerY = 230.0F;

						GameView.playGameSound(1);
					}
				}
				// The menu region is checked first and returns early, so the start check cannot
				// also fire.
				if (y > 730 && x > 320) {
					menuPressed = true;
					GameView.playGameSound(1);
					return;
				}
				if (x > 150 && y > 640 && y < 730 && x < 330) {
					// Same lock test as draw(), so a greyed-out start button never arms.
					if ((selected == 3 && SaveManager.saveVersion < 3)
							|| (selected == 1 && !completedSections[0])
							|| (selected == 2 && !completedSections[1])
							|| (selected == 3 && !completedSections[2])) {
						return;
					}
					GameView.playGameSound(1);
					startPressed = true;
				}
			}
			break;
		}
	}

	/**
	 * Acts only if the matching press flag is still set: menu starts the fade-out, and start
	 * begins the 3-tick launch countdown.
	 */
	public void onTouchUp(float x, float y) {
		switch (state) {
		case 1:
			if (timer == 0) {
				if (y > 730 && x > 320) {
					if (menuPressed) {
						menuPressed = false;
						state = 20;
						timer = 10;
					}
					return;
				}
				if (x > 150 && y > 640 && y < 730 && x < 330) {
					if (startPressed) {
						startPressed = false;
						timer = 3;
					}
				}
			}
			break;
		}
	}

	public void onTouchMove(float x, float y) {
		switch (state) {
		case 1:
			if (timer == 0) {
				// If the finger is still on the menu button or the button was not pressed, only
				// the start flag is checked, and it is cleared when the finger leaves the start
				// region.
				if ((y > 730 && x > 320) || !menuPressed) {
					if ((x > 150 && y > 640 && y < 730 && x < 330)
							|| !startPressed) {
						return;
					}
					startPressed = false;
					return;
				}
				// Finger left the menu button while it was pressed
				menuPressed = false;
			}
			break;
		}
	}

	// Purchase result callback; unlocks the fighter the item stands for
	public void onPayResult(int reason, String[] args) {
		// Reason 0 means success, and args[0] names the item: "1", "5" and "11" unlock entries 0,
		// 1 and 2, matching the selectItem codes 1 and 5. On failure, item "1" leaves the screen
		// through state 20.
		if (reason == 0) {
			if (args[0].equals("5")) {
				Log.e("---BILLING---", "Success");
				completedSections[1] = true;
				SaveManager.saveProgress();
			} else if (args[0].equals("11")) {
				completedSections[2] = true;
				SaveManager.saveProgress();
			} else if (args[0].equals("1")) {
				completedSections[0] = true;
				SaveManager.saveProgress();
			}
		} else {
			if (args[0].equals("1")) {
				state = 20;
				timer = 10;
			}
		}
	}
}
