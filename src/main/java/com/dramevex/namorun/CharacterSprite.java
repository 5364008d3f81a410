/*
 * Drives the player sprite in the cocos2d game: looping wall-running animations, swipes between
 * the two walls, jumps across the screen, and the explosion that ends a game. Positions come from
 * static fields in Constants, which must be filled before any movement. setCharacterSprite also
 * writes characterWidth there. currentWall decides jump direction, resume position and which loop
 * plays. Swipes clear the shared Constants.isJumpInProgress flag, and a finished jump calls
 * GameLayer.enableTouch.
 */
package com.dramevex.namorun;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CharacterSprite {

	private static final String TAG = CharacterSprite.class.getSimpleName();

	private static final short LEFT_ANIM_TAG = 0;
	private static final short RIGHT_ANIM_TAG = 1;

	private float jumpTiming = 0.35f;
	private CCSprite character;
	private CCIntervalAction leftAnimationAction;
	private CCIntervalAction rightAnimationAction;

	private int currentWall = Constants.LEFT_WALL;

	/**
	 * Both are taken when the object is built, so the director must already hold an activity, and
	 * the application context must be a NamoRunApp or the cast fails.
	 */
	private Activity activity = CCDirector.sharedDirector().getActivity();
	private NamoRunApp app = (NamoRunApp) activity.getApplicationContext();

	public CCSprite getCharacterSprite() {
		return character;
	}

	public void setCharacterSprite(String fileName) {
		character = CCSprite.sprite(fileName);		
		Constants.characterWidth = character.getContentSize().width;
	}

	public void prepareLeftAnimation() {
		CCAnimation leftAnimation = CCAnimation.animation("", 0.1f);
		// Adds frames 1 to 9 from the density folder named by Constants.REL_PATH; at 0.1 s each,
		// one loop lasts 0.9 s.
		for (int i = 1; i < 10; i++) {
			leftAnimation.addFrame("modi_" + Constants.REL_PATH + "/modiLeft/modiL" + i + ".png");
		}
		leftAnimationAction = CCAnimate.action(leftAnimation, false);
		leftAnimationAction.setTag(LEFT_ANIM_TAG);
	}

	public void prepareRightAnimation() {
		CCAnimation rightAnimation = CCAnimation.animation("", 0.1f);
		for (int i = 1; i < 10; i++) {
			rightAnimation.addFrame("modi_" + Constants.REL_PATH + "/modiRight/modiR" + i + ".png");
		}
		rightAnimationAction = CCAnimate.action(rightAnimation, false);	
		rightAnimationAction.setTag(RIGHT_ANIM_TAG);
	}

	public void playLeftAnimation() {
		if(leftAnimationAction == null) {
			prepareLeftAnimation();
		}
		character.runAction(CCRepeatForever.action(leftAnimationAction));		
	}

	private void playRightAnimation() {
		if(rightAnimationAction == null) {
			prepareRightAnimation();
		}
		character.runAction(CCRepeatForever.action(rightAnimationAction));
	}

	private void setWall(int wallSide) {
		currentWall = wallSide;		
	}

	public int getWall() {		
		return currentWall;
	}

	public void jumpCharacter() {
		Constants.isJumpInProgress = true;

		// Each leg takes a fifth of the obstacle travel time: a 2.5 s duration gives 0.4 * 2.5 / 2
		// = 0.5 s up and 0.5 s back.
		jumpTiming = 0.4f * ObstacleSpriteFactory.getInstance(GameLayer.getGameLayer()).getStartToEndDuration() / 2;

		CCJumpBy jumpUp, jumpDown;

		// With zero height, the first leg slides half a screen toward the other wall and the
		// second slides back, so currentWall stays the same.
		if (getWall() == Constants.LEFT_WALL) {
			jumpUp = CCJumpBy.action(jumpTiming, CGPoint.ccp(Constants.winWidth * 0.5f, 0f), 0f, 1);
			jumpDown = CCJumpBy.action(jumpTiming, CGPoint.ccp(-Constants.winWidth * 0.5f, 0f), 0f, 1);
		} else {
			jumpUp = CCJumpBy.action(jumpTiming, CGPoint.ccp(-Constants.winWidth * 0.5f, 0f), 0f, 1);
			jumpDown = CCJumpBy.action(jumpTiming, CGPoint.ccp(Constants.winWidth * 0.5f, 0f), 0f, 1);
		}

		CCCallFuncN enableTouchAgain = CCCallFuncN.action(GameLayer.getGameLayer(), "enableTouch");

		CCSequence jumpSeq = CCSequence.actions(jumpUp, jumpDown, enableTouchAgain);
		character.runAction(jumpSeq);			

		if(app.getIsSoundOn()) {
			SoundEngine.sharedEngine().playEffect(activity, R.raw.jump);  
		}	    
	}

	/**
	 * Change the side of character from one wall to another on Swipe
	 * @param toWhichWall - Constant variables with values Constants.TO_RIGHT_WALL or Constants.TO_LEFT_WALL
	 */
	public void changeTheSideOnSwipe(short toWhichWall) {
		if(toWhichWall == Constants.TO_RIGHT_WALL) {
			if(getWall() != Constants.RIGHT_WALL) {
				character.stopAllActions();
				Log.v(TAG, "wallWidth : "+Constants.wallWidth);
				// The target puts the sprite's centre half a character width inside the right
				// wall: winWidth 480, wallWidth 40 and characterWidth 60 give x = 410, at
				// mid-height.
				character.runAction(CCMoveTo.action(0.15f, CGPoint.ccp(Constants.winWidth - Constants.wallWidth 
						- Constants.characterWidth*0.5f, Constants.winHeight/2)));			
				playRightAnimation();				
				setWall(Constants.RIGHT_WALL);
			}			
		} else {
			if(getWall() != Constants.LEFT_WALL) {
				character.stopAllActions();
				character.runAction(CCMoveTo.action(0.15f, CGPoint.ccp(Constants.wallWidth 
						+ Constants.characterWidth*0.5f, Constants.winHeight/2)));			
				playLeftAnimation();
				setWall(Constants.LEFT_WALL);
			}			
		}

		// Cleared even when the swipe points at the wall the character already holds.
		Constants.isJumpInProgress = false;

		if(app.getIsSoundOn()) {
			SoundEngine.sharedEngine().playEffect(activity, R.raw.swipe);  
		}		
	}

	public void pauseRunningAnimation() {
		character.stopAllActions();
	}

	public void resumeRunningAnimation() {
		CCMoveTo moveBackToPositionAction = null;
		if(getWall() == Constants.LEFT_WALL) {
			moveBackToPositionAction = CCMoveTo.action(0.35f, CGPoint.ccp(Constants.wallWidth 
					+ Constants.characterWidth*0.5f, Constants.winHeight*0.5f));
			playLeftAnimation();
		} else if(getWall() == Constants.RIGHT_WALL) {
			moveBackToPositionAction = CCMoveTo.action(0.35f, CGPoint.ccp(Constants.winWidth 
					- (Constants.wallWidth + Constants.characterWidth*0.5f), Constants.winHeight*0.5f));
			playRightAnimation();
		}

		character.runAction(moveBackToPositionAction);
		// Touch is turned back on here because pauseRunningAnimation stopped every action,
		// including any pending enableTouch callback.
		GameLayer.getGameLayer().setIsTouchEnabled(true);
	}

	/**
	 * Turns the centre position into an origin. A 60x80 sprite centred at (70, 240) gives x 40, y
	 * 200, width 60, height 80.
	 */
	public CGRect getCharacterRect() {		
		return CGRect.make(character.getPosition().x - Constants.characterWidth*0.5f, 
				character.getPosition().y - character.getContentSize().height*0.5f, 
				Constants.characterWidth, character.getContentSize().height);
	}

	public void playExplosionAnimation() {
		CCAnimation explosionAnimation = CCAnimation.animation("explosion", 0.05f);
		try {            
			// The frame count is the number of files in the assets explosion folder, so they must
			// be named exp_1.png to exp_N.png with no gaps.
			int size = activity.getAssets().list("explosion").length; 
			for (int i = 1; i <= size; i++) {
				explosionAnimation.addFrame("explosion/exp_"+i+".png");
			}
			character.stopAllActions();
			CCSequence gameOverSequence = CCSequence.actions
					(CCAnimate.action(explosionAnimation), 
							CCCallFuncN.action(this, "gameOver"));
			character.runAction(gameOverSequence);        
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void gameOver(Object sender) {
		Log.d(TAG, "GameOver called from character sprite");
		GameLayer.getGameLayer().gameOver();
	}
}
