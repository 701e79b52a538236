/*
 * Plays stages through a GameHarness to check the stage script, each enemy and boss kind, boss
 * bullet patterns, the result screen, saved progress, a lost run and boss mode. Each test calls
 * start() first, which loads and then sets the static game fields the tests depend on. play(stage)
 * and bossFight(boss, row) then reach a running fight by tapping, as a player would. Helpers read
 * and replace parts of that fight through g.shopScene: its items manager for enemies and bosses,
 * its pool for the ship's shots, its bosses pool for enemy bullets, and its player for the ship.
 */
package com.branenia.spstormfi;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.bytedance.bdtracker.SpriteActor;
import com.bytedance.bdtracker.StageScript;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A stage's script, its enemies and bosses, the result screen, the run's end and boss mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StageTest {
    GameHarness h;
    /**
     * The harness's game, set in start() for shorter access.
     */
    GameView g;
    /**
     * Counts onBossDefeated calls on the ship installed by countDefeats(); each boss loop resets
     * it to 0.
     */
    int defeated;

    /** Loads (fresh save), then sets what the tests rest on: no tutorials, an invincible ship. */
    void start() {
        h = new GameHarness();
        g = h.game;
        // Loading runs first, and only then are the fields below set.
        h.frames(21);
        SaveManager.vibrateOn = false;
        MainActivity.vibrateOn = false;
        // Paused keeps enemy bullets from costing shields; loseRun() clears it for its hit and
        // then sets it again.
        GameScene2.paused = true;
        GameScene2.score = GameScene2.coins = 0;
        // The chained assignment sets stage to 1 first, and then playerType from it.
        BossScene.playerType = BossScene.stage = 1;
        MenuScreen.playMode = 1;
    }

    /** The last shield is lost and the resurrection offer declined. */
    void loseRun() {
        GameScene2.paused = false;
        GameScene2.shields = 1;
        // With one shield, a single hit loses the ship and opens the offer as state 6; (325, 460)
        // declines it.
        g.shopScene.player.hit();
        assertEquals(6, g.state);
        h.tap(325, 460);
        GameScene2.paused = true;
    }

    /** Picks the stage on stage select and starts it, as fighter select leads there. */
    void play(int stage) {
        // The stage is set before stage select loads its bitmaps and is entered, so the select
        // opens on that stage; after 25 frames its centre button starts play.
        GameScene2.stage = stage;
        g.levelScene.loadBitmaps(g.resources);
        g.levelScene.enterState(0);
        h.frames(25);
        h.tap(340, 660);
        assertEquals(20, h.until(20, 40));
        // Marks the stage as past its first frame, the frame on which the gift offer opens in
        // ShipTest.
        g.shopScene.firstFrame = false;
    }

    SpriteManager items() {
        return g.shopScene.items;
    }

    SpriteActor only() {
        // SpriteManager.count is static; exactly one sprite must be live before slot 0 is
        // returned.
        assertEquals(1, SpriteManager.count);
        return items().sprites[0];
    }

    /** A ship that only counts the bosses' defeat calls. */
    void countDefeats() {
        // Overrides only onBossDefeated; its bitmaps are loaded before it replaces the scene's
        // player, so the bosses call it instead of the real ship.
        BossScene ship = new BossScene(g) {
            @Override
            public void onBossDefeated() {
                defeated++;
            }
        };
        ship.loadBitmaps(g.resources);
        g.shopScene.player = ship;
    }

    /** The ship's shots at the sprite until it is gone. */
    void shootDown(SpriteActor s, int limit) {
        // Each pass spawns one ship shot 40 below the sprite and runs a frame, until the sprite is
        // inactive or limit passes have run; the assert fails if it survives.
        for (int i = 0; i < limit && s.active; i++) {
            g.shopScene.pool.spawn(1, s.x, s.y + 40, 0, 2000f);
            h.frames(1);
        }
        assertFalse(s.active);
    }

    @Test
    public void stageSpawnsWavesThenItsBoss() {
        start();
        play(3);
        List<String> seen = new ArrayList<>();
        // Over 1850 frames, records each sprite class the first time it appears.
        for (int t = 0; t < 1850; t++) {
            h.frames(1);
            for (int i = 0; i < SpriteManager.count; i++)
                if (!seen.contains(items().sprites[i].getClass().getSimpleName()))
                    seen.add(items().sprites[i].getClass().getSimpleName());
        }
        // By then all five enemy classes have appeared, but no TurretBoss.
        assertTrue(seen.toString(), seen.containsAll(List.of("PlaneEnemyA", "PlaneEnemyB", "CannonEnemyLarge", "CannonEnemyWide", "RingCannonEnemy")));
        assertFalse(seen.toString(), seen.contains("TurretBoss"));
        // 100 more frames bring a TurretBoss of type 204, and bossVisibility rises above 0.
        h.frames(100);
        boolean boss = false;
        for (int i = 0; i < SpriteManager.count; i++)
            boss |= items().sprites[i].getClass().getSimpleName().equals("TurretBoss") && items().sprites[i].type == 204;
        assertTrue(boss);
        assertTrue(GameScene2.bossVisibility > 0);
    }

    @Test
    public void eachEnemyKindAndEachBossIsHitAndDestroyed() {
        start();
        play(1);
        // A clock far below zero keeps the script from spawning anything, so only() sees just the
        // sprite spawned here.
        items().manager.elapsed = -100000;
        // For kind index k, a kill adds 1 to StageScript.kills and speedSteps[k] + 2 to the score.
        int[] kinds = {0, 10, 20, 30, 40, 50};
        for (int k = 0; k < 6; k++) {
            items().spawn(kinds[k], 240, 300, 300, 1);
            int kills = StageScript.kills;
            float score = GameScene2.score;
            shootDown(only(), 5);
            // One more frame takes the destroyed sprite out of the count.
            h.frames(1);
            assertEquals(0, SpriteManager.count);
            assertEquals(kills + 1, StageScript.kills);
            assertEquals(GameScene2.speedSteps[k] + 2, GameScene2.score - score, 0.01);
        }
        countDefeats();
        int[] types = {201, 202, 204, 206, 205, 203};
        for (int b = 0; b < 6; b++) {
            // Boss kinds 101 to 106 each use bank b + 2, so banks 2 to 7, and are spawned with the
            // types 201, 202, 204, 206, 205 and 203 in that order.
            items().loadBank(b + 2, g.resources);
            items().spawn(101 + b, 240, 100, 0, types[b]);
            defeated = 0;
            shootDown(only(), 400);
            // Each boss calls the defeat hook exactly once, and a frame later bossPhase is 2.
            assertEquals(1, defeated);
            h.frames(1);
            assertEquals(0, SpriteManager.count);
            assertEquals(2, GameScene2.bossPhase);
        }
    }

    @Test
    public void everyStageAndBossModeRowGetsABossThatAttacks() {
        start();
        play(1);
        // Banks 2 to 13 are loaded once, before any boss is spawned.
        for (int i = 2; i <= 13; i++)
            items().loadBank(i, g.resources);
        for (int s = 1; s <= 36; s++) {
            // stages 1..12, then boss mode: boss 0..11, rows 1..3 as BossScreen sets them
            int boss = (s - 13) / 3, row = (s - 13) % 3 + 1;
            // Stages 1 to 12 are played as themselves; later values use 121 + boss, for example
            // 123 for s = 20.
            GameScene2.stage = s <= 12 ? s : 121 + boss;
            // Bosses from 6 up add 3: boss 2 row 2 gives 4, and boss 7 row 3 gives 3 + 7 + 3 = 13.
            BossScreen.stageNumber = row + boss + (boss < 6 ? 0 : 3);
            items().clear();
            g.shopScene.bosses.clear();
            // Both pools are emptied, then the clock is set to 1899 for a stage or 29 for boss
            // mode.
            items().manager.elapsed = s <= 12 ? 1899 : 29;
            int shots = 0;
            // Updates the scene directly, up to 200 times, until the bullet pool holds at least
            // one bullet.
            for (int t = 0; t < 200 && shots == 0; t++) {
                g.shopScene.update();
                shots = g.shopScene.bosses.count;
            }
            assertEquals(1, SpriteManager.count);
            assertTrue("stage " + GameScene2.stage + " type " + only().type, shots > 0);
        }
    }

    @Test
    public void aBossRingSpeedsUpVolleyByVolley() {
        start();
        play(1);
        ProjectileManager pm = g.shopScene.bosses;
        pm.clear();
        int wave = 0;
        // Five calls at ticks 20 to 24 pass the wave counter from one to the next, leaving wave 2
        // and 36 bullets; indexes 0 and 18 are then compared as the first bullets of the two
        // volleys.
        for (int t = 20; t <= 24; t++)
            wave = com.bytedance.bdtracker.BarragePatterns.spawnStage13(pm, t, 240, 200, wave);
        assertEquals(2, wave);
        assertEquals(36, pm.count);
        double first = Math.hypot(pm.projectiles[0].velocityX, pm.projectiles[0].velocityY);
        double second = Math.hypot(pm.projectiles[18].velocityX, pm.projectiles[18].velocityY);
        assertTrue(second > first);
    }

    @Test
    public void modeFiveAndEightEnemiesCrossTheScreen() {
        start();
        play(1);
        items().manager.elapsed = -100000;
        // Each type is spawned at x 540, beyond the 480-wide screen; within 200 frames it must be
        // seen on screen and then leave.
        for (int type : new int[]{4, 14, 24, 27}) {
            items().spawn(type, 540, 100, 0, 1);
            SpriteActor s = only();
            boolean shown = false;
            for (int t = 0; t < 200 && s.active; t++) {
                h.frames(1);
                shown |= s.active && s.x > 0 && s.x < 480 && s.y < 800;
            }
            assertTrue("type " + type, shown);
            assertFalse("type " + type, s.active);
            // One frame after it leaves takes it out of the count, as only() needs for the next
            // type.
            h.frames(1);
        }
    }

    @Test
    public void bossDefeatLeadsToResultScreenAndUnlocksNextStage() {
        start();
        // saveVersion starts at 3; after the run, loadProgress reads back 4.
        SaveManager.saveVersion = 3;
        play(3);
        // Clock 1899 and two frames bring the stage's boss, which is then shot down.
        items().manager.elapsed = 1899;
        h.frames(2);
        shootDown(only(), 400);
        assertEquals(22, h.until(22, 200));
        h.frames(25);
        h.tap(240, 660);
        // The result screen's tap at (240, 660) leads to state 7, and (240, 400) there returns to
        // the result.
        assertEquals(7, h.until(7, 400));
        h.frames(15);
        h.tap(240, 400);
        assertEquals(22, h.until(22, 100));
        h.tap(300, 660);
        assertEquals(15, h.until(15, 100));
        // Carrying on from the result moves from stage 3 to stage 4, with the first two stage
        // slots unlocked.
        assertEquals(4, GameScene2.stage);
        assertTrue(MenuScreen.levelUnlocked[0] && MenuScreen.levelUnlocked[1]);
        // Both values are overwritten in memory, so loadProgress must bring back the saved 4 and
        // 1.
        SaveManager.saveVersion = 1;
        BossScreen.bossLevels[2] = 0;
        SaveManager.loadProgress();
        assertEquals(4, SaveManager.saveVersion);
        assertEquals(1, BossScreen.bossLevels[2]);
    }

    @Test
    public void stageSelectPreviewsStageThreeBossFromMirroredFrames() {
        start();
        SaveManager.saveVersion = 5;
        GameScene2.stage = 3;
        g.levelScene.loadBitmaps(g.resources);
        g.levelScene.enterState(0);
        h.frames(25);
        // The body's left half is drawn at (103, 138): mirrored, its straight edge (the half's
        // right column) stands at the left, where the unmirrored curve leaves the corner empty.
        Bitmap half = items().frames[4][0];
        // Row 2 of the half matches y 140 because the half is drawn with its top at 138.
        assertEquals(half.getPixel(half.getWidth() - 1, 2), h.frame.getPixel(103, 140));
    }

    @Test
    public void resultScreenLeftButtonOpensUpgradesAndReplayUnlocksNothing() {
        start();
        SaveManager.saveVersion = 5;
        play(2);
        g.tipScene.loadBitmaps(g.resources);
        // The scene is opened directly, without first winning the stage.
        g.tipScene.begin();
        h.frames(25);
        h.tap(240, 660);
        assertEquals(7, h.until(7, 400));
        h.tap(240, 400);
        assertEquals(22, h.until(22, 100));
        // The result's left button leads to state 18; saveVersion stays at 5 while the stage still
        // moves on to 3.
        h.tap(100, 660);
        assertEquals(18, h.until(18, 100));
        assertEquals(5, SaveManager.saveVersion);
        assertEquals(3, GameScene2.stage);
    }

    @Test
    public void lostRunGoesBackToStageSelectForARetry() {
        start();
        play(2);
        h.frames(300);
        loseRun();
        h.frames(25);
        // The lost run lands in state 16 with shields back at 1; (340, 660) there starts the same
        // stage again.
        assertEquals(16, g.state);
        assertEquals(1, GameScene2.shields);
        h.tap(340, 660);
        assertEquals(20, h.until(20, 40));
        assertEquals(2, GameScene2.stage);
        // The script clock restarts, so it is under 20 after the retry.
        assertTrue(items().manager.elapsed < 20);
        // the stage select's menu button leads to the menu and stays there
        MenuScreen.action = 4;
        loseRun();
        h.frames(25);
        // After 25 frames, (400, 760) is tapped, and 60 frames later the game is still in state
        // 10.
        h.tap(400, 760);
        h.frames(60);
        assertEquals(10, g.state);
    }

    /** Gallery, a boss row, fighter select, the slide into the fight, as the player goes. */
    void bossFight(int boss, int row) {
        // playMode 2 with the gallery reset and set to the boss before the taps.
        MenuScreen.playMode = 2;
        g.winScene.loadBitmaps(g.resources);
        g.winScene.reset();
        g.winScene.currentBoss = boss;
        h.frames(12);
        h.tap(240, 660);
        h.frames(2);
        // Rows are 120 apart from y 280: row 1 at 280, row 2 at 400, row 3 at 520.
        h.tap(240, 280 + 120 * (row - 1));
        assertEquals(15, h.until(15, 30));
        h.frames(12);
        h.tap(240, 690);
        assertEquals(20, h.until(20, 80));
        g.shopScene.firstFrame = false;
        h.frames(40);
    }

    @Test
    public void bossModeFightReturnsToGalleryWithTheBossLevelRaised() {
        start();
        // With level 1, row 1 is the highest open row, so a win raises the level to 2.
        BossScreen.bossLevels[7] = 1;
        bossFight(7, 1);
        // Boss 7 runs as stage 121 + 7 = 128, the same rule the every-stage test uses.
        assertEquals(128, GameScene2.stage);
        SpriteActor s = only();
        assertEquals("WingedBoss", s.getClass().getSimpleName());
        assertEquals(111, s.type);
        shootDown(s, 400);
        assertEquals(14, h.until(14, 200));
        assertEquals(2, BossScreen.bossLevels[7]);
        // Cleared, then reloaded: the raised level had been saved.
        BossScreen.bossLevels[7] = 0;
        SaveManager.loadProgress();
        assertEquals(2, BossScreen.bossLevels[7]);
    }

    @Test
    public void bossLevelRisesOnlyForAWinOnTheHighestOpenRow() {
        start();
        // Level 2: a row-1 win and a lost row-2 fight both leave it at 2; only a row-2 win raises
        // it to 3.
        BossScreen.bossLevels[1] = 2;
        bossFight(1, 1);
        shootDown(only(), 400);
        h.until(14, 200);
        assertEquals(2, BossScreen.bossLevels[1]);
        bossFight(1, 2);
        loseRun();
        h.until(14, 60);
        assertEquals(2, BossScreen.bossLevels[1]);
        bossFight(1, 2);
        shootDown(only(), 400);
        h.until(14, 200);
        assertEquals(3, BossScreen.bossLevels[1]);
    }
}
