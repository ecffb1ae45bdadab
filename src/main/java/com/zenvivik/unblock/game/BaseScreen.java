package com.zenvivik.unblock.game;

import com.badlogic.gdx.Screen;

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
}
