/*
 * Blank screen: render and resize draw nothing and change nothing.
 */
package com.zenvivik.unblock.game;

public class TestScreen extends BaseScreen {

		@Override
		public void render(float delta) {
		}

		
		@Override
		public void resize(int width, int height) {
		}

}
