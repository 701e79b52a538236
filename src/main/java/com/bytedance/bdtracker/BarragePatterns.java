/*
 * Boss projectile patterns, split into seventeen static stage methods that a caller drives with a
 * rising attackTimer and the boss position. Each call turns the timer into zero or more
 * spawnAtAngle calls on the given ProjectileManager, from the boss point or from fixed offsets
 * from it. The stages form families that repeat one timing script with different first arguments
 * to spawnAtAngle: stages 1 to 4, stages 5 to 7 with 16 and 17, stages 8 to 11, and stages 12 to
 * 14. The only state the stages share is the static enabled flag, which the last branch of every
 * stage writes. Any count kept across calls lives in the caller, which receives it as a return
 * value.
 */
package com.bytedance.bdtracker;

import com.branenia.spstormfi.ProjectileManager;

/**
 * Each stage method is called with an attackTimer and spawns only on the exact values or ranges it
 * lists; ticks between them do nothing. The branches form one else-if chain, so a timer matching
 * an earlier range never reaches a later one, including the final enabled write. A stage that
 * counts its volleys returns waveIndex, raised by each volley, and the caller passes it back in.
 */
public class BarragePatterns {

    /**
     * Shared by all stages. Ten stages end by writing false (1, 3, 5, 7, 8, 10, 12, 14, 15, 17)
     * and seven end by writing true (2, 4, 6, 9, 11, 13, 16), so the value a caller sees depends
     * on which stage last passed its closing tick.
     */
    public static boolean enabled = true;


