/*
 * Parsed puzzle: a 6x6 grid of car numbers, the car that must exit, the minimum move count, and
 * its cars ordered by number.
 */
package com.zenvivik.unblock.engine;

import java.util.ArrayList;

public class Level {
	public byte car_To_Move_Out;
	public byte min_moves;
	public byte [][] gameMap;
	public ArrayList<Car> carList;
	
	public Level(byte car_To_Move_Out, byte min_moves,
			byte[][] gameMap, ArrayList<Car> carList) {
		super();
		this.car_To_Move_Out = car_To_Move_Out;
		this.min_moves = min_moves;
		this.gameMap = gameMap;
		this.carList = carList;
	}
}
