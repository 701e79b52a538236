/*
 * Shows a modal card over the scene of returnState. init sets the phase and switches the view to
 * state 4, and update is then called once per tick to step through the phases. update loads the
 * images two ticks into the dim and releases them two ticks before control returns. Kinds 2 to 5
 * highlight a control from another scene and close only when that control's area is tapped; the
 * tap is then replayed into that scene. Other kinds close on any tap in phase 3, or on their own
 * after 80 ticks.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Modal card drawn over the scene in returnState. phase: 0 dims in, 1 fades the figure in, 2 unfolds the
 * card, 3 shows it, 20 fades the icon out, 21 dims out and returns.
 */
public class PopupCard {
	GameView owner;
	/**
	 * iconImage depends on kind, so it is only right once loadImages has run after init.
	 */
	Bitmap backgroundImage, cardImage, iconImage, handOpenImage, handClosedImage;
	
	int phase;
	/**
	 * Counts up in phases 0 to 3 and counts down in phases 20 and 21.
	 */
	int phaseTimer;
	int kind;
	int returnState;
	/**
	 * Counts ticks in phase 3 and wraps to 0 after 100; drawHand uses it to animate the hand.
	 */
	int frame;
	/**
	 * alpha pulses between 0 and 100 by alphaStep each tick, and drawIcon scales it into the
	 * highlighted control's paint alpha.
	 */
	int alpha, alphaStep;
	
	/**
	 * Top-left corner of the card; the icon offsets in drawIcon are relative to it.
	 */
	float posX = 144;
	float posY = 73;
	
	public PopupCard(GameView owner) {
		this.owner = owner;
	}
	
