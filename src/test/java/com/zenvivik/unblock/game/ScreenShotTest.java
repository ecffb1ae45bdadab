package com.zenvivik.unblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;

import java.nio.ByteBuffer;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

public class ScreenShotTest extends GdxTestSupport {

	@Test
	public void writesTheFrameToTheFirstFreeNumber() {
		doAnswer(inv -> {
			ByteBuffer pixels = inv.getArgument(6);
			while (pixels.hasRemaining()) {
				pixels.putInt(0xff0000ff);
			}
			return null;
		}).when(Gdx.gl).glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any());
		FileHandle taken = new FileHandle("screenshot1.png");
		FileHandle written = new FileHandle("screenshot2.png");
		taken.writeString("taken", false);
		try {
			ScreenShot.saveScreenshot();
			assertTrue(written.exists());
			Pixmap frame = new Pixmap(written);
			assertEquals(800, frame.getWidth());
			assertEquals(480, frame.getHeight());
			assertEquals(0xff0000ff, frame.getPixel(400, 240));
		} finally {
			taken.delete();
			written.delete();
		}
	}
}
