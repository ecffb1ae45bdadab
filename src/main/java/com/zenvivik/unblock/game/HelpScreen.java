/*
 * Help screen: a scrolling table of how-to-play and terms text over a full-screen background, with
 * a title sprite drawn on top. Widgets and textures are built in show, so show must run before
 * resize, render and dispose; libGDX's Game.setScreen calls show and then resize. Escape or the
 * back key returns to HomeScreen. dispose releases the stage, font, batch and the textures it
 * created.
 */
package com.zenvivik.unblock.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class HelpScreen extends BaseScreen {

	UnblockMyCar game;
	Stage stage;
	Image image_bg, how_toPlay, term_use;
	Sprite helpTilte;
	Table scrollTable, table;
	BitmapFont font;
	private Label.LabelStyle labelStyle;
	SpriteBatch batch;
	@Override
	public void dispose() {
		stage.dispose();
		font.dispose();
		batch.dispose();
		helpTilte.getTexture().dispose();
		// Each image wraps a TextureRegionDrawable built from a Sprite in show, so the cast
		// reaches the texture loaded there.
		for (Image image : new Image[] { image_bg, how_toPlay, term_use }) {
			((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
		}
		super.dispose();
	}

	public HelpScreen(UnblockMyCar _game) {
		super(_game);
		game = _game;
		FileHandle fontFile = Gdx.files.internal("font/newfont.ttf");
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
		// The font is rendered at size 35 and then scaled by 0.5. Linear filtering keeps the
		// downscaled glyphs smooth. The generator is only needed to build the font, so it is
		// disposed right after.
		font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 35; }});
		generator.dispose();
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		font.getData().setScale(.5f, .5f);
		labelStyle = new Label.LabelStyle(font, Color.WHITE);	

		batch = new SpriteBatch();
	}
	/**
	 * Returns the given font unchanged; dp has no effect.
	 */
	private BitmapFont createFont(BitmapFont font, float dp) {
		return font;
	}

	public void render(float delta) {
		// A held key sets a new HomeScreen on each frame while it stays down.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE) || Gdx.input.isKeyPressed(Keys.BACK)) {
			game.setScreen(new HomeScreen(game));
		}
		stage.act();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The title is drawn in its own batch after the stage, so it stays above the background
		// and the scrolling text.
		stage.draw();
		batch.begin();
		helpTilte.draw(batch);
		batch.end();
	}

	public void resize(int width, int height) {

		stage.getViewport().update(width, height, true);
		// Height is 8% of the screen width, using integer math, and width keeps the title's aspect
		// ratio; for example, a 720-pixel-wide screen gives 5760/100 = 57 pixels high. Width is
		// used for both axes so the title scales with the screen's narrow side in portrait.
		helpTilte.setSize(
				(((Gdx.graphics.getWidth()*8)/100) * ((float) helpTilte.getRegionWidth() / helpTilte
						.getRegionHeight())), (Gdx.graphics.getWidth()*8/100));
		// With a height of 1280, y = 1280*87/100 = 1113, placing the title near the top above the
		// table's 15% top padding.
		helpTilte.setPosition(Gdx.graphics.getWidth()*23/100, Gdx.graphics.getHeight()*87/100);
	}

	public void show() {
		stage = new Stage();
		Gdx.input.setInputProcessor(stage);
		// Makes the Android back key reach render instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		
		helpTilte=new Sprite(new Texture("help/help_title.png"));
		helpTilte.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);	
		
		Sprite sp =new Sprite(new Texture("other/levelscreen_bg_new_640.png"));
		sp.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);	
		image_bg = new Image(sp);
		image_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		Sprite sp_how_to_play =new Sprite(new Texture("help/how_to_play.png"));
		sp_how_to_play.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);	
		Sprite sp_term_use =new Sprite(new Texture("help/terms_of_use.png"));
		sp_term_use.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			
		how_toPlay = new Image(sp_how_to_play);

		// Height is 14% of the screen height and width keeps the sprite's ratio; for a 400x100
		// sprite on a 1000-pixel-high screen this gives 560x140.
		how_toPlay.setSize(
				(sp_how_to_play.getWidth() / sp_how_to_play.getHeight() * Gdx.graphics
						.getHeight()) * 14 / 100, Gdx.graphics.getHeight() * 14f / 100f);
		how_toPlay.setAlign(Align.center);
		
		term_use = new Image(sp_term_use);
		// Uses the image's initial size, taken from its sprite, for the aspect ratio, with the
		// same 14% height rule.
		term_use.setSize(
				(term_use.getWidth() / term_use.getHeight() * Gdx.graphics
						.getHeight()) * 14 / 100, Gdx.graphics.getHeight() * 14f / 100f);
		term_use.setAlign(Align.center);
		
		
		Table scrollTable = new Table();
		scrollTable.add(how_toPlay); scrollTable.row();
		// Empty labels act as blank spacer rows.
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("Your goal is to get your car out of",labelStyle));scrollTable.row();
		scrollTable.add(new Label("the congested road crossings, with",labelStyle));scrollTable.row();
		scrollTable.add(new Label("    minimum number of moves.    ",labelStyle));scrollTable.row();
		scrollTable.add(new Label("Your car is in red color. You have to",labelStyle));scrollTable.row();
		scrollTable.add(new Label(" move the rest of cars out of  the",labelStyle));scrollTable.row();
		scrollTable.add(new Label("red car's way, till the time the road is",labelStyle));scrollTable.row();
		scrollTable.add(new Label("  clear for the red car to move out.",labelStyle));scrollTable.row();		
		scrollTable.add(new Label("Three different difficulty levels are",labelStyle));scrollTable.row();
		scrollTable.add(new Label("available namely Easy, Medium",labelStyle));scrollTable.row();
		labelStyle = new Label.LabelStyle(font,
				Color.WHITE);
		scrollTable.add(new Label("and Hard. Player has to clear all the",labelStyle));scrollTable.row();
		scrollTable.add(new Label("levels to proceed to the further levels",labelStyle));scrollTable.row();
		scrollTable.add(new Label("           in the game.   ",labelStyle));scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(term_use); scrollTable.row();
		scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("",labelStyle));scrollTable.row();
		scrollTable.add(new Label("Unlock My Car is completely the property",labelStyle));scrollTable.row();
		scrollTable.add(new Label("Games Drill, and is made",labelStyle));scrollTable.row();
		scrollTable.add(new Label("  with intention to entertain users. You",labelStyle));scrollTable.row();
		scrollTable.add(new Label("agree that you will only access its contents ",labelStyle));scrollTable.row();
		scrollTable.add(new Label("for your own personal and non-commercial",labelStyle));scrollTable.row();
		scrollTable.add(new Label("  use and not for any commercial or other ",labelStyle));scrollTable.row();
		scrollTable.add(new Label("purpose. You also agree not to adapt, alter ",labelStyle));scrollTable.row();
		scrollTable.add(new Label("to create a derivative work from any content",labelStyle));scrollTable.row();
		scrollTable.add(new Label("of our services except for your own personal,",labelStyle));scrollTable.row();
		scrollTable.add(new Label("non-commercial use. You will need our prior",labelStyle));scrollTable.row();
		scrollTable.add(new Label("  written permission if you want to use any",labelStyle));scrollTable.row();
		scrollTable.add(new Label("content of our services for any other reason.",labelStyle));scrollTable.row();
		// The scroll pane lets the long text scroll inside the fill-parent table.
		ScrollPane scroller = new ScrollPane(scrollTable);
		Table table = new Table();
		table.setFillParent(true);
		table.add(scroller).fill().expand();
		
		// The top padding of 15% of the height leaves room for the title sprite drawn at 87%.
		table.padTop(Gdx.graphics.getHeight()*15/100);
		table.padBottom(Gdx.graphics.getHeight()*1/100);
		
		stage.addActor(image_bg);
		stage.addActor(table);
		
	}

	public void hide() {
		// Makes the background fully transparent by setting its alpha to zero.
		image_bg.setColor(0, 0, 0, 0);
	}

	private void loadData() {
		game.assetmanager.load("help/helpimages.pack", TextureAtlas.class);
		// Blocks until the atlas is loaded.
		game.assetmanager.finishLoading();
	}

}
