/*
 * Holds a level number, an x/y position and a sprite for one item in a custom level list.
 */
package com.zenvivik.unblock.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class CustomLevelItem {
	Sprite sp;
	 int levelNo;
	 float x,y;
	public CustomLevelItem(int level_no,  float x_pos, float y_pos) {
		levelNo = level_no;
		x = x_pos;
		y = y_pos;
	}
}
