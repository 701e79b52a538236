/*
 * A short transition drawn while game.state is 29. draw repaints the frozen boss scene from
 * game.shopScene and lays a fading, scaling image over the player, and update steps the animation
 * until it sets game.state to 20. enter picks the mode and must be called first. Mode 1 shrinks
 * through three images, then calls overlay.show and grows while fading; mode 2 only grows while
 * fading.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HintOverlay {
	Bitmap[] bitmaps;
	GameView game;
	Paint paint;
	int mode;
	float scale;
	int alpha;
	int phase;

	public HintOverlay(GameView gameController) {
		bitmaps = new Bitmap[4];
		game = gameController;
		paint = new Paint();
		alpha = 255;
		scale = 1.0f;
		phase = 0;
		// game.resources must already be set, since the images are decoded during construction.
		loadBitmaps(game.resources);
	}
	
	public void enter(int newMode) {
		mode = newMode;
		alpha = 255;
		switch(mode) {
		case 2:
			scale = 1.0f;
			break;
		case 1:
			scale = 1.2f;
			// Boss.update resets this to 0 when a boss finishes.
			BossScene.hintStep = 12;
			break;
		}
		phase = 0;
		game.state = 29;
	}
	
	public void loadBitmaps(Resources r) {
		bitmaps[0] = BitmapFactory.decodeResource(r, R.drawable.bsxg1_1);
		bitmaps[1] = BitmapFactory.decodeResource(r, R.drawable.bsxg1_2);
		bitmaps[2] = BitmapFactory.decodeResource(r, R.drawable.bsxg1_3);
		bitmaps[3] = BitmapFactory.decodeResource(r, R.drawable.bsxg2_1);
	}
	
	public void draw(Canvas c, Paint p) {
		c.drawColor(0xff000000);
		game.shopScene.bosses.draw(c, p);
		game.shopScene.explosions.draw(c, p);
		game.shopScene.pool.drawSprites(c, p);
		game.shopScene.items.draw(c, p);
		// The extra player image is drawn only from the third boss on while charges remain, offset
		// by 108 and 115 from the player.
		if(BossScene.bossId > 2 && BossScene.charges > 0) {
			c.drawBitmap(game.
					shopScene.player.bitmaps[6], 
					BossScene.playerX - 108.0f, 
					BossScene.playerY - 115.0f, p);
		}
		game.shopScene.player.draw(c, p);
		game.shopScene.particles.draw(c, p);
		p.setAlpha(alpha);
		switch(mode) {
		case 1:
			switch(phase) {
			// 스케일이 줄어드는 동안 단계별로 다른 이미지를 그린다.
			case 0:
				// The thresholds pick bitmaps[0] above 0.8, bitmaps[1] above 0.6 and bitmaps[2]
				// above 0.4; at 0.4 or below nothing is drawn in this phase.
				if(scale > 0.8f) {
					DrawUtils.drawScaled(c, 
							bitmaps[0], BossScene.playerX, BossScene.playerY, 
							122.0f, 122.0f, scale, scale, p);
				} else if(scale > 0.6f) {
					DrawUtils.drawScaled(c, 
							bitmaps[1], BossScene.playerX, BossScene.playerY, 
							122.0f, 122.0f, scale, scale, p);
				} else if(scale > 0.4f) {
					DrawUtils.drawScaled(c, 
							bitmaps[2], BossScene.playerX, BossScene.playerY, 
							122.0f, 122.0f, scale, scale, p);
				}
				break;
			case 1:
				DrawUtils.drawScaled(c, 
						bitmaps[1], BossScene.playerX, BossScene.playerY, 
						122.0f, 122.0f, scale, scale, p);
				break;
			}
			break;
		case 2:
			DrawUtils.drawScaled(c, 
					bitmaps[3], BossScene.playerX, BossScene.playerY, 
					106.0f, 105.0f, scale, scale, p);
			break;
		}
	}
	
	public void update() {
		switch(mode) {
		case 1:
			switch(phase) {
			case 0:
				if(scale > 0.4f) {
					scale -= 0.1f;
				} else {
					phase = 1;
					game.shopScene.overlay.show(BossScene.bossId, 
							BossScene.playerX, BossScene.playerY, 
							15.f * GameScene2.scale);
				}
				break;
			case 1:
				// From 255 in steps of 50, alpha goes 205, 155, 105, 55, 5, so phase 2 starts
				// after five growth steps; mode 2, with steps of 40, reaches 15 after six.
				if(alpha > 15) {
					alpha -= 50;
					scale += 0.8f;
				} else {
					phase = 2;
				}
				break;
			case 2:
				// The player loses any shield before control returns with state 20.
				if(game.shopScene.player.shielded) {
					game.shopScene.player.shielded = false;
				}
				game.state = 20;
				break;
			}
			break;
		case 2:
			switch(phase) {
			case 0:
				if(alpha > 15) {
					alpha -= 40;
					scale += 0.8f;
				} else {
					phase = 1;
				}
				break;
			case 1:
				game.state = 20;
				break;
			}
			break;
		}
	}
}
