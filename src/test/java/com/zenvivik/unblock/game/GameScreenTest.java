/*
 * Plays the first classic level end to end on the headless game. GdxTestSupport's helpers click
 * through the menus, synthetic touches drag cars through the screen's input processor, and moveCar
 * is called directly where touches are not the point. The checks cover the move rules, the star
 * and bulb results with the stored stars, score and unlock, and how LevelSelection then shows
 * them.
 */
package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.zenvivik.unblock.engine.Car;
import com.zenvivik.unblock.engine.HintParser;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;

public class GameScreenTest extends GdxTestSupport {

	@Test
	public void levelDraggedToTheEndStoresStarsThatTheLevelSelectionShows() {
		UnblockMyCar game = startGame();
		GameScreen screen = openFirstLevel(game);
		// Each hint step is dragged by hand, so hintUsed stays false and the result is stars
		// rather than the bulb.
		for (HintParser step : HintParser.getInstance().levelHints.get(0)) {
			assertFalse(screen.completed);
			drag(screen, screen.carList.get(step.car_No - 1), step.moves);
			game.render();
		}
		assertTrue(screen.completed);
		assertEquals(screen.currentLevel.min_moves, screen.moves);
		assertEquals(3, GamePreferenceHandler.getStars(0));
		assertEquals(0, GamePreferenceHandler.getBulb(0));
		assertFalse(GamePreferenceHandler.isLocked(1));
		assertEquals(3L, (long) GamePreferenceHandler.getScore());

		// Any touch after completion opens LevelSelection, since the hint button is hidden by
		// then.
		processor.touchDown(10, 10, 0, 0);
		LevelSelection selection = (LevelSelection) game.getScreen();
		frames(game, 40);
		// starSprites[0] must show the three-star region, and the second level's button must carry
		// the unlocked style.
		assertEquals(selection.threeStar.getU(), selection.starSprites[0].getU(), 0f);
		assertSame(selection.unlock_style, selection.button[1].getStyle());
	}

	@Test
	public void starsFollowMovesAgainstTheMinimumAndTheBestIsKept() {
		UnblockMyCar game = startGame();
		openLevelSelection(game);
		int min = LevelManager.getInstance().getLevel(0).min_moves;
		// The extra moves make min x 2 moves, which shows 2 stars and stores 2 for a score of 2.
		assertResult(game, min, "2_stars", 2, 2L);
		// Here min x 2 + 1 moves show 1 star, but the stored 2 stars and the score stay.
		assertResult(game, min + 1, "1_star", 2, 2L);
		// Exactly min moves show 3 stars; the score rises by the difference, 1, to 3.
		assertResult(game, 0, "3_stars", 3, 3L);
	}

	@Test
	public void carsSlideOnlyAlongTheirAxisIntoFreeCellsAndSnapToWholeCells() {
		UnblockMyCar game = startGame();
		GameScreen screen = openFirstLevel(game);
		// Row by row: 1,1,1,0,0,0 / 2,2,0,0,0,0 / 3,3,4,0,5,0 / 0,6,4,0,5,0 / 7,6,0,0,0,0 / 7,0,0,8,8,0
		Car top = screen.carList.get(0), second = screen.carList.get(1), vertical = screen.carList.get(3);
		// The top car covers columns 0 to 2 with three free cells to its right, so 4 is refused.
		assertFalse(screen.moveCar(top, 4));
		// Vertical car 4 covers rows 2 and 3 of column 2; only row 1 above it is free, since row 0
		// holds car 1.
		assertFalse(screen.moveCar(vertical, -2));
		assertEquals(0, screen.moves);
		assertTrue(screen.moveCar(vertical, -1));
		assertEquals(1, vertical.xPosition);
		assertEquals(4, screen.gameMap[1][2]);
		assertEquals(0, screen.gameMap[3][2]);
		// Moved back, leaving moves at 2.
		assertTrue(screen.moveCar(vertical, 1));

		// Dragging a horizontal car two rows gives no offset along its axis, so nothing moves.
		drag(screen, second, 2, 0);
		// 0.4 rounds to 0, which moveCar refuses, so moves stays 2.
		drag(screen, second, 0.4f);
		assertEquals(2, screen.moves);
		// 1.6 rounds to 2, so the second car lands on column 2.
		drag(screen, second, 1.6f);
		assertEquals(2, second.yPosition);
		// The top car has 3 free cells to its right, so a drag of 5 is clamped to 3.
		drag(screen, top, 5);
		assertEquals(3, top.yPosition);
		assertEquals(4, screen.moves);
	}

