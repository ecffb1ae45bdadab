/*
 * Drives the level selection screen with clicks, key presses and rendered frames from
 * GdxTestSupport. The tests check that a locked button is ignored, that an unlocked one starts a
 * game, that the upper arrows step through the difficulty modes and that the lower arrows page the
 * buttons.
 */
package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;

public class LevelSelectionTest extends GdxTestSupport {

	@Test
	public void lockedLevelIgnoresClicksAndUnlockedOneStartsTheGame() {
		UnblockMyCar game = startGame();
		LevelSelection selection = openLevelSelection(game);
		// The second button starts with the lock style, and clicking it must leave the same screen
		// up after 30 frames.
		assertSame(selection.lock_style, selection.button[1].getStyle());
		click(selection.button[1]);
		frames(game, 30);
		assertSame(selection, game.getScreen());

		click(selection.button[0]);
		frames(game, 30);
		// The screen's level is 1-based, while the manager's current number is 0-based.
		assertEquals(1, ((GameScreen) game.getScreen()).level);
		assertEquals(0, LevelManager.getInstance().getCurrentLevelNo());
		press(game, Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof LevelSelection);
	}

	@Test
	public void upperArrowsChangeDifficultyWhichIsKeptWhenLeaving() {
		UnblockMyCar game = startGame();
		LevelSelection selection = openLevelSelection(game);
		// The left arrow is hidden in the first mode, and two right clicks reach Hard, the last
		// mode, where the right arrow hides too.
		assertFalse(selection.buttonLeftArrowUpper.isVisible());
		click(selection.buttonRightArrowUpper);
		click(selection.buttonRightArrowUpper);
		assertEquals("Hard", selection.gameMode);
		assertFalse(selection.buttonRightArrowUpper.isVisible());
		click(selection.buttonLeftArrowUpper);
		assertEquals("Medium", selection.gameMode);
		// In Medium, level index 40 is open; it is the level that button[0] starts below.
		assertFalse(GamePreferenceHandler.isLocked(40));

		press(game, Keys.BACK);
		click(((TypeSelection) game.getScreen()).classic);
		// Coming back in through the classic type must show Medium again, so the mode outlives the
		// screen.
		frames(game, 40);
		selection = (LevelSelection) game.getScreen();
		assertEquals("Medium", selection.gameMode);
		click(selection.button[0]);
		frames(game, 30);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(40, LevelManager.getInstance().getCurrentLevelNo());
	}

	@Test
	public void lowerArrowsPageThroughFourPages() {
		UnblockMyCar game = startGame();
		LevelSelection selection = openLevelSelection(game);
		float firstColumn = selection.button[0].getX();
		assertFalse(selection.buttonLeftArrowLower.isVisible());
		for (int page = 1; page <= 3; page++) {
			click(selection.buttonRightArrowLower);
			frames(game, 1);
			assertEquals(page, selection.scroll_index);
			// Each page shifts by ten buttons, so after the page-th click button page*10 stands
			// where button 0 first stood; with 40 buttons, the right arrow hides on page 3.
			assertEquals(firstColumn, selection.button[page * 10].getX(), 0.001f);
		}
		assertFalse(selection.buttonRightArrowLower.isVisible());

		for (int page = 2; page >= 0; page--) {
			click(selection.buttonLeftArrowLower);
			frames(game, 1);
			assertEquals(firstColumn, selection.button[page * 10].getX(), 0.001f);
		}
		assertFalse(selection.buttonLeftArrowLower.isVisible());
		assertTrue(selection.buttonRightArrowLower.isVisible());
	}
}
