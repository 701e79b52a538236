package com.bytedance.bdtracker;

import android.graphics.Bitmap;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

/**
 * Sixth regular enemy (spawn types 50 to 52). It moves like RingCannonEnemy but is tougher, fires aimed twin
 * streams, scores speedSteps[5] and needs frames 33 and 34.
 */
public class TwinCannonEnemy extends RingCannonEnemy {
    public TwinCannonEnemy(Bitmap[] objectArt, float initX, float initY, int targetPos, int mode, int cType) {
        super(objectArt, initX, initY, targetPos, mode, cType);
        art = 33;
        scoreStep = 5;
        hp = 6 * GameScene2.stage + GameView.random.nextFloat() * 5;
    }
    @Override
    void fire(ProjectileManager pm) {
        // Ticks 10 to 17 of every 50 fire one aimed shot from each gun, 8 per stream.
        if(timer % 50 >= 10 && timer % 50 < 18) {
            pm.spawnAimed(2, x - 24, y + 40, 12 + type / 2, 0, 1);
            pm.spawnAimed(2, x + 24, y + 40, 12 + type / 2, 0, 1);
        }
    }
}
