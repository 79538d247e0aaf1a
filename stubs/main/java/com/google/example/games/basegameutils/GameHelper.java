// Stand-in for the GameHelper sign-in helper of Google's games samples: no account is reachable
// here, so it stays signed out until beginUserInitiatedSignIn, which signs in at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    private static final String TAG = "GameHelper";

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean debugLog;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    /**
     * Ignored in this stub, so onStart never signs in; Google's GameHelper starts connecting in
     * onStart when this is on.
     */
    public void setConnectOnStart(boolean connectOnStart) {
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        debug("onStart");
    }

    public void onStop() {
        debug("onStop");
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public boolean isConnecting() {
        return false;
    }

    public void beginUserInitiatedSignIn() {
        debug("beginUserInitiatedSignIn");
        apiClient.connect();
        listener.onSignInSucceeded();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        debug("onActivityResult " + requestCode + " " + responseCode);
    }

    private void debug(String message) {
        if (debugLog) {
            Log.d(TAG, message);
        }
    }
}
