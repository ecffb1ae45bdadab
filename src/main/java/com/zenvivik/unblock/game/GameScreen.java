/*
 * gameMap holds each car's number in the cells it covers and 0 elsewhere, with rows counted from
 * the top, and carList holds car n at index n - 1. moveCar keeps the two in step, and touches,
 * hints and drawing all read them. The constructor loads the level, the font and the result atlas;
 * show() makes the sprites, the hint button and the input chain; resize() lays out the board in
 * world units. A move that completes the level changes the result sprite and the hint button, so
 * show() must run before the first move.
 */
package com.zenvivik.unblock.game;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.engine.Car;
import com.zenvivik.unblock.engine.HintParser;
import com.zenvivik.unblock.engine.Level;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.handler.GamePreferenceHandler;
import com.zenvivik.unblock.handler.GameScreen_Helper;

/**
 * Plays LevelManager's current level on a copy of its map and cars: the player drags cars along
 * their own axis until the red car's road to the right edge is clear. The result is then stored
 * and shown, and a touch returns to LevelSelection.
 */
public class GameScreen extends BaseScreen {

	public ArrayList<Car> carList;
	/**
	 * Number of the car drawn with the red sprite.
	 */
	public byte car_To_Move_Out;
	/**
	 * Indexed [row][column], with a car's xPosition as the row and its yPosition as the column; a
	 * horizontal car at xPosition 2, yPosition 0 and length 2 fills [2][0] and [2][1].
	 */
	public byte[][] gameMap;

	UnblockMyCar game;
	/**
	 * World size of the camera view; the height stays 100 and resize() recomputes the width from
	 * the window's aspect.
	 */
	public float VIEWPORT_WIDTH, VIEWPORT_HEIGHT;
	OrthographicCamera camera;
	Stage stage;
	SpriteBatch batch;
	BitmapFont font;
	Sprite spBg, spBoard, spCar, spRedCar, spResult;
	TextButton hint;

	/**
	 * The level number shown, 1-based within the mode, and the LevelManager number that the
	 * preferences are kept under.
	 */
	int level, levelNo;
	Level currentLevel;
	/**
	 * Counted by moveCar, hint steps included, and set back to 0 by restart().
	 */
	int moves;
	/**
	 * Once set, moveCar refuses every move and the next board touch leaves for LevelSelection.
	 */
	boolean completed;
	/**
	 * The next step of the level's hint list; hintUsed stays set once any hint was played.
	 */
	int hintIndex;
	/**
	 * movedByHand marks a drag that moved a car since the last restart.
	 */
	boolean movedByHand, hintUsed;

	/**
	 * Board layout in world units; cell is the side of one square.
	 */
	float cell, boardX, boardY;
	/**
	 * The car under the current touch, null between touches; dragStart is the touch coordinate
	 * along its axis at touchDown, and dragOffset is the clamped distance since then, in cells.
	 */
	Car dragCar;
	float dragStart, dragOffset;

