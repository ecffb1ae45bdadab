/*
 * Stand-in for the sign-in, leaderboard and in-app purchase service, which cannot be had here:
 * Login signs in, submitScore keeps and prints the score, inAppPurchase buys nothing.
 */
package com.zenvivik.unblock.stubs;

import com.zenvivik.unblock.leaderboard.GoogleInterface;

public class GoogleServicesStandIn implements GoogleInterface {

	private boolean signedIn;
	public long submittedScore;

	@Override
	public void Login() {
		signedIn = true;
		System.out.println("Signed in");
	}

	@Override
	public void LogOut() {
		signedIn = false;
		System.out.println("Signed out");
	}

	@Override
	public void submitScore(long newScore) {
		submittedScore = newScore;
		System.out.println("Score submitted: " + newScore);
	}

	@Override
	public void getScoresData() {
		System.out.println("Leaderboard: " + submittedScore);
	}

	@Override
	public void getScores() {
		getScoresData();
	}

	@Override
	public boolean getSignedIn() {
		return signedIn;
	}

	@Override
	public void inAppPurchase(int id) {
		System.out.println("In-app purchase " + id + " is not available: nothing bought");
	}
}
