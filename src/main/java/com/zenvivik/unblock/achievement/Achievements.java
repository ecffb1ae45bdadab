/*
 * Shared static state: GameScreen reads it to reopen LevelSelection in the same mode.
 */
package com.zenvivik.unblock.achievement;

/**
 * Holds the level type chosen on TypeSelection: "classic" or "newlevel".
 */
public class Achievements {
	public static String levelType;
}
