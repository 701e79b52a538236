package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Bitmap;

public class BossScene {
    public static float playerX, playerY;
    public static int state;
    public static int bossCharge;
    public static int stockCount;
    public static boolean inputLocked;
    public static int stage;
    public static int playerType;
    public static int bossId;
    public static int weaponType;
    public static int variant;
    public static int hintStep;
    public static int charges;
    public int lives;
    public boolean shielded;
    public boolean pressed;
    public Bitmap[] bitmaps;

    public BossScene(GameView engine) {
    }

    public static void setState(int newState) {
    }

    public void loadBitmaps(Resources resources) {
    }

    public void releaseBitmaps() {
    }

    public void reset() {
    }

    public void drawBack(Canvas canvas, Paint paint) {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void update(EnemyPool pool) {
    }

    public void checkCollisions(EnemyPool pool) {
    }

    public void hit() {
    }

    public void onBossDefeated() {
    }

    public void onTouchDown(float x, float y) {
    }

    public void onTouchUp(float x, float y) {
    }

    public void onTouchMove(float x, float y) {
    }
}
