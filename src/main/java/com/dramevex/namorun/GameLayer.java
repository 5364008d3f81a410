/*
 * Runs one round of a vertical runner game as a cocos2d layer. The constructor builds the sprites,
 * sets the shared screen sizes in Constants and schedules the callbacks. On timers, gameLogic
 * spawns obstacles through ObstacleSpriteFactory, update tests them against the character each
 * frame, scrollBackground scrolls two stacked tiles, scoreCounter raises the score and the speed,
 * and generatePower drops a power-up. Drags and taps become wall changes and jumps. A power pickup
 * starts a timed flying sequence that the main-thread Handler later undoes, and gameOver saves the
 * score and switches to FinalScoreLayer.
 */
package com.dramevex.namorun;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.dramevex.namorun.beans.State;

import java.io.IOException;
import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Obstacles share one list with ObstacleSpriteFactory, while BG_SPEED, isModiHavingPower and
 * gamelayer are static and outlive a single instance.
 */
public class GameLayer extends CCLayer implements OnCustomGestureListener {

	/**
	 * A drag must go further than this from its start point to count as a wall change; shorter
	 * touches end as taps, which jump.
	 */
	private static final int MIN_SWIPE_DISTANCE = 60;

	/**
	 * Seconds between gameLogic calls; scoreCounter reschedules gameLogic with the same period at
	 * each milestone, which restarts its timer.
	 */
	public static final float GAME_LOGIC_REPEAT_TIME = 1.1f;
	/**
	 * Set by the constructor to the newest instance and returned by getGameLayer.
	 */
	private static GameLayer gamelayer;

	private static final String TAG = GameLayer.class.getSimpleName();
	public CharacterSprite characterSprite;

	/**
	 * destroySpriteObject switches on these tags to tell bats from power sprites; cracker4 uses
	 * tag 1, which neither matches.
	 */
	private static final int BAT_TAG = 9;
	private static final int POWER_TAG = 11;
	/**
	 * Milliseconds of flying before the Handler restores normal play; the power flag itself clears
	 * 2000 ms after that.
	 */
	private static final int POWER_DURATION = 5000;
	/**
	 * Base delay in seconds between power drops; generatePower adds 0 to 9 more, so later drops
	 * come 20 to 29 seconds apart.
	 */
	private static final int POWER_GENERATION_FIX_DURATION = 20;

	/**
	 * TO detect the swipe.
	 */
	private CGPoint firstTouchPos;
	private CGPoint movedTouchPos;
	private CGPoint lastTouchPos;

	/**
	 * To hold the dimensions of the game screen.
	 */
	private CGSize winSize;

	/**
	 * The floor is checked before subtracting, so 2.5 falls by 0.2 per milestone to about 0.7,
	 * then to about 0.5, and only the next milestone sets it back to 0.6.
	 */
	private static final float MIN_START_TO_END_TIME = 0.6f;
	private static final float START_TO_END_REDUCING_FACTOR = 0.2f;

	/**
	 * BG_SPEED is how far both background tiles move down per frame. BG_HIGHSPEED replaces it
	 * while a power is active. The cap is checked before adding, so from 20 it goes 23, 26, 29, 32
	 * and is then held at 30.
	 */
	private static final float BG_HIGHSPEED = 40;
	private static final float MAX_BG_SPEED = 30;
	private static float BG_SPEED = 10;

	/**
	 * A milestone fires once score has risen 100 past the last one, which previousScoreMileStone
	 * records.
	 */
	private final static int SCORE_RANGE_TO_UPDATE_SPEED = 100;
	private int previousScoreMileStone = 0;

	/**
	 * Keeps the high score celebration to one showing per layer.
	 */
	private boolean isHighScoreAnimAlreadyPlayed = false;
	/**
	 * Once true, update and checkPowerCollision stop testing for hits.
	 */
	private boolean isGameOver = false;
	/**
	 * Set by ccTouchesMoved and reset by ccTouchesEnded, so a touch that swiped does not also
	 * jump.
	 */
	private boolean isSwipePerformed = false;

	private int currentPowerIndex = 1;

	private int score;
	private State currentState;
	/**
	 * The stored best for this state, read once at construction and compared in scoreCounter.
	 */
	private int currentStateScore;
	private CCLabel scoreText;
	private CCNode gameScoreNode;
	private CCAnimation crackerAnimation;
	private static final float INCR_BG_SPEED = 3;

