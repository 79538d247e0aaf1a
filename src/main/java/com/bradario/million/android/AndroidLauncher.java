/*
 * Hosts the libGDX game MemoryGame in an Android activity and acts as its bridge to the platform.
 * The game gets this activity as its request handler and calls back into it for analytics events,
 * leaderboard and achievement screens, score and achievement submission, and a JDBC connection to
 * a bundled SQLite database. onCreate builds the Flurry wrapper, the layout and GameHelper.
 * onStart and onStop then forward to both, so they must exist before the lifecycle reaches
 * onStart. Results from launched Play Games screens return through onActivityResult to GameHelper.
 */
package com.bradario.million.android;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bradario.million.IActivityRequestHandler;
import com.bradario.million.MemoryGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler, GameHelper.GameHelperListener {
    //--------------------------------Analytics--------------------------------
    private AnaliticSystem analiticSystem;
    //--------------------------------Ads--------------------------------
    private InterstitialAd mInterstitial;
    //--------------------------------GPGS--------------------------------
    private GameHelper gameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //----------------------Analytics----------------------
        analiticSystem = new AnaliticSystem(this);
        analiticSystem.logEvent("onCreate");
        //initialize the main game view
        MemoryGame memoryGame = new MemoryGame();
        // Registers this activity as the handler, so game code can reach analytics, scores and the
        // database without Android types.
        memoryGame.setActivityRequestHandler(this);

        //----------------------Ads----------------------
        //Create a layout
        RelativeLayout layout = new RelativeLayout(this);

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Builds the libGDX rendering view for the game rather than setting it as content
        // directly, so it can share a layout with the banner.
        View gameView = initializeForView(memoryGame, cfg);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        AdSize adSize = AdSize.SMART_BANNER;

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("015d262e56040414")//N5
                .addTestDevice("015d4a82014bf00d")//C3
                .build();

        // The banner gets its own request and loads in the background while the layout is
        // assembled.
        AdView bannerAd = new AdView(this);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAd.loadAd(adRequest);
        bannerAd.setBackgroundColor(Color.TRANSPARENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        // RelativeLayout draws children in the order added, so the banner, added second, sits over
        // the game view at the bottom-right corner.
        layout.addView(gameView, gameParams);
        layout.addView(bannerAd, adParams);
        setContentView(layout);
        // Must run in onCreate, because onStart calls gameHelper.onStart and would hit a null
        // field otherwise.
        setupGPGS();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            hideVirtualButtons();
        }

    }

    /**
     * IMMERSIVE_STICKY exists only from KitKat, so every caller checks SDK_INT first. The LAYOUT_*
     * flags keep the game view from resizing when the bars slide in and out.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideVirtualButtons() {
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        |View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags whenever focus returns, for example after a dialog or
        // switching apps, since the bars can reappear while focus is away.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideVirtualButtons();
        }
    }

    //--------------------------------GPGS--------------------------------
    public void setupGPGS() {
        // all clients: games, plus, app state and snapshots
        gameHelper = new GameHelper(this, 15);
        // With connect-on-start, gameHelper.onStart in onStart tries to connect to Play Games
        // automatically on each start.
        gameHelper.setConnectOnStart(true);
        gameHelper.enableDebugLog(true);
        gameHelper.setup(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        analiticSystem.onStart(this);
        gameHelper.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        analiticSystem.onStop(this);
        gameHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //------------AnaliticSystem----------------
    @Override
    public void logEvent(String eventName) {
        // Forwards a game-side event name straight to Flurry through the wrapper.
        analiticSystem.logEvent(eventName);
    }

    @Override
    public void onBackPressed() {
    }

    //-----------Ads--------------------------
    @Override
    public void showFullscreenAd() {
    }

    /**
     * Copies the asset data/<dbName> to <filesDir>/<dbName>.sqlite only when that file is absent,
     * then opens it over the SQLDroid JDBC driver. For example, dbName "levels" reads
     * assets/data/levels and writes files/levels.sqlite, giving the URL
     * jdbc:sqldroid:<filesDir>/levels.sqlite. Later calls reuse the copied file, so a changed
     * asset is not picked up while an old copy exists.
     */
    @Override
    public Connection getConnection(String dbName) {
        //-------Создание базы данных, копирование ее извне----------
        String myPath = getFilesDir().getPath() + "/" + dbName + ".sqlite";
        File f = new File(myPath);
        if (!f.exists()) {
            Log.v("copydatabases", "File Not Exist");
            try (InputStream myInput = getAssets().open("data/" + dbName);
                 OutputStream myOutput = new FileOutputStream(myPath)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A part copy is removed, so that the next launch copies the asset again, and no
                // connection is opened to a missing or broken database.
                f.delete();
                return null;
            }
        }
        //-------Подключение к базе данных----------
        String dbUrl = "jdbc:sqldroid:" + myPath;
        Connection conn = null;

        try {
            // Loading the SQLDroid class makes the driver available, so DriverManager can resolve
            // the jdbc:sqldroid URL.
            Class.forName("org.sqldroid.SQLDroidDriver").newInstance();
            try {
                conn = DriverManager.getConnection(dbUrl);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } catch (InstantiationException e) {
            Log.e("Instantiation sql", e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccess sql", e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e("ClassNotFound sql", e.getMessage());
        } catch (android.database.SQLException e) {
            Log.e("SQLException sql", e.getMessage());
        }
        // Stays null if the copy, the driver or the connection fails, so callers must handle null.
        return conn;
    }


    //--------------------------------GPGS--------------------------------
    @Override
    public void showHighscores() {
        try {
            // Opens the leaderboards screen when signed in. Otherwise it starts sign-in, unless a
            // connection attempt is already running, which avoids stacking sign-in flows.
            if (isSignedInGPGS()) {
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), 100);
            } else if (!gameHelper.isConnecting()) {
                loginGPGS();
            }
        } catch (Exception e) {
            // Any failure while building or launching the intent falls back to a sign-in attempt.
            loginGPGS();
        }
    }

    @Override
    public void showAchievments() {
        try {
            if (isSignedInGPGS()) {
                startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
            } else if (!gameHelper.isConnecting()) {
                loginGPGS();
            }
        } catch (Exception e) {
            loginGPGS();
        }
    }

    @Override
    public void submitScore(int newScore) {
        // Unlike showHighscores, this never prompts sign-in. Scores made while signed out are not
        // sent.
        if (gameHelper.isSignedIn()) {
            try {
                Games.Leaderboards.submitScore(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID", newScore);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void submitAchieve(String achievId) {
        // Only unlocks when signed in, with the achievement id supplied by the game. Otherwise the
        // call does nothing.
        if (gameHelper.isSignedIn()) {
            try {
                Games.Achievements.unlock(gameHelper.getApiClient(), achievId);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public boolean isSignedInGPGS() {
        return gameHelper.isSignedIn();
    }

    @Override
    public void loginGPGS() {
        try {
            // Posts the sign-in to the UI thread, because callers such as the game's render thread
            // may not be the thread that owns the activity.
            runOnUiThread(new Runnable() {
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }



    private void createAds() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest ar = new AdRequest.Builder()
                .addTestDevice("015d262e56040414")//N5
                .addTestDevice("015d4a82014bf00d")//C3
                .build();

        mInterstitial.loadAd(ar);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // GameHelper needs these results to finish sign-in resolution flows that it launched. The
        // leaderboard (100) and achievement (101) screens also return here.
        gameHelper.onActivityResult(requestCode, resultCode, intent);
    }
}
