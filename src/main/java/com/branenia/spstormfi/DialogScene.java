package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Settings overlay drawn over the main scene, opened by the menu's bottom-right button. Built like
 * ExitDialog: in state 0 only the scene is drawn, in state 1 the dimmed panel adds the sound switch
 * (the pause menu's sound images) and the back button. A button acts only if the touch both starts
 * and ends inside its box.
 */
public class DialogScene {
    GameView game;
    Bitmap panelBitmap;
    Bitmap backButtonBitmap;
    Bitmap[] soundBitmaps = new Bitmap[2];
    Bitmap[] soundPressedBitmaps = new Bitmap[2];
    int state;
    int pendingAction;
    private boolean soundPressed;
    private boolean backPressed;

    public DialogScene(GameView engine) {
        this.game = engine;
    }

    /**
     * Index 0 of the sound images shows sound off and 1 sound on, as LevelSelector's order[2].
     */
    public void loadBitmaps(Resources resources) {
        this.panelBitmap = BitmapFactory.decodeResource(resources, R.drawable.sz_im);
        this.backButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.sz_back1);
        this.soundBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.gm_an3);
        this.soundBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.gm_an4);
        this.soundPressedBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.gm_l3);
        this.soundPressedBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.gm_l4);
    }

    public void releaseBitmaps() {
        this.panelBitmap = null;
        this.backButtonBitmap = null;
        for (int i = 0; i < 2; i++) {
            this.soundBitmaps[i] = null;
            this.soundPressedBitmaps[i] = null;
        }
    }

    /**
     * Hands the game over to this dialog (game state 12) and puts the dialog in state 0.
     */
    public void start() {
        this.state = 0;
        this.pendingAction = 0;
        this.game.state = 12;
    }

    public void draw(Canvas canvas, Paint paint) {
        this.game.mainScene.draw(canvas, paint);
        if (this.state == 1) {
            // Dim and panel as in ExitDialog.
            canvas.drawColor(-1728053248);
            canvas.drawBitmap(this.panelBitmap, 48.0f, 280.0f, paint);
            DrawUtils.drawMirrored(canvas, this.panelBitmap, 240.0f, 280.0f, paint);
            DrawUtils.drawFlipped(canvas, this.panelBitmap, 48.0f, 452.0f, paint);
            DrawUtils.drawRotated(canvas, this.panelBitmap, 240.0f, 452.0f, 180.0f, 192.0f, 172.0f, paint);
            canvas.drawBitmap(this.backButtonBitmap, 360.0f, 310.0f, paint);
            int on = GameView.soundEnabled ? 1 : 0;
            if (this.soundPressed) {
                canvas.drawBitmap(this.soundPressedBitmaps[on], 83.0f, 400.0f, paint);
            } else {
                canvas.drawBitmap(this.soundBitmaps[on], 83.0f, 400.0f, paint);
            }
        }
    }

    /**
     * A back press returns to game state 10 with the menu's action cleared, as ExitDialog does.
     */
    public void update() {
        switch (this.state) {
            case 0:
                this.state = 1;
                break;
            case 1:
                if (this.pendingAction == 1) {
                    MenuScreen.action = 0;
                    this.game.state = 10;
                }
                break;
        }
    }

    public void onTouchDown(float x, float y) {
        if (this.state == 1) {
            if (x > 80.0f && x < 400.0f && y > 400.0f && y < 520.0f) {
                this.soundPressed = true;
                GameView.playGameSound(1);
            } else if (x > 350.0f && y > 300.0f && x < 415.0f && y < 355.0f) {
                this.backPressed = true;
                GameView.playGameSound(1);
            }
        }
    }

    public void onTouchUp(float x, float y) {
        if (this.state == 1) {
            if (x > 80.0f && x < 400.0f && y > 400.0f && y < 520.0f && this.soundPressed) {
                this.soundPressed = false;
                // Pauses the other tracks and starts or pauses the menu track by the new setting.
                GameView.soundEnabled = !GameView.soundEnabled;
                GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
            } else if (x > 350.0f && y > 300.0f && x < 415.0f && y < 355.0f && this.backPressed) {
                this.backPressed = false;
                this.pendingAction = 1;
            }
        }
    }

    public void onTouchMove(float x, float y) {
        if (this.state == 1) {
            // Leaving a box cancels its press, so a later release inside it won't act.
            if ((x <= 80.0f || x >= 400.0f || y <= 400.0f || y >= 520.0f) && this.soundPressed) {
                this.soundPressed = false;
            }
            if ((x <= 350.0f || y <= 300.0f || x >= 415.0f || y >= 355.0f) && this.backPressed) {
                this.backPressed = false;
            }
        }
    }
}