	public GameScreen(UnblockMyCar _game, int level, boolean flag) {
		super(_game);
		this.game = _game;
		this.level = level;
		VIEWPORT_WIDTH = 100f;
		VIEWPORT_HEIGHT = 100f;
		camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		camera.position.set(0, 0, 0);
		camera.update();

		// Both numbers are read once here, so a later change of LevelManager's current level does
		// not affect this screen.
		levelNo = LevelManager.getInstance().getCurrentLevelNo();
		currentLevel = LevelManager.getInstance().getLevel(levelNo);
		car_To_Move_Out = currentLevel.car_To_Move_Out;
		restart();

		FileHandle fontFile = Gdx.files.internal("font/newfont.ttf");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
		// Generated at 30 pixels and scaled by 0.2 below, so a glyph is about 6 world units tall
		// on the 100-unit view.
		font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 30; }});
		generator.dispose();
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font.setColor(Color.WHITE);
		font.getData().setScale(0.2f, 0.2f);

		batch = new SpriteBatch();
		game.assetmanager.load("levelclear/levelclear.pack", TextureAtlas.class);
		// finishLoading blocks until the atlas is loaded, so show() and levelCompleted can fetch
		// it with get().
		game.assetmanager.finishLoading();
	}

	/**
	 * Puts the level back to its start layout; the level's own map and cars stay untouched.
	 */
	private void restart() {
		// Rows are cloned one by one, because cloning only the outer array would share the row
		// arrays with the level.
		gameMap = new byte[6][];
		for (int i = 0; i < 6; i++) {
			gameMap[i] = currentLevel.gameMap[i].clone();
		}
		carList = new ArrayList<Car>();
		for (Car c : currentLevel.carList) {
			// New Car objects, so moves change only these copies.
			carList.add(new Car(c.carNo, c.carLength, c.carOrientation, c.xPosition, c.yPosition, c.drawableId));
		}
		moves = 0;
		hintIndex = 0;
		// hintUsed and completed are left as they are, so a restart keeps a used hint on record.
		movedByHand = false;
	}

	/**
	 * Free cells next to the car in direction dir (-1 towards row or column 0, +1 away from it).
	 */
	int freeCells(Car car, int dir) {
		boolean horizontal = car.carOrientation == 'H';
		// pos starts on the first cell past the car's end in direction dir. Example: a horizontal
		// car at column 0 with length 3 on row 1,1,1,0,0,0 starts at column 3 for dir +1 and
		// counts 3; for dir -1 it starts at -1 and counts 0.
		int pos = (horizontal ? car.yPosition : car.xPosition) + (dir > 0 ? car.carLength - 1 : 0) + dir;
		int count = 0;
		// Counting stops at the board edge or at the first occupied cell, so it never passes
		// through another car.
		while (pos >= 0 && pos < 6 && (horizontal ? gameMap[car.xPosition][pos] : gameMap[pos][car.yPosition]) == 0) {
			count++;
			pos += dir;
		}
		return count;
	}

	/**
	 * Slides the car by cells along its own axis when every cell on the way is free. A changed
	 * position counts one move and is followed by the completion check.
	 */
	public boolean moveCar(Car car, int cells) {
		// The allowed range runs from -freeCells(-1) to freeCells(+1), with zero excluded; a
		// refused move changes nothing and is not counted.
		if (completed || cells == 0 || cells < -freeCells(car, -1) || cells > freeCells(car, 1)) {
			return false;
		}
		// Cells are cleared before the position changes and refilled after it, so when a length-3
		// car slides by 1 the overlapping cells stay filled.
		setCells(car, (byte) 0);
		if (car.carOrientation == 'H') {
			car.yPosition += cells;
		} else {
			car.xPosition += cells;
		}
		setCells(car, car.carNo);
		moves++;
		// Asked after every counted move, hint steps included.
		if (GameScreen_Helper.checkForCompletion(this)) {
			levelCompleted();
		}
		return true;
	}

	/**
	 * Writes value into every cell the car covers at its current position; 0 lifts the car off the
	 * map and carNo puts it back.
	 */
	private void setCells(Car car, byte value) {
		for (int i = 0; i < car.carLength; i++) {
			if (car.carOrientation == 'H') {
				gameMap[car.xPosition][car.yPosition + i] = value;
			} else {
				gameMap[car.xPosition + i][car.yPosition] = value;
			}
		}
	}

	/**
	 * Plays the next step of the level's hint list. After a hand move the level first goes back
	 * to its start, and the steps begin again.
	 */
	void showHint() {
		if (movedByHand) {
			restart();
		}
		// Steps are stored under the LevelManager level number; each gives a 1-based car number
		// and a signed cell count for moveCar.
		ArrayList<HintParser> hints = HintParser.getInstance().levelHints.get(levelNo);
		if (hintIndex < hints.size()) {
			// The index advances even when moveCar refuses the step, and once every step is used
			// further clicks do nothing.
			HintParser step = hints.get(hintIndex++);
			hintUsed = true;
			// Hint moves do not set movedByHand, so consecutive hints carry on without restarting.
			moveCar(carList.get(step.car_No - 1), step.moves);
		}
	}

	/**
	 * Stars are 3 within the minimum moves, 2 within twice the minimum, else 1. A level cleared
	 * with hints keeps the bulb instead; either way the next level unlocks.
	 */
	private void levelCompleted() {
		completed = true;
		// Example with min_moves 10: 10 moves give 3 stars, 15 give 2 and 21 give 1.
		int stars = moves <= currentLevel.min_moves ? 3 : moves <= 2 * currentLevel.min_moves ? 2 : 1;
		if (hintUsed) {
			GamePreferenceHandler.setBulb(levelNo, 1);
		} else {
			GamePreferenceHandler.setBulb(levelNo, 0);
			// Only a better result is stored, and the score grows by the difference: 3 stars
			// earned over 2 stored adds 1.
			int oldStars = GamePreferenceHandler.getStars(levelNo);
			if (stars > oldStars) {
				GamePreferenceHandler.setStars(levelNo, stars);
				GamePreferenceHandler.setScore(GamePreferenceHandler.getScore() + stars - oldStars);
			}
		}
		// The next level opens whether stars or the bulb were earned.
		GamePreferenceHandler.unlockLevel(levelNo + 1);
		spResult.setRegion(game.assetmanager.get("levelclear/levelclear.pack", TextureAtlas.class)
				.findRegion(hintUsed ? "bulb" : stars == 1 ? "1_star" : stars + "_stars"));
		// Hidden so that no more hints can be clicked.
		hint.setVisible(false);
	}

	@Override
	public void show() {
		stage = new Stage();
		// Back is caught so that render() can treat it as a return to LevelSelection.
		Gdx.input.setCatchBackKey(true);

		spBg = new Sprite(new Texture("other/levelscreen_bg_new_640.png"));
		spBg.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		spBoard = new Sprite(new Texture("gamescreen/board.png"));
		spCar = new Sprite(new Texture("gamescreen/car.png"));
		spRedCar = new Sprite(new Texture("gamescreen/red_car.png"));
		// Starts on 3_stars; levelCompleted swaps in the region that was earned.
		spResult = new Sprite(game.assetmanager.get("levelclear/levelclear.pack", TextureAtlas.class).findRegion("3_stars"));

		TextButton.TextButtonStyle hintStyle = new TextButton.TextButtonStyle(
				new TextureRegionDrawable(new TextureRegion(new Texture("gamescreen/hint_button.png"))),
				new TextureRegionDrawable(new TextureRegion(new Texture("gamescreen/hint_button_rollover.png"))), null, font);
		hintStyle.fontColor = Color.BLACK;
		hint = new TextButton("HINT", hintStyle);
		hint.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				showHint();
			}
		});
		stage.addActor(hint);

		// The stage gets each touch first, so a touch on the hint button never reaches the board.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(new InputAdapter() {

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// After completion any touch that reaches this processor leaves, wherever it
				// lands.
				if (completed) {
					game.setScreen(new LevelSelection(game, Achievements.levelType));
					return true;
				}
				// Screen pixels become world units; the column counts from boardX, and the row is
				// flipped because row 0 is the top. Example with cell 14 and boardX = boardY =
				// -42: world (-35, 35) gives column floor(7 / 14) = 0 and row 5 - floor(77 / 14) =
				// 0.
				Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
				int col = MathUtils.floor((touch.x - boardX) / cell);
				int row = 5 - MathUtils.floor((touch.y - boardY) / cell);
				// Touches off the board or on an empty cell are not consumed and start no drag.
				if (row < 0 || row > 5 || col < 0 || col > 5 || gameMap[row][col] == 0) {
					return false;
				}
				dragCar = carList.get(gameMap[row][col] - 1);
				// Only the coordinate along the car's axis is kept, so sideways motion is ignored.
				dragStart = dragCar.carOrientation == 'H' ? touch.x : -touch.y;
				dragOffset = 0;
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				if (dragCar == null) {
					return false;
				}
				// Rows grow downwards, so a vertical car follows the negated y.
				Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
				// Fractional cells, clamped to the free cells on each side, so the drawn car stays
				// within free cells.
				dragOffset = MathUtils.clamp(((dragCar.carOrientation == 'H' ? touch.x : -touch.y) - dragStart) / cell,
						-freeCells(dragCar, -1), freeCells(dragCar, 1));
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (dragCar == null) {
					return false;
				}
				// The car snaps to the nearest whole cell.
				if (moveCar(dragCar, Math.round(dragOffset))) {
					// Only a move that moveCar accepts counts as a hand move; a drag that rounds
					// to 0 does not.
					movedByHand = true;
				}
				dragCar = null;
				dragOffset = 0;
				return true;
			}
		});
		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void resize(int width, int height) {
		// The world height stays 100 and the width follows the window: 800 x 480 gives 100 / 480 x
		// 800 ≈ 166.7.
		camera.viewportWidth = (VIEWPORT_HEIGHT / height) * width;
		camera.update();
		// The stage shares this camera, so the hint button is placed in the same world units as
		// the board.
		stage.getViewport().setCamera(camera);
		spBg.setSize(camera.viewportWidth, camera.viewportHeight);
		spBg.setPosition(-camera.viewportWidth / 2, -camera.viewportHeight / 2);

		// The board is 84% of the height tall and centred.
		cell = camera.viewportHeight * 14 / 100;
		// With a height of 100, cell is 14 and the board spans -42 to 42 on both axes.
		boardX = -cell * 3;
		boardY = -cell * 3;
		spBoard.setBounds(boardX, boardY, cell * 6, cell * 6);
		// Half a cell right of the board, two cells wide and one tall, level with the bottom row.
		hint.setBounds(boardX + cell * 6.5f, boardY, cell * 2, cell);
		spResult.setSize(cell * 3, cell);
		spResult.setPosition(-spResult.getWidth() / 2, -spResult.getHeight() / 2);
	}

	@Override
	public void render(float delta) {
		batch.setProjectionMatrix(camera.combined);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (Gdx.input.isKeyPressed(Keys.ESCAPE) || Gdx.input.isKeyPressed(Keys.BACK)) {
			game.setScreen(new LevelSelection(game, Achievements.levelType));
		}

		// Drawn back to front: background, board, cars, then text; the stage draws last, so the
		// hint button is on top.
		batch.begin();
		spBg.draw(batch);
		spBoard.draw(batch);
		for (Car car : carList) {
			drawCar(car);
		}
		float textX = -camera.viewportWidth / 2 + 3;
		font.draw(batch, "Level " + level, textX, camera.viewportHeight / 2 - 3);
		font.draw(batch, "Moves " + moves + " / " + currentLevel.min_moves, textX, camera.viewportHeight / 2 - 12);
		if (completed) {
			spResult.draw(batch);
			font.draw(batch, "Touch to continue", textX, -camera.viewportHeight / 2 + 8);
		}
		batch.end();

		stage.act(delta);
		stage.draw();
	}

	/**
	 * Releases what the constructor and show() made; the result's regions stay with the shared
	 * asset manager.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		font.dispose();
		for (Sprite sp : new Sprite[] { spBg, spBoard, spCar, spRedCar }) {
			sp.getTexture().dispose();
		}
		// Frees the hint button's up and down textures, which show() made.
		disposeStyleTextures(hint.getStyle());
	}

	/**
	 * Draws the car on its cells, a little inset so that neighbours stay apart; the car being
	 * dragged is drawn at its drag offset.
	 */
	private void drawCar(Car car) {
		// One sprite serves every car of its colour, because its bounds are set just before each
		// draw.
		Sprite sp = car.carNo == car_To_Move_Out ? spRedCar : spCar;
		float offset = car == dragCar ? dragOffset : 0;
		// The gap is 5% of a cell, so with cell 14 each car is inset 0.7 units per side.
		float gap = cell * 5 / 100;
		if (car.carOrientation == 'H') {
			sp.setBounds(boardX + (car.yPosition + offset) * cell + gap, boardY + (5 - car.xPosition) * cell + gap,
					car.carLength * cell - gap * 2, cell - gap * 2);
		} else {
			// A vertical car's bottom cell is row xPosition + carLength - 1, which lies 6 -
			// xPosition - carLength cells above the board's bottom; a positive offset moves the
			// car down, so it is subtracted. Example: row 2 with length 2 sits 2 cells up.
			sp.setBounds(boardX + car.yPosition * cell + gap, boardY + (6 - car.xPosition - car.carLength - offset) * cell + gap,
					cell - gap * 2, car.carLength * cell - gap * 2);
		}
		sp.draw(batch);
	}
}
