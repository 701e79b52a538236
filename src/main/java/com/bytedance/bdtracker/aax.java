package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.ProjectileManager;

public class aax extends aas {
    public aax(Bitmap[] frames, float x, float y, int targetPos, int mode, int type) {
    }

    @Override
    public void update(ProjectileManager projs) {
    }

    @Override
    public void draw(Canvas c, Paint p) {
    }

    @Override
    public boolean checkHit(float x, float y, float power, GameScene2 scene) {
        return false;
    }
}
