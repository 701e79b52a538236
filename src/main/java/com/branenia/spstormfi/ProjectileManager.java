/*
 * Holds the live enemy projectiles in a fixed-size array whose first count slots are in use. spawn
 * appends a projectile when there is room, and the angle helpers turn a direction in degrees into
 * a velocity before calling it. update moves each projectile, tests it against the player and
 * removes dead ones by swapping in the last entry, so the order of projectiles is not kept.
 * drainTo empties the pool into effects, and clear empties it without effects.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.bdtracker.Particle;

public class ProjectileManager {
	/**
	 * The slot order does not follow the resource numbers: index 9 takes nzd16, and indexes 10 to
	 * 15 take nzd10 to nzd15. The whole array is handed to every Particle that spawn creates.
	 */
	Bitmap[] bitmaps = new Bitmap[24];
	/**
	 * Slots 0 to count-1 hold projectiles, and removal sets the slots after them to null.
	 */
	Particle[] projectiles;
	int count;
	GameScene2 owner;
	
	/**
	 * maxCount is the fixed capacity; spawn ignores any request beyond it.
	 */
	public ProjectileManager(int maxCount, GameScene2 owner) {
		this.owner = owner;
		projectiles = new Particle[maxCount];
	}
	
	public void loadImages( Resources resources) {
	    bitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.nzd1);
	    bitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.nzd2);
	    bitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.nzd3);
	    bitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.nzd4);
	    bitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.nzd5);
	    bitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.nzd6);
	    bitmaps[6] = BitmapFactory.decodeResource(resources, R.drawable.nzd7);
	    bitmaps[7] = BitmapFactory.decodeResource(resources, R.drawable.nzd8);
	    bitmaps[8] = BitmapFactory.decodeResource(resources, R.drawable.nzd9);
	    bitmaps[9] = BitmapFactory.decodeResource(resources, R.drawable.nzd16);
	    bitmaps[10] = BitmapFactory.decodeResource(resources, R.drawable.nzd10);
	    bitmaps[11] = BitmapFactory.decodeResource(resources, R.drawable.nzd11);
	    bitmaps[12] = BitmapFactory.decodeResource(resources, R.drawable.nzd12);
	    bitmaps[13] = BitmapFactory.decodeResource(resources, R.drawable.nzd13);
	    bitmaps[14] = BitmapFactory.decodeResource(resources, R.drawable.nzd14);
	    bitmaps[15] = BitmapFactory.decodeResource(resources, R.drawable.nzd15);
	    bitmaps[16] = BitmapFactory.decodeResource(resources, R.drawable.nzd17);
	    bitmaps[17] = BitmapFactory.decodeResource(resources, R.drawable.nzd18);
	    bitmaps[18] = BitmapFactory.decodeResource(resources, R.drawable.nzd19);
	    bitmaps[19] = BitmapFactory.decodeResource(resources, R.drawable.nzd20);
	    bitmaps[20] = BitmapFactory.decodeResource(resources, R.drawable.nzd21);
	    bitmaps[21] = BitmapFactory.decodeResource(resources, R.drawable.nzd22);
	    bitmaps[22] = BitmapFactory.decodeResource(resources, R.drawable.nzd23);
	    bitmaps[23] = BitmapFactory.decodeResource(resources, R.drawable.nzd24);
	}
	
	public void releaseImages() {
		for (int i=0; i<bitmaps.length; i++) bitmaps[i] = null;
	}
	
	public void clear() {
		for (int i=0; i<projectiles.length; i++) projectiles[i] = null;
		count = 0;
	}
	
	/**
	 * Projectiles are drawn in array order, which changes after each swap-removal.
	 */
	public void draw(Canvas canvas, Paint paint) {
		for (int i=0; i<count; i++) projectiles[i].draw(canvas, paint);	
	}
	
	public void update(GameScene2 host) {
		for (int i=0; i<count; i++) { 
			projectiles[i].update(host);
			
			// Hit test: within 20 px on both axes of BossScene.playerX/playerY, with x shifted by the
			// scroll offset into the projectiles' space.
			if (Math.abs(BossScene.playerX+GameScene2.scrollOffset-projectiles[i].x) < 20 && 
				Math.abs(BossScene.playerY-projectiles[i].y) < 20)
			{
				projectiles[i].alive = false;
				// Damage is skipped only when vibrateOn is on, saveVersion is 1 and elapsed is
				// under 1500 all at once, and also while paused. The projectile that hit is
				// removed either way.
				if (!SaveManager.vibrateOn || SaveManager.saveVersion != 1 || host.items.manager.elapsed >= 1500) 
				{
					if (!GameScene2.paused) host.player.hit();
				}
			}
			// swap-remove dead projectiles and recheck the slot
			if (projectiles[i] != null && !projectiles[i].alive) { 
				projectiles[i] = projectiles[count-1];
				projectiles[count-1] = null;
				// i-- makes the loop update the entry just moved in, which had not been updated
				// yet this tick. If the removed entry was last, the lower count ends the loop.
				count--; i--;
			}
		}
	}
	
	public void spawn( int type, float x, float y, float velX, float velY, float dir, int variant) {
		if (count < projectiles.length) {
			projectiles[count] = new Particle( type, bitmaps, x, y, velX, velY, dir, variant);
			count++;
		}
	}
	
	public void spawnAtAngle( int type, float x, float y, float velocity, float dir, int variant) {
		// dir is in degrees and 3.1415F stands in for pi. Direction 0 gives velocity (0,
		// velocity), which moves along +y; 90 gives (-velocity, about 0).
		double radian = 3.1415F*dir/180;
		float velX = (float)(-velocity*Math.sin(radian));
		float velY = (float)(velocity*Math.cos(radian));
		spawn( type, x, y, velX, velY, dir, variant);
	}
	
	public void spawnAimed( int type, float x, float y, float velocity, float dir, int variant) {
		// The player is shifted by the scroll offset into projectile space. The atan2(dx, dy)
		// angle, together with the negated sine below, points the shot at the player: straight
		// below gives 0, and directly to the right gives -90, so velX is +velocity.
		double radian = Math.atan2(x-(owner.player.playerX+GameScene2.scrollOffset), owner.player.playerY-y);
		// The aim angle goes back to degrees and is added to dir, so dir becomes an offset from
		// the direct line, which lets callers fan shots around it.
		dir += (float)radian*180/3.1415F;
		radian = 3.1415F*dir/180;
		float velX = (float)(-velocity*Math.sin(radian));
		float velY = (float)(velocity*Math.cos(radian));
		spawn( type, x, y, velX, velY, dir, variant);
	}
	
	public void drainTo(EffectLayer effectLayer) {
		// Always takes slot 0 and moves the last entry into it. Every projectile becomes effect 1
		// at its x, y, and the pool ends empty.
		while (count > 0) {
			effectLayer.spawn( 1, projectiles[0].x, projectiles[0].y);
			projectiles[0] = projectiles[count-1];
			projectiles[count-1] = null;
			count--;
		}
	}
}
