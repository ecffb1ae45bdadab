/*
 * Runs the home menu: a camera 100 world units tall and centred on the origin, a background, a
 * pulsing title, an animated car and three image buttons in a scene2d stage. The constructor loads
 * the sounds and blocks until the home atlas is loaded, and show() then builds the sprites,
 * animations, buttons and input chain from that atlas and from loose textures. resize() sizes
 * everything as percentages of the view height and adds the buttons, so both it and render() need
 * show() to have run first. Clicks pause the idle engine loop, play a click and change screen or
 * reach the sign-in interface; each sound starts only when preferences leave sound on and the
 * screen is not paused.
 */
package com.zenvivik.unblock.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvivik.unblock.handler.GamePreferenceHandler;

public class HomeScreen  extends BaseScreen {

	/**
	 * Frame count for the title pulse; it runs 0 to 31 on the first pass and 1 to 31 in each later
	 * cycle, as traced in drawTitle.
	 */
	private int counter;
	/**
	 * The title's scale; it starts at 2 and moves by 0.01 per frame.
	 */
	private float titleScale = 2f;

	UnblockMyCar game;
	public float VIEWPORT_WIDTH, VIEWPORT_HEIGHT;
	OrthographicCamera camera;
	Stage stage;
	SpriteBatch batch;
	BitmapFont font;
	static Texture blurTex;
	int width, height;

	Animation animTitle, animCar;
	float  stateTime, stateTimeCar;
	Sprite spTitle, spBg, spCar, bgTitle, spChain;	
	TextureRegion currentframe,current_car,current_car_frame, bg_rgnTitle,rgnBg, rgn_title,rgn_car,rgn_chain,rgn_play,rgn_help;

	Sound sound_click, sound_car_start;
	Music music_car_still;

	TextButton button_play, button_help,button_leader;
	TextButton.TextButtonStyle play_style,help_style,leaderBoardStyle;

	/**
	 * Set by pause() and cleared by resume(); while set, no sound starts and the idle loop is not
	 * paused.
	 */
	boolean isPaused;
	public HomeScreen( UnblockMyCar _game){
		super(_game);
		this.game = _game;

		System.out.println("game.width========>"+game.width);
	
			// Only the height of 100 units is kept: resize() replaces the camera's viewport width
			// with one that matches the window's aspect, and VIEWPORT_WIDTH is not read again.
			VIEWPORT_WIDTH = 100f;
			VIEWPORT_HEIGHT = 100f;
			
			camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
			// With the camera at the origin, the visible area runs from -width/2 to width/2 and
			// from -50 to 50, so every position below is an offset from the centre.
			camera.position.set(0, 0, 0);
			camera.update();

			batch = new SpriteBatch();
			font = new BitmapFont();
			font.getData().setScale(.3f,.3f);

			stage = new Stage();

		loadSound();
		// Loading happens once per screen object, while show() runs on each visit and rebuilds its
		// sprites and buttons each time.
		loadData();
	}

	@Override
	public void render(float delta) {
		batch.setProjectionMatrix(camera.combined);

		// clear the screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 

		batch.begin();
		spBg.draw(batch);
		batch.end();


		drawTitle();
		drawCar();

		stage.draw();
	}

	// makes the title pulse by shrinking and growing its scale in turns
	private void drawTitle() {
		// Trace from titleScale 2: counter 0..15 shrinks it sixteen times to 1.84, counter 16..30
		// grows it fifteen times to 1.99, and counter 31 resets to 1 with no change; after that
		// each cycle shrinks fifteen times and grows fifteen times, so the scale swings between
		// 1.84 and 1.99, give or take float rounding.
		if(counter<=15){ 
			titleScale = titleScale -0.01f;
			spTitle.setScale(titleScale);
			counter = counter +1;
		} else if(counter>15 && counter<=30){
			titleScale = titleScale +0.01f;
			spTitle.setScale(titleScale);
			counter = counter +1;
		} else {
			counter =1;
		}

		batch.begin();
		spTitle.draw(batch);
		batch.end();


	}
	private void drawCar() {
		batch.begin();
		// Time builds up from the real frame time, and the looping animation picks frame
		// (int)(time / 0.1) % 2: at 0.25 seconds that is 2 % 2 = 0, the main_car region, and at
		// 0.35 seconds it is main_carr.
		stateTimeCar += Gdx.graphics.getDeltaTime();
		current_car = (TextureRegion) animCar.getKeyFrame(stateTimeCar,true);
		spCar.setRegion(current_car);
		spCar.draw(batch);
		batch.end();

	}

