/*
 * Runs the skill-upgrade screen: six static skill levels are shown as slots with level dots and
 * prices, and touches select, buy or unlock upgrades. `mode` drives everything. Mode 0 fades in
 * and then switches to mode 1, the interactive panel. Mode 1 can open purchase panels 10 and 11.
 * Mode 20 fades out and then hands off according to `nextAction`. An upgrade spends
 * `GameScene2.distance`, raises `levels`, pushes the derived numbers into game-wide statics
 * through applyStats and saves progress. `loadBitmaps` must run before any `draw`, because every
 * draw path dereferences the decoded bitmaps, and `onPayResult` feeds purchase outcomes back into
 * the same state machine.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SkillScreen {
   /**
    * Per-skill level, indexed like skillIcons and skillPortraits; 0 to 5 in normal use, with 5 as
    * the cap (getUpgradeCost returns 0 and the max badge is drawn). Being static, it is shared
    * with applyStats, SaveManager and any other SkillScreen.
    */
   public static int[] levels = new int[6];
   /**
    * Only the constructor writes this flag here, clearing it on each new screen.
    */
   public static boolean skillHintPending = false;
   GameView host;
   /**
    * State-machine value: 0 fade-in, 1 interactive, 10 and 11 purchase panels, 20 fade-out.
    */
   int mode;
   /**
    * In modes 0 and 20 it counts 0 to 10 for the fade. In mode 1 it counts down from 4 for a
    * pending upgrade, and slot taps are only accepted while it is 0.
    */
   int frame;
   /**
    * Row 0 to 5 of the highlighted skill; it picks the portrait, the detail images and the target
    * of an upgrade or max-out purchase.
    */
   int selectedIndex;
   /**
    * An upgrade in mode 1 only completes while this is 0; resetState zeroes it.
    */
   int pendingDelay;
   /**
    * Destination once the fade-out in mode 20 ends: 10 returns to the main menu, 15 opens the
    * level screen.
    */
   int nextAction;
   /**
    * Pressed flags are set on touch-down, cleared by onTouchMove when the finger leaves the zone,
    * and consumed on touch-up; a release only acts if its flag is still set.
    */
   private boolean closePressed = false;
   private boolean leftPressed = false;
   private boolean rightPressed = false;
   public boolean[] slotPressed = new boolean[]{false, false, false, false, false, false};

   Bitmap headerImage;
   Bitmap titleImage;
   Bitmap slotFrame;
   Bitmap slotFrameSelected;
   Bitmap emptyDot;
   Bitmap filledDot;
   Bitmap badgeNormal;
   Bitmap badgePressed;
   Bitmap badgeMax;
   Bitmap leftButtonOff;
   Bitmap leftButtonOn;
   Bitmap rightButtonOff;
   Bitmap rightButtonOn;
   Bitmap sideImage;
   Bitmap altSideImage;
   Bitmap backdropImage;
   Bitmap closeButton;

   Bitmap[] skillIcons = new Bitmap[6];
   Bitmap[] skillPortraits = new Bitmap[6];
   /**
    * Jagged table. Row 0 holds one glyph strip that is passed to DrawUtils.createNumberBitmap.
    * Rows 1 to 4 hold per-level images indexed by level or level / 2 in drawSelectedSkill.
    */
   Bitmap[][] digitImages = new Bitmap[5][];
   /**
    * Header per skill for drawSelectedSkill; skills 1 and 2 each own two entries chosen by level
    * parity.
    */
   Bitmap[] headers = new Bitmap[8];

   public SkillScreen(GameView view) {
      this.host = view;
      skillHintPending = false;
   }

   /**
    * Decodes every image this screen draws. sideImage is chosen from MainActivity.gameRunning at
    * load time, so a later change of that flag shows only after another load.
    */
   public void loadBitmaps(Resources res) {
      this.headerImage = BitmapFactory.decodeResource(res, R.drawable.qh_im);
      this.titleImage = BitmapFactory.decodeResource(res, R.drawable.qh_sj);
      if (MainActivity.gameRunning) {
         this.sideImage = BitmapFactory.decodeResource(res, R.drawable.sp_sj1);
      } else {
         this.sideImage = BitmapFactory.decodeResource(res, R.drawable.sp_sj12);
      }

      this.altSideImage = BitmapFactory.decodeResource(res, R.drawable.qh_mj1);
      this.backdropImage = BitmapFactory.decodeResource(res, R.drawable.mr_im);
      this.closeButton = BitmapFactory.decodeResource(res, R.drawable.gou_back);
      this.slotFrame = BitmapFactory.decodeResource(res, R.drawable.qh_di1);
      this.slotFrameSelected = BitmapFactory.decodeResource(res, R.drawable.qh_di2);
      this.emptyDot = BitmapFactory.decodeResource(res, R.drawable.qh_dian1);
      this.filledDot = BitmapFactory.decodeResource(res, R.drawable.qh_dian2);
      this.badgeNormal = BitmapFactory.decodeResource(res, R.drawable.qh_an11);
      this.badgePressed = BitmapFactory.decodeResource(res, R.drawable.qh_an12);
      this.badgeMax = BitmapFactory.decodeResource(res, R.drawable.qh_an13);
      this.leftButtonOff = BitmapFactory.decodeResource(res, R.drawable.qh_an21);
      this.leftButtonOn = BitmapFactory.decodeResource(res, R.drawable.qh_an22);
      this.rightButtonOff = BitmapFactory.decodeResource(res, R.drawable.qh_an31);
      this.rightButtonOn = BitmapFactory.decodeResource(res, R.drawable.qh_an32);
      this.skillIcons[0] = BitmapFactory.decodeResource(res, R.drawable.qh_zi1);
      this.skillIcons[1] = BitmapFactory.decodeResource(res, R.drawable.qh_zi2);
      this.skillIcons[2] = BitmapFactory.decodeResource(res, R.drawable.qh_zi3);
      this.skillIcons[3] = BitmapFactory.decodeResource(res, R.drawable.qh_zi4);
      this.skillIcons[4] = BitmapFactory.decodeResource(res, R.drawable.qh_zi5);
      this.skillIcons[5] = BitmapFactory.decodeResource(res, R.drawable.qh_zi6);
      this.skillPortraits[0] = BitmapFactory.decodeResource(res, R.drawable.qh_js1);
      this.skillPortraits[1] = BitmapFactory.decodeResource(res, R.drawable.qh_js2);
      this.skillPortraits[2] = BitmapFactory.decodeResource(res, R.drawable.qh_js3);
      this.skillPortraits[3] = BitmapFactory.decodeResource(res, R.drawable.qh_js4);
      this.skillPortraits[4] = BitmapFactory.decodeResource(res, R.drawable.qh_js5);
      this.skillPortraits[5] = BitmapFactory.decodeResource(res, R.drawable.qh_js6);
      // Row lengths 1, 5, 3, 1, 3 match the indices drawSelectedSkill can produce once it clamps
      // level to at most 4: row 1 takes 0 to 4, and rows 2 and 4 take level / 2, which is 0 to 2.
      this.digitImages[0] = new Bitmap[1];
      this.digitImages[0][0] = BitmapFactory.decodeResource(res, R.drawable.qh_shu);
      this.digitImages[1] = new Bitmap[5];
      this.digitImages[1][0] = BitmapFactory.decodeResource(res, R.drawable.qh_js11);
      this.digitImages[1][1] = BitmapFactory.decodeResource(res, R.drawable.qh_js12);
      this.digitImages[1][2] = BitmapFactory.decodeResource(res, R.drawable.qh_js13);
      this.digitImages[1][3] = BitmapFactory.decodeResource(res, R.drawable.qh_js14);
      this.digitImages[1][4] = BitmapFactory.decodeResource(res, R.drawable.qh_js15);
      this.digitImages[2] = new Bitmap[3];
      this.digitImages[2][0] = BitmapFactory.decodeResource(res, R.drawable.qh_js21);
      this.digitImages[2][1] = BitmapFactory.decodeResource(res, R.drawable.qh_js22);
      this.digitImages[2][2] = BitmapFactory.decodeResource(res, R.drawable.qh_js23);
      this.digitImages[3] = new Bitmap[1];
      this.digitImages[3][0] = BitmapFactory.decodeResource(res, R.drawable.qh_js24);
      this.digitImages[4] = new Bitmap[3];
      this.digitImages[4][0] = BitmapFactory.decodeResource(res, R.drawable.qh_js31);
      this.digitImages[4][1] = BitmapFactory.decodeResource(res, R.drawable.qh_js32);
      this.digitImages[4][2] = BitmapFactory.decodeResource(res, R.drawable.qh_js33);
      this.headers[0] = BitmapFactory.decodeResource(res, R.drawable.qh_js10);
      this.headers[1] = BitmapFactory.decodeResource(res, R.drawable.qh_js201);
      this.headers[2] = BitmapFactory.decodeResource(res, R.drawable.qh_js202);
      this.headers[3] = BitmapFactory.decodeResource(res, R.drawable.qh_js301);
      this.headers[4] = BitmapFactory.decodeResource(res, R.drawable.qh_js302);
      this.headers[5] = BitmapFactory.decodeResource(res, R.drawable.qh_js40);
      this.headers[6] = BitmapFactory.decodeResource(res, R.drawable.qh_js50);
      this.headers[7] = BitmapFactory.decodeResource(res, R.drawable.qh_js60);
   }

   /**
    * Drops every bitmap reference so the images can be collected; draw must not run again until
    * loadBitmaps has repopulated them.
    */
   public void releaseBitmaps() {
      this.headerImage = null;
      this.titleImage = null;
      this.sideImage = null;
      this.altSideImage = null;
      this.closeButton = null;
      this.backdropImage = null;
      this.slotFrame = null;
      this.slotFrameSelected = null;
      this.emptyDot = null;
      this.filledDot = null;
      this.badgeNormal = null;
      this.badgePressed = null;
      this.badgeMax = null;
      this.leftButtonOff = null;
      this.leftButtonOn = null;
      this.rightButtonOff = null;
      this.rightButtonOn = null;

      for (int i = 0; i < this.skillIcons.length; i++) {
         this.skillIcons[i] = null;
      }

      for (int i = 0; i < this.skillPortraits.length; i++) {
         this.skillPortraits[i] = null;
      }

      for (int i = 0; i < this.headers.length; i++) {
         this.headers[i] = null;
      }

      // The row arrays are kept and only their entries cleared; rows can still be null if
      // loadBitmaps never ran, hence the check.
      for (int i = 0; i < this.digitImages.length; i++) {
         if (this.digitImages[i] != null) {
            for (int j = 0; j < this.digitImages[i].length; j++) {
               this.digitImages[i][j] = null;
            }
         }
      }
   }

   /**
    * Entry into the screen with a fade-in: mode 0 from frame 0, exit destination set to the main
    * menu (10), and host.state switched to 18.
    */
   public void resetState() {
      this.mode = 0;
      this.frame = 0;
      this.selectedIndex = 0;
      this.nextAction = 10;
      this.pendingDelay = 0;
      GameView.playGameSound(2);
      this.host.state = 18;
   }

   /**
    * Enters the interactive mode directly with no fade-in; closing later leads to the level screen
    * (15) instead of the menu. host.state and pendingDelay are left untouched.
    */
   public void enterUpgradeMode() {
      this.mode = 1;
      this.frame = 0;
      this.selectedIndex = 0;
      this.nextAction = 15;
   }

   /**
    * Every mode draws the menu background, then drawPanel, then the overlay; modes 10 and 11 add a
    * purchase panel on top.
    */
   public void draw(Canvas canvas, Paint paint) {
      switch (this.mode) {
         case 0:
         case 20:
            canvas.drawBitmap(MenuScreen.background, 0.0F, 0.0F, paint);
            // Alpha is frame * 25, so the panel goes from transparent at frame 0 to 250 at frame
            // 9. At frame 10 the back button reaches y 850 - 137 = 713, the fixed spot mode 1
            // uses, so the slide ends where the interactive layout begins.
            paint.setAlpha(this.frame * 25);
            this.drawPanel(canvas, paint);
            // Restores full opacity so the overlay and back button are not faded with the panel.
            paint.setAlpha(255);
            GameScene2.drawOverlay(canvas, paint, this.frame);
            canvas.drawBitmap(
               GameScene2.backBitmap1, 305.0F, 850.0F - this.frame * 13.7F, paint
            );
            break;
         case 1:
            canvas.drawBitmap(MenuScreen.background, 0.0F, 0.0F, paint);
            this.drawPanel(canvas, paint);
            // 10 is the end value of the fade counter, so the overlay is drawn fully in.
            GameScene2.drawOverlay(canvas, paint, 10);
            if (this.closePressed) {
               canvas.drawBitmap(GameScene2.backBitmap2, 305.0F, 713.0F, paint);
            } else {
               canvas.drawBitmap(GameScene2.backBitmap1, 305.0F, 713.0F, paint);
            }
            break;
         case 10:
            canvas.drawBitmap(MenuScreen.background, 0.0F, 0.0F, paint);
            this.drawPanel(canvas, paint);
            GameScene2.drawOverlay(canvas, paint, 10);
            // One backdrop bitmap is drawn plain, mirrored, flipped and rotated 180 degrees into
            // four quadrants to form a symmetric frame.
            canvas.drawBitmap(this.backdropImage, 8.0F, 68.0F, paint);
            DrawUtils.drawMirrored(
               canvas, this.backdropImage, 240.0F, 68.0F, paint
            );
            DrawUtils.drawFlipped(
               canvas, this.backdropImage, 8.0F, 420.0F, paint
            );
            DrawUtils.drawRotated(
               canvas, this.backdropImage, 240.0F, 420.0F, 180.0F, 232.0F, 352.0F, paint
            );
            if (MainActivity.gameRunning) {
               canvas.drawBitmap(this.sideImage, 55.0F, 100.0F, paint);
            } else {
               canvas.drawBitmap(this.sideImage, 55.0F, 100.0F, paint);
               // This button sits over the x 100 to 380, y 600 to 700 zone that onTouchDown uses
               // in mode 10 when gameRunning is false.
               canvas.drawBitmap(this.rightButtonOff, 141.0F, 610.0F, paint);
            }

            if (this.closePressed) {
               canvas.drawBitmap(this.closeButton, 390.0F, 78.0F, paint);
            } else {
               canvas.drawBitmap(this.closeButton, 390.0F, 78.0F, paint);
            }
            break;
         case 11:
            canvas.drawBitmap(MenuScreen.background, 0.0F, 0.0F, paint);
            this.drawPanel(canvas, paint);
            GameScene2.drawOverlay(canvas, paint, 10);
            canvas.drawBitmap(this.backdropImage, 8.0F, 68.0F, paint);
            DrawUtils.drawMirrored(
               canvas, this.backdropImage, 240.0F, 68.0F, paint
            );
            DrawUtils.drawFlipped(
               canvas, this.backdropImage, 8.0F, 420.0F, paint
            );
            DrawUtils.drawRotated(
               canvas, this.backdropImage, 240.0F, 420.0F, 180.0F, 232.0F, 352.0F, paint
            );
            // Mode 11 differs from 10 only in the side image; its button zone triggers
            // selectItem(9), which onPayResult answers by maxing the selected skill.
            canvas.drawBitmap(this.altSideImage, 55.0F, 100.0F, paint);
            canvas.drawBitmap(this.rightButtonOff, 141.0F, 610.0F, paint);
            if (this.closePressed) {
               canvas.drawBitmap(this.closeButton, 390.0F, 78.0F, paint);
            } else {
               canvas.drawBitmap(this.closeButton, 390.0F, 78.0F, paint);
            }
      }
   }

   public void drawSelectedSkill(Canvas canvas, Paint paint) {

      // Level 5 is clamped to 4 so the image indices stay inside the short rows of digitImages,
      // which means levels 4 and 5 look the same.
      int level = levels[this.selectedIndex];
      if (level >= 5) {
         level = 4;
      }

      switch (this.selectedIndex) {
         case 0:
            canvas.drawBitmap(this.headers[0], 250.0F, 150.0F, paint);
            canvas.drawBitmap(this.digitImages[1][level], 355.0F, 190.0F, paint);
            break;
         case 1:
            // Even levels pick the first header and image level / 2: levels 0, 2 and 4 give 0, 1
            // and 2. Odd levels pick the second header and the single image in row 3.
            if (level % 2 == 0) {
               canvas.drawBitmap(this.headers[1], 260.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[2][level / 2], 320.0F, 150.0F, paint);
            } else if (level % 2 == 1) {
               canvas.drawBitmap(this.headers[2], 260.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[3][0], 320.0F, 150.0F, paint);
            } else {
               canvas.drawBitmap(this.headers[2], 260.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[1][4], 320.0F, 150.0F, paint);
            }
            break;
         case 2:
            if (level % 2 == 0) {
               canvas.drawBitmap(this.headers[3], 250.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[4][level / 2], 310.0F, 190.0F, paint);
            } else if (level % 2 == 1) {
               canvas.drawBitmap(this.headers[4], 250.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[3][0], 290.0F, 150.0F, paint);
            } else {
               canvas.drawBitmap(this.headers[4], 250.0F, 150.0F, paint);
               canvas.drawBitmap(this.digitImages[1][4], 290.0F, 150.0F, paint);
            }
            break;
         case 3:
            canvas.drawBitmap(this.headers[5], 250.0F, 150.0F, paint);
            // Skills 3 to 5 show level + 1 as a number; level 2, for example, is drawn as "3".
            canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitImages[0][0], level + 1, 0), 350.0F, 185.0F, paint);
            break;
         case 4:
            canvas.drawBitmap(this.headers[6], 250.0F, 150.0F, paint);
            canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitImages[0][0], level + 1, 0), 310.0F, 185.0F, paint);
            break;
         case 5:
            canvas.drawBitmap(this.headers[7], 250.0F, 150.0F, paint);
            canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitImages[0][0], level + 1, 0), 350.0F, 185.0F, paint);
      }
   }

    /**
     * Shared body of every mode. It draws the currency, the four-quadrant header, the selected
     * portrait and detail, six slots and the two bottom buttons.
     */
    public void drawPanel(Canvas canvas, Paint paint) {
        canvas.drawBitmap(this.titleImage, 135.0F, 75.0F, paint);

        // The float distance is truncated to int. Centring works by subtracting half the width
        // from x 300, so a 60-pixel-wide number starts at x 270.
        Bitmap distanceBitmap = DrawUtils.createNumberBitmap(this.digitImages[0][0], (int)GameScene2.distance, 0);
        canvas.drawBitmap(distanceBitmap, 300 - distanceBitmap.getWidth() / 2, 75.0F, paint);
        canvas.drawBitmap(this.headerImage, 38.0F, 115.0F, paint);

        DrawUtils.drawMirrored(canvas, this.headerImage, 240.0F, 115.0F, paint);
        DrawUtils.drawFlipped(canvas, this.headerImage, 38.0F, 177.0F, paint);
        DrawUtils.drawRotated(canvas, this.headerImage, 240.0F, 177.0F, 180.0F, 202.0F, 62.0F, paint);

        // Centres the portrait on (145, 177) using its own size, so portraits may differ in
        // dimensions.
        canvas.drawBitmap(this.skillPortraits[this.selectedIndex], 145 - this.skillPortraits[this.selectedIndex].getWidth() / 2, 177 - this.skillPortraits[this.selectedIndex].getHeight() / 2, paint);

        drawSelectedSkill(canvas, paint);

        // Slots are stacked 70 pixels apart from y 240, so slot 5 starts at 590. The touch rows
        // use the same pitch from y 245.
        for (int i = 0; i < 6; i++) {
            if (this.selectedIndex == i) {
                drawSkillSlot(canvas, i, 25.0F, i * 70 + 240, true, this.frame, paint);
            } else {
                drawSkillSlot(canvas, i, 25.0F, i * 70 + 240, false, 0, paint);
            }
        }

        if (this.leftPressed) {
            canvas.drawBitmap(this.leftButtonOn, 11.0F, 660.0F, paint);
        } else {
            canvas.drawBitmap(this.leftButtonOff, 11.0F, 660.0F, paint);
        }

        if (this.rightPressed) {
            canvas.drawBitmap(this.rightButtonOn, 245.0F, 660.0F, paint);
        } else {
            canvas.drawBitmap(this.rightButtonOff, 245.0F, 660.0F, paint);
        }
    }

   /**
    * Draws one slot: frame, icon, five level dots at 25-pixel steps (the first levels[index] are
    * filled), the price and a badge at x + 315.
    */
   public void drawSkillSlot(Canvas canvas, int index, float x, float y, boolean selected, int frameOffset, Paint paint) {
      int col;
      if (selected) {
         canvas.drawBitmap(this.slotFrameSelected, x, y, paint);
      } else {
         canvas.drawBitmap(this.slotFrame, x, y, paint);
      }

      canvas.drawBitmap(this.skillIcons[index], 30.0F + x, 22.0F + y, paint);

      for(col = 0; col < 5; ++col) {
         if (col < levels[index]) {
            canvas.drawBitmap(this.filledDot, 30.0F + x + col * 25, 45.0F + y, paint);
         } else {
            canvas.drawBitmap(this.emptyDot, 30.0F + x + col * 25, 45.0F + y, paint);
         }
      }

      // A price of 0 means the skill is at or past level 5, so no number is drawn. The third
      // createNumberBitmap argument, -3, is passed here where the other calls pass 0.
      if (getUpgradeCost(levels[index]) != 0) {
         Bitmap costBitmap = DrawUtils.createNumberBitmap(this.digitImages[0][0], getUpgradeCost(levels[index]), -3);
         canvas.drawBitmap(costBitmap, 250.0F + x - costBitmap.getWidth() / 2, 22.0F + y, paint);
      }

      // The max badge takes precedence, so a maxed slot never shows the pressed look.
      if (levels[index] >= 5) {
         canvas.drawBitmap(this.badgeMax, 315.0F + x, 8.0F + y, paint);
      } else if (this.slotPressed[index]) {
         canvas.drawBitmap(this.badgePressed, 315.0F + x, 8.0F + y, paint);
      } else {
         canvas.drawBitmap(this.badgeNormal, 315.0F + x, 8.0F + y, paint);
      }
   }

   // Cost of the next upgrade; 0 once the skill is at its top level.
   public int getUpgradeCost(int level) {
      // Prices double from 1000 to 8000, then jump to 15000; taking a skill from 0 to 5 costs
      // 30000 in total. Any level outside 0 to 4, including negative ones, yields 0.
      if (level == 0) {
         return 1000;
      } else if (level == 1) {
         return 2000;
      } else if (level == 2) {
         return 4000;
      } else if (level == 3) {
         return 8000;
      } else {
         return level == 4 ? 15000 : 0;
      }
   }

   /**
    * Called once per tick. Mode 0 runs frames 0 to 9 and, on reaching 10, enters mode 1 with frame
    * reset to 0 so slot taps are accepted at once.
    */
   public void update() {
      switch (this.mode) {
         case 0:
            this.frame++;
            if (this.frame >= 10) {
               this.frame = 0;
               this.mode = 1;
            }
            break;
         case 1:
            // onTouchUp sets frame to 4, so the charge happens on the fourth tick after the
            // release, while the selected slot is still highlighted.
            if (this.frame > 0) {
               this.frame--;
               if (this.frame <= 0 && this.pendingDelay == 0) {
                  // Example: at level 2 with a distance of 5000, the price is 4000, leaving 1000
                  // and level 3. With 3000 the screen switches to purchase panel 10 and nothing is
                  // spent.
                  if (GameScene2.distance >= this.getUpgradeCost(levels[this.selectedIndex])) {
                     GameScene2.distance -= this.getUpgradeCost(levels[this.selectedIndex]);
                     levels[this.selectedIndex]++;
                     // Stats and unlock flags are updated before saveProgress is called, so the
                     // save follows the new level.
                     this.checkAchievements();
                     SaveManager.saveProgress();
                  } else {
                     this.mode = 10;
                  }
               }
            }
            break;
         case 20:
            // Fade-out counts the frame down from the 10 set by onTouchUp, then hands off
            // according to nextAction.
            this.frame--;
            if (this.frame <= 0) {
               if (this.nextAction == 10) {
                  MenuScreen.action = 0;
                  // Main-scene bitmaps are reloaded before returnToMenu is called.
                  this.host.mainScene.reloadBitmaps(this.host.resources);
                  this.host.mainScene.returnToMenu();
               } else if (this.nextAction == 15) {
                  this.host.levelScreen.loadBitmaps(this.host.resources);
                  this.host.levelScreen.reset();
               }
            }
      }
   }

   public void checkAchievements() {
      // Runs applyStats first so the game-wide values match the new levels. Each flag is checked
      // before it is set, so each popup appears only once.
      this.applyStats();
      // Flag 19 opens on the first completed upgrade or max-out; flags 20 to 25 open when skills 0
      // to 5 reach level 5, and flag 26 when all six have. Popup ids 29 to 36 follow the flag
      // numbers plus 10.
      if (!ReelView.itemOpened[19]) {
         ReelView.itemOpened[19] = true;
         this.host.selectScene.showPopup(29, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[20] && levels[0] >= 5) {
         ReelView.itemOpened[20] = true;
         this.host.selectScene.showPopup(30, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[21] && levels[1] >= 5) {
         ReelView.itemOpened[21] = true;
         this.host.selectScene.showPopup(31, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[22] && levels[2] >= 5) {
         ReelView.itemOpened[22] = true;
         this.host.selectScene.showPopup(32, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[23] && levels[3] >= 5) {
         ReelView.itemOpened[23] = true;
         this.host.selectScene.showPopup(33, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[24] && levels[4] >= 5) {
         ReelView.itemOpened[24] = true;
         this.host.selectScene.showPopup(34, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[25] && levels[5] >= 5) {
         ReelView.itemOpened[25] = true;
         this.host.selectScene.showPopup(35, 240.0F, 60.0F, 18);
      }

      if (!ReelView.itemOpened[26] && levels[0] >= 5 && levels[1] >= 5 && levels[2] >= 5 && levels[3] >= 5 && levels[4] >= 5 && levels[5] >= 5) {
         ReelView.itemOpened[26] = true;
         this.host.selectScene.showPopup(36, 240.0F, 60.0F, 18);
      }
   }

    /**
     * Hit-tests a press and only arms a pressed flag or changes the selection; the real actions
     * happen in onTouchUp.
     */
    public void onTouchDown(float x, float y) {
        switch (this.mode) {
            case 1:

                if (x > 320.0F && y > 740.0F) {
                    this.closePressed = true;
                    GameView.playGameSound(1);
                } else if (x > 30.0F && x < 360.0F && y > 245.0F && y < 665.0F && this.frame == 0) {
                    GameView.playGameSound(1);
                    // Row index is (y - 245) / 70, truncated: y 400 gives 2.2, so row 2. The
                    // strict y < 665 bound keeps it at most 5, because 420 / 70 is exactly 6.
                    this.selectedIndex = (int)((y - 245.0F) / 70.0F);
                } else if (x > 360.0F && x < 450.0F && y > 245.0F && y < 665.0F && this.frame == 0) {
                    GameView.playGameSound(1);
                    int index = (int)((y - 245.0F) / 70.0F);
                    if (levels[index] < 5) {
                        this.slotPressed[index] = true;
                    }
                } else if (y > 650.0F && y < 730.0F) {
                    GameView.playGameSound(1);
                    if (x < 240.0F) {
                        this.leftPressed = true;
                    } else if (levels[this.selectedIndex] < 5) {
                        this.rightPressed = true;
                    }
                }
                break;
            case 10:

                if (x > 390.0F && y > 75.0F && y < 140.0F) {
                    GameView.playGameSound(1);
                    this.closePressed = true;
                }

                // With gameRunning there are three purchase rows sending codes 2, 3 and 4;
                // otherwise one button sends code 2. onPayResult interprets the matching data[0]
                // strings.
                if (MainActivity.gameRunning) {
                    if (x > 260.0F && x < 440.0F && y > 230.0F && y < 320.0F) {
                        GameView.playGameSound(1);
                        try {
                            MainActivity.instance.selectItem(2);
                        } catch (Exception ignored) {

                        }
                    } else if (x > 260.0F && x < 440.0F && y > 370.0F && y < 460.0F) {
                        GameView.playGameSound(1);
                        MainActivity.instance.selectItem(3);
                    } else if (x > 260.0F && x < 440.0F && y > 500.0F && y < 610.0F) {
                        GameView.playGameSound(1);
                        MainActivity.instance.selectItem(4);
                    }
                } else if (x > 100.0F && x < 380.0F && y > 600.0F && y < 700.0F) {
                    GameView.playGameSound(1);
                    MainActivity.instance.selectItem(2);
                }
                break;
            case 11:

                if (x > 390.0F && y > 75.0F && y < 140.0F) {
                    GameView.playGameSound(1);
                    this.closePressed = true;
                } else if (x > 100.0F && x < 380.0F && y > 600.0F && y < 700.0F) {
                    GameView.playGameSound(1);
                    MainActivity.instance.selectItem(9);
                }
                break;
        }
    }

    /**
     * Acts only when the matching pressed flag survived from touch-down, so a drag that starts
     * elsewhere and ends on a button does nothing.
     */
    public void onTouchUp(float x, float y) {
        switch (this.mode) {
            case 1:

                if (x > 320.0F && y > 740.0F) {
                    if (this.closePressed) {
                        this.closePressed = false;
                        // Starts the fade-out from frame 10; update then counts it down and
                        // performs nextAction.
                        this.mode = 20;
                        this.frame = 10;
                    }
                } else if (x > 360.0F && x < 450.0F && y > 245.0F && y < 665.0F && this.frame == 0) {
                    int index = (int)((y - 245.0F) / 70.0F);
                    if (this.slotPressed[index]) {
                        this.slotPressed[index] = false;
                        if (levels[index] < 5) {
                            this.selectedIndex = index;
                            // Selecting the slot here makes update charge this skill when the
                            // 4-tick countdown ends.
                            this.frame = 4;
                        } else {
                            GameView.playGameSound(1);
                            // A maxed slot shows a popup instead of upgrading; onTouchDown does
                            // not arm maxed slots, so this branch is reached only when the level
                            // changes while the press is held.
                            this.host.selectScene.showPopup(2, 240.0F, 300.0F, 18);
                        }
                    }
                } else if (y > 650.0F && y < 730.0F) {
                    if (x < 240.0F && this.leftPressed) {
                        this.leftPressed = false;
                        // The left button opens the purchase panel with the currency packs; the
                        // right button opens the max-out panel for the selected skill.
                        this.mode = 10;
                        this.frame = 0;
                    } else if (this.rightPressed) {
                        this.rightPressed = false;
                        if (levels[this.selectedIndex] < 5) {
                            this.mode = 11;
                            this.frame = 0;
                        } else {
                            this.host.selectScene.showPopup(2, 240.0F, 300.0F, 18);
                        }
                    }
                }
                break;
            case 10:

                // Closing either purchase panel returns to the interactive mode with frame 0, so
                // slot taps work at once.
                if (x > 390.0F && y > 75.0F && y < 140.0F && this.closePressed) {
                    this.closePressed = false;
                    this.mode = 1;
                    this.frame = 0;
                }
                break;
            case 11:

                if (x > 390.0F && y > 75.0F && y < 140.0F && this.closePressed) {
                    this.closePressed = false;
                    this.mode = 1;
                    this.frame = 0;
                }
                break;
        }
    }

    // Releases the first pressed button that the finger has slid off.
    public void onTouchMove(float x, float y) {
        // The else-if chain clears at most one flag per move event. Slot i's zone spans y 245 +
        // 70i to 315 + 70i within x 360 to 450, matching onTouchDown's row formula.
        switch (this.mode) {
            case 1:

                if ((x <= 320.0F || y <= 740.0F) && this.closePressed) {
                    this.closePressed = false;
                } else if ((y <= 650.0F || y >= 730.0F || x >= 240.0F) && this.leftPressed) {
                    this.leftPressed = false;
                } else if ((y <= 650.0F || y >= 730.0F || x < 240.0F) && this.rightPressed) {
                    this.rightPressed = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 245.0F || y >= 315.0F || this.frame != 0) && this.slotPressed[0]) {
                    this.slotPressed[0] = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 315.0F || y >= 385.0F || this.frame != 0) && this.slotPressed[1]) {
                    this.slotPressed[1] = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 385.0F || y >= 455.0F || this.frame != 0) && this.slotPressed[2]) {
                    this.slotPressed[2] = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 455.0F || y >= 525.0F || this.frame != 0) && this.slotPressed[3]) {
                    this.slotPressed[3] = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 525.0F || y >= 595.0F || this.frame != 0) && this.slotPressed[4]) {
                    this.slotPressed[4] = false;
                } else if ((x <= 360.0F || x >= 450.0F || y <= 595.0F || y >= 665.0F || this.frame != 0) && this.slotPressed[5]) {
                    this.slotPressed[5] = false;
                }
                break;
            case 10:

                if ((x <= 390.0F || y <= 75.0F || y >= 140.0F) && this.closePressed) {
                    this.closePressed = false;
                }
                break;
            case 11:

                if ((x <= 390.0F || y <= 75.0F || y >= 140.0F) && this.closePressed) {
                    this.closePressed = false;
                }
        }
    }

    /**
     * Copies the skill levels into game-wide statics. A level outside 0 to 5 matches no switch
     * case, so the previous values stay in place.
     */
    public void applyStats() {
        if (MainActivity.vibrateOn) {
            // Each level adds 0.2 to a base of 1.0 or 0.6 chosen by vibrateOn; level 3 with
            // vibrateOn off gives 0.6 + 0.6 = 1.2.
            Enemy.pointValue = 1.0F + levels[0] * 0.2F;
        } else {
            Enemy.pointValue = 0.6F + levels[0] * 0.2F;
        }

        // Missile count goes 0, 2, 2, 4, 4, 6 and the speed multiplier 1.0, 1.5, 1.5, 2.0, 2.0, so
        // each level raises one of the two. Level 0 leaves speedMultiplier as it was.
        switch (levels[1]) {
            case 0:
                GameScene2.homingMissileCount = 0;
                break;
            case 1:
                GameScene2.homingMissileCount = 2;
                GameScene2.speedMultiplier = 1.0F;
                break;
            case 2:
                GameScene2.homingMissileCount = 2;
                GameScene2.speedMultiplier = 1.5F;
                break;
            case 3:
                GameScene2.homingMissileCount = 4;
                GameScene2.speedMultiplier = 1.5F;
                break;
            case 4:
                GameScene2.homingMissileCount = 4;
                GameScene2.speedMultiplier = 2.0F;
                break;
            case 5:
                GameScene2.homingMissileCount = 6;
                GameScene2.speedMultiplier = 2.0F;
        }

        // savedLevel goes 0, 1, 1, 2, 2, 3 and scale 1.0, 1.0, 1.5, 1.5, 2.0, 2.0, again
        // alternating which value rises.
        switch (levels[2]) {
            case 0:
                GameScene2.savedLevel = 0;
                GameScene2.scale = 1.0F;
                break;
            case 1:
                GameScene2.savedLevel = 1;
                GameScene2.scale = 1.0F;
                break;
            case 2:
                GameScene2.savedLevel = 1;
                GameScene2.scale = 1.5F;
                break;
            case 3:
                GameScene2.savedLevel = 2;
                GameScene2.scale = 1.5F;
                break;
            case 4:
                GameScene2.savedLevel = 2;
                GameScene2.scale = 2.0F;
                break;
            case 5:
                GameScene2.savedLevel = 3;
                GameScene2.scale = 2.0F;
        }

        // Linear stats: maxCharge runs 80 to 180 and maxBoost 40 to 140 in steps of 20, and
        // GameScene2.level runs 1 to 6.
        GameScene2.maxCharge = 80 + levels[3] * 20;
        GameScene2.level = levels[4] + 1;
        GameScene2.maxBoost = 40 + levels[5] * 20;
    }

   /**
    * data[0] must hold at least one string, since it is read without a check. Command 0 dispatches
    * on the code sent by selectItem; any other command returns to the interactive mode.
    */
   public void onPayResult(int command, String[] data) {
      if (command == 0) {
         if (data[0].equals("2")) {
            // With gameRunning, code 2 adds 5000 and replays the fade-in (mode 0). Otherwise it
            // adds 10000 plus one bomb and one missile and returns straight to mode 1.
            if (MainActivity.gameRunning) {
               this.host.shopScene.addDistance(5000.0F);
               SaveManager.saveProgress();
               this.mode = 0;
               this.frame = 0;
            } else {
               this.host.shopScene.addDistance(10000.0F);
               GameScene2.bombsLeft++;
               GameScene2.missilesLeft++;
               SaveManager.saveProgress();
               this.mode = 1;
               this.frame = 0;
            }
         } else if (data[0].equals("3")) {
            this.host.shopScene.addDistance(11000.0F);
            SaveManager.saveProgress();
            this.mode = 1;
            this.frame = 0;
         } else if (data[0].equals("4")) {
            this.host.shopScene.addDistance(20000.0F);
            SaveManager.saveProgress();
            this.mode = 1;
            this.frame = 0;
         } else if (data[0].equals("9")) {
            levels[this.selectedIndex] = 5;
            this.checkAchievements();
            SaveManager.saveProgress();
            this.mode = 1;
            this.frame = 0;
         }
      } else {
         this.mode = 1;
         this.frame = 0;
      }
   }
}
