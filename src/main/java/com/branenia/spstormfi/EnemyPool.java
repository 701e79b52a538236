/*
 * A fixed-size pool of projectile and drop sprites, kept in a slot array where null means free.
 * loadBitmaps fills per-kind image rows, and spawn builds a sprite in the first free slot using
 * the row that matches its type code. Each frame, updateSprites moves every sprite, tests it
 * against scene.items and frees slots whose sprite is no longer alive; tickSprites does the same
 * without collisions. Positions are stored in world coordinates by adding GameScene2.scrollOffset
 * at spawn.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.bdtracker.AngledBullet;
import com.bytedance.bdtracker.HomingMissile;
import com.bytedance.bdtracker.DropItem;
import com.bytedance.bdtracker.BaseSprite;
import com.bytedance.bdtracker.TrailEnemy;

public class EnemyPool {
	BaseSprite[] sprites;
	/**
	 * Image rows used by spawn: type 1 uses row 0, 2 row 1, 3 row 2, 7 row 7, 8 row 8, 9 row 11,
	 * 0xA row 12 and 0xB row 10. Rows that loadBitmaps does not fill stay null.
	 */
	Bitmap[][] bitmaps;
	
	public EnemyPool(int size) {
		// Thirteen rows make index 12 valid; each row array is created later by loadBitmaps.
		bitmaps = new Bitmap[13][];
		sprites = new BaseSprite[size];
	}
	
	/**
	 * This must run before spawn, since spawned sprites are handed these row arrays.
	 */
	public void loadBitmaps(Resources r) {
		bitmaps[0] = new Bitmap[2];
		bitmaps[0][0] = BitmapFactory.decodeResource(r, R.drawable.pzd1_1);
		bitmaps[0][1] = BitmapFactory.decodeResource(r, R.drawable.pzd1_2);
		bitmaps[1] = new Bitmap[2];
		bitmaps[1][0] = BitmapFactory.decodeResource(r, R.drawable.pzd1_3);
		bitmaps[1][1] = BitmapFactory.decodeResource(r, R.drawable.pzd1_4);
		bitmaps[2] = new Bitmap[1];
		bitmaps[2][0] = BitmapFactory.decodeResource(r, R.drawable.pzd2_1);
		bitmaps[7] = new Bitmap[1];
		bitmaps[7][0] = BitmapFactory.decodeResource(r, R.drawable.pzd3_1);
		bitmaps[8] = new Bitmap[10];
		bitmaps[8][0] = BitmapFactory.decodeResource(r, R.drawable.pzd30);
		bitmaps[8][1] = BitmapFactory.decodeResource(r, R.drawable.pzd31);
		bitmaps[8][2] = BitmapFactory.decodeResource(r, R.drawable.pzd32);
		bitmaps[8][3] = BitmapFactory.decodeResource(r, R.drawable.pzd33);
		bitmaps[8][4] = BitmapFactory.decodeResource(r, R.drawable.pzd34);
		bitmaps[8][5] = BitmapFactory.decodeResource(r, R.drawable.pzd35);
		bitmaps[8][6] = BitmapFactory.decodeResource(r, R.drawable.pzd36);
		bitmaps[8][7] = BitmapFactory.decodeResource(r, R.drawable.pzd37);
		bitmaps[8][8] = BitmapFactory.decodeResource(r, R.drawable.pzd38);
		bitmaps[8][9] = BitmapFactory.decodeResource(r, R.drawable.pzd39);
		bitmaps[11] = new Bitmap[10];
		bitmaps[11][0] = BitmapFactory.decodeResource(r, R.drawable.pzd40);
		bitmaps[11][1] = BitmapFactory.decodeResource(r, R.drawable.pzd41);
		bitmaps[11][2] = BitmapFactory.decodeResource(r, R.drawable.pzd42);
		bitmaps[11][3] = BitmapFactory.decodeResource(r, R.drawable.pzd43);
		bitmaps[11][4] = BitmapFactory.decodeResource(r, R.drawable.pzd44);
		bitmaps[11][5] = BitmapFactory.decodeResource(r, R.drawable.pzd45);
		bitmaps[11][6] = BitmapFactory.decodeResource(r, R.drawable.pzd46);
		bitmaps[11][7] = BitmapFactory.decodeResource(r, R.drawable.pzd47);
		bitmaps[11][8] = BitmapFactory.decodeResource(r, R.drawable.pzd48);
		bitmaps[11][9] = BitmapFactory.decodeResource(r, R.drawable.pzd49);
		bitmaps[12] = new Bitmap[10];
		bitmaps[12][0] = BitmapFactory.decodeResource(r, R.drawable.pzd50);
		bitmaps[12][1] = BitmapFactory.decodeResource(r, R.drawable.pzd51);
		bitmaps[12][2] = BitmapFactory.decodeResource(r, R.drawable.pzd52);
		bitmaps[12][3] = BitmapFactory.decodeResource(r, R.drawable.pzd53);
		bitmaps[12][4] = BitmapFactory.decodeResource(r, R.drawable.pzd54);
		bitmaps[12][5] = BitmapFactory.decodeResource(r, R.drawable.pzd55);
		bitmaps[12][6] = BitmapFactory.decodeResource(r, R.drawable.pzd56);
		bitmaps[12][7] = BitmapFactory.decodeResource(r, R.drawable.pzd57);
		bitmaps[12][8] = BitmapFactory.decodeResource(r, R.drawable.pzd58);
		bitmaps[12][9] = BitmapFactory.decodeResource(r, R.drawable.pzd59);
		bitmaps[9] = new Bitmap[4];
		bitmaps[9][0] = BitmapFactory.decodeResource(r, R.drawable.pzd3_3);
		bitmaps[9][1] = BitmapFactory.decodeResource(r, R.drawable.pzd3_4);
		bitmaps[9][2] = BitmapFactory.decodeResource(r, R.drawable.pzd3_5);
		bitmaps[9][3] = BitmapFactory.decodeResource(r, R.drawable.pzd3_6);
		bitmaps[10] = new Bitmap[6];
		bitmaps[10][0] = BitmapFactory.decodeResource(r, R.drawable.pzd21);
		bitmaps[10][1] = BitmapFactory.decodeResource(r, R.drawable.pzd22);
		bitmaps[10][2] = BitmapFactory.decodeResource(r, R.drawable.pzd23);
		bitmaps[10][3] = BitmapFactory.decodeResource(r, R.drawable.pzd24);
		bitmaps[10][4] = BitmapFactory.decodeResource(r, R.drawable.pzd25);
		bitmaps[10][5] = BitmapFactory.decodeResource(r, R.drawable.pzd26);
	}
	
	/**
	 * Entries are set to null but the row arrays themselves remain; a later loadBitmaps replaces
	 * each row it loads with a new array.
	 */
	public void releaseBitmaps() {
		int i, j;
		
		for(i = 0; i < bitmaps.length; i++) {
			if(bitmaps[i] != null) {
				for(j = 0; j < bitmaps[i].length; j++)
					bitmaps[i][j] = null;
			}
		}
	}
	
	/**
	 * Frees every slot at once without calling anything on the sprites.
	 */
	public void clearSprites() {
		int i;
		
		for(i = 0; i < sprites.length; i++)
			sprites[i] = null;
	}
	
	public void drawSprites(Canvas canvas, Paint paint) {
		int i;
		
		// Empty slots are skipped, and drawing follows slot order.
		for(i = 0; i < sprites.length; i++) {
			if(sprites[i] != null) {
				sprites[i].draw(canvas, paint);
			}
		}
	}
	
	public void updateSprites(GameScene2 scene) {
		int i, j;
		float radius;
		int elapsed;
		
		for(i = 0; i < sprites.length; i++) {
			if(sprites[i] != null) {
				// The sprite moves first, so the hit test below uses its new position.
				sprites[i].update(scene);
				
				for(j = 0; j < scene.items.count; j++) {
					radius = sprites[i].radius;
					// With vibration on in stage 1, the hit radius is passed as 0 while the item
					// manager's elapsed counter is strictly between 500 and 550 or between 1250
					// and 1290; for example, 520 uses 0 and 550 uses the full radius.
					if(SaveManager.vibrateOn && GameScene2.stage == 1) {
						elapsed = scene.items.manager.elapsed;
						if((elapsed > 500 && elapsed < 550) 
								|| (elapsed > 1250 && elapsed < 1290))
							radius = 0;
					}

					// The first item that reports a hit triggers onHit and ends the inner loop, so
					// one sprite hits at most one item per update.
					if(scene.items.sprites[j].checkHit(sprites[i].x, sprites[i].y, 
							radius, scene)) {
						sprites[i].onHit(scene);
						break;
					}
				}
				
				// A sprite whose alive is false after its update gives up the slot in the same pass.
				if(!sprites[i].alive)
					sprites[i] = null;
			}
		}
	}
	
	public void tickSprites() {
		int i;
		
		for(i = 0; i < sprites.length; i++) {
			if(sprites[i] != null) {
				// A null scene is passed and the item tests are skipped, so sprite update must
				// cope with null on this path.
				sprites[i].update(null);
				if(!sprites[i].alive)
					sprites[i] = null;
			}
		}
	}

	// 빈 슬롯을 처음 발견하면 그 자리에 생성한다.
	public void spawn(int type, float posX, float posY, int angle, 
			float radius) {
		// If every slot is taken, the request is dropped. An unlisted type code still ends the
		// search but leaves the slot empty.
		int i;
		
		for(i = 0; i < sprites.length; i++) {
			if(sprites[i] == null) {
				// The scroll offset is added inside the loop but only once, because the outer
				// break follows the first free slot.
				posX += GameScene2.scrollOffset;
				switch(type) {
				case 0x1:
					sprites[i] = new AngledBullet(bitmaps[0], posX, posY, angle, radius, 0);
					break;
				case 0x2:
					sprites[i] = new HomingMissile(bitmaps[1], posX, posY, angle, radius, 0);
					break;
				case 0x3:
					sprites[i] = new AngledBullet(bitmaps[2], posX, posY, angle, radius, 1);
					break;
				case 0x7:
					sprites[i] = new AngledBullet(bitmaps[7], posX, posY, angle, radius, 1);
					break;
				case 0x8:
					// Drop items also receive BossScene.variant as it stands at spawn time.
					sprites[i] = new DropItem(bitmaps[8], posX, posY, angle, radius, BossScene.variant);
					break;
				case 0x9:
					sprites[i] = new DropItem(bitmaps[11], posX, posY, angle, radius, BossScene.variant);
					break;
				case 0xA:
					sprites[i] = new DropItem(bitmaps[12], posX, posY, angle, radius, BossScene.variant);
					break;
				case 0xB:
					sprites[i] = new TrailEnemy(bitmaps[10], posX, posY, angle, radius);
					break;
				}
				break;
			}
		}
	}
}
