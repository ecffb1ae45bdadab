/*
 * Runs the game in an LWJGL3 window, passing fixed figures in the slots that Android fills from
 * its display metrics.
 */
package com.zenvivik.unblock.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zenvivik.unblock.game.UnblockMyCar;
import com.zenvivik.unblock.stubs.GoogleServicesStandIn;
import com.zenvivik.unblock.stubs.SocialStandIn;

/**
 * Starts the game on the desktop in an 800 x 480 window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Unblock");
		config.setWindowedMode(800, 480);
		// No activity exists here, so the ActionResolver is null; 160 fills the density slot that
		// Android fills from densityDpi.
		new Lwjgl3Application(new UnblockMyCar("800x480", "160", 800, 480, null,
				new GoogleServicesStandIn(), new SocialStandIn()), config);
	}
}
