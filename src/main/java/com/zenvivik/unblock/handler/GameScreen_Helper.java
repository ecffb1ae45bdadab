package com.zenvivik.unblock.handler;

import com.zenvivik.unblock.engine.Car;
import com.zenvivik.unblock.game.GameScreen;

/**
 * The class that helps in handling the states and the game support data's in it
 * 
 *
 */
public class GameScreen_Helper {
	
	public static boolean fromgamescreen = false; 
	
	/**
	 * The method to check if the state of the game is completed
	 * @param game - context of the main game
	 * @return - return true if the car exit out of the map
	 */
	public static boolean checkForCompletion(GameScreen game) {
		// The target car wins once every cell from its far end to the board edge is empty.
		boolean gameCompleted = true;
		// car_To_Move_Out is 1-based, hence the minus one.
		Car c = game.carList.get(game.car_To_Move_Out - 1);
		// Scans the second index up to the edge at 6. With yPosition 2 and length 2, cells 4 and 5
		// are checked. A car already touching the edge skips the loop and counts as completed.
		for (int i = c.yPosition + c.carLength; i < 6; i++) {
			if (game.gameMap[c.xPosition][i] != 0) {
				gameCompleted = false;
				break;
			}
		}
		return gameCompleted;
	}
}
