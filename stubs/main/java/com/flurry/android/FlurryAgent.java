// Stand-in for the Flurry analytics agent (not served by Maven Central): it keeps whether a
// session is open and logs each event to the app's log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean sessionOpen;

    public static void init(Context context, String key) {
        Log.i(TAG, "init " + key);
    }

    public static void onStartSession(Context context, String key) {
        sessionOpen = true;
        Log.i(TAG, "onStartSession " + key);
    }

    public static void onEndSession(Context context) {
        sessionOpen = false;
        Log.i(TAG, "onEndSession");
    }

    public static boolean isSessionActive() {
        return sessionOpen;
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "logEvent " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "logEvent " + eventId + " " + parameters);
    }
}
