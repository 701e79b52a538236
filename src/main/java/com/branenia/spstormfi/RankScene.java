package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * First-run intro (game state 19), shown once on a fresh install before the menu. State 0 fades
 * it in over 10 ticks, state 1 waits for a touch, and state 2 clears the first-run flag, saves and
 * opens the menu as GameView does after loading. The menu frees the flyer once it has taken over.
 */
public class RankScene {
    GameView game;
    Bitmap flyer;
    int state;
    int timer;

    public RankScene(GameView engine) {
        this.game = engine;
    }

    public void loadBitmaps(Resources resources) {
        this.flyer = BitmapFactory.decodeResource(resources, R.drawable.menu_fei2);
    }

    public void releaseBitmaps() {
        this.flyer = null;
    }

    public void reset() {
        this.state = 0;
        this.timer = 0;
        this.game.state = 19;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(MenuScreen.background, 0, 0, paint);
        // The flyer sits where the menu's first phase draws it, so the menu takes over in place.
        paint.setAlpha(this.state == 0 ? this.timer * 25 : 255);
        canvas.drawBitmap(this.flyer, 80, 183, paint);
        paint.setAlpha(255);
        if (this.state == 1) {
            paint.setColor(-1);
            paint.setTextSize(30.0f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Welcome, pilot!", 240, 620, paint);
            paint.setTextSize(24.0f);
            canvas.drawText("Touch to start", 240, 680, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    public void update() {
        switch (this.state) {
            case 0:
                this.timer++;
                if (this.timer >= 10) {
                    this.state = 1;
                }
                break;
            case 2:
                // Done here rather than in the touch handler, so the menu is set up on the game
                // thread between two frames.
                GameScene2.firstRun = false;
                SaveManager.saveProgress();
                this.game.mainScene.loadBitmaps(this.game.resources);
                this.game.mainScene.showIntro();
                GameView.switchMusic(GameView.bossMusic, GameView.gameMusic, GameView.menuMusic);
                break;
        }
    }

    public void onTouchDown(float x, float y) {
        if (this.state == 1) {
            GameView.playGameSound(1);
            this.state = 2;
        }
    }
}