    /**
     * Runs until tick 220 and derives every shot from attackTimer alone. It fires three five-shot
     * groups, then a burst of four-shot volleys, then a series of three-shot groups, and finally
     * two offset points whose fifth argument changes each tick.
     */
    public static void spawnStage1(ProjectileManager pm, int attackTimer, float boss_x, float boss_y) {

        // Each five-shot group has a middle shot with fourth argument 13 on the centre value,
        // flanked by pairs with 12 at plus and minus 3 and pairs with 11 at plus and minus 6. Here
        // the centre is 45, so the values span 39 to 51. Ticks 16 and 24 repeat the group around 0
        // and -45.
        if (attackTimer == 8) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, 45f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 42f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 48f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 39f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 51f, 1);
        }
        else if (attackTimer == 16) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, 0f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -3f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 3f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -6f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 6f, 1);
        }
        else if (attackTimer == 24) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, -45f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -42f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -48f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -39f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -51f, 1);
        }
        else if (attackTimer > 60 && attackTimer < 80) {
            if (attackTimer % 2 == 1) {
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, -30f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, -10f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, 10f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, 30f, 1);
            }
        }
        else if (attackTimer == 110) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 112) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 115) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 117) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 120) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 122) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 125) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 127) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 130) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 36f, 1);
        }
        else if (attackTimer == 132) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 36f, 1);
        }
        else if (attackTimer == 135) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 137) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 140) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 142) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 145) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 147) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 150) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 152) {
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(2, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer > 185 && attackTimer <= 190) {
            int tt= attackTimer-185;
            pm.spawnAtAngle(4, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(4, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }
        else if (attackTimer > 190 && attackTimer <= 206) {
            // Here tt counts down from 195: it is 4 at tick 191, 0 at tick 195 and -11 at tick
            // 206. The right point's value therefore rises from -80 through 0 to 220, and the left
            // point mirrors it from 80 to -220.
            int tt= 195-attackTimer;
            pm.spawnAtAngle(4, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(4, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }

        else if (attackTimer >= 220) {
            enabled = false;
        }
    }




    /**
     * Uses stage 1's three five-shot groups and its four-shot burst on the same ticks. It drops
     * the three-shot series, moves the two offset points to ticks 111 to 131, and writes true from
     * tick 150.
     */
    public static void spawnStage2(ProjectileManager pm, int attackTimer, float boss_x, float boss_y) {

        if (attackTimer == 8) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, 45f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 42f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 48f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 39f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 51f, 1);
        }
        else if (attackTimer == 16) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, 0f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -3f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, 3f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -6f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, 6f, 1);
        }
        else if (attackTimer == 24) {
            pm.spawnAtAngle(0, boss_x, boss_y, 13f, -45f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -42f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 12f, -48f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -39f, 1);
            pm.spawnAtAngle(0, boss_x, boss_y, 11f, -51f, 1);
        }


        else if (attackTimer > 60 && attackTimer < 80) {
            if (attackTimer % 2 == 1) {
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, -30f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, -10f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, 10f, 1);
                pm.spawnAtAngle(1, boss_x, boss_y, 20f, 30f, 1);
            }
        }

        else if (attackTimer > 110 && attackTimer <=115) {
            int tt= attackTimer-110;
            pm.spawnAtAngle(4, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(4, boss_x - 90f, boss_y, 20f, tt*15, 1);
        }
        else if(attackTimer > 115 && attackTimer <=131){
            int tt=  110-attackTimer;
            pm.spawnAtAngle(4, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(4, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }

        else if (attackTimer >= 150) {
            enabled = true;
        }
    }




    /**
     * Follows stage 2 tick for tick, but the first spawnAtAngle argument is one higher in every
     * phase (1, 2 and 5 instead of 0, 1 and 4). Both offset points here scale tt by 20, so they
     * mirror each other, and the closing write is false.
     */
    public static void spawnStage3(ProjectileManager pm, int attackTimer, float boss_x, float boss_y) {

        if (attackTimer == 8) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, 45f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 42f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 48f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 39f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 51f, 1);
        }
        else if (attackTimer == 16) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, 0f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -3f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 3f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -6f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 6f, 1);
        }
        else if (attackTimer == 24) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, -45f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -42f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -48f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -39f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -51f, 1);
        }


        else if (attackTimer > 60 && attackTimer < 80) {
            if (attackTimer % 2 == 1) {
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, -30f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, -10f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, 10f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, 30f, 1);
            }
        }

        else if (attackTimer > 110 && attackTimer <=115) {
            // For ticks 111 to 115, tt runs from 1 to 5, giving -20 to -100 on the right point and
            // 20 to 100 on the left point.
            int tt= attackTimer-110;
            pm.spawnAtAngle(5, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(5, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }
        else if(attackTimer > 115 && attackTimer <=131){
            // tt runs from -6 to -21, so the right point's value goes from 120 to 420 and the left
            // point's from -120 to -420.
            int tt=  110-attackTimer;
            pm.spawnAtAngle(5, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(5, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }
        else if (attackTimer >= 150) {
            enabled = false;
        }
    }


    /**
     * Repeats stage 1's script with each first argument raised by one (1, 2, 3 and 5). Every phase
     * after the opening groups comes ten ticks earlier: the burst at 51 to 69, the three-shot
     * series at 100 to 142, the offset points at 176 to 196, and the write of true from tick 210.
     */
    public static void spawnStage4(ProjectileManager pm, int attackTimer, float boss_x, float boss_y) {

        if (attackTimer == 8) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, 45f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 42f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 48f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 39f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 51f, 1);
        }
        else if (attackTimer == 16) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, 0f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -3f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, 3f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -6f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, 6f, 1);
        }
        else if (attackTimer == 24) {
            pm.spawnAtAngle(1, boss_x, boss_y, 13f, -45f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -42f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 12f, -48f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -39f, 1);
            pm.spawnAtAngle(1, boss_x, boss_y, 11f, -51f, 1);
        }

        else if (attackTimer > 50 && attackTimer < 70) {
            if (attackTimer % 2 == 1) {
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, -30f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, -10f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, 10f, 1);
                pm.spawnAtAngle(2, boss_x, boss_y, 20f, 30f, 1);
            }
        }
        else if (attackTimer == 100) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 102) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 105) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 107) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 110) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 112) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 115) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 117) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 120) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 36f, 1);
        }
        else if (attackTimer == 122) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 36f, 1);
        }
        else if (attackTimer == 125) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 127) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 16f, 1);
        }
        else if (attackTimer == 130) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 132) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 0f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -4f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, 4f, 1);
        }
        else if (attackTimer == 135) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 137) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -20f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -24f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -16f, 1);
        }
        else if (attackTimer == 140) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -36f, 1);
        }
        else if (attackTimer == 142) {
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -40f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -44f, 1);
            pm.spawnAtAngle(3, boss_x, boss_y, 14f, -36f, 1);
        }

        else if (attackTimer > 175 && attackTimer <= 180) {
            // For ticks 176 to 180, tt runs from 1 to 5, so the values step by 20 up to plus and
            // minus 100.
            int tt= attackTimer-175;
            pm.spawnAtAngle(5, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(5, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }
        else if (attackTimer > 180 && attackTimer <= 196) {
            // tt is 185 minus the timer: 4 at tick 181, 0 at tick 185 and -11 at tick 196. The
            // right point therefore goes from -80 to 220, and the left point from 80 to -220.
            int tt= 185-attackTimer;
            pm.spawnAtAngle(5, boss_x + 90f, boss_y, 20f, -tt*20, 1);
            pm.spawnAtAngle(5, boss_x - 90f, boss_y, 20f, tt*20, 1);
        }

        else if (attackTimer >= 210) {
            // Ticks 197 to 209 are idle, and the write starts at tick 210.
            enabled = true;
        }
    }


    /**
     * Fires from points offset from boss_y by 30 or 55 and ends with a six-volley series whose
     * values shift with waveIndex. The value returned is the incoming waveIndex plus the number of
     * volleys fired in this call, which is zero or one.
     */
    public static int spawnStage5(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        // Tick 20 fires four shots: two at 0 with fourth arguments 10 and 12, and two at plus and
        // minus 20 with 11. Tick 30 fires six shots at plus and minus 6, 25 and 30, all with 12.
        if(attackTimer==20){
            pm.spawnAtAngle(1,boss_x,boss_y+30f,10f,0f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,0f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,11f,20f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,11f,-20f,1);
        }
        else if(attackTimer==30){
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,6f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-6f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,30f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-30f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,25f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-25f,1);
        }
        else if(attackTimer==70){
            // The nested loops fire 64 shots. i picks one of eight groups spaced 45 apart, and
            // each step of j adds 5 to the fifth argument and 1 to the fourth. For i = 0 the
            // values run from -20 to 15 with fourth argument 6 to 13; for i = 7 they run from 295
            // to 330.
            for(int i=0;i<8;i++){
                for(int j=0;j<8;j++){
                    pm.spawnAtAngle(8,boss_x,boss_y+30f,6+j,i*45+j*5-20,1);
                }
            }
        }
        else if(attackTimer==110){
            // Fires 30 shots in five groups spaced 24 apart. Within each group of six, the fifth
            // argument steps down by 2 and the fourth runs from 8 to 13. The values span from 40
            // (i = 0, j = 0) down to -66 (i = 4, j = 5).
            for(int i=0;i<5;i++){
                for(int j=0;j<6;j++){
                    pm.spawnAtAngle(5,boss_x,boss_y+55f,8+j,40-i*24-j*2,1);
                }
            }
        }
        else if(attackTimer>=150&&attackTimer<=230&&attackTimer%15==0){
            for(int i=0;i<5;i++) {

                pm.spawnAtAngle(2, boss_x, boss_y + 55f, 10f, 45-i*3-waveIndex*15, 1);
            }
            // waveIndex is raised only after a volley. If the caller passes the same value on
            // every call instead of the returned one, every volley repeats the same values.
            waveIndex++;

        }

        else if(attackTimer>=240){
            enabled=false;
        }
        // On every tick outside the six-volley branch, waveIndex comes back unchanged.
        return waveIndex;
    }


    /**
     * Repeats stage 5's ticks 20, 30, 70 and 110 with identical arguments. It has no six-volley
     * phase, returns nothing, and writes true from tick 130.
     */
    public static void spawnStage6(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if(attackTimer==20){
            pm.spawnAtAngle(1,boss_x,boss_y+30f,10f,0f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,0f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,11f,20f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,11f,-20f,1);
        }
        else if(attackTimer==30){
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,6f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-6f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,30f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-30f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,25f,1);
            pm.spawnAtAngle(1,boss_x,boss_y+30f,12f,-25f,1);
        }
        else if(attackTimer==70){
            for(int i=0;i<8;i++){
                for(int j=0;j<8;j++){
                    pm.spawnAtAngle(8,boss_x,boss_y+30f,6+j,i*45+j*5-20,1);
                }
            }
        }
        else if(attackTimer==110){
            for(int i=0;i<5;i++){
                for(int j=0;j<6;j++){
                    pm.spawnAtAngle(5,boss_x,boss_y+55f,8+j,40-i*24-j*2,1);
                }
            }
        }

        else if(attackTimer>=130){
            enabled=true;
        }
    }



    /**
     * Stage 6's script with the first spawnAtAngle argument set to 2, 2, 9 and 6 for its four
     * patterns, and a closing write of false from tick 130.
     */
    public static void spawnStage7(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if(attackTimer==20){
            pm.spawnAtAngle(2,boss_x,boss_y+30f,10f,0f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,0f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,11f,20f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,11f,-20f,1);
        }
        else if(attackTimer==30){
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,6f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,-6f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,30f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,-30f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,25f,1);
            pm.spawnAtAngle(2,boss_x,boss_y+30f,12f,-25f,1);
        }
        else if(attackTimer==70){
            for(int i=0;i<8;i++){
                for(int j=0;j<8;j++){
                    pm.spawnAtAngle(9,boss_x,boss_y+30f,6+j,i*45+j*5-20,1);
                }
            }
        }
        else if(attackTimer==110){
            for(int i=0;i<5;i++){
                for(int j=0;j<6;j++){
                    pm.spawnAtAngle(6,boss_x,boss_y+55f,8+j,40-i*24-j*2,1);
                }
            }
        }

        else if(attackTimer>=130){
            enabled=false;
        }
    }


    /**
     * Runs to tick 300 in six phases: alternating centre volleys, side volleys counted by
     * waveIndex, two twelve-shot sets per side, a long run of mirrored volleys, and three spreads
     * that widen. Only the side-volley phase changes waveIndex, by one per volley, three times in
     * all.
     */
    public static int spawnStage8(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        // Ticks 24, 30 and 36 (remainder 0) fire six shots at 50, 30, 10, -10, -30 and -50. Ticks
        // 27 and 33 (remainder 3) fire five shots from 40 down to -40 with first argument 3, so
        // the two volleys interleave. Other ticks in this range do nothing.
        if (attackTimer >= 24 && attackTimer <= 36) {
            if (attackTimer % 6 == 0) {
                for (int i = 0; i < 6; i++) {
                    pm.spawnAtAngle(2, boss_x, boss_y, 10f, 50-20*i, 1);
                }
            }
            else if (attackTimer % 6 == 3) {
                for (int i = 0; i < 5; i++) {
                    pm.spawnAtAngle(3, boss_x, boss_y, 10f, 40 - 20* i, 1);
                }
            }
        }

        else if (attackTimer >= 76 && attackTimer <= 80) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(6, boss_x-60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);
                    pm.spawnAtAngle(6, boss_x+60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);

                }
                waveIndex++;
            }
        }

        else if(attackTimer>=120&&attackTimer<136){
            if (attackTimer % 8 == 0 ||attackTimer %8 == 4) {
                if(attackTimer<128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(3, boss_x - 60f, boss_y , 11f, i * 30, 1);
                    }
                }
            }
            if (attackTimer % 8 == 0 || attackTimer % 8 == 4) {
                if (attackTimer>=128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(3,boss_x+60f,boss_y, 11f, i * 30, 1);
                    }
                }

            }
        }

        else if (attackTimer >= 170 && attackTimer <= 190) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(6, boss_x, boss_y+40f, 14f, i*10-45, 1);
                    pm.spawnAtAngle(6, boss_x, boss_y+40f, 14f, 45-i*10, 1);
                }
            }
        }


        else if (attackTimer == 230) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, 10-3*i, 1);
            }
        }
        else if (attackTimer == 260) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, 30-i*3, 1);
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, -10-i*3, 1);
            }
        }
        else if (attackTimer == 290) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, 50-i*3, 1);
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, -30-i*3, 1);
            }
        }


        else if(attackTimer>=300){
            enabled=false;
        }
        // The returned value is the incoming waveIndex plus the volleys fired in this call.
        return waveIndex;
    }


    /**
     * Keeps stage 8's first three phases unchanged and replaces the rest with one eight-shot
     * spread at tick 170 (10 down to -11). It writes true from tick 180.
     */
    public static int spawnStage9(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 24 && attackTimer <= 36) {
            if (attackTimer % 6 == 0) {
                for (int i = 0; i < 6; i++) {
                    pm.spawnAtAngle(2, boss_x, boss_y, 10f, 50-20*i, 1);
                }
            }
            else if (attackTimer % 6 == 3) {
                for (int i = 0; i < 5; i++) {
                    pm.spawnAtAngle(3, boss_x, boss_y, 10f, 40 - 20* i, 1);
                }
            }
        }

        else if (attackTimer >= 76 && attackTimer <= 80) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(6, boss_x-60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);
                    pm.spawnAtAngle(6, boss_x+60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);

                }
                waveIndex++;
            }
        }

        else if(attackTimer>=120&&attackTimer<136){
            if (attackTimer % 8 == 0 ||attackTimer %8 == 4) {
                if(attackTimer<128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(3, boss_x - 60f, boss_y , 11f, i * 30, 1);
                    }
                }
            }
            if (attackTimer % 8 == 0 || attackTimer % 8 == 4) {
                if (attackTimer>=128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(3,boss_x+60f,boss_y, 11f, i * 30, 1);
                    }
                }

            }
        }


        else if (attackTimer == 170) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(9, boss_x, boss_y+55f, 10f, 10-3*i, 1);
            }
        }


        else if(attackTimer>=180){
            enabled=true;
        }
        return waveIndex;
    }


    /**
     * Stage 9 tick for tick, with each first argument raised by one (3 and 4, 7, 4, 10), and a
     * write of false from tick 180.
     */
    public static int spawnStage10(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 24 && attackTimer <= 36) {
            if (attackTimer % 6 == 0) {
                for (int i = 0; i < 6; i++) {
                    pm.spawnAtAngle(3, boss_x, boss_y, 10f, 50-20*i, 1);
                }
            }
            else if (attackTimer % 6 == 3) {
                for (int i = 0; i < 5; i++) {
                    pm.spawnAtAngle(4, boss_x, boss_y, 10f, 40 - 20* i, 1);
                }
            }
        }

        else if (attackTimer >= 76 && attackTimer <= 80) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(7, boss_x-60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);
                    pm.spawnAtAngle(7, boss_x+60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);

                }
                waveIndex++;
            }
        }

        else if(attackTimer>=120&&attackTimer<136){
            if (attackTimer % 8 == 0 ||attackTimer %8 == 4) {
                if(attackTimer<128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(4, boss_x - 60f, boss_y , 11f, i * 30, 1);
                    }
                }
            }
            if (attackTimer % 8 == 0 || attackTimer % 8 == 4) {
                if (attackTimer>=128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(4,boss_x+60f,boss_y, 11f, i * 30, 1);
                    }
                }

            }
        }


        else if (attackTimer == 170) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, 10-3*i, 1);
            }
        }


        else if(attackTimer>=180){
            enabled=false;
        }
        return waveIndex;
    }


    /**
     * Stage 8 tick for tick, with each first argument raised by one (3 and 4, 7, 4, 7, 10), and a
     * write of true from tick 300.
     */
    public static int spawnStage11(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 24 && attackTimer <= 36) {
            if (attackTimer % 6 == 0) {
                for (int i = 0; i < 6; i++) {
                    pm.spawnAtAngle(3, boss_x, boss_y, 10f, 50-20*i, 1);
                }
            }
            else if (attackTimer % 6 == 3) {
                for (int i = 0; i < 5; i++) {
                    pm.spawnAtAngle(4, boss_x, boss_y, 10f, 40 - 20* i, 1);
                }
            }
        }

        else if (attackTimer >= 76 && attackTimer <= 80) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(7, boss_x-60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);
                    pm.spawnAtAngle(7, boss_x+60f, boss_y+50f, 11f, 30-20*i+4-4*waveIndex, 1);

                }
                waveIndex++;
            }
        }

        else if(attackTimer>=120&&attackTimer<136){
            if (attackTimer % 8 == 0 ||attackTimer %8 == 4) {
                if(attackTimer<128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(4, boss_x - 60f, boss_y , 11f, i * 30, 1);
                    }
                }
            }
            if (attackTimer % 8 == 0 || attackTimer % 8 == 4) {
                if (attackTimer>=128) {
                    for (int i = 0; i < 12; i++) {
                        pm.spawnAtAngle(4,boss_x+60f,boss_y, 11f, i * 30, 1);
                    }
                }

            }
        }

        else if (attackTimer >= 170 && attackTimer <= 190) {
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 4; i++) {
                    pm.spawnAtAngle(7, boss_x, boss_y+40f, 14f, i*10-45, 1);
                    pm.spawnAtAngle(7, boss_x, boss_y+40f, 14f, 45-i*10, 1);
                }
            }
        }

        else if (attackTimer == 230) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, 10-3*i, 1);
            }
        }
        else if (attackTimer == 260) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, 30-i*3, 1);
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, -10-i*3, 1);
            }
        }
        else if (attackTimer == 290) {
            for (int i = 0; i < 8; i++) {
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, 50-i*3, 1);
                pm.spawnAtAngle(10, boss_x, boss_y+55f, 10f, -30-i*3, 1);
            }
        }


        else if(attackTimer>=300){
            enabled=true;
        }
        return waveIndex;
    }



    /**
     * Opens with five eighteen-shot sets counted by waveIndex. It then fires from two points 80
     * either side of boss_x: volleys every tick, three mirrored sprays, and volleys every tick
     * again. It writes false from tick 230.
     */
    public static int spawnStage12(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 20
                && attackTimer <= 36) {
            // Ticks 20, 24, 28, 32 and 36 each fire eighteen shots at 20*i, shifted by
            // 20*waveIndex, with fourth argument 3*waveIndex + 8. If waveIndex enters as 0, the
            // sets use 8, 11, 14, 17 and 20, and the fifth set's values run from 80 to 420.
            if (attackTimer % 4 == 0) {
                for (int i = 0; i < 18; i++) {
                    pm.spawnAtAngle(10,boss_x,boss_y,3*waveIndex+8,20*i+20*waveIndex,1);
                }
                waveIndex++;
            }
        }

        else if(attackTimer>=70&&attackTimer<=90){
            // There is no remainder test, so all 21 ticks from 70 to 90 fire eight shots: the left
            // point at 0 to -60 and the right point at 0 to 60, in steps of 20.
            pm.spawnAtAngle(2,boss_x-80f,boss_y+45f,16f,0,1);
            pm.spawnAtAngle(2,boss_x-80f,boss_y+45f,16f,-20f,1);
            pm.spawnAtAngle(2,boss_x-80f,boss_y+45f,16f,-40f,1);
            pm.spawnAtAngle(2,boss_x-80f,boss_y+45f,16f,-60f,1);
            pm.spawnAtAngle(2,boss_x+80f,boss_y+45f,16f,0f,1);
            pm.spawnAtAngle(2,boss_x+80f,boss_y+45f,16f,20f,1);
            pm.spawnAtAngle(2,boss_x+80f,boss_y+45f,16f,40f,1);
            pm.spawnAtAngle(2,boss_x+80f,boss_y+45f,16f,60f,1);
        }

        else if(attackTimer>=130&&attackTimer<=170){
            // Only ticks 130, 150 and 170 fire; the other ticks in this range still end the chain.
            // Each spray pairs mirrored shots from both points with fourth argument 8 + 1.2*i.
            if(attackTimer==130) {
                for (int i = 0; i < 15; i++) {
                    // At i = 0 the left shot is 75 with 8; at i = 14 it is 19 with about 24.8. The
                    // right side uses the negated values.
                    pm.spawnAtAngle(1, boss_x - 80f, boss_y + 50f, 8f + i*1.2f, 75f- i*4f, 1);
                    pm.spawnAtAngle(1, boss_x + 80f, boss_y + 50f, 8f + i * 1.2f, -75f + i*4f, 1);
                }
            }
            else if(attackTimer==150) {
                for (int i = 0; i < 8; i++) {
                    // Eight pairs only: the left values go from 45 down to 17, with fourth
                    // argument from 8 to about 16.4.
                    pm.spawnAtAngle(1, boss_x - 80f, boss_y + 50f, 8f + i * 1.2f, 45f - i*4f, 1);
                    pm.spawnAtAngle(1, boss_x + 80f, boss_y + 50f, 8f + i * 1.2f, -45f + i*4f, 1);
                }
            }
            else if(attackTimer==170) {
                for (int i = 0; i < 8; i++) {
                    // The left values run from 15 down to -13 and the right values from -15 up to
                    // 13, so this spray's values pass through 0 on both sides.
                    pm.spawnAtAngle(1, boss_x - 80f, boss_y + 50f, 8f + i * 1.2f, 15f - i*4f, 1);
                    pm.spawnAtAngle(1, boss_x + 80f, boss_y + 50f, 8f + i * 1.2f, -15f + i*4f, 1);
                }
            }
        }


        else if(attackTimer>=200&&attackTimer<=220){
            // Every tick from 200 to 220 fires, giving 21 volleys of eight shots at plus and minus
            // 15 and 45 from both points.
            pm.spawnAtAngle(9,boss_x-80f,boss_y+45f,14f,45,1);
            pm.spawnAtAngle(9,boss_x-80f,boss_y+45f,14f,15f,1);
            pm.spawnAtAngle(9,boss_x-80f,boss_y+45f,14f,-15f,1);
            pm.spawnAtAngle(9,boss_x-80f,boss_y+45f,14f,-45f,1);

            pm.spawnAtAngle(9,boss_x+80f,boss_y+45f,14f,45,1);
            pm.spawnAtAngle(9,boss_x+80f,boss_y+45f,14f,15f,1);
            pm.spawnAtAngle(9,boss_x+80f,boss_y+45f,14f,-15f,1);
            pm.spawnAtAngle(9,boss_x+80f,boss_y+45f,14f,-45f,1);
        }


        else if(attackTimer>=230){
            // Ticks 221 to 229 are idle, and the write starts at tick 230.
            enabled=false;
        }
        // Only the opening phase raises waveIndex, by one per set, five times in all.
        return waveIndex;
    }



    /**
     * Keeps stage 12's eighteen-shot sets and its every-tick volleys at the same ticks. It drops
     * the three sprays, moves the first-argument-9 volleys to ticks 110 to 130, and writes true
     * from tick 140.
     */
    public static int spawnStage13(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 20&& attackTimer <= 36) {
            if (attackTimer % 4 == 0) {
                for (int i = 0; i < 18; i++) {
                    pm.spawnAtAngle(10, boss_x, boss_y, 3 * waveIndex + 8, 20 * i + 20 * waveIndex, 1);
                }
                waveIndex++;
            }
        }

        else if (attackTimer >= 70 && attackTimer <= 90) {
            pm.spawnAtAngle(2, boss_x - 80f, boss_y + 45f, 16f, 0, 1);
            pm.spawnAtAngle(2, boss_x - 80f, boss_y + 45f, 16f, -20f, 1);
            pm.spawnAtAngle(2, boss_x - 80f, boss_y + 45f, 16f, -40f, 1);
            pm.spawnAtAngle(2, boss_x - 80f, boss_y + 45f, 16f, -60f, 1);

            pm.spawnAtAngle(2, boss_x + 80f, boss_y + 45f, 16f, 0, 1);
            pm.spawnAtAngle(2, boss_x + 80f, boss_y + 45f, 16f, 20f, 1);
            pm.spawnAtAngle(2, boss_x + 80f, boss_y + 45f, 16f, 40f, 1);
            pm.spawnAtAngle(2, boss_x + 80f, boss_y + 45f, 16f, 60f, 1);
        }

         else if (attackTimer >= 110 && attackTimer <= 130) {
            pm.spawnAtAngle(9, boss_x - 80f, boss_y + 45f, 14f, 45, 1);
            pm.spawnAtAngle(9, boss_x - 80f, boss_y + 45f, 14f, 15f, 1);
            pm.spawnAtAngle(9, boss_x - 80f, boss_y + 45f, 14f, -15f, 1);
            pm.spawnAtAngle(9, boss_x - 80f, boss_y + 45f, 14f, -45f, 1);

            pm.spawnAtAngle(9, boss_x + 80f, boss_y + 45f, 14f, 45, 1);
            pm.spawnAtAngle(9, boss_x + 80f, boss_y + 45f, 14f, 15f, 1);
            pm.spawnAtAngle(9, boss_x + 80f, boss_y + 45f, 14f, -15f, 1);
            pm.spawnAtAngle(9, boss_x + 80f, boss_y + 45f, 14f, -45f, 1);

        }

        else if (attackTimer >= 140) {
            enabled=true;
        }
        return waveIndex;
    }


    /**
     * Stage 13 tick for tick, with first arguments 11, 3 and 10, and a write of false from tick
     * 140.
     */
    public static int spawnStage14(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 20&& attackTimer <= 36) {
            if (attackTimer % 4 == 0) {
                for (int i = 0; i < 18; i++) {
                    pm.spawnAtAngle(11, boss_x, boss_y, 3 * waveIndex + 8, 20 * i + 20 * waveIndex, 1);
                }
                waveIndex++;
            }
        }

        else if (attackTimer >= 70 && attackTimer <= 90) {
            pm.spawnAtAngle(3, boss_x - 80f, boss_y + 45f, 16f, 0, 1);
            pm.spawnAtAngle(3, boss_x - 80f, boss_y + 45f, 16f, -20f, 1);
            pm.spawnAtAngle(3, boss_x - 80f, boss_y + 45f, 16f, -40f, 1);
            pm.spawnAtAngle(3, boss_x - 80f, boss_y + 45f, 16f, -60f, 1);

            pm.spawnAtAngle(3, boss_x + 80f, boss_y + 45f, 16f, 0, 1);
            pm.spawnAtAngle(3, boss_x + 80f, boss_y + 45f, 16f, 20f, 1);
            pm.spawnAtAngle(3, boss_x + 80f, boss_y + 45f, 16f, 40f, 1);
            pm.spawnAtAngle(3, boss_x + 80f, boss_y + 45f, 16f, 60f, 1);
        }

        else if (attackTimer >= 110 && attackTimer <= 130) {
            pm.spawnAtAngle(10, boss_x - 80f, boss_y + 45f, 14f, 45, 1);
            pm.spawnAtAngle(10, boss_x - 80f, boss_y + 45f, 14f, 15f, 1);
            pm.spawnAtAngle(10, boss_x - 80f, boss_y + 45f, 14f, -15f, 1);
            pm.spawnAtAngle(10, boss_x - 80f, boss_y + 45f, 14f, -45f, 1);

            pm.spawnAtAngle(10, boss_x + 80f, boss_y + 45f, 14f, 45, 1);
            pm.spawnAtAngle(10, boss_x + 80f, boss_y + 45f, 14f, 15f, 1);
            pm.spawnAtAngle(10, boss_x + 80f, boss_y + 45f, 14f, -15f, 1);
            pm.spawnAtAngle(10, boss_x + 80f, boss_y + 45f, 14f, -45f, 1);

        }

        else if (attackTimer >= 140) {
            enabled=false;
        }
        return waveIndex;
    }



    /**
     * Fires from two points 60 either side of boss_x (boss_y + 60) and from one central point
     * (boss_y + 70). It keeps no count between calls.
     */
    public static void spawnStage15(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if (attackTimer >= 20&& attackTimer <= 60) {
            // Even ticks from 20 to 60 give 21 volleys, each of five shots per side at -60, -30,
            // 0, 30 and 60.
            if (attackTimer % 2 == 0) {
                for (int i = 0; i < 5; i++) {

                    pm.spawnAtAngle(5, boss_x - 60f, boss_y+60f, 16f, i*30-60, 1);
                    pm.spawnAtAngle(5, boss_x + 60f, boss_y+60f, 16f, i * 30 - 60, 1);
                }
            }
        }

        else if (attackTimer >= 100 && attackTimer <= 120) {
            // Ticks 100, 110 and 120 each fire eighteen shots at 0, 20 through 340 from both
            // points, 36 shots per tick.
            if (attackTimer % 10 == 0) {
                for (int i = 0; i < 18; i++) {

                    pm.spawnAtAngle(4, boss_x - 60f, boss_y+60f, 12f, 20*i , 1);
                    pm.spawnAtAngle(4, boss_x + 60f, boss_y+60f, 12f, 20*i , 1);
                }
            }
        }

        else if (attackTimer >= 140 && attackTimer <= 170) {
            // This outer range holds two sub-phases and absorbs its other ticks, including 170
            // itself, where 170 % 3 is 2 and nothing fires. The closing write therefore first runs
            // at tick 171.
            if (attackTimer >= 144 && attackTimer <= 148  ) {
                // Ticks 144, 146 and 148 each fire nine shots from the central point, from 20 down
                // to -20 in steps of 5.
                if(attackTimer % 2 ==0){
                    for (int i = 0; i < 9; i++) {
                        pm.spawnAtAngle(3, boss_x, boss_y + 70f, 16f, 20-i*5, 1);
                    }
                }
            }
            else if (attackTimer >= 160 && attackTimer <= 170  ) {
                // Ticks 162, 165 and 168 each fire six shots per side, from 90 down to -60 in
                // steps of 30.
                if(attackTimer % 3 ==0) {
                    for (int i = 0; i < 6; i++) {

                        pm.spawnAtAngle(8, boss_x - 60f, boss_y + 60f, 12f, 90-30*i, 1);
                        pm.spawnAtAngle(8, boss_x + 60f, boss_y + 60f, 12f, 90 - 30*i , 1);
                    }
                }
            }
        }

        else if (attackTimer >= 170) {
            enabled=false;
        }

    }


    /**
     * Same opening ticks as stage 5, with first argument 6. Its later patterns are smaller: 48
     * shots at tick 70 and 20 at tick 110. It writes true from tick 120.
     */
    public static void spawnStage16(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if(attackTimer==20){
            pm.spawnAtAngle(6,boss_x,boss_y+30f,10f,0f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,0f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,11f,20f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,11f,-20f,1);
        }
        else if(attackTimer==30){
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,6f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,-6f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,30f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,-30f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,25f,1);
            pm.spawnAtAngle(6,boss_x,boss_y+30f,12f,-25f,1);
        }
        else if(attackTimer==70){
            // Eight groups spaced 45 apart, each of six shots spaced 10 apart, with fourth
            // argument 6 to 11. For i = 0 the values run from 0 to 50; for i = 7 they run from 315
            // to 365.
            for(int i=0;i<8;i++){
                for(int j=0;j<6;j++){
                    pm.spawnAtAngle(5,boss_x,boss_y+30f,6+j*1,i*45+j*10,1);
                }
            }
        }
        else if(attackTimer==110){
            // Five groups spaced 20 apart, each of four shots stepping by -2, with fourth argument
            // 8 to 11. The values span from 40 down to -46.
            for(int i=0;i<5;i++){
                for(int j=0;j<4;j++){
                    pm.spawnAtAngle(9,boss_x,boss_y+55f,8+j,40-i*20-j*2,1);
                }
            }
        }

        else if(attackTimer>=120){
            enabled=true;
        }
    }




    /**
     * Stage 16 tick for tick, with first arguments 7, 7, 6 and 10, and a write of false from tick
     * 120.
     */
    public static void spawnStage17(ProjectileManager pm, int attackTimer, float boss_x, float boss_y,int waveIndex) {
        if(attackTimer==20){
            pm.spawnAtAngle(7,boss_x,boss_y+30f,10f,0f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,0f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,11f,20f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,11f,-20f,1);
        }
        else if(attackTimer==30){
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,6f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,-6f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,30f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,-30f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,25f,1);
            pm.spawnAtAngle(7,boss_x,boss_y+30f,12f,-25f,1);
        }
        else if(attackTimer==70){
            for(int i=0;i<8;i++){
                for(int j=0;j<6;j++){
                    pm.spawnAtAngle(6,boss_x,boss_y+30f,6+j*1,i*45+j*10,1);
                }
            }
        }
        else if(attackTimer==110){
            for(int i=0;i<5;i++){
                for(int j=0;j<4;j++){
                    pm.spawnAtAngle(10,boss_x,boss_y+55f,8+j,40-i*20-j*2,1);
                }
            }
        }

        else if(attackTimer>=120){
            enabled=false;
        }
    }

}
