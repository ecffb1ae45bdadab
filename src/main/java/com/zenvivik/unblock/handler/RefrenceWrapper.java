/*
 * Lazily creates one shared instance; only the first call's Activity reaches the constructor,
 * later arguments are ignored, and the constructor stores nothing.
 */
package com.zenvivik.unblock.handler;

import android.app.Activity;

public class RefrenceWrapper {

	public static RefrenceWrapper refrenceWrapper;

	public static RefrenceWrapper getRefrenceWrapper(Activity activity) {
		if (refrenceWrapper == null) {
			refrenceWrapper = new RefrenceWrapper(activity);
		}
		return refrenceWrapper;
	}

	
	public RefrenceWrapper(Activity activity) {

	}

}