	@Override
	public void resize(int width, int height) {
		// The view stays 100 units tall and takes the window's aspect: a 1280 by 720 window gives
		// (100 / 720) * 1280 ≈ 177.8 units wide.
		camera.viewportWidth = (VIEWPORT_HEIGHT/height) * width;
		camera.update();
		// Giving the stage this camera puts the buttons in the same world units and centred
		// coordinates as the sprites.
		stage.getViewport().setCamera(camera);
		spBg.setSize(camera.viewportWidth, camera.viewportHeight);
		spBg.setPosition(-camera.viewportWidth/2, -camera.viewportHeight/2);
		spBg.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		bgTitle.setSize(((camera.viewportHeight *50f )/100f)*((float) bg_rgnTitle.getRegionWidth()/bg_rgnTitle.getRegionHeight()),
				(camera.viewportHeight*30f)/100f);
		bgTitle.setPosition(-camera.viewportWidth/2, camera.viewportHeight/2-bgTitle.getHeight());

		// The title is 22 units tall with the image's aspect; in a 177.8-unit-wide view its left
		// edge sits at -88.9 + 133.3 = 44.4 and its bottom at 50 - 35 = 15.
		spTitle.setSize(((camera.viewportHeight *22f )/100f)*((float) rgn_title.getRegionWidth()/rgn_title.getRegionHeight()),
				(camera.viewportHeight*22f)/100f);
		spTitle.setPosition(
				-camera.viewportWidth/2+(camera.viewportWidth*75f)/100f, 
				camera.viewportHeight/2-(camera.viewportHeight*35f)/100f
				);
		// setScale() scales about the origin, so centring it makes the pulse grow and shrink from
		// the title's middle.
		spTitle.setOriginCenter();
		spTitle.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		spChain.setSize(((camera.viewportHeight *50f )/100f)*((float) rgn_chain.getRegionWidth()/rgn_chain.getRegionHeight()),
				(camera.viewportHeight*45f)/100f);
		spChain.setPosition(
				-camera.viewportWidth/2, 
				(spTitle.getY()-spChain.getHeight()+(spTitle.getHeight()*10f)/100f));

		spCar.setSize(((camera.viewportHeight * 65f)/100f)*((float) rgn_car.getRegionWidth()/rgn_car.getRegionHeight()), (camera.viewportHeight * 65f)/100f);
		// The car is 65 units tall with the image's aspect, and its bottom sits 20 units above the
		// bottom edge, at y = -30.
		spCar.setPosition(-camera.viewportWidth/1.5f+(camera.viewportWidth-spCar.getWidth())/2f, -camera.viewportHeight/2f+((camera.viewportHeight * 20f)/100f));
		spCar.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		// Buttons are 12% of the view height tall, and the width is that height times the image's
		// width/height ratio; rgn_play and rgn_help are laid out nowhere, they only give that ratio.
		button_play.setSize(((camera.viewportHeight * 12f)/100f)*((float) rgn_play.getRegionWidth()/rgn_play.getRegionHeight()), (camera.viewportHeight * 12f)/100f);
		// With buttons 12 units tall, play spans 2.5 to 1.5 heights below the title's bottom, help
		// 3.8 to 2.8 and the leaderboard 5 to 4, leaving gaps of 0.3 and 0.2 heights; all three
		// share a left offset of 3.35 button widths.
		button_play.setPosition(-camera.viewportWidth/2+button_play.getWidth()*33.5f/10f , spTitle.getY()-button_play.getHeight()*2.5f);


		button_help.setSize(((camera.viewportHeight * 12f)/100f)*((float) rgn_help.getRegionWidth()/rgn_help.getRegionHeight()), (camera.viewportHeight * 12f)/100f);
		button_help.setPosition(-camera.viewportWidth/2+button_help.getWidth()*33.5f/10f , spTitle.getY()-button_play.getHeight()-button_play.getHeight()*2.8f );

		button_leader.setSize(((camera.viewportHeight * 12f)/100f)*((float) rgn_help.getRegionWidth()/rgn_help.getRegionHeight()), (camera.viewportHeight * 12f)/100f);
		button_leader.setPosition(-camera.viewportWidth/2+button_help.getWidth()*33.5f/10f , spTitle.getY()-button_play.getHeight()-button_help.getHeight()-button_play.getHeight()*3f );

		// addActor first takes an actor out of its current parent, so each resize keeps a single
		// copy of each button in the stage.
		stage.addActor(button_play);
		stage.addActor(button_help);
		stage.addActor(button_leader);



	}

