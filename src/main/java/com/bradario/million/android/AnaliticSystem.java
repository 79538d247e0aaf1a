package com.bradario.million.android;

import com.flurry.android.FlurryAgent;

import java.util.Map;

public class AnaliticSystem {
    private String FLURRY_ID = "YOUR_FLURRY_API_KEY";

    /**
     * Initializes the Flurry agent.
     *
     * @param activity the activity where the game is initialized
     */
    public AnaliticSystem(AndroidLauncher activity) {
        // FLURRY_ID feeds both init here and onStartSession, so they must match. AndroidLauncher
        // builds this in onCreate, before any onStart call.
        FlurryAgent.init(activity, FLURRY_ID);
    }

    /**
     * Starts a Flurry session. Call from onStart of the main activity.
     *
     * @param activity the activity where the game is initialized
    */
    public void onStart(AndroidLauncher activity) {
        FlurryAgent.onStartSession(activity, FLURRY_ID);
    }

    public void startFirstSession() {
    }

    public void onStop(AndroidLauncher activity) {
        // Ends the session opened by onStart.
        FlurryAgent.onEndSession(activity);
    }

    public void logEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    public void logComplexEvent(String eventName, Map<String, String> params){
        FlurryAgent.logEvent(eventName, params);
    }
}
