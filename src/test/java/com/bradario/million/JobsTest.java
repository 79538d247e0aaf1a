/*
 * Drives the app end to end on Robolectric through a Device helper: it taps actors by their label
 * text or texture file name, steps frames, and then checks the current screen, its labels and what
 * reached the stubbed Flurry, GameHelper and games services. A new Device is built before each
 * test. The games stubs keep static collections, so the setup clears them to stop scores and
 * unlocks leaking between tests. The helpers at the end map answer numbers 1 to 4 to the answer
 * textures and to GameScreen's button groups.
 */
package com.bradario.million;

import android.view.ViewGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** One test a job of JOBS.md, each run from AndroidLauncher on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    Device device;

    @Before
    public void start() {
        // These collections are static and outlive each test instance, so they are emptied before
        // the Device starts the app.
        Games.Leaderboards.submitted.clear();
        Games.Achievements.unlocked.clear();
        device = new Device();
    }

    @Test
    public void startShowsLanguagesWithAnalyticsAdAndSignInHelper() {
        // The app opens on LanguageScreen, with the activity set as MemoryGame's request handler.
        assertSame(LanguageScreen.class, device.screen().getClass());
        assertSame(device.activity, MemoryGame.handler);
        // The content view's first child is the layout that holds the game view first and the
        // banner second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) device.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(device.graphics.getView(), layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertTrue(FlurryAgent.isSessionActive());
        // The GameHelper stub logs only after enableDebugLog(true), so this entry also shows that
        // the activity turned debug logging on.
        assertEquals(List.of("onStart"), logs("GameHelper"));
        // Leaving closes the Flurry session and stops the helper.
        device.leave();
        assertFalse(FlurryAgent.isSessionActive());
        assertEquals(List.of("onStart", "onStop"), logs("GameHelper"));
    }

    @Test
    public void languageTapOpensTheMenuInThatLanguage() {
        // Each language button is labelled with the word for start in its language, in the order
        // LanguageScreen lays them out.
        assertEquals(List.of("تبدأ", "start", "começar", "commencer", "начать", "beginnen", "iniziare", "comenzar"),
                device.labels());
        device.tap("beginnen");
        assertSame(MenuScreen.class, device.screen().getClass());
        assertEquals(List.of("beginnen", "wertung", "erfolge"), device.labels());
    }

    @Test
    public void menuStartsAGameAndSettingsOpensTheLanguages() {
        device.tap("start");
        device.tap("settings.png");
        assertSame(LanguageScreen.class, device.screen().getClass());
        // The first tap picks Russian on LanguageScreen. The second taps the menu's start button,
        // which is now labelled in Russian.
        device.tap("начать");
        device.tap("начать");
        assertSame(GameScreen.class, device.screen().getClass());
    }

    @Test
    public void ratingSignsInThenShowsTheLeaderboard() {
        device.tap("start");
        // While signed out, the first rating tap only signs in (the stub succeeds at once) and
        // opens nothing. The second tap starts the leaderboard intent with request code 100, and
        // achievements use code 101.
        device.tap("rating");
        assertEquals(List.of(), device.started());
        assertTrue(device.activity.isSignedInGPGS());
        device.tap("rating");
        assertEquals(List.of("Intent { act=" + Games.Leaderboards.ACTION_SHOW_LEADERBOARDS + " } request 100"),
                device.started());
    }

    @Test
    public void achievementsShowAndUnlockDuringPlay() {
        device.tap("start");
        device.tap("achievs");
        device.tap("achievs");
        assertEquals(List.of("Intent { act=" + Games.Achievements.ACTION_SHOW_ACHIEVEMENTS + " } request 101"),
                device.started());
        device.tap("start");
        // A wrong answer to the first question is enough to unlock these two achievements; Set.of
        // compares equal to the stub's LinkedHashSet whatever the order.
        device.tap(answerImage(wrongAnswer()));
        assertEquals(Set.of(AUtils.BRAIN_POWER, AUtils.JUST_YET), Games.Achievements.unlocked);
    }

    @Test
    public void eachLanguageAsksFifteenQuestionsOfItsOwnDatabase() throws Exception {
        String[] words = {"تبدأ", "start", "começar", "commencer", "начать", "beginnen", "iniziare", "comenzar"};
        String[] databases = {"DB", "DB2", "DB3", "DB4", "DB5", "DB6", "DB7", "DB8"};
        // For each language: the word is tapped once to choose the language and once as the menu's
        // start button. Question n must then appear exactly once in table Questions(n) of that
        // language's database. Afterwards BACK returns to the menu and settings returns to the
        // languages for the next round.
        for (int i = 0; i < words.length; i++) {
            device.tap(words[i]);
            device.tap(words[i]);
            GameSystem gameSystem = gameSystem();
            assertEquals(15, gameSystem.questions.size);
            try (Connection connection = MemoryGame.getConnection(databases[i])) {
                for (int n = 0; n < 15; n++) {
                    PreparedStatement statement = connection.prepareStatement(
                            "SELECT COUNT(*) FROM Questions" + (n + 1) + " WHERE Question = ?");
                    statement.setString(1, gameSystem.questions.get(n).getText());
                    try (ResultSet rs = statement.executeQuery()) {
                        // COUNT(*) gives a single row, and first() moves onto it.
                        rs.first();
                        assertEquals(databases[i] + " Questions" + (n + 1), 1, rs.getInt(1));
                    }
                    statement.close();
                }
            }
            // The game screen shows seven labels in this order: the prize so far, the question
            // number caption, the question, and the four answers.
            assertEquals(List.of("0", Localizaton.get("QUE") + " 1", gameSystem.getCurrentQuestionText(),
                    gameSystem.getAnswer(0), gameSystem.getAnswer(1), gameSystem.getAnswer(2), gameSystem.getAnswer(3)),
                    device.labels());
            device.tap("BACK");
            device.tap("settings.png");
        }
    }

    @Test
    public void rightAnswersClimbTheLadderToTheMillion() {
        playEnglish();
        GameScreen screen = (GameScreen) device.screen();
        for (int n = 1; n <= 15; n++) {
            int right = gameSystem().getCurrentCorrectAnswer();
            // Unlike the tap calls, the test steps the frames itself here. After one frame the
            // chosen answer turns FCAE17 while it is judged, and after 16 more frames it turns
            // green.
            device.touch(answerImage(right));
            device.frame();
            assertEquals(Color.valueOf("FCAE17"), buttonBack(screen, right).getColor());
            // A second tap while the answer is judged changes nothing.
            device.touch(answerImage(right));
            frames(16);
            assertEquals(Color.GREEN, buttonBack(screen, right).getColor());
            device.settle();
            if (n < 15) {
                // After n right answers the caption shows question n + 1, and the prize label
                // shows prices.get(n).
                assertEquals(Localizaton.get("QUE") + " " + (n + 1), device.labels().get(1));
                assertEquals("" + gameSystem().prices.get(n), device.labels().get(0));
            }
        }
        assertSame(FinalScreen.class, device.screen().getClass());
        // Label 0 is the caption and label 1 is the amount.
        assertEquals("1000000", device.labels().get(1));
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndEndsTheGame() {
        playEnglish();
        GameScreen screen = (GameScreen) device.screen();
        int right = gameSystem().getCurrentCorrectAnswer();
        int wrong = wrongAnswer();
        device.touch(answerImage(wrong));
        // After 17 frames the wrong choice is red and the right answer is also shown green. The
        // prize is 0 because the first question pays nothing on a miss.
        frames(17);
        assertEquals(Color.RED, buttonBack(screen, wrong).getColor());
        assertEquals(Color.GREEN, buttonBack(screen, right).getColor());
        device.settle();
        assertSame(FinalScreen.class, device.screen().getClass());
        assertEquals("0", device.labels().get(1));
    }

    @Test
    public void fiftyFiftyHidesTwoWrongAnswersOnceAGame() {
        playEnglish();
        GameScreen screen = (GameScreen) device.screen();
        int right = gameSystem().getCurrentCorrectAnswer();
        device.tap("fifty.png");
        assertTrue(button(screen, right).isVisible());
        assertEquals(2, visibleButtons(screen));
        // Each lifeline works once per game; the test expects a second tap on it to make
        // device.tap throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> device.tap("fifty.png"));
        device.tap(answerImage(right));
        // Answering brings all four buttons back for the next question.
        assertEquals(4, visibleButtons(screen));
    }

    @Test
    public void phoneShowsTheRightAnswerOnceAGame() {
        playEnglish();
        device.tap("phone.png");
        String hint = "answer: " + gameSystem().getCurrentCorrectAnswer();
        assertTrue(device.labels().contains(hint));
        // window.png closes the hint window, and the hint label goes with it.
        device.tap("window.png");
        assertFalse(device.labels().contains(hint));
        assertThrows(IllegalArgumentException.class, () -> device.tap("phone.png"));
    }

    @Test
    public void audienceShowsFourBarsThatAddUpOnceAGame() {
        playEnglish();
        int right = gameSystem().getCurrentCorrectAnswer();
        device.tap("rating.png");
        List<Integer> percents = new ArrayList<>();
        for (String text : device.labels()) {
            if (text.matches("[A-D]: \\d+%")) {
                // Labels look like "B: 27%"; substring(3, length - 1) drops "B: " and "%", which
                // leaves 27.
                percents.add(Integer.parseInt(text.substring(3, text.length() - 1)));
            }
        }
        assertEquals(4, percents.size());
        assertEquals(100, percents.stream().mapToInt(Integer::intValue).sum());
        assertTrue(percents.get(right - 1) >= 27);
        device.tap("window.png");
        // Closing the window brings the screen back to its seven game labels.
        assertEquals(7, device.labels().size());
        assertThrows(IllegalArgumentException.class, () -> device.tap("rating.png"));
    }

    @Test
    public void resultShowsThePrizeSubmitsItAndOffersRepeatAndMenu() {
        device.tap("start");
        // The rating tap signs in first, so that the score sent at the end goes through a
        // connected client and lands in the stub's list.
        device.tap("rating");
        device.tap("start");
        device.tap(answerImage(wrongAnswer()));
        assertEquals(List.of("win", "0", "repeat", "menu"), device.labels());
        assertEquals(List.of("YOUR_LEADERBOARD_ID:0"), Games.Leaderboards.submitted);
        device.tap("repeat");
        assertSame(GameScreen.class, device.screen().getClass());
        // A repeated game starts on a fresh GameScreen; a wrong answer ends it again, which leads
        // to the result screen's menu button.
        device.tap(answerImage(wrongAnswer()));
        device.tap("menu");
        assertSame(MenuScreen.class, device.screen().getClass());
    }

    @Test
    public void backKeyDuringAGameReturnsToTheMenu() {
        playEnglish();
        device.tap("BACK");
        assertSame(MenuScreen.class, device.screen().getClass());
    }

    @Test
    public void everyLoggedEventReachesTheAnalyticsAgent() {
        device.tap("start");
        // Flurry's log must show init, the activity's onCreate event, the session start, the
        // language change and the menu's creation, in that order.
        assertEquals(List.of("init YOUR_FLURRY_API_KEY", "logEvent onCreate", "onStartSession YOUR_FLURRY_API_KEY",
                "logEvent change lang: EN", "logEvent MenuScreen create"), logs("FlurryAgent"));
    }

    private void playEnglish() {
        device.tap("start");
        device.tap("start");
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            device.frame();
        }
    }

    private GameSystem gameSystem() {
        return ((GameScreen) device.screen()).gameSystem;
    }

    private int wrongAnswer() {
        // correct % 4 + 1 is the next answer round the cycle and never the right one; for example
        // 2 gives 3 and 4 gives 1.
        return gameSystem().getCurrentCorrectAnswer() % 4 + 1;
    }

    private static String answerImage(int answer) {
        // 1 gives "answer_a.png" and 4 gives "answer_d.png".
        return "answer_" + (char) ('a' + answer - 1) + ".png";
    }

    private static Group button(GameScreen screen, int answer) {
        // Answers 1 to 4 map to buttonA to buttonD.
        return new Group[]{screen.buttonA, screen.buttonB, screen.buttonC, screen.buttonD}[answer - 1];
    }

    private static com.badlogic.gdx.scenes.scene2d.Actor buttonBack(GameScreen screen, int answer) {
        // Finds the child that GameScreen named "btn_back", whose colour marks the judged state.
        return button(screen, answer).findActor("btn_back");
    }

    private static int visibleButtons(GameScreen screen) {
        int count = 0;
        for (int answer = 1; answer <= 4; answer++) {
            count += button(screen, answer).isVisible() ? 1 : 0;
        }
        return count;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps the android.util.Log calls for each tag, and the stubs log through Log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