	@Override
	public void show() {
		playCarStillMusic();
			
			rgnBg = new TextureRegion(new Texture("other/main_bg.png"));
			spBg = new Sprite(rgnBg);
		

		InputProcessor quitKeyHandler = new InputAdapter(){

			@Override
			public boolean keyDown(int keycode) {
				// Escape or Back quits the game
				if(Gdx.input.isKeyPressed(Keys.ESCAPE) || Gdx.input.isKeyPressed(Keys.BACK)){
					System.exit(0);
				}

				return super.keyDown(keycode);
			}

		};

		// The multiplexer stops at the first processor that returns true, so the stage gets each
		// event first and the quit handler sees only what the stage leaves unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(quitKeyHandler);


		Gdx.input.setInputProcessor(multiplexer);
		// Catching Back keeps Android's default back action from closing the app, so the key
		// reaches the quit handler instead.
		Gdx.input.setCatchBackKey(true);

		TextureRegion[] rgn_title_array = new TextureRegion[]{game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("title"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("titlee"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("titleee"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("titleeee"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("titleeeee"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("titleeeeee"),};
		rgn_title = new TextureRegion(new Texture("buttons/main_title.png"));
		spTitle = new Sprite(rgn_title);
		spTitle.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		bg_rgnTitle = new TextureRegion(new Texture("buttons/spark_bg.png"));
		bgTitle = new Sprite(bg_rgnTitle);
		bgTitle.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		rgn_chain = game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("chain");
		spChain = new Sprite(rgn_chain);
		spChain.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		rgn_car = game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("main_car");
		spCar = new Sprite(rgn_car);


		float frameDuration = 0.1f;

		animTitle = new Animation(frameDuration, rgn_title_array);
		TextureRegion [] rgn_car_array = new TextureRegion[]{
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("main_car"),
				game.assetmanager.get("buttons/homeimages.pack",TextureAtlas.class).findRegion("main_carr")};

		animCar = new Animation(frameDuration, rgn_car_array);

		Sprite sp_play = new Sprite(new Texture("buttons/newgame_button.png"));
		sp_play.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite sp_play_hover = new Sprite(new Texture("buttons/newgame_button_rollover.png"));
		sp_play_hover.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The arguments are the up, down and checked drawables, so the rollover image shows while
		// the button is pressed and there is no checked image.
		play_style = new TextButton.TextButtonStyle(new TextureRegionDrawable(sp_play), new TextureRegionDrawable(sp_play_hover), null, font);
		Sprite sp_help = new Sprite(new Texture("buttons/help_button.png"));
		sp_help.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite sp_help_hover = new Sprite(new Texture("buttons/help_button_rollover.png"));
		sp_help_hover.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


		Sprite leaderBoard = new Sprite(new Texture("buttons/leaderboard_button.png"));
		leaderBoard.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite leaderBoard_hover = new Sprite(new Texture("buttons/leaderboard_button_rollover.png"));
		leaderBoard_hover.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		leaderBoardStyle = new TextButton.TextButtonStyle(new TextureRegionDrawable(leaderBoard), new TextureRegionDrawable(leaderBoard_hover), null, font);

		help_style = new TextButton.TextButtonStyle(new TextureRegionDrawable(sp_help), new TextureRegionDrawable(sp_help_hover), null, font);
		rgn_play = new TextureRegion(new Texture("buttons/newgame_button.png"));
		rgn_help = new TextureRegion(new Texture("buttons/help_button.png"));

		button_play = new TextButton("", play_style);
		button_play.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				pauseCarStilMusic();
				playClickSound();
				// setScreen hides this screen, whose hide() does nothing, and shows the new one;
				// nothing here disposes this screen.
				game.setScreen(new TypeSelection(game));
			}

		});

		button_help = new TextButton("", help_style);
		button_help.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				pauseCarStilMusic();
				playClickSound();
				game.setScreen(new HelpScreen(game));
			}

		});

