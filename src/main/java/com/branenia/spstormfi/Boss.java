/*
 * A boss attack effect pinned to the player's position. update grows it in, then shakes the view
 * for GameScene2.maxBoost updates while damaging active item sprites above it within a horizontal
 * half-width, then shrinks it away while the hit width narrows with scale. When it finishes,
 * active is cleared and, until ReelView.itemOpened[9] is set, the saved star count of the current
 * boss level is raised. draw picks its layout from type and reads the scale, state, frameCounter
 * and scrollOffset that update sets, so both run each frame.
 */
package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Boss {
	int type;
	float posX, posY, damage;
	int halfWidth, halfHeight;
	byte animIndex, animIndex2;
	boolean active;
	int frameCounter;
	float scale;
	float rotation;
	int scrollOffset;
	/**
	 * State 0 grows the effect in, state 1 attacks at full width and state 2 shrinks it; draw
	 * shows a pulsing top image only in state 1.
	 */
	int state;
	Bitmap[] frames;
	float drawScale;

	public Boss(int type, Bitmap[] frames, float x, float y, float damage) {
		this.type = type;
		this.frames = frames;
		posX = x;
		posY = y;
		this.damage = damage;
		halfWidth = frames[0].getWidth() / 2;
		halfHeight = frames[0].getHeight() / 2;
		drawScale = 1f;
		active = true;
		animIndex = 0;
		animIndex2 = 0;
	}
	
	public void draw(Canvas c, Paint p) {
		switch(type) {
		case 1:
			// animIndex cycles 0 to 3, so animIndex / 2 gives 0, 0, 1, 1 and each body image shows
			// for two draws; the top image comes from indices 2 and 3 at the same pace.
			if(animIndex >= 4)
				animIndex = 0;
			DrawUtils.drawScaled(c, frames[animIndex / 2], posX, posY, 
					150, 757, scale, 1.0f, p);
			DrawUtils.drawScaled(c, frames[animIndex / 2 + 2], posX, posY, 
					152, 140, scale, 1.0f, p);
			animIndex++;
			break;
		case 2:
			if(state == 1) {
				rotation += 6.0f;
				DrawUtils.drawRotated(c, frames[2], posX, posY, rotation, 
						152, 152, p);
			}
			
			if(state == 1) {
				// The offset steps 0, 72, 144, 216 and returns to 0 at 288. The clipped strip of
				// height scrollOffset fills the gap left above the three stacked 287-pixel copies,
				// which are shifted up by the same amount.
				scrollOffset += 72;
				if(scrollOffset >= 4 * 72)
					scrollOffset = 0;
				DrawUtils.drawClipped(c, frames[0], posX - 127.0f, 
						posY - scrollOffset - 10.0f, 
						0, 0, 254, scrollOffset, p);
			}
			for(int i = 0; i < 3; i++)
				DrawUtils.drawScaled(c, frames[0], posX, 
						posY - i * 287 - scrollOffset - 10.0f, 127.0f, 
						287.0f, scale, 1.0f, p);
			
			if(state == 1) {
				// frameCounter advances once per update in state 1, so the top image holds 1.2 for
				// two frames and 1.0 for the next two.
				drawScale = (frameCounter % 4 < 2) ? 1.2f : 1.0f;
				DrawUtils.drawScaled(c, frames[1], posX, posY - 10.0f, 
						170, 68, drawScale, drawScale, p);
			} else
				DrawUtils.drawScaled(c, frames[1], posX, posY - 10.0f, 
						170, 68, scale, scale, p);
			break;
		case 3:
			// Starting from 0 the offset goes to 40, then to 80, which resets it to 0, so the
			// column alternates between two positions.
			scrollOffset += 40;
			if(scrollOffset >= 4 * 20)
				scrollOffset = 0;
			DrawUtils.drawScaled(c, frames[0], posX, 
					posY - scrollOffset + 30.0f, 151.0f, 
					847, scale, 1.0f, p);
			if(state == 1) {
				drawScale = (frameCounter % 4 < 2) ? 1.2f : 1.0f;
				DrawUtils.drawScaled(c, frames[1], posX, posY + 20.0f, 
						248, 155, drawScale, drawScale, p);
			} else
				DrawUtils.drawScaled(c, frames[1], posX, posY + 20.0f, 
						248, 155, scale, scale, p);
			break;
		case 4:
			// animIndex runs 0 to 8 and animIndex2 runs 0 to 5; dividing by 3 gives body frames 0
			// to 2 and top frames 3 and 4, each held for three draws.
			if(animIndex >= 9)
				animIndex = 0;
			if(animIndex2 >= 6)
				animIndex2 = 0;
			DrawUtils.drawScaled(c, frames[animIndex / 3], posX - 10, 
					posY + 20, 150.0f, 757.0f, scale, 1.0f, p);
			DrawUtils.drawScaled(c, frames[animIndex2 / 3 + 3], posX, 
					posY - 10, 193.0f, 220.0f, scale, 1.0f, p);
			animIndex++;
			animIndex2++;
			break;
		}
	}
	
	public void update(GameScene2 scene) {
		posX = scene.player.playerX;
		posY = scene.player.playerY;
		switch(state) {
		case 0:
			// scale starts at the float default 0, so it takes 0.5 and then 1.0, and the third
			// update switches to state 1.
			if(scale < 1.0f) {
				scale += 0.5f;
			} else {
				state = 1;
			}
			break;
		case 1:
			GameView.shaking = true;
			
			int i;
			// An item is hit when it lies above the boss (smaller y) and its x is within halfWidth
			// of posX shifted by GameScene2.pauseTimer. When bossVisibility is nonzero only 30% of
			// damage is dealt, so 10 becomes 3.
			for(i = 0; i < scene.items.count; i++) {
				if(scene.items.sprites[i].active 
						&& posY > scene.items.sprites[i].y 
						&& Math.abs(posX + GameScene2.pauseTimer 
								- scene.items.sprites[i].x) < halfWidth) {
					if(GameScene2.bossVisibility == 0)
						scene.items.sprites[i].checkHit(scene.items.sprites[i].x, 
							scene.items.sprites[i].y, damage, scene);
					else
						scene.items.sprites[i].checkHit(scene.items.sprites[i].x, 
								scene.items.sprites[i].y, 0.3f * damage, scene);
				}
			}

			frameCounter++;
			if(frameCounter >= GameScene2.maxBoost) {
				state = 2;
				drawScale = 1.0f;
				scrollOffset = 0;
			}
			break;
		case 2:
			GameView.shaking = false;
			// 줄어드는 스케일에 맞춰 공격 범위도 줄어든다.
			for(i = 0; i < scene.items.count; i++) {
				if(scene.items.sprites[i].active 
						&& posY > scene.items.sprites[i].y 
						&& Math.abs(posX + GameScene2.pauseTimer 
								- scene.items.sprites[i].x) < halfWidth * scale) {
					if(GameScene2.bossVisibility == 0)
						scene.items.sprites[i].checkHit(scene.items.sprites[i].x, 
							scene.items.sprites[i].y, damage, scene);
					else
						scene.items.sprites[i].checkHit(scene.items.sprites[i].x, 
								scene.items.sprites[i].y, 0.3f * damage, scene);
				}
			}
			
			// Each update removes 0.05; once scale falls under 0.1 the boss is deactivated and the
			// level result is recorded.
			scale -= 0.05f;
			if(scale < 0.1f) {
				active = false;
				// Stars are capped at 3 per level. Once the first four levels all reach 3,
				// itemOpened[9] is set and a popup is shown, and that flag then blocks further
				// star changes on this path; progress is saved each time the flag was still unset.
				if(!ReelView.itemOpened[9]) {
					if(SaveManager.levelStars[BossScene.bossId - 1] < 3) {
						SaveManager.levelStars[BossScene.bossId - 1]++;
					}
					boolean allMaxStars = (SaveManager.levelStars[0] >= 3 && 
							SaveManager.levelStars[1] >= 3 && SaveManager.levelStars[2] >= 3
							&& SaveManager.levelStars[3] >= 3);
					if(allMaxStars) {
						ReelView.itemOpened[9] = true;
						GameView.instance.selectScene.showPopup(19, 240, 60, 20);
					}
					SaveManager.saveProgress();
				}
				// This clears the step value that HintOverlay.enter(1) sets.
				if(BossScene.hintStep == 12)
					BossScene.hintStep = 0;
			}
			break;
		}
	}
}
