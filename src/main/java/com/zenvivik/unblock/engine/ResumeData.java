/*
 * Serializable snapshot of a game in progress: level index, saved car numbers and positions, car
 * list, grid, target car, move counter, and elapsed time as hour, minute and second.
 */
package com.zenvivik.unblock.engine;

import java.io.Serializable;
import java.util.ArrayList;

public class ResumeData implements Serializable {
	private static final long serialVersionUID = 1L;
	public int currentLevelNo;
	public ArrayList<Byte> saved_XPos = null;
	public ArrayList<Byte> saved_YPos = null;
	public ArrayList<Byte> saved_CarNo = null;
	public ArrayList<Car> carList = null;

	public byte[][] gameMap = null;
	public byte car_To_Move_Out = 0;
	public int moveCounter = 0;
	public int sec = 0;
	public int hour = 0;
	public int min = 0;
	public int flag;
}
