/*
 * Plain holder for one zone's row: its id, name, best score and lock flag. The setters store
 * values unchecked.
 */
package com.dramevex.namorun.beans;

/**
 * A zone as stored in the StatewiseScore table.
 */
public class State {

	/**
	 * 1-based: zone index 0 is row 1, which is why FinalScoreLayer passes getCurrentState() + 1.
	 */
	private int id;
	private String stateName;
	private int score;
	private boolean isLevelLocked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getIsLevelLocked() {
		return isLevelLocked;
	}

	public void setIsLevelLocked(boolean isLevelLocked) {
		this.isLevelLocked = isLevelLocked;
	}
}
