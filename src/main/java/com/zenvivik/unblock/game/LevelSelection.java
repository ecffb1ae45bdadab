/*
 * Shows the level-selection screen for three difficulty modes of 40 levels each, laid out as four
 * pages of ten buttons that scroll one viewport width at a time. show builds the buttons, styles
 * and click listeners; resize sizes and places everything in a world 100 units high; render draws
 * a fixed sequence each frame. Boolean flags such as drawLevelType, drawButtons, isReverseAction
 * and the two scroll flags pass control from one animation stage to the next. Lock state, stars
 * and bulbs are read from GamePreferenceHandler at index mode * 40 + button. Picking an unlocked
 * level sets LevelManager's current level, plays an exit animation, then opens GameScreen once the
 * last button's actions finish.
 */
package com.zenvivik.unblock.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;

/**
 * The page, difficulty and animation stage live in plain fields shared by render, the click
 * listeners and resize, which libgdx all runs on the render thread.
 */
public class LevelSelection extends BaseScreen {
	/**
	 * Position within the current mode (0 to 39) of the level last clicked; reverseAction opens
	 * GameScreen with level + 1.
	 */
	private int level;
	static LevelSelection levelSelection;
	static LevelSelection levelSelection2;
	/**
	 * Difficulty 0, 1 or 2. It is static, so every instance shares it, and mode * 40 + i is the
	 * preference index of button i.
	 */
	static int game_mode_index = 0;

	UnblockMyCar game;
	/**
	 * First global level number of the current mode, set by setLevelType from LevelManager's level
	 * counts and unlocked there.
	 */
	private int boxNo = 0;
	public static String levelType;
	/**
	 * Labels drawn on the difficulty notifier, indexed by game_mode_index; its length bounds the
	 * right difficulty arrow.
	 */
	String[] strGameMode = { "Easy", "Medium", "Hard" };

	OrthographicCamera camera;
	/**
	 * stage holds the 40 level buttons and the two difficulty arrows and is only acted and drawn
	 * once drawButtons is set; stage_button holds the two page arrows and runs every frame.
	 */
	Stage stage, stage_button;
	SpriteBatch batch;
	BitmapFont font;
	Sprite spBg, spTitle, spLeftStrip, spRightStrip, spLevelType;
	Sprite bgTitle;

	TextureRegion rgnTitle, rgnLeftStrip, rgnRightStrip, rgnLevelType;
	TextureRegion rgn_lock, rgn_bg;
	TextureRegion bulb, twoStar, threeStar, zeroStar, oneStar;

	TextureRegion bg_rgnTitle;

	float bulb_x, bulb_y;

	TextButton[] button;
	TextButton buttonLeftArrowUpper, buttonRightArrowUpper,
			buttonLeftArrowLower, buttonRightArrowLower;

	TextButton.TextButtonStyle unlock_style, lock_style;
	TextButton.TextButtonStyle button_style;

	String gameMode;

	/**
	 * Target x values for every button and star sprite, filled by bottomLeftClick or
	 * bottomRightClick and applied once by setScrollLeft or setScrollRight on the next frame.
	 */
	float[] newXpos, newXposStars;
	/**
	 * Viewport width minus both page arrows, split into five columns for the level grid.
	 */
	float levelArea;
	Sound sound_click;

	TextureRegion rgnLeftUpper, rgnRightBottom, rgnLeftBottom, rgnRightUpper;
	TextButton.TextButtonStyle leftArrowUpperStyle, rightArrowUpperStyle,
			leftArrowBottomStyle, rightArrowBottomStyle;

	boolean wait;
	/**
	 * Growing stagger for queued button actions, 0.01 s per button; reset to zero after show, the
	 * arrow clicks and the page animations, but not after a level click.
	 */
	float delayTime;
	TextureRegion rgn;
	/**
	 * Cleared by reverseAction so drawStars shrinks the star sprites to nothing while the buttons
	 * leave.
	 */
	private boolean isStarsDraw = true;
	private boolean bulbAnim = true;
	/**
	 * Set by a level click; makes drawStrip slide the strips out, hides the notifier and makes
	 * render poll reverseAction.
	 */
	private boolean isReverseAction;
	/**
	 * Set by pause so the next resize keeps the current button layout instead of resetting it to
	 * page 0.
	 */
	private boolean isResumed;
	float stateTime;
	Animation animTitle;
	TextureRegion currentframe;
	float count, countUp, countRight;

	/**
	 * Set by drawLevelType; until then stage is neither acted nor drawn, so the level buttons and
	 * difficulty arrows stay hidden and their queued actions wait.
	 */
	private boolean drawButtons;
	/**
	 * Set by drawStrip once the right strip reaches its slot; gates drawLevelType.
	 */
	private boolean drawLevelType;

	Sprite[] starSprites;
	/**
	 * Page of ten levels now on screen, 0 to 3; each step shifts all buttons by one viewport
	 * width.
	 */
	int scroll_index;
	boolean isScrollRightStart = false;
	boolean isScrollLeftStart = false;
	private static int lastScrollIndex;
	/**
	 * Frames counted by drawStars; stars show only once it passes 80, so each reset to 30 gives a
	 * 50-frame delay.
	 */
	private int countStars;
	/**
	 * Star sprite scale, starting at 2 and eased down by 0.1 per frame.
	 */
	float scale = 2;
	private int counter;
	/**
	 * c / 12 = 15 and d / 6 = 30 bound the shrink and grow phases in drawTitle.
	 */
	private int c = 180, d = 180;
	

	private float titleScale = 2f;
	/**
	 * World size given to the camera; resize replaces only the camera's viewportWidth, so the
	 * world stays 100 units high at any aspect ratio.
	 */
	public float VIEWPORT_WIDTH;
	public float VIEWPORT_HEIGHT;

	public LevelSelection() {

	}

