package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pool of the pickups (Enemy): kind 1 is a crystal coin, 2 to 5 are bomb, missile, shield and
 * charge. A null slot is free. Positions are world coordinates.
 */
public class EffectLayer {
	Enemy[] items;
	// [0..2] coin frames, then base and rotating ring for kinds 2..4, then the charge and its glow.
	Bitmap[] frames = new Bitmap[11];

	public EffectLayer(int capacity) {
		items = new Enemy[capacity];
	}

	public void loadBitmaps(Resources resources) {
		frames[0] = BitmapFactory.decodeResource(resources, R.drawable.pickup_coin1);
		frames[1] = BitmapFactory.decodeResource(resources, R.drawable.pickup_coin2);
		frames[2] = BitmapFactory.decodeResource(resources, R.drawable.pickup_coin3);
		frames[3] = BitmapFactory.decodeResource(resources, R.drawable.pickup_bomb);
		frames[4] = BitmapFactory.decodeResource(resources, R.drawable.pickup_ring);
		frames[5] = BitmapFactory.decodeResource(resources, R.drawable.pickup_missile);
		frames[6] = frames[4];
		frames[7] = BitmapFactory.decodeResource(resources, R.drawable.pickup_shield);
		frames[8] = frames[4];
		frames[9] = BitmapFactory.decodeResource(resources, R.drawable.pickup_charge);
		frames[10] = BitmapFactory.decodeResource(resources, R.drawable.pickup_charge_glow);
	}

	public void releaseBitmaps() {
		for (int i = 0; i < frames.length; i++)
			frames[i] = null;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++)
			items[i] = null;
	}

	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null)
				items[i].draw(canvas, paint);
		}
	}

	public void update(GameScene2 scene) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				items[i].update(scene);
				if (!items[i].alive)
					items[i] = null;
			}
		}
	}

	/**
	 * Takes the first free slot. When every slot is taken, the pickup is dropped.
	 */
	public void spawn(int kind, float x, float y) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = new Enemy(frames, kind, x, y);
				return;
			}
		}
	}
}
