package com.dramevex.namorun;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

/**
 * The game screen: the engine's view, with the director running GameLayer's scene. Back closes it
 * and returns to the zone selection.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GameLayer stretches its backgrounds and walls to this width.
		Constants.widthPixels = getResources().getDisplayMetrics().widthPixels;

		CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
		setContentView(surfaceView);
		CCDirector.sharedDirector().attachInView(surfaceView);
		CCDirector.sharedDirector().runWithScene(GameLayer.getScene());
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		SoundEngine.sharedEngine().pauseSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		SoundEngine.sharedEngine().resumeSound();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
		// As at game over, neither this game's music, which the next game would resume, nor an
		// obstacle of it, which the next game's runner would hit, is left behind.
		SoundEngine.sharedEngine().releaseAllSounds();
		ObstacleSpriteFactory.getInstance(GameLayer.getGameLayer())
				.getObstacleList().clear();
	}
}
