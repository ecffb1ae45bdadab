/*
 * Writes classic progress, switches Achievements.levelType to newlevel and checks which values are
 * kept per type and which are shared, then reopens the preference file to see what reached disk.
 */
package com.zenvivik.unblock.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.game.GdxTestSupport;

public class GamePreferenceHandlerTest extends GdxTestSupport {

	@Test
	public void progressIsKeptApartByLevelTypeAndWrittenToDisk() {
		Achievements.levelType = "classic";
		GamePreferenceHandler.setStars(3, 2);
		GamePreferenceHandler.setBulb(3, 1);
		GamePreferenceHandler.unlockLevel(4);
		GamePreferenceHandler.setGameModeIndex(2);
		GamePreferenceHandler.setInitial(true);
		GamePreferenceHandler.setScore(9L);
		GamePreferenceHandler.putSoundOffStatus(true);

		Achievements.levelType = "newlevel";
		assertEquals(0, GamePreferenceHandler.getStars(3));
		assertEquals(0, GamePreferenceHandler.getBulb(3));
		assertTrue(GamePreferenceHandler.isLocked(4));
		assertEquals(0, GamePreferenceHandler.getGameModeIndex());
		assertFalse(GamePreferenceHandler.getInitial());
		assertEquals(0L, (long) GamePreferenceHandler.getScore());
		// Of the values set, sound-off is the only one shared by both types.
		assertTrue(GamePreferenceHandler.getSoundOffStatus());
		GamePreferenceHandler.setScore(4L);
		// getScoreLeader sums the scores of both types: 9 plus 4 = 13.
		assertEquals(13L, (long) GamePreferenceHandler.getScoreLeader());

		// A second reader of the same file sees only what was written to disk: the classic stars
		// under level3, the unlock as false under key 4 and the newlevel score under bestScorenew.
		Preferences reread = new HeadlessPreferences("levelSharedPreferences", ".prefs/unblock-tests/");
		assertEquals(2, reread.getInteger("level3"));
		assertFalse(reread.getBoolean("4", true));
		assertEquals(4L, reread.getLong("bestScorenew"));
	}
}