	private Random random;
	// Delayed game changes run on the main Looper, the thread of the game's frames.
	private final Handler handler = new Handler(Looper.getMainLooper());

	private Activity activity;

	private NamoRunApp app;

	private CCSprite background1, background2, wallLeft, wallRight, cartoon;
	private CCLabel highScoreLabel;
	private CCSprite cracker1, cracker2, cracker3, cracker4;
	/**
	 * Both points sit half a character width in from a wall and half a character height above the
	 * screen centre.
	 */
	private CGPoint batLeftEndPosition;
	private CGPoint batRightEndPosition;

	public GameLayer() {

		GameLayer.gamelayer = this;
		isGameOver = false;
		isSwipePerformed = false;
		// BG_SPEED is static, so each new game resets it to 20 rather than keeping the last game's
		// speed.
		BG_SPEED = 20;
		// Obstacles start each game taking 2.5 seconds to cross; scoreCounter shortens this and a
		// power pickup overrides it for a while.
		ObstacleSpriteFactory.getInstance(this).setStartToEndDuration(2.5f);
		this.activity = CCDirector.sharedDirector().getActivity();

		app = (NamoRunApp) this.activity.getApplicationContext();

		random = new Random();

		SoundEngine.sharedEngine().preloadEffect(this.activity,
				R.raw.jump);

		SoundEngine.sharedEngine().preloadEffect(this.activity,
				R.raw.swipe);

		SoundEngine.sharedEngine().preloadEffect(this.activity,
				R.raw.explosion);

		// The app holds a zero-based state index, so index 0 is looked up as id 1.
		currentState = app.getDB().getStateById(app.getCurrentState() + 1);
		currentStateScore = currentState.getScore();

		characterSprite = new CharacterSprite();
		characterSprite.setCharacterSprite("modi_"
				+ Constants.REL_PATH + "/modiLeft/modiL1.png");
		characterSprite.prepareLeftAnimation();
		characterSprite.prepareRightAnimation();

		prepareHighScoreAnimation();
		ObstacleSpriteFactory.getInstance(gamelayer).prepareDecorateAnimation();
		prepareSpiderManAnimation();

		// Constants.winWidth and winHeight must be stored here because every position computed
		// below, and in other methods, reads them.
		winSize = CCDirector.sharedDirector().displaySize();
		Constants.winWidth = winSize.getWidth();
		Constants.winHeight = winSize.getHeight();
		
		BitmapFactory.decodeResource(CCDirector
				.sharedDirector().getActivity().getResources(), app
						.getStateImages()[app.getCurrentState()]);

		String relZonePath = "west";

		// Indexes 0 to 4 pick a zone folder, and anything else keeps "west". States 3 and 4 also
		// prepare the frame animations that checkPowerCollision runs on the character.
		if (app.getCurrentState() == 0) {
			relZonePath = "west";
		} else if (app.getCurrentState() == 1) {
			relZonePath = "south";
		} else if (app.getCurrentState() == 2) {
			relZonePath = "east";
		} else if (app.getCurrentState() == 3) {
			relZonePath = "north";
			prepareSpiderManAnimation();
		} else if (app.getCurrentState() == 4) {
			relZonePath = "middle";
			prepareHulkAnimation();
		}

		background1 = CCSprite.sprite("zone/" + relZonePath
				+ "/bg1.png");
		background2 = CCSprite.sprite("zone/" + relZonePath
				+ "/bg2.png");

		wallLeft = CCSprite.sprite("wall_" + Constants.REL_PATH + ".png");
		// wallWidth is stored before the bat end points below read it.
		Constants.wallWidth = wallLeft.getContentSize().getWidth();

		wallRight = CCSprite.sprite("wall_" + Constants.REL_PATH + ".png");
		cartoon = characterSprite.getCharacterSprite();

		batLeftEndPosition = CGPoint.ccp(Constants.wallWidth
				+ cartoon.getContentSize().width / 2.0f, (Constants.winHeight
						/ 2.0f + cartoon.getContentSize().height / 2.0f));

		batRightEndPosition = CGPoint.ccp(Constants.winWidth
				- Constants.wallWidth - cartoon.getContentSize().width / 2.0f,
				(Constants.winHeight / 2.0f + cartoon.getContentSize().height
						/ 2.0f));

		scoreText = CCLabel.makeLabel("0", Constants.FONT_PATH, 35);
		highScoreLabel = CCLabel.makeLabel("HIGH SCORE!", Constants.FONT_PATH,
				42);
		highScoreLabel.setPosition(CGPoint.ccp(Constants.winWidth / 2.0f,
				Constants.winHeight / 2.0f));
		gameScoreNode = CCNode.node();
		gameScoreNode.addChild(scoreText);

		// The score label lives inside gameScoreNode, so the node's position places it 100 units
		// below the top centre.
		gameScoreNode.setPosition(CGPoint.ccp(Constants.winWidth / 2.0f,
				Constants.winHeight - 100));

		cracker1 = CCSprite.sprite("cracker/ani1.png");
		cracker2 = CCSprite.sprite("cracker/ani1.png");
		cracker3 = CCSprite.sprite("cracker/ani1.png");
		cracker4 = CCSprite.sprite("cracker/ani1.png");
		// Tag 1 marks the last cracker, so stopHighScoreAnimation removes the "HIGH SCORE!" label
		// only when this one ends.
		cracker4.setTag(1);

		// On a 480 by 800 screen the crackers land at (120,400), (360,400), (160,550) and
		// (320,250).
		cracker1.setPosition(CGPoint.ccp(Constants.winWidth / 4.0f,
				Constants.winHeight * 0.5f));
		cracker2
				.setPosition(CGPoint.ccp(Constants.winWidth * 0.5f
						+ Constants.winWidth / 4.0f, Constants.winHeight / 2.0f));
		cracker3.setPosition(CGPoint.ccp(Constants.winWidth / 3.0f,
				Constants.winHeight * 0.5f + 150.0f));
		cracker4.setPosition(CGPoint.ccp(Constants.winWidth - Constants.winWidth / 3.0f,
				Constants.winHeight * 0.5f - 150.0f));
		
		Log.d(TAG, "winWidth : " + Constants.winWidth + " , winHeight : "
				+ Constants.winHeight);

		// Stretches backgrounds and walls horizontally to the pixel width; for example, 720 pixels
		// over a 480-wide image gives 1.5.
		final float scaleRatio = Constants.widthPixels
				/ background1.getContentSize().width;
		// With a bottom-left anchor, each position is the tile's lower-left corner, so background2
		// placed at background1's height sits directly on top of it.
		background1.setAnchorPoint(0.0f, 0.0f);
		background1.setScaleX(scaleRatio);

		background2.setAnchorPoint(0.0f, 0.0f);
		background2.setScaleX(scaleRatio);

		wallLeft.setScaleX(scaleRatio);
		wallRight.setScaleX(scaleRatio);

		background1.setPosition(CGPoint.ccp(0, 0));
		background2.setPosition(CGPoint.ccp(0,
				background1.getContentSize().getHeight()));

		wallLeft.setPosition(CGPoint.ccp(
				wallLeft.getContentSize().getWidth() * 0.5f,
				Constants.winHeight * 0.5f));
		
		wallRight.setPosition(CGPoint.ccp(Constants.winWidth
				- wallRight.getContentSize().getWidth() * 0.5f,
				Constants.winHeight * 0.5f));

		cartoon.setPosition(CGPoint.ccp(wallLeft.getContentSize().getWidth()
				+ Constants.characterWidth * 0.5f, Constants.winHeight * 0.5f));

		addChild(background1);
		addChild(background2);
		addChild(wallLeft);
		addChild(wallRight);
		// Z order 99 keeps the character drawn above the backgrounds, walls and sprites added
		// later at the default order.
		addChild(cartoon, 99);
		addChild(gameScoreNode);

		characterSprite.playLeftAnimation();

		this.setIsTouchEnabled(true);
		// update and scrollBackground run every frame, scoreCounter adds 10 points a second, and
		// the first power drop comes after 5 seconds.
		schedule("gameLogic", GAME_LOGIC_REPEAT_TIME);
		schedule("update");
		schedule("scrollBackground");
		schedule("scoreCounter", 0.1f);
		schedule("generatePower", 5.0f);

		// Music is loaded and looped only when sound is on; the effects above are preloaded either
		// way.
		if (app.getIsSoundOn()) {
			SoundEngine.sharedEngine().preloadSound(
					this.activity, R.raw.background_music);
			SoundEngine.sharedEngine().playSound(this.activity,
					R.raw.background_music, true);
			SoundEngine.sharedEngine().resumeSound();
		}

	}

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		// Each call builds a new layer, which also replaces the static gamelayer reference.
		CCLayer layer = new GameLayer();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Returns the static reference to the current instance of this class.
	 */
	public static GameLayer getGameLayer() {
		return gamelayer;
	}

