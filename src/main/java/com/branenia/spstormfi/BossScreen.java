/*
 * Runs the boss-selection screen: a carousel of twelve boss sprites the player pages through, then
 * a three-row stage picker for the chosen boss that starts a level. The int state drives
 * everything: 0 fades in, 1 waits for input, 2 slides to a neighbouring boss, 10 shows the stage
 * rows, and 20 fades out back to the menu. The touch handlers only set press flags and change
 * state, update advances timers and scrolling on each call, and draw renders what the current
 * state shows. loadBitmaps must run before draw, and the static bossLevels array, persisted by
 * SaveManager, decides which bosses and rows are open.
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

public class BossScreen
{
	int state;
	/**
	 * Counts 0 to 10 in the fade-in, 10 down to 0 in the fade-out, and 4 down to 0 before a chosen
	 * stage loads; in state 10 a value of 0 means taps on the rows are accepted.
	 */
	int timer;
	int currentBoss;
	/**
	 * Horizontal slide of the current boss in state 2; reaching plus or minus 480, the spacing
	 * draw uses between neighbours, switches currentBoss and puts it back to 0.
	 */
	float scrollOffset;
	private boolean unlockPressed = false;
	private boolean[] stagePressed = {false, false, false};
	private boolean backPressed = false;
	Bitmap bossBody;
	Bitmap bossGlow;
	Bitmap digitStrip;
	Bitmap separatorImage;
	Bitmap lockIcon;
	Bitmap bossCountBitmap;
	Bitmap enterButton;
	Bitmap enterButtonPressed;
	Bitmap arrowImage;
	Bitmap[] bannerNormal = new Bitmap[3];
	Bitmap[] bannerPressed = new Bitmap[3];
	Bitmap banner23;
	Bitmap banner33;
	Bitmap[] nameBitmaps = new Bitmap[13];
	GameView game;
	SpriteActor[] bossSprites = new SpriteActor[12];
	float touchStartX;
	boolean swiping;
	/**
	 * The 1-based stage row last released in state 10; set by onTouchUp and read by update and
	 * upgradeBoss.
	 */
	int pendingStage = 0;
	float shakeAmount;
	float shakeVelocity;
	/**
	 * Per boss, the number of open stage rows: 0 keeps the boss locked and dark, 1 to 3 open that
	 * many rows, and 4 is the highest upgradeBoss can reach. SaveManager reads and writes all
	 * twelve in this order.
	 */
	public static int[] bossLevels = {1, 2, 3, 4, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Set by update just before the level screen loads; see the worked numbers there.
	 */
	public static int levelId = 1;
	public static int stageNumber = 1;
	/**
	 * Plus 50 slides right toward the previous boss, minus 50 slides left toward the next; its
	 * sign also tells draw which neighbour to show.
	 */
	float scrollSpeed;

	public BossScreen(GameView app)
	{
		game = app;
	}

	public void loadBitmaps(Resources res)
	{
		bossBody = BitmapFactory.decodeResource(game.resources, R.drawable.boss_im);
		bossGlow = BitmapFactory.decodeResource(game.resources, R.drawable.boss_guang);
		digitStrip = BitmapFactory.decodeResource(game.resources, R.drawable.boss_shu1);
		separatorImage = BitmapFactory.decodeResource(game.resources, R.drawable.boss_shu2);
		lockIcon = BitmapFactory.decodeResource(game.resources, R.drawable.menu_suo);
		enterButton = BitmapFactory.decodeResource(game.resources, R.drawable.bos_an1);
		enterButtonPressed = BitmapFactory.decodeResource(game.resources, R.drawable.bos_an2);
		arrowImage = BitmapFactory.decodeResource(game.resources, R.drawable.boss_an3);
		bannerNormal[0] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban11);
		bannerNormal[1] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban21);
		bannerNormal[2] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban31);
		bannerPressed[0] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban12);
		bannerPressed[1] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban22);
		bannerPressed[2] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban32);
		banner23 = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban23);
		banner33 = BitmapFactory.decodeResource(game.resources, R.drawable.boss_ban33);
		// Built from digitStrip with 12, the boss count. It is drawn beside the 1-based current
		// index in states 1, 2 and 10.
		bossCountBitmap = DrawUtils.createNumberBitmap(digitStrip, 12, -3);
		for (int i = 0; i < 12; i++)
		{
			// Runs before the sprites below are built from game.shopScene.items.frames.
			game.shopScene.items.loadBank(i + 2, res);
			String resName = "boss_name" + i;
			// boss_name0 to boss_name11 are looked up by resource name at runtime; index 12,
			// loaded after the loop, is the name shown for any locked boss.
			nameBitmaps[i] = BitmapFactory.decodeResource(res, res.getIdentifier(resName, "drawable", GameView.context.getPackageName()));
		}
		nameBitmaps[12] = BitmapFactory.decodeResource(game.resources, R.drawable.boss_name12);
		// All twelve sprites start at (240, 350) and drawBoss only changes x. The frame indices
		// are not in boss order.
		bossSprites[0] = new ArmoredBoss(game.shopScene.items.frames[1], 240.0f, 350.0f, 101);
		bossSprites[1] = new WingedBoss(game.shopScene.items.frames[2], 240.0f, 350.0f, 102);
		bossSprites[2] = new TurretBoss(game.shopScene.items.frames[4], 240.0f, 350.0f, 103);
		bossSprites[3] = new CrushBoss(game.shopScene.items.frames[6], 240.0f, 350.0f, 104);
		bossSprites[4] = new BossSprite(game.shopScene.items.frames[5], 240.0f, 350.0f, 105);
		bossSprites[5] = new BossEnemy(game.shopScene.items.frames[3], 240.0f, 350.0f, 106);
		bossSprites[6] = new ArmoredBoss(game.shopScene.items.frames[7], 240.0f, 350.0f, 107);
		bossSprites[7] = new WingedBoss(game.shopScene.items.frames[8], 240.0f, 350.0f, 108);
		bossSprites[8] = new TurretBoss(game.shopScene.items.frames[10], 240.0f, 350.0f, 109);
		bossSprites[9] = new CrushBoss(game.shopScene.items.frames[12], 240.0f, 350.0f, 110);
		bossSprites[10] = new BossSprite(game.shopScene.items.frames[11], 240.0f, 350.0f, 111);
		bossSprites[11] = new BossEnemy(game.shopScene.items.frames[9], 240.0f, 350.0f, 112);
	}

	/**
	 * After this, draw would fail on the null sprites until loadBitmaps runs again.
	 */
	public void recycleBitmaps()
	{
		bossBody = null;
		bossGlow = null;
		this.enterButton = null;
		enterButtonPressed = null;
		arrowImage = null;
		digitStrip = null;
		separatorImage = null;
		lockIcon = null;
		bossCountBitmap = null;
		for (int i = 0; i < bannerNormal.length; i++)
		{
			bannerNormal[i] = null;
			bannerPressed[i] = null;
		}
		for (int i = 0; i < bossSprites.length; i++)
		{
			bossSprites[i] = null;
		}
		game.shopScene.items.releaseBitmaps();
	}

	/**
	 * Re-enters the screen in the fade-in state with the arrow shake restarted, clears
	 * GameScene2's shared scroll and pause values, and switches the game to state 14.
	 */
	public void reset()
	{
		state = 0;
		timer = 0;
		shakeAmount = 0.0f;
		shakeVelocity = 10.0f;
		scrollOffset = 0.0f;
		swiping = false;
		GameScene2.scrollOffset = 0.0f;
		GameScene2.pauseTimer = 0.0f;
		GameView.playGameSound(2);
		game.state = 14;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(MenuScreen.background, 0.0f, 0.0f, paint);
		switch (state)
		{
		case 0:
		case 20:
			// Alpha follows the timer: 5 at timer 0, 130 at timer 5, 255 at timer 10, so state 0
			// fades in and state 20, counting down, fades out.
			paint.setAlpha(25 * timer + 5);
			drawBackground(canvas, paint);
			drawBoss(canvas, currentBoss, 240.0f, 25 * timer + 5, paint);
			paint.setAlpha(255);
			GameScene2.drawTopBackground(canvas, paint, timer);
			GameScene2.drawBottomBackground(canvas, paint, timer, backPressed);
			break;
		case 1:
			{
				drawBackground(canvas, paint);
				// A locked boss (level 0) shows the shared placeholder name at index 12.
				if (bossLevels[currentBoss] > 0)
				{
					canvas.drawBitmap(nameBitmaps[currentBoss], 112.0f, 160.0f, paint);
				}
				else
				{
					canvas.drawBitmap(nameBitmaps[12], 112.0f, 160.0f, paint);
				}
				drawBoss(canvas, currentBoss, 240.0f, 255, paint);
				canvas.drawBitmap(separatorImage, 229.0f, 520.0f, paint);
				canvas.drawBitmap(bossCountBitmap, 250.0f, 520.0f, paint);
				// The 1-based index is centred on x 210, left of the separator at 229 and the
				// total at 250; boss 0 shows as 1.
				Bitmap bossNumber = DrawUtils.createNumberBitmap(digitStrip, currentBoss + 1, -3);
				canvas.drawBitmap(bossNumber, 210 - bossNumber.getWidth() / 2, 520.0f, paint);
				GameScene2.drawTopBackground(canvas, paint, 10);
				GameScene2.drawBottomBackground(canvas, paint, 10, backPressed);
			}
			break;
		case 2:
			{
				drawBackground(canvas, paint);
				drawBoss(canvas, currentBoss, 240.0f + scrollOffset, 255, paint);
				// Only the neighbour entering the screen is drawn: a positive speed brings the
				// previous boss in from 480 px left, a negative one the next boss from 480 px
				// right, both wrapping mod 12, so from boss 0 the previous is 11.
				if (scrollSpeed > 0.0f)
				{
					drawBoss(canvas, (currentBoss + 12 - 1) % 12, 240.0f + scrollOffset - 480.0f, 255, paint);
				}
				else
				{
					drawBoss(canvas, (currentBoss + 1) % 12, 240.0f + scrollOffset + 480.0f, 255, paint);
				}
				canvas.drawBitmap(separatorImage, 229.0f, 520.0f, paint);
				canvas.drawBitmap(bossCountBitmap, 250.0f, 520.0f, paint);
				Bitmap bossNumber = DrawUtils.createNumberBitmap(digitStrip, currentBoss + 1, -3);
				canvas.drawBitmap(bossNumber, 210 - bossNumber.getWidth() / 2, 520.0f, paint);
				GameScene2.drawTopBackground(canvas, paint, 10);
				GameScene2.drawBottomBackground(canvas, paint, 10, backPressed);
			}
			break;
		case 10:
			{
				drawBackground(canvas, paint);
				if (bossLevels[currentBoss] > 0)
				{
					canvas.drawBitmap(nameBitmaps[currentBoss], 112.0f, 160.0f, paint);
				}
				else
				{
					canvas.drawBitmap(nameBitmaps[12], 112.0f, 160.0f, paint);
				}
				drawBoss(canvas, currentBoss, 240.0f, 255, paint);
				canvas.drawBitmap(separatorImage, 229.0f, 520.0f, paint);
				canvas.drawBitmap(bossCountBitmap, 250.0f, 520.0f, paint);
				Bitmap bossNumber = DrawUtils.createNumberBitmap(digitStrip, currentBoss + 1, -3);
				canvas.drawBitmap(bossNumber, 210 - bossNumber.getWidth() / 2, 520.0f, paint);
				canvas.drawColor(-2013265920);
				// Row i sits at y 230 + 120*i, matching the 120 px bands the touch handlers
				// compute from y - 220.
				for (int i = 0; i < 3; i++)
				{
					if (stagePressed[i])
					{
						canvas.drawBitmap(bannerPressed[i], 68.0f, 230 + i * 120, paint);
					}
					else
					{
						canvas.drawBitmap(bannerNormal[i], 68.0f, 230 + i * 120, paint);
					}
					// Rows at or beyond the boss's level are locked: with bossLevels 2, row 2 gets
					// banner33 and a lock while rows 0 and 1 stay open.
					if (i >= bossLevels[currentBoss])
					{
						if (i == 1)
						{
							canvas.drawBitmap(banner23, 68.0f, 230 + i * 120, paint);
						}
						else if (i == 2)
						{
							canvas.drawBitmap(banner33, 68.0f, 230 + i * 120, paint);
						}
						canvas.drawBitmap(lockIcon, 350.0f, 245 + i * 120, paint);
					}
				}
				GameScene2.drawTopBackground(canvas, paint, 10);
				GameScene2.drawBottomBackground(canvas, paint, 10, backPressed);
			}
			break;
		}
	}

	public void drawBackground(Canvas canvas, Paint paint)
	{
		// bossBody is drawn at four positions and orientations (plain, mirrored, flipped,
		// rotated).
		canvas.drawBitmap(bossBody, 13.0f, 119.0f, paint);
		DrawUtils.drawMirrored(canvas, bossBody, 240.0f, 119.0f, paint);
		DrawUtils.drawFlipped(canvas, bossBody, 13.0f, 350.0f, paint);
		DrawUtils.drawRotated(canvas, bossBody, 250.0f, 311.0f, 180.0f, 217.0f, 270.0f, paint);
		canvas.drawBitmap(bossGlow, -1.0f, 220.0f, paint);
		DrawUtils.drawMirrored(canvas, bossGlow, 240.0f, 220.0f, paint);
		if (unlockPressed)
		{
			canvas.drawBitmap(enterButtonPressed, 148.0f, 620.0f, paint);
		}
		else
		{
			canvas.drawBitmap(enterButton, 148.0f, 620.0f, paint);
		}
		// The two arrows move apart by shakeAmount, the right one mirrored.
		canvas.drawBitmap(arrowImage, 53.0f - shakeAmount, 632.0f, paint);
		DrawUtils.drawMirrored(canvas, arrowImage, 350.0f + shakeAmount, 632.0f, paint);
	}

	public void drawBoss(Canvas canvas, int bossIndex, float x, int alpha, Paint paint)
	{
		// Sprites are reused, so x is overwritten on every call; in state 2 the current boss and
		// its neighbour are always different sprites.
		bossSprites[bossIndex].x = x;
		if (bossLevels[bossIndex] > 0)
		{
			paint.setAlpha(alpha);
			bossSprites[bossIndex].draw(canvas, paint);
			paint.setAlpha(255);
		}
		else
		{
			// A locked boss always shows enterButtonPressed at the button spot and is drawn through
			// darkPaint.
			canvas.drawBitmap(enterButtonPressed, 148.0f, 620.0f, paint);
			GameView.darkPaint.setAlpha(alpha);
			bossSprites[bossIndex].draw(canvas, GameView.darkPaint);
			GameView.darkPaint.setAlpha(255);
		}
	}

	public void update()
	{
		// The arrow shake goes 10, 18, 24, 28, 30, 30, 28, 24, 18, 10, 0 and then restarts. It
		// peaks at 30 and repeats every 11 updates.
		shakeAmount += shakeVelocity;
		shakeVelocity -= 2.0f;
		if (shakeAmount <= 0.0f)
		{
			shakeAmount = 0.0f;
			shakeVelocity = 10.0f;
		}
		switch (state)
		{
		case 0:
			// Ten updates of fade-in, then the previous scene's bitmaps are released.
			++timer;
			if (timer >= 10)
			{
				timer = 0;
				state = 1;
				game.transitionScene.recycleBitmaps();
			}
			break;
		case 20:
			// When the countdown ends, control returns to the main menu scene.
			--timer;
			if (timer <= 0)
			{
				MenuScreen.action = 0;
				game.mainScene.reloadBitmaps(game.resources);
				game.mainScene.returnToMenu();
			}
			break;
		case 2:
			// At 50 per update the slide passes 480 on the tenth update (500), then the offset
			// resets and currentBoss steps once, wrapping: from boss 0 a positive slide lands on
			// 11.
			scrollOffset += scrollSpeed;
			if (scrollOffset >= 480.0f)
			{
				scrollOffset = 0.0f;
				currentBoss = (currentBoss + 12 - 1) % 12;
				state = 1;
			}
			else if (scrollOffset <= -480.0f)
			{
				scrollOffset = 0.0f;
				currentBoss = (currentBoss + 1) % 12;
				state = 1;
			}
			break;
		case 10:
			// A positive timer is the delay after a stage row is released; when it hits 0 the
			// level is set up.
			if (timer > 0)
			{
				--timer;
				if (timer <= 0)
				{
					// Bosses 0-5 and 6-11 share levelIds 101-106. Example: boss 7, row 2 gives
					// levelId 102, stageNumber 2+3+7 = 12 and GameScene2.stage 128; boss 2, row 1
					// gives 103, 3 and 123.
					if (currentBoss < 6)
					{
						levelId = currentBoss + 101;
						stageNumber = pendingStage + currentBoss;
					}
					else
					{
						levelId = currentBoss + 101 - 6;
						stageNumber = pendingStage + 3 + currentBoss;
					}
					GameScene2.stage = currentBoss + 121;
					game.levelScreen.loadBitmaps(game.resources);
					game.levelScreen.reset();
				}
			}
			else
			{
				// While idle in state 10, each milestone fires once: all twelve bosses at level 2,
				// 3 or 4 set itemOpened 27, 28 or 29 and show popup 37, 38 or 39; the flag stops
				// repeats.
				if (!ReelView.itemOpened[27] && bossLevels[0] >= 2 && bossLevels[1] >= 2 && bossLevels[2] >= 2 && bossLevels[3] >= 2 && bossLevels[4] >= 2 && bossLevels[5] >= 2 && bossLevels[6] >= 2 && bossLevels[7] >= 2 && bossLevels[8] >= 2 && bossLevels[9] >= 2 && bossLevels[10] >= 2 && bossLevels[11] >= 2)
				{
					ReelView.itemOpened[27] = true;
					GameView.instance.selectScene.showPopup(37, 240.0f, 60.0f, 14);
				}
				if (!ReelView.itemOpened[28] && bossLevels[0] >= 3 && bossLevels[1] >= 3 && bossLevels[2] >= 3 && bossLevels[3] >= 3 && bossLevels[4] >= 3 && bossLevels[5] >= 3 && bossLevels[6] >= 3 && bossLevels[7] >= 3 && bossLevels[8] >= 3 && bossLevels[9] >= 3 && bossLevels[10] >= 3 && bossLevels[11] >= 3)
				{
					ReelView.itemOpened[28] = true;
					GameView.instance.selectScene.showPopup(38, 240.0f, 60.0f, 14);
				}
				if (!ReelView.itemOpened[29] && bossLevels[0] >= 4 && bossLevels[1] >= 4 && bossLevels[2] >= 4 && bossLevels[3] >= 4 && bossLevels[4] >= 4 && bossLevels[5] >= 4 && bossLevels[6] >= 4 && bossLevels[7] >= 4 && bossLevels[8] >= 4 && bossLevels[9] >= 4 && bossLevels[10] >= 4 && bossLevels[11] >= 4)
				{
					ReelView.itemOpened[29] = true;
					GameView.instance.selectScene.showPopup(39, 240.0f, 60.0f, 14);
				}
			}
			break;
		}
	}

	public void upgradeBoss()
	{
		// The level rises by one only when the row played (pendingStage, 1..3) is the highest one
		// open, so a boss's level is the rows cleared plus one, at most 4. Progress is saved even
		// when the level is unchanged.
		if (currentBoss < 6)
		{
			if (bossLevels[currentBoss] <= pendingStage)
			{
				++bossLevels[currentBoss];
			}
		}
		else if (bossLevels[currentBoss] <= pendingStage)
		{
			++bossLevels[currentBoss];
		}
		// Saves every persisted value through SaveManager, not only this level.
		SaveManager.saveProgress();
	}

	public void onTouchDown(float x, float y)
	{
		switch (state)
		{
		case 1:
			// The bottom-right corner (x > 320, y > 740) is the back button; touching it only arms
			// backPressed, and onTouchUp acts on a release inside the same area.
			if (x > 320.0f && y > 740.0f)
			{
				backPressed = true;
				GameView.playGameSound(1);
			}
			else if (y > 620.0f && y < 710.0f)
			{
				// The band y 620-710 splits into left arrow (x < 148), right arrow (x > 320) and
				// the enter button between; the arrows start a slide at once, while the button
				// only arms unlockPressed, and only for an unlocked boss.
				if (x < 148.0f)
				{
					scrollOffset = 0.0f;
					scrollSpeed = 50.0f;
					state = 2;
					GameView.playGameSound(1);
				}
				else if (x > 320.0f)
				{
					scrollOffset = 0.0f;
					scrollSpeed = -50.0f;
					state = 2;
					GameView.playGameSound(1);
				}
				else if (bossLevels[currentBoss] > 0)
				{
					unlockPressed = true;
					GameView.playGameSound(1);
				}
			}
			else if (y > 119.0f && y < 581.0f && x > 13.0f && x < 476.0f)
			{
				// A touch on the boss area starts a swipe that onTouchMove turns into an arrow
				// press.
				swiping = true;
				touchStartX = x;
			}
			break;
		case 10:
			if (x > 320.0f && y > 740.0f)
			{
				GameView.playGameSound(1);
				backPressed = true;
			}
			else if (x > 120.0f && x < 360.0f && y > 220.0f && y < 580.0f && timer == 0)
			{
				// y in (220, 580) maps to rows 0..2 at 120 px each, so y=400 gives row 1 and the
				// index stays within stagePressed. Taps are ignored while a countdown runs.
				int index = (int)((y - 220.0f) / 120.0f);
				if (index < bossLevels[currentBoss])
				{
					stagePressed[index] = true;
					GameView.playGameSound(1);
				}
			}
			break;
		}
	}

	public void onTouchUp(float x, float y)
	{
		switch (state)
		{
		case 1:
			if (x > 320.0f && y > 740.0f && backPressed)
			{
				backPressed = false;
				// Starts the fade-out from 10; update returns to the menu when it reaches 0.
				state = 20;
				timer = 10;
			}
			else if (y > 620.0f && y < 710.0f && x >= 148.0f && x <= 320.0f && unlockPressed)
			{
				unlockPressed = false;
				// Opens the stage rows with timer 0 so they accept taps at once.
				state = 10;
				timer = 0;
			}
			break;
		case 10:
			if (x > 320.0f && y > 740.0f && backPressed)
			{
				backPressed = false;
				state = 1;
				timer = 0;
			}
			else if (x > 120.0f && x < 360.0f && y > 220.0f && y < 580.0f && timer == 0)
			{
				int index = (int)((y - 220.0f) / 120.0f);
				if (index < bossLevels[currentBoss] && stagePressed[index])
				{
					stagePressed[index] = false;
					// Four updates pass before update loads the level for pendingStage.
					timer = 4;
					pendingStage = index + 1;
				}
			}
			break;
		default:
			break;
		}
		// A release always ends any swipe, whatever the state.
		if (swiping)
		{
			swiping = false;
		}
	}

	public void onTouchMove(float x, float y)
	{
		switch (state)
		{
		case 1:
			// Cancels a press when the finger drags off its control, so the later release does
			// nothing; a press that stays inside is kept.
			if (x > 320.0f && y > 740.0f || !backPressed)
			{
				if (y > 620.0f && y < 710.0f && x >= 148.0f && x <= 320.0f || !unlockPressed)
				{}
				else
				{
					unlockPressed = false;
				}
			}
			else
			{
				backPressed = false;
			}
			break;
		case 10:
			if (x > 320.0f && y > 740.0f || !backPressed)
			{
				// Each row keeps its press while the finger stays within x 120-360, between y 220
				// and that row's lower edge (340, 460, 580), with no countdown running; only the
				// first failing row in this chain is cleared per move.
				if (x > 120.0f && x < 360.0f && y > 220.0f && y < 340.0f && timer == 0 || !stagePressed[0])
				{
					if (x > 120.0f && x < 360.0f && y > 220.0f && y < 460.0f && timer == 0 || !stagePressed[1])
					{
						if (x > 120.0f && x < 360.0f && y > 220.0f && y < 580.0f && timer == 0 || !stagePressed[2])
						{}
						else
						{
							stagePressed[2] = false;
						}
					}
					else
					{
						stagePressed[1] = false;
					}
				}
				else
				{
					stagePressed[0] = false;
				}
			}
			else
			{
				backPressed = false;
			}
			break;
		}
		// A horizontal drag over 20 px from touchStartX fakes an arrow tap: dragging right taps
		// (100, 700), the left arrow, which brings the previous boss; dragging left taps (400,
		// 700), the right arrow. Clearing swiping makes it fire once per touch.
		if (swiping && state == 1 && Math.abs(x - touchStartX) > 20.0f)
		{
			if (x > touchStartX)
			{
				onTouchDown(100.0f, 700.0f);
			}
			else
			{
				onTouchDown(400.0f, 700.0f);
			}
			swiping = false;
		}
	}
}
