package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RankScene {

    public RankScene(GameView engine) {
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

    public void reset() {
    }
}