	/**
	 * Clears the shared jump flag so that ccTouchesEnded can start the next jump.
	 */
	public void enableTouch(Object sender) {
		Constants.isJumpInProgress = false;
	}

	public void gameLogic(float dt) {
		ObstacleSpriteFactory.getInstance(this).generateObstacles();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		firstTouchPos = CGPoint.ccp(event.getX(), event.getY());
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		try {

			movedTouchPos = CGPoint.ccp(event.getX(), event.getY());
			// Every move event measures from the touch start, so one long drag can call
			// changeTheSideOnSwipe many times. For example, from (100,300) to (150,340) the
			// distance is about 64, over 60, and x grew, so the character goes to the right wall.
			float swipeDistance = CGPoint.ccpDistance(firstTouchPos,
					movedTouchPos);

			if (movedTouchPos.x > firstTouchPos.x
					&& swipeDistance > MIN_SWIPE_DISTANCE) {
				characterSprite.changeTheSideOnSwipe(Constants.TO_RIGHT_WALL);
				isSwipePerformed = true;
			} else if (firstTouchPos.x > movedTouchPos.x
					&& swipeDistance > MIN_SWIPE_DISTANCE) {
				characterSprite.changeTheSideOnSwipe(Constants.TO_LEFT_WALL);
				isSwipePerformed = true;
			}
		} catch (Exception e) {
			// Any exception here is only logged, and the event still goes on to the superclass.
			Log.d(TAG, "Some error in ccTouchMoved");
		}

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		Log.d(TAG, "in ccTouchesEnded , isSwipePerformed : " + isSwipePerformed
				+ " ,isJumpInprogress : " + Constants.isJumpInProgress);
		// A touch that ended without a swipe is a tap and jumps unless a jump is running; a swiped
		// touch only clears the flag for the next touch.
		if (isSwipePerformed == false) {
			if (Constants.isJumpInProgress == false) {
				characterSprite.jumpCharacter();
			}
		} else {
			isSwipePerformed = false;
		}

		return super.ccTouchesEnded(event);
	}

