/*
 * Turns a bundled level file into Level objects. The file is picked by Achievements.levelType.
 * Each whitespace-separated token is one level: 36 comma-separated cell values giving a 6x6 grid
 * in row-major order, then the car to move out, then the minimum moves. The grid is scanned to
 * derive each car's number, length and top-left cell. Orientation comes from whether the cell
 * after that first cell holds the same car. The per-level working lists are fields, so the helper
 * calls must run in the order shown.
 */
package com.zenvivik.unblock.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.zenvivik.unblock.achievement.Achievements;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class LevelParser {

	private ArrayList<Byte> carLength=null;
	private ArrayList<Byte> carNo=null;
	private ArrayList<String> carOrientation=null;
	private ArrayList<Byte> car_X_Coordinate=null;
	private ArrayList<Byte> car_Y_Coordinate=null;
	
	ArrayList<String>indexValue=null;
	
	private byte gameMap[][]=null;
	public ArrayList<Level> getLevels() {
		ArrayList<Level> levelList = new ArrayList<Level>();
		String type = Achievements.levelType;
		System.out.println("type=====>" + type);
		InputStream inStream;
		if (type.equals("classic")) {
			FileHandle fileHandle = Gdx.files.internal("gamepuzzle/myLevel.txt");
			inStream = fileHandle.read();
		} else {
			FileHandle fileHandle = Gdx.files.internal("gamepuzzle/newlevel.txt");
			inStream = fileHandle.read();
		}
		Scanner in = new Scanner(inStream);
		indexValue = new ArrayList<String>();
		while (in.hasNext()) {
			car_X_Coordinate = new ArrayList<Byte>();
			car_Y_Coordinate = new ArrayList<Byte>();
			// Fresh lists per token, since the helpers append to these fields and values would
			// otherwise carry over between levels.
			indexValue = new ArrayList<String>();
			carLength = new ArrayList<Byte>();
			carNo = new ArrayList<Byte>();
			gameMap = new byte[6][6];
			String str = in.next();
			// A hand-rolled comma split: each pass takes the text before the first comma and keeps
			// the rest; the final value has no trailing comma and is added after the loop.
			while (str.indexOf(",") != -1) {
				byte index = (byte) str.indexOf(",");
				String newStr = str.substring(0, index);
				indexValue.add(newStr);
				str = str.substring(index + 1, str.length());
			}
			indexValue.add(str);
			convertTo_2D_Array(indexValue);
			find_XY_Coordinates(gameMap);
			findOrientation(indexValue);
			ArrayList<Car> carList = new ArrayList<Car>();
			carList = createCar(indexValue, carList);
			
				System.out.println(Byte.parseByte(indexValue.get(indexValue.size() - 1)));
			
			// The second-to-last value is the car to move out and the last is the minimum move
			// count, so a token needs 38 values.
			levelList.add(new Level(Byte.parseByte(indexValue.get(indexValue.size() - 2)), Byte
					.parseByte(indexValue.get(indexValue.size() - 1)),
					gameMap, carList));
		}
		in.close();
		return levelList;
	}
	
	/**
	 * Precondition: find_XY_Coordinates has filled carNo. The first occurrence of a car's number
	 * is its top-left cell, so if the next token equals the car, it spans columns. For the row
	 * "0,2,2,0,0,0", car 2 is first found at index 1, index 2 is also 2, so it is "H".
	 */
	private void findOrientation(ArrayList<String> con) {
		carOrientation = new ArrayList<String>(carNo.size());
		for(int i=0;i<carNo.size();i++)
		{
			byte carN=carNo.get(i);
			byte indexOfI = (byte) con.indexOf(carN+"");
			byte value = Byte.parseByte(con.get(indexOfI+1));
			if(value==carN)
			{
				carOrientation.add("H");
				
			}
			else 
			{
				carOrientation.add("V");
			}
		}
		
		
	}
	private void convertTo_2D_Array (ArrayList<String> con){
		byte index=0;
		// Cell (i, j) reads token i*6+j; for example, row 1, column 2 reads token 8.
		for(byte i=0;i<6;i++)
		{
			for(byte j=0;j<6;j++)
			{
				gameMap[i][j]=Byte.parseByte(con.get(index));
				index++;
			}
		}
	
	}
	/**
	 * Orientation letters are reduced to their first char and drawableId is always 0 here.
	 */
	private ArrayList<Car> createCar(ArrayList<String> con,ArrayList<Car> carList){
		for(byte i=0;i<carNo.size();i++)
		{
			carList.add(new Car(carNo.get(i),carLength.get(i),carOrientation.get(i).charAt(0),car_X_Coordinate.get(i),car_Y_Coordinate.get(i), 0));
		}
		
		return sortCarList(carList);	
	}
	/**
	 * Puts each car at index carNo-1, so car numbers must run from 1 to the car count. The
	 * placeholder Car objects exist only so that set() has slots to replace.
	 */
	private ArrayList<Car> sortCarList(ArrayList<Car> carList)
	{
		
		
		ArrayList<Car> newCarList=new ArrayList<Car>(carList.size());
		for(int i=0;i<carList.size();i++)
		{
			newCarList.add(new Car());
		}
		for(int i=0;i<carList.size();i++)
		{
			Car car =carList.get(i);
			byte carNo = car.carNo;
			newCarList.set(carNo-1, car);
		}
		
		return newCarList;
	}
	
	/**
	 * The scan is row-major, so the first hit of a car is its top-left cell. Its row index i
	 * becomes xPosition and its column j becomes yPosition. Length counts the car's cells; for
	 * example, three cells give length 3.
	 */
	private void find_XY_Coordinates(byte [][] gameMap) {
		for (byte i=0;i<6;i++)
		{
			for (byte j=0;j<6;j++)
			{
				if (gameMap[i][j]!=0)
				{
					if (!carNo.contains(gameMap[i][j])) 
					{
						carNo.add(gameMap[i][j]);
						carLength.add((byte) 1);
						car_X_Coordinate.add(i);
						car_Y_Coordinate.add(j);
						
					}
					else
					{
						byte carIndex = (byte) carNo.indexOf(gameMap[i][j]);
						carLength.set(carIndex, (byte) (carLength.get(carIndex)+1));
					}
				}
			}
		}
		
	}
	
	
}
