/*
 * Checks GameSystem's rules directly on games of fifteen identical questions, together with
 * Localizaton lookups and the activity's database copy. The app is started through Device first,
 * so the handler and activity exist. GameSystem's unlocks reach the stubbed games services, so the
 * unlocked set is cleared before each test and the ladder test signs in before playing.
 */
package com.bradario.million;

import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.IntArray;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on, on the running app. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Device device;

    @Before
    public void start() {
        Games.Achievements.unlocked.clear();
        device = new Device();
    }

    /**
     * All fifteen questions share the same correct answer, with texts "Q0" to "Q14", so the rules
     * do not depend on the data.
     */
    private static GameSystem gameWithCorrectAnswer(int correctAnswer) {
        GameSystem gameSystem = new GameSystem();
        for (int i = 0; i < 15; i++) {
            gameSystem.addQuestion("Q" + i, "1", "2", "3", "4", correctAnswer);
        }
        return gameSystem;
    }

    @Test
    public void prizeFollowsTheLadderAndAWrongAnswerPaysTheGuaranteedLevel() {
        device.activity.loginGPGS();
        // Both arrays are indexed by the number of right answers so far. A miss pays the last safe
        // level: after 7 right answers the ladder shows 4000 but a miss pays 1000, and all 15
        // right pays the full million.
        int[] guaranteed = {0, 0, 0, 0, 0, 1000, 1000, 1000, 1000, 1000, 32000, 32000, 32000, 32000, 32000, 1000000};
        int[] ladder = {0, 100, 200, 300, 500, 1000, 2000, 4000, 8000, 16000, 32000, 64000, 125000, 250000, 500000, 1000000};
        GameSystem gameSystem = gameWithCorrectAnswer(1);
        for (int right = 0; right <= 15; right++) {
            assertEquals(ladder[right], gameSystem.getRubl());
            assertEquals(right == 15, gameSystem.isWinner());
            assertEquals(guaranteed[right], gameSystem.getResultPrice());
            if (right < 15) {
                // nextQuestion is called once for each of the 15 right answers and never again
                // after that.
                gameSystem.nextQuestion();
            }
        }
        // Climbing the ladder unlocks these four in this order, and BRAIN_POWER is not among them.
        assertEquals(List.of(AUtils.JUST_YET, AUtils.FIRST_NESGORAEMO, AUtils.SECOND_NESGORAEMO, AUtils.MILLION),
                List.copyOf(Games.Achievements.unlocked));
    }

    @Test
    public void fiftyFiftyNeverHidesTheRightAnswer() {
        for (int correct = 1; correct <= 4; correct++) {
            GameSystem gameSystem = gameWithCorrectAnswer(correct);
            // The draws are random, so each game is drawn 50 times to cover the possible choices.
            for (int draw = 0; draw < 50; draw++) {
                IntArray hidden = gameSystem.getFiftyFiftyVariants();
                assertEquals(2, hidden.size);
                assertFalse(hidden.contains(correct));
                assertTrue(hidden.get(0) != hidden.get(1));
                assertTrue(hidden.get(0) >= 1 && hidden.get(0) <= 4 && hidden.get(1) >= 1 && hidden.get(1) <= 4);
            }
        }
    }

    @Test
    public void audiencePercentsAddUpWithTheRightAnswerAtLeast27() {
        for (int correct = 1; correct <= 4; correct++) {
            GameSystem gameSystem = gameWithCorrectAnswer(correct);
            // The phone lifeline returns the correct answer number itself.
            assertEquals(correct, gameSystem.getPhoneVariant());
            for (int draw = 0; draw < 50; draw++) {
                IntArray percents = gameSystem.getRatingPercents();
                assertEquals(4, percents.size);
                int sum = 0;
                for (int i = 0; i < 4; i++) {
                    assertTrue(percents.get(i) >= 0);
                    sum += percents.get(i);
                }
                assertEquals(100, sum);
                // Percents are indexed from 0, so answer n is at n - 1.
                assertTrue(percents.get(correct - 1) >= 27);
            }
        }
    }

    @Test
    public void localizationLooksUpTheCurrentOrAGivenLanguage() {
        // Each language has its own value for "DB", the database name; FR gives DB4, the fourth
        // entry in JobsTest. The two-argument get reads another language without changing the
        // current one, and an unknown key or language gives null.
        Localizaton.setLang("FR");
        assertEquals("DB4", Localizaton.get("DB"));
        assertEquals("commencer", Localizaton.get("START"));
        assertEquals("начать", Localizaton.get("RU", "START"));
        assertEquals("FR", Localizaton.currentLocale);
        assertNull(Localizaton.get("NOTHING"));
        assertNull(Localizaton.get("XX", "START"));
    }

    @Test
    public void getConnectionCopiesTheDatabaseOnlyWhenItIsMissing() throws Exception {
        // The copy lives in the app's files folder as <name>.sqlite and does not exist before the
        // first call.
        File file = new File(device.activity.getFilesDir(), "DB2.sqlite");
        assertFalse(file.exists());
        device.activity.getConnection("DB2").close();
        // The copy must match the asset data/DB2 byte for byte.
        try (InputStream asset = device.activity.getAssets().open("data/DB2")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        file.delete();
        // A different database is put in the copy's place. A successful count on its table Own
        // shows that getConnection kept the existing file instead of copying over it.
        SQLiteDatabase own = SQLiteDatabase.openOrCreateDatabase(file, null);
        own.execSQL("CREATE TABLE Own (Id INTEGER)");
        own.close();
        try (Connection connection = device.activity.getConnection("DB2");
             ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM Own")) {
            rs.first();
            assertEquals(0, rs.getInt(1));
        }
    }
}
