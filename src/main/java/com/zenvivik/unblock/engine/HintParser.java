/*
 * Loads per-level hint sequences from a bundled text file. The file is picked by
 * Achievements.levelType. Each whitespace-separated token is one level, made of comma-separated
 * "car:moves" pairs. Each pair becomes a HintParser value object, so the class is both the shared
 * parser and the hint element type.
 */
package com.zenvivik.unblock.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.zenvivik.unblock.achievement.Achievements;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class HintParser {
	FileHandle file;
	/**
	 * Indexed by token order in the file, so entry n holds the hints of the n-th level. Each
	 * startParsing call appends to this list.
	 */
	public ArrayList<ArrayList<HintParser>> levelHints = new ArrayList<ArrayList<HintParser>>();
	ArrayList<HintParser> hintParsers;
	public int car_No,moves;
	static HintParser instance;
	int i;
	public HintParser() {
	}
	
	public HintParser(int car_No, int move) {
		this.car_No=car_No;
		this.moves=move;
	}

	public static HintParser getInstance()
	{
		// Lazily creates the shared parser. LevelManager sets instance to null first so that a
		// fresh parse starts from an empty list.
		if (instance==null)
		{
			instance = new HintParser();
		}
		return instance;
	}
	
	public  void startParsing()
	{
		String type = Achievements.levelType;
		System.out.println(type);
		if(type.equals("classic")) {
			file = Gdx.files.internal("gamepuzzle/Solution_hint");
		} else {
			file = Gdx.files.internal("gamepuzzle/Solution_hint_new");
		}
		InputStream inStream = file.read();
		Scanner in = new Scanner(inStream);
		while (in.hasNext())
		{
			hintParsers = new ArrayList<HintParser>();
			// For example, the token "3:2,1:4" yields two hints: car 3 with 2 and car 1 with 4.
			String []car_Move = in.next().split(",");
			for (int i=0;i<car_Move.length;i++)
			{
				String []split = car_Move[i].split(":"); 
				hintParsers.add(new HintParser(Integer.parseInt(split[0]),Integer.parseInt(split[1])));
			}
			levelHints.add(hintParsers);
		}
		in.close();
	}
}
