package com.bytedance.bdtracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.ProjectileManager;

/**
 * A still one-bitmap sprite: LevelScene shows it, with its top-left corner at x, y, as the preview
 * of a stage not yet played. It never moves and cannot be hit.
 */
public class StillSprite extends SpriteActor
{
	Bitmap bitmap;

	public StillSprite(Bitmap bitmap, float x, float y, int type)
	{
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.type = type;
		active = true;
	}

	@Override
	public void update(ProjectileManager projs)
	{
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		c.drawBitmap(bitmap, x, y, p);
	}

	@Override
	public boolean checkHit(float x, float y, float power, GameScene2 scene)
	{
		return false;
	}
}
