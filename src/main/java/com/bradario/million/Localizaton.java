/*
 * Keeps every UI string in one static map keyed by locale code plus entry name, and answers
 * lookups either for the current locale or for a named one. The table is filled by setup on the
 * first call to either get, so no explicit start-up call is needed. The current locale starts as
 * "RU" and is changed only through setLang, setRussian or setEnglish; get(name) always reads it at
 * call time. Every helper and all state are static, so all screens share one table and one current
 * locale.
 */
package com.bradario.million;

import java.util.HashMap;
import java.util.Map;

public class Localizaton {
    /**
     * Used by get(name) until a setter replaces it.
     */
    static String currentLocale = "RU";
    /**
     * Keys join code and name with no separator, so "EN" with "START" is stored under "ENSTART".
     */
    static Map<String, String> values = new HashMap<>();
    static boolean isInit = false;


    private static void set(String locale, String name, String value) {
        // A second call with the same locale and name replaces the earlier value.
        values.put(locale + name, value);
    }

    /**
     * Looks up the entry for the current locale; a name or locale with no entry yields null, as
     * HashMap.get does for an absent key.
     */
    public static String get(String name) {
        // Lazy fill on first use means the first lookup also pays for building the whole table.
        if (!isInit) {
            setup();
            isInit = true;
        }
        return values.get(currentLocale + name);
    }

    /**
     * Same lookup, but for an explicit code; LanguageScreen uses this to label each choice in its
     * own language.
     */
    public static String get(String lang, String name) {
        if (!isInit) {
            setup();
            isInit = true;
        }
        return values.get(lang + name);
    }

    /**
     * Adds each entry once for each of the eight codes AR, EN, PO, FR, RU, DE, IT and SP through
     * the add helpers, then marks the table as built.
     */
    private static void setup() {
        addAr("DB", "DB");
        addEn("DB", "DB2");
        addPo("DB", "DB3");
        addFr("DB", "DB4");
        addRu("DB", "DB5");
        addDe("DB", "DB6");
        addIt("DB", "DB7");
        addSp("DB", "DB8");

        //START GAME
        addAr("START", "تبدأ");
        addEn("START", "start");
        addPo("START", "começar");
        addFr("START", "commencer");
        addRu("START", "начать");
        addDe("START", "beginnen");
        addIt("START", "iniziare");
        addSp("START", "comenzar");

        addAr("RATING", "تصنيف");
        addEn("RATING", "rating");
        addPo("RATING", "classificação");
        addFr("RATING", "estimation");
        addRu("RATING", "рейтинг");
        addDe("RATING", "wertung");
        addIt("RATING", "valutazione");
        addSp("RATING", "clasificación");

        addAr("ACHIEVS", "الإنجازات");
        addEn("ACHIEVS", "achievs");
        addPo("ACHIEVS", "conquistas");
        addFr("ACHIEVS", "réalisations");
        addRu("ACHIEVS", "ачивки");
        addDe("ACHIEVS", "erfolge");
        addIt("ACHIEVS", "realizzazioni");
        addSp("ACHIEVS", "logros");

        addAr("LANG", "لغة");
        addEn("LANG", "language");
        addPo("LANG", "língua de");
        addFr("LANG", "langue de");
        addRu("LANG", "язык");
        addDe("LANG", "sprache");
        addIt("LANG", "lingua");
        addSp("LANG", "lengua de");

        addAr("QUE", "مسألة");
        addEn("QUE", "question");
        addPo("QUE", "pergunta");
        addFr("QUE", "question");
        addRu("QUE", "Вопрос");
        addDe("QUE", "frage");
        addIt("QUE", "questione");
        addSp("QUE", "interrogación");

        addAr("ANSWER", "الرد");
        addEn("ANSWER", "answer");
        addPo("ANSWER", "responder");
        addFr("ANSWER", "répondre");
        addRu("ANSWER", "Ответ");
        addDe("ANSWER", "antworten");
        addIt("ANSWER", "risposta");
        addSp("ANSWER", "responder");

        addAr("PRIZE", "المكاسب");
        addEn("PRIZE", "win");
        addPo("PRIZE", "ganhos");
        addFr("PRIZE", "gains");
        addRu("PRIZE", "Выигрыш");
        addDe("PRIZE", "gewinn");
        addIt("PRIZE", "vincita");
        addSp("PRIZE", "ganancias");

        addAr("REPEAT", "كرر");
        addEn("REPEAT", "repeat");
        addPo("REPEAT", "repetição");
        addFr("REPEAT", "répétition");
        addRu("REPEAT", "повторить");
        addDe("REPEAT", "wiederholung");
        addIt("REPEAT", "ripetizione");
        addSp("REPEAT", "repetición");

        addAr("MENU", "قائمة الطعام");
        addEn("MENU", "menu");
        addPo("MENU", "menu");
        addFr("MENU", "menu");
        addRu("MENU", "меню");
        addDe("MENU", "menü");
        addIt("MENU", "menu");
        addSp("MENU", "menú");

        addAr("RATE", "تقدير");
        addEn("RATE", "rate");
        addPo("RATE", "estimativa");
        addFr("RATE", "estimation");
        addRu("RATE", "оценить");
        addDe("RATE", "schätzung");
        addIt("RATE", "preventivo");
        addSp("RATE", "estimación");

        addAr("MORE", "أكثر");
        addEn("MORE", "more");
        addPo("MORE", "mais");
        addFr("MORE", "plus");
        addRu("MORE", "еще");
        addDe("MORE", "mehr");
        addIt("MORE", "altro");
        addSp("MORE", "más");

        isInit = true;
    }

    /**
     * Shortcut for setLang("RU").
     */
    public static void setRussian() {
        currentLocale = "RU";
    }

    /**
     * Shortcut for setLang("EN").
     */
    public static void setEnglish() {
        currentLocale = "EN";
    }

    /**
     * Each add helper fixes one locale code and forwards to set.
     */
    public static void addAr(String name, String value) {
        set("AR", name, value);
    }

    public static void addEn(String name, String value) {
        set("EN", name, value);
    }

    public static void addPo(String name, String value) {
        set("PO", name, value);
    }

    public static void addFr(String name, String value) {
        set("FR", name, value);
    }

    public static void addRu(String name, String value) {
        set("RU", name, value);
    }

    public static void addDe(String name, String value) {
        set("DE", name, value);
    }

    public static void addIt(String name, String value) {
        set("IT", name, value);
    }

    public static void addSp(String name, String value) {
        set("SP", name, value);
    }

    /**
     * Accepts any string as it is; a code with no entries makes every get(name) return null until
     * a known code is set.
     */
    public static void setLang(String lang) {
        currentLocale = lang;
    }
}
