package com.bradario.million;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class GameSystem {
    // номер текущего вопроса
    int currentQuestion = 0;
    int rubl = 0;
    Array<Question> questions = new Array<Question>();
    IntArray prices = new IntArray();

    // Создаем игровую систему
    public GameSystem() {
        // добавляем цены в массив (цены за один правильный ответ)
        prices.add(0);
        prices.add(100);
        prices.add(200);
        prices.add(300);
        prices.add(500);
        prices.add(1000);
        prices.add(2000);
        prices.add(4000);
        prices.add(8000);
        prices.add(16000);
        prices.add(32000);
        prices.add(64000);
        prices.add(125000);
        prices.add(250000);
        prices.add(500000);
        prices.add(1000000);

    }

    // добавить вопросы с ответами и правильным ответом
    public void addQuestion(String questionText, String answerOne, String answerTwo, String answerThree, String answerFour, int correctAnswer) {
        questions.add(new Question(questionText,
                answerOne, answerTwo, answerThree, answerFour, correctAnswer));
    }

    // получить текст текущего вопроса
    public String getCurrentQuestionText() {
        return questions.get(currentQuestion).getText();
    }

    // получить текст ответа по его индексу
    public String getAnswer(int index) {
        return questions.get(currentQuestion).getAnswer(index);
    }

    // перейти к следующему вопросу
    public void nextQuestion() {
        currentQuestion++;
        updateRubl();
    }

    // пользователь победил?
    public boolean isWinner() {
        // если пройдены все вопросы, то да
        return currentQuestion >= questions.size;
    }

    // проверить, совпадает ли ответ пользователя с правильным
    public boolean checkUserAnswerForCurrentQuestion(int userAnswer) {
        AUtils.print("answers(u:s): " + userAnswer + " : " + questions.get(currentQuestion).getCorrectAnswer());
        return userAnswer == questions.get(currentQuestion).getCorrectAnswer();
    }

    // получить номер текущего вопроса
    public int getCurrentQuestion() {
        return currentQuestion;
    }

    // получить значение правильного ответа(число)
    public int getCurrentCorrectAnswer() {
        return questions.get(currentQuestion).getCorrectAnswer();
    }

    public int getRubl() {
        return rubl;
    }

    public void updateRubl() {
        // This runs after currentQuestion has been incremented, so rubl is the prize for the count
        // just reached. For example, 3 correct answers give prices[3] = 300. With 16 prices,
        // currentQuestion must stay at 15 or below.
        rubl = prices.get(currentQuestion);
    }

    // Метод возвращает массив из двух неправильных ответов
    public IntArray getFiftyFiftyVariants() {
        int correctAnswer = getCurrentCorrectAnswer();
        IntArray arr = new IntArray();
        // The loop gathers the three wrong answer numbers (1-based). Then one random entry is
        // dropped, which leaves two to hide.
        for (int i = 0; i < 4; i++) {
            if (i + 1 == correctAnswer) {
                continue;
            }
            arr.add(i + 1);
        }
        int ranIndex = AUtils.randInt(0, arr.size - 1);
        arr.removeIndex(ranIndex);

        return arr;
    }

    //  метод для звонка другу, возвращается правильный ответ
    public int getPhoneVariant() {
        return getCurrentCorrectAnswer();
    }

    // проценты из зала
    public IntArray getRatingPercents() {
        IntArray arr = new IntArray();
        // Получить индекс правильного ответа
        int correctIndex = getCurrentCorrectAnswer() - 1;
        // Генерить от 27 до 100% (процент)
        int ranForCorrect = AUtils.randInt(27, 100);
        // Сколько осталось остальным
        int allPercent = 100 - ranForCorrect;
        // Генерить по проценту всем остальным (с рандомом)
        for (int i = 0; i < 2; i++) {
            // Получить количество
            int newValue = AUtils.randInt(0, allPercent);
            // Убрать его из общего процента
            allPercent -= newValue;
            AUtils.print(i + " allPercent: " + newValue);
            // Добавить новое значение в массив
            arr.add(newValue);
        }
        // Добавить остаток процентов в массив
        arr.add(allPercent);
        AUtils.print("3 allPercent: " + allPercent);
        // установить процентную ставку для правильного ответа
        arr.insert(correctIndex, ranForCorrect);
        AUtils.print("4 allPercent: " + correctIndex + " value: " + ranForCorrect);

        int sum = 0;
        for (int i = 0; i < arr.size; i++) {
            sum += arr.get(i);
        }
        AUtils.print("sum: " + sum);
        return arr;
    }

    public int getResultPrice() {
        // currentQuestion here counts the correct answers. Below 5 the payout is 0, from 5 to 9 it
        // is prices[5] = 1000, from 10 to 14 it is prices[10] = 32000, and at 15 it is prices[15]
        // = 1000000.
        if (currentQuestion < 5) {

            MemoryGame.submitAchieve(AUtils.JUST_YET);
            return 0;
        } else if (currentQuestion >= 5 && currentQuestion < 10) {
            MemoryGame.submitAchieve(AUtils.FIRST_NESGORAEMO);
            return prices.get(5);
        } else if (currentQuestion >= 10 && currentQuestion < 15) {
            MemoryGame.submitAchieve(AUtils.SECOND_NESGORAEMO);
            return prices.get(10);
        } else {
            MemoryGame.submitAchieve(AUtils.MILLION);
            return prices.get(15);
        }
    }

    // Класс вопроса с ответами и индексом правильного ответа
    public class Question {
        private Array<String> answers = new Array<String>();
        private String text;
        private int correctAnswer;

        public Question(String text, String answerOne, String answerTwo, String answerThree, String answerFour, int correctAnswer) {
            this.text = text;
            answers.add(answerOne);
            answers.add(answerTwo);
            answers.add(answerThree);
            answers.add(answerFour);
            this.correctAnswer = correctAnswer;
        }

        public String getText() {
            return text;
        }

        // получить ответ по индексу
        public String getAnswer(int index) {
            return answers.get(index);
        }

        // получить правильный ответ
        public int getCorrectAnswer() {
            return correctAnswer;
        }
    }
}