	/**
	 * Each frame builds a box for every obstacle whose top-right corner is the sprite position and
	 * tests it against the character's box.
	 */
	public void update(float dt) {

		if (isGameOver == false) {

			CGRect characterRect = characterSprite.getCharacterRect();
			CGRect targetRect;
			for (CCSprite obstacleSprite : ObstacleSpriteFactory
					.getInstance(this).getObstacleList()) {

				targetRect = CGRect.make(
						obstacleSprite.getPosition().x
								- obstacleSprite.getContentSize().width,
						obstacleSprite.getPosition().y
								- obstacleSprite.getContentSize().height,

				obstacleSprite.getContentSize().width, obstacleSprite
						.getContentSize().height);
				if (CGRect.intersects(characterRect, targetRect)) {
					Log.d(TAG, "intersect CharacterRectangle : "
							+ characterRect);
					Log.d(TAG, "intersect TargetRectangle : " + targetRect);
					// With a power, the first obstacle hit explodes, and the return skips the rest
					// of the list until the next frame.
					if (isModiHavingPower) {
						ObstacleSpriteFactory.getInstance(gamelayer)
								.playExplosionAnimation(obstacleSprite);
						return;
					}
					// The first hit without a power ends play: touch is turned off and the
					// character's explosion animation plays.
					isGameOver = true;
					setIsTouchEnabled(false);
					SoundEngine.sharedEngine().playEffect(this.activity,
							R.raw.explosion);
					characterSprite.playExplosionAnimation();
					return;
				}

			}
		}

	}

	/**
	 * The latest score is stored before updateScoreIfHighScore, which reads it back. Clearing the
	 * obstacle list empties the collection that update iterates.
	 */
	public void gameOver() {
		setIsTouchEnabled(true);
		SoundEngine.sharedEngine().releaseAllSounds();
		SoundEngine.sharedEngine().releaseAllEffects();
		SoundEngine.purgeSharedEngine();
		Log.d(TAG, "!!! GAMEOVER");
		unschedule("gameLogic");
		unschedule("update");
		unschedule("generatePower");
		ObstacleSpriteFactory.getInstance(this).getObstacleList().clear();
		app.setLatestScore(score);

		updateScoreIfHighScore();

		CCDirector.sharedDirector().replaceScene(FinalScoreLayer.getScene());
		Constants.isJumpInProgress = false;
	}

