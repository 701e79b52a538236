/*
 * Runs the main menu as a phase machine: draw renders the current phase, update advances it one
 * frame at a time, and the touch handlers act only in the idle phase 5. Phases 0 to 4 bring the
 * header, bottom row and level rows in, and phase 6 slides them out or back in. The static action
 * field carries the chosen target from onTouchUp to update, which loads and resets the matching
 * scene on host and reads the static levelUnlocked and playMode state. loadBitmaps must run before
 * showIntro, because draw uses every bitmap field without null checks.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MenuScreen {

    /**
     * Static, so every MenuScreen shares it, and each constructor call decodes it again;
     * releaseBitmaps never clears it.
     */
    public static Bitmap background;
    /**
     * Set by the touch handlers and read by update: 0 means idle, 1 the exit dialog, 2
     * dialogScene, and 3 to 7 pick the scene that update loads and resets when phase 6 slides out.
     */
    public static int action = 0;
    /**
     * Covers only the first two level rows; the third row has no lock. Both start false, so rows
     * one and two show the lock icon and the popup until other code unlocks them.
     */
    public static boolean[] levelUnlocked = new boolean[]{false, false};
    /**
     * Written only by the center button (1) and the first level row (2); the other actions leave
     * it unchanged.
     */
    public static byte playMode = 0;
    Bitmap leftButtonPressed, rightButtonPressed, rightButton, leftButton,
            centerButton, topBanner, sideBanner, flyer, bottomBanner;
    Bitmap centerButtonPressed, smallButton, lockIcon;
    /**
     * Indexed by row from top to bottom; draw places index i at y 300 + i * 100.
     */
    Bitmap[] levelIcons = new Bitmap[3];
    Bitmap[] levelIconsPressed = new Bitmap[3];
    GameView host;
    /**
     * phase selects the branch in draw, update and the touch handlers, and counter is the frame
     * step within it. offset is a second step count, used by phase 2 for the bottom row and by the
     * phase 6 slide-in.
     */
    int phase, counter, alpha, offset, shade;
    /**
     * Set in onTouchDown and cleared by onTouchUp or onTouchMove; phase 5 of draw shows the
     * pressed bitmap while a flag is true.
     */
    private boolean centerPressed = false, leftPressed = false, rightPressed = false,
            level1Pressed = false, level2Pressed = false, level3Pressed = false,
            backPressed = false;

    public MenuScreen(GameView host) {
        this.host = host;
        background = BitmapFactory.decodeResource(this.host.resources, R.drawable.menu_bg1);
    }

    /**
     * Decodes every image draw needs; phases 0 to 3 draw flyer, so a fresh intro needs this method
     * rather than reloadBitmaps.
     */
    public void loadBitmaps(Resources resources) {
        bottomBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_an2);
        rightButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an31);
        rightButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an32);
        leftButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an241);
        leftButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an242);
        centerButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an1_1);
        centerButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an52);
        topBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_gai1);
        sideBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_gai2);
        flyer = BitmapFactory.decodeResource(resources, R.drawable.menu_fei2);
        smallButton = BitmapFactory.decodeResource(resources, R.drawable.menu_bt1);
        lockIcon = BitmapFactory.decodeResource(resources, R.drawable.menu_suo);
        levelIcons[0] = BitmapFactory.decodeResource(resources, R.drawable.menu_an61);
        levelIcons[1] = BitmapFactory.decodeResource(resources, R.drawable.menu_an71);
        levelIcons[2] = BitmapFactory.decodeResource(resources, R.drawable.menu_an81);
        levelIconsPressed[0] = BitmapFactory.decodeResource(resources, R.drawable.menu_an62);
        levelIconsPressed[1] = BitmapFactory.decodeResource(resources, R.drawable.menu_an72);
        levelIconsPressed[2] = BitmapFactory.decodeResource(resources, R.drawable.menu_an82);
    }

    // Same as loadBitmaps, but without the flyer image
    public void reloadBitmaps(Resources resources) {
        // Suited to coming back through returnToMenu, because phases 6, 4 and 5 never draw flyer,
        // which phase 4 releases anyway.
        bottomBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_an2);
        rightButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an31);
        rightButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an32);
        leftButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an241);
        leftButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an242);
        centerButton = BitmapFactory.decodeResource(resources, R.drawable.menu_an1_1);
        centerButtonPressed = BitmapFactory.decodeResource(resources, R.drawable.menu_an52);
        topBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_gai1);
        sideBanner = BitmapFactory.decodeResource(resources, R.drawable.menu_gai2);
        smallButton = BitmapFactory.decodeResource(resources, R.drawable.menu_bt1);
        lockIcon = BitmapFactory.decodeResource(resources, R.drawable.menu_suo);
        levelIcons[0] = BitmapFactory.decodeResource(resources, R.drawable.menu_an61);
        levelIcons[1] = BitmapFactory.decodeResource(resources, R.drawable.menu_an71);
        levelIcons[2] = BitmapFactory.decodeResource(resources, R.drawable.menu_an81);
        levelIconsPressed[0] = BitmapFactory.decodeResource(resources, R.drawable.menu_an62);
        levelIconsPressed[1] = BitmapFactory.decodeResource(resources, R.drawable.menu_an72);
        levelIconsPressed[2] = BitmapFactory.decodeResource(resources, R.drawable.menu_an82);
    }

    /**
     * Drops the references without calling recycle, so the memory is freed only once nothing else
     * holds these bitmaps; background is kept.
     */
    public void releaseBitmaps() {
        bottomBanner = null;
        rightButton = null;
        rightButtonPressed = null;
        leftButton = null;
        leftButtonPressed = null;
        centerButton = null;
        centerButtonPressed = null;
        topBanner = null;
        sideBanner = null;
        flyer = null;
        smallButton = null;
        lockIcon = null;
        for (int i = 0; i < levelIcons.length; i++) {
            levelIcons[i] = null;
            levelIconsPressed[i] = null;
        }
    }

    /**
     * Called on every phase 4 frame, after phase 3 has moved the flyer off screen.
     */
    public void releaseFlyer() {
        flyer = null;
    }

    public void showIntro() {
        // counter 8 gives phase 0 eight frames; update decrements it, and a starting value of 0
        // would never leave phase 0.
        phase = 0;
        counter = 8;
        offset = 10;
        host.rewardScene.applyStats();
        alpha = 255;
        shade = 15;
        host.state = 10;
    }

    public void returnToMenu() {
        // The slide-in path in update runs only while action is 0. With any other action, phase 6
        // is treated as a slide-out, and with counter already at 10 it goes straight to the
        // target's reset branch.
        phase = 6;
        counter = 10;
        offset = 10;
        GameView.playGameSound(2);
        alpha = 255;
        shade = 15;
        host.state = 10;
    }

    public void draw(Canvas canvas, Paint paint) {
        switch (phase) {
            // The plain layout, shown during the eight-frame countdown. Each banner is drawn
            // twice: once at its own x and once through DrawUtils.drawMirrored at x 240.
            case 0:
                canvas.drawBitmap(background, 0, 0, paint);
                canvas.drawBitmap(bottomBanner, 0, 611, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611, paint);
                canvas.drawBitmap(sideBanner, 40, -119, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -119, paint);
                canvas.drawBitmap(topBanner, 0, -68, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -68, paint);
                canvas.drawBitmap(flyer, 80, 183, paint);
                canvas.drawBitmap(smallButton, 96, 50, paint);
                canvas.drawBitmap(centerButton, 80, 550, paint);
                canvas.drawBitmap(leftButton, 2, 696, paint);
                canvas.drawBitmap(rightButton, 348, 696, paint);
                break;
            case 1:
                canvas.drawBitmap(background, 0, 0, paint);
                canvas.drawBitmap(sideBanner, 40, -119, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -119, paint);
                // The top banner rises 50 px per step, so counter 10 puts it at -568, where phases
                // 2 to 5 keep it.
                canvas.drawBitmap(topBanner, 0, -68 - counter * 50, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -68 - counter * 50, paint);
                canvas.drawBitmap(flyer, 80, 183, paint);
                canvas.drawBitmap(smallButton, 96, 50, paint);
                // The bottom row falls 19 px per step; at counter 5 the bottom banner sits at 611
                // + 95 = 706.
                canvas.drawBitmap(bottomBanner, 0, 611 + counter * 19, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611 + counter * 19, paint);
                canvas.drawBitmap(centerButton, 80, 550 + counter * 19, paint);
                canvas.drawBitmap(leftButton, 2, 696 + counter * 19, paint);
                canvas.drawBitmap(rightButton, 348, 696 + counter * 19, paint);
                break;
            case 2:
                canvas.drawBitmap(background, 0, 0, paint);
                canvas.drawBitmap(flyer, 80, 183, paint);
                // The side banner drops 10 px per step, from -119 to -19, and the small button
                // from 50 to 150, which are their idle positions.
                canvas.drawBitmap(sideBanner, 40, -119 + counter * 10, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -119 + counter * 10, paint);
                canvas.drawBitmap(smallButton, 96, 50 + counter * 10, paint);
                canvas.drawBitmap(topBanner, 0, -568, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -568, paint);
                // offset counts down from 10 while counter rises, so the bottom row climbs back
                // from 801 toward 611.
                canvas.drawBitmap(bottomBanner, 0, 611 + offset * 19, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611 + offset * 19, paint);
                canvas.drawBitmap(centerButton, 80, 550 + offset * 19, paint);
                canvas.drawBitmap(leftButton, 2, 696 + offset * 19, paint);
                canvas.drawBitmap(rightButton, 348, 696 + offset * 19, paint);
                break;
            case 3:
                canvas.drawBitmap(background, 0, 0, paint);
                // The flyer moves 42 px left and 49 px up per step; at counter 9 it is at (-298,
                // -258), off the top-left edge.
                canvas.drawBitmap(flyer, 80 - counter * 42, 183 - counter * 49, paint);
                canvas.drawBitmap(sideBanner, 40, -19, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -19, paint);
                canvas.drawBitmap(smallButton, 96, 150, paint);
                canvas.drawBitmap(topBanner, 0, -568, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -568, paint);
                canvas.drawBitmap(bottomBanner, 0, 611, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611, paint);
                canvas.drawBitmap(centerButton, 80, 550, paint);
                canvas.drawBitmap(leftButton, 2, 696, paint);
                canvas.drawBitmap(rightButton, 348, 696, paint);
                break;
            case 4:
                releaseFlyer();
                canvas.drawBitmap(background, 0, 0, paint);
                canvas.drawBitmap(sideBanner, 40, -19, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -19, paint);
                canvas.drawBitmap(smallButton, 96, 150, paint);
                canvas.drawBitmap(topBanner, 0, -568, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -568, paint);
                canvas.drawBitmap(bottomBanner, 0, 611, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611, paint);
                canvas.drawBitmap(centerButton, 80, 550, paint);
                canvas.drawBitmap(leftButton, 2, 696, paint);
                canvas.drawBitmap(rightButton, 348, 696, paint);
                paint.setAlpha(counter * 25);
                for (int i = 0; i < 3; i++) {
                    canvas.drawBitmap(levelIcons[i], 45, 300 + i * 100, paint);
                    // Only rows 0 and 1 can carry the lock overlay.
                    if (i < 2 && !levelUnlocked[i]) {
                        canvas.drawBitmap(lockIcon, 100, 319 + i * 100, paint);
                    }
                }
                paint.setAlpha(255);
                break;
            case 5:
                canvas.drawBitmap(background, 0, 0, paint);
                canvas.drawBitmap(sideBanner, 40, -19, paint);
                DrawUtils.drawMirrored(canvas, sideBanner, 240, -19, paint);
                canvas.drawBitmap(smallButton, 96, 150, paint);
                canvas.drawBitmap(topBanner, 0, -568, paint);
                DrawUtils.drawMirrored(canvas, topBanner, 240, -568, paint);
                canvas.drawBitmap(bottomBanner, 0, 611, paint);
                DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611, paint);
                if (centerPressed) {
                    canvas.drawBitmap(centerButtonPressed, 80, 550, paint);
                } else {
                    canvas.drawBitmap(centerButton, 80, 550, paint);
                }
                if (leftPressed) {
                    canvas.drawBitmap(leftButtonPressed, 2, 696, paint);
                } else {
                    canvas.drawBitmap(leftButton, 2, 696, paint);
                }
                if (rightPressed) {
                    canvas.drawBitmap(rightButtonPressed, 348, 696, paint);
                } else {
                    canvas.drawBitmap(rightButton, 348, 696, paint);
                }
                // Locked rows never show the pressed bitmap, even while their flag is set.
                if (level1Pressed && levelUnlocked[0]) {
                    canvas.drawBitmap(levelIconsPressed[0], 45, 300, paint);
                } else {
                    canvas.drawBitmap(levelIcons[0], 45, 300, paint);
                }
                if (level2Pressed && levelUnlocked[1]) {
                    canvas.drawBitmap(levelIconsPressed[1], 45, 400, paint);
                } else {
                    canvas.drawBitmap(levelIcons[1], 45, 400, paint);
                }
                // The third row has no unlock check, matching onTouchUp.
                if (level3Pressed) {
                    canvas.drawBitmap(levelIconsPressed[2], 45, 500, paint);
                } else {
                    canvas.drawBitmap(levelIcons[2], 45, 500, paint);
                }
                for (int i = 0; i < 2; i++) {
                    if (!levelUnlocked[i]) {
                        canvas.drawBitmap(lockIcon, 100, 319 + i * 100, paint);
                    }
                }
                break;
            case 6:
                // counter is -1 on the frame onTouchUp starts a slide-out, so that frame draws
                // nothing.
                if (counter >= 0) {
                    canvas.drawBitmap(background, 0, 0, paint);
                    // Offsets grow with counter; at 10 the side banner is at -319 and the bottom
                    // banner at 611 + 320 = 931, both off screen.
                    canvas.drawBitmap(sideBanner, 40, -19 - counter * 30, paint);
                    DrawUtils.drawMirrored(canvas, sideBanner, 240, -19 - counter * 30, paint);
                    canvas.drawBitmap(smallButton, 96, 150 - counter * 25, paint);
                    canvas.drawBitmap(topBanner, 0, -568 + (0 - counter * 15), paint);
                    DrawUtils.drawMirrored(canvas, topBanner, 240, -568 + (0 - counter * 15), paint);
                    canvas.drawBitmap(bottomBanner, 0, 611 + counter * 32, paint);
                    DrawUtils.drawMirrored(canvas, bottomBanner, 240, 611 + counter * 32, paint);
                    canvas.drawBitmap(centerButton, 80, 550 + counter * 32, paint);
                    canvas.drawBitmap(leftButton, 2, 696 + counter * 32, paint);
                    canvas.drawBitmap(rightButton, 348, 696 + counter * 32, paint);
                }
                break;
        }
    }

    /**
     * Draws the header at the same offsets as phase 6, with step in place of counter. A step of
     * 0 gives the idle layout.
     */
    public void drawMenu(Canvas canvas, int step, Paint paint) {
        // Unlike phase 6 of draw, it leaves out the background, the bottom banner and the three
        // buttons.
        canvas.drawBitmap(sideBanner, 40, -19 - step * 30, paint);
        DrawUtils.drawMirrored(canvas, sideBanner, 240, -19 - step * 30, paint);
        canvas.drawBitmap(smallButton, 96, 150 - step * 25, paint);
        canvas.drawBitmap(topBanner, 0, -568 + (0 - step * 15), paint);
        DrawUtils.drawMirrored(canvas, topBanner, 240, -568 + (0 - step * 15), paint);
    }

    // Phases 0-4 animate the menu in, 5 is the idle menu, 6 animates it out
    public void update() {
        switch (phase) {
            case 0:
                // Counts 8 down to 0 and then enters phase 1 with counter 0, which phase 1 counts
                // up to 10.
                if (counter > 0) {
                    counter--;
                    if (counter <= 0) {
                        counter = 0;
                        phase = 1;
                    }
                }
                // Runs on every phase 0 frame, not once.
                if (!GameScene2.firstRun) {
                    host.rankScene.releaseBitmaps();
                }
                // An action chosen earlier still in place also restarts and reloads its dialog on
                // each phase 0 frame.
                if (action == 1) {
                    host.exitDialog.reset();
                    host.exitDialog.loadBitmaps(host.resources);
                }
                if (action == 2) {
                    host.dialogScene.start();
                    host.dialogScene.loadBitmaps(host.resources);
                }
                break;
            case 1: {
                counter++;
                if (counter >= 10) {
                    counter = 0;
                    phase = 2;
                }
                break;
            }
            case 2: {
                counter++;
                // offset falls 10 to 1 while counter rises. It is set back to 10 on leaving phase
                // 2 so that later offset-based steps start from 10.
                offset--;
                if (counter >= 10) {
                    counter = 0;
                    offset = 10;
                    phase = 3;
                }
                break;
            }
            case 3: {
                counter++;
                if (counter >= 10) {
                    counter = 0;
                    phase = 4;
                }
                break;
            }
            case 4: {
                counter++;
                if (counter >= 10) {
                    counter = 0;
                    phase = 5;
                }
                break;
            }
            case 5:
                // Each branch repeats on every idle frame for as long as action keeps its value.
                switch (action) {
                    case 0:
                        host.exitDialog.releaseBitmaps();
                        host.dialogScene.releaseBitmaps();
                        break;
                    case 1:
                        host.exitDialog.reset();
                        host.exitDialog.loadBitmaps(host.resources);
                        break;
                    case 2:
                        host.dialogScene.start();
                        host.dialogScene.loadBitmaps(host.resources);
                        break;
                }
                break;
            case 6:
                if (action == 0) {
                    // Post-decrement: counter takes the old offset, giving 10, 9, ..., 1. When
                    // offset reaches 0, phase 4 starts with counter 1, so the fade-in runs through
                    // counter 1 to 9.
                    counter = offset--;
                    if (offset <= 0) {
                        offset = 10;
                        phase = 4;
                        // Runs once per return, because phase becomes 4 here; it drops the images
                        // of every scene the menu can open.
                        host.reelView.releaseImages();
                        host.winScene.recycleBitmaps();
                        host.rewardScene.releaseBitmaps();
                        host.helpScreen.recycle();
                        host.levelScreen.recycleBitmaps();
                        host.rankScene.releaseBitmaps();
                    }
                } else {
                    // onTouchUp starts counter at -1, so the first increment reaches 0 and loads
                    // the target's bitmaps once, before its reset.
                    counter++;
                    if (counter == 0) {
                        switch (action) {
                            case 3:
                                host.reelView.loadImages(host.resources);
                                break;
                            case 4:
                                host.levelScreen.loadBitmaps(host.resources);
                                break;
                            case 5:
                                host.rewardScene.loadBitmaps(host.resources);
                                break;
                            case 6:
                                host.winScene.loadBitmaps(host.resources);
                                break;
                            case 7:
                                host.helpScreen.loadBitmaps(host.resources);
                                break;
                        }
                    }
                    // counter keeps rising past 10, so this branch runs again on each later frame
                    // while phase stays 6.
                    if (counter >= 10) {
                        switch (action) {
                            case 3:
                                host.reelView.reset();
                                break;
                            case 4:
                                host.levelScreen.reset();
                                // shields copies the current maxLives before maxLives is set to 3;
                                // swapping the two lines would always give shields 3.
                                GameScene2.shields = GameScene2.maxLives;
                                GameScene2.maxLives = 3;
                                GameScene2.stage = SaveManager.saveVersion;
                                break;
                            case 5:
                                host.rewardScene.resetState();
                                break;
                            case 6:
                                host.winScene.reset();
                                GameScene2.shields = GameScene2.maxLives;
                                GameScene2.maxLives = 3;
                                break;
                            case 7:
                                host.helpScreen.enter();
                                break;
                        }
                    }
                }
                break;
        }
    }

    // (-100, -100) stands for the back key
    public void onTouchDown(float x, float y) {
        // Only phase 5 accepts touches; taps during any animation are ignored.
        switch (phase) {
            case 5:
                // Order matters: the left region overlaps the center button at x 80 to 103 and y
                // 696 to 780, and the left button wins there. The back sentinel fails y > 696, so
                // it reaches its own branch.
                if (x < 103 && y > 696) {
                    leftPressed = true;
                    GameView.playGameSound(1);
                } else if (x > 348 && y > 696) {
                    rightPressed = true;
                    GameView.playGameSound(1);
                } else if (x == -100 && y == -100) {
                    backPressed = true;
                    GameView.playGameSound(1);
                    // The back key has no separate release, so the press is completed at once and
                    // onTouchUp sets action 1.
                    onTouchUp(-100, -100);
                    break;
                } else if (x > 80 && x < 310 && y > 550 && y < 780) {
                    centerPressed = true;
                    GameView.playGameSound(1);
                } else if (y > 300 && y < 377 && x > 45 && x < 435) {
                    level1Pressed = true;
                    GameView.playGameSound(1);
                } else if (y > 400 && y < 477 && x > 45 && x < 435) {
                    level2Pressed = true;
                    GameView.playGameSound(1);
                } else if (y > 500 && y < 577 && x > 45 && x < 435) {
                    level3Pressed = true;
                    GameView.playGameSound(1);
                }
                break;
        }
    }

    public void onTouchUp(float x, float y) {
        switch (phase) {
            case 5:
                // A button fires only if its flag is still set, so a press that began elsewhere or
                // was cancelled by onTouchMove does nothing.
                if (x < 103 && y > 696 && leftPressed) {
                    leftPressed = false;
                    action = 3;
                    phase = 6;
                    // Setting counter to -1 with phase 6 hands the transition to update's
                    // slide-out path.
                    counter = -1;
                } else if (x > 348 && y > 696 && rightPressed) {
                    rightPressed = false;
                    // Stays in phase 5. update() then starts dialogScene every frame while action
                    // is 2. The back key does the same with exitDialog through action 1.
                    action = 2;
                } else if (x == -100 && y == -100) {
                    // Only a back press recorded by onTouchDown sets action 1.
                    if (backPressed) {
                        action = 1;
                        backPressed = false;
                    }
                } else if (x > 80 && x < 310 && y > 550 && y < 780 && centerPressed) {
                    centerPressed = false;
                    playMode = 1;
                    action = 4;
                    phase = 6;
                    counter = -1;
                } else if (y > 300 && y < 377 && x > 45 && x < 435) {
                    if (levelUnlocked[0] && level1Pressed) {
                        level1Pressed = false;
                        playMode = 2;
                        action = 6;
                        phase = 6;
                        counter = -1;
                        MainActivity.instance.refreshUi();
                    } else if (!levelUnlocked[0] && level1Pressed) {
                        host.selectScene.showPopup(1, 240, 380, 10);
                    }
                    level1Pressed = false;
                } else if (y > 400 && y < 477 && x > 45 && x < 435) {
                    if (levelUnlocked[1] && level2Pressed) {
                        level2Pressed = false;
                        action = 5;
                        phase = 6;
                        counter = -1;
                        // This path leaves playMode as it was.
                        MainActivity.instance.resetState();
                    } else if (!levelUnlocked[1] && level2Pressed) {
                        host.selectScene.showPopup(1, 240, 380, 10);
                    }
                    level2Pressed = false;
                } else if (y > 500 && y < 577 && x > 45 && x < 435) {
                    // No unlock check, so the third row always starts a transition to helpScreen.
                    if (level3Pressed) {
                        level3Pressed = false;
                        action = 7;
                        phase = 6;
                        counter = -1;
                    }
                }
                break;
        }
    }

    // Releases the first pressed button the finger has moved off
    public void onTouchMove(float x, float y) {
        // Only one flag is cleared per event, because of the else-if chain. Moving back onto a
        // button does not press it again, since only onTouchDown sets the flags.
        switch (phase) {
            case 5:
                if (!(x < 103 && y > 696) && leftPressed) {
                    leftPressed = false;
                } else if (!(x > 348 && y > 696) && rightPressed) {
                    rightPressed = false;
                } else if (!(x > 80 && x < 310 && y > 550 && y < 780) && centerPressed) {
                    centerPressed = false;
                } else if (!(y > 300 && y < 377 && x > 45 && x < 435) && level1Pressed) {
                    level1Pressed = false;
                    level1Pressed = false;
                } else if (!(y > 400 && y < 477 && x > 45 && x < 435) && level2Pressed) {
                    level2Pressed = false;
                    level2Pressed = false;
                } else if (!(y > 500 && y < 577 && x > 45 && x < 435) && level3Pressed) {
                    level3Pressed = false;
                }
                break;
        }
    }
}
