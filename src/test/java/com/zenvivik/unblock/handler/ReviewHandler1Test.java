package com.zenvivik.unblock.handler;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

public class ReviewHandler1Test {

	@After
	public void googleStoreAgain() {
		setStores(true, false);
	}

	@Test
	public void linksFollowTheStoreFlags() {
		Net net = mock(Net.class);
		Gdx.net = net;
		ReviewHandler1.startReview();
		verify(net).openURI(ReviewHandler1.googleReviewURL);
		assertEquals("https://play.google.com/store/apps/developer?id=samplegames", ReviewHandler1.getMoreAppURL());
		assertEquals(ReviewHandler1.SHARE_URL_GOOGLE, ReviewHandler1.getShareUrl());

		setStores(false, true);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.blocks", ReviewHandler1.getReviewURL());
		assertEquals(ReviewHandler1.getReviewURL(), ReviewHandler1.getShareUrl());
		assertEquals("http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=s&node=2350149011",
				ReviewHandler1.getMoreAppURL());

		setStores(false, false);
		assertEquals("samsungapps://ProductDetail/com.samplestudio.blocks", ReviewHandler1.getReviewURL());
		assertEquals(ReviewHandler1.getReviewURL(), ReviewHandler1.getShareUrl());
		assertEquals("http://apps.samsung.com/mercury/topApps/search.as", ReviewHandler1.getMoreAppURL());

		setStores(true, true);
		assertEquals(ReviewHandler1.googleReviewURL, ReviewHandler1.getReviewURL());
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.samplestudio.blocks", ReviewHandler1.getShareUrl());
	}

	private static void setStores(boolean google, boolean amazon) {
		StoreType1.GOOGLESTORE = google;
		StoreType1.AMAZONSTORE = amazon;
	}
}