	/**
	 * The database is written only when the latest score is strictly greater, so a tie keeps the
	 * stored score.
	 */
	private void updateScoreIfHighScore() {
		if (currentState.getScore() < app.getLatestScore()) {
			app.getDB().updateStateScore(currentState.getId(),
					app.getLatestScore());
		}
	}

	public void scoreCounter(float dt) {

		// The milestone check runs before the increment. At the tick where score is 100, the
		// difference is 100, the milestone becomes 100, and score goes on to 101. The next
		// milestone is at 200.
		if ((score - previousScoreMileStone) >= SCORE_RANGE_TO_UPDATE_SPEED) {

			previousScoreMileStone = score;
			Log.d(TAG, "Updated previousScoreMileston is : "
					+ previousScoreMileStone);
			unschedule("gameLogic");

			float startToEndDuration = ObstacleSpriteFactory
					.getInstance(this).getStartToEndDuration();
			if (startToEndDuration <= MIN_START_TO_END_TIME) {
				ObstacleSpriteFactory.getInstance(this)
						.setStartToEndDuration(MIN_START_TO_END_TIME);
			} else {
				ObstacleSpriteFactory
						.getInstance(this)
						.setStartToEndDuration(
								startToEndDuration - START_TO_END_REDUCING_FACTOR);
			}

			schedule("gameLogic", GAME_LOGIC_REPEAT_TIME);
			if (BG_SPEED >= MAX_BG_SPEED) {
				BG_SPEED = MAX_BG_SPEED;
			} else {
				BG_SPEED = BG_SPEED + INCR_BG_SPEED;
			}

		}
		score++;
		scoreText.setString(String.valueOf(score));

		// The celebration needs more than 100 points and a score above the stored best; with a
		// best of 80 it fires at 101.
		if (score > 100 && score > currentStateScore
				&& isHighScoreAnimAlreadyPlayed == false) {
			scheduleHighScoreAnimation();
			isHighScoreAnimAlreadyPlayed = true;
		}
	}

	/**
	 * Prepare animation for HighScore
	 */
	private void prepareHighScoreAnimation() {
		// Frames ani1 to ani9 at 0.05 seconds each make a 0.45-second loop.
		crackerAnimation = CCAnimation.animation("", 0.05f);
		for (int i = 1; i < 10; i++) {
			crackerAnimation.addFrame("cracker/ani" + i + ".png");
		}
	}

