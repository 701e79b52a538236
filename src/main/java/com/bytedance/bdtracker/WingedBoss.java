/*
 * A two-phase boss driven by its update: it descends, fires phase-one patterns, spreads its wings
 * by growing swayOffset, fires phase two and then runs a timed death. checkHit applies damage only
 * in the two firing states and calls onDestroyed when health runs out; onDestroyed refills health
 * for phase two or starts the death sequence, and update calls it again at death tick 20. draw
 * chooses a folded or spread layout from the state and jitters some parts randomly each frame.
 * updateAttacks and spawnBullets supply the bullets, and each update writes hp into
 * GameScene2.bossHealth.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.branenia.spstormfi.DrawUtils;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class WingedBoss extends SpriteActor {

    Bitmap[] sprites;
    int state;
    int tick;
    /**
     * Passed to spawnStage6 and spawnStage7 and reset on pattern changes, but never assigned their
     * results, so it stays 0.
     */
    int attackCounter;
    /**
     * Horizontal spread of the wing parts. It is 0 in phase one and rises by 5 per call in state 2
     * up to 50; draw adds it on the right side and subtracts it on the left.
     */
    float swayOffset;
    /**
     * Position in the 400-call cycle of spawnBullets.
     */
    int bulletTimer;
    /**
     * Counts the rotating shot pairs fired in the current cycle, sets their angle, and is cleared
     * together with bulletTimer.
     */
    int waveCount;
    int idleTicks;
    /**
     * Chooses which pattern the alternating types run; onDestroyed leaves it unchanged.
     */
    private byte subState = 1;

    public WingedBoss(Bitmap[] sprites0, float x0, float y0, int type0) {
        sprites = sprites0;
        originX = x0;
        x = x0;
        y = y0;
        type = type0;
        state = 0;
        tick = 0;
        idleTicks = 0;
        initHealth();
        active = true;
        GameScene2.bossHealth = GameScene2.bossMaxHealth = (int) (hp);
        GameScene2.bossPhase = 1;
    }

    public void initHealth() {
        // Type 208 gives 300 + 8*150 + 300 = 1800, and type 104 gives 900.
        hp = 300 + ((type % 100) * 150);
        if (type == 208) {
            hp += 300;
        }
    }

    @Override
    public boolean checkHit(float x0, float y0, float damage, GameScene2 scene) {
        if (state < 2) { // 第一階段的判定範圍
            // The phase-one box is 160 by 160 around the centre. In state 0, hits inside it are
            // absorbed without damage.
            if ((Math.abs(x - x0) < 80) && (Math.abs(y - y0) < 80)) {
                if (state == 1) {
                    hp -= damage;
                    hitState = 2;
                    if (hp <= 0) {
                        onDestroyed(scene);
                        return true;
                    }
                }
                return true;
            }
            return false;
        }
        // The spread box is wider, at 240, but no taller. States 2 and 4 absorb hits without
        // damage.
        if ((Math.abs(x - x0) < 120) && (Math.abs(y - y0) < 80)) {
            if (state == 3) {
                hp -= damage;
                hitState = 2;
                if (hp <= 0) {
                    onDestroyed(scene);
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * super.onDestroyed runs first in every state. Case 1 refills health and starts the spread,
     * case 3 starts the death sequence, and case 4 is reached only from update at death tick 20.
     */
    @Override
    public void onDestroyed(GameScene2 scene) {
        super.onDestroyed(scene);
        switch (state) {
            case 1: // 第一階段血量歸零
                initHealth();
                tick = 0;
                state = 2;
                attackCounter = 0;
                scene.bosses.drainTo(scene.explosions);
                GameScene2.bossPhase = 2;
                break;
            case 3: // 第二階段血量歸零
                tick = 0;
                state = 4;
                scene.bosses.drainTo(scene.explosions);
                break;
            case 4:
                scene.player.onBossDefeated();
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Blinks while dying: nothing is drawn when tick % 4 is 0 or 1.
        if (state == 4) {
            if (tick % 4 < 2) {
                return;
            }
        }
        switch (state) {
            case 0: // 出場
            case 1: // Stage 1
                // nextFloat() adds 0 to 8 px of fresh vertical jitter every frame to the part
                // drawn at 1.5 scale. The left wing parts are mirrored copies of the right ones.
                DrawUtils.drawScaled(canvas, sprites[3], x - 18, y - 147 + GameView.random.nextFloat() * 8f, 0f, 0f, 1.5f, 1.5f, paint);
                DrawUtils.drawMirrored(canvas, sprites[2], x - 76, y - 36, paint);
                DrawUtils.drawMirrored(canvas, sprites[1], x - 34, y - 42, paint);
                canvas.drawBitmap(sprites[2], x + 25, y - 36, paint);
                canvas.drawBitmap(sprites[1], x - 34, y - 42, paint);
                canvas.drawBitmap(sprites[0], x - 89, y - 124, paint);
                break;
            case 2: // 展開
            case 3: // Stage 2
            case 4: // Death
                // In the spread layout, four sprites[4] copies and both wing pairs move outward by
                // swayOffset. At swayOffset 50, the outer left copy sits at x - 133 and the outer
                // right copy at x + 109.
                DrawUtils.drawScaled(canvas, sprites[4], x - 18, y - 147 + GameView.random.nextFloat() * 8f, 0f, 0f, 1.5f, 1.5f, paint);
                canvas.drawBitmap(sprites[4], x - 83 - swayOffset, y - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], x - 62 - swayOffset, y - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], x + 59 + swayOffset, y - 75 + GameView.random.nextFloat() * 4f, paint);
                canvas.drawBitmap(sprites[4], x + 38 + swayOffset, y - 75 + GameView.random.nextFloat() * 4f, paint);
                DrawUtils.drawMirrored(canvas, sprites[2], x - 79 - swayOffset, y - 28, paint);
                DrawUtils.drawMirrored(canvas, sprites[1], x - 35 - swayOffset, y - 34, paint);
                canvas.drawBitmap(sprites[2], x + 27 + swayOffset, y - 28, paint);
                canvas.drawBitmap(sprites[1], x - 36 + swayOffset, y - 34, paint);
                canvas.drawBitmap(sprites[0], x - 89, y - 124, paint);
                // In phase two, sprites[5] flashes three ticks on and three off, only for types
                // ending in 2 or 8, so only those types need a sixth bitmap.
                if (state == 3) {
                    if (tick % 6 < 3) {
                        switch (type % 100) {
                            case 2:
                                canvas.drawBitmap(sprites[5], x - 55, y - 7, paint);
                                break;
                            case 8:
                                canvas.drawBitmap(sprites[5], x - 55, y + 14, paint);
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void update(ProjectileManager manager) {
        // Recomputed from originX on each call, so horizontal position follows
        // GameScene2.pauseTimer instead of accumulating.
        x = originX - GameScene2.pauseTimer;
        // 控制Boss進場和各個狀態，攻擊方式由updateAttacks()指定
        switch (state) {
            case 0:
                y += 10;
                // This test is strict, so if y lands exactly on 170 it moves once more to 180 and
                // is then clamped back to 170.
                if (y > 170) {
                    y = 170;
                    state = 1;
                }
                break;
            case 1: // 發射第一階段子彈，角度、時間等請看updateAttacks()說明
                tick++;
                updateAttacks(manager);
                break;
            case 2: // 展開動畫
                // Ten calls raise swayOffset from 0 to 50, and the eleventh enters state 3. tick
                // does not advance here, so phase two starts from tick 0.
                if (swayOffset < 50) {
                    swayOffset += 5;
                } else {
                    state = 3;
                }
                break;
            case 3: // 發射第二階段子彈
                tick++;
                updateAttacks(manager);
                spawnBullets(manager);
                break;
            case 4: // 死亡
                tick++;
                // On removal, score rises by GameScene2.speedSteps[6] plus ten times type, which
                // adds 2080 on top for type 208.
                if (tick == 20) {
                    onDestroyed(GameScene2.instance);
                } else if (tick == 60) {
                    active = false;
                    GameScene2.score += GameScene2.speedSteps[6] + (type * 10);
                }
                // nextInt() % 2 is -1, 0 or 1, so about half the calls spawn a particle up to 119
                // px from the centre on each axis.
                if ((GameView.random.nextInt() % 2) == 0) GameScene2.instance.particles.spawn(1, x + (GameView.random.nextInt() % 120), y + (GameView.random.nextInt() % 120), 0, 10);
                break;
        }

        // Mirrors hp on every call, truncated to int; it can stay at or below zero through the
        // death sequence.
        GameScene2.bossHealth =  (int) (hp);
    }

    public void updateAttacks(ProjectileManager manager) {
        // Keyed on the full type. Types with no case fire nothing here and rely on spawnBullets in
        // phase two, if they qualify for it.
        switch (type) {
            case 102:
                BarragePatterns.spawnStage4(manager, tick, x, y);
                // Types 102, 103 and 202 wait for BarragePatterns.enabled to turn true, then clear
                // it and restart from tick 0. Type 104 waits for it to turn false and sets it
                // again.
                if (BarragePatterns.enabled) { tick = 0; attackCounter = 0; BarragePatterns.enabled = false; }
                break;
            case 103:
            case 202:
                BarragePatterns.spawnStage6(manager, tick, x, y, attackCounter);
                if (BarragePatterns.enabled) { tick = 0; attackCounter = 0; BarragePatterns.enabled = false; }
                break;
            case 104:
                BarragePatterns.spawnStage7(manager, tick, x, y, attackCounter);
                if (!BarragePatterns.enabled) { tick = 0; attackCounter = 0; BarragePatterns.enabled = true; }
                break;
            case 112:
            case 208: // 兩種攻擊交替
                // Alternating types switch to their second pattern once the flag is true and back
                // once it is false, leaving the flag for the patterns to change. The 111/113 pair
                // differs only in using spawnStage3 as its second pattern.
                if (subState == 1) {
                    BarragePatterns.spawnStage6(manager, tick, x, y, attackCounter);
                    if (BarragePatterns.enabled) { subState = 2; tick = 0; attackCounter = 0; }
                } else {
                    BarragePatterns.spawnStage7(manager, tick, x, y, attackCounter);
                    if (!BarragePatterns.enabled) { subState = 1; tick = 0; attackCounter = 0; }
                }
                break;
            case 111:
            case 113: // 兩種攻擊交替
                if (subState == 1) {
                    BarragePatterns.spawnStage6(manager, tick, x, y, attackCounter);
                    if (BarragePatterns.enabled) { subState = 2; tick = 0; attackCounter = 0; }
                } else {
                    BarragePatterns.spawnStage3(manager, tick, x, y);
                    if (!BarragePatterns.enabled) { subState = 1; tick = 0; attackCounter = 0; }
                }
                break;
        }
    }

    public void spawnBullets(ProjectileManager manager) {
        // Only types below 100 and types 104, 113 and 208 run this cycle, which bulletTimer
        // repeats every 400 calls.
        if (type < 100 || (type == 104) || (type == 113) || (type == 208)) {
            bulletTimer++;

            // 左右兩側各四向扇形射擊
            if (bulletTimer >= 30 && bulletTimer <= 40) {
                // Calls 30 to 40 inclusive fire eight shots each, four per side at 30, 10, -10 and
                // -30, for 88 shots in total.
                manager.spawnAtAngle(2, x - 120, y + 45, 14, 30, 1);
                manager.spawnAtAngle(2, x - 120, y + 45, 14, 10, 1);
                manager.spawnAtAngle(2, x - 120, y + 45, 14, -10, 1);
                manager.spawnAtAngle(2, x - 120, y + 45, 14, -30, 1);

                // 右側
                manager.spawnAtAngle(2, x + 110, y + 45, 14, 30, 1);
                manager.spawnAtAngle(2, x + 110, y + 45, 14, 10, 1);
                manager.spawnAtAngle(2, x + 110, y + 45, 14, -10, 1);
                manager.spawnAtAngle(2, x + 110, y + 45, 14, -30, 1);
            }

            // 左右各一發連射
            else if (bulletTimer >= 80 && bulletTimer < 160) {
                // Within 80 to 159 this fires on calls 80-85, 100-105, 120-125 and 140-145: four
                // bursts of six calls, each firing one shot per side.
                if (bulletTimer % 20 < 6) { // 控制連發節奏
                    manager.spawnAtAngle(3, x - 50, y + 70, 12, 0, 1); // 左側
                    manager.spawnAtAngle(3, x + 50, y + 70, 12, 0, 1); // 右側
                }
            }

            // 左右兩側旋轉射擊，每次角度遞增
            else if (bulletTimer >= 200 && bulletTimer <= 380) {
                // Even calls from 200 to 380 inclusive fire 91 pairs. The right shot is offset by
                // 180 from the left, and both advance 20 per pair; for example, waveCount 5 gives
                // 100 and 280.
                if (bulletTimer % 2 == 0) {
                    manager.spawnAtAngle(8, x - 112, y + 40, 10, waveCount * 20, 1);
                    manager.spawnAtAngle(8, x + 112, y + 40, 10, waveCount * 20 + 180, 1);
                    waveCount++;
                }
            }

            // Clearing both values restarts the cycle, so the rotation begins again at 0.
            if (bulletTimer >= 400) {
                bulletTimer = 0;
                waveCount = 0;
            }
        }
    }
}
