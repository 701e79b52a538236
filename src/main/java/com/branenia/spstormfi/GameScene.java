package com.branenia.spstormfi;

import android.graphics.Canvas;
import android.graphics.Paint;

public class GameScene {

    public GameScene(GameView engine) {
    }

    public void show(int id, int returnState) {
    }

    public void onPayResult(int code, String[] args) {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update() {
    }

    public void onTouchDown(float x, float y) {
    }
}
