/*
 * init() records the panel type and the state to return to, resets the counters and sets
 * game.state to 7. type picks both the sprite set in loadBitmaps() and the matching layout in
 * drawSprites(), so the two switches must stay in step. Along the way update() calls
 * SaveManager.saveProgress() once the background has slid in, and shopScene.addDistance(0) when
 * the display ends. onPress() can end the display early by the same path.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Overlay drawn on top of the scene for returnState. update() moves it through phases 0 to 5, one step
 * per tick, and finally hands game.state back to returnState. Its bitmaps exist only from the first tick
 * of phase 0 until the first tick of phase 5.
 */
public class HudPanel {
    /**
     * Top-left of the fully open frame; phase 2 grows the frame up from y = 342 before phase 3
     * draws it here.
     */
    private static final int ORIGIN_X = 12;
    private static final int ORIGIN_Y = 246;
    /**
     * Slides from x = 481 to rest at x = 261 in phase 1, and back out to the right in phase 4.
     */
    Bitmap background;
    /**
     * Sprite set for type, holding 1 to 4 entries; loadBitmaps() fixes the index order and
     * drawSprites() relies on it.
     */
    Bitmap[] spriteBitmaps;
    Bitmap frameBitmap;
    /**
     * Tick counter for the current phase, reset or preset at each phase change; draw() reads it as
     * the animation step.
     */
    int frameIndex;
    int phase;
    /**
     * Restored into game.state at the end; its scene is drawn beneath the panel throughout.
     */
    int returnState;
    int type;
    GameView game;

    public HudPanel(GameView gameController) {
        this.game = gameController;
    }

