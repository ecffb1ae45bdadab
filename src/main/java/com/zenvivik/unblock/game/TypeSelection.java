/*
 * A menu screen that lets the player pick the classic or new level set, drawn through a camera 100
 * world units high and centred on the origin. The constructor builds the camera. init() then
 * creates the font, batch, stage, buttons, tyres, background and click sound, and loadData()
 * blocks until two atlases are in the shared asset manager. show() must run before resize(), since
 * it creates the strip and title sprites that resize() sizes and places. Each render() frame draws
 * the background, spinning tyres, sliding strips and pulsing title, with the buttons on top.
 */
package com.zenvivik.unblock.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;

public class TypeSelection extends BaseScreen
{

	/**
	 * Starts at 2.0 and moves by 0.01 per frame in drawTitle(); through setScale it multiplies the
	 * size set in resize().
	 */
	private float titleScale = 2.0f;
	UnblockMyCar game;
	public static TextureRegion rgn, rgn_bg;
	/**
	 * Both start at 100; resize() keeps the height and sets camera.viewportWidth from the window's
	 * aspect ratio, leaving VIEWPORT_WIDTH unchanged.
	 */
	public float VIEWPORT_WIDTH, VIEWPORT_HEIGHT;
	OrthographicCamera camera;
	static TypeSelection typeSelection;
	Stage stage;
	SpriteBatch batch;
	TextureRegion rgnTitle;
	Sprite spTitle, tyre1, tyre2;
	Sprite spBg;
	Animation animTitle;
	TextureRegion currentframe;
	float stateTime;
	BitmapFont font;
	TextButton classic, newLevel;
	TextButton.TextButtonStyle classicStyle,newLevelStyle;
	Sound sound_click;

	private int counter;
	Sprite spRightStrip;
	TextureRegion rgnRightStrip;
	Sprite spLeftStrip;
	TextureRegion rgnLeftStrip;
	Rectangle rectItem;

	TextureRegion bg_rgnTitle;
	Sprite bgTitle;

	public TypeSelection()
	{

	}

	public TypeSelection(UnblockMyCar game)
	{
		this.game = game;
		VIEWPORT_WIDTH = 100;
		VIEWPORT_HEIGHT = 100;

		// Centred on the origin, the view spans -50 to 50 vertically, so resize() places sprites
		// using negative half extents.
		camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		camera.position.set(0, 0, 0);
		camera.update();

		init();
		loadData();
	}

	private void loadData()
	{
		game.assetmanager.load("levelimages/levelimages.pack", TextureAtlas.class);
		game.assetmanager.load("levelimages/levelscreenother.pack", TextureAtlas.class);
		// Blocks until both atlases are ready; show() later calls get() on levelscreenother.pack,
		// which only works for an asset already loaded.
		game.assetmanager.finishLoading();
	}

	@Override
	public void hide()
	{
		super.hide();
	}

	/**
	 * Releases what init() and show() made; the strips' regions stay with the shared asset
	 * manager.
	 */
	@Override
	public void dispose()
	{
		stage.dispose();
		batch.dispose();
		font.dispose();
		sound_click.dispose();
		spBg.getTexture().dispose();
		tyre1.getTexture().dispose();
		tyre2.getTexture().dispose();
		spTitle.getTexture().dispose();
		bgTitle.getTexture().dispose();
		disposeStyleTextures(classicStyle, newLevelStyle);
	}

