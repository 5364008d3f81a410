package com.dramevex.namorun;

import android.app.Application;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Application object shared by the screens: the database, the sound setting, the zone being
 * played and the score of the last game.
 */
public class NamoRunApp extends Application {

	// Zone images, in the order of the zones and of GameLayer's zone folders.
	private static final int[] STATE_IMAGES = { R.drawable.zone_west,
			R.drawable.zone_south, R.drawable.zone_east, R.drawable.zone_north,
			R.drawable.zone_middle };

	private DBHelper db;
	private boolean isSoundOn = true;
	private int currentState;
	private int latestScore;

	/**
	 * The database is opened, and copied from assets on the first run, when it is first needed.
	 */
	public DBHelper getDB() {
		if (db == null) {
			try {
				db = new DBHelper(this);
			} catch (IOException | SQLException e) {
				throw new RuntimeException(e);
			}
		}
		return db;
	}

	public boolean getIsSoundOn() {
		return isSoundOn;
	}

	public void setSound(boolean isSoundOn) {
		this.isSoundOn = isSoundOn;
	}

	/**
	 * @return the 0-based index of the zone being played.
	 */
	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	public int[] getStateImages() {
		return STATE_IMAGES;
	}

	public int getLatestScore() {
		return latestScore;
	}

	public void setLatestScore(int latestScore) {
		this.latestScore = latestScore;
	}
}
