/*
 * Runs the game's main loop on its own thread and routes each frame's work to one scene object,
 * chosen by the byte state field. On each tick, run calls updateScene and then draws that scene.
 * On a 480x800 screen it draws straight onto the surface; otherwise it draws into a 480x800 buffer
 * that is stretched, and optionally shaken, onto the real screen. It then sleeps to hold a 55 ms
 * frame. Touches are scaled back into 480x800 space before reaching the current scene, and the
 * back key becomes synthetic taps. Static fields hold the shared random generator, the paints, the
 * music players and the sound pool, which loadSounds fills during the timed loading steps of state
 * 0.
 */
package com.branenia.spstormfi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements Runnable {
    /**
     * Set in the constructor. loadSounds uses it to reach the audio service.
     */
    static Context context;
    /**
     * Gates playSound, and in switchMusic decides whether the target track starts or pauses.
     */
    public static boolean soundEnabled;
    /**
     * Filter paint that scales red, green and blue to 8% and keeps alpha as it is.
     */
    public static Paint darkPaint;
    /**
     * Loop condition for run. The static block sets it true, and run exits once it is false.
     */
    public static boolean running;
    /**
     * Filter paint that adds 100 to red, green and blue, clamped at 255, and leaves alpha
     * unchanged.
     */
    public static Paint brightPaint;
    /**
     * SoundPool sample ids by slot, in 16 entries allocated in the static block.
     */
    public static int[] soundIds;
    public static MediaPlayer menuMusic;
    public static MediaPlayer gameMusic;
    public static MediaPlayer bossMusic;
    public static AudioManager audioManager;
    public static SoundPool soundPool;
    /**
     * Set first in the constructor, so it refers to the most recently built view.
     */
    public static GameView instance = null;
    private SurfaceHolder holder;
    /**
     * Code of the active scene, which updateScene, drawScene, onTouchEvent and onBackKey all
     * switch on. 0 is the loading screen, and a code with no case does nothing in that method.
     */
    public byte state = 0;
    public Resources resources;
    /**
     * Fixed 480x800 drawing surface, used whenever the screen size differs or shaking is on. All
     * scene coordinates assume this size.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;
    public ExitDialog exitDialog;
    public PopupCard popupCard;
    public RankScene rankScene;
    public SelectScene selectScene;
    public SkillScreen rewardScene;
    public MenuScreen mainScene;
    public LevelSelector scoreScene;
    public HintOverlay hintOverlay;
    public LevelScene levelScene;
    public GameScene2 shopScene;
    public TransitionScene transitionScene;
    public GameScene gameScene;
    public TransitionScene transitionScene2;
    public HudPanel endScene;
    public HelpScreen helpScreen;
    public LevelScreen levelScreen;
    public BattleScene tipScene;
    public DialogScene dialogScene;
    public ReelView reelView;
    public BossScene bossScene;
    public BossScreen winScene;
    /**
     * Frames left in state 0, counting down from 20.
     */
    private int loadingTimer;
    /**
     * Position 0..2 in the shake cycle, advanced once per shaken frame.
     */
    private int shakeTick;
    /**
     * Shared generator. The constructor replaces it with a new instance.
     */
    public static Random random = new Random();
    /**
     * When true, run draws through the buffer with a sideways jitter.
     */
    public static boolean shaking = false;

    /**
     * All scenes are created before the loop thread starts at the end of this constructor. The
     * first tick reads state, and once loading finishes it uses rankScene or mainScene.
     */
    public GameView(MainActivity context) {
        super(context);
        instance = this;
        GameView.context = context;
        this.holder = getHolder();
        random = new Random();
        this.resources = context.getResources();
        this.buffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        this.bufferCanvas = new Canvas(this.buffer);
        // Clears no flags and sets antialiasing and bitmap filtering on every draw into the buffer.
        this.bufferCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        this.mainScene = new MenuScreen(this);
        this.shopScene = new GameScene2(this);
        this.levelScreen = new LevelScreen(this);
        this.levelScene = new LevelScene(this);
        this.helpScreen = new HelpScreen(this);
        this.dialogScene = new DialogScene(this);
        this.reelView = new ReelView(this);
        this.scoreScene = new LevelSelector(this);
        this.rankScene = new RankScene(this);
        this.rewardScene = new SkillScreen(this);
        this.bossScene = new BossScene(this);
        this.tipScene = new BattleScene(this);
        this.hintOverlay = new HintOverlay(this);
        this.winScene = new BossScreen(this);
        this.selectScene = new SelectScene(this);
        this.transitionScene = new TransitionScene(this);
        this.transitionScene2 = new TransitionScene(this);
        this.gameScene = new GameScene(this);
        this.endScene = new HudPanel(this);
        this.popupCard = new PopupCard(this);
        this.exitDialog = new ExitDialog(this);
        brightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrix cm = new ColorMatrix();
        // Row-major 4x5 colour matrix: identity on each channel, with an offset of 100 in the
        // fifth column of the red, green and blue rows.
        cm.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 100.0f, 0.0f, 1.0f, 0.0f, 0.0f, 100.0f, 0.0f, 0.0f, 1.0f, 0.0f, 100.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        brightPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrix dm = new ColorMatrix();
        // A diagonal of 0.08 on red, green and blue with alpha at 1 darkens the colour while
        // keeping transparency.
        dm.set(new float[]{0.08f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.08f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.08f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        darkPaint.setColorFilter(new ColorMatrixColorFilter(dm));
        this.state = 0;
        shaking = false;
        // Twenty frames of loading, counted down in updateScene.
        this.loadingTimer = 20;
        this.shakeTick = 0;
        soundEnabled = true;
        // Starts run on a new thread, which then loops for as long as running is true.
        new Thread(this).start();
    }

    /**
     * Paints the scene for sceneState onto the given canvas in 480x800 coordinates, making a fresh
     * antialiased Paint for each call. State 0 clears to white and shows a loading label while the
     * countdown runs. Codes with no case draw nothing.
     */
    public void drawScene(Canvas canvas, int sceneState) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        switch (sceneState) {
            case 0:
                canvas.drawColor(Color.WHITE);
                paint.setColor(Color.BLACK);
                if (this.loadingTimer > 0) {
                    paint.setTextSize(30.0f);
                    canvas.drawText("loading...", 350.0f, 780.0f, paint);
                    return;
                }
                return;
            case 4:
                this.popupCard.draw(canvas, paint);
                return;
            case 5:
                this.selectScene.draw(canvas, paint);
                return;
            case 6:
                this.gameScene.draw(canvas, paint);
                return;
            case 7:
                this.endScene.draw(canvas, paint);
                return;
            case 10:
                this.mainScene.draw(canvas, paint);
                return;
            case 11:
                this.helpScreen.draw(canvas, paint);
                return;
            case 12:
                this.dialogScene.draw(canvas, paint);
                return;
            case 13:
                this.reelView.draw(canvas, paint);
                return;
            case 14:
                this.winScene.draw(canvas, paint);
                return;
            case 15:
                this.levelScreen.draw(canvas, paint);
                return;
            case 16:
                this.levelScene.draw(canvas, paint);
                return;
            case 17:
                this.transitionScene.draw(canvas, paint);
                return;
            case 18:
                this.rewardScene.draw(canvas, paint);
                return;
            case 19:
                this.rankScene.draw(canvas, paint);
                return;
            case 20:
                this.shopScene.draw(canvas, paint);
                return;
            case 22:
                this.tipScene.draw(canvas, paint);
                return;
            case 25:
                this.scoreScene.draw(canvas, paint);
                return;
            case 29:
                this.hintOverlay.draw(canvas, paint);
                return;
            case 30:
                this.exitDialog.draw(canvas, paint);
                return;
            default:
                return;
        }
    }

    /**
     * Advances the scene selected by state by one frame. In state 30 it calls exitDialog.show()
     * once per frame instead of an update method.
     */
    public void updateScene() {
        switch (this.state) {
            case 0:
                // loading steps are spread over several frames
                if (this.loadingTimer > 0) {
                    // Counting from 20, the 12th call reaches 8 and loads saved progress, and the
                    // 15th reaches 5 and loads audio. The 18th reaches 2 and stores the ad check,
                    // and the 20th reaches 0 and opens the first scene.
                    this.loadingTimer--;
                    if (this.loadingTimer == 8) {
                        SaveManager.loadProgress();
                    } else if (this.loadingTimer == 5) {
                        loadSounds();
                    } else if (this.loadingTimer == 2) {
                        MainActivity.gameRunning = MainActivity.instance.canShowAd();
                    } else if (this.loadingTimer <= 0) {
                        // The first-run flag decides whether rankScene or the main menu comes up
                        // first.
                        if (GameScene2.firstRun) {
                            this.rankScene.loadBitmaps(this.resources);
                            this.rankScene.reset();
                            return;
                        } else {
                            this.mainScene.loadBitmaps(this.resources);
                            this.mainScene.showIntro();
                            // Pauses the boss and game music and starts the menu track. This
                            // relies on loadSounds having created the players at the count of 5;
                            // calling methods on still-null players would throw
                            // NullPointerException.
                            switchMusic(bossMusic, gameMusic, menuMusic);
                            return;
                        }
                    } else {
                        return;
                    }
                    return;
                }
                return;
            case 4:
                this.popupCard.update();
                return;
            case 5:
                this.selectScene.update();
                return;
            case 6:
                this.gameScene.update();
                return;
            case 7:
                this.endScene.update();
                return;
            case 10:
                this.mainScene.update();
                return;
            case 11:
                this.helpScreen.update();
                return;
            case 12:
                this.dialogScene.update();
                return;
            case 13:
                this.reelView.update();
                return;
            case 14:
                this.winScene.update();
                return;
            case 15:
                this.levelScreen.update();
                return;
            case 16:
                this.levelScene.update();
                return;
            case 17:
                this.transitionScene.update();
                return;
            case 18:
                this.rewardScene.update();
                return;
            case 19:
                this.rankScene.update();
                return;
            case 20:
                this.shopScene.update();
                return;
            case 22:
                this.tipScene.update();
                return;
            case 25:
                this.scoreScene.update();
                return;
            case 29:
                this.hintOverlay.update();
                return;
            case 30:
                this.exitDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Each pass updates, draws on a locked surface canvas, and posts it.
     */
    @Override
    public void run() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        while (running) {
            try {
                long startTime = System.currentTimeMillis();
                updateScene();
                Canvas lockCanvas = this.holder.lockCanvas();
                // Draws directly only when the screen is exactly 480x800 and no shake is active.
                // In every other case the frame goes through the buffer.
                if (480 == MainActivity.screenWidth && 800 == MainActivity.screenHeight && !shaking) {
                    drawScene(lockCanvas, this.state);
                } else if (!shaking) {
                    drawScene(this.bufferCanvas, this.state);
                    // A null source rect means the whole 480x800 buffer is stretched into the
                    // destination rectangle, which covers the screen.
                    lockCanvas.drawBitmap(this.buffer, null, new Rect(0, 0, MainActivity.screenWidth, MainActivity.screenHeight), paint);
                } else {
                    // screen shake: horizontal offset cycles -8, 0, 8
                    int shakeOffset = 0;
                    if (this.shakeTick == 0) {
                        shakeOffset = -8;
                    } else if (this.shakeTick == 2) {
                        shakeOffset = 8;
                    }
                    this.shakeTick++;
                    if (this.shakeTick >= 3) {
                        this.shakeTick = 0;
                    }
                    drawScene(this.bufferCanvas, this.state);
                    // The destination keeps its width and only slides sideways, so the whole frame
                    // moves by shakeOffset pixels.
                    lockCanvas.drawBitmap(this.buffer, null, new Rect(shakeOffset, 0, MainActivity.screenWidth + shakeOffset, MainActivity.screenHeight), paint);
                }
                this.holder.unlockCanvasAndPost(lockCanvas);
                long endTime = System.currentTimeMillis();
                // Holds about 18 frames a second. For example, a 20 ms update and draw leads to a
                // 35 ms sleep, while a frame over 55 ms goes straight on to the next.
                if (endTime - startTime < 55) {
                    Thread.sleep((startTime + 55) - endTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Maps the touch into 480x800 logical coordinates and dispatches down, up and move events to
     * the scene for state. Every branch returns true, so the view keeps receiving the later events
     * of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!(480 == MainActivity.screenWidth && 800 == MainActivity.screenHeight)) {
            // For example, on a 720x1280 screen a touch at (360, 640) becomes (240, 400).
            x = (480.0f * x) / MainActivity.screenWidth;
            y = (800.0f * y) / MainActivity.screenHeight;
        }
        // Down events reach more states than up or move events do. States without a case consume
        // the event without acting.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (this.state) {
                case 4:
                    this.popupCard.onTouch(x, y);
                    return true;
                case 6:
                    this.gameScene.onTouchDown(x, y);
                    return true;
                case 7:
                    this.endScene.onPress(x, y);
                    return true;
                case 10:
                    this.mainScene.onTouchDown(x, y);
                    return true;
                case 11:
                    this.helpScreen.onTouchDown(x, y);
                    return true;
                case 12:
                    this.dialogScene.onTouchDown(x, y);
                    return true;
                case 13:
                    this.reelView.onTouchDown(x, y);
                    return true;
                case 14:
                    this.winScene.onTouchDown(x, y);
                    return true;
                case 15:
                    this.levelScreen.onTouchDown(x, y);
                    return true;
                case 16:
                    this.levelScene.onTouchDown(x, y);
                    return true;
                case 18:
                    this.rewardScene.onTouchDown(x, y);
                    return true;
                case 19:
                    this.rankScene.onTouchDown(x, y);
                    return true;
                case 20:
                    this.shopScene.onTouchDown(x, y);
                    return true;
                case 22:
                    this.tipScene.onTouchDown(x, y);
                    return true;
                case 25:
                    this.scoreScene.onTouchDown(x, y);
                    return true;
                case 30:
                    this.exitDialog.onTouchDown(x, y);
                    return true;
                default:
                    return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (this.state) {
                case 10:
                    this.mainScene.onTouchUp(x, y);
                    return true;
                case 11:
                    this.helpScreen.onTouchUp(x, y);
                    return true;
                case 12:
                    // State 12 forwards up and move events to scoreScene as well as dialogScene.
                    this.dialogScene.onTouchUp(x, y);
                    this.scoreScene.onTouchUp(x, y);
                    return true;
                case 13:
                    this.reelView.onTouchUp(x, y);
                    return true;
                case 14:
                    this.winScene.onTouchUp(x, y);
                    return true;
                case 15:
                    this.levelScreen.onTouchUp(x, y);
                    return true;
                case 16:
                    this.levelScene.onTouchUp(x, y);
                    return true;
                case 18:
                    this.rewardScene.onTouchUp(x, y);
                    return true;
                case 20:
                    this.shopScene.onTouchUp(x, y);
                    return true;
                case 22:
                    this.tipScene.onTouchUp(x, y);
                    return true;
                case 25:
                    this.scoreScene.onTouchUp(x, y);
                    return true;
                case 30:
                    this.exitDialog.onTouchUp(x, y);
                    return true;
                default:
                    return true;
            }
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            switch (this.state) {
                case 10:
                    this.mainScene.onTouchMove(x, y);
                    return true;
                case 11:
                    this.helpScreen.onTouchMove(x, y);
                    return true;
                case 12:
                    this.dialogScene.onTouchMove(x, y);
                    this.scoreScene.onTouchMove(x, y);
                    return true;
                case 13:
                    this.reelView.onTouchMove(x, y);
                    return true;
                case 14:
                    this.winScene.onTouchMove(x, y);
                    return true;
                case 15:
                    this.levelScreen.onTouchMove(x, y);
                    return true;
                case 16:
                    this.levelScene.onTouchMove(x, y);
                    return true;
                case 18:
                    this.rewardScene.onTouchMove(x, y);
                    return true;
                case 20:
                    this.shopScene.onTouchMove(x, y);
                    return true;
                case 22:
                    this.tipScene.onTouchMove(x, y);
                    return true;
                case 25:
                    this.scoreScene.onTouchMove(x, y);
                    return true;
                case 30:
                    this.exitDialog.onTouchMove(x, y);
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * Turns the back key into a synthetic press at fixed logical coordinates for states 7, 10, 20
     * and 25, as if the user had tapped there. It returns false for other keys, and true for back
     * in every state, even where nothing happens.
     */
    public boolean onBackKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        switch (this.state) {
            case 7:
                this.endScene.onPress(400.0f, 240.0f);
                break;
            case 10:
                // The point (-100, -100) lies outside the 480x800 area.
                this.mainScene.onTouchDown(-100.0f, -100.0f);
                break;
            case 20:
                this.shopScene.onTouchDown(450.0f, 20.0f);
                this.shopScene.onTouchUp(450.0f, 20.0f);
                break;
            case 25:
                this.scoreScene.onTouchDown(240.0f, 200.0f);
                this.scoreScene.onTouchUp(240.0f, 200.0f);
                break;
        }
        return true;
    }

    /**
     * Creates the three looping music players and a sound pool with fourteen effect samples,
     * storing their ids in soundIds by slot. It runs once from the loading countdown. playSound
     * and switchMusic read these statics, so neither may be called before it.
     */
    public void loadSounds() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        menuMusic = MediaPlayer.create(MainActivity.instance, R.raw.menu);
        menuMusic.setLooping(true);
        gameMusic = MediaPlayer.create(MainActivity.instance, R.raw.game);
        gameMusic.setLooping(true);
        bossMusic = MediaPlayer.create(MainActivity.instance, R.raw.boss);
        bossMusic.setLooping(true);
        // The pool allows at most 6 streams at once.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
        // load returns an id at once while SoundPool decodes in the background, so a play issued
        // right away may produce no sound.
        soundIds[0] = soundPool.load(MainActivity.instance, R.raw.bao1, 1);
        soundIds[1] = soundPool.load(MainActivity.instance, R.raw.bao2, 1);
        soundIds[2] = soundPool.load(MainActivity.instance, R.raw.dianan, 1);
        soundIds[3] = soundPool.load(MainActivity.instance, R.raw.kaimen, 1);
        // Slots 4 and 5 are not loaded here, and playGameSound maps no event to them.
        soundIds[6] = soundPool.load(MainActivity.instance, R.raw.chishuijing, 1);
        soundIds[7] = soundPool.load(MainActivity.instance, R.raw.chidaoju, 1);
        soundIds[8] = soundPool.load(MainActivity.instance, R.raw.jineng, 1);
        soundIds[9] = soundPool.load(MainActivity.instance, R.raw.bossbianshen, 1);
        soundIds[10] = soundPool.load(MainActivity.instance, R.raw.bs, 1);
        soundIds[11] = soundPool.load(MainActivity.instance, R.raw.npcbao2, 1);
        soundIds[12] = soundPool.load(MainActivity.instance, R.raw.npcbao3, 1);
        soundIds[13] = soundPool.load(MainActivity.instance, R.raw.zdbao1, 1);
        soundIds[14] = soundPool.load(MainActivity.instance, R.raw.zdbao2, 1);
        soundIds[15] = soundPool.load(MainActivity.instance, R.raw.explode01, 1);
    }

    /**
     * Plays the sample in slot once, at normal rate and priority 1, passing the current
     * music-stream volume as both the left and right volume.
     */
    public static void playSound(int slot) {
        // Does nothing when sound is off or the slot is outside 0..15.
        if (soundEnabled && slot >= 0 && slot < soundIds.length) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundPool.play(soundIds[slot], volume, volume, 1, 0, 1.0f);
        }
    }

    /**
     * Translates game event codes into sound slots: 1 to 2, 2 to 3, 5 to 6, 6 to 7, 7 to 8, 8 to
     * 9, and 9 to 15. Codes 3, 4 and any others play nothing.
     */
    public static void playGameSound(int event) {
        switch (event) {
            case 0:
                // random explosion sound
                switch (Math.abs(random.nextInt()) % 7) {
                    case 0:
                        playSound(0);
                        return;
                    case 1:
                        playSound(1);
                        return;
                    case 2:
                        playSound(10);
                        return;
                    case 3:
                        playSound(11);
                        return;
                    case 4:
                        playSound(12);
                        return;
                    case 5:
                        playSound(13);
                        return;
                    case 6:
                        playSound(14);
                        return;
                    default:
                        return;
                }
            case 1:
                playSound(2);
                return;
            case 2:
                playSound(3);
                return;
            case 5:
                playSound(6);
                return;
            case 6:
                playSound(7);
                return;
            case 7:
                playSound(8);
                return;
            case 8:
                playSound(9);
                return;
            case 9:
                playSound(15);
                return;
            default:
                return;
        }
    }

    /**
     * Pauses the first two players if they are playing. It then starts music3 when sound is on, or
     * pauses it when sound is off. pause keeps the position, so a later start resumes where it
     * stopped. All three players must exist, which is only true after loadSounds.
     */
    public static void switchMusic(MediaPlayer music1, MediaPlayer music2, MediaPlayer music3) {
        if (music1.isPlaying()) {
            music1.pause();
        }
        if (music2.isPlaying()) {
            music2.pause();
        }
        if (soundEnabled) {
            music3.start();
        } else if (music3.isPlaying()) {
            music3.pause();
        }
    }

    static {
        // Runs at class load, so the loop flag is set and all 16 sound slots exist before any
        // instance or playSound call. The bounds check in playSound relies on this length.
        running = true;
        soundIds = new int[16];
    }
}
