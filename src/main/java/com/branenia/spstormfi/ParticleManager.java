package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pool of sparks and explosions (Spark). Kinds 1 and 3 are explosions, 10 to 14 the hit sparks of
 * the player's shots; kind n draws spark<n>. A null slot is free.
 */
public class ParticleManager {
	Spark[] sparks;
	Bitmap[] frames = new Bitmap[16];

	public ParticleManager(int capacity) {
		sparks = new Spark[capacity];
	}

	public void loadBitmaps(Resources resources) {
		for (int i = 1; i < frames.length; i++)
			frames[i] = BitmapFactory.decodeResource(resources, resources.getIdentifier("spark" + i, "drawable", GameView.context.getPackageName()));
	}

	public void releaseBitmaps() {
		for (int i = 0; i < frames.length; i++)
			frames[i] = null;
	}

	public void clear() {
		for (int i = 0; i < sparks.length; i++)
			sparks[i] = null;
	}

	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < sparks.length; i++) {
			if (sparks[i] != null)
				sparks[i].draw(canvas, paint);
		}
	}

	public void update() {
		for (int i = 0; i < sparks.length; i++) {
			if (sparks[i] != null) {
				sparks[i].update();
				if (!sparks[i].alive)
					sparks[i] = null;
			}
		}
	}

	/**
	 * start is the first timer value, so a negative one delays the spark; life is its length in
	 * updates. When every slot is taken, the spark is dropped.
	 */
	public void spawn(int kind, float x, float y, int start, int life) {
		for (int i = 0; i < sparks.length; i++) {
			if (sparks[i] == null) {
				sparks[i] = new Spark(frames[kind], x, y, start, life);
				return;
			}
		}
	}
}
