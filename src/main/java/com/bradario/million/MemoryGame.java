package com.bradario.million;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;

import java.sql.Connection;

/**
 * The game: builds the fonts, shows LanguageScreen first and hands the platform calls of the
 * screens on to the activity's IActivityRequestHandler.
 */
public class MemoryGame extends Game {
    static IActivityRequestHandler handler;
    static ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();

    public void setActivityRequestHandler(IActivityRequestHandler handler) {
        MemoryGame.handler = handler;
    }

    @Override
    public void create() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("defaultFont.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The world is 800 units wide, so 44 units read well at every scale the screens use.
        parameter.size = 44;
        // Latin with its accents, Cyrillic and Arabic: the eight languages of Localizaton.
        StringBuilder chars = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
        addChars(chars, '\u0100', '\u017F');
        addChars(chars, '\u0400', '\u045F');
        addChars(chars, '\u0600', '\u06FF');
        parameter.characters = chars.toString();
        fonts.put("defaultFont", generator.generateFont(parameter));
        generator.dispose();
        setScreen(new LanguageScreen(this));
    }

    private static void addChars(StringBuilder chars, char first, char last) {
        for (char c = first; c <= last; c++) {
            chars.append(c);
        }
    }

    public static BitmapFont getFont(String name) {
        return fonts.get(name);
    }

    public static void logEvent(String event) {
        handler.logEvent(event);
    }

    public static Connection getConnection(String dataBaseName) {
        return handler.getConnection(dataBaseName);
    }

    public static void submitScore(int score) {
        handler.submitScore(score);
    }

    public static void submitAchieve(String achieveID) {
        handler.submitAchieve(achieveID);
    }

    public static void showHighscores() {
        handler.showHighscores();
    }

    public static void showAchievments() {
        handler.showAchievments();
    }
}
