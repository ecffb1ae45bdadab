/*
 * Loads both level types, classic and newlevel, and checks their data: no board repeats across the
 * two files, each type holds exactly 120 levels whose minimum move counts never fall, cars are
 * numbered 1 to n in list order and the car to free lies horizontally. Each level is then opened
 * in a real GameScreen and replayed from its hints, which must number exactly min_moves and
 * complete the puzzle only on the last move.
 */
package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.engine.Car;
import com.zenvivik.unblock.engine.HintParser;
import com.zenvivik.unblock.engine.Level;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GameScreen_Helper;

public class LevelDataTest extends GdxTestSupport {

	@Test
	public void everyLevelOfBothTypesIsSolvedByItsHintsInExactlyItsMinimumMoves() {
		UnblockMyCar game = startGame();
		Set<String> puzzles = new HashSet<String>();
		for (String type : new String[] { "classic", "newlevel" }) {
			Achievements.levelType = type;
			// The static manager is cleared so that the levels read below come from the type just
			// set, not from the one loaded for the previous type.
			LevelManager.levelManager = null;
			for (String token : Gdx.files.internal(type.equals("classic") ? "gamepuzzle/myLevel.txt" : "gamepuzzle/newlevel.txt")
					.readString().trim().split("\\s+")) {
				// The last comma-separated field, the move count, is cut off, so two identical
				// boards with different counts still fail as a repeat.
				assertTrue(token, puzzles.add(token.substring(0, token.lastIndexOf(','))));
			}
			int lastMinimum = 0;
			for (int number = 0; number < 120; number++) {
				String where = type + " level " + number;
				Level level = LevelManager.getInstance().getLevel(number);
				assertTrue(where, level.min_moves >= lastMinimum);
				lastMinimum = level.min_moves;
				for (int i = 0; i < level.carList.size(); i++) {
					assertEquals(where, i + 1, level.carList.get(i).carNo);
				}
				assertEquals(where, 'H', level.carList.get(level.car_To_Move_Out - 1).carOrientation);

				LevelManager.getInstance().setCurrentLevelNo(number);
				// A screen takes the 1-based number within its block of 40, so level 85 opens as
				// 6.
				GameScreen screen = new GameScreen(game, number % 40 + 1, true);
				screen.show();
				assertFalse(where, GameScreen_Helper.checkForCompletion(screen));
				ArrayList<HintParser> steps = HintParser.getInstance().levelHints.get(number);
				assertEquals(where, level.min_moves, steps.size());
				for (HintParser step : steps) {
					assertFalse(where, screen.completed);
					Car car = screen.carList.get(step.car_No - 1);
					assertTrue(where + " step " + step.car_No + ":" + step.moves, screen.moveCar(car, step.moves));
				}
				assertTrue(where, screen.completed);
			}
			assertEquals(null, LevelManager.getInstance().getLevel(120));
			assertTrue(type, lastMinimum > LevelManager.getInstance().getLevel(40).min_moves);
		}
	}
}
