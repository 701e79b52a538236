package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ParticleManager {

    public ParticleManager(int capacity) {
    }

    public void loadBitmaps(Resources resources) {
    }

    public void releaseBitmaps() {
    }

    public void clear() {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update() {
    }

    public void spawn(int kind, float x, float y, int spread, int count) {
    }
}
