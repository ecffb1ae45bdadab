/*
 * Chooses store links from the StoreType flags for reviewing, browsing more apps and sharing, and
 * startReview opens the chosen review link through Gdx.net.
 */
package com.zenvivik.unblock.handler;

import com.badlogic.gdx.Gdx;

public class ReviewHandler {

	public final static String FIXED_SHARE_URL = "https://play.google.com/store/apps/details?id=com.samplegames.unblock";

	public static String googleReviewURL = "https://play.google.com/store/apps/details?id=com.samplegames.unblock";
	private static String amazoneReviewURL = "http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.blocks";
	private static String SamsungReviewURL = "samsungapps://ProductDetail/com.samplestudio.blocks";

	private static String googleVenderURL = "https://play.google.com/store/apps/developer?id=samplegames";
	private static String amazoneVenderURL = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=s&node=2350149011";
	private static String samsungVenderURL = "http://apps.samsung.com/mercury/topApps/search.as";

	public static void startReview() {
		Gdx.net.openURI(getReviewURL());
	}

	public static String getReviewURL() {
		// GOOGLESTORE is checked first, then AMAZONSTORE; when both are false the Samsung link is
		// returned, so SAMSUNGSTORE and OTHERSSTORE are never read.
		return StoreType.GOOGLESTORE ? googleReviewURL
				: StoreType.AMAZONSTORE ? amazoneReviewURL : SamsungReviewURL;
	}

	public static String getMoreAppURL() {
		return StoreType.GOOGLESTORE ? googleVenderURL
				: StoreType.AMAZONSTORE ? amazoneVenderURL : samsungVenderURL;
	}

	public final static String getShareUrl() {
		// Checks Amazon before Google, unlike the other getters, so with both flags true this
		// returns the Amazon link while getReviewURL returns Google's.
		return StoreType.AMAZONSTORE ? amazoneReviewURL : StoreType.GOOGLESTORE ? SHARE_URL_GOOGLE
				: SamsungReviewURL;

	}

	public static final String SHARE_URL_GOOGLE = "https://play.google.com/store/apps/details?id=samplegames";
}
