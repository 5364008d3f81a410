// Stand-in for the cocos2d-android engine, which no registry serves. It renders nothing: while a
// scene runs and the director is not paused, it runs a frame (each node's schedules, then its
// actions) about every 1/60 s on the main thread's Looper.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final long FRAME_MILLIS = 16;
    private static final CCDirector sharedDirector = new CCDirector();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private CCScene runningScene;
    private boolean paused;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            handler.postDelayed(this, FRAME_MILLIS);
            ((CCNode) runningScene).tick(dt);
        }
    };

    public static CCDirector sharedDirector() {
        return sharedDirector;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The view's activity becomes the director's. */
    public void attachInView(View view) {
        activity = (Activity) view.getContext();
    }

    public CGSize displaySize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    public void replaceScene(CCScene scene) {
        runningScene = scene;
        startFrames();
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void resume() {
        paused = false;
        startFrames();
    }

    public void end() {
        runningScene = null;
        handler.removeCallbacks(frame);
    }

    private void startFrames() {
        handler.removeCallbacks(frame);
        if (!paused && runningScene != null) {
            lastFrameTime = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }
}
