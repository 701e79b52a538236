package com.branenia.spstormfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, the menu's destinations and their ways back, the notice, the offers and the items,
 * and saved progress, played through the program's own classes as GameView joins them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenuScenesTest {
    private GameHarness h;

    /** Starts the program, passes the intro if it shows, and waits for the idle menu. */
    private void start() {
        MenuScreen.action = 0;
        h = new GameHarness().frames(20);
        if (h.game.state == 19)
            h.frames(10).tap(240, 700);
        assertEquals(10, h.until(10, 3));
        h.frames(50);
    }

    /** Taps a menu control, checks the scene it opens, lets it settle. */
    private void open(float x, float y, int state) {
        h.tap(x, y);
        assertEquals(state, h.until(state, 30));
        h.frames(15);
    }

    /** Taps a scene's back control and checks that the menu comes back and stays. */
    private void backTo10(float x, float y) {
        h.tap(x, y);
        assertEquals(10, h.until(10, 30));
        h.frames(25);
        assertEquals(10, h.game.state);
    }

    @Test
    public void freshStartShowsIntroOnceThenMenu() {
        h = new GameHarness().frames(20);
        assertEquals(19, h.game.state);
        h.frames(10).tap(240, 700);
        assertEquals(10, h.until(10, 3));
        assertFalse(GameScene2.firstRun);
        GameScene2.firstRun = true;
        h = new GameHarness().frames(20);
        assertEquals(10, h.game.state);
    }

    @Test
    public void backKeyOpensExitDialogWhoseBackReturnsAndYesFinishes() {
        start();
        h.back();
        assertEquals(30, h.until(30, 3));
        h.frames(2).tap(385, 330).frames(1);
        assertEquals(10, h.game.state);
        assertFalse(h.activity.isFinishing());
        h.frames(2).back();
        h.until(30, 3);
        h.frames(2).tap(240, 515).frames(1);
        assertTrue(h.activity.isFinishing());
    }

    @Test
    public void reelAndHelpOpenAndReturn() {
        start();
        open(50, 750, 13);
        backTo10(400, 770);
        open(400, 530, 11);
        // The help button's panel is the help image, where it differs from the about image.
        Bitmap help = h.game.helpScreen.helpImage, about = h.game.helpScreen.aboutImage;
        int x = 0;
        while (help.getPixel(x, 140) == about.getPixel(x, 140))
            x++;
        assertEquals(help.getPixel(x, 140), h.frames(3).frame.getPixel(40 + x, 490));
        h.tap(350, 680).frames(6);
        assertEquals(2, h.game.helpScreen.selection);
        backTo10(400, 760);
    }

    @Test
    public void settingsPanelSwitchesSoundAndReturns() {
        start();
        open(410, 750, 12);
        h.tap(240, 450).frames(1);
        assertFalse(GameView.soundEnabled);
        h.tap(240, 450).frames(1);
        assertTrue(GameView.soundEnabled);
        backTo10(385, 330);
    }

    @Test
    public void lockedIconShowsNoticeThatClosesByItself() {
        start();
        h.tap(240, 340);
        assertEquals(5, h.game.state);
        // A notice raised while one is up, as a milestone passes, keeps the first return state.
        h.game.shopScene.addDistance(10000);
        assertTrue(ReelView.itemOpened[13]);
        assertEquals(10, h.until(10, 40));
        h.frames(5);
        assertEquals(10, h.game.state);
    }

    @Test
    public void skillsSpendCrystalsSellCrystalsAndReturn() {
        start();
        MenuScreen.levelUnlocked[1] = true;
        open(240, 440, 18);
        GameScene2.distance = 1000;
        h.tap(400, 270).frames(6);
        assertEquals(1, SkillScreen.levels[0]);
        assertEquals(0, GameScene2.distance, 0);
        assertEquals(1.2f, Enemy.pointValue, 0.001f);
        assertTrue(ReelView.itemOpened[19]);
        h.frames(40);
        assertEquals(18, h.game.state);
        // Too few crystals for the next level opens the crystal shop; item 2 is 5000 of them.
        h.tap(400, 270).frames(6).tap(300, 270).frames(12);
        assertEquals(5000, GameScene2.distance, 0);
        // The right button offers item 9, which tops up the chosen skill.
        h.tap(300, 690).frames(2).tap(240, 640).frames(40);
        assertEquals(5, SkillScreen.levels[0]);
        h.tap(400, 770);
        assertEquals(10, h.until(10, 30));
    }

    @Test
    public void bossGalleryOpensAndReturns() {
        start();
        MenuScreen.levelUnlocked[0] = true;
        open(240, 340, 14);
        backTo10(400, 770);
    }

    @Test
    public void fightersAreBoughtAndStageSelectReturnsToMenu() {
        start();
        open(200, 620, 15);
        h.tap(340, 400).frames(1);
        h.tap(130, 560).frames(1);
        assertTrue(LevelScreen.completedSections[0]);
        assertTrue(LevelScreen.completedSections[1]);
        backTo10(400, 770);
        open(200, 620, 15);
        h.tap(240, 690);
        assertEquals(16, h.until(16, 10));
        h.frames(30);
        backTo10(400, 770);
        // The boss route leaves fighter select through the sliding panels instead.
        open(200, 620, 15);
        MenuScreen.playMode = 2;
        h.tap(240, 690);
        assertEquals(17, h.until(17, 10));
        h.frames(8);
    }

    @Test
    public void offersGrantTheirItemOnYesOnly() {
        start();
        SaveManager.saveVersion = 3;
        open(200, 620, 15);
        // The gift is offered once stage 2 is reached; no declines it.
        assertEquals(6, h.until(6, 10));
        h.tap(325, 460).frames(1);
        assertEquals(15, h.game.state);
        assertEquals(3, GameScene2.bombsLeft);
        h.tap(340, 560).frames(1);
        assertEquals(6, h.game.state);
        h.tap(155, 460).frames(1);
        assertTrue(LevelScreen.completedSections[2]);
        // Fighter select then notices the achievement for it.
        assertEquals(15, h.until(15, 40));
        assertTrue(ReelView.itemOpened[8]);
        // The in-run offers, as GameScene2 and the pause menu raise them.
        GameScene2.missilesLeft = 0;
        GameScene2.shields = 0;
        for (int id : new int[]{1, 2, 10, 40}) {
            h.game.gameScene.show(id, 15);
            h.tap(155, 460).frames(1);
        }
        assertEquals(3 + 5 + 5, GameScene2.bombsLeft);
        assertEquals(5 + 5, GameScene2.missilesLeft);
        assertEquals(GameScene2.maxLives, GameScene2.shields);
        assertEquals(15, h.game.state);
    }

    @Test
    public void invincibleItemStartsTheStage() {
        start();
        open(200, 620, 15);
        h.tap(240, 690);
        assertEquals(16, h.until(16, 10));
        h.frames(30).tap(100, 660);
        assertTrue(GameScene2.paused);
    }

    @Test
    public void progressIsThereAfterASecondStart() {
        start();
        MenuScreen.levelUnlocked[1] = true;
        open(200, 620, 15);
        h.tap(340, 400).frames(1);
        backTo10(400, 770);
        GameScene2.distance = 1500;
        open(240, 440, 18);
        h.tap(400, 270).frames(6);
        LevelScreen.completedSections[0] = false;
        MenuScreen.levelUnlocked[1] = false;
        SkillScreen.levels[0] = 0;
        GameScene2.distance = 0;
        ReelView.itemOpened[19] = false;
        h = new GameHarness().frames(20);
        assertEquals(10, h.game.state);
        assertTrue(LevelScreen.completedSections[0]);
        assertTrue(MenuScreen.levelUnlocked[1]);
        assertEquals(1, SkillScreen.levels[0]);
        assertEquals(500, GameScene2.distance, 0);
        assertTrue(ReelView.itemOpened[19]);
    }
}
