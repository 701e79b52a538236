/*
 * Four-row overlay menu drawn over the shop scene. reset starts a slide-in (state 0) and sets the
 * game state to 25. update animates the rows in over 10 ticks and then enables touch (state 1). A
 * completed tap on a row starts a 4-tick countdown. After it, row 2 toggles sound in place, while
 * rows 0, 1 and 3 slide out (state 20) for 10 ticks before their action runs.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class LevelSelector {
    GameView game;
    int state;
    int timer;
    /**
     * Row (0–3) of the last completed tap. update reads it once a countdown reaches zero.
     */
    int selectedIndex;
    private boolean[] itemPressed;
    Bitmap[] animBitmaps;
    Bitmap[] litBitmaps;
    /**
     * Maps each row to a bitmap index. Entry 2 switches between 2 and 3 with the sound setting, so
     * the third row's image reflects whether sound is on, and row 3 shows bitmap 4.
     */
    byte[] order;

    public LevelSelector(GameView gameController) {
        this.itemPressed = new boolean[]{false, false, false, false};
        this.animBitmaps = new Bitmap[5];
        this.litBitmaps = new Bitmap[5];
        this.order = new byte[]{0, 1, 2, 4};
        this.game = gameController;
    }

    public void loadBitmaps(Resources resources) {
        this.animBitmaps[0] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_an1);
        this.animBitmaps[1] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_an2);
        this.animBitmaps[2] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_an3);
        this.animBitmaps[3] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_an4);
        this.animBitmaps[4] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_an5);
        this.litBitmaps[0] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_l1);
        this.litBitmaps[1] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_l2);
        this.litBitmaps[2] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_l3);
        this.litBitmaps[3] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_l4);
        this.litBitmaps[4] = BitmapFactory.decodeResource(this.game.resources, R.drawable.gm_l5);
    }

    public void releaseBitmaps() {
        for (int i = 0; i < this.animBitmaps.length; i++) {
            this.animBitmaps[i] = null;
        }
        for (int i = 0; i < this.litBitmaps.length; i++) {
            this.litBitmaps[i] = null;
        }
    }

    /**
     * Syncs the sound row's image with the current setting before the slide-in begins.
     */
    public void reset() {
        GameView.shaking = false;
        this.state = 0;
        this.timer = 0;
        if (GameView.soundEnabled) {
            this.order[2] = 3;
        } else {
            this.order[2] = 2;
        }
        this.game.state = 25;
        MainActivity.instance.refreshUi();
    }

    public void draw(Canvas canvas, Paint paint) {
        switch (this.state) {
            case 0:
            case 20:
                this.game.shopScene.draw(canvas, paint);
                // timer*15 goes into the alpha byte of a black overlay. Alpha is 0 at timer 0 and
                // 150 at timer 10, so the overlay fades in during state 0 and fades out in state
                // 20, where timer counts down.
                canvas.drawColor(this.timer * 15 << 24);
                for (int i = 0; i < this.order.length; i++) {
                    if (i % 2 == 0) {
                        // Even rows slide in from the left with x = timer*40 − 317, which is −317
                        // at timer 0 and 83 at timer 10. Odd rows use 483 − timer*40, which also
                        // ends at 83. Rows sit 120 px apart starting at y 200.
                        canvas.drawBitmap(this.animBitmaps[this.order[i]], ((float) (this.timer * 40)) - 317.0f, (float) ((i * 120) + 200), paint);
                    } else {
                        canvas.drawBitmap(this.animBitmaps[this.order[i]], 483.0f - ((float) (this.timer * 40)), (float) ((i * 120) + 200), paint);
                    }
                }
                return;

            case 1:
                this.game.shopScene.draw(canvas, paint);
                canvas.drawColor(-1778384896);
                for (int i = 0; i < this.order.length; i++) {
                    if (this.itemPressed[i]) {
                        // A pressed row swaps to its lit bitmap while the finger stays on it.
                        canvas.drawBitmap(this.litBitmaps[this.order[i]], 83.0f, (float) ((i * 120) + 200), paint);
                    } else {
                        canvas.drawBitmap(this.animBitmaps[this.order[i]], 83.0f, (float) ((i * 120) + 200), paint);
                    }
                }
                return;

            default:
                return;
        }
    }

    public void update() {
        switch (this.state) {
            // After 10 ticks the rows are in place at x 83 and touches are accepted.
            case 0:
                this.timer++;
                if (this.timer >= 10) {
                    this.timer = 0;
                    this.state = 1;
                    return;
                }
                return;

            case 1:
                // onTouchUp sets timer to 4. Touch handlers ignore input while timer is nonzero,
                // so a second tap can't interrupt the countdown.
                if (this.timer > 0) {
                    this.timer--;
                    if (this.timer <= 0) {
                        switch (this.selectedIndex) {
                            case 0:
                            case 1:
                                this.state = 20;
                                this.timer = 10;
                                break;

                            // The sound toggle keeps state 1 and only swaps order[2]. switchMusic
                            // gets the three tracks in an order that depends on the new setting
                            // and on whether GameScene2.bossVisibility equals 10.
                            case 2:
                                if (GameView.soundEnabled) {
                                    GameView.soundEnabled = false;
                                    this.order[2] = 2;
                                    GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
                                } else {
                                    GameView.soundEnabled = true;
                                    this.order[2] = 3;
                                    if (GameScene2.bossVisibility == 10) {
                                        GameView.switchMusic(GameView.menuMusic, GameView.gameMusic, GameView.bossMusic);
                                    } else {
                                        GameView.switchMusic(GameView.menuMusic, GameView.bossMusic, GameView.gameMusic);
                                    }
                                }
                                break;

                            case 3:
                                this.state = 20;
                                this.timer = 10;
                                break;
                        }
                    }
                }
                return;

            // Counting timer down from 10 replays the slide and fade in reverse. Row 2 never
            // reaches this state, so it has no case here.
            case 20:
                this.timer--;
                if (this.timer <= 0) {
                    switch (this.selectedIndex) {
                        case 0:
                            this.game.state = 20;
                            return;

                        // Back to the main menu: restores menu music, reloads the main scene's
                        // bitmaps, returns to the menu, clears the pause flag and saves progress.
                        case 1:
                            GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
                            MenuScreen.action = 0;
                            this.game.mainScene.reloadBitmaps(this.game.resources);
                            this.game.mainScene.returnToMenu();
                            GameScene2.paused = false;
                            SaveManager.saveProgress();
                            return;

                        case 3:
                            this.game.gameScene.show(2, 20);
                            return;
                    }
                    return;
                }
                return;

            default:
                return;
        }
    }

    public void onTouchDown(float x, float y) {
        Log.e("Down", String.valueOf(this.timer));
        switch (this.state) {
            case 1:
                if (this.timer == 0 && y > 175.0f && y < 655.0f && x > 80.0f && x < 400.0f) {
                    // The row is taken from y with bands 120 px tall starting at 175. For example,
                    // y = 400 gives 225/120 = 1.875, which is row 1. Since y < 655, the largest
                    // result is 479.9/120, just under 4, so the index stays within 0–3.
                    this.itemPressed[(int) ((y - 175.0f) / 120.0f)] = true;
                    GameView.playGameSound(1);
                    return;
                }
                return;

            default:
                return;
        }
    }

    public void onTouchUp(float x, float y) {
        Log.e("up", String.valueOf(this.timer));
        switch (this.state) {
            case 1:
                // A release counts only if the same row was pressed first. A release on a
                // different row leaves every flag unchanged.
                if (this.timer == 0 && y > 175.0f && y < 655.0f && x > 80.0f && x < 400.0f) {
                    int row = (int) ((y - 175.0f) / 120.0f);
                    if (this.itemPressed[row]) {
                        this.itemPressed[row] = false;
                        this.selectedIndex = row;
                        this.timer = 4;
                        return;
                    }
                    return;
                }
                return;

            default:
                return;
        }
    }

    public void onTouchMove(float x, float y) {
        switch (this.state) {
            case 1:
                if (this.timer == 0) {
                    // Each row's band here (175–295, 295–415, 415–535, 535–655) matches the row
                    // computed in onTouchDown, so leaving the band clears that row's press.
                    if ((y <= 175.0f || y >= 295.0f || x <= 80.0f || x >= 400.0f) && this.itemPressed[0]) {
                        this.itemPressed[0] = false;
                    }
                    if ((y <= 295.0f || y >= 415.0f || x <= 80.0f || x >= 400.0f) && this.itemPressed[1]) {
                        this.itemPressed[1] = false;
                    }
                    if ((y <= 415.0f || y >= 535.0f || x <= 80.0f || x >= 400.0f) && this.itemPressed[2]) {
                        this.itemPressed[2] = false;
                    }
                    if ((y <= 535.0f || y >= 655.0f || x <= 80.0f || x >= 400.0f) && this.itemPressed[3]) {
                        this.itemPressed[3] = false;
                        return;
                    }
                    return;
                }
                return;

            default:
                return;
        }
    }
}