	public void init()
	{
		FileHandle fontFile = Gdx.files.internal("font/newfont.ttf");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
		// Glyphs are rasterised at 30 pixels and scaled by 0.1 below, so text is about 3 units
		// tall in the 100-unit view; linear filtering keeps the shrunk glyphs smooth.
		font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 30; }});
		generator.dispose();
		font.setColor(Color.BLACK);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font.getData().setScale(0.1f, 0.1f);

		batch = new SpriteBatch();
		stage = new Stage();
		// The arguments are the up, down and checked drawables, so the rollover image shows while
		// the button is pressed; each style loads its own copies of both textures.
		newLevelStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(
				new TextureRegion(new Texture("newscreen/new_levels_button.png"))), new TextureRegionDrawable(
				new TextureRegion(new Texture("newscreen/new_levels_button_rollover.png"))), null, font);
		newLevelStyle.fontColor = Color.BLACK;

		classicStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(
				new TextureRegion(new Texture("newscreen/new_levels_button.png"))), new TextureRegionDrawable(
				new TextureRegion(new Texture("newscreen/new_levels_button_rollover.png"))), null, font);
		classicStyle.fontColor = Color.BLACK;

		newLevel = new TextButton("NEW\nLEVELS", newLevelStyle);
		
		System.out.println("=================>" + (game.width <= 480));
		spBg = new Sprite(new Texture("other/levelscreen_bg_new_640.png"));
		spBg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		tyre1 = new Sprite(new Texture("newscreen/tyre.png"));
		tyre2 = new Sprite(new Texture("newscreen/tyre.png"));

	
		// Steps run in this order: play the sound, clear the static LevelManager.levelManager, set
		// Achievements.levelType, build LevelSelection with the same type string, then record
		// analytics.
		newLevel.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				playClickSound();
				LevelManager.levelManager = null;
				Achievements.levelType = "newlevel";
				game.setScreen(new LevelSelection(game, "newlevel"));
				game.socialHandler.trackAnaylitics("Normal", "New Level", 0L);
			}
		});
		classic = new TextButton("CLASSIC\nLEVELS", classicStyle);
		classic.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				playClickSound();
				LevelManager.levelManager = null;
				Achievements.levelType = "classic";
				game.setScreen(new LevelSelection(game, "classic"));
				
				game.socialHandler.trackAnaylitics("Normal", "classic", 0L);
			}
		});

		stage.addActor(classic);
		stage.addActor(newLevel);

		loadSound();
	}

	private void loadSound()
	{
		sound_click = Gdx.audio.newSound(Gdx.files.internal("sounds/buttontap.mp3"));
	}

	private void playClickSound()
	{
		// Plays only when the stored preference says sound is not off.
		if (!GamePreferenceHandler.getSoundOffStatus())
		{
			sound_click.play();
		}
	}

	@Override
	public void render(float delta)
	{
		// Refreshed every frame from camera.combined, which resize() updates after changing the
		// viewport width.
		batch.setProjectionMatrix(camera.combined);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// setCatchBackKey(true) in show() lets the Android back key reach this check. The rest of
		// this frame still draws after setScreen, because UnblockMyCar disposes left screens only
		// once its render() returns.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE) || Gdx.input.isKeyPressed(Keys.BACK))
		{
			game.setScreen(new HomeScreen(game));
		}

		// Each draw helper opens its own batch pass, and the call order sets the layering, with
		// the stage drawn last.
		batch.begin();
		spBg.draw(batch);
		batch.end();
		drawTyre();
		drawStrip();
		drawTitle();
		stage.act(delta);
		stage.draw();
	}

	public void drawTyre()
	{
		batch.begin();
		tyre1.draw(batch);
		tyre2.draw(batch);

		float degrees1=tyre1.getRotation();
		float degrees2=tyre2.getRotation();

		// Each tyre turns 5 degrees clockwise per frame, regardless of delta. From 0 the angle
		// goes -5, -10 … -355, then -360 % 360 gives 0, so a full turn takes 72 frames.
		degrees1 = (degrees1-5) % 360;
		degrees2 = (degrees2-5) % 360;

		tyre1.setRotation(degrees1);

		tyre2.setRotation(degrees2);
			
		batch.end();
	}

	// Pulses the title scale: shrinks for 15 frames, then grows for 15 frames.
	private void drawTitle()
	{
		// The counter starts at 0, so the first cycle shrinks 16 times (2.0 to 1.84) and grows 15
		// times (to 1.99). After that the scale swings between 1.99 and 1.84, with one unchanged
		// frame whenever the counter resets to 1.
		if (counter <= 15)
		{
			titleScale = titleScale - 0.01f;
			spTitle.setScale(titleScale);
			counter++;
		}
		else if (counter > 15 && counter <= 30)
		{
			titleScale = titleScale + 0.01f;
			spTitle.setScale(titleScale);
			counter++;
		}
		else
		{
			counter = 1;
		}

		batch.begin();
		bgTitle.draw(batch);
		spTitle.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height)
	{
		// The height stays 100 and the width follows the window's aspect; for example, 1920x1080
		// gives 100 / 1080 * 1920 ≈ 177.8 units.
		camera.viewportWidth = (VIEWPORT_HEIGHT / height) * width;
		camera.update();

		// Sharing this camera puts the buttons in the same world units as the sprites.
		stage.getViewport().setCamera(camera);
		rectItem = new Rectangle();
		 spLeftStrip.setSize((camera.viewportWidth*9)/100,camera.viewportHeight);
		spLeftStrip.setPosition(-camera.viewportWidth/2, -camera.viewportHeight/2);
		 spRightStrip.setSize((camera.viewportWidth*9)/100,camera.viewportHeight);
		 spRightStrip.setPosition(camera.viewportWidth/2-spRightStrip.getWidth(), -camera.viewportHeight/2);
		 
		 // Strips start off-screen and slide in from drawStrip().
		 spLeftStrip.setX(-camera.viewportWidth/2-spLeftStrip.getWidth());
		 // The left strip starts one strip width past its resting edge and the right strip two. At
		 // 16 units wide and 1 unit per frame in drawStrip(), they arrive after about 16 and 32
		 // frames.
		 spRightStrip.setX(camera.viewportWidth/2+spRightStrip.getWidth());
		 
		// The height is 40 units. The width uses the button's current width-to-height ratio, which
		// starts as its preferred size, so repeated resizes keep its proportions.
		classic.setSize(((camera.viewportHeight * 40) / 100)*(classic.getWidth()/classic.getHeight()), (camera.viewportHeight * 40) / 100);
		// x is three strip widths in from the left edge, less 10% of the button's width; the
		// bottom sits at -50 + 24 = -26.
		classic.setPosition((-camera.viewportWidth / 2)+spLeftStrip.getWidth()*3 - (classic.getWidth() * 10) / 100,
				(-camera.viewportHeight / 2) + ((classic.getHeight() * 60) / 100));
		
		
		tyre1.setSize(((camera.viewportHeight * 35) / 100)*(tyre1.getWidth()/tyre1.getHeight()), (camera.viewportHeight * 35) / 100);
		tyre1.setPosition(classic.getX()-(tyre1.getWidth()/3),(classic.getY()+(classic.getHeight()*5)/100));
		// This must follow setSize, so that the pivot is the new centre rather than the old one.
		tyre1.setOriginCenter();
		
		
		newLevel.setSize(((camera.viewportHeight * 40) / 100)*(newLevel.getWidth()/newLevel.getHeight()), (camera.viewportHeight * 40) / 100);
		// Mirrors classic: the right edge minus three strip widths and the button width, plus 10%
		// of classic's width.
		newLevel.setPosition((camera.viewportWidth / 2)-( (spLeftStrip.getWidth()*3+newLevel.getWidth()) + ((-classic.getWidth() * 10) / 100)),
				(-camera.viewportHeight / 2) + ((classic.getHeight() * 60) / 100));

		
		tyre2.setSize(((camera.viewportHeight * 35) / 100)*(tyre2.getWidth()/tyre2.getHeight()), (camera.viewportHeight * 35) / 100);
		tyre2.setPosition((newLevel.getX()+(tyre2.getWidth()*30)/100),
				(newLevel.getY()+(classic.getHeight()*5)/100));
		tyre2.setOriginCenter();
		
		
		spBg.setSize(camera.viewportWidth, camera.viewportHeight);
		spBg.setPosition(-camera.viewportWidth / 2, -camera.viewportHeight / 2);

		

		// The height is 30% of the view but the width is based on 50%, so the image is stretched
		// horizontally; it is pinned to the top-left corner.
		bgTitle.setSize(
				((camera.viewportHeight * 50) / 100) * ((float) bg_rgnTitle.getRegionWidth() / bg_rgnTitle.getRegionHeight()),
				(camera.viewportHeight * 30) / 100);
		bgTitle.setPosition(-camera.viewportWidth / 2, (camera.viewportHeight / 2) - bgTitle.getHeight());

		spTitle.setSize(
				((camera.viewportHeight * 10) / 100) * ((float) rgnTitle.getRegionWidth() / rgnTitle.getRegionHeight()),
				(camera.viewportHeight * 10) / 100);
		// The bottom edge sits at 50 - 15 = 35, so the 10-unit title tops out at 45.
		spTitle.setPosition((-camera.viewportWidth / 2) + camera.viewportWidth * 6 / 100,
				(camera.viewportHeight / 2) - (camera.viewportHeight * 15) / 100);

		spTitle.setOriginCenter();

	}

	@Override
	public void show()
	{
		super.show();
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		// This depends on loadData() having loaded the atlas, and setting the filter changes the
		// atlas page texture shared by both strips.
		rgnLeftStrip = game.assetmanager.get("levelimages/levelscreenother.pack", TextureAtlas.class).findRegion(
				"side_strip");
		spLeftStrip = new Sprite(rgnLeftStrip);
		spLeftStrip.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rgnRightStrip = game.assetmanager.get("levelimages/levelscreenother.pack", TextureAtlas.class).findRegion(
				"side_strip_right");
		spRightStrip = new Sprite(rgnRightStrip);
		spRightStrip.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rgnTitle = new TextureRegion(new Texture("buttons/main_title.png"));
		spTitle = new Sprite(rgnTitle);
		spTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		bg_rgnTitle = new TextureRegion(new Texture("buttons/spark_bg.png"));
		bgTitle = new Sprite(bg_rgnTitle);
		bgTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

	}

	private void drawStrip()
	{

		// Each strip moves 1 unit per frame and stops once it reaches or passes its edge, so it
		// can settle up to 1 unit past it.
		if (spLeftStrip.getX()<-camera.viewportWidth/2)
			spLeftStrip.setX(spLeftStrip.getX()+1);
		
		if (spRightStrip.getX()>camera.viewportWidth/2-spRightStrip.getWidth())
		{
			spRightStrip.setX(spRightStrip.getX()-1);
		}
			
		batch.begin();
		spLeftStrip.draw(batch);
		spRightStrip.draw(batch);
		batch.end();
	}


}
