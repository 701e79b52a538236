/*
 * Runs a second enemy variant with the same six movement scripts, phase sequence and hit box as
 * PlaneEnemyA. It differs in lower starting hp, a paired shot per volley, its own bitmap indices
 * and its score entry. update advances a phase state machine once per tick, and draw positions
 * parts from the x, y and bobOffset that update sets. checkHit drains hp until onDestroyed adds
 * effects and score and clears active.
 */
package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.ProjectileManager;

public class PlaneEnemyB extends SpriteActor {
    /**
     * Picks the movement script; values outside 1 to 6 match no case and leave update doing
     * nothing.
     */
    int moveMode;

    /**
     * draw reads indices 9, 10, 13, 14, 15 and 18, so the array needs at least 19 entries.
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
     * Phase 0 stop line: a y value in mode 1 and an x value in modes 2 and 3; modes 4 to 6 do not
     * read it.
     */
    int targetPos;
    /**
     * Counts from 8 down to 0 while settling and back up to 8 before leaving; draw maps it onto
     * three poses of the side parts.
     */
    int bobOffset;
    /**
     * Counts firing ticks in phase 2 of modes 1 to 3 and is reset on entering phases 2 and 4;
     * modes 4 to 6 increment it in phase 1 without reset.
     */
    int stateTimer;

    public PlaneEnemyB(Bitmap[] _bitmaps, float x, float y, int _targetPos, int _moveMode, int type) {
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
        this.hp = GameScene2.stage * 2 + (GameView.random.nextFloat() * 5);

        active  = true;
    }

