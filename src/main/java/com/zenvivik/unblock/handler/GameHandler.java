package com.zenvivik.unblock.handler;

/**
 * This is class is responsible for handling the game states
 *
 */
public class GameHandler {

	
	/**
	 * Sound settings for setMusicAndSound. Any value other than 1, 2 or 3 acts as MUTE.
	 */
	public static final int MUTE = 0;
	public static final int MUSIC_SOUND = 1;
	public static final int SOUND_ONLY = 2;
	public static final int MUSIC_ONLY = 3;
	/**
	 * game start state
	 */
	public final int GAME_RUNNING = 0;
	/**
	 * game resume from pause state
	 */
	public final int GAME_RESUME = 2;
	/**
	 * game over state
	 */
	public final int GAME_OVER = 1;
	/**
	 * restart game
	 */
	public final int GAME_RELOAD = 3;
	/**
	 * game over to next
	 */
	public final int GAME_END = 4;
	/**
	 * design state
	 */
	public final int GAME_STOPPED = 5;
	/**
	 * game pause
	 */
	public final int GAME_PAUSE = 6;
	/**
	 * save life save game
	 */
	public final int GAME_SAVED_LIFE = 7;
	/**
	 * private instance data
	 */
	private int gameState;	
	public boolean   gameOverOpen=false;
	private int musicState;
	
	public boolean isAdToShow=false;
	
	
	/**
	 * All three default to on, while musicState starts at 0 (MUTE); call setMusicState() to bring
	 * them into line.
	 */
	private boolean isBackgroundMusic=true,isVibrate=true,isSoundEffect=true;
	/**
	 * Created lazily by getGameHandler without synchronization, so the first call should come from
	 * a single thread.
	 */
	private static GameHandler gameHandler = null;
	boolean shareWhatsapp_status=false;
	public boolean isSaveMeClickedToShowPopup=false;
	/**
	 * Private, so getGameHandler is the only way to get an instance.
	 */
	private GameHandler() {

	}
	private boolean isWon=false;
	
	public boolean isGameOverOpen() {
		return gameOverOpen;
	}
public void setGameOverStatus(boolean isGameOverOpen){
	this.gameOverOpen=isGameOverOpen;
}

public boolean isSaveMeClickedToShowPopup() {
	return isSaveMeClickedToShowPopup;
}
public void setSaveMeClickedStatus(boolean status){
	this.isSaveMeClickedToShowPopup=status;
}

public boolean isInterstialAd() {
	return isAdToShow;
}

public void setinterstailAd(boolean isToShow) {
	this.isAdToShow=isToShow;
	
}

/**
 * @return the isWon
 */
public boolean isWon() {
	return isWon;
}
/**
 * @param isWon the isWon to set
 */
public void setWon(boolean isWon) {
	this.isWon = isWon;
}
	/**
	 * @return the gameState
	 */
	public int getGameState() {
		return gameState;
	}

	/**
	 * @param gameState
	 *            the gameState to set
	 */
	public void setGameState(int gameState) {
		this.gameState = gameState;
	}
	
	/**
	 * @return the musicState
	 */
	public int getMusicState() {
		return musicState;
	}

	/**
	 * @param state
	 *            the musicState to set
	 */
	public void setMusicState(int state) {
		// Changes only the number; the music and sound flags keep their values, unlike
		// setMusicAndSound.
		musicState = state;
	}
	
	
	public void shareWhatsApp(boolean status){
		this.shareWhatsapp_status=status;
		
	}
	
	public boolean getShareStatus(){
		return shareWhatsapp_status;
	}

	public boolean isBackgroundMusic() {
		return isBackgroundMusic;
	}

	public void setBackgroundMusic(boolean isBackgroundMusic) {
		this.isBackgroundMusic = isBackgroundMusic;
	}

	public boolean isVibrate() {
		return isVibrate;
	}

	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}

	public boolean isSoundEffect() {
		return isSoundEffect;
	}

	public void setSoundEffect(boolean isSoundEffect) {
		this.isSoundEffect = isSoundEffect;
	}

	/**
	 * creating instance of the class
	 * 
	 * @return the shared instance
	 */
	public static GameHandler getGameHandler() {
		if (gameHandler == null) {
			gameHandler = new GameHandler();
		}
		return gameHandler;
	}
	
	/**
	 * Sets musicState and both flags together; an unknown value turns both flags off.
	 */
	public void setMusicAndSound(int musicState) {
		this.musicState = musicState;
		if (musicState == GameHandler.MUSIC_SOUND) {
			isBackgroundMusic = true;
			isSoundEffect = true;
		} else if (musicState == GameHandler.SOUND_ONLY) {
			isBackgroundMusic = false;
			isSoundEffect = true;
		} else if (musicState == GameHandler.MUSIC_ONLY) {
			isBackgroundMusic = true;
			isSoundEffect = false;
		} else {
			isBackgroundMusic = false;
			isSoundEffect = false;
		}
	}
	
	/**
	 * Inverse of setMusicAndSound: derives musicState from the flags. For example, music on with
	 * effects off gives MUSIC_ONLY (3).
	 */
	public void setMusicState() {
		if(isBackgroundMusic && isSoundEffect){
			musicState = GameHandler.MUSIC_SOUND;
		} else if(isBackgroundMusic) {
			musicState = GameHandler.MUSIC_ONLY;
		} else if(isSoundEffect) {
			musicState = GameHandler.SOUND_ONLY;
		} else {
			musicState = GameHandler.MUTE;
		}
	}

}
