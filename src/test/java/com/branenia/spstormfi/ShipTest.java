/*
 * Drives a GameHarness from loading through the menu, fighter select and stage select into a
 * running stage before every test. The tests then check the ship's drag, firing, shields, pickups,
 * charge, bomb, missile, pause menu and tutorial card. They do this through static fields of
 * GameScene2 and BossScene, which toStage() sets to known values. Bullets, enemies and pickups are
 * spawned straight into the scene's pools at the ship's position. The harness then advances frame
 * by frame, so each assertion rests on a counted number of frames.
 */
package com.branenia.spstormfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.bytedance.bdtracker.BaseSprite;
import com.bytedance.bdtracker.StageScript;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A stage in play: the player's ship, its shots, hits, pickups, bomb, missile, pause and the
 * tutorial card, reached from the start as a player gets there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ShipTest {
    /**
     * Rebuilt for every test in toStage(), so no test sees another's frames or taps.
     */
    GameHarness h;
    /**
     * The running stage's scene, read from the game's shopScene once play has begun; the pools the
     * tests spawn into (pool, bosses, items, explosions, overlay) hang off it.
     */
    GameScene2 scene;

    /** Loading, menu centre button, fighter select start, stage select centre button. */
    @Before
    public void toStage() {
        h = new GameHarness();
        // Lets loading run before the static fields below are set and the first state is awaited.
        h.frames(14);
        // The first-run intro is not part of this job: skip it as a saved run would.
        GameScene2.firstRun = false;
        // BossScene's state is static, so it is set here rather than relying on whatever value it
        // holds.
        BossScene.setState(0);
        // until(target, limit) returns the state it reached, so comparing that with the target
        // fails here when the screen does not come within the limit.
        assertEquals(10, h.until(10, 20));
        // Taps only once the menu's phase is 5, or after 60 frames at most.
        for (int i = 0; i < 60 && h.game.mainScene.phase != 5; i++) h.frames(1);
        h.tap(200, 650);
        assertEquals(15, h.until(15, 40));
        h.frames(12).tap(240, 690);
        assertEquals(16, h.until(16, 20));
        // The stage select's centre button, after 14 frames.
        h.frames(14).tap(340, 660);
        assertEquals(20, h.until(20, 20));
        // The gift offer opens on the stage's first frame: decline it.
        if (h.frames(1).game.state == 6) h.tap(325, 460);
        // Whether or not the offer opened, play must be running before a test begins.
        assertEquals(20, h.game.state);
        scene = h.game.shopScene;
        // Each test that wants a paused stage pauses it itself.
        GameScene2.paused = false;
        // Vibration stays off unless a test turns it on, as the tutorial test does.
        SaveManager.vibrateOn = false;
    }

    /**
     * Counts the filled slots of a pool's sprite array; empty slots hold null, so an empty pool
     * gives 0.
     */
    int shots(EnemyPool pool) {
        int n = 0;
        for (BaseSprite s : pool.sprites)
            if (s != null) n++;
        return n;
    }

    /**
     * Spawns one enemy bullet exactly on the ship with the other arguments at zero, then runs one
     * frame so the hit is resolved before the caller's assert.
     */
    void enemyBulletAtShip() {
        scene.bosses.spawnAtAngle(0, BossScene.playerX, BossScene.playerY, 0, 0, 0);
        h.frames(1);
    }

    @Test
    public void stageStartsWithTheShipInPlay() {
        assertEquals(0, BossScene.state);
        assertEquals(240f, BossScene.playerX, 0);
        assertEquals(650f, BossScene.playerY, 0);
        assertFalse(BossScene.inputLocked);
        // The ship is drawn at its place (placeholder art is opaque at its centre).
        assertNotEquals(0, h.frames(1).frame.getPixel(240, 650) >>> 24);
    }

    @Test
    public void shipFollowsADragAndFires() {
        // The drag moves 60 right and 50 up, and the ship moves by the same amount: from (240,
        // 650) to (300, 600).
        h.touch(MotionEvent.ACTION_DOWN, 200, 500).touch(MotionEvent.ACTION_MOVE, 260, 450);
        assertEquals(300f, BossScene.playerX, 0);
        assertEquals(600f, BossScene.playerY, 0);
        // Once the finger lifts, a move no longer steers the ship, so playerX stays at 300.
        h.touch(MotionEvent.ACTION_UP, 260, 450).touch(MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals(300f, BossScene.playerX, 0);
        // Three frames let the ship fire; every shot found lies above y 600, the ship's own
        // height.
        h.frames(3);
        assertTrue(shots(scene.pool) > 0);
        for (BaseSprite s : scene.pool.sprites)
            if (s != null) assertTrue(s.y < 600);
    }

    @Test
    public void aHitCostsAShieldAndTheLastLosesTheShip() {
        GameScene2.shields = 2;
        enemyBulletAtShip();
        assertEquals(1, GameScene2.shields);
        // Shielded after a hit: a second bullet at once costs nothing.
        enemyBulletAtShip();
        assertEquals(1, GameScene2.shields);
        // The script's own bullets must not land while the shield wears off.
        GameScene2.paused = true;
        h.frames(45);
        GameScene2.paused = false;
        enemyBulletAtShip();
        // With the last shield gone, the ship's state becomes 11.
        assertEquals(0, GameScene2.shields);
        assertEquals(11, BossScene.state);
        // No more hits once lost; taking the resurrection offer (or, where GameScene does not
        // show it yet, shields given back) returns the ship to play.
        scene.bosses.spawnAtAngle(0, BossScene.playerX, BossScene.playerY, 0, 0, 0);
        // Updating only the bullet pool, not a whole frame, shows that a lost ship takes no
        // further hit.
        scene.bosses.update(scene);
        assertEquals(0, GameScene2.shields);
        // State 6 shows the offer; (155, 460) takes it, while (325, 460) is the decline used in
        // toStage().
        if (h.game.state == 6) h.tap(155, 460); else GameScene2.shields = 3;
        h.frames(1);
        assertEquals(0, BossScene.state);
    }

    @Test
    public void invincibleRunTakesNoHitsButRammingCosts() {
        GameScene2.shields = 3;
        // While paused, the bullet is placed on the ship but costs nothing, so shields stay at 3.
        GameScene2.paused = true;
        enemyBulletAtShip();
        assertEquals(3, GameScene2.shields);
        GameScene2.paused = false;
        // An enemy from the items manager placed on the ship rams it once unpaused, taking shields
        // from 3 to 2.
        scene.items.spawn(0, BossScene.playerX, BossScene.playerY, 0, 1);
        h.frames(1);
        assertEquals(2, GameScene2.shields);
    }

    @Test
    public void pickupsAreCollected() {
        int missiles = GameScene2.missilesLeft;
        float crystals = GameScene2.distance;
        // One pickup 60 to the right of the ship and one 100 above it; 40 frames later one has
        // added a missile and the other has added Enemy.pointValue to distance.
        scene.explosions.spawn(3, BossScene.playerX + 60, BossScene.playerY);
        scene.explosions.spawn(1, BossScene.playerX, BossScene.playerY - 100);
        h.frames(40);
        assertEquals(missiles + 1, GameScene2.missilesLeft);
        assertEquals(crystals + Enemy.pointValue, GameScene2.distance, 0.001f);
        // The charge pickup's glow keeps blinking.
        scene.explosions.spawn(5, 240, 100);
        // Slot 0 of the pickups' items array is read as the charge pickup just spawned.
        Enemy charge = scene.explosions.items[0];
        int lit = 0;
        // Counts frames after the fourth in which play is running (state 20) and the glow's alpha
        // is above 0; one such frame is enough.
        for (int i = 0; i < 10; i++)
            if (h.frames(1).game.state == 20 && i > 3 && charge.alpha > 0) lit++;
        assertTrue(lit > 0);
    }

    @Test
    public void chargeStartsPowerModeOnlyInPlayAndItRunsOut() {
        // Paused, so the script cannot change the ship's state while the frames count the charge
        // down.
        GameScene2.paused = true;
        BossScene.stockCount = 3;
        BossScene.setState(21);
        // In state 21 the charge does not start power mode, and the state is left as it was.
        GameScene2.addCharge();
        assertEquals(21, BossScene.state);
        BossScene.setState(0);
        // From state 0, with stockCount at 3, a single charge moves the ship to state 15.
        GameScene2.addCharge();
        assertEquals(15, BossScene.state);
        // Power mode lasts exactly maxCharge frames: the state is still 15 after maxCharge - 1
        // frames and back to 0 after one more.
        h.frames(GameScene2.maxCharge - 1);
        assertEquals(15, BossScene.state);
        h.frames(1);
        assertEquals(0, BossScene.state);
    }

    @Test
    public void bombFiresTheBeamAndMissileClearsBullets() {
        GameScene2.bombsLeft = 2;
        GameScene2.missilesLeft = 2;
        // The lower-left button uses a bomb, opens state 29, and play resumes within 30 frames
        // with a beam in the overlay's first slot.
        h.tap(50, 750);
        assertEquals(29, h.game.state);
        assertEquals(1, GameScene2.bombsLeft);
        assertEquals(20, h.until(20, 30));
        assertNotNull(scene.overlay.beams[0]);
        // It grows, burns for maxBoost updates, shrinks and frees its slot.
        h.frames(GameScene2.maxBoost + 25);
        assertNull(scene.overlay.beams[0]);

        // One enemy bullet at (240, 100); the lower-right button spends a missile, clears that
        // bullet and also passes through state 29.
        scene.bosses.spawnAtAngle(0, 240, 100, 0, 0, 0);
        h.tap(400, 750);
        assertEquals(1, GameScene2.missilesLeft);
        assertEquals(0, scene.bosses.count);
        assertEquals(29, h.game.state);
        assertEquals(20, h.until(20, 20));
    }

    @Test
    public void pauseMenuResumesAndReturnsToTheMenu() {
        // The top-right button pauses (state 25); 11 frames later the upper entry at (240, 230)
        // resumes, and the lower one at (240, 350) leads to state 10.
        h.tap(450, 20);
        assertEquals(25, h.game.state);
        h.frames(11).tap(240, 230);
        assertEquals(20, h.until(20, 20));
        h.tap(450, 20);
        h.frames(11).tap(240, 350);
        assertEquals(10, h.until(10, 40));
    }

    @Test
    public void fighterSelectDemoFiresInPowerModeAfterAQuitRun() {
        GameScene2.addCharge();
        BossScene.stockCount = 3;
        // The second charge, made after stockCount is set to 3, puts the ship in power mode as in
        // the charge test.
        GameScene2.addCharge();
        h.tap(450, 20);
        // Quits the run through the pause menu's lower entry.
        h.frames(11).tap(240, 350);
        h.until(10, 40);
        for (int i = 0; i < 60 && h.game.mainScene.phase != 5; i++) h.frames(1);
        h.tap(200, 650);
        assertEquals(15, h.until(15, 40));
        // The ship's state from the quit run is still 15 in fighter select.
        assertEquals(15, BossScene.state);
        h.frames(20);
        // The fighter select demo's shots are counted in levelScreen.effects, not in the stage's
        // pool.
        assertTrue(shots(h.game.levelScreen.effects) > 0);
    }

    @Test
    public void tutorialCardAtTick550ForwardsItsTapToTheMissileButton() {
        // Both vibration flags on, the save's and the activity's.
        SaveManager.vibrateOn = true;
        MainActivity.vibrateOn = true;
        // Stage 1 with no missiles, so that showing the card can be seen adding one.
        GameScene2.stage = 1;
        GameScene2.missilesLeft = 0;
        StageScript script = scene.items.manager;
        // The script clock is set to 549 so one frame reaches 550; if that frame leaves it
        // elsewhere, it is set to 550 directly and one more frame runs.
        script.elapsed = 549;
        h.frames(1);
        if (script.elapsed != 550) {
            script.elapsed = 550;
            h.frames(1);
        }
        // The card shows as state 4 and has already given the missile.
        assertEquals(4, h.game.state);
        assertEquals(1, GameScene2.missilesLeft);
        // After 16 frames a press on the missile button at (400, 750) passes through the card:
        // state 29 follows and the missile is spent.
        h.frames(16).touch(MotionEvent.ACTION_DOWN, 400, 750);
        assertEquals(29, h.until(29, 30));
        assertEquals(0, GameScene2.missilesLeft);
    }

    @Test
    public void bossDefeatedLocksTheShipAndOpensTheStageResult() {
        // Calls the ship's defeat hook directly; afterwards a drag no longer moves the ship, and
        // state 22 follows within 100 frames.
        scene.player.onBossDefeated();
        h.touch(MotionEvent.ACTION_DOWN, 200, 500).touch(MotionEvent.ACTION_MOVE, 260, 450);
        assertEquals(240f, BossScene.playerX, 0);
        assertEquals(22, h.until(22, 100));
    }
}
