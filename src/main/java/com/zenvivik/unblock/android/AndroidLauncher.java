/*
 * Builds the game from the device's display metrics and hands it to libGDX with a default Android
 * configuration, so each screen can size itself from the real pixel dimensions.
 */
package com.zenvivik.unblock.android;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zenvivik.unblock.game.UnblockMyCar;
import com.zenvivik.unblock.handler.ActionResolver;
import com.zenvivik.unblock.stubs.GoogleServicesStandIn;
import com.zenvivik.unblock.stubs.SocialStandIn;

/**
 * The game's start on Android.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Example: a 1920 x 1080 screen at 480 dpi passes "1920x1080", "480", 1920 and 1080; the
		// ActionResolver is given this activity.
		initialize(new UnblockMyCar(metrics.widthPixels + "x" + metrics.heightPixels, String.valueOf(metrics.densityDpi),
				metrics.widthPixels, metrics.heightPixels, new ActionResolver(this),
				new GoogleServicesStandIn(), new SocialStandIn()), new AndroidApplicationConfiguration());
	}
}
