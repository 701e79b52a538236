package com.branenia.spstormfi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SelectScene {

    public SelectScene(GameView engine) {
    }

    public void showPopup(int id, float x, float y, int returnState) {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update() {
    }
}
