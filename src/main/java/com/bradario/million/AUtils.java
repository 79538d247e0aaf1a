/*
 * Static helpers the screens share: logging under the tag "Million", a random int, and two scene2d
 * builders. The builders take their textures from the Assets cache and their font from
 * MemoryGame.getFont, so they need MemoryGame.create to have filled the font map before they are
 * called.
 */
package com.bradario.million;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class AUtils {
    // Achievement ids of the games services console
    public static final String BRAIN_POWER = "YOUR_ACHIEVEMENT_BRAIN_POWER_ID";
    public static final String JUST_YET = "YOUR_ACHIEVEMENT_JUST_YET_ID";
    public static final String FIRST_NESGORAEMO = "YOUR_ACHIEVEMENT_FIRST_NESGORAEMO_ID";
    public static final String SECOND_NESGORAEMO = "YOUR_ACHIEVEMENT_SECOND_NESGORAEMO_ID";
    public static final String MILLION = "YOUR_ACHIEVEMENT_MILLION_ID";

    public static void print(String text) {
        Gdx.app.log("Million", text);
    }

    // Random number from min to max, both included
    public static int randInt(int min, int max) {
        return MathUtils.random(min, max);
    }

    // Image that shrinks while it is pressed
    public static Image createImageButtonWithAnimation(String textureName) {
        Image image = new Image(Assets.getIns().getTexture(textureName));
        // The origin is moved to the middle so that the scale actions below shrink the image
        // toward its centre rather than toward its bottom-left corner.
        image.setOrigin(Align.center);
        image.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which is what makes scene2d deliver the
                // matching touchUp to this listener; returning false would leave the image stuck
                // at 0.9 scale.
                image.addAction(Actions.scaleTo(0.9f, 0.9f, 0.1f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp reaches the listener that took the touchDown even when the finger is
                // released outside the image, so the image always returns to full size.
                image.addAction(Actions.scaleTo(1f, 1f, 0.1f));
            }
        });
        return image;
    }

    // Button image with an icon at its left and the text in its middle
    public static Group createButtonWithIcon(String buttonTexture, String iconTexture, String text) {
        Group group = new Group();
        Image button = new Image(Assets.getIns().getTexture(buttonTexture));
        Image icon = new Image(Assets.getIns().getTexture(iconTexture));
        // The icon sits 20 units in from the left edge and is centred vertically on the button.
        icon.setPosition(20, button.getHeight() / 2 - icon.getHeight() / 2);
        Label lbl = new Label(text, new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
        // A new Label is already sized to its text, so this centres the text on the button image.
        lbl.setPosition(button.getWidth() / 2 - lbl.getWidth() / 2, button.getHeight() / 2 - lbl.getHeight() / 2);
        // Children draw in the order they are added, so the button image is the bottom layer and
        // the icon and label draw over it.
        group.addActor(button);
        group.addActor(icon);
        group.addActor(lbl);
        // A Group has no size of its own. Giving it the button's size lets callers centre it with
        // getWidth and getHeight, as FinalScreen does.
        group.setSize(button.getWidth(), button.getHeight());
        return group;
    }
}
