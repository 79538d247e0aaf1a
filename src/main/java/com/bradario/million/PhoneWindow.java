/*
 * Shows a popup on the "window.png" background with the localized "ANSWER" word and a number. It
 * is built hidden; showWithAnswer writes the given number into the label and makes the group
 * visible, and clicking anywhere on it hides it again.
 */
package com.bradario.million;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class PhoneWindow extends Group {
    Label lbl;

    public PhoneWindow() {
        Image back = new Image(Assets.getIns().getTexture("window.png"));
        // Starts with the number 3; the text is replaced on every showWithAnswer call.
        lbl = new Label(Localizaton.get("ANSWER")+": 3", new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
        lbl.setAlignment(Align.center);
        lbl.setFontScale(1);
        // Centres the label on the background using the label's size at construction.
        lbl.setPosition(back.getWidth() / 2 - lbl.getWidth() / 2, back.getHeight() / 2 - lbl.getHeight() / 2);
        addActor(back);
        addActor(lbl);
        // Sizing the group to the background lets clicks anywhere over the window reach the hide
        // listener.
        setSize(back.getWidth(), back.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        hide();
    }

    public void showWithAnswer(int correctAnswer) {
        // Reads the current locale on each call, so a language chosen after construction is used
        // here.
        lbl.setText(Localizaton.get("ANSWER") + ": " + correctAnswer);
        show();
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
