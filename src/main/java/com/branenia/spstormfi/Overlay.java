package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pool of the ship's special beam (Boss). show starts one in a free slot; the beam follows the
 * ship and frees its slot once it has shrunk away.
 */
public class Overlay {
	Boss[] beams;
	// One frame set per beam type 1..4, in the layout Boss.draw reads.
	Bitmap[][] frames = new Bitmap[5][];

	public Overlay(int capacity) {
		beams = new Boss[capacity];
	}

	public void loadBitmaps(Resources resources) {
		frames[1] = new Bitmap[4];
		frames[1][0] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam1_1);
		frames[1][1] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam1_2);
		frames[1][2] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam1_3);
		frames[1][3] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam1_4);
		frames[2] = new Bitmap[3];
		frames[2][0] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam2_1);
		frames[2][1] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam2_2);
		frames[2][2] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam2_3);
		frames[3] = new Bitmap[2];
		frames[3][0] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam3_1);
		frames[3][1] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam3_2);
		frames[4] = new Bitmap[5];
		frames[4][0] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam4_1);
		frames[4][1] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam4_2);
		frames[4][2] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam4_3);
		frames[4][3] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam4_4);
		frames[4][4] = BitmapFactory.decodeResource(resources, R.drawable.bsbeam4_5);
	}

	public void releaseBitmaps() {
		for (int i = 0; i < frames.length; i++)
			frames[i] = null;
	}

	public void clear() {
		for (int i = 0; i < beams.length; i++)
			beams[i] = null;
	}

	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < beams.length; i++) {
			if (beams[i] != null)
				beams[i].draw(canvas, paint);
		}
	}

	public void update(GameScene2 scene) {
		for (int i = 0; i < beams.length; i++) {
			if (beams[i] != null) {
				beams[i].update(scene);
				if (!beams[i].active)
					beams[i] = null;
			}
		}
	}

	/**
	 * type is the ship type 1..4. With every slot taken, the call does nothing.
	 */
	public void show(int type, float x, float y, float damage) {
		for (int i = 0; i < beams.length; i++) {
			if (beams[i] == null) {
				beams[i] = new Boss(type, frames[type], x, y, damage);
				return;
			}
		}
	}
}
