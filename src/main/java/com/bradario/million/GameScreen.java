/*
 * Runs one quiz game on a scene2d Stage. The constructor builds the background, the prize label,
 * three help buttons, a question panel and four answer buttons, then loads one random question
 * from each of fifteen tables into a GameSystem and fills the labels from it. A tap on an answer
 * goes through checkUserAnswer, which locks the buttons, waits, colours the chosen and correct
 * answers, then either advances GameSystem and refreshes the labels or switches to FinalScreen
 * with the amount won. createGameMenu assigns the label and button fields, so it must run before
 * updateUI or any listener.
 */
package com.bradario.million;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class GameScreen extends ScreenAdapter {
    MemoryGame game;
    Stage stage;
    /**
     * World width and height, read once in the constructor; every actor position on this screen is
     * derived from them.
     */
    float w, h;
    Label questionNumberLabel;
    Label questionLabel;
    Label answerOneLabel;
    Label answerTwoLabel;
    Label answerThreeLabel;
    Label answerFourLabel;
    Label rublLabel;

    /**
     * Answer buttons numbered 1 to 4 from top to bottom, the same numbering as the correct-answer
     * values stored in GameSystem.
     */
    Group buttonA;
    Group buttonB;
    Group buttonC;
    Group buttonD;

    // Помощи игроку
    PhoneWindow phoneWindow;
    RoomHelpWindow roomHelpWindow;

    // Игровая система(отвечает за выдачу и проверку вопросов и ответов)
    GameSystem gameSystem;

    public GameScreen(MemoryGame game) {
        this.game = game;
        // The world stays 800 units wide, and its height may extend up to 1480 on taller screens.
        stage = new Stage(new ExtendViewport(800f, 800f, 800f, 1480f));
        w = stage.getViewport().getWorldWidth();
        h = stage.getViewport().getWorldHeight();
        // Taps go to the stage so the actors' listeners receive them; the BACK key is polled in
        // render instead.
        Gdx.input.setInputProcessor(stage);
        // Фон геймплея
        Image back = new Image(Assets.getIns().getTexture("back.png"));
        back.setPosition(w / 2 - back.getPrefWidth() / 2, h / 2 - back.getPrefHeight() / 2);
        stage.addActor(back);
        // создаем меню игры
        createGameMenu();
        MemoryGame.logEvent("GameScreen create");
        // создаем игровой процесс (вопросы и ответы)
        setupGameSystem();
        // Replaces the placeholder texts with question 1; rubl starts at 0, so the "1000000"
        // initial prize text becomes "0".
        updateUI();
        // Подсказки игроку
        createRoomHelpWindow();
        createPhoneWindow();
    }

    public void createRoomHelpWindow() {
        roomHelpWindow = new RoomHelpWindow();
        stage.addActor(roomHelpWindow);
        roomHelpWindow.setPosition(w / 2 - roomHelpWindow.getWidth() / 2, h / 2 - roomHelpWindow.getHeight() / 2);
    }

    public void createPhoneWindow() {
        phoneWindow = new PhoneWindow();
        stage.addActor(phoneWindow);
        phoneWindow.setPosition(w / 2 - phoneWindow.getWidth() / 2, h / 2 - phoneWindow.getHeight() / 2);
    }

    @Override
    public void render(float dt) {
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuScreen(game));
        }
        // Clears to black each frame before the stage draws; areas not covered by the background
        // stay black.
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
        // Each visit builds a new GameScreen, so one that is left is not shown again.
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

    public void setupGameSystem() {
        // A fresh GameSystem per screen, so each game starts at question 0 with a prize of 0.
        gameSystem = new GameSystem();
        // Добавляем вопросы в игровую систему
        for (int i = 1; i < 16; i++)
            setupQuestionNumber(Localizaton.get("DB"), "Questions" + i);
    }

    /**
     * Opens a connection through MemoryGame, picks one random row from the table and appends it to
     * gameSystem as the next question.
     */
    public void setupQuestionNumber(String dbName, String tableName) {
        Connection c = null;
        Statement stmt = null;
        try {
            c = MemoryGame.getConnection(dbName);
            AUtils.print("Opened database successfully");
            stmt = c.createStatement();
            // The table name is joined into the SQL text and SQLite's RANDOM() orders the rows, so
            // LIMIT 1 yields one random row per call.
            ResultSet rs = stmt.executeQuery("SELECT * FROM " + tableName + " ORDER BY RANDOM() LIMIT 1;");
            // Если android иcпользуем first
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                // On Android the cursor is moved to the first row before the columns are read;
                // other platforms read the columns straight away.
                rs.first();
            }
            // получаем данные и добавляем в игровую систему
            String question = rs.getString("Question");
            String answerOne = rs.getString("AnswerOne");
            String answerTwo = rs.getString("AnswerTwo");
            String answerThree = rs.getString("AnswerThree");
            String answerFour = rs.getString("AnswerFour");
            // CorrectAnswer is read as a number from 1 to 4, matching the button numbers and the
            // switch in checkUserAnswer.
            int correctAnswer = rs.getInt("CorrectAnswer");
            gameSystem.addQuestion(question, answerOne, answerTwo, answerThree, answerFour, correctAnswer);
            rs.close();
            stmt.close();
            c.close();
        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
            // Any exception, such as a missing table or column, is printed and then ends the
            // process with status 0.
            System.exit(0);
        }
    }

    public void setQuestionNumberText(int questionNumber) {
        // Joins the localized "QUE" word and the 1-based number, for example "<QUE> 3" for the
        // third question.
        questionNumberLabel.setText(Localizaton.get("QUE") + " " + questionNumber);
    }

    public void setQuestionText(String questionText) {
        questionLabel.setText(questionText);
    }

    public void setAnswerOneText(String answerText) {
        answerOneLabel.setText(answerText);
    }

    public void setAnswerTwoText(String answerText) {
        answerTwoLabel.setText(answerText);
    }

    public void setAnswerThreeText(String answerText) {
        answerThreeLabel.setText(answerText);
    }

    public void setAnswerFourText(String answerText) {
        answerFourLabel.setText(answerText);
    }

    public void setRublText(int rubl) {
        // Concatenation with an empty string turns the prize into text, for example 1000 becomes
        // "1000".
        rublLabel.setText("" + rubl);
    }

    // Обновляем текст у всех меток
    public void updateUI() {
        // В gameSystem хранится номер текущего вопроса
        // Так как у нас вопросы начинаются с 0, а нам нужно с 1
        // У нас добавляется +1
        setQuestionNumberText(gameSystem.getCurrentQuestion() + 1);
        setQuestionText(gameSystem.getCurrentQuestionText());
        // getAnswer takes 0-based indices, while the buttons and correct answers use 1 to 4.
        setAnswerOneText(gameSystem.getAnswer(0));
        setAnswerTwoText(gameSystem.getAnswer(1));
        setAnswerThreeText(gameSystem.getAnswer(2));
        setAnswerFourText(gameSystem.getAnswer(3));
        // The prize is the amount for questions already passed: after the first correct answer
        // currentQuestion is 1, so rubl is 100.
        setRublText(gameSystem.getRubl());
    }

    // Проверка правильного ли ответа дал пользователь
    public void checkUserAnswer(Group selectedButton, int index) {
        // Достижение, если проходили вопрос-ответ
        MemoryGame.submitAchieve(AUtils.BRAIN_POWER);

        // Нашли картинку кнопки в группе
        Image selectImg = selectedButton.findActor("btn_back");
        // Цвет, который выбрал игрок
        selectImg.setColor(Color.valueOf("FCAE17"));
        // The answer buttons take no taps until this answer is judged, so that no second check
        // judges a tap against the next question.
        selectedButton.getParent().setTouchable(Touchable.disabled);
        // Ждём, затем подсвечиваем правильный ответ
        selectImg.addAction(Actions.sequence(Actions.repeat(3, Actions.delay(0.5f)),
                Actions.run(new Runnable() {
                    // Runs after the 1.5 s wait built from three 0.5 s delays.
                    @Override
                    public void run() {
                        // The value from 1 to 4 picks the button to highlight; buttons A to D pass
                        // the same numbers as index.
                        int correctAnswer = gameSystem.getCurrentCorrectAnswer();
                        Group correctGroup = null;
                        switch (correctAnswer) {
                            case 1:
                                correctGroup = buttonA;
                                break;
                            case 2:
                                correctGroup = buttonB;
                                break;
                            case 3:
                                correctGroup = buttonC;
                                break;
                            case 4:
                                correctGroup = buttonD;
                                break;
                        }
                        AUtils.print("correctAnswer: " + correctAnswer);
                        Image correctImg = correctGroup.findActor("btn_back");

                        // A right answer turns only the chosen button green; a wrong one turns it
                        // red and the correct button green.
                        if (index == correctAnswer) {
                            selectImg.setColor(Color.GREEN);
                        } else {
                            selectImg.setColor(Color.RED);
                            correctImg.setColor(Color.GREEN);
                        }

                        // Leaves the colours visible for another second before judging.
                        selectImg.addAction(Actions.sequence(Actions.delay(1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The answer is compared again inside GameSystem using the
                                        // same stored correct value as above.
                                        if (gameSystem.checkUserAnswerForCurrentQuestion(index)) {
                                            MemoryGame.logEvent("true answer");
                                            // Advances the question and updates the prize. After
                                            // the 15th correct answer currentQuestion is 15, which
                                            // is not below the 15 loaded questions, so isWinner is
                                            // true and getResultPrice returns prices.get(15).
                                            gameSystem.nextQuestion();
                                            if (gameSystem.isWinner()) {
                                                game.setScreen(new FinalScreen(game, gameSystem.getResultPrice()));
                                            } else {
                                                updateUI();
                                                // The tints stay on the reused button images, so
                                                // both are reset to white before the next question.
                                                selectImg.setColor(Color.WHITE);
                                                // If the answer was right, correctImg is the chosen
                                                // image, so this resets the same image again.
                                                correctImg.setColor(Color.WHITE);

                                                // 50/50 hides two buttons only for the question it
                                                // was used on, so all four are shown again.
                                                buttonA.setVisible(true);
                                                buttonB.setVisible(true);
                                                buttonC.setVisible(true);
                                                buttonD.setVisible(true);
                                                // buttonA's parent is the buttons group locked in
                                                // checkUserAnswer, so this makes all four answers
                                                // tappable again.
                                                buttonA.getParent().setTouchable(Touchable.enabled);
                                            }
                                        } else {
                                            MemoryGame.logEvent("false answer");
                                            // currentQuestion is unchanged on a wrong answer. For
                                            // example, failing question 7 (index 6) gives
                                            // prices.get(5), 1000.
                                            game.setScreen(new FinalScreen(game, gameSystem.getResultPrice()));
                                        }
                                    }
                                })
                        ));
                    }
                })

        ));
    }

    public void createGameMenu() {
        // ----------------------------Создание labels, buttons ui ------------------------------------
        rublLabel = new Label("1000000", new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
        rublLabel.setWrap(true);
        // Keeps the width taken from the initial text, so the rubl icon placed at its right edge
        // does not move as the amount changes.
        rublLabel.setWidth(rublLabel.getWidth());
        rublLabel.setAlignment(Align.center);
        rublLabel.setFontScale(1f);
        // Установить позицию рубля вверху экрана
        rublLabel.setPosition(10, h - rublLabel.getPrefHeight() - 10);

        // Иконка рубля рядом с суммой рублей
        Image rubl = new Image(Assets.getIns().getTexture("rubl.png"));
        // Кнопка 50 / 50
        Image fifty = AUtils.createImageButtonWithAnimation("fifty.png");
        // Кнопка позвонить другу
        Image phone = AUtils.createImageButtonWithAnimation("phone.png");
        // Кнопка помощи из зала
        Image rating = AUtils.createImageButtonWithAnimation("rating.png");
        // ----------------------------Создание labels, buttons ui ------------------------------------

        // ----------------------------Установка позиций для элементов ui ------------------------------------
        // Установить позицию для иконки рубля
        // рядом с суммой рублей
        rubl.setPosition(rublLabel.getX(Align.right) + 10, h - rubl.getPrefHeight() - 10);
        // Кнопка помощи из зала с правой стороны
        rating.setPosition(w - rating.getPrefWidth() - 10, h - rating.getPrefHeight() - 10);
        // Кнопка звонка другу левее
        phone.setPosition(rating.getX() - phone.getPrefWidth() - 10, rating.getY());
        // самая левая кнопка
        fifty.setPosition(phone.getX() - fifty.getPrefWidth() - 10, phone.getY());
        // ----------------...регион-место для вопроса-------------------------------------------------
        // создание группы-виджета для вопроса по центру
        Group questionWidget = createQuestionWidget();
        // The layout stacks downward: the question panel goes under the row of help buttons, and
        // the answer buttons go under the panel, so each position depends on the one placed before
        // it.
        questionWidget.setPosition(w / 2 - questionWidget.getWidth() / 2, fifty.getY() - questionWidget.getHeight() - 10);
        // ----------------...регион-место для вопроса-------------------------------------------------
        // ----------------кнопки-вопросы-------------------------------------------------------------
        // создаем виджет из кнопок
        Group buttonsWidget = createButtonsWidget();
        buttonsWidget.setPosition(w / 2 - buttonsWidget.getWidth() / 2, questionWidget.getY() - buttonsWidget.getHeight() - 10);
        // ----------------кнопки-вопросы-------------------------------------------------------------

        // ----------------------------Установка позиций для элементов ui ------------------------------------

        // Add labels, buttons to stage
        stage.addActor(rublLabel);
        stage.addActor(rubl);
        stage.addActor(fifty);
        stage.addActor(phone);
        stage.addActor(rating);
        stage.addActor(questionWidget);
        stage.addActor(buttonsWidget);

        // Слушатель кнопок
        fifty.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("fifty");
                // Returns two wrong answers as 1-based numbers. For example, if the correct answer
                // is 3, the candidates are 1, 2 and 4, one is dropped at random, and the other two
                // buttons are hidden; hidden buttons cannot be tapped.
                IntArray fiftyArr = gameSystem.getFiftyFiftyVariants();
                for (int i = 0; i < fiftyArr.size; i++) {
                    switch (fiftyArr.get(i)) {
                        case 1:
                            buttonA.setVisible(false);
                            break;
                        case 2:
                            buttonB.setVisible(false);
                            break;
                        case 3:
                            buttonC.setVisible(false);
                            break;
                        case 4:
                            buttonD.setVisible(false);
                            break;
                    }
                }
                // Nothing in this class shows this button again, so 50/50 works once per game; the
                // same holds for phone and rating.
                fifty.setVisible(false);
            }
        });

        phone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("phone");
                // The value passed is the correct answer's number from 1 to 4.
                phoneWindow.showWithAnswer(gameSystem.getPhoneVariant());
                phone.setVisible(false);
            }
        });

        rating.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MemoryGame.logEvent("help rating");
                // Passes four percentages in answer order that sum to 100, with 27 to 100 on the
                // correct answer.
                roomHelpWindow.showWithPercents(gameSystem.getRatingPercents());
                rating.setVisible(false);
            }
        });
    }

    // Создание виджета для вопроса в группе (центр)
    public Group createQuestionWidget() {
        // создаем группу для управления подставкой в целом
        Group group = new Group();
        // центр подставки (сама подставка)
        Image questionPlaceholder = new Image(Assets.getIns().getTexture("question_placeholder.png"));

        // метка номера вопроса
        Label questionLabel = new Label(Localizaton.get("QUE") + " 1", new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.WHITE));
        questionLabel.setFontScale(1f);
        // Centred horizontally on the placeholder and pinned to its top edge; the Image's Y is 0,
        // so the top is its height.
        questionLabel.setPosition(questionPlaceholder.getPrefWidth() / 2 - questionLabel.getPrefWidth() / 2,
                questionPlaceholder.getY(Align.top) - questionLabel.getPrefHeight());
        // метка текста вопроса
        Label textLabel = new Label("Текст вопросаТекст вопросаТекст вопросаТекст вопроса",
                new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.BLACK));

        textLabel.setFontScale(0.75f);
        textLabel.setAlignment(Align.center);
        textLabel.setWrap(true);
        // The text wraps at a fixed width of 750 and is centred on the placeholder; updateUI
        // replaces the sample text.
        textLabel.setWidth(750f);
        textLabel.setPosition(questionPlaceholder.getPrefWidth() / 2 - textLabel.getWidth() / 2,
                questionPlaceholder.getPrefHeight() / 2 - textLabel.getHeight() / 2);

        // Добавим всех актеров в группу
        group.addActor(questionPlaceholder);
        group.addActor(questionLabel);
        group.addActor(textLabel);
        // A Group has no size of its own, so it takes the placeholder's size; the centring in
        // createGameMenu relies on getWidth and getHeight.
        group.setSize(questionPlaceholder.getPrefWidth(), questionPlaceholder.getPrefHeight());
        // The local questionLabel holds the question number and is stored in questionNumberLabel;
        // the question text goes to the field questionLabel.
        questionNumberLabel = questionLabel;
        this.questionLabel = textLabel;
        return group;
    }

    // Создание виджета для кнопок (выбора ответов на вопрос)
    public Group createButtonsWidget() {
        // создаем группу для управления кнопками в целом
        Group group = new Group();
        // создаем кнопки а,b,c,d
        buttonA = createButtonWithNamePart("answer_button.png", "answer_a.png", "Ответ А");
        buttonB = createButtonWithNamePart("answer_button.png", "answer_b.png", "Ответ B");
        buttonC = createButtonWithNamePart("answer_button.png", "answer_c.png", "Ответ C");
        buttonD = createButtonWithNamePart("answer_button.png", "answer_d.png", "Ответ D");
        // установим позиции
        buttonD.setPosition(0, 0);
        buttonC.setPosition(0, buttonD.getY() + buttonC.getHeight() + 10);
        buttonB.setPosition(0, buttonC.getY() + buttonB.getHeight() + 10);
        buttonA.setPosition(0, buttonB.getY() + buttonA.getHeight() + 10);
        // добавим кнопки в группу
        group.addActor(buttonA);
        group.addActor(buttonB);
        group.addActor(buttonC);
        group.addActor(buttonD);
        // установим размер для группы
        group.setSize(buttonA.getWidth(), buttonA.getHeight() * 4 + 10 * 3);

        // Добавляем слушатели для каждой кнопки, кнопка передает свой номер
        // и он сравнивается с правильным ответом
        buttonA.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                checkUserAnswer(buttonA, 1);
            }
        });
        buttonB.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                checkUserAnswer(buttonB, 2);
            }
        });
        buttonC.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                checkUserAnswer(buttonC, 3);
            }
        });
        buttonD.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                checkUserAnswer(buttonD, 4);
            }
        });
        // передаем ссылку для кнопок
        answerOneLabel = buttonA.findActor("lbl");
        answerTwoLabel = buttonB.findActor("lbl");
        answerThreeLabel = buttonC.findActor("lbl");
        answerFourLabel = buttonD.findActor("lbl");

        return group;
    }

    // Создаем кнопку в группе
    // Принимает 2 слоя картинок
    public Group createButtonWithNamePart(String buttonName, String partName, String text) {
        // Создаем группу
        Group group = new Group();
        // Создаем кнопку по имени текстуры
        Image button = new Image(Assets.getIns().getTexture(buttonName));
        // checkUserAnswer finds this image by the name "btn_back" to tint it.
        button.setName("btn_back");
        // Создаем обводку по имени текстуры
        Image part = new Image(Assets.getIns().getTexture(partName));
        // Устанавливаем обводку по центру левой части кнопки
        part.setPosition(10, button.getY(Align.center) - part.getPrefHeight() / 2);
        // создаем метку и устанавливаем в центре кнопки
        Label lbl = new Label(text, new Label.LabelStyle(MemoryGame.getFont("defaultFont"), Color.BLACK));
        lbl.setFontScale(0.75f);
        lbl.setName("lbl");
        lbl.setPosition(button.getPrefWidth() / 2 - lbl.getPrefWidth() / 2,
                button.getY(Align.center) - lbl.getPrefHeight() / 2);
        lbl.setAlignment(Align.center);
        // Добавляем все компоненты в группу
        group.addActor(button);
        group.addActor(part);
        group.addActor(lbl);

        // The group takes the size of the button image so that touches land on it and the stacking
        // in createButtonsWidget works.
        group.setSize(button.getPrefWidth(), button.getPrefHeight());

        // Added before the answer ClickListener, so on release this white reset runs first and
        // does not overwrite the orange set in checkUserAnswer.
        group.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
                button.setColor(new Color(0.8f, 0.8f, 0.8f, 1));
                // Returning true claims the touch, so touchUp is delivered to this listener later.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
                button.setColor(Color.WHITE);
            }
        });
        // возвращаем группу
        return group;
    }
}
