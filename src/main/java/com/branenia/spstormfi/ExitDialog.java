/*
 * Shows a modal exit confirmation over the main scene and turns a completed tap into either a
 * return to the menu or closing the app. show moves the dialog from hidden (state 0) to visible
 * (state 1), and reset puts it back to hidden and sets the game state to 30. The touch handlers
 * follow a press, drag and release sequence on two hit boxes and set pendingAction only when a
 * press and its release land in the same box. draw then acts on pendingAction.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ExitDialog {
    GameView game;
    Bitmap yesButtonUp;
    Bitmap yesButtonDown;
    Bitmap titleBitmap;
    Bitmap panelBitmap;
    Bitmap backButtonBitmap;
    /**
     * 0 means hidden, so draw paints only the main scene. 1 means visible, and only in this state
     * do the touch handlers react.
     */
    int state;
    int spareCounter;
    /**
     * 0 means no choice yet, 1 means back and 2 means exit. onTouchUp sets it and draw consumes
     * it.
     */
    int pendingAction;
    private boolean yesPressed;
    private boolean backPressed;

    public ExitDialog(GameView gameController) {
        this.yesPressed = false;
        this.backPressed = false;
        this.game = gameController;
    }

    public void loadBitmaps(Resources resources) {
        this.yesButtonUp = BitmapFactory.decodeResource(resources, R.drawable.exit_yes1);
        this.yesButtonDown = BitmapFactory.decodeResource(resources, R.drawable.exit_yes2);
        this.titleBitmap = BitmapFactory.decodeResource(resources, R.drawable.exit_zi);
        this.panelBitmap = BitmapFactory.decodeResource(resources, R.drawable.sz_im);
        this.backButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.sz_back1);
    }

    public void releaseBitmaps() {
        this.yesButtonUp = null;
        this.yesButtonDown = null;
        this.titleBitmap = null;
        this.panelBitmap = null;
        this.backButtonBitmap = null;
    }

    /**
     * Clearing pendingAction here keeps an earlier choice from firing again the next time the
     * dialog is shown.
     */
    public void reset() {
        this.state = 0;
        this.spareCounter = 0;
        this.pendingAction = 0;
        this.game.state = 30;
    }

    public void draw(Canvas canvas, Paint paint) {
        switch (this.state) {
            case 0:
                this.game.mainScene.draw(canvas, paint);
                return;

            case 1:
                this.game.mainScene.draw(canvas, paint);
                // Dims the main scene behind the panel before the panel pieces are drawn over it.
                canvas.drawColor(-1728053248);
                // the panel is drawn as four mirrored/rotated quarters
                canvas.drawBitmap(this.panelBitmap, 48.0f, 280.0f, paint);
                DrawUtils.drawMirrored(canvas, this.panelBitmap, 240.0f, 280.0f, paint);
                DrawUtils.drawFlipped(canvas, this.panelBitmap, 48.0f, 452.0f, paint);
                DrawUtils.drawRotated(canvas, this.panelBitmap, 240.0f, 452.0f, 180.0f, 192.0f, 172.0f, paint);
                canvas.drawBitmap(this.titleBitmap, 87.0f, 370.0f, paint);
                if (this.backPressed) {
                    canvas.drawBitmap(this.backButtonBitmap, 360.0f, 310.0f, paint);
                } else {
                    canvas.drawBitmap(this.backButtonBitmap, 360.0f, 310.0f, paint);
                }
                if (this.yesPressed) {
                    canvas.drawBitmap(this.yesButtonDown, 153.0f, 475.0f, paint);
                } else {
                    canvas.drawBitmap(this.yesButtonUp, 153.0f, 475.0f, paint);
                }
                // The chosen action runs inside draw, after the dialog has been painted for this
                // frame, not in a separate update step.
                if (this.pendingAction == 1) {
                    MenuScreen.action = 0;
                    this.game.state = 10;
                    return;
                } else {
                    if (this.pendingAction == 2) {
                        // The game loop's running flag is cleared before the activity is finished.
                        GameView.running = false;
                        MainActivity.instance.finish();
                        return;
                    }
                    return;
                }

            default:
                return;
        }
    }

    /**
     * Only a hidden dialog becomes visible, so calling this while it is already shown does
     * nothing.
     */
    public void show() {
        switch (this.state) {
            case 0:
                this.state = 1;
                return;
        }
    }

    /**
     * Yes box is x 150–325 and y 470–560, with strict bounds. Back box is x 350–415 and y 300–355.
     * The boxes don't overlap, and yes is tested first.
     */
    public void onTouchDown(float x, float y) {
        switch (this.state) {
            case 1:
                if (x > 150.0f && x < 325.0f && y > 470.0f && y < 560.0f) {
                    this.yesPressed = true;
                    GameView.playGameSound(1);
                    return;
                }
                if (x > 350.0f && y > 300.0f && x < 415.0f && y < 355.0f) {
                    this.backPressed = true;
                    GameView.playGameSound(1);
                    return;
                } else {
                    return;
                }

            default:
                return;
        }
    }

    public void onTouchUp(float x, float y) {
        switch (this.state) {
            case 1:
                // A release inside the box does nothing unless the press also started inside the
                // same box. Any other release drops both presses.
                if (x > 150.0f && x < 325.0f && y > 470.0f && y < 560.0f && this.yesPressed) {
                    this.yesPressed = false;
                    this.pendingAction = 2;
                    return;
                }
                if (x > 350.0f && y > 300.0f && x < 415.0f && y < 355.0f && this.backPressed) {
                    this.backPressed = false;
                    this.pendingAction = 1;
                    return;
                }
                this.yesPressed = false;
                this.backPressed = false;
                return;

            default:
                return;
        }
    }

    /**
     * Dragging out of a box clears its press, so a later release there does nothing. The early
     * return means each call clears at most one flag.
     */
    public void onTouchMove(float x, float y) {
        switch (this.state) {
            case 1:
                if ((x <= 150.0f || x >= 325.0f || y <= 470.0f || y >= 560.0f) && this.yesPressed) {
                    this.yesPressed = false;
                    return;
                }
                if ((x <= 350.0f || y <= 300.0f || x >= 415.0f || y >= 355.0f) && this.backPressed) {
                    this.backPressed = false;
                    return;
                }
                return;

            default:
                return;
        }
    }
}