	/**
	 * The label appears at once, and the crackers start 100, 400, 700 and 1000 ms later. Each
	 * cracker runs for 2000 ms, so the label leaves with cracker4 about 3 seconds in.
	 */
	private void scheduleHighScoreAnimation() {
		addChild(highScoreLabel);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				playHighScoreAnimation(cracker1);
			}
		}, 100);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				playHighScoreAnimation(cracker2);
			}
		}, 400);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				playHighScoreAnimation(cracker3);
			}
		}, 700);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				playHighScoreAnimation(cracker4);
			}
		}, 1000);
	}

	private void playHighScoreAnimation(final CCSprite sprite) {
		Log.d(TAG, "in playHighScoreAnimation");
		// The sprite is added, loops the cracker frames, and is stopped and removed 2 seconds
		// later.
		addChild(sprite);

		final CCAnimate action = CCAnimate.action(crackerAnimation, true);
		sprite.runAction(CCRepeatForever.action(action));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopHighScoreAnimation(sprite);
			}
		}, 2000);

	}

	private void stopHighScoreAnimation(final CCSprite sprite) {
		sprite.stopAllActions();
		removeChild(sprite, true);
		if (sprite.getTag() == 1) {
			removeChild(highScoreLabel, true);
		}
	}

	public void removeHighScoreAnimationNode(Object sender) {
		CCSprite sprite = (CCSprite) sender;
		removeChild(sprite, true);
	}

	public void playScheduledHighScoreAnimation(Object senderSprite) {
		CCSprite sprite = (CCSprite) senderSprite;
		sprite.runAction(CCAnimate.action(crackerAnimation, false));
	}

	public void generatePower(float dt) {

		// Unscheduling first and rescheduling at the end makes a chain of single drops: the first
		// comes at 5 seconds, later ones 20 to 29 seconds apart.
		unschedule("generatePower");

		// The image file uses the state index plus one, the same numbering as the power image
		// folders.
		powerSprite = CCSprite.sprite("powerImage/power"
				+ (app.getCurrentState() + 1) + ".png");
		powerSprite.setTag(POWER_TAG);
		powerSprite.setPosition(CGPoint.ccp(Constants.winWidth / 2.0f,
				Constants.winHeight + powerSprite.getContentSize().height / 2f));

		addChild(powerSprite);
		// The per-frame collision check runs only while a power sprite is falling;
		// destroySpriteObject unschedules it.
		schedule("checkPowerCollision");

		// The sprite falls from just above the top centre to just below the bottom in 4 seconds,
		// then removes itself.
		final CCMoveTo moveToScreenEnd = CCMoveTo.action(4f,
				CGPoint.ccp(Constants.winWidth / 2f,
						-powerSprite.getContentSize().height));
		final CCCallFuncN destroyPowerSprite = CCCallFuncN.action(this,
				"destroySpriteObject");

		final CCSequence runSequence = CCSequence.actions(moveToScreenEnd,
				destroyPowerSprite);
		powerSprite.runAction(runSequence);

		schedule("generatePower", random.nextInt(10) + POWER_GENERATION_FIX_DURATION);
	}

	public void checkPowerCollision(float dt) {

		if (isGameOver == false) {
			// Unlike the obstacle boxes in update, this box is centred on the sprite position.
			CGRect powerSpriteRect = CGRect
					.make(powerSprite.getPosition().x
							- powerSprite.getContentSize().width / 2.0f,
							powerSprite.getPosition().y
									- powerSprite.getContentSize().height
									/ 2.0f, powerSprite.getContentSize().width,
							powerSprite.getContentSize().height);
			if (CGRect.intersects(powerSpriteRect,
					characterSprite.getCharacterRect())) {
				// Pickup doubles the score rate to 20 points a second and turns touch off. It also
				// removes the power sprite, which stops this check, and has obstacles cross in 0.5
				// seconds. The old duration is kept for the restore.
				isModiHavingPower = true;
				unschedule("scoreCounter");
				schedule("scoreCounter", 0.05f);
				setIsTouchEnabled(false);
				powerSprite
						.runAction(CCCallFuncN.action(this, "destroySpriteObject"));
				final float tempDurationHolder = ObstacleSpriteFactory.getInstance(
						this).getStartToEndDuration();
				ObstacleSpriteFactory.getInstance(this).setStartToEndDuration(
						0.5f);
				currentPowerIndex = random.nextInt(3) + 1;

				// The character snaps to the centre before the flying loop starts.
				characterSprite
						.getCharacterSprite()
						.setPosition(
								CGPoint.ccp(Constants.winWidth * 0.5f,
										Constants.winHeight * 0.5f));

				// One loop takes 3 seconds: left image, 1 s to the left wall at three-quarter
				// height, 0.5 s back to centre, then the same on the right. POWER_DURATION cuts it
				// off after about one and two-thirds loops.
				final CCMoveTo moveLeft = CCMoveTo.action(1.0f, CGPoint
						.ccp(Constants.wallWidth + Constants.characterWidth
								* 0.5f, Constants.winHeight * 0.5f
								+ Constants.winHeight / 4.0f));

				final CCMoveTo moveRight = CCMoveTo.action(1.0f, CGPoint.ccp(
						Constants.winWidth - Constants.wallWidth
								- Constants.characterWidth * 0.5f,
						Constants.winHeight * 0.5f + Constants.winHeight / 4.0f));

				final CCCallFuncN changeSpriteToRightAction = CCCallFuncN
						.action(this, "setRightSidePowerImage");
				final CCCallFuncN changeSpriteToLeftAction = CCCallFuncN
						.action(this, "setLeftSidePowerImage");

				final CCMoveTo moveToCenter = CCMoveTo.action(0.5f, CGPoint.ccp(
						Constants.winWidth / 2, Constants.winHeight / 2));

				characterSprite.pauseRunningAnimation();

				final CCSequence flyingSeq = CCSequence.actions(
						changeSpriteToLeftAction, moveLeft, moveToCenter,
						changeSpriteToRightAction, moveRight, moveToCenter);

				// States 4 and 3 run a frame animation alongside the flight; the side image
				// setters skip these states so their frames are not overwritten.
				if (app.getCurrentState() == 4) {
					CCAnimate hulkAnimate = CCAnimate.action(hulkAnimation);
					characterSprite.getCharacterSprite().runAction(
							CCRepeatForever.action(hulkAnimate));
				} else if (app.getCurrentState() == 3) {
					CCAnimate spiderAnimate = CCAnimate
							.action(spiderManAnimation);
					characterSprite.getCharacterSprite().runAction(
							CCRepeatForever.action(spiderAnimate));
				}

				characterSprite.getCharacterSprite().runAction(
						CCRepeatForever.action(flyingSeq));
				

				// After 5 seconds the flight stops and scoring, obstacle speed and touch return to
				// normal. The power flag clears 2 seconds later, so the character stays unhurt for
				// 7 seconds in total.
				handler.postDelayed(
						new Runnable() {
							@Override
							public void run() {
								characterSprite.getCharacterSprite().stopAllActions();
								characterSprite.resumeRunningAnimation();
								unschedule("scoreCounter");
								schedule("scoreCounter", 0.1f);
								ObstacleSpriteFactory.getInstance(GameLayer.this)
										.setStartToEndDuration(
												tempDurationHolder);
								setIsTouchEnabled(true);
								handler.postDelayed(
										new Runnable() {

											@Override
											public void run() {
												isModiHavingPower = false;
												Constants.isJumpInProgress = false;
											}
										}, 2000);
							}
						}, POWER_DURATION);

			}
		}

	}

	/**
	 * This flag is static, so it is shared across layers and cleared only after a power ends.
	 */
	private static boolean isModiHavingPower = false;
	private CCSprite powerSprite;

	/**
	 * Drops the previous power texture from the shared cache before loading the left-facing image.
	 * The texture rect is reset to the full image so the sprite shows it whole.
	 */
	public void setLeftSidePowerImage(Object sender) {
		if (app.getCurrentState() != 3 && app.getCurrentState() != 4) {

			if (texture != null) {
				CCTextureCache.sharedTextureCache().removeTexture(texture);
			}
			texture = CCTextureCache.sharedTextureCache().addImage(
					"powerImage/power" + (app.getCurrentState() + 1)
							+ "/powerModiL.png");
			characterSprite.getCharacterSprite().setTexture(texture);
			characterSprite.getCharacterSprite().setTextureRect(
					CGRect.make(0, 0, texture.getContentSize().width, texture
							.getContentSize().height));

		}
	}

	/**
	 * The same as setLeftSidePowerImage, but with the right-facing image.
	 */
	public void setRightSidePowerImage(Object sender) {
		if (app.getCurrentState() != 3 && app.getCurrentState() != 4) {
			if (texture != null) {
				CCTextureCache.sharedTextureCache().removeTexture(texture);
			}
			texture = CCTextureCache.sharedTextureCache().addImage(
					"powerImage/power" + (app.getCurrentState() + 1)
							+ "/powerModiR.png");
			characterSprite.getCharacterSprite().setTexture(texture);
			characterSprite.getCharacterSprite().setTextureRect(
					CGRect.make(0, 0, texture.getContentSize().width, texture
							.getContentSize().height));
		}
	}

	private CCAnimation batLeftAnimation;
	private CCAnimation batRightAnimation;
	private CCSprite bat;

	/**
	 * Unschedules itself, so each scheduling yields one bat. The bat is added to the obstacle
	 * list, which makes update test it for hits.
	 */
	public void generateBatObstacles(float dt) {

		unschedule("generateBatObstacles");
		// The chosen side sets the start corner at the top of the screen and which wing animation
		// loops.
		boolean isBatGeneratedAtLeftSide = random.nextBoolean();

		if (isBatGeneratedAtLeftSide) {
			bat = CCSprite.sprite("bat/batLeft/bat0.png");
			bat.setPosition(CGPoint.ccp(0, Constants.winHeight));
			CCMoveTo.action(1.0f, batLeftEndPosition);
		} else {
			bat = CCSprite.sprite("bat/batRight/bat0.png");
			bat.setPosition(CGPoint.ccp(Constants.winWidth, Constants.winHeight));
			CCMoveTo.action(1.0f, batRightEndPosition);
		}

		bat.setTag(BAT_TAG);
		// The target is the character position at the moment the bat is made, reached in 1.5
		// seconds, after which destroySpriteObject removes the bat.
		final CCMoveTo towardsModi = CCMoveTo.action(1.5f, characterSprite.getCharacterSprite().getPosition());
		final CCCallFuncN removeBatFunc = CCCallFuncN.action(
				this, "destroySpriteObject");
		final CCSequence sequence = CCSequence.actions(towardsModi,
				removeBatFunc);

		ObstacleSpriteFactory.getInstance(this).getObstacleList().add(bat);

		addChild(bat);

		if (isBatGeneratedAtLeftSide) {
			bat.runAction(CCRepeatForever.action(CCAnimate
					.action(batLeftAnimation)));
		} else {
			bat.runAction(CCRepeatForever.action(CCAnimate
					.action(batRightAnimation)));
		}

		// The wing loop and the flight run at the same time on the bat.
		bat.runAction(sequence);

	}

	/**
	 * Every sprite is removed from the layer. A bat also leaves the obstacle list and clears the
	 * bat field, and a power sprite also stops the collision check.
	 */
	public void destroySpriteObject(Object sprite) {
		final CCSprite tempSprite = (CCSprite) sprite;
		removeChild(tempSprite, true);

		switch (tempSprite.getTag()) {
		case BAT_TAG:
			ObstacleSpriteFactory.getInstance(this).getObstacleList()
					.remove(tempSprite);
			bat = null;
			break;
		case POWER_TAG:
			unschedule("checkPowerCollision");
			break;
		}

	}

	public void scrollBackground(float dt) {

		CGPoint pos1 = background1.getPosition();
		CGPoint pos2 = background2.getPosition();

		// Both tiles move down by the same amount each frame. For example, with a 1024-high tile
		// and an 800-high screen, a tile that drops to -1324 or lower is placed directly on top of
		// the other one.
		pos1.y -= isModiHavingPower ? BG_HIGHSPEED : BG_SPEED;
		pos2.y -= !isModiHavingPower ? BG_SPEED : BG_HIGHSPEED;

		if (pos1.y <= -(background1.getContentSize().height + Constants.winHeight) + 500) {
			pos1.y = background1.getContentSize().height + pos2.y;
		}

		if (pos2.y <= -(background1.getContentSize().height + Constants.winHeight) + 500) {
			pos2.y = background1.getContentSize().height + pos1.y;
		}

		background1.setPosition(pos1);
		background2.setPosition(pos2);
	}

	private CCTexture2D texture;

	/**
	 * Gesture listener path; it has the same effect as a drag in ccTouchesMoved, and any other
	 * direction value is ignored.
	 */
	@Override
	public void onSwipePerformed(short changingWallDirection) {
		if (changingWallDirection == Constants.TO_RIGHT_WALL) {
			characterSprite.changeTheSideOnSwipe(Constants.TO_RIGHT_WALL);
		} else if (changingWallDirection == Constants.TO_LEFT_WALL) {
			characterSprite.changeTheSideOnSwipe(Constants.TO_LEFT_WALL);
		}
	}

	private CCAnimation spiderManAnimation;

	/**
	 * The frame count is the number of files in the asset folder, loaded as spi1 to spiN; if
	 * listing fails, the animation keeps no frames.
	 */
	private void prepareSpiderManAnimation() {
		spiderManAnimation = CCAnimation.animation("spidermananimation",
				0.2f);

		try {
			int length = CCDirector.sharedDirector().getActivity().getAssets()
					.list("powerImage/spiderman").length;
			for (int i = 1; i <= length; i++) {
				spiderManAnimation.addFrame(
						"powerImage/spiderman/spi" + i + ".png");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private CCAnimation hulkAnimation;
	private CCAnimation explosionAnimation;

	/**
	 * Builds the frames the same way from the hulk folder, but catches any exception rather than
	 * only IOException.
	 */
	private void prepareHulkAnimation() {
		hulkAnimation = CCAnimation.animation("hulkanimation",
				0.2f);

		try {
			String animPath = "powerImage/hulkImg";
			int length = activity.getAssets().list(animPath).length;
			for (int i = 1; i <= length; i++) {
				hulkAnimation.addFrame(animPath
						+ "/hulk" + i + ".png");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
