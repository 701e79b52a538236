/*
 * Manages a fixed-capacity array of enemy and boss sprites, plus banks of decoded bitmaps that
 * those sprites draw from. The flow is as follows. loadBitmaps decodes bank 1 and the current
 * stage's bank into the frames slots. spawn builds a sprite around one of those frame arrays. Each
 * tick, update runs the stage script first and then every sprite, removing finished ones. draw
 * paints the live sprites. count and visibleCount are static, so every instance shares them.
 * manager is not assigned in this class and must be set before update or clear, because both call
 * it.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.bdtracker.ArmoredBoss;
import com.bytedance.bdtracker.WingedBoss;
import com.bytedance.bdtracker.BossEnemy;
import com.bytedance.bdtracker.TurretBoss;
import com.bytedance.bdtracker.BossSprite;
import com.bytedance.bdtracker.CrushBoss;
import com.bytedance.bdtracker.SpriteActor;
import com.bytedance.bdtracker.PlaneEnemyA;
import com.bytedance.bdtracker.PlaneEnemyB;
import com.bytedance.bdtracker.CannonEnemyLarge;
import com.bytedance.bdtracker.CannonEnemyWide;
import com.bytedance.bdtracker.RingCannonEnemy;
import com.bytedance.bdtracker.TwinCannonEnemy;
import com.bytedance.bdtracker.StageScript;

public class SpriteManager {
	
	/**
	 * Stage script driver. update passes it this manager at the start of every tick, and clear
	 * resets it.
	 */
	StageScript manager;
	
	/**
	 * size fixes the capacity for the object's lifetime. Once count reaches size, spawn ignores
	 * further requests until update removes finished sprites.
	 */
	public SpriteManager(int size){
		sprites = new SpriteActor[size];
	}
	
	/**
	 * Slot 0 holds the frames shared by all regular enemy types. Slots 1 to 12 hold one boss's
	 * frames each. loadBank fills each slot lazily, and the bank number does not equal the slot
	 * index.
	 */
	Bitmap[][] frames = new Bitmap[14][];
	
	public int bankCount=0;
	/**
	 * Slots 0 to count-1 always hold live sprites with no gaps, because update fills each hole
	 * with the last sprite. Sprite order is therefore not kept.
	 */
	public SpriteActor sprites[];
	
	/**
	 * Number of live entries at the front of sprites. It is static, so it is shared by every
	 * SpriteManager and must stay in step with the one array actually in use.
	 */
	public static int count=0;
	/**
	 * Rebuilt from zero by every update call. It is static, so it can be read without a reference
	 * to the manager.
	 */
	public static int visibleCount=0;
	
	/**
	 * Bank 1 is always loaded for the regular enemies. The second bank is the boss bank for the
	 * current stage: stage 1 loads bank 2 into frames[1], which spawn type 101 uses, and stage 3
	 * loads bank 4 into frames[4], which type 103 uses. Banks already loaded are skipped, so
	 * calling this again only decodes what is missing.
	 */
	public void loadBitmaps(Resources resources){
		loadBank(1, resources);
		loadBank(GameScene2.stage+1,  resources);
	}
	
	/**
	 * Drops the references only and does not recycle the bitmaps. Each inner array is emptied
	 * before its slot is cleared, so a sprite still holding one of these arrays will see null
	 * entries. A later loadBank call decodes the bank again, because the slots are null.
	 */
	public void releaseBitmaps(){
		for(int i=0; i<frames.length; i++){
			if(frames[i]!=null){
				for(int j=0; j<frames[i].length; j++){
					frames[i][j]=null;
				}
			}
			frames[i]=null;
		}
	}
	/**
	 * Clears every slot, not just the first count, and resets the counters and the stage script.
	 * The decoded bitmaps in frames are kept, so a restart can reuse them.
	 */
	public void clear(){
		for(int i=0; i<sprites.length; i++){
			sprites[i]=null;
		}
		count=0;
		bankCount=0;
		visibleCount=0;
		manager.reset();
	}
	
	/**
	 * While a sprite's hitState is nonzero, it is drawn with brightPaint and the counter falls by one
	 * per draw. For example, hitState = 3 gives three bright frames, then normal drawing with the
	 * caller's paint.
	 */
	public void draw(Canvas canvas, Paint paint){
		// Only the first count slots are drawn, since the slots after them may be null.
		for(int i=0; i<count; i++){
			if(sprites[i].hitState==0)sprites[i].draw(canvas, paint);
			else {
				sprites[i].draw(canvas, GameView.brightPaint);
				// The counter drops after the bright draw, so the frame that sets hitState is
				// itself drawn bright.
				sprites[i].hitState--;
			}
		}
	}
	
	/**
	 * manager.update(this) runs before the sprites move, and visibleCount is rebuilt from zero on every
	 * pass.
	 */
	public void update(ProjectileManager projectiles){
		// The script runs before the loop, so count is read only after the script has run.
		manager.update(this);
		visibleCount=0;
		// count is read again on each iteration, so removals inside the loop shorten it.
		for(int i=0; i<count; i++){
			// A sprite is removed in the same pass in which its own update clears active.
			sprites[i].update(projectiles);
			if(!sprites[i].active){
				// remove the finished sprite by moving the last one into its slot
				sprites[i]=sprites[count-1];
				sprites[count-1]=null;
				count--;
				// Stepping back makes the sprite just moved from the end get its update in this
				// same pass. With count = 5 and slot 1 finished, slot 4 moves to slot 1, count
				// becomes 4, and slot 1 is visited again. When the finished sprite is already the
				// last one, it is copied onto itself and then nulled, which leaves the array
				// correct.
				i--;
			}else{
				// Only sprites strictly inside 20 < x < 460 and 100 < y < 700 are counted.
				// Sprites on the bounds do not count.
				if(sprites[i].x>20 && sprites[i].x<460 && sprites[i].y>100 && sprites[i].y<700)
					visibleCount++;
			}
		}
	}
	
	/**
	 * When the array is full, the request is dropped without notice. For the regular types, the
	 * tens digit picks the class and the ones digit plus one is passed on. For example, type 23
	 * creates CannonEnemyLarge with 4, and type 52 creates TwinCannonEnemy with 3. amplitude_0 is truncated toward zero, so
	 * 12.9 becomes 12 and -3.7 becomes -3.
	 */
	public void spawn(int type, final float x_0, final float y_0, final float amplitude_0, final int direction){
		// The full-array check runs before the switch, so nothing is built when there is no room.
		if(count<sprites.length){
			switch(type){
			case 0:
				// PlaneEnemyA and PlaneEnemyB take variants 1 to 6, CannonEnemyLarge takes 1 to 8, and CannonEnemyWide, RingCannonEnemy and TwinCannonEnemy take 1
				// to 3. All of them share frames[0].
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 1:
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 2:
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
			case 3:
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 4, direction);
				break;
			case 4:
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 5, direction);
				break;
			case 5:
				sprites[count]=new PlaneEnemyA(frames[0], x_0,  y_0, (int)amplitude_0, 6, direction);
				break;
				
			case 10:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 11:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 12:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
			case 13:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 4, direction);
				break;
			case 14:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 5, direction);
				break;
			case 15:
				sprites[count]=new PlaneEnemyB(frames[0], x_0,  y_0, (int)amplitude_0, 6, direction);
				break;
				
			case 20:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 21:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 22:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
			case 23:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 4, direction);
				break;
			case 24:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 5, direction);
				break;
			case 25:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 6, direction);
				break;
			case 26:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 7, direction);
				break;
			case 27:
				sprites[count]=new CannonEnemyLarge(frames[0], x_0,  y_0, (int)amplitude_0, 8, direction);
				break;
				
			case 30:
				sprites[count]=new CannonEnemyWide(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 31:
				sprites[count]=new CannonEnemyWide(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 32:
				sprites[count]=new CannonEnemyWide(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
				
			case 40:
				sprites[count]=new RingCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 41:
				sprites[count]=new RingCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 42:
				sprites[count]=new RingCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
				
			case 50:
				sprites[count]=new TwinCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 1, direction);
				break;
			case 51:
				sprites[count]=new TwinCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 2, direction);
				break;
			case 52:
				sprites[count]=new TwinCannonEnemy(frames[0], x_0,  y_0, (int)amplitude_0, 3, direction);
				break;
				
			// Boss types take no amplitude or variant. Type 100+n reads the frames slot that bank
			// n+1 fills: 101 reads frames[1] (bank 2), 103 reads frames[4] (bank 4), and 106 reads
			// frames[3] (bank 7). The bank must be loaded first, or the sprite receives a null
			// array.
			case 101:
				sprites[count]=new ArmoredBoss(frames[1], x_0,  y_0, direction);
				break;
			case 102:
				sprites[count]=new WingedBoss(frames[2], x_0,  y_0, direction);
				break;
			case 103:
				sprites[count]=new TurretBoss(frames[4], x_0,  y_0, direction);
				break;
			case 104:
				sprites[count]=new CrushBoss(frames[6], x_0,  y_0, direction);
				break;
			case 105:
				sprites[count]=new BossSprite(frames[5], x_0,  y_0, direction);
				break;
			case 106:
				sprites[count]=new BossEnemy(frames[3], x_0,  y_0, direction);
				break;
				
			// Types 107 to 112 reuse the same six boss classes with a second set of frame arrays.
			// These are filled by banks 8 to 13: 107 reads frames[7] (bank 8) and 112 reads
			// frames[9] (bank 13).
			case 107:
				sprites[count]=new ArmoredBoss(frames[7], x_0,  y_0, direction);
				break;
			case 108:
				sprites[count]=new WingedBoss(frames[8], x_0,  y_0, direction);
				break;
			case 109:
				sprites[count]=new TurretBoss(frames[10], x_0,  y_0, direction);
				break;
			case 110:
				sprites[count]=new CrushBoss(frames[12], x_0,  y_0, direction);
				break;
			case 111:
				sprites[count]=new BossSprite(frames[11], x_0,  y_0, direction);
				break;
			case 112:
				sprites[count]=new BossEnemy(frames[9], x_0,  y_0, direction);
				break;
				
			}
			// The increment is outside the switch, so it runs for every request that passed the
			// capacity check.
			count++;
		}
	}
	
	/**
	 * Returns null when there are no sprites, so callers must handle that case.
	 */
	public SpriteActor randomSprite(){
		// Java's % keeps the sign of nextInt, so the result lies between -(count-1) and count-1,
		// and Math.abs brings it into 0 to count-1. For example, nextInt = -7 with count = 3 gives
		// -7 % 3 = -1, which becomes index 1.
		return count>0?sprites[Math.abs(GameView.random.nextInt()%count)]:null;
	}
	
	/**
	 * Each case first checks its target slot for null, so a repeated call decodes nothing. Bank
	 * numbers outside 1 to 13 do nothing. Within a case, a mirrored frame must be assigned after
	 * the frame it copies.
	 */
	public void loadBank(int bank, final Resources resources){
		switch(bank){
		case 1:
			if(frames[0]==null){
				// The array has 35 entries, but indices 11, 12, 16 and 17 are not assigned here
				// and stay null.
				frames[0] = new Bitmap[35];
				frames[0][0] = BitmapFactory.decodeResource(resources, R.drawable.npc1_1);
				frames[0][1] = BitmapFactory.decodeResource(resources, R.drawable.npc1_2);
				frames[0][2] = BitmapFactory.decodeResource(resources, R.drawable.npc1_3);
				frames[0][3] = BitmapFactory.decodeResource(resources, R.drawable.npc1_4);
				frames[0][4] = BitmapFactory.decodeResource(resources, R.drawable.npc1_5);
				frames[0][5] = BitmapFactory.decodeResource(resources, R.drawable.npc1_6);
				// Indices 6 to 8 are mirrored copies of 3 to 5. They read entries already decoded
				// above, so these lines must stay below the decodes.
				frames[0][6] = DrawUtils.mirrorBitmap(frames[0][3]);
				frames[0][7] = DrawUtils.mirrorBitmap(frames[0][4]);
				frames[0][8] = DrawUtils.mirrorBitmap(frames[0][5]);
				frames[0][9] = BitmapFactory.decodeResource(resources, R.drawable.npc2_1);
				frames[0][10] = BitmapFactory.decodeResource(resources, R.drawable.npc2_2);
				frames[0][13] = BitmapFactory.decodeResource(resources, R.drawable.npc2_5);
				// The mirrored copies follow the layout of the plain frames they copy: 14 and 15
				// mirror 9 and 10, and 18 mirrors 13.
				frames[0][14] = DrawUtils.mirrorBitmap(frames[0][9]);
				frames[0][15] = DrawUtils.mirrorBitmap(frames[0][10]);
				frames[0][18] = DrawUtils.mirrorBitmap(frames[0][13]);
				
				frames[0][19] = BitmapFactory.decodeResource(resources, R.drawable.npc3_1);
				frames[0][20] = BitmapFactory.decodeResource(resources, R.drawable.npc3_2);
				frames[0][21] = BitmapFactory.decodeResource(resources, R.drawable.npc3_3);
				frames[0][22] = BitmapFactory.decodeResource(resources, R.drawable.npc3_4);
				frames[0][23] = BitmapFactory.decodeResource(resources, R.drawable.npc3_5);
				// Indices 24 to 28 mirror 19 to 23 in the same order, so index i + 5 is the
				// mirrored form of index i.
				frames[0][24] = DrawUtils.mirrorBitmap(frames[0][19]);
				frames[0][25] = DrawUtils.mirrorBitmap(frames[0][20]);
				frames[0][26] = DrawUtils.mirrorBitmap(frames[0][21]);
				frames[0][27] = DrawUtils.mirrorBitmap(frames[0][22]);
				frames[0][28] = DrawUtils.mirrorBitmap(frames[0][23]);
				frames[0][29] = BitmapFactory.decodeResource(resources, R.drawable.npc4);
				// Each single-frame enemy from index 29 on is stored as a plain frame followed
				// directly by its mirror.
				frames[0][30] = DrawUtils.mirrorBitmap(frames[0][29]);
				frames[0][31] = BitmapFactory.decodeResource(resources, R.drawable.npc5);
				frames[0][32] = DrawUtils.mirrorBitmap(frames[0][31]);
				frames[0][33] = BitmapFactory.decodeResource(resources, R.drawable.npc6);
				frames[0][34] = DrawUtils.mirrorBitmap(frames[0][33]);
			}
			break;
		case 2:
			if(frames[1]==null){
				// Bank 2 fills slot 1, which boss type 101 reads. Some frames pass through
				// DrawUtils.prepareBitmap before storage, and others are stored as decoded.
				frames[1]=new Bitmap[11];
				frames[1][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss11));
				frames[1][1] = BitmapFactory.decodeResource(resources, R.drawable.boss12);
				frames[1][2] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[1][3] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss14));
				frames[1][4] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss15));
				frames[1][5] = BitmapFactory.decodeResource(resources, R.drawable.boss16);
				frames[1][6] = BitmapFactory.decodeResource(resources, R.drawable.boss17);
				frames[1][7] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss18));
				frames[1][8] = BitmapFactory.decodeResource(resources, R.drawable.boss19);
				frames[1][9] = BitmapFactory.decodeResource(resources, R.drawable.boss10);
				frames[1][10] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 3:
			if(frames[2]==null){
				// Bank 3 fills slot 2, which boss type 102 reads.
				frames[2]=new Bitmap[6];
				frames[2][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss0));
				frames[2][1] = BitmapFactory.decodeResource(resources, R.drawable.boss1);
				frames[2][2] = BitmapFactory.decodeResource(resources, R.drawable.boss2);
				frames[2][3] = BitmapFactory.decodeResource(resources, R.drawable.boss3);
				frames[2][4] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
				frames[2][5] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 4:
			if(frames[4]==null){
				// Bank 4 fills slot 4, which boss type 103 reads.
				frames[4]=new Bitmap[8];
				frames[4][0] = BitmapFactory.decodeResource(resources, R.drawable.boss30);
				frames[4][1] = BitmapFactory.decodeResource(resources, R.drawable.boss31);
				frames[4][2] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss32));
				frames[4][3] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss33));
				frames[4][4] = BitmapFactory.decodeResource(resources, R.drawable.boss34);
				frames[4][5] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[4][6] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[4][7] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 5:
			if(frames[6]==null){
				// Bank 5 fills slot 6, which boss type 104 reads.
				frames[6]=new Bitmap[14];
				frames[6][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss50));
				frames[6][1] = BitmapFactory.decodeResource(resources, R.drawable.boss51);
				// Mirrors index 1, so it must follow the decode of index 1.
				frames[6][2] = DrawUtils.mirrorBitmap(frames[6][1]);
				frames[6][3] = BitmapFactory.decodeResource(resources, R.drawable.boss52);
				frames[6][4] = BitmapFactory.decodeResource(resources, R.drawable.boss53);
				frames[6][5] = BitmapFactory.decodeResource(resources, R.drawable.boss54);
				frames[6][6] = BitmapFactory.decodeResource(resources, R.drawable.boss55);
				frames[6][7] = BitmapFactory.decodeResource(resources, R.drawable.boss56);
				frames[6][8] = BitmapFactory.decodeResource(resources, R.drawable.boss57);
				frames[6][9] = BitmapFactory.decodeResource(resources, R.drawable.boss58);
				frames[6][10] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[6][11] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[6][12] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[6][13] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
			}
			break;
		case 6:
			if(frames[5]==null){
				// Bank 6 fills slot 5, which boss type 105 reads.
				frames[5]=new Bitmap[8];
				frames[5][0] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[5][1] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss41));
				frames[5][2] = BitmapFactory.decodeResource(resources, R.drawable.boss42);
				// Decodes the same drawable again rather than reading index 2, so index 3 is an
				// independent mirrored copy of index 2's image.
				frames[5][3] = DrawUtils.mirrorBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss42));
				frames[5][4] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[5][5] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss44));
				frames[5][6] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[5][7] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
			}
			break;
		case 7:
			if(frames[3]==null){
				// Bank 7 fills slot 3, which boss type 106 reads. Odd indices 1 and 3 hold
				// mirrored forms of the plain frames at 2 and 4.
				frames[3]=new Bitmap[12];
				frames[3][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss20));
				frames[3][1] = DrawUtils.mirrorBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss22));
				frames[3][2] = BitmapFactory.decodeResource(resources, R.drawable.boss22);
				frames[3][3] = DrawUtils.mirrorBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss24));
				frames[3][4] = BitmapFactory.decodeResource(resources, R.drawable.boss24);
				frames[3][5] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss25));
				frames[3][6] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss26));
				frames[3][7] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss27));
				frames[3][8] = BitmapFactory.decodeResource(resources, R.drawable.boss3);
				frames[3][9] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
				frames[3][10] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[3][11] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 8:
			if(frames[7] == null){
				// Bank 8 fills slot 7, which boss type 107 reads. Its layout follows bank 2's
				// index by index.
				frames[7]=new Bitmap[11];
				frames[7][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss61));
				frames[7][1] = BitmapFactory.decodeResource(resources, R.drawable.boss62);
				frames[7][2] = BitmapFactory.decodeResource(resources, R.drawable.boss63);
				frames[7][3] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss64));
				frames[7][4] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss65));
				frames[7][5] = BitmapFactory.decodeResource(resources, R.drawable.boss66);
				frames[7][6] = BitmapFactory.decodeResource(resources, R.drawable.boss67);
				frames[7][7] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss68));
				frames[7][8] = BitmapFactory.decodeResource(resources, R.drawable.boss69);
				frames[7][9] = BitmapFactory.decodeResource(resources, R.drawable.boss60);
				frames[7][10] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
			
		case 9:
			if(frames[8] == null){
				// Bank 9 fills slot 8, which boss type 108 reads. Its layout follows bank 3's.
				frames[8]=new Bitmap[6];
				frames[8][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss70));
				frames[8][1] = BitmapFactory.decodeResource(resources, R.drawable.boss71);
				frames[8][2] = BitmapFactory.decodeResource(resources, R.drawable.boss72);
				frames[8][3] = BitmapFactory.decodeResource(resources, R.drawable.boss3);
				frames[8][4] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
				frames[8][5] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 10:
			if(frames[10]==null){
				// Bank 10 fills slot 10, which boss type 109 reads. Its layout follows bank 4's.
				frames[10]=new Bitmap[8];
				frames[10][0] = BitmapFactory.decodeResource(resources, R.drawable.boss90);
				frames[10][1] = BitmapFactory.decodeResource(resources, R.drawable.boss91);
				frames[10][2] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss92));
				frames[10][3] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss93));
				frames[10][4] = BitmapFactory.decodeResource(resources, R.drawable.boss94);
				frames[10][5] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[10][6] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[10][7] = BitmapFactory.decodeResource(resources, R.drawable.touming);
			}
			break;
		case 11:
			if(frames[12]==null){
				// Bank 11 fills slot 12, which boss type 110 reads. Indices 3 to 9 and 11 to 13
				// reuse the same drawables as bank 5.
				frames[12]=new Bitmap[14];
				frames[12][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss110));
				frames[12][1] = BitmapFactory.decodeResource(resources, R.drawable.boss111);
				// Mirrors index 1, so it must follow the decode of index 1.
				frames[12][2] = DrawUtils.mirrorBitmap(frames[12][1]);
				frames[12][3] = BitmapFactory.decodeResource(resources, R.drawable.boss52);
				frames[12][4] = BitmapFactory.decodeResource(resources, R.drawable.boss53);
				frames[12][5] = BitmapFactory.decodeResource(resources, R.drawable.boss54);
				frames[12][6] = BitmapFactory.decodeResource(resources, R.drawable.boss55);
				frames[12][7] = BitmapFactory.decodeResource(resources, R.drawable.boss56);
				frames[12][8] = BitmapFactory.decodeResource(resources, R.drawable.boss57);
				frames[12][9] = BitmapFactory.decodeResource(resources, R.drawable.boss58);
				frames[12][10] = BitmapFactory.decodeResource(resources, R.drawable.boss110);
				frames[12][11] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[12][12] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[12][13] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
			}
			break;
		case 12:
			if(frames[11]==null){
				// Bank 12 fills slot 11, which boss type 111 reads. Its layout follows bank 6's,
				// except that index 5 is stored without prepareBitmap.
				frames[11]=new Bitmap[8];
				frames[11][0] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[11][1] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss101));
				frames[11][2] = BitmapFactory.decodeResource(resources, R.drawable.boss102);
				frames[11][3] = DrawUtils.mirrorBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss102));
				frames[11][4] = BitmapFactory.decodeResource(resources, R.drawable.touming);
				frames[11][5] = BitmapFactory.decodeResource(resources, R.drawable.boss104);
				frames[11][6] = BitmapFactory.decodeResource(resources, R.drawable.boss29);
				frames[11][7] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
			}
			break;
		case 13:
			if(frames[9]==null){
				// Bank 13 fills slot 9, which boss type 112 reads. Its layout follows bank 7's,
				// with mirrored frames at indices 1 and 3.
				frames[9]=new Bitmap[12];
				frames[9][0] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss80));
				frames[9][1] = DrawUtils.mirrorBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss82));
				frames[9][2] = BitmapFactory.decodeResource(resources, R.drawable.boss82);
				// Index 4 is decoded before index 3 because index 3 mirrors it. Swapping these two
				// lines would mirror a null entry.
				frames[9][4] = BitmapFactory.decodeResource(resources, R.drawable.boss84);
				frames[9][3] = DrawUtils.mirrorBitmap(frames[9][4]);
				frames[9][5] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss85));
				frames[9][6] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss86));
				frames[9][7] = DrawUtils.prepareBitmap(BitmapFactory.decodeResource(resources, R.drawable.boss88));
				frames[9][8] = BitmapFactory.decodeResource(resources, R.drawable.boss3);
				frames[9][9] = BitmapFactory.decodeResource(resources, R.drawable.boss4);
				frames[9][10] = BitmapFactory.decodeResource(resources, R.drawable.boss28);
				frames[9][11] = BitmapFactory.decodeResource(resources, R.drawable.touming);				
			}
			break;
		}
	}
	
	
}
