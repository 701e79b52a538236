package com.bytedance.bdtracker;

import com.branenia.spstormfi.BossScreen;
import com.branenia.spstormfi.GameScene2;
import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.SpriteManager;

/**
 * Stage script that SpriteManager runs once per tick. In stages 1 to 12 a wave of regular enemies
 * comes every 100 ticks until tick 1800, and the stage's boss comes at tick 1900. In boss mode
 * (stage 121 to 132, set by BossScreen) only the boss comes, at tick 30. elapsed counts the ticks
 * since the last reset, and kills counts destroyed enemies.
 */
public class StageScript
{
	public static int kills;
	public int elapsed;
	int wave;

	// The 2xx type each boss class handles in stage play, by stage 1..12. The classes follow the
	// boss banks: ArmoredBoss, WingedBoss, TurretBoss, CrushBoss, BossSprite, BossEnemy, twice.
	static final int[] bossTypes = {201, 202, 204, 206, 205, 203, 207, 208, 210, 212, 211, 209};

	public StageScript(GameView engine)
	{
	}

	public void reset()
	{
		elapsed = 0;
		wave = 0;
	}

	public void update(SpriteManager manager)
	{
		elapsed++;
		int stage = GameScene2.stage;
		if (stage > 100)
		{
			// Boss mode: stage 121 + n reads bank slot 101 + n, which TransitionScene loaded, and the
			// row played picks the 1xx attack set.
			if (elapsed == 30)
				manager.spawn(stage - 20, 240, -200, 0, 100 + BossScreen.stageNumber);
			return;
		}
		if (elapsed < 1800)
		{
			if (elapsed % 100 == 50)
				spawnWave(manager, wave++, stage);
		}
		else if (elapsed == 1900)
		{
			manager.spawn(100 + stage, 240, -200, 0, bossTypes[stage - 1]);
		}
	}

	/**
	 * The stage widens the choice: stage 1 picks from the first 8 formations, stage 4 and later
	 * from all 14. The enemy type is the stage, so shots get faster and kills pay more; every third
	 * wave's first enemy carries a drop instead (-1 charge, -2 shield, -3 missile, -4 bomb).
	 */
	void spawnWave(SpriteManager m, int n, int stage)
	{
		int t = stage;
		int drop = n % 3 == 2 ? -1 - (n / 3) % 4 : t;
		int i;
		switch ((n + stage) % Math.min(14, 6 + 2 * stage))
		{
		case 0: // four planes come down and stop at two heights
			for (i = 0; i < 4; i++)
				m.spawn(0, 90 + i * 100, -60 - i * 30, 150 + (i % 2) * 80, i == 0 ? drop : t);
			break;
		case 1: // planes from both sides stop at their x
			m.spawn(1, -60, 160, 140, drop);
			m.spawn(2, 540, 160, 340, t);
			m.spawn(1, -60, 260, 200, t);
			m.spawn(2, 540, 260, 280, t);
			break;
		case 2: // two diagonal sweeps
			for (i = 0; i < 3; i++)
			{
				m.spawn(3, -60 - i * 60, 60 + i * 40, 0, i == 0 ? drop : t);
				m.spawn(4, 540 + i * 60, 60 + i * 40, 0, t);
			}
			break;
		case 3: // a column straight down
			for (i = 0; i < 5; i++)
				m.spawn(5, 120 + (i % 2) * 240, -60 - i * 90, 0, i == 0 ? drop : t);
			break;
		case 4: // fan planes come down
			for (i = 0; i < 3; i++)
				m.spawn(10, 120 + i * 120, -60, 120 + i * 60, i == 0 ? drop : t);
			break;
		case 5: // fan planes from both sides
			m.spawn(11, -60, 200, 160, drop);
			m.spawn(12, 540, 200, 320, t);
			break;
		case 6: // fan planes sweep and dive
			for (i = 0; i < 3; i++)
			{
				m.spawn(13, -60 - i * 60, 100, 0, i == 0 ? drop : t);
				m.spawn(14, 540 + i * 60, 100, 0, t);
				m.spawn(15, 240, -60 - i * 90, 0, t);
			}
			break;
		case 7: // cannons come down, in from the sides
			m.spawn(20, 240, -60, 180, drop);
			m.spawn(21, -60, 300, 100, t);
			m.spawn(22, 540, 300, 380, t);
			break;
		case 8: // cannons sweep across and drop straight
			m.spawn(23, -60, 80, 0, drop);
			m.spawn(24, 540, 160, 0, t);
			m.spawn(25, 120, -60, 0, t);
			m.spawn(25, 360, -150, 0, t);
			break;
		case 9: // cannons drift in from both sides
			m.spawn(26, -60, 60, 0, drop);
			m.spawn(27, 540, 60, 0, t);
			break;
		case 10: // a wide cannon in the middle, two at the sides
			m.spawn(30, 240, -80, 160, drop);
			m.spawn(31, -80, 300, 90, t);
			m.spawn(32, 560, 300, 390, t);
			break;
		case 11: // the fifth kind
			m.spawn(40, 240, -80, 200, drop);
			m.spawn(41, -80, 120, 110, t);
			m.spawn(42, 560, 120, 370, t);
			break;
		case 12: // the sixth kind
			m.spawn(50, 240, -80, 180, drop);
			m.spawn(51, -80, 320, 100, t);
			m.spawn(52, 560, 320, 380, t);
			break;
		case 13: // the fifth and sixth kinds together
			m.spawn(40, 140, -80, 160, drop);
			m.spawn(50, 340, -80, 160, t);
			break;
		}
	}
}
