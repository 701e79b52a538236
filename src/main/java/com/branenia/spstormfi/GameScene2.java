/*
 * Runs one play session. It builds and owns the layers (background, enemy pool, sprites,
 * projectiles, effects, particles, overlay and the player scene), steps them in update, paints
 * them back to front in draw with the HUD on top, and checks touches against HUD buttons before
 * passing them to the player scene. Run state such as score, distance, shields, bombs, missiles
 * and boss health sits in static fields that other classes read and change. loadResources must run
 * before draw, and reset clears each layer and the per-run counters before play.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bytedance.bdtracker.StageScript;

public class GameScene2 {
    public static final int[] speedSteps = new int[]{10, 20, 30, 40, 50, 60, 180};
    /**
     * Set by the constructor, so it points at the most recently built scene.
     */
    public static GameScene2 instance;
    public static boolean firstRun = true;
    public static int stage = 1;
    public static float score = 0.0F;
    public static float distance = 0.0F;
    public static float coins = 0.0F;
    public static float milestoneDistance = 0.0F;
    /**
     * The HUD draws shields minus one icons, and restoreState raises zero or less back to 1.
     */
    public static int shields = 3;
    /**
     * Spent by a tap on the bottom-left button; at zero or below the left panel pulses.
     */
    public static int bombsLeft = 3;
    /**
     * Spent by a tap on the bottom-right button; restoreState copies it from
     * SaveManager.bestLevel.
     */
    public static int missilesLeft = 3;
    public static byte[] scratch = new byte[3];
    /**
     * Zeroed by reset and again in every update after the player and collision steps.
     */
    public static float scrollOffset;
    public static boolean paused = false;
    public static int homingMissileCount = 0;
    public static boolean gameOver;
    public static float speedMultiplier = 1.0F;
    public static int savedLevel = 0;
    public static float scale = 1.0F;
    public static Bitmap topBitmap;
    public static Bitmap bottomBitmap;
    public static Bitmap backBitmap1;
    public static Bitmap backBitmap2;
    public static int maxCharge = 80;
    public static int maxBoost = 30;
    public static int level = 1;
    public static int maxLives = 3;
    public static int bossHealth = 0;
    public static int bossMaxHealth = 0;
    public static int bossPhase = 0;
    /**
     * Counts 0 to 10. Each step slides the boss bar in by 40 px and pushes the shield row, side
     * strip and charge bar down by 4.5 px, so at 10 they sit 45 px lower.
     */
    public static int bossVisibility = 0;
    public static float pauseTimer;
    /**
     * Any positive value plays sound 5 once on the next update and is then cleared, so several
     * requests in one frame give one sound.
     */
    public static int pendingPickupSound = 0;
    public GameView engine;
    public BackgroundLayer background;
    public BossScene player;
    public EnemyPool pool;
    public SpriteManager items;
    public ProjectileManager bosses;
    public EffectLayer explosions;
    public ParticleManager particles;
    public Overlay overlay;
    Bitmap scoreLabel;
    Bitmap distanceLabel;
    Bitmap leftPanel;
    Bitmap rightPanel;
    Bitmap pauseButtonOff;
    Bitmap pauseButtonOn;
    Bitmap digitsSheet;
    Bitmap bossIcon1;
    Bitmap bossIcon2;
    Bitmap bossBar;
    Bitmap bombIcon;
    Bitmap chargeBar;
    Bitmap[] shieldIcons = new Bitmap[4];
    /**
     * Runs 0 to 5, and warningFrame / 3 picks which of the two banner frames is drawn.
     */
    int warningFrame;
    /**
     * A positive value counts down while the banner is held fully out; a negative value counts up
     * and keeps the banner from sliding in.
     */
    int warningDelay;
    /**
     * How many pixels of the warning banner are on screen, 0 to 280.
     */
    int warningSlide;
    /**
     * Pulses between 0 and 255 by alphaStep each update and is used as the paint alpha of the
     * second side frame.
     */
    int alpha;
    int alphaStep;
    Bitmap[] warningFrames = new Bitmap[2];
    Bitmap leftMissileIcon;
    Bitmap rightMissileIcon;
    Bitmap[] sideFrames = new Bitmap[2];
    /**
     * Slide-in step of the charge bar, 0 to 3.
     */
    public int chargeLevel = 0;
    /**
     * Makes the first update open the game scene panel with id 40 once.
     */
    boolean firstFrame = true;
    /**
     * Counts down from 10 to 0 and wraps, setting the size of the pulsing icon on the left panel.
     */
    int leftPulse = 0;
    int rightPulse = 0;

    /**
     * True from a press on the pause button until the finger is released or dragged off it.
     */
    private boolean pausePressed = false;

    public GameScene2(GameView engine) {
        instance = this;
        this.engine = engine;
        this.background = new BackgroundLayer();
        this.player = new BossScene(this.engine);
        this.pool = new EnemyPool(100);
        this.items = new SpriteManager(50);
        // The stage script is owned by the sprite manager; update reads its elapsed counter for
        // the timed tutorial cards.
        this.items.manager = new StageScript(this.engine);

        this.bosses = new ProjectileManager(500, this);
        this.explosions = new EffectLayer(500);
        this.particles = new ParticleManager(500);
        this.overlay = new Overlay(1);
        // These four strips are static because the static drawing helpers at the end use them with
        // no instance.
        topBitmap = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_top);
        bottomBitmap = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_down);
        backBitmap1 = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_back1);
        backBitmap2 = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_back2);
        paused = false;
    }

    /**
     * background.loadStage reads the static stage, so stage has to be set before this runs.
     */
    public void loadResources(Resources resources) {
        this.background.loadStage(resources, stage);
        this.player.loadBitmaps(resources);
        this.items.loadBitmaps(resources);
        this.bosses.loadImages(resources);
        this.explosions.loadBitmaps(resources);
        this.particles.loadBitmaps(resources);
        this.overlay.loadBitmaps(resources);
        this.pool.loadBitmaps(resources);
        this.scoreLabel = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_df);
        this.distanceLabel = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_sj);
        this.leftPanel = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_ui11);
        this.rightPanel = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_ui21);
        this.pauseButtonOff = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_ui31);
        this.pauseButtonOn = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_ui32);
        this.digitsSheet = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_shu);
        this.bossIcon1 = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uiboss1);
        this.bossIcon2 = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uiboss2);
        this.bossBar = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uiboss3);
        this.leftMissileIcon = BitmapFactory.decodeResource(this.engine.resources, R.drawable.bs_huan_im);
        this.rightMissileIcon = BitmapFactory.decodeResource(this.engine.resources, R.drawable.bsxg2_1);
        this.bombIcon = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uijn1);
        this.chargeBar = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uijn2);
        this.shieldIcons[0] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uism1);
        this.shieldIcons[1] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uism2);
        this.shieldIcons[2] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uism3);
        this.shieldIcons[3] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.game_uism4);
        this.warningFrames[0] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.tcbs1);
        this.warningFrames[1] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.tcbs2);
        this.sideFrames[0] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.lb1);
        this.sideFrames[1] = BitmapFactory.decodeResource(this.engine.resources, R.drawable.lb2);
        this.engine.scoreScene.loadBitmaps(resources);
    }

    /**
     * Each layer frees its own bitmaps; here the HUD references are only set to null, so
     * loadResources has to run again before the next draw.
     */
    public void releaseResources() {
        this.background.recycleBitmaps();
        this.player.releaseBitmaps();
        this.items.releaseBitmaps();
        this.bosses.releaseImages();
        this.explosions.releaseBitmaps();
        this.particles.releaseBitmaps();
        this.overlay.releaseBitmaps();
        this.pool.releaseBitmaps();
        this.engine.scoreScene.releaseBitmaps();
        this.scoreLabel = null;
        this.distanceLabel = null;
        this.leftPanel = null;
        this.rightPanel = null;
        this.pauseButtonOff = null;
        this.digitsSheet = null;
        this.bossIcon1 = null;
        this.bossIcon2 = null;
        this.bossBar = null;

        for (int i = 0; i < this.shieldIcons.length; i++) {
            this.shieldIcons[i] = null;
        }

        for (int i = 0; i < this.warningFrames.length; i++) {
            this.warningFrames[i] = null;
            this.sideFrames[i] = null;
        }

    }

    /**
     * Shields is raised to at least 1 so a restored run starts with a life.
     */
    public void restoreState() {
        missilesLeft = SaveManager.bestLevel;
        if (shields <= 0) {
            shields = 1;
        }

        BossScene.stockCount = savedLevel;
    }

    /**
     * Score, distance, shields, bombs and missiles are not changed here, only layers, boss display
     * and HUD animation state.
     */
    public void reset() {
        this.background.reset();
        this.player.reset();
        this.pool.clearSprites();
        this.items.clear();
        this.bosses.clear();
        this.explosions.clear();
        this.particles.clear();
        this.overlay.clear();
        scrollOffset = 0.0F;
        pauseTimer = 0.0F;
        bossVisibility = 0;
        bossMaxHealth = 0;
        this.chargeLevel = 0;
        BossScene.inputLocked = false;
        this.warningFrame = 0;
        this.warningDelay = 0;
        this.warningSlide = 0;
        this.alpha = 0;
        // Restarts the side-frame alpha pulse rising from 0.
        this.alphaStep = 30;
        pendingPickupSound = 0;
        gameOver = false;
        // Switches the engine to state 20 once the scene is cleared.
        this.engine.state = 20;
    }

    /**
     * Order is back to front: background, sprites, pool, overlay, player, explosions, projectiles,
     * particles, then the HUD over all of them.
     */
    public void draw(Canvas canvas, Paint paint) {
        this.background.draw(canvas, paint);
        this.items.draw(canvas, paint);
        this.pool.drawSprites(canvas, paint);
        this.overlay.draw(canvas, paint);
        this.player.drawBack(canvas, paint);
        this.player.draw(canvas, paint);
        this.explosions.draw(canvas, paint);
        this.bosses.draw(canvas, paint);
        this.particles.draw(canvas, paint);
        this.drawHud(canvas, paint);
    }

    /**
     * The pulsing icon is centred on (49, 740) with half-size leftPulse * 10 + 40. At leftPulse 10
     * the rect is (-91, 600, 189, 880); at 0 it is (9, 700, 89, 780). One step per call, so the
     * shrink repeats every 11 frames.
     */
    public void drawLeftPanel(Canvas canvas, boolean pulse, Paint paint) {
        canvas.drawBitmap(this.leftPanel, 8.0F, 700.0F, paint);
        canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitsSheet, bombsLeft, -4), 82.0F, 737.0F, paint);
        if (pulse) {
            canvas.drawBitmap(this.leftMissileIcon, null,
                    new RectF(49 - (this.leftPulse * 10 + 40), 740 - (this.leftPulse * 10 + 40), this.leftPulse * 10 + 40 + 49, this.leftPulse * 10 + 40 + 740),
                    paint);
            --this.leftPulse;
            if (this.leftPulse < 0) {
                this.leftPulse = 10;
            }
        }

    }

    /**
     * Same pulse as the left panel, centred on (431, 740) and driven by rightPulse.
     */
    public void drawRightPanel(Canvas canvas, boolean pulse, Paint paint) {
        canvas.drawBitmap(this.rightPanel, 360.0F, 700.0F, paint);
        canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitsSheet, missilesLeft, -4), 370.0F, 737.0F, paint);
        if (pulse) {
            canvas.drawBitmap(this.rightMissileIcon, null, new RectF(431 - (this.rightPulse * 10 + 40), 740 - (this.rightPulse * 10 + 40), 431 + 40 + this.rightPulse * 10, 740 + 40 + this.rightPulse * 10), paint);
            --this.rightPulse;
            if (this.rightPulse < 0) {
                this.rightPulse = 10;
            }
        }
    }

    /**
     * Each panel pulses only while its count is zero or below.
     */
    public void drawHud(Canvas canvas, Paint paint) {
        this.drawLeftPanel(canvas, bombsLeft <= 0, paint);
        this.drawRightPanel(canvas, missilesLeft <= 0, paint);
        if (this.pausePressed) {
            canvas.drawBitmap(this.pauseButtonOn, 430.0F, 6.0F, paint);
        } else {
            canvas.drawBitmap(this.pauseButtonOff, 430.0F, 6.0F, paint);
        }

        canvas.drawBitmap(this.scoreLabel, 0.0F, 6.0F, paint);
        canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitsSheet, (int) score, -3), 65.0F, 6.0F, paint);
        canvas.drawBitmap(this.distanceLabel, 220.0F, 6.0F, paint);
        canvas.drawBitmap(DrawUtils.createNumberBitmap(this.digitsSheet, (int) distance, -3), 315.0F, 6.0F, paint);
        int barWidth;
        if (bossVisibility > 0) {
            // Integer width of the health bar out of 370 px; health 50 of 200 gives 92 px. Only
            // the left barWidth pixels of the source are drawn, so the bar shortens from the
            // right.
            barWidth = bossHealth * 370 / bossMaxHealth;
            // At bossVisibility 0 the icon is at x = -400, off screen; at 10 it reaches x = 0.
            canvas.drawBitmap(this.bossIcon1, bossVisibility * 40 - 400, 35.0F, paint);
            // Phase 1 draws bossIcon2 whole with bossBar cropped over it; phase 2 crops bossIcon2
            // itself as the bar.
            if (bossPhase == 1) {
                canvas.drawBitmap(this.bossIcon2, bossVisibility * 40 - 377, 51.0F, paint);
                canvas.drawBitmap(this.bossBar, new Rect(0, 0, barWidth, 19), new Rect(bossVisibility * 40 - 377, 51, barWidth + (bossVisibility * 40 - 377), 70), paint);
            } else if (bossPhase == 2) {
                canvas.drawBitmap(this.bossIcon2, new Rect(0, 0, barWidth, 19), new Rect(bossVisibility * 40 - 377, 51, barWidth + (bossVisibility * 40 - 377), 70), paint);
            }
        }

        // Draws one icon fewer than shields, so 3 shields show two icons and 1 shows none.
        // BossScene.stage must be 1 to 4 to index shieldIcons.
        for (int i = 0; i < shields - 1; ++i) {
            // Icons are spaced 50 px apart from x = 30, and the stage picks the icon.
            canvas.drawBitmap(this.shieldIcons[BossScene.stage - 1], i * 50 + 30, 40.0F + (float) bossVisibility * 4.5F, paint);
        }

        // The second side frame is drawn over the first at the pulsing alpha, and alpha returns to
        // 255 so later draws stay opaque.
        canvas.drawBitmap(this.sideFrames[0], 0.0F, 100.0F + (float) bossVisibility * 4.5F, paint);
        paint.setAlpha(this.alpha);
        canvas.drawBitmap(this.sideFrames[1], 0.0F, 100.0F + (float) bossVisibility * 4.5F, paint);
        paint.setAlpha(255);
        if (this.chargeLevel > 0) {
            // Width out of 132 px shrinks as BossScene.bossCharge grows; bossCharge 20 with
            // maxCharge 80 gives 99 px, and 0 gives the full 132.
            barWidth = (maxCharge - BossScene.bossCharge) * 132 / maxCharge;
            // x = chargeLevel * 50 - 150, so -150 at level 0 and 0 at level 3.
            canvas.drawBitmap(this.bombIcon, this.chargeLevel * 50 - 150, 85.0F + (float) bossVisibility * 4.5F, paint);
            canvas.drawBitmap(this.chargeBar, new Rect(0, 0, barWidth, 13), new Rect(this.chargeLevel * 50 - 150 + 16, (int) (85.0F + (float) bossVisibility * 4.5F) + 14, barWidth + (this.chargeLevel * 50 - 150) + 16, (int) (85.0F + (float) bossVisibility * 4.5F) + 13 + 14), paint);
        }

        if (this.warningSlide > 0) {
            // x = 480 - warningSlide, so at 280 the banner starts at x = 200, the same edge
            // onTouchDown tests for a tap on it. Frames swap every three draws.
            canvas.drawBitmap(this.warningFrames[this.warningFrame / 3], 480 - this.warningSlide, 150.0F, paint);
            ++this.warningFrame;
            if (this.warningFrame >= 6) {
                this.warningFrame = 0;
            }
        }

    }

    public void update() {
        if (this.firstFrame) {
            this.engine.gameScene.show(40, 20);
            this.firstFrame = false;
        }

        // Ping-pong by 30: 240 becomes 270, is clamped to 255 and the step turns negative; below 0
        // it clamps and turns positive.
        this.alpha += this.alphaStep;
        if (this.alpha > 255) {
            this.alpha = 255;
            this.alphaStep = -Math.abs(this.alphaStep);
        } else if (this.alpha < 0) {
            this.alpha = 0;
            this.alphaStep = Math.abs(this.alphaStep);
        }

        this.background.update();
        this.overlay.update(this);
        this.player.update(this.pool);
        this.player.checkCollisions(this.pool);
        scrollOffset = 0.0F;
        DrawUtils.recycle();
        this.pool.updateSprites(this);
        this.items.update(this.bosses);
        this.bosses.update(this);
        this.explosions.update(this);
        this.particles.update();
        if (pendingPickupSound > 0) {
            GameView.playGameSound(5);
            pendingPickupSound = 0;
        }

        // Adding zero still runs the distance milestone checks each frame.
        this.addDistance(0.0F);
        // The boss bar slides in while a boss has health set and is not a phase 2 boss at zero.
        // Music changes to the boss track only on the step that reaches 10, and back only on the
        // step that reaches 0.
        if (bossMaxHealth > 0 && (bossPhase != 2 || bossHealth > 0)) {
            if (bossVisibility < 10) {
                ++bossVisibility;
                if (bossVisibility >= 10) {
                    GameView.switchMusic(GameView.gameMusic, GameView.menuMusic, GameView.bossMusic);
                }
            }
        } else if (bossVisibility > 0) {
            --bossVisibility;
            if (bossVisibility <= 0) {
                GameView.switchMusic(GameView.bossMusic, GameView.menuMusic, GameView.gameMusic);
            }
        }

        // State 15, which addCharge sets, grows the charge bar to 3; any other state shrinks it.
        if (BossScene.state == 15) {
            if (this.chargeLevel < 3) {
                ++this.chargeLevel;
            }
        } else if (this.chargeLevel > 0) {
            --this.chargeLevel;
        }

        // Each score threshold shows its popup once, because the itemOpened flag is set first.
        if (!ReelView.itemOpened[16] && score > 100000.0F) {
            ReelView.itemOpened[16] = true;
            this.engine.selectScene.showPopup(26, 240.0F, 60.0F, 20);
        }

        if (!ReelView.itemOpened[17] && score > 200000.0F) {
            ReelView.itemOpened[17] = true;
            this.engine.selectScene.showPopup(27, 240.0F, 60.0F, 20);
        }

        if (!ReelView.itemOpened[18] && score > 500000.0F) {
            ReelView.itemOpened[18] = true;
            this.engine.selectScene.showPopup(28, 240.0F, 60.0F, 20);
        }

        // Both vibrate flags must be on. The checks use equality, so each card opens only on an
        // update where elapsed is exactly 550 or 1290, and at least one missile or bomb is granted
        // before it.
        if (SaveManager.vibrateOn) {
            if (stage == 1 && this.items.manager.elapsed == 550 && MainActivity.vibrateOn) {
                if (missilesLeft <= 0) {
                    missilesLeft = 1;
                }

                this.engine.popupCard.init(2, 20);
            } else if (SaveManager.saveVersion == 1 && this.items.manager.elapsed == 1290 && MainActivity.vibrateOn) {
                if (bombsLeft <= 0) {
                    bombsLeft = 1;
                }

                this.engine.popupCard.init(3, 20);
            }
        }

        // Slide the warning banner out while the screen is crowded, back in otherwise
        if (SpriteManager.count + this.bosses.count < 20 && SpriteManager.count < 4 || SaveManager.saveVersion <= 1) {
            // At 28 px per update the banner takes 10 updates to reach 280, then holds for 50
            // updates of delay before retracting once the screen calms. A negative delay counts up
            // to zero first, and while it does the banner cannot slide in.
            if (this.warningSlide > 0) {
                if (this.warningDelay > 0) {
                    --this.warningDelay;
                } else {
                    this.warningSlide -= 28;
                }
            } else if (this.warningDelay < 0) {
                ++this.warningDelay;
            }
        } else if (this.warningDelay < 0) {
            ++this.warningDelay;
        } else {
            this.warningSlide += 28;
            if (this.warningSlide >= 280) {
                this.warningSlide = 280;
                this.warningDelay = 50;
            }
        }
    }

    /**
     * A tap on the fully shown banner is re-sent as a tap at (100, 750), which lands in the
     * bottom-left bomb area.
     */
    public void onTouchDown(float x, float y) {
        if (this.warningSlide >= 280 && x > 200.0F && y > 150.0F && y < 257.0F) {
            this.onTouchDown(100.0F, 750.0F);
        } else if (x < 156.0F && y > 100.0F + (float) bossVisibility * 4.5F && y < 100.0F + (float) bossVisibility * 4.5F + 134.0F) {
            this.engine.gameScene.show(40, 20);
        } else {
            // Bottom-right spends a missile and drains the projectiles into the explosions layer;
            // with none left it opens the game scene panel with id 1.
            if (x > 370.0F && y > 720.0F) {
                if (missilesLeft > 0) {
                    --missilesLeft;
                    this.bosses.drainTo(this.explosions);
                    this.engine.hintOverlay.enter(2);
                    GameView.playGameSound(7);
                    SaveManager.updateBestLevel();
                } else {
                    this.engine.gameScene.show(1, 20);
                }
            } else if (x > 420.0F && y > 0.0F && y < 60.0F) {
                this.pausePressed = true;
                GameView.playGameSound(1);
                MainActivity.instance.loadInteractionAd("YOUR_AD_SLOT_ID");
            } else if (x < 110.0F && y > 720.0F) {
                // Bombs work only in BossScene state 0 or 15; with none left the run is marked
                // over.
                if (BossScene.state == 0 || BossScene.state == 15) {
                    if (bombsLeft > 0) {
                        GameView.playGameSound(7);
                        --bombsLeft;
                        this.engine.hintOverlay.enter(1);
                        this.bosses.clear();
                    } else {
                        gameOver = true;
                        this.engine.gameScene.show(2, 20);
                    }
                }

                // Any bottom-left tap hides the banner and blocks it for 100 updates, even when no
                // bomb was used.
                this.warningDelay = -100;
                this.warningSlide = 0;
            }

            // Every touch that reaches here also goes to the player scene, HUD buttons included.
            this.player.onTouchDown(x, y);
        }
    }

    /**
     * The pause action runs only when a press that began on the button is also released on it.
     */
    public void onTouchUp(float x, float y) {
        if (x > 420.0F && y > 0.0F && y < 60.0F && this.pausePressed) {
            this.pausePressed = false;
            this.engine.scoreScene.reset();
        }

        this.player.onTouchUp(x, y);
    }

    /**
     * Dragging off the pause button drops the press, so releasing elsewhere does nothing.
     */
    public void onTouchMove(float x, float y) {
        if (!(x > 420.0F) || !(y > 0.0F) || !(y < 60.0F)) {
            if (this.pausePressed) {
                this.pausePressed = false;
            }
        }

        this.player.onTouchMove(x, y);
    }

    /**
     * The three checks are independent, so one large step can cross several thresholds and show
     * each popup in the same call, each once. The popup returns to the current engine state.
     */
    public void addDistance(float n) {
        distance += n;
        milestoneDistance += n;

        if (!ReelView.itemOpened[13]) {
            if (milestoneDistance >= 10000) {
                ReelView.itemOpened[13] = true;
                this.engine.selectScene.showPopup(23, 240.0F, 60.0F, this.engine.state);
            }
        }
        if (!ReelView.itemOpened[14]) {
            if (milestoneDistance >= 50000) {
                ReelView.itemOpened[14] = true;
                this.engine.selectScene.showPopup(24, 240.0F, 60.0F, this.engine.state);
            }
        }
        if (!ReelView.itemOpened[15]) {
            if (milestoneDistance >= 100000) {
                ReelView.itemOpened[15] = true;
                this.engine.selectScene.showPopup(25, 240.0F, 60.0F, this.engine.state);
            }
        }
    }

    /**
     * Stock grows to 3; after that a further charge puts BossScene into state 15 unless it is in
     * state 21, 22 or 11.
     */
    public static void addCharge() {
        if (BossScene.stockCount < 3) {
            ++BossScene.stockCount;
        } else if (BossScene.state != 21 && BossScene.state != 22 && BossScene.state != 11) {
            BossScene.setState(15);
        }

    }

    /**
     * y = offset * 15.9 - 159, so offset 0 hides the strip above the screen and 10 puts it at y =
     * 0. The mirrored copy fills the right half from x = 240.
     */
    public static void drawTopBackground(Canvas canvas, Paint paint, int offset) {
        canvas.drawBitmap(topBitmap, 0.0F, (float) offset * 15.9F - 159.0F, paint);
        DrawUtils.drawMirrored(canvas, topBitmap, 240.0F, (float) offset * 15.9F - 159.0F, paint);
    }

    /**
     * The top strip and the bottom strip without the back button, for scenes that draw their own.
     */
    public static void drawOverlay(Canvas canvas, Paint paint, int offset) {
        drawTopBackground(canvas, paint, offset);
        // y = 800 - offset * 13.7, so offset 10 puts the bottom strip at y = 663.
        canvas.drawBitmap(bottomBitmap, 0.0F, 800.0F - (float) offset * 13.7F, paint);
        DrawUtils.drawMirrored(canvas, bottomBitmap, 240.0F, 800.0F - (float) offset * 13.7F, paint);
    }

    /**
     * The back button moves with the strip at 850 - offset * 13.7, y = 713 at offset 10;
     * backBitmap2 is drawn while it is pressed.
     */
    public static void drawBottomBackground(Canvas canvas, Paint paint, int offset, boolean backPressed) {
        canvas.drawBitmap(bottomBitmap, 0.0F, 800.0F - (float) offset * 13.7F, paint);
        DrawUtils.drawMirrored(canvas, bottomBitmap, 240.0F, 800.0F - (float) offset * 13.7F, paint);
        if (backPressed) {
            canvas.drawBitmap(backBitmap2, 325.0F, 850.0F - (float) offset * 13.7F, paint);
        } else {
            canvas.drawBitmap(backBitmap1, 325.0F, 850.0F - (float) offset * 13.7F, paint);
        }

    }
}
