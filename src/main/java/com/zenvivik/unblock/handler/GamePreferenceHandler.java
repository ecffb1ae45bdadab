/*
 * Persists game progress and settings in one libGDX Preferences store, opened when the class
 * loads. Most getters and setters choose their key from Achievements.levelType, which must be
 * non-null: "classic" in any case uses the base key, and any other value uses the same key with
 * "new" appended, so the two modes keep separate progress. Each setter flushes at once, so a value
 * survives the app being killed. Getters return the libGDX defaults of false, 0 or 0L for keys
 * never written, except isLocked, which defaults to true.
 */
package com.zenvivik.unblock.handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zenvivik.unblock.achievement.Achievements;

public class GamePreferenceHandler {

	/**
	 * Opened in the static initialiser, so touching any member before the libGDX application
	 * exists fails.
	 */
	static Preferences prefer = Gdx.app.getPreferences(
			"levelSharedPreferences");

	public static void putGridInVisibilityStatus(boolean grid_status){
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putBoolean("grid_status", grid_status);
		prefer.flush();	
	}
		else{
			prefer.putBoolean("grid_status_new", grid_status);
			prefer.flush();
		}
	}
	/**
	 * Reads false until the matching put has run for the current level type.
	 */
	public static boolean getGridInVisibilityStatus(){
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getBoolean("grid_status");
	}
		else{
			return prefer.getBoolean("grid_status_new");
		}
	}
	
	/**
	 * Not split by level type: one sound flag serves both modes.
	 */
	public static void putSoundOffStatus(boolean sound_status){
		prefer.putBoolean("sound_status", sound_status);
		prefer.flush();	
		
	}
	public static boolean getSoundOffStatus(){
		return prefer.getBoolean("sound_status");
	}
	
	public static void setHint(int hints){
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putInteger("hintsTake", hints);
			prefer.flush();	
		}else{
			prefer.putInteger("hintsTakenew", hints);
			prefer.flush();	
		}
			
	}
	
	public static int getHint(){
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getInteger("hintsTake");
		}
		else{
			return prefer.getInteger("hintsTakenew");
		}
		
	}
	
	/**
	 * Overwrites the stored value unconditionally; keeping it the best score is up to the caller.
	 */
	public static void setScore(Long bestScore) {
		
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putLong("bestScore", bestScore);
			prefer.flush();
	 }else{
		 prefer.putLong("bestScorenew", bestScore);
			prefer.flush();
	 }
		
	}

	public static Long getScore() {
		
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getLong("bestScore");
	}
		else{
			return prefer.getLong("bestScorenew");
		}
	}
	/**
	 * Ignores levelType and adds both modes' scores; for example, classic 120 and the other mode
	 * 80 give 200, and a mode never saved counts as 0.
	 */
	public static Long getScoreLeader(){
		return prefer.getLong("bestScore") + prefer.getLong("bestScorenew");
	}
	
	public static void setRate(int rates) {
		
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putInteger("rate", rates);
			prefer.flush();
	 }else{
		 prefer.putInteger("ratenew", rates);
			prefer.flush();
	 }
		
	}
	
	public static int getRate() {
		
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getInteger("rate");
	}
		else{
			return prefer.getInteger("ratenew");
		}
	}

	/**
	 * The key is the prefix plus the level number, so level 7 uses "bulb7" in classic and
	 * "bulbnew7" otherwise.
	 */
	public static void setBulb(int level,int bulb) {
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putInteger("bulb" + level, bulb);
			prefer.flush();	
		}else{
			prefer.putInteger("bulbnew" + level, bulb);
			prefer.flush();
		}
		
			
	}
	
	public static int getBulb(int level) {
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			return prefer.getInteger("bulb" + level);
		}else{
			return prefer.getInteger("bulbnew" + level);
		}
		
	}

	
	public static void setGameModeIndex(int index){
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putInteger("index", index);
			prefer.flush();	
		}else{
			prefer.putInteger("indexnew", index);
			prefer.flush();
		}
		
			
		
	}
	public static int getGameModeIndex(){
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getInteger("index");
	}
		else{
			return prefer.getInteger("indexnew");
		}
	}
	
	
	/**
	 * Stars go under "level" plus the number, such as "level3" or "levelnew3"; a level never saved
	 * reads as 0 stars.
	 */
	public static void setStars(int level, int stars) {
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putInteger("level" + level, stars);
			prefer.flush();	
		}else{
			prefer.putInteger("levelnew" + level, stars);
			prefer.flush();
		}
		
			
	}
	
	public static int getStars(int level) {
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getInteger("level" + level);
	}
		else{
			return prefer.getInteger("levelnew" + level);
		}
		
	}
	
	public static void setInitial(boolean val){
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putBoolean("initial" , val);
			prefer.flush();	
		}else{
			prefer.putBoolean("initialnew" , val);
			prefer.flush();
		}
		
			
		
	}
	public static boolean getInitial(){
		if(Achievements.levelType.equalsIgnoreCase("classic")){
			return prefer.getBoolean("initial");
	}
		else{
			return prefer.getBoolean("initialnew");
		}
	}
	
	/**
	 * Unlocking writes false under a key that is just the level number, such as "5", or "new5";
	 * nothing in this class writes true back, so a level stays unlocked.
	 */
	public static void unlockLevel(int levelNo) {
		if (Achievements.levelType.equalsIgnoreCase("classic")) {
			prefer.putBoolean("" + levelNo, false);
			prefer.flush();	
		}else{
			prefer.putBoolean("new" + levelNo, false);
			prefer.flush();
		}
		
	}

	public static boolean isLocked(int levelNo) {
		boolean isLocked;
		if(Achievements.levelType.equalsIgnoreCase("classic")){
		
		
		 // The default of true makes every level that was never unlocked read as locked.
		 isLocked = prefer.getBoolean("" + levelNo, true);
		}else{
			
			 isLocked = prefer.getBoolean("new" + levelNo, true);
		}
		return isLocked;
	}
	
	/**
	 * Shared across both level types, like the sound flag.
	 */
	public static void putGameSessionCount(int count){
	
		prefer.putInteger("session_count_ads", count);
		prefer.flush();
		
	}
	
	
	public static int getGameSessionCount() {
	
		return prefer.getInteger("session_count_ads");
	
	}
}
