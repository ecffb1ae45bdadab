/*
 * Declares hooks for analytics event tracking, sharing, and showing an ad.
 */
package com.zenvivik.unblock.handler;

public interface SocialIntegrationHandler {
	void trackAnaylitics(String category, String action, long value);

	void shareWhatsApp();

	void showAppLovin();

}
