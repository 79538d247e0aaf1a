/*
 * Shows a popup chart of four upward-growing bars lettered A to D, each with a percentage label
 * beneath it. It is built hidden with every bar at a default percent; showWithPercents takes one
 * value per bar, sets each bar's vertical scale and label, and makes the group visible. Clicking
 * the window hides it.
 */
package com.bradario.million;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class RoomHelpWindow extends Group {

    /**
     * Holds one entry per bar, in A to D order, matching the index order of the percents passed to
     * showWithPercents.
     */
    Array<LineHelper> lines;

    public RoomHelpWindow() {
        Image back = new Image(Assets.getIns().getTexture("window.png"));
        // Initial percent used for the bar heights and labels until showWithPercents is called.
        int testPercent = 45;

        addActor(back);
        setSize(back.getWidth(), back.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        hide();

        lines = new Array<>();
        // The bars are lettered A to D.
        char letter = 'A';
        for (int i = 0; i < 4; i++) {
            Image line = new Image(Assets.getIns().getTexture("line.png"));
            // bars grow upwards from their bottom edge
            line.setOrigin(Align.bottom);
            // The scale showWithPercents gives testPercent.
            line.setScale(1f, 0.15f * testPercent);
            // Bars sit at x = 50, 250, 450 and 650, all with their bottom at y = 100.
            line.setPosition((i * 200) + 50, 100);
            // Every label starts as "A: 45%"; the right letter appears only after showWithPercents
            // rewrites it.
            Label lbl = new Label("A: " + testPercent + "%", new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
            lbl.setAlignment(Align.center);
            lbl.setFontScale(0.5f);
            // Centres the label under its bar, a further 20 units below the bar's bottom.
            lbl.setPosition(line.getX(Align.center) - lbl.getWidth() / 2, line.getY() - lbl.getHeight() / 2 - 20);
            addActor(line);
            addActor(lbl);
            LineHelper lineHelper = new LineHelper(letter, line, lbl);
            lines.add(lineHelper);
            // Advances the char, giving 'A', 'B', 'C' and 'D' over the four passes.
            letter++;
        }
    }

    /**
     * Requires percents to hold at least four values, one per bar, since libGDX IntArray.get
     * throws for an index at or beyond its size.
     */
    public void showWithPercents(IntArray percents) {
        for (int i = 0; i < lines.size; i++) {
            LineHelper lineHelper = lines.get(i);
            lineHelper.lbl.setText(lineHelper.letter + ": " + percents.get(i) + "%");
            // Height scales linearly with the percent: 45 gives a y scale of 6.75 and 100 gives 15
            // times the texture height.
            lineHelper.img.setScale(1f, 0.15f * percents.get(i));
        }
        show();
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Links a bar's letter with its image and label so showWithPercents can update both together.
     */
    class LineHelper {
        char letter;
        Image img;
        Label lbl;

        public LineHelper(char letter, Image img, Label lbl) {
            this.letter = letter;
            this.img = img;
            this.lbl = lbl;
        }
    }
}