	/**
	 * Builds the camera, font, batch and click sound and loads the levelclear atlas; buttons and
	 * most textures are made in show, which Game.setScreen calls before resize and render.
	 */
	public LevelSelection(UnblockMyCar _game, String type) {
		super(_game);
		VIEWPORT_WIDTH = 100f;
		VIEWPORT_HEIGHT = 100f;
		this.game = _game;
		this.levelType = type;
		// A 100 by 100 world centred on the origin, so x runs from -50 to 50 until resize widens
		// it.
		this.camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		this.camera.position.set(0, 0, 0);
		this.camera.update();
		// First launch only: the first level of each mode, at preference indices 0, 40 and 80,
		// gets zero stars and is unlocked, and the flag stops this block running again.
		if (!GamePreferenceHandler.getInitial()) {
			System.out.println("COMEEEEE+++++>>>>>>");
			GamePreferenceHandler.setInitial(true);
			GamePreferenceHandler.setStars(0, 0);
			GamePreferenceHandler.setStars(40, 0);
			GamePreferenceHandler.setStars(80, 0);
			GamePreferenceHandler.unlockLevel(0);
			GamePreferenceHandler.unlockLevel(40);
			GamePreferenceHandler.unlockLevel(80);
		}
		// The mode saved by hide on an earlier visit picks the starting difficulty and its label.
		game_mode_index = GamePreferenceHandler.getGameModeIndex();
		gameMode = strGameMode[game_mode_index];
		
		FileHandle fontFile = Gdx.files.internal("font/newfont.ttf");
		
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
		// Glyphs are rasterised at 30 px and scaled by 0.2, so they come out about 6 world units
		// tall; the generator is released at once because the font keeps its own texture.
		font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 30; }});
		generator.dispose();
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font.setColor(Color.WHITE);
		font.getData().setScale(0.2f, 0.2f);

		batch = new SpriteBatch();
		loadSound();
		loadData();

		LevelManager.getInstance();

	}

	private void init() {

		spBg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		spBg.flip(false, true);

		rgnTitle = game.assetmanager.get(
				"buttons/leaderboard.pack", TextureAtlas.class).findRegion(
				"main_title");
		spTitle = new Sprite(rgnTitle);
		spTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		bg_rgnTitle = game.assetmanager.get(
				"buttons/leaderboard.pack", TextureAtlas.class).findRegion(
				"spark_bg");
		bgTitle = new Sprite(bg_rgnTitle);
		bgTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rgnLeftStrip = game.assetmanager.get(
				"levelimages/levelscreenother.pack", TextureAtlas.class)
				.findRegion("side_strip");
		spLeftStrip = new Sprite(rgnLeftStrip);
		spLeftStrip.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		rgnRightStrip = game.assetmanager.get(
				"levelimages/levelscreenother.pack", TextureAtlas.class)
				.findRegion("side_strip_right");
		spRightStrip = new Sprite(rgnRightStrip);
		spRightStrip.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		rgnLevelType = game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class).findRegion(
				"difficulty_notifier");
		spLevelType = new Sprite(rgnLevelType);
		spLevelType.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		rgn_lock = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("level_button");
		unlock_style = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("level_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("level_button_rollover")), null, font);

		unlock_style.fontColor = Color.BLACK;

		lock_style = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("level_button_inactive")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("level_button_inactive")), null, font);
		lock_style.fontColor = Color.BLACK;

		rgnLeftUpper = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("difficulty_previous_button");

		leftArrowUpperStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_previous_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_previous_button_rollover")),
				null, font);

		rightArrowUpperStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_next_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_next_button_rollover")), null,
				font);

		rgnLeftBottom = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("previous_button");
		rgnRightBottom = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("next_button");

		Sprite sp_leftArrowBottom = new Sprite(game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class)
				.findRegion("previous_button"));
		sp_leftArrowBottom.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		Sprite sp_leftArrowBottomActive = new Sprite(game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class)
				.findRegion("previous_button_rollover"));
		sp_leftArrowBottomActive.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		leftArrowBottomStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(sp_leftArrowBottom),
				new TextureRegionDrawable(sp_leftArrowBottomActive), null, font);

		Sprite sp_rightArrowBottom = new Sprite(game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class)
				.findRegion("next_button"));
		sp_rightArrowBottom.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		Sprite sp_rightArrowBottomActive = new Sprite(game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class)
				.findRegion("next_button_rollover"));
		sp_rightArrowBottomActive.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		rightArrowBottomStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(sp_rightArrowBottom),
				new TextureRegionDrawable(sp_leftArrowBottomActive), null, font);

		bulb = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("bulb");
		zeroStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("unfilled_stars");
		oneStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("1_star");
		twoStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("2_stars");
		threeStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("3_stars");

	}

	/**
	 * Draws back to front: background, strips, notifier, title, level buttons, page arrows, and
	 * stars last so they sit over the buttons. Pending page shifts are applied before stage.act,
	 * so bounce actions queued with them start from the new x.
	 */
	@Override
	public void render(float delta) {
		batch.setProjectionMatrix(camera.combined);
	
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Escape or Back returns to TypeSelection; show turns on catching the Back key so it
		// reaches this check instead of leaving the app.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)
				|| (Gdx.input.isKeyPressed(Keys.BACK))) {
			game.setScreen(new TypeSelection(this.game));
		}

		batch.begin();

		spBg.draw(batch);
		
		batch.end();
		// Each scroll flag is consumed here once, on the frame after a page-arrow click.
		if (isScrollRightStart)
			setScrollRight();
		if (isScrollLeftStart)
			setScrollLeft();
		drawStrip();
		if (drawLevelType)
			drawLevelType();
		
		drawTitle();
		if (drawButtons) {
			stage.act(delta);
			stage.draw();

		}

		// Polled every frame during the exit animation until the last level button has finished
		// moving.
		if (isReverseAction)
			reverseAction();

		// The page arrows are acted even before drawButtons, so their slide-in queued by show
		// starts at once.
		stage_button.act(delta);
		stage_button.draw();

		drawStars();

	}

	/**
	 * Called from render each frame and once from show; draws the sprite of each unlocked level of
	 * the current mode at one shared scale.
	 */
	public void drawStars() {
		countStars++;

		// stars appear only after a short delay, shrinking in from a larger scale
		if (countStars > 80) {
			// Goes from 2 down to about 1 in ten frames, then holds there.
			if (scale > 1)
				scale -= 0.1f;
			// During the exit a second 0.1 per frame is taken off, so the stars shrink toward
			// zero.
			if (!isStarsDraw)
				if (scale > 0)
					scale -= 0.1f;
			batch.begin();
			// Locked levels are skipped, which also means star sprites that never received a
			// region are not drawn.
			for (int i = 0; i < button.length; i++) {
				if (!GamePreferenceHandler.isLocked(game_mode_index * 40
						+ i)) {
					starSprites[i].setScale(scale);
					starSprites[i].draw(batch);
				}
			}
			batch.end();
		}
	}

	/**
	 * Pulses the title about its centre: counter 0 to 15 shrinks by 0.01 per frame and 16 to 30
	 * grows. The first pass has 16 shrinks and 15 grows, so the scale goes 2 to 1.84 to 1.99, then
	 * cycles between 1.99 and 1.84.
	 */
	private void drawTitle() {
		if (counter <= c / 12) {
			titleScale -= 0.01f;
			spTitle.setScale(titleScale);
			counter++;
		} else if (counter > c / 12 && counter <= d / 6) {
			titleScale += 0.01f;
			spTitle.setScale(titleScale);
			counter++;

		} else {
			// The reset frame changes no scale; the next cycle starts at 1, giving 15 shrinks to
			// match 15 grows.
			counter = 1;
		}
		batch.begin();
		bgTitle.draw(batch);
		spTitle.draw(batch);
		batch.end();
	}

	/**
	 * Moves both side strips one world unit per frame: inward until each reaches its screen edge,
	 * and outward without limit once isReverseAction is set.
	 */
	private void drawStrip() {
		if (isReverseAction) {
			spLeftStrip.setX(spLeftStrip.getX() - 1);
			spRightStrip.setX(spRightStrip.getX() + 1);
		}

		if (!isReverseAction)
			if (spLeftStrip.getX() < -camera.viewportWidth / 2)
				spLeftStrip.setX(spLeftStrip.getX() + 1f);

		// The else branch fires once the right strip has arrived, or on any frame of the exit.
		// With a 16:9 window the strip is 16 units wide and resize parks it two widths from its
		// slot, so the notifier starts after about 32 frames.
		if (!isReverseAction && spRightStrip.getX() > camera.viewportWidth / 2
				- spRightStrip.getWidth())
			spRightStrip.setX(spRightStrip.getX() - 1f);
		else
			drawLevelType = true;

		batch.begin();
		spLeftStrip.draw(batch);
		spRightStrip.draw(batch);
		batch.end();
	}

	/**
	 * Puts the notifier back at top centre every frame and would lower it by a growing countUp.
	 * With the 100-unit height the notifier is 18 high, so the limit is 50 - 18 * 4 = -22; countUp
	 * starts at 0, the test fails on the first call and drawButtons is set at once, leaving the
	 * notifier at the top.
	 */
	private void drawLevelType() {

		spLevelType.setPosition(-camera.viewportWidth / 2
				+ (camera.viewportWidth - spLevelType.getWidth()) / 2,
				(camera.viewportHeight / 2) - spLevelType.getHeight());

		if (!isReverseAction && countUp < camera.viewportHeight / 2 - spLevelType.getHeight()
				* 400 / 100) {

			countUp += 5;
			spLevelType.setY(spLevelType.getY() - countUp);

		} else {
			drawButtons = true;
		}
		batch.begin();
		if (!isReverseAction)
			spLevelType.draw(batch);
		// The mode label is centred using a GlyphLayout width and placed 70% of the way up the
		// notifier; both are skipped during the exit, so the notifier vanishes as soon as a level
		// is picked.
		if (!isReverseAction)
			font.draw(
					batch,
					gameMode,

					-camera.viewportWidth
							/ 2
							+ (camera.viewportWidth - new GlyphLayout(font, gameMode).width)
							/ 2,
					camera.viewportHeight
							/ 2
							- spLevelType.getHeight()
							+ (spLevelType.getHeight()
											* 70 / 100));

		batch.end();
	}

	/**
	 * Keeps the world 100 units high and sets its width from the window aspect; 1280 x 720 gives
	 * 100 / 720 * 1280, about 177.8. Every size below is a percentage of this world.
	 */
	@Override
	public void resize(int width, int height) {

		camera.viewportWidth = ((VIEWPORT_HEIGHT / height) * width);
		camera.update();
		// Both stages use the screen's camera, so actors and sprites share world units.
		stage.getViewport().setCamera(camera);
		stage_button.getViewport().setCamera(camera);
		spBg.setSize(camera.viewportWidth, camera.viewportHeight);
		spBg.setPosition(-camera.viewportWidth / 2, -camera.viewportHeight / 2);
		// The notifier's width uses 20% of the height times the region's aspect, while its height
		// is 18%.
		spLevelType
				.setSize(
						camera.viewportHeight
								* 20
								/ 100
								* ((float) rgnLevelType.getRegionWidth() / rgnLevelType
										.getRegionHeight()),
						camera.viewportHeight * 18 / 100);
		spLevelType.setPosition(-camera.viewportWidth / 2
				+ (camera.viewportWidth - spLevelType.getWidth()) / 2,
				(camera.viewportHeight / 2) - spLevelType.getHeight());

		// Each difficulty arrow keeps its current width-to-height ratio while its height becomes
		// 20 units; it sits beside the notifier with a gap of 2% of its width and is centred on
		// the notifier vertically.
		buttonLeftArrowUpper
				.setSize(
						camera.viewportHeight
								* 20
								/ 100
								* (buttonLeftArrowUpper.getWidth() / buttonLeftArrowUpper
										.getHeight()),
						camera.viewportHeight * 20 / 100);
		buttonLeftArrowUpper.setPosition(
				spLevelType.getX() - buttonLeftArrowUpper.getWidth()
						- (buttonLeftArrowUpper.getWidth() * 2 / 100),
				spLevelType.getY()
						+ ((spLevelType.getHeight() - buttonLeftArrowUpper
								.getHeight()) / 2));
		buttonRightArrowUpper
				.setSize(
						camera.viewportHeight
								* 20
								/ 100
								* (buttonRightArrowUpper.getWidth() / buttonRightArrowUpper
										.getHeight()),
						camera.viewportHeight * 20 / 100);
		buttonRightArrowUpper
				.setPosition(spLevelType.getX() + spLevelType.getWidth()
						+ ((buttonLeftArrowUpper.getWidth() * 2) / 100),

						spLevelType.getY()
								+ ((spLevelType.getHeight() - buttonLeftArrowUpper
										.getHeight()) / 2));

		// The page arrows are 17 units high, pinned to the left and right edges and centred
		// vertically.
		buttonLeftArrowLower
				.setSize(
						camera.viewportHeight
								* 17
								/ 100
								* (buttonLeftArrowLower.getWidth() / buttonLeftArrowLower
										.getHeight()),
						camera.viewportHeight * 17 / 100);

		buttonLeftArrowLower.setPosition(-camera.viewportWidth / 2,
				(-camera.viewportHeight / 2)
						+ (camera.viewportHeight - buttonLeftArrowLower
								.getHeight()) / 2);
		buttonRightArrowLower
				.setSize(
						camera.viewportHeight
								* 17
								/ 100
								* (buttonRightArrowLower.getWidth() / buttonRightArrowLower
										.getHeight()),
						camera.viewportHeight * 17 / 100);

		buttonRightArrowLower.setPosition(camera.viewportWidth / 2
				- buttonRightArrowLower.getWidth(),
				(-camera.viewportHeight / 2)
						+ (camera.viewportHeight - buttonLeftArrowLower
								.getHeight()) / 2);

		// Strips are 9% of the width and full height; the setX calls just after move each one
		// outside the view for drawStrip's slide-in.
		spLeftStrip.setSize(camera.viewportWidth * 9 / 100,
				camera.viewportHeight);
		spLeftStrip.setPosition(-camera.viewportWidth / 2,
				-camera.viewportHeight / 2);
		spRightStrip.setSize(camera.viewportWidth * 9 / 100,
				camera.viewportHeight);
		spRightStrip.setPosition(camera.viewportWidth / 2
				- spRightStrip.getWidth(), -camera.viewportHeight / 2);
		// Left strip ends one width past the left edge, right strip one width past the right edge,
		// which is two widths from its slot.
		spLeftStrip.setX(-camera.viewportWidth / 2 - spLeftStrip.getWidth());
		spRightStrip.setX(camera.viewportWidth / 2 + spRightStrip.getWidth());

		// The spark backdrop is 30 units high in the top-left corner; its width uses 50% of the
		// height times the region's aspect.
		bgTitle.setSize(camera.viewportHeight * 50 / 100
				* ((float) bg_rgnTitle.getRegionWidth() / bg_rgnTitle.getRegionHeight()),
				camera.viewportHeight * 30 / 100);
		bgTitle.setPosition(-camera.viewportWidth / 2,
				(camera.viewportHeight / 2) - bgTitle.getHeight());

		// Title is 10 units high, placed 6% of the width in from the left and 15 units below the
		// top; centring its origin makes drawTitle's pulse scale about the middle.
		spTitle.setSize(camera.viewportHeight * 10 / 100
				* ((float) rgnTitle.getRegionWidth() / rgnTitle.getRegionHeight()),
				camera.viewportHeight * 10 / 100);
		spTitle.setPosition(-camera.viewportWidth / 2 + camera.viewportWidth
				* 6 / 100, camera.viewportHeight / 2 - camera.viewportHeight
				* 15 / 100);
		spTitle.setOriginCenter();

		// After a pause the buttons keep their page and positions; otherwise each resize lays out
		// page 0 again.
		if (!isResumed)
			setLevelInitialPosition();

		// Adding an actor already on a stage does not duplicate it, since scene2d removes it from
		// its old parent first, so repeated resizes keep one copy of each arrow.
		stage.addActor(buttonLeftArrowUpper);
		stage.addActor(buttonRightArrowUpper);

		stage_button.addActor(buttonLeftArrowLower);
		stage_button.addActor(buttonRightArrowLower);

	}

	/**
	 * Lays out the 40 buttons of the current mode as pages of two rows of five, each page one
	 * viewport width right of the last, and places each star or bulb sprite relative to its
	 * button.
	 */
	private void setLevelInitialPosition() {
		levelArea = camera.viewportWidth - buttonLeftArrowLower.getWidth() * 2;
		for (int i = 0; i < button.length; i++) {

			// Buttons are 25 units high, with width from the level_button region's aspect.
			button[i].setSize(camera.viewportHeight
					* 25
					/ 100
					* ((float) rgn_lock.getRegionWidth() / rgn_lock.getRegionHeight()),
					camera.viewportHeight * 25 / 100);

			// A bulb sprite is 10 units high and gets a centred origin, so it scales about its
			// middle; star strips are 8 units high.
			if (GamePreferenceHandler.getBulb(game_mode_index * 40 + i) == 1) {
				starSprites[i].setSize(
						camera.viewportHeight * 10 / 100
								* ((float) bulb.getRegionWidth() / bulb.getRegionHeight()),
						camera.viewportHeight * 10 / 100);
				starSprites[i].setOriginCenter();
			} else {
				starSprites[i].setSize(
						camera.viewportHeight * 8
								/ 100
								* ((float) zeroStar.getRegionWidth() / zeroStar
										.getRegionHeight()),
						camera.viewportHeight * 8 / 100);
			}
			// Position within the page: index / 5 picks the row, 0 or 1.
			int index = i % 10;

			// each page of 10 levels sits one viewport width further right
			float pad = camera.viewportWidth * (i / 10);

			// Columns are levelArea / 5 wide with the button centred in each, starting after the
			// left page arrow; rows step down by levelArea / 4 from a top row set below the
			// notifier. For example i = 17 is page 1, index 7, row 1, column 2: one viewport width
			// right and one row below button 13.
			button[i].setPosition(
					(-camera.viewportWidth / 2)
							+ pad
							+ buttonLeftArrowLower.getWidth()
							+ (levelArea / 5 - button[i].getWidth()) / 2 + (i % 5)
							* (levelArea / 5),

					(spLevelType.getY()

							- spLevelType.getHeight() * 50 / 100 - (camera.viewportHeight
							- spLevelType.getHeight() - (((button[i]
							.getHeight() * 2) + (levelArea / 5)))) / 2)
							- button[i].getHeight() - (index / 5)
							* (levelArea / 4));

			// Bulbs overlap the button a quarter of its width in; star strips hang 20% of the
			// button height below it, 17% of its width in.
			if (GamePreferenceHandler.getBulb(game_mode_index * 40 + i) == 1)
				starSprites[i]
						.setPosition(button[i].getX() + button[i].getWidth()
								* 25 / 100, button[i].getY()
								+ button[i].getHeight() * 0.1f / 100);
			else

				starSprites[i].setPosition(button[i].getX()
						+ button[i].getWidth() * 17 / 100, button[i].getY()
						- button[i].getHeight() * 20 / 100);

		}

	}

	/**
	 * Builds what the screen draws: its own textures, button styles, four arrow buttons and 40
	 * level buttons with listeners, then queues the entry animations and sets lock styles. The
	 * star delay and scale are reset so stars reappear after a pause each time the screen is
	 * shown.
	 */
	@Override
	public void show() {
		countStars = 30;
		scale = 2;
		stage = new Stage();
		stage_button = new Stage();
		Gdx.input.setCatchBackKey(true);
		// stage is offered each input event before stage_button.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(stage_button);
		Gdx.input.setInputProcessor(multiplexer);

		spBg = new Sprite(new Texture("other/levelscreen_bg_new_640.png"));
		spBg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rgnTitle = new TextureRegion(new Texture("buttons/main_title.png"));
		spTitle = new Sprite(rgnTitle);
		spTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		bg_rgnTitle = new TextureRegion(new Texture("buttons/spark_bg.png"));
		bgTitle = new Sprite(bg_rgnTitle);
		bgTitle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rgnLeftStrip = game.assetmanager.get(
				"levelimages/levelscreenother.pack", TextureAtlas.class)
				.findRegion("side_strip");
		spLeftStrip = new Sprite(rgnLeftStrip);
		spLeftStrip.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		rgnRightStrip = game.assetmanager.get(
				"levelimages/levelscreenother.pack", TextureAtlas.class)
				.findRegion("side_strip_right");
		spRightStrip = new Sprite(rgnRightStrip);
		spRightStrip.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		rgnLevelType = game.assetmanager.get(
				"levelimages/levelimages.pack", TextureAtlas.class).findRegion(
				"difficulty_notifier");
		spLevelType = new Sprite(rgnLevelType);
		spLevelType.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		// rgn_lock is used for its aspect ratio, which setLevelInitialPosition applies to every
		// level button.
		rgn_lock = new TextureRegion(new Texture("levelimages/level_button.png"));

		Sprite sp_lev_unlock = new Sprite(new Texture(
				"levelimages/level_button.png"));
		sp_lev_unlock.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		Sprite sp_lev_unlock_active = new Sprite(new Texture(
				"levelimages/level_button_rollover.png"));

		sp_lev_unlock_active.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		// Up image, pressed image, no checked image, white label text.
		unlock_style = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(new TextureRegion(sp_lev_unlock)),
				new TextureRegionDrawable(new TextureRegion(
						sp_lev_unlock_active)), null, font);
		unlock_style.fontColor = Color.WHITE;

		Sprite sp_lev_lock = new Sprite(new Texture(
				"levelimages/level_button_inactive.png"));

		sp_lev_lock.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		Sprite sp_lev_lock_active = new Sprite(new Texture(
				"levelimages/level_button_inactive.png"));
		sp_lev_lock_active.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		// Locked buttons show the same inactive image up and pressed, so pressing gives no visual
		// change.
		lock_style = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(new TextureRegion(sp_lev_lock)),
				new TextureRegionDrawable(
						new TextureRegion(sp_lev_lock_active)), null, font);
		lock_style.fontColor = Color.WHITE;

		rgnLeftUpper = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("difficulty_previous_button");

		leftArrowUpperStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_previous_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("difficulty_previous_button_rollover")),
				null, font);

		rightArrowUpperStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(new TextureRegion(new Texture(
						"levelimages/difficulty_next_button.png"))),
				new TextureRegionDrawable(new TextureRegion(new Texture(
						"levelimages/difficulty_next_button_rollover.png"))),
				null, font);

		rgnLeftBottom = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("previous_button");
		rgnRightBottom = game.assetmanager.get("levelimages/levelimages.pack",
				TextureAtlas.class).findRegion("next_button");

		leftArrowBottomStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("previous_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("previous_button_rollover")), null, font);
		rightArrowBottomStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("next_button")),
				new TextureRegionDrawable(game.assetmanager.get(
						"levelimages/levelimages.pack", TextureAtlas.class)
						.findRegion("next_button_rollover")), null, font);

		bulb = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("bulb");
		zeroStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("unfilled_stars");
		oneStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("1_star");
		twoStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("2_stars");
		threeStar = game.assetmanager.get("levelclear/levelclear.pack",
				TextureAtlas.class).findRegion("3_stars");

		buttonLeftArrowUpper = new TextButton("", leftArrowUpperStyle);
		buttonLeftArrowUpper.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Changing difficulty restarts the stars' delayed entrance.
				countStars = 30;
				scale = 2;

				// Ends visible: a mode change returns to page 0, where the right page arrow is
				// needed.
				buttonRightArrowLower.setVisible(false);
				buttonRightArrowLower.setVisible(true);
				playClickSound();

				leftArrowUpperAction();
			}

		});

		buttonRightArrowUpper = new TextButton("", rightArrowUpperStyle);
		buttonRightArrowUpper.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				countStars = 30;
				scale = 2;

				buttonRightArrowLower.setVisible(false);
				buttonRightArrowLower.setVisible(true);
				playClickSound();
				rightArrowUpperAction();
			}

		});
		buttonLeftArrowLower = new TextButton("", leftArrowBottomStyle);
		buttonLeftArrowLower.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				countStars = 30;
				scale = 2;		
				playClickSound();

				// Hidden when this click reaches page 0, e.g. going from 1 to 0; on page 0 itself
				// the click only plays the sound.
				if (scroll_index <= 1) {
					buttonLeftArrowLower.setVisible(false);
				}

				if (scroll_index > 0) {
					// bottomLeftClick reads the already decremented scroll_index to animate the
					// page that arrives.
					scroll_index--;
					isScrollLeftStart = true;

					buttonRightArrowLower.setVisible(true);
					bottomLeftClick();

				}
				System.out.println(scroll_index);
			}
		});

		buttonRightArrowLower = new TextButton("", rightArrowBottomStyle);
		buttonRightArrowLower.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				countStars = 30;
				scale = 2;
				playClickSound();
				// Hidden when this click lands on page 3, the last of four pages of ten.
				if (scroll_index >= 2) {
					buttonRightArrowLower.setVisible(false);
				}

				if (scroll_index < 3) {

					scroll_index++;
					isScrollRightStart = true;

					buttonLeftArrowLower.setVisible(true);
					bottomRightClick();

				}
				System.out.println(scroll_index);
			}

		});


		
		// Runs before the level buttons exist; it touches only the difficulty arrows, already
		// built, and unlocks preference index boxNo.
		setLevelType();

		// 40 buttons per mode; this count is also the mode * 40 offset into the preferences.
		button = new TextButton[40];
		starSprites = new Sprite[40];

		// Every star sprite exists, but only unlocked levels get a region below.
		for (int i = 0; i < button.length; i++) {
			starSprites[i] = new Sprite();
		}

		for (int i = 0; i < button.length; i++) {

			if (!GamePreferenceHandler.isLocked(game_mode_index * 40 + i)) {

				// A bulb takes precedence over stars; a star count other than 0 to 3 leaves the
				// sprite without a region.
				if (GamePreferenceHandler.getBulb(game_mode_index * 40 + i) == 1) {
					starSprites[i].setRegion(bulb);
					starSprites[i].getTexture().setFilter(TextureFilter.Linear,
							TextureFilter.Linear);
				} else {
					if (GamePreferenceHandler.getStars(game_mode_index * 40 + i) == 0) {
						starSprites[i].setRegion(zeroStar);
						starSprites[i].getTexture()
								.setFilter(TextureFilter.Linear,
										TextureFilter.Linear);
					} else if (GamePreferenceHandler
							.getStars(game_mode_index * 40 + i) == 1) {
						starSprites[i].setRegion(oneStar);
						starSprites[i].getTexture()
								.setFilter(TextureFilter.Linear,
										TextureFilter.Linear);
					} else if (GamePreferenceHandler
							.getStars(game_mode_index * 40 + i) == 2) {
						starSprites[i].setRegion(twoStar);
						starSprites[i].getTexture()
								.setFilter(TextureFilter.Linear,
										TextureFilter.Linear);
					} else if (GamePreferenceHandler
							.getStars(game_mode_index * 40 + i) == 3) {
						starSprites[i].setRegion(threeStar);
						starSprites[i].getTexture()
								.setFilter(TextureFilter.Linear,
										TextureFilter.Linear);
					}
				}
			}
		}

		for (int i = 0; i < button.length; i++) {
			// Captured by the listener as the level's position within the mode.
			final int index = i;

			button[i] = new TextButton("" + (i + 1), lock_style);
			button[i].addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clicks on locked buttons do nothing beyond the pressed image.
					if (!GamePreferenceHandler.isLocked(index + game_mode_index
							* 40)) {
						playClickSound();
						level = index;
					
						// LevelManager numbers levels across modes, so medium and hard add the
						// counts of the modes before them.
						if (game_mode_index == 0) {
							LevelManager.getInstance().setCurrentLevelNo(index);

						} else if (game_mode_index == 1) {
							LevelManager.getInstance().setCurrentLevelNo(
									index + LevelManager.NO_OF_BEGINNERS_GAMES);
						} else if (game_mode_index == 2) {
							LevelManager.getInstance().setCurrentLevelNo(
									index + LevelManager.NO_OF_BEGINNERS_GAMES + LevelManager.NO_OF_MEDIUM_GAMES);
						}

						// Each button slides down by the screen's pixel height, which in this
						// 100-unit world takes it far off screen. delayTime is 0 here after show
						// or any arrow click, so button 39 waits 0.40 s and ends at 1.40 s, after
						// the difficulty arrows' 1.25 s; reverseAction relies on button 39
						// finishing last.
						for (int i = 0; i < button.length; i++) {

							button[i].clearActions();

							delayTime += 0.01f;
							button[i].addAction(Actions.sequence(
									Actions.delay(delayTime),
									Actions.moveBy(0,
											-Gdx.graphics.getHeight(), 1.0f),
									Actions.visible(true)));

						}
						// The page arrows jump off screen at once, with no duration.
						buttonLeftArrowLower.clearActions();
						buttonLeftArrowLower
								.addAction(Actions.sequence(
										Actions.moveBy(-Gdx.graphics.getWidth(),
												0),
										Actions.visible(true)));

						buttonRightArrowLower.clearActions();
						buttonRightArrowLower
								.addAction(Actions.sequence(
										Actions.moveBy(Gdx.graphics.getWidth(),
												0), Actions.delay(0.35f),
										Actions.visible(true)));

						buttonLeftArrowUpper.clearActions();
						buttonLeftArrowUpper
								.addAction(Actions.sequence(
										Actions.moveBy(-Gdx.graphics.getWidth(),
												0, 1.0f), Actions.delay(0.25f),
										Actions.visible(true)));
						buttonRightArrowUpper.clearActions();
						buttonRightArrowUpper
								.addAction(Actions.sequence(
										Actions.moveBy(Gdx.graphics.getWidth(),
												0, 1.0f),
										Actions.visible(true)));

						// Hands control to render, which from now on slides the strips out, hides
						// the notifier and polls reverseAction.
						isReverseAction = true;
					}
				}

			});
			button[i].align(Align.center);
			button[i].padBottom(0f);
			button[i].clearActions();
			delayTime += 0.01f;
			// Entry drop-in: jump down by the screen's pixel height, wait the staggered delay,
			// turn visible, bounce back up over 0.5 s. The moves are relative and only run at
			// stage.act, so a setPosition from resize still leaves each button at its laid-out
			// slot.
			button[i].addAction(Actions.sequence(
					Actions.moveBy(0, -Gdx.graphics.getHeight()),
					Actions.delay(delayTime), Actions.visible(true),
					Actions.moveBy(0, Gdx.graphics.getHeight(), 0.5f,
							Interpolation.bounceIn)));
			stage.addActor(button[i]);

		}

		// The left page arrow ends hidden because a fresh layout starts on page 0; the right one
		// appears after 0.35 s.
		buttonLeftArrowLower.clearActions();
		buttonLeftArrowLower
				.addAction(Actions.sequence(
						Actions.moveBy(-Gdx.graphics.getWidth(), 0),
						Actions.visible(false),
						Actions.moveBy(Gdx.graphics.getWidth(), 0, 0.5f,
								Interpolation.swingIn)));

		buttonRightArrowLower.clearActions();
		buttonRightArrowLower
				.addAction(Actions.sequence(
						Actions.moveBy(Gdx.graphics.getWidth(), 0),
						Actions.delay(0.35f), Actions.visible(true),
						Actions.moveBy(-Gdx.graphics.getWidth(), 0, 0.5f,
								Interpolation.swingIn)));

		// Mode 0 has no easier mode, so its left difficulty arrow ends hidden; mode 2 does the
		// same below for the right one.
		if (game_mode_index == 0) {
			buttonLeftArrowUpper.clearActions();
			buttonLeftArrowUpper
					.addAction(Actions.sequence(
							Actions.moveBy(Gdx.graphics.getWidth(), 0),
							Actions.delay(0.25f), Actions.visible(false),
							Actions.moveBy(-Gdx.graphics.getWidth(), 0, 0.5f,
									Interpolation.swingIn)));
		} else {
			buttonLeftArrowUpper.clearActions();
			buttonLeftArrowUpper
					.addAction(Actions.sequence(
							Actions.moveBy(Gdx.graphics.getWidth(), 0),
							Actions.delay(0.25f), Actions.visible(true),
							Actions.moveBy(-Gdx.graphics.getWidth(), 0, 0.5f,
									Interpolation.swingIn)));

		}

		if (game_mode_index == 2) {
			buttonRightArrowUpper.clearActions();
			buttonRightArrowUpper
					.addAction(Actions.sequence(
							Actions.moveBy(Gdx.graphics.getWidth(), 0),
							Actions.visible(false),
							Actions.moveBy(-Gdx.graphics.getWidth(), 0, 0.5f,
									Interpolation.swingIn)));
		} else {
			buttonRightArrowUpper.clearActions();
			buttonRightArrowUpper
					.addAction(Actions.sequence(
							Actions.moveBy(Gdx.graphics.getWidth(), 0),
							Actions.visible(true),
							Actions.moveBy(-Gdx.graphics.getWidth(), 0, 0.5f,
									Interpolation.swingIn)));

		}

		// Resets the stagger so the next queued animation starts at 0.01 s.
		delayTime = 0f;
		setLevelStatus();

		// Only moves countStars to 31 here; nothing is drawn until it passes 80.
		if (isStarsDraw)
			drawStars();

		if (game_mode_index == 0) {
			buttonRightArrowUpper.setVisible(true);
			buttonLeftArrowUpper.setVisible(false);
		}
		else if (game_mode_index == 1) {
			buttonLeftArrowUpper.setVisible(true);
			buttonRightArrowUpper.setVisible(true);
		}
		else if (game_mode_index == 2) {
			buttonLeftArrowUpper.setVisible(true);
			buttonRightArrowUpper.setVisible(false);
	}}

	/**
	 * Runs each frame of the exit: lets drawStars shrink the stars to zero and, once button 39 has
	 * no actions left, opens GameScreen with the level's 1-based number within the mode and
	 * reports it to analytics.
	 */
	public void reverseAction() {
		isStarsDraw = false;
		if (button[button.length - 1].getActions().size == 0) {
			// Cleared before setScreen so a later frame cannot open a second GameScreen.
			isReverseAction = false;
			game.setScreen(new GameScreen(game, level + 1, true));
			game.socialHandler.trackAnaylitics("Normal", "Level Activity", level+1);
		}
	}

	/**
	 * Restyles all 40 buttons from the current mode's lock state.
	 */
	private void setLevelStatus() {
		for (int i = 0; i < button.length; i++) {
			if (!GamePreferenceHandler.isLocked(game_mode_index * 40 + i)) {
				button[i].setStyle(unlock_style);
			} else {
				button[i].setStyle(lock_style);
			}
			button[i].padBottom(0f);
		}
	}

	/**
	 * Steps to the easier mode: hides the left page arrow, replays the drop-in for page 0's ten
	 * buttons and, unless already on mode 0, reloads label, star regions, lock styles and layout
	 * on page 0.
	 */
	private void leftArrowUpperAction() {

		buttonLeftArrowLower.setVisible(false);
		// Only page 0 is animated because the layout below puts the view back on page 0.
		for (int i = 0; i < 10; i++) {
			delayTime += 0.01f;
			button[i].clearActions();
			button[i].addAction(Actions.sequence(
					Actions.moveBy(0, -Gdx.graphics.getHeight()),
					Actions.delay(delayTime), Actions.visible(true),
					Actions.moveBy(0, Gdx.graphics.getHeight(), 0.5f,
							Interpolation.bounceIn)));
		}
		delayTime = 0f;

		if (game_mode_index > 0) {

			{

				game_mode_index--;

				scroll_index = 0;
				gameMode = strGameMode[game_mode_index];

				for (int i = 0; i < button.length; i++) {

					// Regions are reassigned only for unlocked levels; a locked level keeps its
					// old region, which drawStars never draws.
					if (!GamePreferenceHandler.isLocked(game_mode_index * 40 + i)) {

						if (GamePreferenceHandler.getBulb(game_mode_index * 40
								+ i) == 1) {
							starSprites[i].setRegion(bulb);
							starSprites[i].getTexture().setFilter(
									TextureFilter.Linear, TextureFilter.Linear);
						} else {
							if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 0) {
								starSprites[i].setRegion(zeroStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 1) {
								starSprites[i].setRegion(oneStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 2) {
								starSprites[i].setRegion(twoStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 3) {
								starSprites[i].setRegion(threeStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							}
						}
					}

				}
				setLevelType();
				setLevelStatus();
				// Rebuilds positions from scratch, undoing any page shift; the drop-in actions
				// queued above are relative and run on the next stage.act, so they end at these
				// positions.
				setLevelInitialPosition();
			}
		}

	}

	/**
	 * Mirror of leftArrowUpperAction toward harder modes, bounded by the last entry of
	 * strGameMode.
	 */
	private void rightArrowUpperAction() {

		buttonLeftArrowLower.setVisible(false);

		for (int i = 0; i < 10; i++) {
			delayTime += 0.01f;
			button[i].clearActions();
			button[i].addAction(Actions.sequence(
					Actions.moveBy(0, -Gdx.graphics.getHeight()),
					Actions.delay(delayTime), Actions.visible(true),
					Actions.moveBy(0, Gdx.graphics.getHeight(), 0.5f,
							Interpolation.bounceIn)));
		}
		delayTime = 0f;

		if (game_mode_index < strGameMode.length - 1) {
			{
				game_mode_index++;
				scroll_index = 0;
				gameMode = strGameMode[game_mode_index];
				for (int i = 0; i < button.length; i++) {

					if (!GamePreferenceHandler.isLocked(game_mode_index * 40 + i)) {

						if (GamePreferenceHandler.getBulb(game_mode_index * 40
								+ i) == 1) {
							starSprites[i].setRegion(bulb);
							starSprites[i].getTexture().setFilter(
									TextureFilter.Linear, TextureFilter.Linear);
						} else {
							if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 0) {
								starSprites[i].setRegion(zeroStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 1) {
								starSprites[i].setRegion(oneStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 2) {
								starSprites[i].setRegion(twoStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							} else if (GamePreferenceHandler
									.getStars(game_mode_index * 40 + i) == 3) {
								starSprites[i].setRegion(threeStar);
								starSprites[i].getTexture().setFilter(
										TextureFilter.Linear,
										TextureFilter.Linear);
							}
						}
					}

				}

				setLevelType();
				setLevelStatus();
				setLevelInitialPosition();
			}
		}

	}

	/**
	 * Maps the mode to its first global level number, sets LevelManager's static difficulty and
	 * shows only the difficulty arrows that lead to another mode, then unlocks preference index
	 * boxNo.
	 */
	private void setLevelType() {

		if (game_mode_index == 0) {
			boxNo = 0;
			LevelManager.difficultyType = LevelManager.BEGINNER;

			buttonRightArrowUpper.setVisible(true);
			buttonLeftArrowUpper.setVisible(false);
		} else if (game_mode_index == 1) {
			boxNo = LevelManager.NO_OF_BEGINNERS_GAMES;
			LevelManager.difficultyType = LevelManager.MEDIUM;
			buttonLeftArrowUpper.setVisible(true);
			buttonRightArrowUpper.setVisible(true);
		} else if (game_mode_index == 2) {
			// Hard starts after all beginner and medium levels.
			boxNo = LevelManager.NO_OF_BEGINNERS_GAMES
					+ LevelManager.NO_OF_MEDIUM_GAMES;
			LevelManager.difficultyType = LevelManager.HARD;
			buttonLeftArrowUpper.setVisible(true);
			buttonRightArrowUpper.setVisible(false);
		}

		GamePreferenceHandler.unlockLevel(boxNo);

	}

	/**
	 * Precomputes every button and star shifted one viewport width right, which render applies
	 * through setScrollLeft, then drops in the ten buttons of the page scroll_index now names.
	 */
	private void bottomLeftClick() {
		newXpos = new float[button.length];
		newXposStars = new float[button.length];
		for (int i = 0; i < button.length; i++) {
			newXpos[i] = button[i].getX() + camera.viewportWidth;

			newXposStars[i] = starSprites[i].getX() + camera.viewportWidth;
		}
		// scroll_index is 0 to 3 here, so the range is always one page of ten within the 40
		// buttons.
		for (int i = scroll_index * 10; i < scroll_index * 10 + 10; i++) {
			delayTime += 0.01f;
			button[i].clearActions();
			button[i].addAction(Actions.sequence(
					Actions.moveBy(0, -Gdx.graphics.getHeight()),
					Actions.delay(delayTime), Actions.visible(true),
					Actions.moveBy(0, Gdx.graphics.getHeight(), 0.5f,
							Interpolation.bounceIn)));
		}
		delayTime = 0f;

	}

	/**
	 * Precomputes a shift of one viewport width left; for example, from page 0 a page-1 button
	 * laid out at pad vw moves to pad 0, into view, while page-0 buttons move to -vw, off the left
	 * side.
	 */
	private void bottomRightClick() {
		newXpos = new float[button.length];
		newXposStars = new float[button.length];
		for (int i = 0; i < button.length; i++) {
			newXpos[i] = button[i].getX() - camera.viewportWidth;

			newXposStars[i] = starSprites[i].getX() - camera.viewportWidth;

		}
		for (int i = scroll_index * 10; i < scroll_index * 10 + 10; i++) {
			delayTime += 0.01f;
			button[i].clearActions();
			button[i].addAction(Actions.sequence(
					Actions.moveBy(0, -Gdx.graphics.getHeight()),
					Actions.delay(delayTime), Actions.visible(true),
					Actions.moveBy(0, Gdx.graphics.getHeight(), 0.5f,
							Interpolation.bounceIn)));
		}
		delayTime = 0f;
	}

	/**
	 * Applies the precomputed x values in one step with no animation; clearing the flag makes it
	 * run once per click.
	 */
	private void setScrollRight() {

		for (int i = 0; i < button.length; i++) {
			button[i].setX(newXpos[i]);
			starSprites[i].setX(newXposStars[i]);
			isScrollRightStart = false;
		}
	}

	/**
	 * Same single-step shift for a click on the left page arrow.
	 */
	private void setScrollLeft() {

		for (int i = 0; i < button.length; i++) {
			button[i].setX(newXpos[i]);
			starSprites[i].setX(newXposStars[i]);
			isScrollLeftStart = false;
		}
	}

	/**
	 * Saves the difficulty so the next LevelSelection opens on it, and keeps the page in a static
	 * field that outlives this instance.
	 */
	@Override
	public void hide() {

		GamePreferenceHandler.setGameModeIndex(game_mode_index);
		lastScrollIndex = scroll_index;
	}

	/**
	 * Releases what the constructor and show() made; the atlas regions stay with the shared
	 * asset manager.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		stage_button.dispose();
		batch.dispose();
		font.dispose();
		sound_click.dispose();
		spBg.getTexture().dispose();
		spTitle.getTexture().dispose();
		bgTitle.getTexture().dispose();
		rgn_lock.getTexture().dispose();
		// Of the styles, only unlocked, locked and right-difficulty are built in show from
		// textures this screen created; the other arrow styles use atlas regions.
		disposeStyleTextures(unlock_style, lock_style, rightArrowUpperStyle);
	}

	/**
	 * Plays the click unless sound is switched off in the preferences.
	 */
	private void playClickSound() {
		if (!GamePreferenceHandler.getSoundOffStatus())
			sound_click.play();
	}

	/**
	 * The Sound belongs to this screen and is released in dispose.
	 */
	private void loadSound() {
		sound_click = Gdx.audio.newSound(Gdx.files
				.internal("sounds/buttontap.mp3"));

	}

	/**
	 * finishLoading blocks until everything queued on the manager has loaded, so show can fetch
	 * the levelclear atlas with get right away.
	 */
	private void loadData() {

		game.assetmanager.load("levelclear/levelclear.pack", TextureAtlas.class);
		game.assetmanager.finishLoading();
	}

	@Override
	public void pause() {
		for (int i = 0; i < button.length; i++) {
			// Queued actions are run to their end at once, so a pause in the middle of an
			// animation leaves each actor where the animation puts it, not off screen.
			while (button[i].getActions().size > 0) button[i].act(1f);
		}
		while (buttonLeftArrowUpper.getActions().size > 0) buttonLeftArrowUpper.act(1f);
		while (buttonRightArrowUpper.getActions().size > 0) buttonRightArrowUpper.act(1f);
		while (buttonLeftArrowLower.getActions().size > 0) buttonLeftArrowLower.act(1f);
		while (buttonRightArrowLower.getActions().size > 0) buttonRightArrowLower.act(1f);
		// Makes the next resize keep the button layout, including any page shift, instead of
		// laying out page 0 again.
		isResumed = true;
	}

}
