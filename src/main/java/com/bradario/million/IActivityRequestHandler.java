/*
 * Declares the platform services the game calls: full-screen ads, a database connection by name,
 * sign-in, score and achievement submission, showing high scores and achievements, and analytics
 * event logging.
 */
package com.bradario.million;

import java.sql.Connection;

/**
 * Interface to activity request handler.
 */

public interface IActivityRequestHandler {
	void showFullscreenAd();
	public Connection getConnection(String dataBaseName);
	//base ones
	public void loginGPGS();
	public boolean isSignedInGPGS();
	public void submitScore(int score);
	public void showHighscores();
	public void submitAchieve(String achieveID);
	public void showAchievments();
	//analitica ones
	public void logEvent(String event);
}
