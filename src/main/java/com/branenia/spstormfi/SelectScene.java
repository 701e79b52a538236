package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Self-closing notice (game state 5) drawn over the scene it returns to. Id 1 is a locked menu
 * icon, 2 a skill already at its top level, 3 a fighter whose stage is not reached yet, and 10 to
 * 39 an achievement unlocked (ReelView item id - 10, shown with that item's ry_zi picture). It fades
 * in, holds and hands the game back to the state it was given. A notice that comes while one is
 * up replaces it and keeps the first one's return state.
 */
public class SelectScene {
    GameView game;
    int id;
    float x;
    float y;
    int returnState;
    int timer;
    Bitmap itemImage;

    public SelectScene(GameView engine) {
        this.game = engine;
    }

    public void showPopup(int id, float x, float y, int returnState) {
        // The picture is set before the id, since a touch can call this while a frame is drawn.
        if (id >= 10) {
            this.itemImage = BitmapFactory.decodeResource(this.game.resources, this.game.resources.getIdentifier("ry_zi" + (id - 10), "drawable", GameView.context.getPackageName()));
        }
        this.id = id;
        this.x = x;
        this.y = y;
        if (returnState != 5) {
            this.returnState = returnState;
        }
        this.timer = 0;
        this.game.state = 5;
    }

    public void draw(Canvas canvas, Paint paint) {
        this.game.drawScene(canvas, this.returnState);
        // Fades in over 5 ticks and out over the last 5 of 30.
        int alpha = Math.min(Math.min(this.timer, 30 - this.timer) * 50, 250);
        paint.setColor(0x202060);
        paint.setAlpha(alpha * 4 / 5);
        canvas.drawRect(this.x - 170, this.y - 45, this.x + 170, this.y + 45, paint);
        paint.setColor(-1);
        paint.setAlpha(alpha);
        paint.setTextSize(24.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        if (this.id >= 10) {
            canvas.drawText("Achievement unlocked", this.x, this.y - 15, paint);
            canvas.drawBitmap(this.itemImage, this.x - this.itemImage.getWidth() / 2, this.y - 5, paint);
        } else if (this.id == 1) {
            canvas.drawText("Locked: clear a stage first", this.x, this.y + 8, paint);
        } else if (this.id == 2) {
            canvas.drawText("This skill is at its top level", this.x, this.y + 8, paint);
        } else if (this.id == 3) {
            canvas.drawText("Reach stage 3 to open it", this.x, this.y + 8, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAlpha(255);
    }

    public void update() {
        this.timer++;
        if (this.timer >= 30) {
            this.game.state = (byte) this.returnState;
        }
    }
}