    @Override
    public boolean checkHit(float bx, float by, float atk, GameScene2 scene) {
        // Same strict box as PlaneEnemyA, under 30 pixels horizontally and under 40 vertically
        // from (x, y); hitState is set to 2 on every hit, fatal or not.
        if (active && Math.abs(x - bx) < 15 * 2 && Math.abs(y - by) < 20 * 2) {
            hp -= atk;
            hitState =2;
            // Zero counts as fatal: hp of exactly 0 after the subtraction destroys the actor.
            if (hp <= 0){
                onDestroyed(scene);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyed(GameScene2 scene) {
        // After this method, active is false, so later checkHit calls return false.
        super.onDestroyed(scene);
        scene.particles.spawn(3, x, y, 0, 10);
        // 销毁: 得分 大爆炸
        for (int i = 0; i < Math.abs(this.type)*4; i++) {
            // Type 2 gives eight explosions, all at the actor's position.
            scene.explosions.spawn(1, this.x, this.y);
        }
        this.active = false;
        // Uses speedSteps[1] where PlaneEnemyA uses speedSteps[0]; type -4 adds speedSteps[1] + 8.
        GameScene2.score += (GameScene2.speedSteps[1] + (Math.abs(type) * 2.0F));
    }

    /**
     * Parts 9 and 14 are drawn first at a fixed height of y - 33, followed by the side pair 13 and
     * 18, whose height follows bobOffset; every x subtracts GameScene2.scrollOffset.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        //固定部件，不随bobOffset移动
        canvas.drawBitmap(bitmaps[9], x - 7 * 2 - GameScene2.scrollOffset, y - 33, paint);
        canvas.drawBitmap(bitmaps[14], x - 0 * 2 - GameScene2.scrollOffset, y - 33, paint);
        //两侧部件，按bobOffset分三档绘制
        if (bobOffset < 3) {
            // With bobOffset below 3, the side pair drops to y and parts 10 and 15 appear at y -
            // 16. Those two parts are drawn in this tier only, so they show while bobOffset is
            // below 3, including the whole diagonal of modes 4 and 5.
            canvas.drawBitmap(bitmaps[13], x - 17 - 2 - GameScene2.scrollOffset, y - 0, paint);
            canvas.drawBitmap(bitmaps[18], x + 1 * 2 - GameScene2.scrollOffset, y - 0, paint);
            canvas.drawBitmap(bitmaps[10], x - 32 - 8 - GameScene2.scrollOffset, y - 8 * 2, paint);
            canvas.drawBitmap(bitmaps[15], x + 4 * 2 - GameScene2.scrollOffset, y - 8 * 2, paint);
        } else if (bobOffset < 6) {
            // bobOffset 3 to 5 puts the side pair at y - 17, halfway between the other two tiers.
            canvas.drawBitmap(bitmaps[13], x - 17 - 2 - GameScene2.scrollOffset, y - 17, paint);
            canvas.drawBitmap(bitmaps[18], x +  1 * 2 - GameScene2.scrollOffset, y - 17, paint);
        } else {
            // bobOffset 6 to 8, which includes the spawn value, raises the side pair to y - 34.
            canvas.drawBitmap(bitmaps[13], x - 17 - 2 - GameScene2.scrollOffset, y - 17 * 2 , paint);
            canvas.drawBitmap(bitmaps[18], x +  1 * 2 - GameScene2.scrollOffset, y - 17 * 2 , paint);
        }
    }

    /**
     * Movement steps, thresholds and phase order match PlaneEnemyA case by case; only the firing
     * calls differ.
     */
    @Override
    public void update(ProjectileManager projs) {
        switch (moveMode){
            case 1:
                //1 向下。移动到目标y坐标后射击，然后下移离开。
                switch (phase){
                    case 0:
                        // Example: from y = -60 with targetPos 140 it arrives on the 10th tick.
                        y += 20 * 1;
                        if (y >= targetPos){
                            y = targetPos;
                            phase = 1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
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
                        // Each volley is two calls that differ only in the sign of the fifth
                        // argument; six volleys on ticks 5 to 255 yield twelve projectiles, all
                        // created with first argument 1.
                        if (stateTimer % 50 == 5 ){
                            //扇状射击。在两侧给出子弹。
                            projs.spawnAimed( 1, x,y,type /2+10, 20, 1);
                            projs.spawnAimed( 1, x,y,type /2+10, -20, 1);
                        }
                        // Tick 300 ends firing without a shot, since 300 % 50 is 0.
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

                // This exit test runs after the phase step on every tick, not only in phase 4.
                if (y > 850) {
                    active = false;
                }
                break;

            case 2:
                //2 向右。移动到目标x坐标后射击，然后下移离开。
                switch (phase){
                    case 0:
                        x += 10;

                        // Example: from x = -40 with targetPos 100, x reaches 110 on the 15th tick
                        // and is snapped back to 100.
                        if (x > targetPos){
                            x = targetPos;
                            phase = 1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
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
                            //扇状射击。在两侧给出子弹。
                            projs.spawnAimed( 1, x,y,type /2+10, 20, 1);
                            projs.spawnAimed( 1, x,y,type /2+10, -20, 1);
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

                // The y < -50 test also retires, on its first tick, an actor that spawned above y
                // = -50.
                if (y > 850 || y < -50) {
                    this.active = false;
                }
                break;
            case 3:
                //3 向左。移动到目标x坐标后射击，然后下移离开。
                switch (phase){
                    case 0:
                        // The strict < means an actor arriving exactly on targetPos takes one more
                        // step and is then snapped back.
                        x -= 10;
                        if (x < targetPos){
                            x = targetPos;
                            phase = 1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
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
                            //扇状射击。在两侧给出子弹。
                            projs.spawnAimed( 1, x,y,type /2+10, 20, 1);
                            projs.spawnAimed( 1, x,y,type /2+10, -20, 1);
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
                        // Reaching x >= 0 snaps it to the left edge and zeroes bobOffset, so draw
                        // shows the low tier, with parts 10 and 15, for the whole diagonal.
                        x += 20;
                        if (x >= 0){
                            x = 0;
                            bobOffset = 0;
                            phase =1;
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                //只有在干到了目标地点后，方才检测是否越界。
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        // Exits when x passes 750 or y passes 800; this mode fires no shots.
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
                        // From x = 480 it goes below 0 on the 33rd tick, when x is -15.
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
                        // A straight fall at 20 per tick; bobOffset is left at 8, so draw keeps
                        // the raised tier.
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
                        if (stateTimer == 15 ){
                        }
                        // Retired once y passes 800; the y > 0 gate in phase 0 changes only the
                        // phase, not the speed.
                        if (y > 800){
                            active = false;
                        }
                        break;

                }

                break;
        }
    }
}
