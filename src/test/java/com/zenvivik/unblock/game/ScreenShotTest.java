/*
 * Checks that saveScreenshot skips a file name already taken and writes the frame right side up.
 * The mocked glReadPixels fills the buffer as GL would, and the saved PNG is read back as a
 * Pixmap.
 */
package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

public class ScreenShotTest extends GdxTestSupport {

	@Test
	public void writesTheFrameUprightToTheFirstFreeNumber() {
		doAnswer(inv -> {
			// Like GL, leave the buffer's own position alone; GL's first row is the frame's bottom one.
			ByteBuffer pixels = ((ByteBuffer) inv.getArgument(6)).duplicate().order(ByteOrder.BIG_ENDIAN);
			int width = inv.getArgument(2);
			for (int i = 0; pixels.hasRemaining(); i++) {
				// Only the first width pixels, GL's bottom row, get the first value; all the
				// others get the second.
				pixels.putInt(i < width ? 0x00ff00ff : 0xff0000ff);
			}
			return null;
		}).when(Gdx.gl).glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any());
		FileHandle taken = new FileHandle("screenshot1.png");
		FileHandle written = new FileHandle("screenshot2.png");
		// screenshot1.png already exists, so the first free number is 2.
		taken.writeString("taken", false);
		try {
			ScreenShot.saveScreenshot();
			assertTrue(written.exists());
			Pixmap frame = new Pixmap(written);
			assertEquals(800, frame.getWidth());
			assertEquals(480, frame.getHeight());
			// Row 0 of the saved image is its top and row 479 its bottom, so the two values must
			// have swapped ends, which shows the rows were flipped.
			assertEquals(0xff0000ff, frame.getPixel(400, 0));
			assertEquals(0x00ff00ff, frame.getPixel(400, 479));
		} finally {
			taken.delete();
			written.delete();
		}
	}
}
