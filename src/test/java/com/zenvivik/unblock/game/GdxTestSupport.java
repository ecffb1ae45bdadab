/*
 * Builds one headless libGDX environment that every test class shares, then swaps Gdx's GL,
 * graphics, input and audio for Mockito mocks so that screens can make batches, shaders and
 * textures without a display. Tests drive the game themselves: startGame creates it, click and
 * openLevelSelection go through the captured input processor, and frames and press call render
 * directly. freshState runs before each test and resets the preferences and static game state.
 */
package com.zenvivik.unblock.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvivik.unblock.achievement.Achievements;
import com.zenvivik.unblock.engine.LevelManager;
import com.zenvivik.unblock.stubs.GoogleServicesStandIn;
import com.zenvivik.unblock.stubs.SocialStandIn;

/**
 * Runs libGDX headless, with a GL that reports its shaders compiled, an 800 x 480 display, input
 * whose processor and pressed keys the tests hold, and mocked audio. Each test starts with empty
 * preferences in a file of the tests' own.
 */
public abstract class GdxTestSupport {

	static HeadlessApplication app;
	static InputProcessor processor;
	static final Set<Integer> pressed = new HashSet<Integer>();

	@BeforeClass
	public static void startGdx() {
		// app is static, so the environment is built once per JVM and later test classes reuse it.
		if (app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs/unblock-tests/";
		// An empty listener: the application supplies Gdx.app, files and preferences, while the
		// tests call the game's render themselves.
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);

		GL20 gl = mock(GL20.class);
		// A mock returns 0 by default; these give nonzero handles for shaders, programs and
		// textures.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Writes 1 into index 0 for compile and link status queries and 0 for any other query.
		Answer<Void> compiled = inv -> {
			int pname = inv.getArgument(1);
			((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Assigned after the application is built, so these mocks replace what it set.
		Gdx.gl = Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		when(graphics.getBackBufferWidth()).thenReturn(800);
		when(graphics.getBackBufferHeight()).thenReturn(480);
		// A fixed 0.1 s per frame, so frames(game, 40) covers 4 seconds of animation.
		when(graphics.getDeltaTime()).thenReturn(0.1f);
		when(graphics.getGL20()).thenReturn(gl);
		Gdx.graphics = graphics;

		Input input = mock(Input.class);
		// Keeps the processor that each screen installs, so tests can call touchDown and the rest
		// on it directly.
		doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
		// Key state is answered from pressed, which press() fills for one frame.
		when(input.isKeyPressed(anyInt())).thenAnswer(inv -> pressed.contains(inv.<Integer>getArgument(0)));
		Gdx.input = input;

		Audio audio = mock(Audio.class);
		// Each new Music or Sound is a fresh mock, so playing it does nothing.
		when(audio.newMusic(any())).thenAnswer(inv -> mock(Music.class));
		when(audio.newSound(any())).thenAnswer(inv -> mock(Sound.class));
		Gdx.audio = audio;
	}

	@Before
	public void freshState() {
		// Cleared and flushed before each test, so stars, bulbs, score and locks all start from
		// nothing.
		Gdx.app.getPreferences("levelSharedPreferences").clear();
		Gdx.app.getPreferences("levelSharedPreferences").flush();
		// LevelManager's static instance and the chosen level type are reset, so each test starts
		// from the same game state.
		LevelManager.levelManager = null;
		Achievements.levelType = "classic";
		pressed.clear();
	}

	/**
	 * Starts the game as the desktop launcher does.
	 */
	static UnblockMyCar startGame() {
		// A null ActionResolver, as on the desktop; create() is called here because the headless
		// application runs an empty listener.
		UnblockMyCar game = new UnblockMyCar("800x480", "160", 800, 480, null, new GoogleServicesStandIn(), new SocialStandIn());
		game.create();
		return game;
	}

	/**
	 * Home, New game, Classic levels, then frames enough for the level selection's animations.
	 */
	static LevelSelection openLevelSelection(UnblockMyCar game) {
		click(((HomeScreen) game.getScreen()).button_play);
		click(((TypeSelection) game.getScreen()).classic);
		frames(game, 40);
		return (LevelSelection) game.getScreen();
	}

	static void frames(UnblockMyCar game, int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/**
	 * Touches the middle of the actor on the screen, through the screen's input processor.
	 */
	static void click(Actor actor) {
		// The actor's centre in stage coordinates, then window coordinates; a down and an up on
		// the same point make one click.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(point);
		processor.touchDown((int) point.x, (int) point.y, 0, 0);
		processor.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/**
	 * Holds the key down for one frame.
	 */
	static void press(UnblockMyCar game, int keycode) {
		// Held only while one frame renders, since screens poll isKeyPressed during render.
		pressed.add(keycode);
		game.render();
		pressed.remove(keycode);
	}
}
