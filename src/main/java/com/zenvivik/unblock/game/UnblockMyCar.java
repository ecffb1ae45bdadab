package com.zenvivik.unblock.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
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
	/**
	 * Screens left during this frame; each navigation builds a new screen, so they are never shown again.
	 */
	private final Array<Screen> leftScreens = new Array<Screen>();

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
	public void setScreen(Screen screen)
	{
		if (getScreen() != null) leftScreens.add(getScreen());
		super.setScreen(screen);
	}

	@Override
	public void render()
	{
		super.render();
		// A screen left inside its own render or input handling is released only once that has ended.
		for (Screen screen : leftScreens) screen.dispose();
		leftScreens.clear();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		// Unloads every asset held by the shared manager, including the atlases loaded by the
		// screens, and stops its loader thread.
		assetmanager.dispose();
	}
}
