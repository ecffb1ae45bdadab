/*
 * Declares callbacks for achievements, leaderboard scores, network checks and ads.
 */
package com.zenvivik.unblock.handler;

public interface ActionInterface {

	public void setAchievement(String level);

	public void leaderBoard(Long score);
	
	public boolean isNetworkAvailable();
	public void showAds();

	

	
}
