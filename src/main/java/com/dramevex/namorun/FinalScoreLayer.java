package com.dramevex.namorun;

import android.app.Activity;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * The game over screen: the score of the game that ended and the zone's best score. A tap starts
 * a new game in the same zone.
 */
public class FinalScoreLayer extends CCLayer {

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new FinalScoreLayer());
		return scene;
	}

	public FinalScoreLayer() {
		Activity activity = CCDirector.sharedDirector().getActivity();
		NamoRunApp app = (NamoRunApp) activity.getApplicationContext();
		CGSize winSize = CCDirector.sharedDirector().displaySize();

		// GameLayer has already stored the score when it was the zone's best.
		int bestScore = app.getDB().getStateById(app.getCurrentState() + 1)
				.getScore();

		addLabel(activity.getString(R.string.str_score) + " : "
				+ app.getLatestScore(), 35, winSize, 0.6f);
		addLabel(activity.getString(R.string.str_highscore) + " : "
				+ bestScore, 30, winSize, 0.5f);
		addLabel("TAP TO PLAY AGAIN", 24, winSize, 0.3f);

		setIsTouchEnabled(true);
	}

	private void addLabel(String text, float fontSize, CGSize winSize,
			float heightRatio) {
		CCLabel label = CCLabel.makeLabel(text, Constants.FONT_PATH, fontSize);
		label.setPosition(CGPoint.ccp(winSize.width / 2.0f, winSize.height
				* heightRatio));
		addChild(label);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCDirector.sharedDirector().replaceScene(GameLayer.getScene());
		return super.ccTouchesEnded(event);
	}
}
