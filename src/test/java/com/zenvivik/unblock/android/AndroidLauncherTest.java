/*
 * Starts AndroidLauncher under Robolectric, with EGLImpl answering for EGL, and checks that the
 * manifest asks for landscape and for the network-state permission alone. It then switches the
 * shadowed ConnectivityManager between a connected Wi-Fi network and none, and checks what the
 * game's ActionResolver reports and which toast follows.
 */
package com.zenvivik.unblock.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.zenvivik.unblock.game.UnblockMyCar;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void startsTheGameWhoseActionResolverAnswersFromConnectivityManager() throws Exception {
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		PackageManager packages = activity.getPackageManager();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				packages.getActivityInfo(activity.getComponentName(), 0).screenOrientation);
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_NETWORK_STATE },
				packages.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

		UnblockMyCar game = (UnblockMyCar) activity.getApplicationListener();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network, marked as available.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(game.actionResolver.isNetworkAvailable());
		// The main looper runs its queued work before the toast is read, so a toast posted there
		// would be visible; none is expected while connected.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());

		// With no active network the resolver reports false, and the latest toast is the
		// not-available message.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(game.actionResolver.isNetworkAvailable());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Network is not Available", ShadowToast.getTextOfLatestToast());
	}
}