	public void loadImages(Resources r) {
		backgroundImage = BitmapFactory.decodeResource(r, R.drawable.jx_ren);
		cardImage = BitmapFactory.decodeResource(r, R.drawable.jx_kuang1);
		cardImage = DrawUtils.prepareBitmap(cardImage);
		
		handOpenImage = BitmapFactory.decodeResource(r, R.drawable.xiaoshouzhi1);
		handClosedImage = BitmapFactory.decodeResource(r, R.drawable.xiaoshouzhi2);
		// A kind not listed here leaves iconImage as it was, which is null after releaseImages.
		switch(kind) {
		case 1:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_zi1);
			break;
		case 2:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_zi2);
			break;
		case 3:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_zi3);
			break;
		case 4:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_zi4);
			break;
		case 5:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_zi5);
			break;
		case 10:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_guo1);
			break;
		case 11:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_guo2);
			break;
		case 12:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_guo3);
			break;
		case 13:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_guo4);
			break;
		case 14:
			iconImage = BitmapFactory.decodeResource(r, R.drawable.jx_guo5);
			break;
		}
	}
	
	public void releaseImages() {
		backgroundImage = null;
		cardImage = null;
		iconImage = null;
		handOpenImage = null;
		handClosedImage = null;
	}
	
	/**
	 * Alpha starts at 100 with step 8, so on the first update it rises to 108, is clamped to 100
	 * and the step turns to -8; the pulse therefore starts by fading.
	 */
	public void init(int type, int returnState) {
		phase = 0;
		phaseTimer = 0;
		this.returnState = returnState;
		kind = type;
		frame = 0;
		alpha = 100;
		alphaStep = 8;
		
		// Kind 5 clears this flag; the exit of kind 4 sets it again before it replays its tap.
		if (kind == 5) SkillScreen.skillHintPending = false;
		owner.state = 4;
	}
	
	public void drawHand(Canvas canvas, Paint paint, float x, float y) {
		// The open hand shows one tick in five (frames 0, 5, 10, ...); otherwise the closed hand
		// shows.
		if (frame%5 == 0) {
			canvas.drawBitmap(handOpenImage, x, y, paint);
		}
		else {
			canvas.drawBitmap(handClosedImage, x, y, paint);
		}
	}
	
	public void draw(Canvas canvas, Paint paint) {
		// The scene is redrawn first on every frame, so the overlay always sits on its current
		// image.
		owner.drawScene(canvas, returnState);
		
		switch (phase) {
		case 0: case 21:
			// The shift binds after the multiply, so the result is black with alpha phaseTimer*40:
			// 40 at 1 and 160 (0xa0000000) at 4. That matches the fixed dim of phases 1 to 20, so
			// phase 21, which starts at 4, fades out from the same level.
			canvas.drawColor( phaseTimer*40<<24);
			break;
		case 1:
			canvas.drawColor(0xa0000000);

			// The alpha climbs 5, 55, 105, 155, 205 as phaseTimer goes 0 to 4.
			paint.setAlpha( 5+50*phaseTimer);
			canvas.drawBitmap(backgroundImage, 17, 80, paint);
			paint.setAlpha( 255);

			break;
		case 2:
			canvas.drawColor(0xa0000000);
			
			canvas.drawBitmap(backgroundImage, 17, 80, paint);
			
			// The bottom edge stays at posY+96 while the height grows by 19 px per tick, so the
			// card unfolds upward; at timer 4 its top is at posY+20.
			canvas.drawBitmap( cardImage, null, new RectF(posX, posY+96-19*phaseTimer, posX+cardImage.getWidth(), posY+96), paint);
			break;
		case 3:
			canvas.drawColor(0xa0000000);
			
			canvas.drawBitmap(backgroundImage, 17, 80, paint);
			
			canvas.drawBitmap( cardImage, posX, posY, paint);
			
			drawIcon( canvas, 255, paint);
			
			break;
		case 20:
			canvas.drawColor(0xa0000000);
			
			canvas.drawBitmap(backgroundImage, 17, 80, paint);
			
			canvas.drawBitmap( cardImage, posX, posY, paint);
			
			// Phase 20 starts at 10, so fadeAlpha goes 255, 230, ... down by 25 per tick.
			drawIcon( canvas, phaseTimer*25+5, paint);
			
			break;
		}
	}
	
	/**
	 * For kinds 2 to 5 the control and hand use fadeAlpha, and the paint's alpha is left at
	 * fadeAlpha on return; the icon is drawn with whatever alpha the paint already had.
	 */
	public void drawIcon(Canvas canvas, int fadeAlpha, Paint paint) {
		switch (kind) {
		case 1:
			canvas.drawBitmap( iconImage, posX+62, posY+14, paint);
			break;
		case 2:
			canvas.drawBitmap( iconImage, posX+64, posY+28, paint);
			// The highlighted control pulses with alpha, while fadeAlpha fades the whole overlay.
			paint.setAlpha(alpha*fadeAlpha/100);
			owner.shopScene.drawRightPanel( canvas, true, paint);
			paint.setAlpha(fadeAlpha);
			drawHand( canvas, paint, 430, 725);
			break;
		case 3:
			canvas.drawBitmap( iconImage, posX+56, posY+23, paint);
			paint.setAlpha(alpha*fadeAlpha/100);
			owner.shopScene.drawLeftPanel( canvas, true, paint);
			paint.setAlpha(fadeAlpha);
			drawHand( canvas, paint, 38, 730);
			break;
		case 4:
			canvas.drawBitmap( iconImage, posX+100, posY+40, paint);
			paint.setAlpha(alpha*fadeAlpha/100);
			canvas.drawBitmap( owner.tipScene.upgradeButtonBitmap, 51, 620, paint);
			paint.setAlpha(fadeAlpha);
			drawHand( canvas, paint, 137, 660);
			break;
		case 5:
			canvas.drawBitmap( iconImage, posX+65, posY+28, paint);
			paint.setAlpha(alpha*fadeAlpha/100);
			canvas.drawBitmap( owner.rewardScene.badgeNormal, 340, 318, paint);
			paint.setAlpha(fadeAlpha);
			drawHand( canvas, paint, 385, 345);
			break;
		case 10: case 11: case 12: case 13:
			canvas.drawBitmap( iconImage, posX+60, posY+14, paint);
			break;
		case 14:
			canvas.drawBitmap( iconImage, posX+60, posY+11, paint);
			break;
		}
	}
	
	public void update() {
		switch (phase) {
		case 0:
			phaseTimer++;
			// The images are loaded at tick 2 while only the dim is drawn; phase 1 at tick 4 is
			// the first phase that draws them.
			if (phaseTimer >= 4) {
				phaseTimer = 0;
				phase = 1;
			}
			else if (phaseTimer == 2) loadImages(owner.resources);
			break;
		case 1:
			phaseTimer++;
			if (phaseTimer >= 5) {
				phaseTimer = 0;
				phase = 2;
			}
			break;
		case 2:
			phaseTimer++;
			if (phaseTimer >= 5) {
				phaseTimer = 0;
				phase = 3;
			}
			break;
		case 3:
			phaseTimer++;
			frame++;
			if (frame > 100) frame = 0;
			// kinds 2-5 wait for the highlighted control to be tapped
			if (phaseTimer >= 80 && kind != 2 && kind != 3 && kind != 4 && kind != 5) {
				// Starting at 10 gives ten ticks of icon fade, matching the 255 top of the
				// fadeAlpha ramp.
				phaseTimer = 10;
				phase = 20;
			}
			break;
		case 20:
			phaseTimer--;
			if (phaseTimer <= 0) {
				// Four ticks of undimming, matching the alpha of 160 that phase 0 reached.
				phaseTimer = 4;
				phase = 21;     
			}
			break;
		case 21:
			phaseTimer--;
			if (phaseTimer <= 0) {
				// The scene resumes on the tick that phaseTimer reaches 0, and the replayed tap
				// below goes to it.
				owner.state = (byte)returnState;
				// forward the tap to the scene behind the card
				if (kind == 2) {
					// This point lies inside the area onTouch accepts for kind 2. The press flag
					// is cleared so the replayed tap does not leave the player pressed.
					owner.shopScene.onTouchDown(400, 750);
					owner.shopScene.player.pressed = false;
				}
				else if (kind == 3) {
					owner.shopScene.onTouchDown(50, 750);
					owner.shopScene.player.pressed = false;
				}
				else if (kind == 4) {
					SkillScreen.skillHintPending = true;
					owner.tipScene.onTouchDown(100, 700);
					owner.tipScene.onTouchUp(100, 700);
				}
				else if (kind == 5)
				{
					// Distance is raised to at least 1000 before the reward scene handles the tap.
					if (GameScene2.distance < 1000) GameScene2.distance = 1000;
					owner.rewardScene.onTouchDown(400, 350);
					owner.rewardScene.onTouchUp(400, 350);
				}
			}
			else if (phaseTimer == 2) releaseImages();
			else if (phaseTimer == 1 && MainActivity.musicOn) System.gc();
			break;
		}
		
		// This is a triangle wave: 100, 92, ..., 4, then -4 is clamped to 0 and the step flips to
		// +8.
		alpha += alphaStep;
		if (alpha >= 100) {
			alpha = 100;
			alphaStep = -Math.abs(alphaStep);
		}
		if (alpha <= 0) {
			alpha = 0;
			alphaStep = Math.abs(alphaStep);
		}
	}
	
	/**
	 * Taps outside phase 3 are ignored. For kinds 2 to 5 a tap counts only inside the rectangle
	 * around the control and hand that drawIcon draws.
	 */
	public void onTouch( float x, float y) {
		if (phase == 3) {
			if (kind == 2) {
				if (x > 370 && y > 700) {
					phaseTimer = 10;
					phase = 20;
				}
			}
			else if (kind == 3) {
				if (x < 110 && y > 720) {
					phaseTimer = 10;
					phase = 20;
				}
			}
			else if (kind == 4) {
				if (x > 50 && x < 225 && y > 620 && y < 710) {
					phaseTimer = 10;
					phase = 20;
				}
			}
			else if (kind == 5){
				if (x > 340 && x < 430 && y > 315 && y < 380) {
					phaseTimer = 10;
					phase = 20;
					// Only a kind 5 close also turns vibration off and saves progress.
					MainActivity.vibrateOn = false;
					SaveManager.saveProgress();
				}
			}
			else {
				phaseTimer = 10;
				phase = 20;
			}
		}
	}
}
