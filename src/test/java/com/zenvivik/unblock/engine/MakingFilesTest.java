/*
 * Runs MakingFiles.main on a two-line level file in a fixed folder and expects each line's last
 * number to drop by one: 15 becomes 14 and 10 becomes 9.
 */
package com.zenvivik.unblock.engine;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class MakingFilesTest {

	@Test
	public void rewritesEachLevelWithItsMovesLoweredByOne() throws Exception {
		File folder = new File("/home/user/leveldata");
		boolean made = folder.mkdirs();
		File input = new File(folder, "newlevels"), output = new File(folder, "filemaking");
		try {
			Files.write(input.toPath(), "0,1,1,3,15\n2,2,0,1,10\n".getBytes(StandardCharsets.UTF_8));
			MakingFiles.main(new String[0]);
			assertEquals("0,1,1,3,14\n2,2,0,1,9\n", new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8));
		} finally {
			input.delete();
			output.delete();
			// The folder is deleted only when this test created it.
			if (made) {
				folder.delete();
			}
		}
	}
}
