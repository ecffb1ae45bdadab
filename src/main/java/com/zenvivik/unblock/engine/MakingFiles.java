/*
 * Command-line tool that reads level lines from a local file and lowers the last comma-separated
 * value of each line, the move count, by one. It writes the result line by line to another file
 * and echoes each line to the console. For example, "…,0,12" becomes "…,0,11".
 */
package com.zenvivik.unblock.engine;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class MakingFiles  {

	private int count;

	public void readFiles() throws IOException {
		BufferedWriter writer = new BufferedWriter(new FileWriter(
				"/home/user/leveldata/filemaking"));
		FileHandle fileHandle = new FileHandle("/home/user/leveldata/newlevels");
		InputStream inStream = fileHandle.read();
		Scanner in = new Scanner(inStream);
		while (in.hasNext()) {
			count++;
			System.out.println("Level "+count);
			String [] splited = in.next().split(",");
			// The count must be an integer, or parseInt throws and the output written so far stays
			// unflushed in the writer.
			int moves = Integer.parseInt(splited[splited.length-1]);
			moves--;
			splited[splited.length-1] = Integer.toString(moves);
			System.out.println(splited[splited.length-1]);
			for(int i=0;i<splited.length;i++)
			{
				// The last value ends the line with a newline; every other value is followed by a
				// comma, rebuilding the original format.
				if(i==splited.length-1)
				{
					writer.write(splited[i]);
					writer.write("\n");
		
					System.out.print(splited[i]);
					System.out.println();
				}
				else
				{
					writer.write(splited[i]+",");
					System.out.print(splited[i]+",");
				}
			}
			
		
		}
		writer.close();
		in.close();
	}

	public static void main(String[] args) throws IOException {
		new MakingFiles().readFiles();

	}

}
