package com.zenvivik.unblock.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.zenvivik.unblock.handler.ActionInterface;
import com.zenvivik.unblock.handler.GameHandler;
import com.zenvivik.unblock.handler.SocialIntegrationHandler;
import com.zenvivik.unblock.leaderboard.GoogleInterface;

/**
 * Root game object holding the shared AssetManager and the platform handlers that every screen
 * reaches through it.
 */
public class UnblockMyCar extends Game
{
	public AssetManager assetmanager = new AssetManager();
	public ActionInterface actionResolver;
	public GameHandler gamehandler;
	public int width, height;
	String screenSize;
	public String folder;
	String dpi;
	public GoogleInterface googleInterface;
	public SocialIntegrationHandler socialHandler;

	public UnblockMyCar()
	{
	}

	public UnblockMyCar(String screenSize, String dpi, int width, int height, ActionInterface action,GoogleInterface gInterface,SocialIntegrationHandler social)
	{
		System.out.println("Game======>");
		this.actionResolver = action;
		this.width = width;
		this.height = height;
		this.screenSize = screenSize;
		this.dpi = dpi;
		this.googleInterface = gInterface;
		this.socialHandler = social;
	}

	@Override
	public void create()
	{
		gamehandler = GameHandler.getGameHandler();

		// Nothing has been queued yet, so the manager reports a progress of 1 and the home screen
		// is set.
		if (assetmanager.getProgress() == 1.0f)
		{
			System.out.println("Complete");
			this.setScreen(new HomeScreen(this));

		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Unloads every asset held by the shared manager, including the atlases loaded by the
		// screens.
		assetmanager.clear();
	}
}
