/*
 * Global mutable game state: screen and wall sizes filled at runtime, wall identifiers, the unlock
 * score, asset paths and the jump flag.
 */
package com.dramevex.namorun;

import android.graphics.Rect;

public class Constants {
    public static float winHeight;
    public static float winWidth;
    public static float wallWidth;
    public static float characterWidth;
    public static int widthPixels;

    public static short TO_RIGHT_WALL = 111;
    public static short TO_LEFT_WALL = 112;

    public static final short LEFT_WALL = 2;
    public static final short RIGHT_WALL = 3;
    
    public static final int   MIN_SCORE_TO_UNLOCK_LEVEL = 800;

    public static final String FONT_PATH = "fonts/ActionIs.ttf";
    public static String REL_PATH = "mdpi";
    
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.dramevex.namorun";

    public static final float MUL_FACTOR = 72.0f;
    public static float CONSTANT_DISTANCE;

    public static boolean isJumpInProgress = false;

    public static Rect makeRect(float x, float y, float width, float height) {
        // Each edge is truncated toward zero: (10.7, 5.2, 20, 10) gives left 10, top 5, right 30,
        // bottom 15.
        return new Rect((int) x, (int) y, (int)(x + width), (int)(y + height));
    }
}
