/*
 * Stand-in for the analytics, share and ad services, which cannot be had here: each call is printed.
 */
package com.zenvivik.unblock.stubs;

import com.zenvivik.unblock.handler.SocialIntegrationHandler;

public class SocialStandIn implements SocialIntegrationHandler {

	@Override
	public void trackAnaylitics(String category, String action, long value) {
		System.out.println("Analytics: " + category + ", " + action + ", " + value);
	}

	@Override
	public void shareWhatsApp() {
		System.out.println("Share");
	}

	@Override
	public void showAppLovin() {
		System.out.println("Ad");
	}
}
