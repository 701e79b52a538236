/*
 * Drives one enemy aircraft through a per-tick state machine chosen by its move mode, draws it
 * from a shared bitmap array, and resolves bullet hits against it. Each update call moves the
 * actor by fixed steps. In modes 1 to 3 it walks phases 0 to 4: approach a target coordinate, step
 * bobOffset down, fire aimed shots on a timer, step bobOffset back up, then fall off screen. draw
 * reads the x, y and bobOffset that update sets, and checkHit lowers hp and calls onDestroyed once
 * hp reaches zero or below. Leaving the play area or being destroyed clears active.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class PlaneEnemyA extends SpriteActor {
    /**
     * Selects one of the six movement scripts listed below; any other value matches no case, so
     * update does nothing and the actor stays where it spawned, still active.
     */
    int moveMode;

    /**
     * draw indexes this array directly at 0 to 8, so it must hold at least nine entries.
     */
    Bitmap[] bitmaps;

    //情况定义:
    //1 向下。移动到目标y坐标后射击，然后下移离开。
    //2 向右。移动到目标x坐标后射击，然后下移离开。
    //3 向左。移动到目标x坐标后射击，然后下移离开。
    //4 向右下。一直向右下移动，不射击。
    //5 向左下。一直向左下移动，不射击。
    //6 向下。一直下移，不射击。

    int phase;
    /**
     * Stop coordinate for phase 0: a y value in mode 1 and an x value in modes 2 and 3; modes 4 to
     * 6 ignore it and use fixed edges instead.
     */
    int targetPos;
    /**
     * Runs from 8 down to 0 and back, one unit per tick in phases 1 and 3, so each of those phases
     * takes eight ticks; draw uses it both as a pixel offset and to pick one of three side-part
     * poses.
     */
    int bobOffset;
    /**
     * Firing clock for phase 2, reset to 0 on entering phase 2 and again on entering phase 4.
     */
    int stateTimer;

    public PlaneEnemyA(Bitmap[] _bitmaps, float x, float y, int _targetPos, int _moveMode, int type) {
        this.moveMode = _moveMode;
        this.bitmaps = _bitmaps;
        this.x = x;
        this.y = y;
        this.stateTimer = 0;
        this.phase = 0;
        this.targetPos = _targetPos;
        this.bobOffset = 8;
        this.type = type;

        //根据敌方类型和关卡设置HP.
        this.hp = GameScene2.stage * 3 + ( GameView.random.nextFloat() * 5);

        active  = true;
    }

    @Override
    public boolean checkHit(float bx, float by, float atk, GameScene2 scene) {
        // The hit box reaches 30 pixels either side horizontally and 40 vertically, with strict
        // bounds: a bullet at x + 29 hits, one at x + 30 misses. An inactive actor takes no hits,
        // which also keeps onDestroyed from running a second time.
        if (active && Math.abs(x - bx) < 15 * 2 && Math.abs(y - by) < 20 * 2) {
            hp -= atk;
            hitState =2;
            if (hp <= 0){
                onDestroyed(scene);
            }
            // True is returned for every contact, fatal or not.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyed(GameScene2 scene) {
        // The base class runs first; particles, explosions and score follow.
        super.onDestroyed(scene);
        scene.particles.spawn(3, x, y, 0, 10);
        // 销毁: 得分 大爆炸
        for (int i = 0; i < Math.abs(this.type)*4; i++) {
            // The explosion count is four times the magnitude of type: type -3 spawns 12, and type
            // 0 spawns none.
            scene.explosions.spawn(1, this.x, this.y);
        }
        this.active = false;
        // For type 3 the score rises by speedSteps[0] + 6.
        GameScene2.score += (GameScene2.speedSteps[0] + (Math.abs(type) * 2.0F));
    }

    /**
     * Parts are drawn in the order 1, 2, a side pair, then 0, so bitmap 0 lands on top. Parts 1
     * and 2 slide in opposite directions with bobOffset: at 8 they sit at y + 10 and y - 58, at 0
     * at y - 6 and y - 42. Every x is shifted by GameScene2.scrollOffset.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        //第2张图，随bobOffset上下移动
        canvas.drawBitmap(bitmaps[1], x - 13 - GameScene2.scrollOffset, y + bobOffset * 2 - 3 * 2, paint);
        //第3张图，随bobOffset上下移动
        canvas.drawBitmap(bitmaps[2], x - 8 * 2 - GameScene2.scrollOffset, y - 21 * 2 - bobOffset * 2, paint);
        //两侧部件，按bobOffset分三档绘制
        if (bobOffset < 3) {
            // Low tier, bobOffset 0 to 2, which holds through phase 2 and for the whole diagonal
            // flight of modes 4 and 5.
            canvas.drawBitmap(bitmaps[5], x - 26 * 2 - GameScene2.scrollOffset, y - 41, paint);
            canvas.drawBitmap(bitmaps[8], x + 11 - GameScene2.scrollOffset, y - 41, paint);
        } else if (bobOffset < 6) {
            // Middle tier, bobOffset 3 to 5, seen only while phases 1 and 3 step through it.
            canvas.drawBitmap(bitmaps[4], x - 35 - GameScene2.scrollOffset, y - 37, paint);
            canvas.drawBitmap(bitmaps[7], x + 11 - GameScene2.scrollOffset, y - 37, paint);
        } else {
            // High tier, bobOffset 6 to 8: the spawn value, so modes 1 to 3 show it while
            // approaching and leaving, and mode 6 shows it throughout.
            canvas.drawBitmap(bitmaps[3], x - 16 * 2 - GameScene2.scrollOffset, y - 18 * 2 , paint);
            canvas.drawBitmap(bitmaps[6], x + 11 - GameScene2.scrollOffset, y - 18 * 2 , paint);
        }
        //第1张图，最后绘制
        canvas.drawBitmap(bitmaps[0], x - 31 - GameScene2.scrollOffset, y - 33, paint);
    }

    /**
     * Called once per tick, so every speed here is in pixels per tick. Modes 1 to 3 share the
     * phase 1 to 4 sequence and differ only in the approach axis and the exit test.
     */
    @Override
    public void update(ProjectileManager projs) {
        switch (moveMode){
            case 1:
                //1 向下。移动到目标y坐标后射击，然后下移离开。
                switch (phase){
                    case 0:
                        // Example: spawned at y = -100 with targetPos 200, it reaches 200 on the
                        // 15th tick. Any overshoot of the 20-pixel step is clamped by the snap.
                        y += 20 * 1;
                        if (y >= targetPos){
                            y = targetPos;
                            // A targetPos outside x -50 to 530 or y -50 to 850 therefore retires
                            // the actor the moment it arrives.
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                            phase = 1;
                        }
                        break;
                    case 1:
                        bobOffset --;
                        if(bobOffset <= 0){
                            phase = 2;
                            stateTimer = 0;
                        }
                        break;
                    case 2:
                        stateTimer++;
                        // Shots fall on ticks 5, 55, 105, 155, 205 and 255, six in all, before
                        // tick 300 ends the phase. type / 2 is integer division truncating toward
                        // zero, so type 5 gives 12 and type -3 gives 9.
                        if (stateTimer % 50 == 5 ){
                            //射击。
                            projs.spawnAimed( 0, x,y, type /2+10, 0, 1);
                        }
                        if (stateTimer >= 300){
                            phase = 3;
                        }
                        break;
                    case 3:
                        bobOffset++;
                        if (bobOffset >= 8){
                            phase = 4;
                            stateTimer = 0;
                        }
                        break;
                    case 4:
                        y += 20;
                        break;
                }

                // This test runs every tick in every phase; from y = 200 the phase 4 fall passes
                // 850 after 33 ticks.
                if (y > 850) {
                    active = false;
                }
                break;

            case 2: //向右。移动到目标x坐标后射击，然后下移离开。
                switch (phase){
                    case 0:
                        // The strict > means a spawn already at targetPos still moves one step and
                        // is then snapped back.
                        x += 10;

                        if (x > targetPos){
                            x = targetPos;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                            phase = 1;
                        }
                        break;
                    case 1:
                        bobOffset --;
                        if(bobOffset <= 0){
                            phase = 2;
                            stateTimer = 0;
                        }
                        break;
                    case 2:
                        stateTimer++;
                        if (stateTimer % 50 == 5 ){
                            //射击。
                            projs.spawnAimed( 0, x,y,type /2+10, 0, 1);
                        }
                        if (stateTimer >= 300){
                            phase = 3;
                        }
                        break;
                    case 3:
                        bobOffset++;
                        if (bobOffset >= 8){
                            phase = 4;
                            stateTimer = 0;
                        }
                        break;
                    case 4:
                        y += 20;
                        break;
                }

                // Unlike mode 1, this test also rejects y < -50, so a mode 2 or 3 enemy spawned
                // above y = -50 is retired on its first tick.
                if (y > 850 || y < -50) {
                    this.active = false;
                }
                break;
            case 3:
                switch (phase){
                    case 0:
                        // Mirror of mode 2, moving left 10 per tick until x drops below targetPos.
                        x -= 10;
                        if (x < targetPos){
                            x = targetPos;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                            phase = 1;
                        }
                        break;
                    case 1:
                        bobOffset --;
                        if(bobOffset <= 0){
                            phase = 2;
                            stateTimer = 0;
                        }
                        break;
                    case 2:
                        stateTimer++;
                        if (stateTimer % 50 == 5 ){
                            //射击。
                            projs.spawnAimed( 0, x,y,type /2+10, 0, 1);
                        }
                        if (stateTimer >= 300){
                            phase = 3;
                        }
                        break;
                    case 3:
                        bobOffset++;
                        if (bobOffset >= 8){
                            phase = 4;
                            stateTimer = 0;
                        }
                        break;
                    case 4:
                        y += 20;
                        break;
                }

                if (y > 850 || y < -50) {
                    this.active = false;
                }
                break;
            case 4:
                //4 向右下。一直向右下移动，不射击。
                switch (phase){
                    case 0:
                        // Enters from the left at 20 per tick and snaps to x = 0; zeroing
                        // bobOffset keeps draw on its low tier for the rest of the flight.
                        x += 20;
                        if (x >= 0){
                            x = 0;
                            bobOffset = 0;
                            phase =1;
                            // After the snap x is 0, so only a y outside -50 to 850 can trigger
                            // this.
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        // The diagonal moves 15 right and 8 down per tick with no firing; from x =
                        // 0 it passes 750 on the 51st tick unless y passes 800 first.
                        x +=15;
                        y +=8;
                        stateTimer++;
                        if (stateTimer == 18){
                        }
                        if (x > 750 || y > 800) {
                            active = false;
                        }
                        break;

                }
                break;
            case 5:
                //5 向左下。一直向左下移动，不射击。
                switch (phase){
                    case 0:
                        x -= 20;
                        // Mirror of mode 4. It enters from the right and snaps to the right edge, x = 480.
                        if (x <= 480){
                            x = 480;
                            bobOffset = 0;
                            phase =1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        // Mirror diagonal; from x = 480 it drops below 0 on the 33rd tick, when x
                        // is -15.
                        x -=15;
                        y +=8;
                        stateTimer++;
                        if (stateTimer == 18){
                        }
                        if (x < 0 || y > 800) {
                            active = false;
                        }
                        break;

                }
                break;
            case 6:
                //6 向下。一直下移，不射击。
                switch (phase){
                    case 0:
                        // Phase 0 ends on the first tick with y above 0; bobOffset stays at 8 and
                        // no shots are fired.
                        y += 20;
                        if ( y > 0 ){
                            phase =1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        y +=20;
                        stateTimer++;
                        // The exit limit here is 800, not the 850 used by mode 1.
                        if (y > 800){
                            active = false;
                        }
                        break;

                }

                break;
        }
    }
}
