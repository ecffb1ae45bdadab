/*
 * Car data for the sliding-car puzzle: its number, length in cells, orientation letter and grid
 * position, plus a drawable id. It is serializable, so it can be saved as part of a game snapshot.
 * Cars compare by x position in descending order.
 */
package com.zenvivik.unblock.engine;

import java.io.Serializable;

public class Car implements Serializable, Comparable<Car>{

	private static final long serialVersionUID = 1L;
	public byte carNo;
	public byte carLength;
	public char carOrientation;
	public byte xPosition;
	public byte yPosition;
	public int drawableId;
	
	
	public Car(byte carNo, byte carLength, char carOrientation,
			byte xPosition, byte yPosition,int drawableId) {
		super();
		this.carNo = carNo;
		this.carLength = carLength;
		this.carOrientation = carOrientation;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.drawableId = drawableId;
	} 
	public Car()
	{
		
	}
	
	@Override
	public int compareTo(Car another) {
		// A positive result puts this car after the other one, so larger x sorts first; for
		// example, this x=1 and another x=3 gives 2.
		return (another.xPosition-this.xPosition);
	}
	
}
