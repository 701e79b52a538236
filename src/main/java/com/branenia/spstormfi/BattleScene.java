/*
 * A slot-machine reward screen shown after a stage, driven each frame by update() and draw() and
 * fed touches by the three onTouch methods. The int state moves from 0 (panels slide in over the
 * shop scene) through 1 (fade in), 2 (wait for the start tap), 3 (spin) and 5 (prize shown with
 * two buttons) to 10 (fade out), and then to 21 or 22, where the panels slide away over the reward
 * or level scene before the controller takes over. One timer field counts frames for every phase,
 * counting up in some and down in others. The reel's position lives in currentIndex and
 * scrollOffset, and the prize it lands on is applied to static counters in GameScene2 and
 * LevelScreen.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BattleScene {
   Bitmap startButtonBitmap;
   Bitmap lowerPanelBitmap;
   Bitmap topPanelBitmap;
   Bitmap upgradeButtonBitmap;
   Bitmap startPressedBitmap;
   Bitmap upgradePressedBitmap;
   Bitmap continueButtonBitmap;
   Bitmap continuePressedBitmap;
   Bitmap rowFrameBitmap;
   Bitmap digitsSheet;
   Bitmap reelFrameBitmap;
   /**
    * Phase code read by draw, update and the touch handlers; the values used are 0, 1, 2, 3, 5,
    * 10, 21 and 22.
    */
   int state;
   /**
    * Frame counter for the current phase: it counts 0 up to 10 in states 0 and 1, and 10 down to 0
    * in states 10, 21 and 22. In state 3 it holds the remaining spin-up frames.
    */
   int timer;
   /**
    * Slot drawn at the reel centre; its neighbours are found modulo slotCount.
    */
   int currentIndex;
   int choice;
   /**
    * Horizontal shift of the reel in pixels, kept between 0 and -150 during a spin because
    * nextSlot adds 150 each time it reaches -150.
    */
   float scrollOffset;
   float scrollSpeed;
   /**
    * Reel length; indices at or above it wrap away, so a short reel never shows the last slots.
    */
   int slotCount;
   private boolean startPressed = false;
   public boolean leftPressed = false;
   private boolean rightPressed = false;
   final int frameLimit = 60;
   Bitmap[] rowLabelBitmaps = new Bitmap[3];
   Bitmap[] spriteBitmaps = new Bitmap[6];
   GameView gameController;

   public BattleScene(GameView controller) {
      this.gameController = controller;
   }

   /**
    * Must run before any draw call, since the draw paths read these bitmaps without null checks.
    */
   public void loadBitmaps(Resources resources) {
      this.topPanelBitmap = BitmapFactory.decodeResource(resources, R.drawable.sl_bg1);
      this.lowerPanelBitmap = BitmapFactory.decodeResource(resources, R.drawable.sl_bg2);
      this.startButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_cj1);
      this.startPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_cj2);
      this.upgradeButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_upground1);

      this.upgradePressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_upground2);
      this.continueButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_jixu1);
      this.continuePressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_jixu2);
      this.rowFrameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_im);
      this.digitsSheet = BitmapFactory.decodeResource(resources, R.drawable.game_shu);
      this.reelFrameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cj_kuang);

      this.rowLabelBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.cj_df);
      this.rowLabelBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cj_sj);
      this.rowLabelBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.cj_sd);

      this.spriteBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.cj_i1);
      this.spriteBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.cj_i2);
      this.spriteBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.cj_i3);
      this.spriteBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.cj_i4);
      this.spriteBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.sp_liang1);
      this.spriteBitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.sp_liang2);
   }

   /**
    * Puts the reel back on slot 5 with no offset, and restarts the timer from 0 for the slide-in
    * of state 0.
    */
   public void begin() {
      this.state = 0;
      this.timer = 0;
      this.currentIndex = 5;
      this.scrollOffset = 0.0F;

      GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
      // Each completed section shortens the reel by one: 15 slots while section 0 is open, 14 once
      // it is done, 13 once section 1 is also done. Slot 14 (which completes section 0) then drops
      // off the wrap, followed by slot 13 (which completes section 1).
      if (!LevelScreen.completedSections[0]) {
         this.slotCount = 15;
      } else if (!LevelScreen.completedSections[1]) {
         this.slotCount = 14;
      } else {
         this.slotCount = 13;
      }

      GameView.playGameSound(2);
      this.gameController.state = 22;
      MainActivity.instance.resetState();
   }

   /**
    * Slides the top and lower panels together as scroll goes from 0 to 10. At 0 the top panel sits
    * at y -423 and the lower at y 800, off screen. At 10 the top is at 10*42.3-423 = 0 and the
    * lower at 800-397 = 403, so they meet.
    */
   public void drawBackground(Canvas canvas, Paint paint, int scroll) {
      canvas.drawBitmap(this.topPanelBitmap, 0.0F, (float)scroll * 42.3F + -423.0F, paint);
      DrawUtils.drawMirrored(canvas, this.topPanelBitmap, 240.0F, (float)scroll * 42.3F + -423.0F, paint);
      canvas.drawBitmap(this.lowerPanelBitmap, 0.0F, 800.0F - (float)scroll * 39.7F, paint);
      DrawUtils.drawMirrored(canvas, this.lowerPanelBitmap, 240.0F, 800.0F - (float)scroll * 39.7F, paint);
      GameScene2.drawTopBackground(canvas, paint, scroll);
      canvas.drawBitmap(GameScene2.bottomBitmap, 0.0F, 800.0F - (float)scroll * 13.7F, paint);
      DrawUtils.drawMirrored(canvas, GameScene2.bottomBitmap, 240.0F, 800.0F - (float)scroll * 13.7F, paint);
   }

   public void draw(Canvas canvas, Paint paint) {
      switch(this.state) {
      // The shop scene is drawn first so the panels, driven by the rising timer, close over it.
      case 0:
         this.gameController.shopScene.draw(canvas, paint);
         this.drawBackground(canvas, paint, this.timer);
         break;
      case 1:
         this.drawBackground(canvas, paint, 10);
         // Fades the panel in: alpha goes from 5 at timer 0 to 230 at timer 9, and it is reset to
         // 255 so the start button draws opaque.
         paint.setAlpha(this.timer * 25 + 5);
         this.drawPanel(canvas, paint);
         paint.setAlpha(255);
         canvas.drawBitmap(this.startButtonBitmap, 154.0F, 620.0F, paint);
         break;
      case 2:
         this.drawBackground(canvas, paint, 10);
         this.drawPanel(canvas, paint);
         if (this.startPressed) {
            canvas.drawBitmap(this.startPressedBitmap, 154.0F, 620.0F, paint);
         } else {
            canvas.drawBitmap(this.startButtonBitmap, 154.0F, 620.0F, paint);
         }
         break;
      case 3:
         this.drawBackground(canvas, paint, 10);
         this.drawPanel(canvas, paint);
         canvas.drawBitmap(this.startPressedBitmap, 154.0F, 620.0F, paint);
         break;
      case 4:
         this.drawBackground(canvas, paint, 10);
         this.drawPanel(canvas, paint);
         canvas.drawBitmap(this.startPressedBitmap, 154.0F, 620.0F, paint);
         break;
      case 5:
         this.drawBackground(canvas, paint, 10);
         this.drawPanel(canvas, paint);
         if (this.leftPressed) {
            canvas.drawBitmap(this.upgradePressedBitmap, 51.0F, 620.0F, paint);
         } else {
            canvas.drawBitmap(this.upgradeButtonBitmap, 51.0F, 620.0F, paint);
         }

         if (this.rightPressed) {
            canvas.drawBitmap(this.continuePressedBitmap, 261.0F, 620.0F, paint);
         } else {
            canvas.drawBitmap(this.continueButtonBitmap, 261.0F, 620.0F, paint);
         }
         break;
      case 10:
         this.drawBackground(canvas, paint, 10);
         // Fade-out as the timer counts down from 10: alpha 255, then 230, and so on. The buttons
         // are drawn while the alpha is still lowered so they fade with the panel.
         paint.setAlpha(this.timer * 25 + 5);
         this.drawPanel(canvas, paint);
         canvas.drawBitmap(this.upgradeButtonBitmap, 51.0F, 620.0F, paint);
         canvas.drawBitmap(this.continueButtonBitmap, 261.0F, 620.0F, paint);
         paint.setAlpha(255);
         break;
      // As in state 0 but with the timer falling, so the panels part to uncover the next scene.
      case 21:
         this.gameController.rewardScene.draw(canvas, paint);
         this.drawBackground(canvas, paint, this.timer);
         break;
      case 22:
         this.gameController.levelScreen.draw(canvas, paint);
         this.drawBackground(canvas, paint, this.timer);
         break;
      default:
         break;
      }

   }

   /**
    * Draws three framed rows 70 px apart starting at y 140, each value centred on x 330 by
    * subtracting half its bitmap width. The reel is drawn before its frame so the frame overlaps
    * the moving items.
    */
   public void drawPanel(Canvas canvas, Paint paint) {
      for(int row = 0; row < 3; ++row) {
         canvas.drawBitmap(this.rowFrameBitmap, 80.0F, row * 70 + 140, paint);
         DrawUtils.drawMirrored(canvas, this.rowFrameBitmap, 240.0F, row * 70 + 140, paint);
         canvas.drawBitmap(this.rowLabelBitmaps[row], 100.0F, row * 70 + 150, paint);
      }

      int iconY = 150;
      // Score, distance and coins are floats in GameScene2 and are truncated to int for display.
      Bitmap numberBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, (int)GameScene2.score, -2);
      canvas.drawBitmap(numberBitmap, 330 - numberBitmap.getWidth() / 2, iconY, paint);
      iconY = iconY + 70;
      numberBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, (int)GameScene2.distance, -2);
      canvas.drawBitmap(numberBitmap, 330 - numberBitmap.getWidth() / 2, iconY, paint);
      iconY = iconY + 70;
      numberBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, (int)GameScene2.coins, -2);
      canvas.drawBitmap(numberBitmap, 330 - numberBitmap.getWidth() / 2, iconY, paint);
      this.drawReel(canvas, this.currentIndex, this.scrollOffset, paint);
      canvas.drawBitmap(this.reelFrameBitmap, 166.0F, 460.0F, paint);
      DrawUtils.drawMirrored(canvas, this.reelFrameBitmap, 240.0F, 460.0F, paint);
   }

   /**
    * Items are laid out 150 px apart, with the centre at x 240. At rest three items show, at x 90,
    * 240 and 390. While moving (negative offset) a fourth item, two slots ahead, enters at
    * 540+offset. For example, offset -60 places the items at 30, 180, 330 and 480.
    */
   public void drawReel(Canvas canvas, int currentIndex, float offset, Paint paint) {
      if (offset == 0.0F) {
         this.drawItem(canvas, currentIndex, 240.0F, 517.0F, paint);
         this.drawItem(canvas, (currentIndex + 1) % this.slotCount, 390.0F, 517.0F, paint);
         // Adding slotCount before the -1 keeps the index non-negative: slot 0 on a 15-slot reel
         // has left neighbour (15+0-1)%15 = 14.
         this.drawItem(canvas, (this.slotCount + currentIndex - 1) % this.slotCount, 90.0F, 517.0F, paint);
      } else if (offset < 0.0F) {
         this.drawItem(canvas, currentIndex, 240.0F + offset, 517.0F, paint);
         this.drawItem(canvas, (currentIndex + 1) % this.slotCount, 390.0F + offset, 517.0F, paint);
         this.drawItem(canvas, (currentIndex + 2) % this.slotCount, 540.0F + offset, 517.0F, paint);
         this.drawItem(canvas, (this.slotCount + currentIndex - 1) % this.slotCount, 90.0F + offset, 517.0F, paint);
      }

   }

   /**
    * The picture and number for each slot match what applyReward grants for it. Sprite 3 with 100,
    * 500 or 1000 adds that much distance. Sprite 2 with 1 adds a missile. Sprite 1 with 1 or 3
    * adds that many bombs. Slots 5, 13 and 14 show only a large sprite. Indices outside 0 to 14
    * draw nothing.
    */
   public void drawItem(Canvas canvas, int itemIndex, float x, float y, Paint paint) {
      Bitmap rewardBitmap;
      switch(itemIndex) {
      case 0:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 100, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 1:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 1, 0);
         canvas.drawBitmap(this.spriteBitmaps[2], x - 15.0F, y - 35.0F, paint);
         canvas.drawBitmap(rewardBitmap, x + 0.0F, y + 15.0F, paint);
         break;
      case 2:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 500, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 3:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 3, 0);
         canvas.drawBitmap(this.spriteBitmaps[1], x - 15.0F, y - 35.0F, paint);
         canvas.drawBitmap(rewardBitmap, x + 0.0F, y + 15.0F, paint);
         break;
      case 4:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 100, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 5:
         canvas.drawBitmap(this.spriteBitmaps[0], x - 70.0F, y - 47.0F, paint);
         break;
      case 6:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 1, 0);
         canvas.drawBitmap(this.spriteBitmaps[1], x - 15.0F, y - 35.0F, paint);
         canvas.drawBitmap(rewardBitmap, x + 0.0F, y + 15.0F, paint);
         break;
      case 7:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 1, 0);
         canvas.drawBitmap(this.spriteBitmaps[2], x - 15.0F, y - 35.0F, paint);
         canvas.drawBitmap(rewardBitmap, x + 0.0F, y + 15.0F, paint);
         break;
      case 8:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 100, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 9:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 500, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 10:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 1000, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         // The four-digit 1000 is shifted 9 px further left than the three-digit values so it
         // stays centred.
         canvas.drawBitmap(rewardBitmap, x - 44.0F, y + 15.0F, paint);
         break;
      case 11:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 500, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 12:
         rewardBitmap = DrawUtils.createNumberBitmap(this.digitsSheet, 100, 0);
         canvas.drawBitmap(this.spriteBitmaps[3], x - 20.0F, y - 30.0F, paint);
         canvas.drawBitmap(rewardBitmap, x - 35.0F, y + 15.0F, paint);
         break;
      case 13:
         canvas.drawBitmap(this.spriteBitmaps[5], x - 70.0F, y - 45.0F, paint);
         break;
      case 14:
         canvas.drawBitmap(this.spriteBitmaps[4], x - 70.0F, y - 45.0F, paint);
      }

   }

   public void update() {
      switch(this.state) {
      case 0:
         ++this.timer;
         if (this.timer >= 10) {
            this.timer = 0;
            // Runs once the panels have closed over the shop scene, so the shop's resources are no
            // longer shown.
            this.gameController.shopScene.releaseResources();
            if (SaveManager.saveVersion == 2 && !LevelScreen.completedSections[2]) {
               this.gameController.gameScene.show(30, 22);
            }

            // Stage progress is saved here, before the spin, so it does not depend on the reel
            // outcome.
            this.advanceLevel();
            this.state = 1;
         }
         break;
      case 1:
         ++this.timer;
         if (this.timer >= 10) {
            this.timer = 0;
            this.state = 2;
         }
         break;
      case 10:
         --this.timer;
         // When the fade-out finishes, the timer is set back to 10 so states 21 and 22 can count
         // it down for the slide-out.
         if (this.timer <= 0) {
            this.timer = 10;
            GameView.playGameSound(2);
            switch(this.choice) {
            case 1:
               this.gameController.rewardScene.loadBitmaps(this.gameController.resources);
               this.gameController.rewardScene.enterUpgradeMode();
               this.state = 21;
               break;
            case 2:
               this.gameController.levelScreen.loadBitmaps(this.gameController.resources);
               this.gameController.levelScreen.resetPlay();
               this.state = 22;
            }
         }
         break;
      case 3:
         // Spin the reel: speed up while the timer runs, then slow down and settle on a slot
         --this.timer;
         if (this.timer > 0) {
            this.scrollOffset -= this.scrollSpeed;
            this.scrollSpeed += 3.0F;
            if (this.scrollSpeed > 60.0F) {
               this.scrollSpeed = 60.0F;
            }
         } else {
            this.scrollOffset -= this.scrollSpeed;
            this.scrollSpeed -= 2.0F;
            if (this.scrollSpeed <= 10.0F) {
               this.scrollSpeed = 10.0F;
               // Stop on the current slot if it is within 15 px of centre. This rule never stops
               // on slots 5, 13 or 14.
               if (this.scrollOffset > -15.0F && this.currentIndex != 5 && this.currentIndex != 13 && this.currentIndex != 14) {
                  this.scrollOffset = 0.0F;
                  this.state = 5;
                  this.timer = 0;
                  this.applyReward(this.currentIndex);
                  return;
               }

               // Stop on the next slot if the reel is within 15 px of it, skipping the cases where
               // the next slot would be 5, 13 or 14 on a 15-slot reel. At 10 px per frame, the
               // offset crosses one of the two windows at least every 15 frames unless the current
               // slot is excluded.
               if (this.scrollOffset < -135.0F && this.currentIndex != 4 && this.currentIndex != 12 && this.currentIndex != 13) {
                  this.nextSlot();
                  this.scrollOffset = 0.0F;
                  this.state = 5;
                  this.timer = 0;
                  this.applyReward(this.currentIndex);
                  return;
               }
            }
         }

         // Wraps the reel. For example, offset -155 becomes -5 with currentIndex one higher, so
         // the picture moves on without a jump.
         if (this.scrollOffset <= -150.0F) {
            this.nextSlot();
         }
         break;
      case 21:
         --this.timer;
         if (this.timer <= 0) {
            // Hands control back to the controller only after the slide-out has fully revealed the
            // reward scene.
            this.gameController.state = 18;
            if (SkillScreen.skillHintPending && MainActivity.vibrateOn) {
               this.gameController.popupCard.init(5, 18);
            }
         }
         break;
      case 22:
         --this.timer;
         if (this.timer <= 0) {
            this.gameController.state = 15;
         }
         break;
      default:
         break;
      }

   }

   /**
    * GameScene2.stage is 1-based here, since it indexes bossLevels with stage-1. Example: at stage
    * 12 with saveVersion 12, saveVersion becomes 13 and stage becomes 13, and then both are
    * clamped back to 12.
    */
   public void advanceLevel() {
      if (GameScene2.stage <= 12 && BossScreen.bossLevels[GameScene2.stage - 1] == 0) {
         BossScreen.bossLevels[GameScene2.stage - 1] = 1;
      }

      if (SaveManager.saveVersion <= GameScene2.stage) {
         ++SaveManager.saveVersion;
      }

      ++GameScene2.stage;
      if (GameScene2.stage > 12) {
         SaveManager.saveVersion = 12;
         GameScene2.stage = 12;
      }

      // The first completion also unlocks the second entry of levelUnlocked, and it is done only
      // once.
      if (!MenuScreen.levelUnlocked[0]) {
         MenuScreen.levelUnlocked[0] = true;
         MenuScreen.levelUnlocked[1] = true;
      }

      SaveManager.saveProgress();
   }

   /**
    * Adds the prize for the landing slot to the shared counters. It then starts endScene with the
    * slot index offset by 10 (slot 3 gives 13), along with the value 22.
    */
   public void applyReward(int index) {
      switch(index) {
      case 0:
      case 4:
      case 8:
         GameScene2.distance += 100.0F;
         break;
      case 1:
      case 7:
         GameScene2.missilesLeft++;
         break;
      case 2:
      case 9:
      case 11:
         GameScene2.distance += 500.0F;
         break;
      case 3:
         GameScene2.bombsLeft += 3;
         break;
      case 5:
         LevelScreen.completedSections[2] = true;
         break;
      case 6:
         GameScene2.bombsLeft++;
         break;
      case 10:
         GameScene2.distance += 1000.0F;
         break;
      case 12:
         GameScene2.distance += 100.0F;
         break;
      case 13:
         LevelScreen.completedSections[1] = true;
         break;
      case 14:
         LevelScreen.completedSections[0] = true;
      }

      this.gameController.endScene.init(index + 10, 22);
   }

   /**
    * Called when the offset reaches -150 or when stopping on the upcoming slot. Adding 150 keeps
    * the drawn positions continuous across the index change.
    */
   public void nextSlot() {
      this.currentIndex = (this.currentIndex + 1) % this.slotCount;
      this.scrollOffset += 150.0F;
   }

   /**
    * Press, drag and release are tracked per button: down inside a rectangle sets its flag and
    * plays a click, move outside clears the flag, and up inside commits only if the flag is still
    * set.
    */
   public void onTouchDown(float x, float y) {
      switch(this.state) {
      case 2:
         if (x > 150.0F && x < 330.0F && y > 620.0F && y < 710.0F) {
            this.startPressed = true;
            GameView.playGameSound(1);
         }
         break;
      case 5:
         // The two button areas overlap for x between 216 and 225, and because of the else-if the
         // upgrade button wins there.
         if (x > 50.0F && x < 225.0F && y > 620.0F && y < 710.0F) {
            this.leftPressed = true;
            GameView.playGameSound(1);
         } else if (x > 216.0F && x < 390.0F && y > 620.0F && y < 710.0F) {
            this.rightPressed = true;
            GameView.playGameSound(1);
         }
      }

   }

   public void onTouchUp(float x, float y) {
      switch(this.state) {
      case 2:
         if (x > 150.0F && x < 330.0F && y > 620.0F && y < 710.0F && this.startPressed) {
            this.startPressed = false;
            this.state = 3;
            // Math.abs of nextInt()%60 lies in 0 to 59, so the spin-up phase lasts 40 to 99
            // frames.
            this.timer = Math.abs(GameView.random.nextInt() % 60) + 40;
         }
         break;
      case 5:
         if (x > 50.0F && x < 225.0F && y > 620.0F && y < 710.0F && this.leftPressed) {
            this.leftPressed = false;
            // choice records which button was released, so the fade in state 10 can then branch to
            // the upgrade screen (1) or the level screen (2).
            this.choice = 1;
            this.timer = 10;
            this.state = 10;
         } else if (x > 216.0F && x < 390.0F && y > 620.0F && y < 710.0F && this.rightPressed) {
            this.rightPressed = false;
            this.choice = 2;
            this.timer = 10;
            this.state = 10;
         }
      }

   }

   public void onTouchMove(float x, float y) {
      switch(this.state) {
      case 2:
         if ((x <= 150.0F || x >= 330.0F || y <= 620.0F || y >= 710.0F) && this.startPressed) {
            this.startPressed = false;
         }
         break;
      case 5:
         if ((x <= 50.0F || x >= 225.0F || y <= 620.0F || y >= 710.0F) && this.leftPressed) {
            this.leftPressed = false;
         } else if ((x <= 216.0F || x >= 390.0F || y <= 620.0F || y >= 710.0F) && this.rightPressed) {
            this.rightPressed = false;
         }
      }

   }
}
