// Stand-in for the cocos2d-android engine's sound player, which no registry serves. It plays
// nothing: it loads the raw resources and keeps which ones are loaded, which effects were played
// and whether music is playing, so a run can see whether the game made a sound.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundEngine {
    private static SoundEngine sharedEngine;

    private final Set<Integer> effects = new HashSet<Integer>();
    private final Set<Integer> sounds = new HashSet<Integer>();
    private final List<Integer> playedEffects = new ArrayList<Integer>();
    private Integer currentSound;
    private boolean isMusicPlaying;

    public static synchronized SoundEngine sharedEngine() {
        if (sharedEngine == null) {
            sharedEngine = new SoundEngine();
        }
        return sharedEngine;
    }

    public static synchronized void purgeSharedEngine() {
        sharedEngine = null;
    }

    public void preloadEffect(Context context, int resId) {
        load(context, resId);
        effects.add(resId);
    }

    public void playEffect(Context context, int resId) {
        if (!effects.contains(resId)) {
            preloadEffect(context, resId);
        }
        playedEffects.add(resId);
    }

    public void preloadSound(Context context, int resId) {
        load(context, resId);
        sounds.add(resId);
    }

    /**
     * This stub ignores loop and plays nothing; the engine's player repeats the music when loop is
     * true.
     */
    public void playSound(Context context, int resId, boolean loop) {
        if (!sounds.contains(resId)) {
            preloadSound(context, resId);
        }
        currentSound = resId;
        isMusicPlaying = true;
    }

    public void pauseSound() {
        isMusicPlaying = false;
    }

    public void resumeSound() {
        isMusicPlaying = currentSound != null;
    }

    public void releaseAllSounds() {
        sounds.clear();
        currentSound = null;
        isMusicPlaying = false;
    }

    public void releaseAllEffects() {
        effects.clear();
    }

    public List<Integer> getPlayedEffects() {
        return playedEffects;
    }

    public boolean isMusicPlaying() {
        return isMusicPlaying;
    }

    private static void load(Context context, int resId) {
        try {
            context.getResources().openRawResource(resId).close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