		button_leader=new TextButton("", leaderBoardStyle);
		button_leader.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				pauseCarStilMusic();
				playClickSound();
				// Only Android reaches the sign-in interface; elsewhere a tap just pauses the
				// music and clicks. A signed-in player submits the stored leaderboard score,
				// otherwise the tap starts a login, so submitting takes a later tap.
				if(Gdx.app.getType()==Application.ApplicationType.Android){
					if(game.googleInterface.getSignedIn() ){    					
	    				game.googleInterface.submitScore(GamePreferenceHandler.getScoreLeader());
	    			}else{
	    				game.googleInterface.Login();
	    			}

				}
			}

			
		});

	}
	
	// rounds the score to the nearest multiple of 5
	public long checkScoreValue(long score)
	{
		long temp;
		// Remainders 1 and 2 round down and 3 and 4 round up: 12 gives 10, 13 gives 15, and 15 is
		// returned as it is.
		if(score%5!=0)
		{
			int remainder=(int)score%5;
			if(remainder<3){
				temp=score-remainder;
			}else{
				temp=score+(5-remainder);
			}
		}else{
			temp=score;
		}
		return temp;
	}

	@Override
	public void hide() {
	}

	/**
	 * Releases what the constructor and show() made; the atlas regions stay with the shared
	 * asset manager.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		font.dispose();
		music_car_still.dispose();
		sound_click.dispose();
		sound_car_start.dispose();
		spBg.getTexture().dispose();
		spTitle.getTexture().dispose();
		bgTitle.getTexture().dispose();
		rgn_play.getTexture().dispose();
		rgn_help.getTexture().dispose();
		disposeStyleTextures(play_style, help_style, leaderBoardStyle);
	}

	private void playCarStillMusic() {
		if (!GamePreferenceHandler.getSoundOffStatus()&&!isPaused) {
			music_car_still.play();
		}	
	}
	
	private void pauseCarStilMusic() {
		if (music_car_still.isPlaying()&&!isPaused) {
			music_car_still.pause();
		}	
	}


	private void playClickSound() {
		if (!GamePreferenceHandler.getSoundOffStatus()&&!isPaused) {
			sound_click.play();
		}	
	}
	private void pauseClickSound() {
		sound_click.stop();
	}

	@Override
	public void pause() {
		super.pause();
		isPaused = true;
	}

	@Override
	public void resume() {
		super.resume();
		isPaused = false;
	}

	private void playCarStartSound() {
		if (!GamePreferenceHandler.getSoundOffStatus()&&!isPaused) {
			sound_car_start.play();
		}	
	}

	private void pauseCarStartSound() {
		sound_car_start.stop();
	}
	private void loadSound() {
		music_car_still = Gdx.audio.newMusic(Gdx.files.internal("sounds/maincarenginidlingainmenu.mp3"));
		// Looping keeps the idle sound going until a click pauses it, and a paused Music resumes
		// from the same point on the next play().
		music_car_still.setLooping(true);
		sound_click = Gdx.audio.newSound(Gdx.files.internal("sounds/buttontap.mp3"));
		sound_car_start = Gdx.audio.newSound(Gdx.files.internal("sounds/enginerevupmainmenu.mp3"));

	}
	private void loadData() {
		game.assetmanager.load("buttons/homeimages.pack", TextureAtlas.class);
		// finishLoading() blocks until every queued asset is loaded, so the atlas is ready by the
		// time show() runs.
		game.assetmanager.finishLoading();
	}

}
