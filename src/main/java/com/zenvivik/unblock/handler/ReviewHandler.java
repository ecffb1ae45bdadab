package com.zenvivik.unblock.handler;

public class ReviewHandler {

	/**
	 * Fixed store link that ignores the store flags.
	 */
	public final static String getShareUrl = "https://play.google.com/store/apps/details?id=com.samplegames.unblock";
}
