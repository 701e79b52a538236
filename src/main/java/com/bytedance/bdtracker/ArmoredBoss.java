/*
 * A boss enemy whose update steps one state field from a descent through two health phases to a
 * timed death, while draw picks a sprite layout from that state and an unfolding frame count.
 * Damage arrives only through checkHit, which calls onDestroyed when health runs out; onDestroyed
 * refills health for the second phase or starts the death sequence, and update calls it once more
 * to finish. Bullets come from BarragePatterns, chosen by the full type in updateAttacks, with the
 * static BarragePatterns.enabled flag deciding when a pattern restarts or switches. spawnBullets
 * adds a fixed second-phase cycle for some types, and each update writes hp into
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

/**
 * Two-phase boss. It descends in state 0, fights phase one in state 1, unfolds in state 2, fights
 * phase two in state 3 and dies in state 4. checkHit, onDestroyed, draw and update all branch on this
 * number.
 */
public class ArmoredBoss extends SpriteActor {

    /**
     * Chooses which of two patterns the alternating types run in updateAttacks; onDestroyed never
     * resets it, so phase two resumes whichever pattern phase one was on.
     */
    private byte subState = 1;
    /**
     * Part bitmaps. draw uses indices 0 to 9 in every pose, and index 10 only for the overlay
     * types in phase two.
     */
    Bitmap[] sprites;
    /**
     * Advances only in state 2, so it is 0 through phase one and 50 afterwards; draw picks its
     * pose band from it.
     */
    int animFrame;
    int state;
    /**
     * Per-state counter, reset to 0 by onDestroyed on each state change and by updateAttacks on
     * each pattern switch or restart; draw also reads it for blinking.
     */
    int tick;
    /**
     * Progress value passed to some BarragePatterns calls and replaced by what spawnStage5, 9 and
     * 10 return; spawnStage6's return is not kept.
     */
    int counter;
    int stageTicks;
    /**
     * Position in the 120-call cycle of spawnBullets.
     */
    int shotTimer;

    /**
     * The boss bar value and maximum both take the first initHealth result. Phase two refills with
     * the same formula, so that maximum still fits the second phase.
     */
    public ArmoredBoss(Bitmap[] sprites0, float x0, float y0, int type0) {
        sprites = sprites0;
        originX = x0;
        x = x0;
        y = y0;
        type = type0;
        state = 0;
        animFrame = 0;
        tick = 0;
        stageTicks = 0;
        initHealth();
        active = true;
        GameScene2.bossHealth = GameScene2.bossMaxHealth = (int) (hp);
        GameScene2.bossPhase = 1;
    }

    public void initHealth() {
        // Health depends on the last two digits of type: type 110 gives 300 + 10*150 = 1800, and
        // type 207 gives 1350 plus the bonus below, so 1650.
        hp = 300 + ((type % 100) * 150);
        if (type == 207) {
            hp += 300;
        }
    }

