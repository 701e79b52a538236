package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

/**
 * Fifth regular enemy (spawn types 40 to 42), a sibling of CannonEnemyWide: it comes down (mode 1),
 * in from the left (2) or from the right (3), parks at targetPos, fires turning rings for 300
 * ticks and then leaves downward. It needs frames 31 and 32.
 */
public class RingCannonEnemy extends SpriteActor {
    int moveMode;
    Bitmap[] frames;
    int targetPos;
    int timer;
    int phase;
    // The first of its two frames and its speedSteps entry; TwinCannonEnemy, its sibling, uses the next ones.
    int art = 31;
    int scoreStep = 4;
    public RingCannonEnemy(Bitmap[] objectArt, float initX, float initY, int targetPos, int mode, int cType) {
        moveMode = mode;
        frames = objectArt;
        x = initX;
        y = initY;
        this.targetPos = targetPos;
        type = cType;
        hp = 5 * GameScene2.stage + GameView.random.nextFloat() * 5;
        active = true;
    }
    @Override
    public boolean checkHit(float sx, float sy, float power, GameScene2 scene) {
        // The same 60 by 80 hit box as its siblings.
        if(active && Math.abs(x-sx) < 30 && Math.abs(y-sy) < 40) {
            hp -= power;
            hitState = 2;
            if(hp <= 0) {
                onDestroyed(scene);
            }
            return true;
        }
        return false;
    }
    @Override
    public void onDestroyed(GameScene2 scene) {
        super.onDestroyed(scene);
        scene.particles.spawn(3, x, y, 0, 10);
        for(int i=0; i<Math.abs(type)*5;i++)
            scene.explosions.spawn(1, x, y);

        active = false;
        GameScene2.score += GameScene2.speedSteps[scoreStep] + Math.abs(type)*2.0F;
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(frames[art], x-64-GameScene2.scrollOffset, y-64, paint);
        canvas.drawBitmap(frames[art+1], x-GameScene2.scrollOffset, y-64, paint);
    }
    @Override
    public void update(ProjectileManager pm) {
        switch(phase) {
            case 0:
                if(moveMode == 1) y += 20;
                else if(moveMode == 2) x += 20;
                else x -= 20;
                if((moveMode == 1 && y > targetPos) || (moveMode == 2 && x > targetPos) || (moveMode == 3 && x < targetPos)) {
                    if(moveMode == 1) y = targetPos;
                    else x = targetPos;
                    phase = 1;
                    timer = 0;
                }
                break;
            case 1:
                timer++;
                fire(pm);
                if(timer >= 300)
                    phase = 2;
                break;
            case 2:
                y += 15;
                break;
        }
        if(y > 850) {
            active = false;
        }
    }

    void fire(ProjectileManager pm) {
        // A ring of 12 every 40 ticks, turned 10 degrees further each time.
        if(timer % 40 == 10) {
            for(int i=0; i<12; i++)
                pm.spawnAtAngle(7, x, y, 8 + type / 2, i * 30 + timer / 4, 1);
        }
    }
}
