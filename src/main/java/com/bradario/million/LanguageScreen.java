/*
 * Builds a language picker on its own stage: a centred background plus eight clickable labels,
 * each showing the "START" entry of one locale code. Tapping a label logs the choice, makes that
 * code the current locale in Localizaton, and replaces this screen with a freshly built
 * MenuScreen. The stage is disposed as soon as the screen is hidden.
 */
package com.bradario.million;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class LanguageScreen extends ScreenAdapter {
    MemoryGame game;
    Stage stage;
    float w, h;

    public LanguageScreen(MemoryGame game) {
        this.game = game;
        stage = new Stage(new ExtendViewport(800, 800, 800, 1480));
        w = stage.getViewport().getWorldWidth();
        h = stage.getViewport().getWorldHeight();
        // Routes touches to this stage so the label click listeners fire; the new screen's
        // constructor takes input over the same way.
        Gdx.input.setInputProcessor(stage);
        Image back = new Image(Assets.getIns().getTexture("back.png"));
        back.setPosition(w / 2 - back.getPrefWidth() / 2, h / 2 - back.getPrefHeight() / 2);
        stage.addActor(back);
        Array<Label> labels = new Array<>();
        AUtils.print(Localizaton.get("AR", "START"));
        // Uses the two-argument get so each label shows its own language, whatever the current
        // locale is.
        labels.add(createLangLabel(Localizaton.get("AR", "START"), "AR"));
        labels.add(createLangLabel(Localizaton.get("EN", "START"), "EN"));
        labels.add(createLangLabel(Localizaton.get("PO", "START"), "PO"));
        labels.add(createLangLabel(Localizaton.get("FR", "START"), "FR"));
        labels.add(createLangLabel(Localizaton.get("RU", "START"), "RU"));
        labels.add(createLangLabel(Localizaton.get("DE", "START"), "DE"));
        labels.add(createLangLabel(Localizaton.get("IT", "START"), "IT"));
        labels.add(createLangLabel(Localizaton.get("SP", "START"), "SP"));

        // The index sets the height: y = i * 100 + 300, so AR sits lowest at 300, EN at 400, and
        // SP at 1000, with y growing upwards.
        for (int i = 0; i < labels.size; i++) {
            Label lbl = labels.get(i);
            // Each label is centred horizontally using its width at creation.
            lbl.setPosition(w / 2 - lbl.getWidth() / 2, i * 100 + 300);
            stage.addActor(lbl);
        }
        AUtils.print("lANGUAGE SCREEN");
    }

    /**
     * Makes a white label in the "defaultFont" font whose click listener switches to the locale
     * code passed in; lang is captured by the anonymous listener.
     */
    private Label createLangLabel(String startText, String lang) {
        Label lbl = new Label(startText, new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
        lbl.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("change lang: " + lang);
                AUtils.print("lang: " + lang);

                // The locale must be changed before MenuScreen is built, because its constructor
                // reads the button texts through the current-locale get.
                Localizaton.setLang(lang);
                game.setScreen(new MenuScreen(game));
            }
        });
        return lbl;
    }


    @Override
    public void render(float dt) {
        // Clears to opaque black each frame before the stage acts and draws over it.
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
        // Each visit builds a new LanguageScreen, so one that is left is not shown again.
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
        // Releases the stage created in the constructor; after this the screen cannot be drawn
        // again.
        stage.dispose();
    }
}
