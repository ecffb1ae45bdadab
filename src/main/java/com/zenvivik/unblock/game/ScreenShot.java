package com.zenvivik.unblock.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

public class ScreenShot {
	/**
	 * Shared across calls, so each search resumes after the last number tried.
	 */
	private static int counter = 1;
	static FileHandle fh;
	public static void saveScreenshot() {
		Pixmap pixmap =null;
		try {
		     // pick the first file name that is not taken yet
		     do {
		         // Post-increment leaves counter one past the chosen name when the loop exits.
		         fh = new FileHandle("screenshot" + (counter++) + ".png");
		     } while (fh.exists());
		       // The whole back buffer is read once at window size, from the bottom-left corner. GL gives
		       // the bottom row first; the flipped pixels put the top row first, as a PNG wants.
		       pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
		       byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, pixmap.getWidth(), pixmap.getHeight(), true);
		       BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		       System.out.println(pixmap.getFormat());
		     PixmapIO.writePNG(fh, pixmap);
		     System.out.println(fh.extension());
		     pixmap.dispose();
		 } catch (Exception e) {
		     if (pixmap != null) {
		         System.out.println(pixmap.getFormat());
		         pixmap.dispose();
		     }
		     System.out.println(fh.extension());
		     System.out.println("e.toString()=====>"+e.toString());
		 }
	}

	  public static Pixmap getScreenshot (int x, int y, int w, int h, boolean yDown) {
	     return ScreenUtils.getFrameBufferPixmap(x, y, w, h);

	  }
	  private final static int RGBA_OFFSETS[] = { 0, 1, 2, 3 };
	  private final static int RGB_OFFSETS[] = { 0, 1, 2 };
}
