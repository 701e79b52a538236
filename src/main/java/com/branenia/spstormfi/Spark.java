package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One spark or explosion of ParticleManager. It waits while its timer is negative, then grows from
 * half size and fades out over life updates. Its position is in world coordinates.
 */
public class Spark {
	Bitmap frame;
	float posX, posY;
	int timer;
	int life;
	boolean alive;

	public Spark(Bitmap frame, float x, float y, int start, int life) {
		this.frame = frame;
		posX = x;
		posY = y;
		timer = start;
		this.life = life;
		alive = true;
	}

	void draw(Canvas canvas, Paint paint) {
		if (timer < 0)
			return;
		float scale = 0.5f + (float) timer / life;
		paint.setAlpha(255 - 255 * timer / life);
		DrawUtils.drawScaled(canvas, frame, posX - GameScene2.scrollOffset, posY,
				frame.getWidth() / 2, frame.getHeight() / 2, scale, scale, paint);
		paint.setAlpha(255);
	}

	void update() {
		timer++;
		if (timer >= life)
			alive = false;
	}
}
