package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Overlay {

    public Overlay(int capacity) {
    }

    public void loadBitmaps(Resources resources) {
    }

    public void releaseBitmaps() {
    }

    public void clear() {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update(GameScene2 scene) {
    }

    public void show(int type, float x, float y, float damage) {
    }
}
