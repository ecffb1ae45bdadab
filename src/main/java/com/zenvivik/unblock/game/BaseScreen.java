/*
 * Screens inherit these lifecycle methods and call disposeStyleTextures from their own dispose(),
 * as GameScreen does for its hint button. The game passed to the second constructor is not stored,
 * so each subclass keeps its own reference.
 */
package com.zenvivik.unblock.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The Screen every screen of the game extends; each method does nothing until a screen overrides it.
 */
public class BaseScreen implements Screen {

	public BaseScreen() {
	}

	public BaseScreen(UnblockMyCar game) {
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * Disposes the textures behind each style's up and down images, for styles built on textures
	 * of the screen's own.
	 */
	static void disposeStyleTextures(TextButton.TextButtonStyle... styles) {
		// Precondition: up and down are TextureRegionDrawable, or the cast throws
		// ClassCastException; a null up or down throws NullPointerException.
		for (TextButton.TextButtonStyle style : styles) {
			((TextureRegionDrawable) style.up).getRegion().getTexture().dispose();
			((TextureRegionDrawable) style.down).getRegion().getTexture().dispose();
		}
	}
}
