/*
 * Shows the main menu: a centred background, the logo at the top, three stacked buttons labelled
 * in the current locale, and a settings icon in the top-left corner. Start opens a new GameScreen
 * and settings opens a new LanguageScreen, while the rating and achievements buttons call static
 * MemoryGame methods and stay on this screen. Button texts are read once at construction, which is
 * why a language change builds a new MenuScreen instead of reusing one. The stage is disposed when
 * the screen is hidden.
 */
package com.bradario.million;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class MenuScreen extends ScreenAdapter {
    MemoryGame game;
    Stage stage;
    float w, h;

    public MenuScreen(MemoryGame game) {
        this.game = game;
        stage = new Stage(new ExtendViewport(800, 800, 800, 1480));
        w = stage.getViewport().getWorldWidth();
        h = stage.getViewport().getWorldHeight();
        // Takes over input so the button listeners on this stage receive clicks.
        Gdx.input.setInputProcessor(stage);
        Image back = new Image(Assets.getIns().getTexture("back.png"));
        back.setPosition(w / 2 - back.getPrefWidth() / 2, h / 2 - back.getPrefHeight() / 2);
        stage.addActor(back);

        // Runs after the background is added, so the menu actors are drawn on top of it.
        createMenu(w, h);
        MemoryGame.logEvent("MenuScreen create");
    }

    private void createMenu(float w, float h) {
        Image logo = new Image(Assets.getIns().getTexture("logo.png"));
        // Centred horizontally with its top edge flush with the top of the world height.
        logo.setPosition(w / 2 - logo.getPrefWidth() / 2, h - logo.getPrefHeight());

        Group playGroup = AUtils.createButtonWithIcon("button.png", "play.png", Localizaton.get("START"));
        // Play sits 50 units below the logo; the next two buttons are placed 10 units below the
        // previous one, so each position depends on the one before it being set first.
        playGroup.setPosition(w / 2 - playGroup.getWidth() / 2, logo.getY() - playGroup.getHeight() - 50);

        Group crownGroup = AUtils.createButtonWithIcon("button.png", "crown.png", Localizaton.get("RATING"));
        crownGroup.setPosition(w / 2 - crownGroup.getWidth() / 2, playGroup.getY() - crownGroup.getHeight() - 10);

        Group medalGroup = AUtils.createButtonWithIcon("button.png", "medal.png", Localizaton.get("ACHIEVS"));
        medalGroup.setPosition(w / 2 - medalGroup.getWidth() / 2, crownGroup.getY() - medalGroup.getHeight() - 10);

        Image settingsButton = AUtils.createImageButtonWithAnimation("settings.png");
        // Pinned 10 units in from the left and top edges.
        settingsButton.setPosition(10, h - settingsButton.getHeight() - 10);

        // Actors are drawn in the order added, so the logo and buttons appear above the
        // background.
        stage.addActor(logo);
        stage.addActor(playGroup);
        stage.addActor(crownGroup);
        stage.addActor(medalGroup);
        stage.addActor(settingsButton);

        playGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("playBtn");
                // A new GameScreen is built on each press; hiding this screen disposes its stage.
                game.setScreen(new GameScreen(game));
            }
        });
        crownGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("leaderboardBtn");
                MemoryGame.showHighscores();
            }
        });
        medalGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("achievsBtn");
                MemoryGame.showAchievments();
            }
        });
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("settingsBtn");
                // Opens a new LanguageScreen, which in turn builds a new MenuScreen once a
                // language is picked.
                game.setScreen(new LanguageScreen(game));
            }
        });
    }

    @Override
    public void render(float dt) {
        // Clears to opaque black before the stage updates its actions and draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(dt);
        stage.draw();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Each visit builds a new MenuScreen, so one that is left is not shown again.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
