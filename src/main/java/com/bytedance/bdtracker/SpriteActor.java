/*
 * Base for every game actor: subclasses supply movement, drawing and hit tests, while onDestroyed
 * keeps the shared death bookkeeping of counting a kill, paying one coin, unlocking items at coin
 * milestones and spawning a drop burst. Because onDestroyed returns early once active is false, a
 * subclass must call it before clearing active, as RingCannonEnemy does, or the kill and coin are
 * lost.
 */
package com.bytedance.bdtracker;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.ProjectileManager;
import com.branenia.spstormfi.ReelView;

public abstract class SpriteActor
{
	public float x, y, hp;
	public float originX;
	public int type;
	public boolean active;
	public int hitState;
	
	public static int sharedCounterA = 0;
	public static int sharedCounterB = 0;

	abstract public void update(ProjectileManager projs);
	abstract public void draw(Canvas c, Paint p);
	abstract public boolean checkHit(float x, float y, float power, GameScene2 scene);

	public void onDestroyed(GameScene2 scene)
	{
		//on enemy death
		if (!active)
			return;
		
		StageScript.kills++;
		GameScene2.coins += 1;

		// Each threshold unlocks its item and shows its popup once, guarded by the itemOpened
		// flag.
		if (!ReelView.itemOpened[10] && GameScene2.coins >= 500)
		{
			ReelView.itemOpened[10] = true;
			scene.engine.selectScene.showPopup(20, 240, 60, 20);
		}
		if (!ReelView.itemOpened[11] && GameScene2.coins >= 1000)
		{
			ReelView.itemOpened[11] = true;
			scene.engine.selectScene.showPopup(21, 240, 60, 20);
		}
		if (!ReelView.itemOpened[12] && GameScene2.coins >= 2000)
		{
			ReelView.itemOpened[12] = true;
			scene.engine.selectScene.showPopup(22, 240, 60, 20);
		}

		switch (type)
		{
			// Negative types are the drop carriers that StageScript.spawnWave hands out, so, for
			// example, a shield carrier of type -2 spawns explosion kind 4.
			case -4:
			case -3:
			case -2:
			case -1:
				// Maps types -4..-1 to explosion kinds 2..5.
				scene.explosions.spawn(type + 6, this.x, this.y);
				break;
		}
	}
}
