/*
 * Runs the help screen as three states, advanced one step per update() and drawn each frame by
 * draw(): state 0 fades the title and two buttons in over ten ticks, state 1 takes touches, and
 * state 2 fades them out and returns to the main menu. enter() must run first; it resets the
 * counters and sets game.state to 11. In state 1, touching the button row picks help or about, and
 * update() cross-fades the matching image. A press and release inside the bottom-right corner
 * starts state 2, and dragging out of the corner cancels it.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HelpScreen {
    GameView game;
    /**
     * 0 means fading in, 1 interactive, 2 fading out; after enter() only update() and onTouchUp()
     * change it.
     */
    int state;
    /**
     * Fade counter, 10 down to 0 in state 0 and 0 up to 10 in state 2; draw() maps it to alpha 250
     * - 25 * alphaStep, so 4 gives 150.
     */
    int alphaStep;
    /**
     * 1 shows the help image, 2 the about image; set to 1 when state 1 begins.
     */
    int selection;
    Bitmap buttonBitmap;

    /**
     * True while a press that began in the corner (y > 720, x > 320) is still inside it; only then
     * does a release leave the screen.
     */
    private boolean touchHeld;
    Bitmap titleBitmap;

    /**
     * Rises 1 to 10 during the fade-in, is pinned to 10 in state 1, then falls back to 0 during
     * the fade-out.
     */
    int yOffset;
    /**
     * Cross-fade levels from 0 to 5; level 5 gives image alpha 255 (5 + 50 * 5) and button alpha
     * 255 (155 + 20 * 5).
     */
    int aboutAlpha;
    int helpAlpha;
    Bitmap helpButton;
    Bitmap aboutButton;
    Bitmap aboutImage;
    Bitmap helpImage;

    public HelpScreen(GameView gameController) {
        this.touchHeld = false;
        this.game = gameController;
    }

    /**
     * Decodes the title and buttons from game.resources and the two full-page images from assets;
     * draw() uses all five, so this must run first.
     */
    public void loadBitmaps(Resources res) {
        this.titleBitmap = BitmapFactory.decodeResource(game.resources, R.drawable.help_im);
        this.helpButton = BitmapFactory.decodeResource(game.resources, R.drawable.help_help);
        this.aboutButton = BitmapFactory.decodeResource(game.resources, R.drawable.help_about);
        this.helpImage = DrawUtils.loadAsset("help.png", MainActivity.instance);
        this.aboutImage = DrawUtils.loadAsset("about.png", MainActivity.instance);
    }

    public void recycle() {
        this.titleBitmap = null;
        this.helpButton = null;
        this.aboutButton = null;
        this.buttonBitmap = null;
        this.aboutImage = null;
        this.helpImage = null;
    }

    /**
     * Starts the fade-in from alphaStep 10 with both images hidden.
     */
    public void enter() {
        this.state = 0;
        this.yOffset = 0;
        this.alphaStep = 10;
        this.helpAlpha = 0;
        this.aboutAlpha = 0;
        GameView.playGameSound(2);
        game.state = 11;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(MenuScreen.background, 0.0f, 0.0f, paint);
        switch (state) {
            case 0:
                // alphaStep 10 gives alpha 0 and 1 gives 225, so the title and buttons fade in.
                paint.setAlpha(250 - alphaStep * 25);
                canvas.drawBitmap(titleBitmap, 17.0f, 290.0f, paint);
                canvas.drawBitmap(helpButton, 34.0f, 647.0f, paint);
                canvas.drawBitmap(aboutButton, 244.0f, 647.0f, paint);
                paint.setAlpha(255);
                game.mainScene.drawMenu(canvas, alphaStep, paint);
                GameScene2.drawBottomBackground(canvas, paint, yOffset, touchHeld);
                break;
            case 1:
                canvas.drawBitmap(titleBitmap, 17.0f, 290.0f, paint);
                paint.setAlpha(155 + helpAlpha * 20);
                canvas.drawBitmap(helpButton, 34.0f, 647.0f, paint);
                paint.setAlpha(155 + aboutAlpha * 20);
                canvas.drawBitmap(aboutButton, 244.0f, 647.0f, paint);
                if (helpAlpha > 0) {
                    paint.setAlpha(5 + helpAlpha * 50);
                    // Subtracting half the width centres the image on x = 240, e.g. a 400 px image
                    // starts at x = 40.
                    canvas.drawBitmap(helpImage, 240 - helpImage.getWidth() / 2,
                            350.0f, paint);
                }
                if (aboutAlpha > 0) {
                    paint.setAlpha(5 + aboutAlpha * 50);
                    canvas.drawBitmap(aboutImage, 240 - aboutImage.getWidth() / 2, 350.0f, paint);
                }
                paint.setAlpha(255);
                game.mainScene.drawMenu(canvas, 0, paint);
                GameScene2.drawBottomBackground(canvas, paint, 10, touchHeld);
                break;
            case 2:
                paint.setAlpha(250 - alphaStep * 25);
                canvas.drawBitmap(titleBitmap, 17.0f, 290.0f, paint);
                canvas.drawBitmap(helpButton, 34.0f, 647.0f, paint);
                canvas.drawBitmap(aboutButton, 244.0f, 647.0f, paint);
                paint.setAlpha(255);
                game.mainScene.drawMenu(canvas, alphaStep, paint);
                GameScene2.drawBottomBackground(canvas, paint, yOffset, touchHeld);
                break;
        }
    }

    public void update() {
        switch (state) {
            case 0:
                alphaStep--;
                yOffset++;
                if (alphaStep <= 0) {
                    yOffset = 10;
                    state = 1;
                    selection = 1;
                    break;
                }
                break;
            case 1:
                // Each tick moves the chosen level up and the other down by one, so a switch fully
                // cross-fades in five ticks.
                if (selection == 1) {
                    if (helpAlpha < 5) {
                        helpAlpha++;
                    }
                    if (aboutAlpha > 0) {
                        aboutAlpha--;
                        break;
                    }
                } else if (selection == 2) {
                    if (aboutAlpha < 5) {
                        aboutAlpha++;
                    }
                    if (helpAlpha > 0) {
                        helpAlpha--;
                        break;
                    }
                }
                break;
            case 2:
                alphaStep++;
                yOffset--;
                if (alphaStep >= 10) {
                    MenuScreen.action = 0;
                    game.mainScene.returnToMenu();
                    break;
                }
                break;
        }
    }

    public void onTouchDown(float x, float y) {
        switch (state) {
            case 1:
                // The left half (x < 240) picks help and the right half about; only selection
                // changes here, and update() does the fading.
                if (y > 640.0f && y < 720.0f) {
                    if (x < 240.0f) {
                        selection = 1;
                        GameView.playGameSound(1);
                        break;
                    } else {
                        selection = 2;
                        GameView.playGameSound(1);
                        break;
                    }
                } else if (y > 720.0f && x > 320.0f) {
                    this.touchHeld = true;
                    GameView.playGameSound(1);
                    break;
                }
                break;
        }
    }

    public void onTouchUp(float x, float y) {
        switch (state) {
            case 1:
                // alphaStep 0 starts the fade-out from full alpha.
                if (y > 720.0f && x > 320.0f && this.touchHeld) {
                    this.touchHeld = false;
                    state = 2;
                    alphaStep = 0;
                    break;
                }
                break;
        }
    }

    public void onTouchMove(float x, float y) {
        switch (state) {
            case 1:
                // Leaving the corner disarms the pending back action, so a release elsewhere does
                // nothing.
                if ((y > 720.0f && x > 320.0f) || !this.touchHeld) {
                    break;
                } else {
                    this.touchHeld = false;
                    break;
                }
        }
    }
}
