/*
 * Persists game progress as one fixed-order binary record in the app's private file "zmplane",
 * using DataOutputStream and DataInputStream. saveProgress gathers static state from several
 * screens and loadProgress reads it back in exactly the same order, so any field added, removed or
 * resized must change both methods together. If loading fails for any reason, every field gets a
 * default and that default record is written straight back.
 */
package com.branenia.spstormfi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveManager
{
	public static int saveVersion = 1;
	public static int bestLevel = 1;
	/**
	 * Four entries, each stored as one byte.
	 */
	public static int[] levelStars = new int[4];
	public static boolean vibrateOn = true;
	public static boolean musicOn = true;
	private static InputStream saveInput;
	private static ByteArrayOutputStream saveBuffer;

	public static void loadProgress()
	{
		try
		{
			saveInput = MainActivity.instance.openFileInput("zmplane");
			// The whole file is read into memory before parsing, sized by available().
			byte[] data = new byte[saveInput.available()];
			saveInput.read(data);
			saveInput.close();
			ByteArrayInputStream bytes = new ByteArrayInputStream(data);
			DataInputStream stream = new DataInputStream(bytes);
			// readByte is signed, so a byte field written as 200 comes back as -56; each byte
			// field must stay within -128..127.
			bestLevel = stream.readByte();
			levelStars[0] = stream.readByte();
			levelStars[1] = stream.readByte();
			levelStars[2] = stream.readByte();
			levelStars[3] = stream.readByte();
			vibrateOn = stream.readBoolean();
			musicOn = stream.readBoolean();
			GameScene2.firstRun = stream.readBoolean();
			MainActivity.vibrateOn = stream.readBoolean();
			MainActivity.adsEnabled = stream.readBoolean();
			saveVersion = stream.readByte();
			// The first four are floats in GameScene2 stored as ints, so only whole values survive
			// a save: 12.7 is stored as 12 and reloads as 12.0.
			GameScene2.score = stream.readInt();
			GameScene2.distance = stream.readInt();
			GameScene2.milestoneDistance = stream.readInt();
			GameScene2.coins = stream.readInt();
			GameScene2.bombsLeft = stream.readInt();
			MenuScreen.levelUnlocked[0] = stream.readBoolean();
			MenuScreen.levelUnlocked[1] = stream.readBoolean();
			LevelScreen.completedSections[0] = stream.readBoolean();
			LevelScreen.completedSections[1] = stream.readBoolean();
			LevelScreen.completedSections[2] = stream.readBoolean();
			// Loop counts come from the current array lengths, so the record layout depends on
			// them and a file written with other lengths reads out of step.
			for (int i = 0; i < SkillScreen.levels.length; ++i)
			{
				SkillScreen.levels[i] = stream.readByte();
			}
			for (int i = 0; i < BossScreen.bossLevels.length; ++i)
			{
				BossScreen.bossLevels[i] = stream.readByte();
			}
			for (int i = 0; i < ReelView.itemOpened.length; ++i)
			{
				ReelView.itemOpened[i] = stream.readBoolean();
			}
			stream.close();
			bytes.close();
		}
		catch (Exception e)
		{
			bestLevel = 1;
			levelStars[0] = 0;
			levelStars[1] = 0;
			levelStars[2] = 0;
			levelStars[3] = 0;
			vibrateOn = true;
			musicOn = false;
			GameScene2.firstRun = true;
			MainActivity.vibrateOn = true;
			MainActivity.adsEnabled = false;
			saveVersion = 1;
			GameScene2.score = 0.0f;
			GameScene2.distance = 0.0f;
			GameScene2.milestoneDistance = 0.0f;
			GameScene2.coins = 0.0f;
			GameScene2.bombsLeft = 3;
			MenuScreen.levelUnlocked[0] = false;
			MenuScreen.levelUnlocked[1] = false;
			LevelScreen.completedSections[0] = false;
			LevelScreen.completedSections[1] = false;
			LevelScreen.completedSections[2] = false;
			for (int i = 0; i < SkillScreen.levels.length; ++i)
			{
				SkillScreen.levels[i] = 0;
			}
			for (int i = 0; i < BossScreen.bossLevels.length; ++i)
			{
				BossScreen.bossLevels[i] = 0;
			}
			for (int i = 0; i < ReelView.itemOpened.length; ++i)
			{
				ReelView.itemOpened[i] = false;
			}
			// Writes the defaults so the next load finds a complete record.
			saveProgress();
		}
	}

	public static void saveProgress()
	{
		try
		{
			// The record is built in memory first, so the file is only opened once every field has
			// been written.
			saveBuffer = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(saveBuffer);
			stream.writeByte(bestLevel);
			stream.writeByte(levelStars[0]);
			stream.writeByte(levelStars[1]);
			stream.writeByte(levelStars[2]);
			stream.writeByte(levelStars[3]);
			stream.writeBoolean(vibrateOn);
			stream.writeBoolean(musicOn);
			stream.writeBoolean(GameScene2.firstRun);
			stream.writeBoolean(MainActivity.vibrateOn);
			stream.writeBoolean(MainActivity.adsEnabled);
			stream.writeByte(saveVersion);
			stream.writeInt((int)GameScene2.score);
			stream.writeInt((int)GameScene2.distance);
			stream.writeInt((int)GameScene2.milestoneDistance);
			stream.writeInt((int)GameScene2.coins);
			stream.writeInt(GameScene2.bombsLeft);
			stream.writeBoolean(MenuScreen.levelUnlocked[0]);
			stream.writeBoolean(MenuScreen.levelUnlocked[1]);
			stream.writeBoolean(LevelScreen.completedSections[0]);
			stream.writeBoolean(LevelScreen.completedSections[1]);
			stream.writeBoolean(LevelScreen.completedSections[2]);
			for (int i = 0; i < SkillScreen.levels.length; ++i)
			{
				stream.writeByte(SkillScreen.levels[i]);
			}
			for (int i = 0; i < BossScreen.bossLevels.length; ++i)
			{
				stream.writeByte(BossScreen.bossLevels[i]);
			}
			for (int i = 0; i < ReelView.itemOpened.length; ++i)
			{
				stream.writeBoolean(ReelView.itemOpened[i]);
			}
			stream.flush();
			byte[] data = saveBuffer.toByteArray();
			stream.close();
			saveBuffer.close();
			// Mode 0 replaces the file's contents rather than appending to them.
			OutputStream output = MainActivity.instance.openFileOutput("zmplane", 0);
			output.write(data);
			output.close();
		}
		catch (Exception e)
		{}
	}

	/**
	 * Sets bestLevel to the larger of GameScene2.missilesLeft and GameScene2.level; it does not
	 * save.
	 */
	public static void updateBestLevel()
	{
		if (GameScene2.missilesLeft > GameScene2.level)
		{
			bestLevel = GameScene2.missilesLeft;
		}
		else
		{
			bestLevel = GameScene2.level;
		}
	}
}
