/*
 * Declares the login, logout, score submission and retrieval, and purchase calls an implementation
 * must supply.
 */
package com.zenvivik.unblock.leaderboard;

public interface GoogleInterface {
	public void Login();
	public void LogOut();
	public void submitScore(long newScore);
	public void getScoresData();
	public void getScores();
	public boolean getSignedIn();
	public void inAppPurchase(int id);
}
