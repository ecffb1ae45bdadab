/*
 * Walks the game's screens from a fresh startGame: the animated home screen and its music, the
 * help, type and level screens and the way back with BACK or ESCAPE. It also covers quitting from
 * home, the leaderboard button and whether repeated visits release what each screen creates. Tests
 * that swap a static, such as Gdx.app or the security manager, restore it in a finally block.
 */
package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.engine.HintParser;
import com.zenvivik.unblock.engine.Level;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;
import com.zenvivik.unblock.handler.SocialIntegrationHandler;
import com.zenvivik.unblock.stubs.GoogleServicesStandIn;

public class ScreenFlowTest extends GdxTestSupport {

	@Test
	public void startShowsHomeWithPulsingTitleAnimatedCarButtonsAndLoopingMusic() {
		UnblockMyCar game = startGame();
		HomeScreen home = (HomeScreen) game.getScreen();
		// The home stage holds three actors; music_car_still must be a mock or spy here, since
		// Mockito verifies it.
		assertEquals(3, home.stage.getActors().size);
		verify(home.music_car_still).setLooping(true);
		verify(home.music_car_still).play();

		home.batch = spy(home.batch);
		Set<Float> carFrames = new HashSet<Float>();
		Set<Float> titleScales = new HashSet<Float>();
		for (int i = 0; i < 6; i++) {
			game.render();
			carFrames.add(home.spCar.getU());
			titleScales.add(home.spTitle.getScaleX());
		}
		// Over six frames the car sprite shows two texture offsets, so it flips between two
		// frames, while the title scale changes on every frame.
		assertEquals(2, carFrames.size());
		assertEquals(6, titleScales.size());
		// Twenty floats make one sprite in SpriteBatch (four corners of five values each), so this
		// checks that the car is drawn from its own vertex array.
		verify(home.batch, atLeastOnce()).draw(any(Texture.class), same(home.spCar.getVertices()), eq(0), eq(20));
	}

	@Test
	public void noMusicWhenSoundIsOff() {
		GamePreferenceHandler.putSoundOffStatus(true);
		// The sound-off preference is set before startGame, so the home screen must read it when
		// it is built.
		HomeScreen home = (HomeScreen) startGame().getScreen();
		verify(home.music_car_still, never()).play();
	}

	@Test
	public void newGameOpensTypeSelectionAndEscapeReturnsHome() {
		UnblockMyCar game = startGame();
		click(((HomeScreen) game.getScreen()).button_play);
		assertTrue(game.getScreen() instanceof TypeSelection);
		press(game, Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void helpShowsScrollableTextAndBackReturnsHome() {
		UnblockMyCar game = startGame();
		click(((HomeScreen) game.getScreen()).button_help);
		HelpScreen help = (HelpScreen) game.getScreen();
		frames(game, 2);
		// The help text sits in the first child of the stage's second actor; a positive max Y
		// after two frames means the text is taller than the view and can scroll.
		ScrollPane scroller = (ScrollPane) ((Table) help.stage.getActors().get(1)).getChildren().get(0);
		assertTrue(scroller.getMaxY() > 0);
		press(game, Keys.BACK);
		assertTrue(game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void leavingAScreenReleasesWhatItMade() {
		UnblockMyCar game = startGame();
		HomeScreen home = (HomeScreen) game.getScreen();
		// The first round loads whatever is made only once; only the second round must keep the
		// texture count level, so every screen disposes of the textures it makes.
		visitEveryScreen(game);
		int textures = Texture.getNumManagedTextures();
		visitEveryScreen(game);
		assertEquals(textures, Texture.getNumManagedTextures());
		verify(home.music_car_still).dispose();
	}

	/**
	 * Home, help, home, a level and back out through the level and type selections to home.
	 */
	private static void visitEveryScreen(UnblockMyCar game) {
		click(((HomeScreen) game.getScreen()).button_help);
		press(game, Keys.ESCAPE);
		click(openLevelSelection(game).button[0]);
		frames(game, 30);
		press(game, Keys.ESCAPE);
		press(game, Keys.ESCAPE);
		press(game, Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof HomeScreen);
	}

	@Test
	public void escapeOnHomeQuits() {
		startGame();
		SecurityManager previous = System.getSecurityManager();
		// This manager allows everything but exit, so the System.exit that ESCAPE on home reaches
		// becomes a SecurityException carrying its status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		// ESCAPE is put in the support class's pressed set and sent straight to its input
		// processor, not through press.
		pressed.add(Keys.ESCAPE);
		try {
			processor.keyDown(Keys.ESCAPE);
			throw new AssertionError("the game did not quit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void leaderboardOnAndroidSignsInThenSubmitsTheTotalScore() {
		UnblockMyCar game = startGame();
		GoogleServicesStandIn services = (GoogleServicesStandIn) game.googleInterface;
		Achievements.levelType = "classic";
		GamePreferenceHandler.setScore(5L);
		Achievements.levelType = "newlevel";
		GamePreferenceHandler.setScore(7L);
		HomeScreen home = (HomeScreen) game.getScreen();

		click(home.button_leader);
		// On the headless application type the button does nothing, so no sign-in happens.
		assertFalse(services.getSignedIn());

		Application headless = Gdx.app;
		Gdx.app = spy(headless);
		// The spy reports Android from getType while every other call still runs on the headless
		// application.
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
		try {
			click(home.button_leader);
			assertTrue(services.getSignedIn());
			// The first Android click only signs in; the second submits the sum of both types'
			// scores, 5 plus 7 = 12.
			assertEquals(0, services.submittedScore);
			click(home.button_leader);
			assertEquals(12, services.submittedScore);
		} finally {
			Gdx.app = headless;
		}
	}

	@Test
	public void typeButtonsOpenLevelSelectionOfTheirTypeAndTrackIt() {
		UnblockMyCar game = startGame();
		game.socialHandler = mock(SocialIntegrationHandler.class);
		click(((HomeScreen) game.getScreen()).button_play);
		click(((TypeSelection) game.getScreen()).classic);
		assertTrue(game.getScreen() instanceof LevelSelection);
		assertEquals("classic", Achievements.levelType);
		verify(game.socialHandler).trackAnaylitics("Normal", "classic", 0L);
		assertFirstLevelIs("gamepuzzle/myLevel.txt", "gamepuzzle/Solution_hint");

		press(game, Keys.ESCAPE);
		click(((TypeSelection) game.getScreen()).newLevel);
		assertEquals("newlevel", Achievements.levelType);
		verify(game.socialHandler).trackAnaylitics("Normal", "New Level", 0L);
		assertFirstLevelIs("gamepuzzle/newlevel.txt", "gamepuzzle/Solution_hint_new");
	}

	private static void assertFirstLevelIs(String levels, String hints) {
		Level level = LevelManager.getInstance().getLevel(0);
		StringBuilder parsed = new StringBuilder();
		// The parsed level is written back as every map cell row by row, then car_To_Move_Out and
		// min_moves, all comma-separated, and this must equal the file's first token exactly.
		for (byte[] row : level.gameMap) {
			for (byte cell : row) {
				parsed.append(cell).append(',');
			}
		}
		parsed.append(level.car_To_Move_Out).append(',').append(level.min_moves);
		assertEquals(firstToken(levels), parsed.toString());
		HintParser step = HintParser.getInstance().levelHints.get(0).get(0);
		// The first entry of the first hint token is the car number and the move count joined by a
		// colon.
		assertEquals(firstToken(hints).split(",")[0], step.car_No + ":" + step.moves);
	}

	private static String firstToken(String path) {
		return Gdx.files.internal(path).readString().trim().split("\\s+")[0];
	}
}
