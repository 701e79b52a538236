/*
 * An enemy actor that enters along one of eight movement scripts, may stop and fire aimed
 * three-shot volleys through ProjectileManager, and is dropped once it passes set screen bounds.
 * update runs once per tick and switches first on moveMode, then on phase. timer counts ticks
 * inside a phase, and countdown drives the barrel pose that draw reads, so the two methods share
 * that counter. checkHit subtracts shot power from hp inside a fixed box and passes a kill to
 * onDestroyed, which spawns effects, clears active and adds to GameScene2.score. All drawing is
 * shifted left by GameScene2.scrollOffset.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class CannonEnemyLarge extends SpriteActor {
    /**
     * Selects the movement script in update; values 1 to 8 have branches, and any other value
     * leaves the actor still and never firing.
     */
    int moveMode;
    /**
     * Horizontal step for modes 7 and 8 only; it starts at 20 and drops by 1 on each tick of their
     * phase 1.
     */
    float speed;
    Bitmap[] frames;
    /**
     * Stop coordinate: a y value for mode 1 and an x value for modes 2 and 3; modes 4, 5, 7 and 8
     * park at fixed x values instead.
     */
    int targetPos;
    /**
     * Barrel pose counter: 12 is the rest pose, and draw changes frames at 9, 6 and 3 as it falls
     * toward 0.
     */
    int countdown;
    /**
     * timer counts ticks within the current phase; phase is the step of the per-mode state machine
     * and starts at 0.
     */
    int timer, phase;
    public CannonEnemyLarge(Bitmap[] objectArt, float initX, float initY, int targetPos, int moveMode, int cType) {
        this.moveMode = moveMode;
        this.frames = objectArt;
        x = initX;
        y = initY;
        timer = 0;
        phase = 0;
        this.targetPos = targetPos;
        countdown = 12;
        type = cType;
        // Toughness grows with the stage: 2 per stage plus a random 0 to under 5, so stage 3 gives
        // hp from 6 up to just below 11.
        hp = 2 * GameScene2.stage + GameView.random.nextFloat() * 5;
        active = true;
        // Only modes 7 and 8 read speed; the others leave it at 0.
        switch(this.moveMode) {
            case 7:
            case 8:
                speed = 20;
                break;
        }
    }
    @Override
    public boolean checkHit(float sx, float sy, float power, GameScene2 scene) {
        // The shot counts if it lies within 30 to either side and 40 above or below (x, y), a 60
        // by 80 box; an inactive actor always returns false.
        if(active && Math.abs(x-sx) < 30 && Math.abs(y-sy) < 40) {
            hp -= power;
            // hitState is set to 2 on every hit, lethal or not.
            hitState = 2;
            // onDestroyed acts as the death handler here. It clears active, so a later hit cannot score
            // the kill a second time.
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
        // The explosion count is five times the absolute type, e.g. 10 for type 2 or -2 and none
        // for type 0.
        scene.particles.spawn(3, x, y, 0, 10);
        for(int i=0; i<Math.abs(type)*5;i++)
            scene.explosions.spawn(1, x, y);

        active = false;
        // Score gain is speedSteps[2] plus twice the absolute type, e.g. speedSteps[2] + 6 for
        // type 3.
        GameScene2.score += GameScene2.speedSteps[2] + Math.abs(type)*2.0F;
    }
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Picks one of four barrel frame pairs from countdown: 9 to 12 shows frames 20 and 25,
        // down to 0 to 2 showing 23 and 28; each pose uses its own offsets for the left piece,
        // while the right piece always starts at x+6.
        if(countdown < 3) { // 0 ~ 2.999
            canvas.drawBitmap(frames[23], x-36-6-GameScene2.scrollOffset, y-10, paint);
            canvas.drawBitmap(frames[28], x+6-GameScene2.scrollOffset, y-10, paint);
        }
        else if(countdown < 6) { // 3. ~ 5.999
            canvas.drawBitmap(frames[22], x-51-6-GameScene2.scrollOffset, y-26-10, paint);
            canvas.drawBitmap(frames[27], x+6-GameScene2.scrollOffset, y-26-10, paint);
        }
        else if(countdown < 9) { // 6. ~8.999
            canvas.drawBitmap(frames[21], x-41-6-GameScene2.scrollOffset, y-48-10, paint);
            canvas.drawBitmap(frames[26], x+6-GameScene2.scrollOffset, y-48-10, paint);
        }
        else {
            canvas.drawBitmap(frames[20], x-34-6-GameScene2.scrollOffset, y-36-10, paint);
            canvas.drawBitmap(frames[25], x+6-GameScene2.scrollOffset, y-36-10, paint);
        }

        // The two body halves meet at x and are drawn after the barrels, so they are painted over
        // them.
        canvas.drawBitmap(frames[19], x-18-GameScene2.scrollOffset, y-27, paint);
        canvas.drawBitmap(frames[24], x-GameScene2.scrollOffset, y-27, paint);

    }
    @Override
    public void update(ProjectileManager pm) {
        switch(moveMode) {
            case 1: // 아래로 내려왔다가 멈춰서 쏨
                switch(phase) {
                    case 0:
                        // Mode 1 descends 20 per tick and clamps to targetPos, so from y = -100
                        // with targetPos 200 it arrives on the 15th tick.
                        y += 20;
                        if(y >= targetPos) {
                            y = targetPos;
                            phase = 1;
                            // Bounds test done once on arrival: a parking spot outside x -50..530
                            // or y -50..850 drops the actor before it ever fires.
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 뒤쪽으로엉거주춤 돌림
                        // Counts 12 down to 0 over 12 ticks, stepping draw through all four barrel
                        // poses before firing starts.
                        countdown--;
                        if(countdown <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2: // 발사
                        timer++;
                        // Fires at timer 5, 55, 105, 155, 205 and 255, six volleys before timer
                        // reaches 300; each volley is three shots at offsets 0, 20 and -20, and 10
                        // + type / 2 uses integer division, so types 2 and 3 both give 11.
                        if(timer % 50 == 5) {
                            pm.spawnAimed(3, x, y, 10 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, 20, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, -20, 1);
                        }
                        if(timer >= 300)
                            phase = 3;
                        break;
                    case 3: // 뒤쪽으로엉거주춤 원래대로
                        // Raises countdown back to 12, reversing the barrel animation, before the
                        // actor starts to leave.
                        countdown++;
                        if(countdown >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4: // 나감
                        // Exits downward at 20 per tick until the check below drops it past y 850.
                        y += 20;
                        break;
                }
                // Only the bottom edge is tested because mode 1 only ever moves down.
                if(y > 850) {
                    active = false;
                }
                break;
            case 2: // 왼쪽에서 들어옴
                switch(phase) {
                    case 0:
                        // Mode 2 slides right 10 per tick until x passes targetPos, then runs the
                        // same turn, fire, return and exit steps as mode 1.
                        x += 10;
                        if(x > targetPos) {
                            x = targetPos;
                            phase = 1;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 뒤쪽으로엉거주춤 돌림
                        countdown--;
                        if(countdown <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2: // 발사
                        timer++;
                        if(timer % 50 == 5) {
                            pm.spawnAimed(3, x, y, 10 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, 20, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, -20, 1);
                        }
                        if(timer >= 300)
                            phase = 3;
                        break;
                    case 3: // 뒤쪽으로엉거주춤 원래대로
                        countdown++;
                        if(countdown >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4: // 나감
                        y += 20;
                        break;
                }
                // Both edges are tested here, although the exit step in this mode moves down.
                if(y > 850 || y<-50) {
                    active = false;
                }
                break;
            case 3: // 오른쪽에서 들어옴
                switch(phase) {
                    case 0:
                        // Mode 3 mirrors mode 2, sliding left until x drops below targetPos.
                        x -= 10;
                        if(x < targetPos) {
                            x = targetPos;
                            phase = 1;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 뒤쪽으로엉거주춤 돌림
                        countdown--;
                        if(countdown <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2: // 발사
                        timer++;
                        if(timer % 50 == 5) {
                            pm.spawnAimed(3, x, y, 10 + type / 2, 0, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, 20, 1);
                            pm.spawnAimed(3, x, y, 10 + type / 2, -20, 1);
                        }
                        if(timer >= 300)
                            phase = 3;
                        break;
                    case 3: // 뒤쪽으로엉거주춤 원래대로
                        countdown++;
                        if(countdown >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4: // 나감
                        y += 20;
                        break;
                }
                if(y > 850 || y<-50) {
                    active = false;
                }
                break;
            case 4: // 왼쪽에서 들어옴
                switch(phase) {
                    case 0:
                        // Mode 4 slides right 20 per tick and parks at x 0; countdown 0 holds the
                        // fully turned barrel frames for the rest of its life, since no later step
                        // in this mode changes it.
                        x += 20;
                        if(x >= 0) {
                            x = 0;
                            countdown = 0;
                            phase = 1;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 총알 발사하며 진행
                        // Drifts 15 right and 6 down per tick; timer is still 0 on entry, so the
                        // single three-shot volley fires on the 18th tick of this phase, and the
                        // actor is dropped past x 750 or y 800.
                        x+=15;
                        y+=6;
                        timer ++;
                        if(timer == 18) {
                            pm.spawnAimed(5, x, y, 10 + type / 2, 0, 1);
                            pm.spawnAimed(5, x, y, 10 + type / 2, 20, 1);
                            pm.spawnAimed(5, x, y, 10 + type / 2, -20, 1);
                        }
                        if(x > 750 || y > 800) {
                            active = false;
                        }
                }
                break;
            case 5: // 오른쪽에서 들어옴
                switch(phase) {
                    case 0:
                        x -= 20;
                        // Mode 5 mirrors mode 4 from the right, parking at x 480 and drifting left
                        // and down; it is dropped once x falls below 0.
                        if(x <= 480) {
                            x = 480;
                            countdown = 0;
                            phase = 1;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 총알 발사하며 진행
                        x-=15;
                        y+=6;
                        timer ++;
                        if(timer == 18) {
                            pm.spawnAimed(5, x, y, 10 + type / 2, 0, 1);
                            pm.spawnAimed(5, x, y, 10 + type / 2, 20, 1);
                            pm.spawnAimed(5, x, y, 10 + type / 2, -20, 1);
                        }
                        if(x < 0 || y > 800) {
                            active = false;
                        }
                }
                break;
            case 6: // 위에서 내려옴
                switch(phase) {
                    case 0:
                        // Mode 6 falls 20 per tick in both phases and is dropped once y passes
                        // 800.
                        y += 20;
                        if(y > 0) {
                            phase = 1;
                            if(x < -50 || x > 530 || y<-50 || y>850)
                                active = false;
                        }
                        break;
                    case 1: // 진행
                        y += 20;
                        timer ++;
                        if(timer == 15) {
                        }
                        if(y > 800)
                            active = false;
                }
                break;
            case 7: // 왼쪽에서 들어옴
            {
                // In modes 7 and 8 countdown runs 11, 10 … 0 and then wraps to 12, so draw loops
                // the barrel poses every 13 ticks for the whole flight.
                countdown--;
                if (countdown < 0) countdown = 12;
                switch (phase) {
                    case 0:
                        x += 20;
                        if (x > 0) {
                            x = 0;
                            phase = 1;
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                        }
                        break;
                    case 1: // 진행
                        // Falls 15 per tick while the horizontal step shrinks from 20 by 1 each
                        // tick, so the path curves: after 21 ticks x peaks at 210, then the step
                        // turns negative and the actor is dropped on tick 44 at x -66.
                        y += 15;
                        x += speed;
                        speed -= 1;
                        if (speed == 0) {
                        }
                        // Only x is tested, so this mode leaves by a side edge, never by the
                        // bottom.
                        if (x < -50 || x > 770)
                            active = false;
                }
            }
            break;
            case 8: // 오른쪽에서 들어옴
            {
                countdown--;
                if (countdown < 0) countdown = 12;
                switch (phase) {
                    case 0:
                        // Mode 8 mirrors mode 7 from x 480: x bottoms out at 270 after 21 ticks,
                        // then the actor swings right and is dropped on tick 53 at x 798, past
                        // 770.
                        x -= 20;
                        if (x < 480) {
                            x = 480;
                            phase = 1;
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                        }
                        break;
                    case 1: // 진행
                        y += 15;
                        x -= speed;
                        speed -= 1;
                        if (speed == 0) {
                        }
                        if (x < -50 || x > 770)
                            active = false;
                }
            }
            break;
        }
    }
}
