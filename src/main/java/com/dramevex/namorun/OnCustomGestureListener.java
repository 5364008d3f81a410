package com.dramevex.namorun;

/**
 * Receives a swipe with its direction, Constants.TO_RIGHT_WALL or Constants.TO_LEFT_WALL.
 */
public interface OnCustomGestureListener {

	void onSwipePerformed(short changingWallDirection);
}
