/*
 * A heavier stationary gunner: it slides in from the top, left or right according to moveMode 1, 2
 * or 3, parks at targetPos, and from then on fires a three-tick burst of aimed shots through
 * ProjectileManager every 50 ticks. Once parked, update never leaves phase 1, so the actor keeps
 * firing until checkHit drains its hp or its position already fails a bounds test. Hits, effects
 * and scoring follow the same pattern as CannonEnemyLarge, with stage-scaled hp that grows twice
 * as fast and a different speedSteps entry, and draw shows two fixed frames shifted by
 * GameScene2.scrollOffset.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class CannonEnemyWide extends SpriteActor {
    /**
     * Movement script: 1 descends, 2 enters moving right, 3 enters moving left; other values give
     * no movement and no shots.
     */
    int moveMode;
    Bitmap[] frames;
    /**
     * Stop coordinate: a y value for mode 1 and an x value for modes 2 and 3.
     */
    int targetPos;
    int countdown;
    float speed;
    int timer;
    int phase;
    public CannonEnemyWide(Bitmap[] objectArt, float initX, float initY, int targetPos, int mode, int cType) {
        moveMode = mode;
        frames = objectArt;
        x = initX;
        y = initY;
        timer = 0;
        phase = 0;
        this.targetPos = targetPos;
        countdown = 8;
        type = cType;
        // 4 hp per stage plus a random 0 to under 5, so stage 3 gives 12 up to just under 17.
        hp = 4 * GameScene2.stage + GameView.random.nextFloat() * 5;
        speed = 15;
        timer = 0;
        active = true;
    }
    @Override
    public boolean checkHit(float sx, float sy, float power, GameScene2 scene) {
        // Same 60 by 80 hit box as CannonEnemyLarge. Any hit returns true, and the kill is handled
        // once because onDestroyed clears active.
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
        // Five explosions per unit of absolute type, so none for type 0.
        for(int i=0; i<Math.abs(type)*5;i++)
            scene.explosions.spawn(1, x, y);

        active = false;
        // Score uses speedSteps[3] rather than the index 2 used by CannonEnemyLarge, plus twice
        // the absolute type.
        GameScene2.score += GameScene2.speedSteps[3] + Math.abs(type)*2.0F;
    }
    /**
     * No pose state is read, so the picture does not change with phase or countdown.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // -64~0, 0~64
        canvas.drawBitmap(frames[29], x-64-GameScene2.scrollOffset, y-64, paint);
        canvas.drawBitmap(frames[30], x-GameScene2.scrollOffset, y-64, paint);
    }
    @Override
    public void update(ProjectileManager pm) {
        switch(moveMode) {
            case 1: // 아래로 내려왔다가 멈춰서 쏨
                switch(phase) {
                    case 0:
                        // Mode 1 descends 20 per tick until y passes targetPos, then clamps and
                        // resets timer, so the first burst starts at timer 5.
                        y += 20;
                        if(y > targetPos) {
                            y = targetPos;
                            phase = 1;
                            timer = 0;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1:
                    {
                        timer++;
                        // Each 50-tick cycle fires on three ticks in a row: 5 shots at remainder
                        // 5, 6 at remainder 6 and 5 at remainder 7, 16 in all; the fourth argument
                        // rises 12, 13, 14 plus type / 2 with integer division, and the middle
                        // volley's offsets fall between those of the outer volleys.
                        int timer50 = timer % 50;
                        if (timer50 == 5) {
                            pm.spawnAimed(6, x, y, 12 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 12 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 10, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, -10, 1);
                        } else if (timer50 == 6) {
                            pm.spawnAimed(6, x, y, 13 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 13 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 15, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 5, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -5, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -15, 1);
                        } else if (timer50 == 7) {
                            pm.spawnAimed(6, x, y, 14 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 14 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 10, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, -10, 1);
                        }
                    }
                    break;
                }
                // Mode 1 never changes x, so this test only drops an actor whose x was out of
                // range from the start.
                if(x < -50 || x > 770) {
                    active = false;
                }
                break;
            case 2: // 왼쪽에서 들어옴
                switch(phase) {
                    case 0:
                        // Mode 2 moves right 20 per tick until x passes targetPos.
                        x += 20;
                        if(x > targetPos) {
                            x = targetPos;
                            phase = 1;
                            timer = 0;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: {
                        timer++;
                        int timer50 = timer % 50;
                        // Mode 2 fans wider: 7, 6 and 7 shots, 20 per burst, with the two shots of
                        // first argument 6 always at 30 and -30.
                        if (timer50 == 5) {
                            pm.spawnAimed(6, x, y, 12 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 12 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 14, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 7, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, -7, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, -14, 1);
                        } else if (timer50 == 6) {
                            pm.spawnAimed(6, x, y, 13 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 13 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 10, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 3, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -3, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -10, 1);
                        } else if (timer50 == 7) {
                            pm.spawnAimed(6, x, y, 14 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 14 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 14, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 7, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, -7, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, -14, 1);
                        }
                    }
                        break;
                }
                // y stays fixed in modes 2 and 3, so this only drops an actor spawned outside y
                // -50..850.
                if(y > 850 || y<-50) {
                    active = false;
                }
                break;
            case 3: // 오른쪽에서 들어옴
                switch(phase) {
                    case 0:
                        // Mode 3 mirrors mode 2 from the right, moving left 20 per tick, but fires
                        // the narrower 16-shot pattern of mode 1.
                        x -= 20;
                        if(x < targetPos) {
                            x = targetPos;
                            phase = 1;
                            timer = 0;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1:
                    {
                        timer++;
                        int timer50 = timer % 50;
                        if (timer50 == 5) {
                            pm.spawnAimed(6, x, y, 12 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 12 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 10, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 12 + type / 2, -10, 1);
                        } else if (timer50 == 6) {
                            pm.spawnAimed(6, x, y, 13 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 13 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 15, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, 5, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -5, 1);
                            pm.spawnAimed(3, x, y, 13 + type / 2, -15, 1);
                        } else if (timer50 == 7) {
                            pm.spawnAimed(6, x, y, 14 + type / 2, 30, 1);
                            pm.spawnAimed(6, x, y, 14 + type / 2, -30, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 10, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 14 + type / 2, -10, 1);
                        }
                    }
                        break;
                }
                if(y > 850 || y<-50) {
                    active = false;
                }
                break;
        }
    }
}