    @Override
    public boolean checkHit(float x0, float y0, float damage, GameScene2 scene) {
        if (state < 2) { // 第一階段的判定範圍
            // A hit inside this 160 by 120 box is reported as taken even in state 0, where no
            // damage is applied, so shots are absorbed during the descent.
            if ((Math.abs(x - x0) < 80) && (Math.abs(y - y0) < 60)) {
                if (state == 1) {
                    hp -= damage;
                    hitState = 2;
                    // hp may go below zero here. onDestroyed then advances the phase, and leaving state
                    // 1 refills it.
                    if (hp <= 0) {
                        onDestroyed(scene);
                        return true;
                    }
                }
                return true;
            }
            return false;
        }
        // From state 2 on, the box is 240 by 240. In states 2 and 4 hits are absorbed without
        // damage, so the boss cannot be hurt while unfolding or dying.
        if ((Math.abs(x - x0) < 120) && (Math.abs(y - y0) < 120)) {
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
     * Runs when a phase's health runs out and again 20 ticks into the death sequence. super.onDestroyed
     * runs first in every state.
     */
    @Override
    public void onDestroyed(GameScene2 scene) {
        super.onDestroyed(scene);
        switch (state) {
            case 1: // 第一階段血量歸零
                // The second phase uses the same health formula as the first, so the bar refills
                // to its maximum.
                initHealth();
                // Resetting tick and counter makes the phase-two patterns start from their first
                // tick.
                tick = 0;
                counter = 0;
                state = 2;
                scene.bosses.drainTo(scene.explosions);
                GameScene2.bossPhase = 2;

                break;
            case 3: // 第二階段血量歸零
                tick = 0;
                state = 4;
                scene.bosses.drainTo(scene.explosions);
                break;
            case 4:
                // Reached only from update at death tick 20, because checkHit applies damage only
                // in states 1 and 3.
                scene.player.onBossDefeated();
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // While dying, nothing is drawn when tick % 4 is 0 or 1, so the boss blinks two ticks on
        // and two off.
        if (state == 4) {
            if (tick % 4 < 2) {
                return;
            }
        }
        // Each band of animFrame is one step of the unfold. In the moving bands p counts from 1 up
        // to the band width and shifts parts by a multiple of it. For example, animFrame 15 gives
        // p = 5, which draws sprites[4] at y - 92 and sprites[2] at y - 8.
        if (animFrame <= 10) {
            canvas.drawBitmap(sprites[4], x - 58, y - 82, paint);
            canvas.drawBitmap(sprites[5], x - 85, y - 22, paint);
            DrawUtils.drawMirrored(canvas, sprites[5], x + 2, y - 22, paint);
            canvas.drawBitmap(sprites[1], x - 111, y - 48, paint);
            DrawUtils.drawMirrored(canvas, sprites[1], x - 3, y - 48, paint);
            canvas.drawBitmap(sprites[3], x - 34, y - 34, paint);
            canvas.drawBitmap(sprites[2], x - 37, y - 28, paint);
        } else if (animFrame <= 20) {
            int p = animFrame - 10;
            canvas.drawBitmap(sprites[4], x - 58, y - 82 - p*2, paint);
            canvas.drawBitmap(sprites[5], x - 85, y - 22, paint);
            DrawUtils.drawMirrored(canvas, sprites[5], x + 2, y - 22, paint);
            canvas.drawBitmap(sprites[1], x - 111, y - 48 + p, paint);
            DrawUtils.drawMirrored(canvas, sprites[1], x - 3, y - 48 + p, paint);
            canvas.drawBitmap(sprites[3], x - 34, y - 34, paint);
            canvas.drawBitmap(sprites[2], x - 37, y - 28 + p*4, paint);
        } else if (animFrame <= 25) {
            canvas.drawBitmap(sprites[4], x - 58, y - 104, paint);
            canvas.drawBitmap(sprites[5], x - 85, y - 22, paint);
            DrawUtils.drawMirrored(canvas, sprites[5], x + 2, y - 22, paint);
            canvas.drawBitmap(sprites[8], x - 126, y - 35, paint);
            DrawUtils.drawMirrored(canvas, sprites[8], x + 5, y - 35, paint);
            canvas.drawBitmap(sprites[3], x - 34, y - 34, paint);
            canvas.drawBitmap(sprites[2], x - 37, y + 25, paint);
        } else if (animFrame <= 35) {
            int p = animFrame - 25;
            canvas.drawBitmap(sprites[4], x - 58, y - 104, paint);
            canvas.drawBitmap(sprites[5], x - 85, y + p*3, paint);
            DrawUtils.drawMirrored(canvas, sprites[5], x + 2, y + p*3, paint);
            canvas.drawBitmap(sprites[8], x - 126, y - 35, paint);
            DrawUtils.drawMirrored(canvas, sprites[8], x + 5, y - 35, paint);
            canvas.drawBitmap(sprites[3], x - 34, y - 34 + p*3, paint);
            canvas.drawBitmap(sprites[2], x - 37, y + 25, paint);
        } else if (animFrame <= 37) {
            canvas.drawBitmap(sprites[4], x - 58, y - 104, paint);
            canvas.drawBitmap(sprites[9], x - 107, y + 10, paint);
            DrawUtils.drawMirrored(canvas, sprites[9], x + 3, y + 10, paint);
            canvas.drawBitmap(sprites[8], x - 126, y - 35, paint);
            DrawUtils.drawMirrored(canvas, sprites[8], x + 5, y - 35, paint);
            canvas.drawBitmap(sprites[3], x - 34, y + 6, paint);
            canvas.drawBitmap(sprites[2], x - 37, y + 25, paint);
        } else if (animFrame <= 42) {
            int p = animFrame - 37;
            canvas.drawBitmap(sprites[4], x - 58, y - 104, paint);
            canvas.drawBitmap(sprites[9], x - 107, y + 10 + p*4, paint);
            DrawUtils.drawMirrored(canvas, sprites[9], x + 3, y + 10 + p*4, paint);
            canvas.drawBitmap(sprites[8], x - 126, y - 35, paint);
            DrawUtils.drawMirrored(canvas, sprites[8], x + 5, y - 35, paint);
            canvas.drawBitmap(sprites[3], x - 34, y + 6 + p*4, paint);
            canvas.drawBitmap(sprites[2], x - 37, y + 25, paint);
        } else {
            canvas.drawBitmap(sprites[4], x - 58, y - 104, paint);
            canvas.drawBitmap(sprites[6], x - 120, y + 36, paint);
            DrawUtils.drawMirrored(canvas, sprites[6], x + 4, y + 36, paint);
            canvas.drawBitmap(sprites[8], x - 126, y - 35, paint);
            DrawUtils.drawMirrored(canvas, sprites[8], x + 5, y - 35, paint);
            canvas.drawBitmap(sprites[7], x - 51, y + 45, paint);
            canvas.drawBitmap(sprites[2], x - 37, y + 25, paint);
        }
        // The core sprite is drawn last, so it sits above every part in every pose.
        canvas.drawBitmap(sprites[0], x - 52, y - 72, paint);

        // In phase two an overlay flashes three ticks on and three off, only for types whose last
        // two digits are 1 or 7. Those types need at least 11 bitmaps in sprites.
        if (state == 3) {
            if (tick % 6 < 3) {
                switch (type % 100) {
                    case 1:
                        canvas.drawBitmap(sprites[10], x - 119, y - 23, paint);
                        break;
                    case 7:
                        canvas.drawBitmap(sprites[10], x - 119, y - 75, paint);
                        break;
                }
            }
        }
    }

    /**
     * Each call recomputes x from originX and GameScene2.pauseTimer rather than accumulating it,
     * then advances the state machine, and finally mirrors hp into the boss bar.
     */
    @Override
    public void update(ProjectileManager manager) {
        // 控制Boss進場和各個狀態，攻擊方式由updateAttacks()指定

        x = originX - GameScene2.pauseTimer;
        switch (state) {
            case 0:
                // Moves down 10 per call until y reaches 170, then clamps there and starts phase
                // one.
                y += 10;
                if (y >= 170) {
                    y = 170;
                    state = 1;
                }
                break;
            case 1: // 發射第一階段子彈，角度、時間等請看updateAttacks()說明
                tick++;
                updateAttacks(manager);
                break;
            case 2: // 展開動畫
                tick++;
                animFrame++;
                // 50 ticks of unfolding; onDestroyed set tick to 0 on entry.
                if (tick >= 50) {
                    state = 3;
                }
                break;
            case 3: // 發射第二階段子彈
                tick++;
                stageTicks++;
                updateAttacks(manager);
                // On the same call, phase two runs the type's BarragePatterns attack and, for some
                // types, the fixed spawnBullets cycle.
                spawnBullets(manager);
                break;
            case 4: // 死亡
                tick++;
                // At tick 20, onDestroyed runs its state-4 branch. At tick 60 the boss goes
                // inactive and score rises by GameScene2.speedSteps[6] plus five times type, which
                // adds 1035 on top for type 207.
                if (tick == 20) {
                    onDestroyed(GameScene2.instance);
                } else if (tick == 60) {
                    active = false;
                    GameScene2.score += GameScene2.speedSteps[6] + (type * 5);
                }
                // nextInt() can be negative, so % 2 yields -1, 0 or 1. A particle therefore spawns
                // on about half the calls, offset by -119 to 119 on each axis.
                if ((GameView.random.nextInt() % 2) == 0) GameScene2.instance.particles.spawn(1, x + (GameView.random.nextInt() % 120), y + (GameView.random.nextInt() % 120), 0, 10);
                break;
        }

        // Copied on every call and truncated to int. After phase two runs out, hp stays at or
        // below zero through the death sequence.
        GameScene2.bossHealth =  (int) (hp);
    }

    public void updateAttacks(ProjectileManager manager) {
        // Switches on the whole type. Types with no case here, such as those below 100, get no
        // BarragePatterns attack and fire only through spawnBullets in phase two.
        switch (type) {
            case 110:
                // Type 110 leaves spawnStage2 when the flag turns true and spawnStage1 when it
                // turns false; 112 follows the same order, while 111 and 207 leave their first
                // pattern when it turns false. Each switch resets tick, and the flag is static, so
                // it is shared with any other code that reads it.
                if (subState == 1) {
                    BarragePatterns.spawnStage2(manager, tick, x, y);
                    if (BarragePatterns.enabled) { subState = 2; tick = 0; }
                } else {
                    BarragePatterns.spawnStage1(manager, tick, x, y);
                    if (!BarragePatterns.enabled) { subState = 1; tick = 0; }
                }
                break;
            case 111:
                if (subState == 1) {
                    BarragePatterns.spawnStage3(manager, tick, x, y);
                    if (!BarragePatterns.enabled) { subState = 2; tick = 0; }
                } else {
                    counter = BarragePatterns.spawnStage9(manager, tick, x, y, counter);
                    if (BarragePatterns.enabled) { subState = 1; tick = 0; counter = 0; }
                }

                break;
            case 112:
                if (subState == 1) {
                    counter = BarragePatterns.spawnStage9(manager, tick, x, y, counter);
                    if (BarragePatterns.enabled) { subState = 2; tick = 0; counter = 0; }
                } else {
                    counter = BarragePatterns.spawnStage5(manager, tick, x, y, counter);
                    if (!BarragePatterns.enabled) { subState = 1; tick = 0; counter = 0; }
                }
                break;
            case 101:
                BarragePatterns.spawnStage1(manager, tick, x, y);
                // Single-pattern types restart from tick 0 once the flag turns false, and set it
                // back to true themselves.
                if (!BarragePatterns.enabled) { tick = 0; BarragePatterns.enabled = true; }
                break;
            case 201:
                BarragePatterns.spawnStage1(manager, tick, x, y);
                if (!BarragePatterns.enabled) { tick = 0; BarragePatterns.enabled = true; }
                break;
            case 102:
                counter = BarragePatterns.spawnStage10(manager, tick, x, y, counter);
                if (!BarragePatterns.enabled) { tick = 0; counter = 0; BarragePatterns.enabled = true; }
                break;
            case 103:
                BarragePatterns.spawnStage6(manager, tick, x, y, counter);
                // Type 103 waits for the flag to turn true and then clears it, the reverse of
                // types 101 and 102. spawnStage6's return is discarded, so counter stays 0 for
                // this type.
                if (BarragePatterns.enabled) { tick = 0; counter = 0; BarragePatterns.enabled = false; }
                break;
            case 207:
                if (subState == 1) {
                    BarragePatterns.spawnStage3(manager, tick, x, y);
                    if (!BarragePatterns.enabled) { subState = 2; tick = 0; }
                } else {
                    BarragePatterns.spawnStage6(manager, tick, x, y, counter);
                    if (BarragePatterns.enabled) { subState = 1; tick = 0; counter = 0;}
                }
                break;
        }
    }

    public void spawnBullets(ProjectileManager manager) {
        // Only types below 100 and types 103, 112 and 207 run this cycle. shotTimer counts from 1
        // to 120 and then resets to 0.
        if (type < 100 || (type == 103) || (type == 112) || (type == 207)) {
            shotTimer++;

            // 左右兩側依序扇形射擊
            if (shotTimer >= 10 && shotTimer < 20) {
                // p runs from 0 to 9 over these ten calls (the % 40 leaves any value under 40
                // unchanged). The fourth argument grows from 8 to 17 while the fifth falls from 5
                // to -4. The right side below sweeps the fifth argument from -5 to 4.
                int p = (shotTimer % 40) - 10;
                manager.spawnAtAngle(1, x - 80, y + 75, 8 + p, 5 -p, 1); // 左側
            } else if (shotTimer >= 30 && shotTimer < 40) {
                int p = (shotTimer % 40) - 30;
                manager.spawnAtAngle(1, x + 80, y + 75, 8 + p, p - 5, 1); // 右側
            }

            // 正中央扇形散彈，略錯開三連發
            if (shotTimer % 90 == 85) {
                // Each volley is seven shots at 0, ±15, ±30 and ±45. shotTimer never passes 120,
                // so the only matching values are 85, 87 and 89, giving 21 shots per cycle.
                manager.spawnAtAngle(5, x, y, 10, 0, 1);
                manager.spawnAtAngle(5, x, y, 10, -15, 1);
                manager.spawnAtAngle(5, x, y, 10, 15, 1);
                manager.spawnAtAngle(5, x, y, 10, -30, 1);
                manager.spawnAtAngle(5, x, y, 10, 30, 1);
                manager.spawnAtAngle(5, x, y, 10, -45, 1);
                manager.spawnAtAngle(5, x, y, 10, 45, 1);
            } else if (shotTimer % 90 == 87) {
                manager.spawnAtAngle(5, x, y, 10, 0, 1);
                manager.spawnAtAngle(5, x, y, 10, -15, 1);
                manager.spawnAtAngle(5, x, y, 10, 15, 1);
                manager.spawnAtAngle(5, x, y, 10, -30, 1);
                manager.spawnAtAngle(5, x, y, 10, 30, 1);
                manager.spawnAtAngle(5, x, y, 10, -45, 1);
                manager.spawnAtAngle(5, x, y, 10, 45, 1);
            } else if (shotTimer % 90 == 89) {
                manager.spawnAtAngle(5, x, y, 10, 0, 1);
                manager.spawnAtAngle(5, x, y, 10, -15, 1);
                manager.spawnAtAngle(5, x, y, 10, 15, 1);
                manager.spawnAtAngle(5, x, y, 10, -30, 1);
                manager.spawnAtAngle(5, x, y, 10, 30, 1);
                manager.spawnAtAngle(5, x, y, 10, -45, 1);
                manager.spawnAtAngle(5, x, y, 10, 45, 1);
            }

            // Resetting at 120 makes the cycle 120 calls long.
            if (shotTimer >= 120) {
                shotTimer = 0;
            }
        }
    }
}
