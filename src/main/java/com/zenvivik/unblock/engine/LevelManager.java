/*
 * Singleton that parses hints and then levels once, on first access, for the current
 * Achievements.levelType. The type must be set before the first getInstance call. Because
 * levelManager is public, setting it to null forces a reparse, for example after a type change. It
 * also tracks the current level index.
 */
package com.zenvivik.unblock.engine;

import java.util.ArrayList;

public class LevelManager {
	private ArrayList<Level> levelList;
	public static LevelManager levelManager=null;
	private int currentLevelNo=0;
	public static int NO_OF_BEGINNERS_GAMES=40;  //NO Of Easy Game
	public static int NO_OF_MEDIUM_GAMES=40;
	public static int NO_OF_HARD_GAMES=40;
	public static byte BEGINNER=0;
	public static byte MEDIUM=1;
	public static byte HARD=2;
	public static byte difficultyType=BEGINNER;
	static String type;
	private LevelManager()
	{
		// Clearing the hint singleton before parsing keeps hints from a previous type from piling
		// up in front of the new ones.
		HintParser.instance=null;
		HintParser.getInstance().startParsing();
		levelList = new LevelParser().getLevels();
	}
	
	public static LevelManager getInstance()
	{
		if(levelManager==null)
		{
			levelManager = new LevelManager();
		}
		return levelManager;
	}
	
	public Level getLevel(int levelNo)
	{
		// An index past the end returns null rather than throwing; a negative index still reaches
		// ArrayList.get.
		if(levelNo>=levelList.size())
		{
			return null;
		}
		else		
		{
			
			return levelList.get(levelNo);}
	}
	public void setCurrentLevelNo(int currentLevelNo) {
		this.currentLevelNo = currentLevelNo;
	}
	public int getCurrentLevelNo() {
		// Wraps back to level 0 once past the last level; getRawCurrentLevelNo returns the raw
		// value.
		if(currentLevelNo>=levelList.size())
		{
			currentLevelNo=0;
		}
		return currentLevelNo;
	}
	public int getRawCurrentLevelNo() {
		return currentLevelNo;
	}

	
}