    /**
     * Reads type, so init() must have set it; update() calls it on the first tick of phase 0.
     */
    public void loadBitmaps(Resources res) {
        background = DrawUtils.prepareBitmap(
                BitmapFactory.decodeResource(res, R.drawable.jx_im));
        frameBitmap = BitmapFactory.decodeResource(res, R.drawable.jx_kuang1);

        // Types 0, 2, 4 and 5 share jl_zi1 and differ only in the second sprite; types from 10 up
        // pair one image with game_shu, and drawSprites() chooses the number.
        switch (type) {
            case 0:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.mr_zi_sj500);
                break;
            case 2:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.mr_zi_sj1000);
                break;
            case 4:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.mr_zi_sj1500);
                break;
            case 5:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.mr_zi_sj2000);
                break;
            case 1:
                spriteBitmaps = new Bitmap[3];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_bs);
                spriteBitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_bh);
                break;
            case 3:
                spriteBitmaps = new Bitmap[3];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_sm);
                spriteBitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_bs);
                break;
            case 6:
                spriteBitmaps = new Bitmap[4];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zi1);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_sm);
                spriteBitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_bs);
                spriteBitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.jl_zi_bh);
                break;
            // These eight types load the same pair; drawSprites() tells them apart only by the
            // number and its x position.
            case 10:
            case 12:
            case 14:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_sj);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.game_shu);
                break;
            case 11:
            case 17:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_bh);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.game_shu);
                break;
            case 13:
            case 16:
                spriteBitmaps = new Bitmap[2];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_bs);
                spriteBitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.game_shu);
                break;
            case 15:
                spriteBitmaps = new Bitmap[1];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_fei4);
                break;
            case 23:
                spriteBitmaps = new Bitmap[1];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_fei3);
                break;
            case 24:
                spriteBitmaps = new Bitmap[1];
                spriteBitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.jl_zu_fei2);
                break;
        }
    }

    /**
     * Drops every bitmap reference; spriteBitmaps must be non-null, so this can only follow
     * loadBitmaps().
     */
    public void recycle() {
        background = null;
        frameBitmap = null;
        for (int i = 0; i < spriteBitmaps.length; i++) {
            spriteBitmaps[i] = null;
        }
        spriteBitmaps = null;
    }

    /**
     * Starts a run at phase 0; bitmaps are loaded on the first update() tick, not here.
     */
    public void init(int type, int returnState) {
        this.type = type;
        this.returnState = returnState;
        this.phase = 0;
        this.frameIndex = 0;
        game.state = 7;
    }

    public void draw(Canvas canvas, Paint paint) {
        // The scene of returnState is drawn first on every frame, so phases 0 and 5, which have no case
        // below, show only the scene.
        game.drawScene(canvas, returnState);
        switch (phase) {
            case 1:
                // frameIndex 5 down to 1 gives x = 481, 437, 393, 349, 305, and phase 2 then draws
                // it at 261.
                canvas.drawBitmap(background, 261 + frameIndex * 44, 198.0f, paint);
                break;
            case 2:
                canvas.drawBitmap(background, 261.0f, 198.0f, paint);
                // The frame grows upward from a fixed bottom at y = 342 and is stretched into a
                // rect whose top is 342 - 19 * frameIndex, so 3 gives 285 and 0 gives an empty
                // rect.
                RectF rectF = new RectF(ORIGIN_X, 342 - frameIndex * 19,
                        frameBitmap.getWidth() + ORIGIN_X, 342.0f);
                canvas.drawBitmap(frameBitmap, null, rectF, paint);
                break;
            case 3:
                canvas.drawBitmap(background, 261.0f, 198.0f, paint);
                canvas.drawBitmap(frameBitmap, ORIGIN_X, ORIGIN_Y, paint);
                drawSprites(canvas, type, paint);
                break;
            case 4:
                canvas.drawBitmap(background, 261 + frameIndex * 44,
                        198.0f, paint);
                // Frame and sprites fade from 255 to 55 over frameIndex 0 to 4 while the
                // background slides out; alpha is then reset so later draws are opaque.
                paint.setAlpha(255 - frameIndex * 50);
                canvas.drawBitmap(frameBitmap, ORIGIN_X, ORIGIN_Y, paint);
                drawSprites(canvas, type, paint);
                paint.setAlpha(255);
                break;
        }
    }

    /**
     * Each case reads as many sprites as loadBitmaps() loaded for that type, e.g. type 6 reads
     * indices 0 to 3, so a new type needs entries in both switches.
     */
    public void drawSprites(Canvas canvas, int type, Paint paint) {
        switch (type) {
            case 0:
            case 2:
            case 4:
            case 5:
                canvas.drawBitmap(spriteBitmaps[0], 102.0f, 269.0f, paint);
                canvas.drawBitmap(spriteBitmaps[1], 87.0f, 302.0f, paint);
                break;
            case 1:
            case 3:
                canvas.drawBitmap(spriteBitmaps[0], 102.0f, 269.0f, paint);
                canvas.drawBitmap(spriteBitmaps[1], 57.0f, 302.0f, paint);
                canvas.drawBitmap(spriteBitmaps[2], 162.0f, 302.0f, paint);
                break;
            case 6:
                canvas.drawBitmap(spriteBitmaps[0], 102.0f, 269.0f, paint);
                canvas.drawBitmap(spriteBitmaps[1], 29.0f, 302.0f, paint);
                canvas.drawBitmap(spriteBitmaps[2], 118.0f, 302.0f, paint);
                canvas.drawBitmap(spriteBitmaps[3], 207.0f, 302.0f, paint);
                break;
            case 10:
            case 14:
            case 18:
            case 22:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                // The number is built by DrawUtils.createNumberBitmap from spriteBitmaps[1] on
                // every frame drawn in phases 3 and 4, not once.
                canvas.drawBitmap(DrawUtils.createNumberBitmap(spriteBitmaps[1], 100, -3),
                        122.0f, 286.0f, paint);
                break;
            case 11:
            case 16:
            case 17:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                // Single-digit values sit at x = 146, three-digit ones at x = 122, and 1000 at x =
                // 114.
                canvas.drawBitmap(DrawUtils.createNumberBitmap(spriteBitmaps[1], 1, -3),
                        146.0f, 286.0f, paint);
                break;
            case 12:
            case 19:
            case 21:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                canvas.drawBitmap(DrawUtils.createNumberBitmap(spriteBitmaps[1], 500, -3),
                        122.0f, 286.0f, paint);
                break;
            case 13:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                canvas.drawBitmap(DrawUtils.createNumberBitmap(spriteBitmaps[1], 3, -3),
                        146.0f, 286.0f, paint);
                break;
            case 15:
            case 23:
            case 24:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                break;
            case 20:
                canvas.drawBitmap(spriteBitmaps[0], 30.0f, 286.0f, paint);
                canvas.drawBitmap(DrawUtils.createNumberBitmap(spriteBitmaps[1], 1000, -3),
                        114.0f, 286.0f, paint);
                break;
        }
    }

    // Phases: load, slide in, open frame, show, fade out, release and switch state
    public void update() {
        // Phase 0 takes three ticks: tick 1 loads the bitmaps, and tick 3 presets frameIndex to 5
        // so phase 1 can count the slide down.
        switch (phase) {
            case 0:
                frameIndex++;

                if (frameIndex == 1) {
                    loadBitmaps(game.resources);
                } else if (frameIndex >= 3) {
                    frameIndex = 5;
                    phase = 1;
                }
                break;
            case 1:
                frameIndex--;


                // Once the background is in place, progress is saved and the frame starts opening.
                if (frameIndex <= 0) {
                    frameIndex = 0;
                    phase = 2;
                    SaveManager.saveProgress();
                }
                break;
            case 2:
                frameIndex++;


                if (frameIndex >= 5) {
                    frameIndex = 0;
                    phase = 3;
                }
                break;
            case 3:
                frameIndex++;


                // The filled panel stays for 60 ticks unless onPress() cuts it short.
                if (frameIndex >= 60) {
                    frameIndex = 0;
                    phase = 4;
                    game.shopScene.addDistance(0.0f);
                }
                break;
            case 4:
                frameIndex++;


                if (frameIndex >= 5) {
                    frameIndex = 0;
                    phase = 5;
                }
                break;
            case 5:
                frameIndex++;


                // Release is spread over three ticks: drop the bitmaps, run System.gc() if
                // MainActivity.musicOn is set, then hand back game.state.
                if (frameIndex == 1) {
                    recycle();
                } else if (frameIndex == 2) {
                    if (MainActivity.musicOn) {
                        System.gc();
                    }
                } else if (frameIndex >= 3) {
                    game.state = (byte) returnState;
                    // Returning to state 22 with GameScene2.stage 2 and MainActivity.vibrateOn set
                    // also starts game.popupCard with 4 and 22.
                    if (returnState == 22 && GameScene2.stage == 2 && MainActivity.vibrateOn) {
                        game.popupCard.init(4, 22);
                    }
                }
                break;
        }
    }

    /**
     * Only phase 3 reacts; it jumps to the fade-out and makes the same addDistance(0) call as the
     * 60-tick timeout, so that call happens once per run either way.
     */
    public void onPress(float x, float y) {
        switch (phase) {
            case 3:
                frameIndex = 0;
                phase = 4;
                game.shopScene.addDistance(0.0f);
                break;
        }
    }
}
