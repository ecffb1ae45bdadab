/*
 * Checks which links ReviewHandler returns for each setting of the two static StoreType flags, and
 * that startReview opens googleReviewURL through Gdx.net, which is replaced here by a mock.
 */
package com.zenvivik.unblock.handler;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

public class ReviewHandlerTest {

	/**
	 * The flags are static and outlive this test, so they are reset to GOOGLESTORE alone for the
	 * tests that follow.
	 */
	@After
	public void googleStoreAgain() {
		setStores(true, false);
	}

	@Test
	public void linksFollowTheStoreFlags() {
		Net net = mock(Net.class);
		Gdx.net = net;
		ReviewHandler.startReview();
		verify(net).openURI(ReviewHandler.googleReviewURL);
		assertEquals("https://play.google.com/store/apps/developer?id=samplegames", ReviewHandler.getMoreAppURL());
		assertEquals(ReviewHandler.SHARE_URL_GOOGLE, ReviewHandler.getShareUrl());

		// With only AMAZONSTORE set, the share link is the same as the store link.
		setStores(false, true);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.blocks", ReviewHandler.getReviewURL());
		assertEquals(ReviewHandler.getReviewURL(), ReviewHandler.getShareUrl());
		assertEquals("http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=s&node=2350149011",
				ReviewHandler.getMoreAppURL());

		// With neither flag set, a third store's links are used, and the share link is again the
		// store link.
		setStores(false, false);
		assertEquals("samsungapps://ProductDetail/com.samplestudio.blocks", ReviewHandler.getReviewURL());
		assertEquals(ReviewHandler.getReviewURL(), ReviewHandler.getShareUrl());
		assertEquals("http://apps.samsung.com/mercury/topApps/search.as", ReviewHandler.getMoreAppURL());

		// With both flags set, the store link follows GOOGLESTORE but the share link follows
		// AMAZONSTORE, so the two getters check the flags in a different order.
		setStores(true, true);
		assertEquals(ReviewHandler.googleReviewURL, ReviewHandler.getReviewURL());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.blocks", ReviewHandler.getShareUrl());
	}

	private static void setStores(boolean google, boolean amazon) {
		StoreType.GOOGLESTORE = google;
		StoreType.AMAZONSTORE = amazon;
	}
}
