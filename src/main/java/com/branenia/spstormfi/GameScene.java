package com.branenia.spstormfi;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Offer dialog (game state 6) drawn over the scene it returns to. Offer 1 is 5 shields (item 7,
 * the right-hand stock, missilesLeft), 2 is 5 bombs (item 6), 10 is resurrection (item 10), 30
 * is the fourth fighter (item 11, "fighter3") and 40 the gift (item 12). Yes selects the item
 * through MainActivity, which hands it back to onPayResult; no only returns. Either way the game
 * goes back to returnState.
 */
public class GameScene {
    GameView game;
    int id;
    int item;
    int returnState;
    int choice;

    public GameScene(GameView engine) {
        this.game = engine;
    }

    public void show(int id, int returnState) {
        this.id = id;
        switch (id) {
            case 1:
                this.item = 7;
                break;
            case 2:
                this.item = 6;
                break;
            case 10:
                this.item = 10;
                break;
            case 30:
                this.item = 11;
                break;
            case 40:
                this.item = 12;
                break;
        }
        this.returnState = returnState;
        this.choice = 0;
        this.game.state = 6;
    }

    public void onPayResult(int code, String[] args) {
        if (code == 0) {
            if (args[0].equals("6")) {
                GameScene2.bombsLeft += 5;
            } else if (args[0].equals("7")) {
                GameScene2.missilesLeft += 5;
                // missilesLeft is saved only through bestLevel.
                SaveManager.updateBestLevel();
            } else if (args[0].equals("10")) {
                GameScene2.shields = GameScene2.maxLives;
            } else if (args[0].equals("11")) {
                LevelScreen.completedSections[2] = true;
            } else if (args[0].equals("12")) {
                GameScene2.bombsLeft += 5;
                GameScene2.missilesLeft += 5;
                SaveManager.updateBestLevel();
            }
            SaveManager.saveProgress();
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        this.game.drawScene(canvas, this.returnState);
        // ARGB 0x99000000 dims the scene behind, as ExitDialog does.
        canvas.drawColor(-1728053248);
        paint.setColor(0xff202060);
        canvas.drawRect(60, 280, 420, 520, paint);
        paint.setColor(0xff30a040);
        canvas.drawRect(90, 430, 220, 490, paint);
        paint.setColor(0xff606060);
        canvas.drawRect(260, 430, 390, 490, paint);
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(26.0f);
        switch (this.id) {
            case 1:
                canvas.drawText("Get 5 shields?", 240, 370, paint);
                break;
            case 2:
                canvas.drawText("Get 5 bombs?", 240, 370, paint);
                break;
            case 10:
                canvas.drawText("Resurrect and fly on?", 240, 370, paint);
                break;
            case 30:
                canvas.drawText("Unlock fighter 4?", 240, 370, paint);
                break;
            case 40:
                canvas.drawText("Gift: 5 bombs, 5 shields?", 240, 370, paint);
                break;
        }
        canvas.drawText("Yes", 155, 470, paint);
        canvas.drawText("No", 325, 470, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The choice made by a touch is carried out here, on the game thread. The game goes back
     * first, so a notice raised by the item returns to that scene.
     */
    public void update() {
        if (this.choice != 0) {
            this.game.state = (byte) this.returnState;
            if (this.choice == 1) {
                MainActivity.instance.selectItem(this.item);
            }
            this.choice = 0;
        }
    }

    public void onTouchDown(float x, float y) {
        if (y > 430 && y < 490) {
            if (x > 90 && x < 220) {
                this.choice = 1;
                GameView.playGameSound(1);
            } else if (x > 260 && x < 390) {
                this.choice = 2;
                GameView.playGameSound(1);
            }
        }
    }
}
