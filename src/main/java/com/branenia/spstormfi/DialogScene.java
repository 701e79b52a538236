package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DialogScene {

    public DialogScene(GameView engine) {
    }

    public void loadBitmaps(Resources resources) {
    }

    public void releaseBitmaps() {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update() {
    }

    public void onTouchDown(float x, float y) {
    }

    public void start() {
    }

    public void onTouchUp(float x, float y) {
    }

    public void onTouchMove(float x, float y) {
    }
}
