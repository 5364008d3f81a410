package com.dramevex.namorun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Puts the obstacles on the game layer: each one comes down a randomly chosen wall, from above
 * the screen to below it, in getStartToEndDuration() seconds. The listed obstacles are the ones
 * that GameLayer.update() tests against the runner.
 */
public class ObstacleSpriteFactory {

	private static final int OBSTACLE_FRAMES = 3;

	private static ObstacleSpriteFactory instance;

	private GameLayer gameLayer;
	private final List<CCSprite> obstacleList = new ArrayList<CCSprite>();
	private final Random random = new Random();
	private float startToEndDuration;
	private CCAnimation decorateAnimation;
	private CCAnimation explosionAnimation;

	/**
	 * The obstacles go on the layer passed here, which is the one of the game being played.
	 */
	public static ObstacleSpriteFactory getInstance(GameLayer gameLayer) {
		if (instance == null) {
			instance = new ObstacleSpriteFactory();
		}
		instance.gameLayer = gameLayer;
		return instance;
	}

	public float getStartToEndDuration() {
		return startToEndDuration;
	}

	public void setStartToEndDuration(float startToEndDuration) {
		this.startToEndDuration = startToEndDuration;
	}

	public List<CCSprite> getObstacleList() {
		return obstacleList;
	}

	/**
	 * Prepares the frames that the obstacles play while they fall and when they explode.
	 */
	public void prepareDecorateAnimation() {
		decorateAnimation = CCAnimation.animation("decorate", 0.1f);
		for (int i = 1; i <= OBSTACLE_FRAMES; i++) {
			decorateAnimation.addFrame("obstacle/obstacle" + i + ".png");
		}

		explosionAnimation = CCAnimation.animation("explosion", 0.05f);
		try {
			// Like the runner's explosion, the frames are the files exp_1 to exp_n of the folder.
			int size = CCDirector.sharedDirector().getActivity().getAssets()
					.list("explosion").length;
			for (int i = 1; i <= size; i++) {
				explosionAnimation.addFrame("explosion/exp_" + i + ".png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void generateObstacles() {
		CCSprite obstacle = CCSprite.sprite("obstacle/obstacle1.png");
		// GameLayer.update() tests the rectangle below and left of the position, so the anchor
		// (1, 1) draws the obstacle on that rectangle, against the inner side of its wall.
		obstacle.setAnchorPoint(1.0f, 1.0f);
		float x = random.nextBoolean() ? Constants.wallWidth
				+ obstacle.getContentSize().width : Constants.winWidth
				- Constants.wallWidth;
		obstacle.setPosition(CGPoint.ccp(x, Constants.winHeight
				+ obstacle.getContentSize().height));

		gameLayer.addChild(obstacle);
		obstacleList.add(obstacle);

		obstacle.runAction(CCRepeatForever.action(CCAnimate.action(
				decorateAnimation, false)));
		obstacle.runAction(CCSequence.actions(
				CCMoveTo.action(startToEndDuration, CGPoint.ccp(x, 0)),
				CCCallFuncN.action(this, "removeObstacle")));
	}

	/**
	 * The obstacle no longer hits the runner; it explodes and then leaves the layer.
	 */
	public void playExplosionAnimation(CCSprite obstacle) {
		obstacleList.remove(obstacle);
		obstacle.stopAllActions();
		obstacle.runAction(CCSequence.actions(
				CCAnimate.action(explosionAnimation, false),
				CCCallFuncN.action(this, "removeObstacle")));
	}

	public void removeObstacle(Object sender) {
		CCSprite obstacle = (CCSprite) sender;
		obstacleList.remove(obstacle);
		gameLayer.removeChild(obstacle, true);
	}
}