	@Test
	public void hintAfterAHandMoveRestartsThenSolvesTheLevelAndLeavesTheBulb() {
		UnblockMyCar game = startGame();
		GameScreen screen = openFirstLevel(game);
		ArrayList<HintParser> steps = HintParser.getInstance().levelHints.get(0);
		Car moved = screen.carList.get(1);
		// A hand drag sets movedByHand, so the next hint restarts the level first.
		drag(screen, moved, 1);
		assertEquals(1, moved.yPosition);

		// The restart zeroes moves and returns car 2 to column 0, then the first step brings moves
		// to 1.
		click(screen.hint);
		assertEquals(1, screen.moves);
		assertEquals(0, screen.carList.get(1).yPosition);
		for (int i = 1; i < steps.size(); i++) {
			click(screen.hint);
		}
		assertTrue(screen.completed);
		// Every step counted once after the restart, so moves equals the number of steps.
		assertEquals(steps.size(), screen.moves);
		assertEquals(1, GamePreferenceHandler.getBulb(0));
		assertEquals(0, GamePreferenceHandler.getStars(0));
		assertFalse(GamePreferenceHandler.isLocked(1));

		processor.touchDown(10, 10, 0, 0);
		LevelSelection selection = (LevelSelection) game.getScreen();
		frames(game, 40);
		// LevelSelection shows the bulb instead of stars for this level, at a size above zero.
		assertEquals(selection.bulb.getU(), selection.starSprites[0].getU(), 0f);
		assertTrue(selection.starSprites[0].getWidth() > 0 && selection.starSprites[0].getHeight() > 0);
	}

	private static GameScreen openFirstLevel(UnblockMyCar game) {
		click(openLevelSelection(game).button[0]);
		frames(game, 30);
		return (GameScreen) game.getScreen();
	}

	/**
	 * Plays level 1 of Easy with its hint steps, extra moves counted before the last one, and
	 * checks the result shown and what is stored.
	 */
	private static void assertResult(UnblockMyCar game, int extraMoves, String shown, int storedStars, long score) {
		LevelManager.getInstance().setCurrentLevelNo(0);
		// The constructor reads LevelManager's current level, so it is set first; completion
		// changes the result sprite and the hint button made in show(), so the screen is set
		// before the first move.
		GameScreen screen = new GameScreen(game, 1, true);
		game.setScreen(screen);
		ArrayList<HintParser> steps = HintParser.getInstance().levelHints.get(0);
		for (int i = 0; i < steps.size(); i++) {
			if (i == steps.size() - 1) {
				// Added just before the last step, so the completing move counts the steps plus
				// extraMoves.
				screen.moves += extraMoves;
			}
			assertTrue(screen.moveCar(screen.carList.get(steps.get(i).car_No - 1), steps.get(i).moves));
		}
		TextureAtlas atlas = game.assetmanager.get("levelclear/levelclear.pack", TextureAtlas.class);
		// The region shown is identified by its U coordinate in the atlas.
		assertEquals(atlas.findRegion(shown).getU(), screen.spResult.getU(), 0f);
		assertEquals(storedStars, GamePreferenceHandler.getStars(0));
		assertEquals(score, (long) GamePreferenceHandler.getScore());
	}

	/**
	 * Centre of cell (row, col) in world units, projected to window pixels; y is flipped because
	 * touch coordinates grow downwards while project() gives them growing upwards.
	 */
	private static Vector3 onScreen(GameScreen screen, float row, float col) {
		Vector3 point = screen.camera.project(new Vector3(screen.boardX + (col + 0.5f) * screen.cell,
				screen.boardY + (5.5f - row) * screen.cell, 0));
		point.y = Gdx.graphics.getHeight() - point.y;
		return point;
	}

	/**
	 * Drags the car by its first cell along its own axis.
	 */
	private static void drag(GameScreen screen, Car car, float cells) {
		// A horizontal car moves by columns and a vertical one by rows.
		boolean horizontal = car.carOrientation == 'H';
		drag(screen, car, horizontal ? 0 : cells, horizontal ? cells : 0);
	}

	private static void drag(GameScreen screen, Car car, float rows, float columns) {
		// The touch starts on the car's first cell and jumps once to the target, so the screen
		// clamps and rounds that single offset.
		Vector3 from = onScreen(screen, car.xPosition, car.yPosition);
		Vector3 to = onScreen(screen, car.xPosition + rows, car.yPosition + columns);
		processor.touchDown((int) from.x, (int) from.y, 0, 0);
		processor.touchDragged((int) to.x, (int) to.y, 0);
		processor.touchUp((int) to.x, (int) to.y, 0, 0);
	}
}
