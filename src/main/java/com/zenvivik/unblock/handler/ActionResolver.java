/*
 * Implements ActionInterface on an Android Activity; only the network check does work, querying
 * the connectivity service and posting a toast to the UI thread when offline.
 */
package com.zenvivik.unblock.handler;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ActionResolver implements ActionInterface {

	Activity activity;

	public ActionResolver(Activity _activity) {
		activity = _activity;
		appContext = _activity;

	}

	private Activity appContext;

	@Override
	public void setAchievement(String level) {

	}

	@Override
	public void leaderBoard(Long score) {

	}

	@Override
	public void showAds() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
	}



	@Override
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		// A null active network and a present but disconnected one both count as offline.
		boolean isOnline = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
		if (!isOnline) {
			// Posting through runOnUiThread lets the toast show even when this check runs on a
			// thread other than the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "Network is not Available", Toast.LENGTH_LONG).show();
				}
			});
		}
		return isOnline;
	}

}
