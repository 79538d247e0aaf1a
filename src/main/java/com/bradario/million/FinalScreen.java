/*
 * Shows the prize of a finished game under a centred background, with REPEAT and MENU buttons
 * stacked below it, and reports the prize to MemoryGame.submitScore once, when the screen is
 * built. The layout runs from the top down: the caption sits at three quarters of the world
 * height, and each actor below it is placed from the Y of the actor above. The constructor routes
 * input to this stage. hide disposes the stage, so this instance is not meant to be shown again.
 */
package com.bradario.million;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Result of a game: the prize won, REPEAT for a new game and MENU. The prize goes to the
 * leaderboard.
 */
public class FinalScreen extends ScreenAdapter {
    MemoryGame game;
    Stage stage;
    float w, h;

    /**
     * price is the prize won. It is shown as it is and also submitted as the score.
     */
    public FinalScreen(MemoryGame game, int price) {
        this.game = game;
        // Same viewport as MenuScreen: 800 wide, 800 to 1480 high.
        stage = new Stage(new ExtendViewport(800, 800, 800, 1480));
        // The Stage constructor updates the viewport to the current window, so w is 800 and h
        // falls between 800 and 1480; for example, a 1080x1920 screen gives 800 by about 1422.
        w = stage.getViewport().getWorldWidth();
        h = stage.getViewport().getWorldHeight();
        // This replaces any earlier input processor, so touches now reach only this stage.
        Gdx.input.setInputProcessor(stage);
        Image back = new Image(Assets.getIns().getTexture("back.png"));
        back.setPosition(w / 2 - back.getPrefWidth() / 2, h / 2 - back.getPrefHeight() / 2);
        stage.addActor(back);

        Label.LabelStyle style = new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE);
        Label prizeLabel = new Label(Localizaton.get("PRIZE"), style);
        // Example: with h = 1422 the caption's bottom is at about y 1067, horizontally centred.
        prizeLabel.setPosition(w / 2 - prizeLabel.getWidth() / 2, h * 0.75f);
        Label priceLabel = new Label("" + price, style);
        // The amount goes 20 units below the caption; the "" + price turns the int into text.
        priceLabel.setPosition(w / 2 - priceLabel.getWidth() / 2, prizeLabel.getY() - priceLabel.getHeight() - 20);

        Group repeatGroup = AUtils.createButtonWithIcon("button.png", "play.png", Localizaton.get("REPEAT"));
        // REPEAT sits 50 units below the amount, and MENU sits 10 units below REPEAT.
        repeatGroup.setPosition(w / 2 - repeatGroup.getWidth() / 2, priceLabel.getY() - repeatGroup.getHeight() - 50);
        Group menuGroup = AUtils.createButtonWithIcon("button.png", "menu.png", Localizaton.get("MENU"));
        menuGroup.setPosition(w / 2 - menuGroup.getWidth() / 2, repeatGroup.getY() - menuGroup.getHeight() - 10);

        stage.addActor(prizeLabel);
        stage.addActor(priceLabel);
        stage.addActor(repeatGroup);
        stage.addActor(menuGroup);

        repeatGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("repeatBtn");
                // Game.setScreen calls hide on this screen, which disposes its stage.
                game.setScreen(new GameScreen(game));
            }
        });
        menuGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("menuBtn");
                game.setScreen(new MenuScreen(game));
            }
        });
        // This runs in the constructor, so every FinalScreen that is built submits its prize once
        // through MemoryGame's static handler, which must already be set.
        MemoryGame.submitScore(price);
        MemoryGame.logEvent("FinalScreen create");
    }

    @Override
    public void render(float dt) {
        // The screen is cleared to opaque black each frame, before the stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs the actors' pending actions before draw, so each frame shows their updated
        // state.
        stage.act(dt);
        stage.draw();
    }

    @Override
    public void hide() {
        // Each result builds a new FinalScreen, so one that is left is not shown again.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
