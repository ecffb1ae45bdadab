/*
 * Sets each of the four sound settings and checks the music and sound-effect flags it gives. It
 * then clears the state to -1, rebuilds it from those flags with setMusicState(), and expects the
 * same setting back.
 */
package com.zenvivik.unblock.handler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameHandlerTest {

	@Test
	public void soundSettingsMapToTheTwoFlagsAndBack() {
		GameHandler handler = GameHandler.getGameHandler();
		int[][] settings = { { GameHandler.MUSIC_SOUND, 1, 1 }, { GameHandler.SOUND_ONLY, 0, 1 },
				{ GameHandler.MUSIC_ONLY, 1, 0 }, { GameHandler.MUTE, 0, 0 } };
		for (int[] setting : settings) {
			handler.setMusicAndSound(setting[0]);
			assertEquals(setting[1] == 1, handler.isBackgroundMusic());
			assertEquals(setting[2] == 1, handler.isSoundEffect());
			handler.setMusicState(-1);
			handler.setMusicState();
			assertEquals(setting[0], handler.getMusicState());
		}
		// An unknown setting, 7, must leave both flags off.
		handler.setMusicAndSound(7);
		assertEquals(false, handler.isBackgroundMusic() || handler.isSoundEffect());
	}
}
