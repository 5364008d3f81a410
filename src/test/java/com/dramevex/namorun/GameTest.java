/*
 * Drives GameActivity through its real engine under Robolectric. Touches go to the engine's view,
 * and idle() moves the main looper's clock forward; the game's scheduled updates and actions run
 * during that time, which is what the assertions depend on. Helpers read the runner, the obstacle
 * list, the score label and the running scene's layer. Every test must call startGame(), since
 * leaveTheGame() dereferences the controller that startGame() sets.
 */
package com.dramevex.namorun;

import static com.dramevex.namorun.MenuTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private NamoRunApp app;
    private ActivityController<GameActivity> game;
    private GameLayer layer;

    @Before
    public void setUp() {
        app = (NamoRunApp) RuntimeEnvironment.getApplication();
        // Opening the database here makes its lazy first copy happen before any game reads or
        // writes a score.
        app.getDB().fetchAllStates();
        // Each test gets a fresh engine, so getPlayedEffects() lists only the effects played in
        // that test.
        SoundEngine.purgeSharedEngine();
    }

    @After
    public void leaveTheGame() {
        // onDestroy ends the director, releases the sounds and clears the shared obstacle list, so
        // the next test's runner meets no leftover obstacle.
        game.pause().stop().destroy();
    }

    private void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // Read after setup(), because the layer only exists once onCreate has run GameLayer's
        // scene.
        layer = GameLayer.getGameLayer();
    }

    private void touch(int action, float x) {
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // Child 0 of the content view is the engine's surface view. Only x varies between touches;
        // y is fixed at 200 and both times are 0.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200, 0));
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 100);
        // Down then up at the same x: a jump during a game, and a new game on the final score
        // screen.
        touch(MotionEvent.ACTION_UP, 100);
    }

    private void swipe(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX);
        // A single move is enough; going from 50 to 200 puts the runner on the right wall, as the
        // play test asserts.
        touch(MotionEvent.ACTION_MOVE, toX);
        touch(MotionEvent.ACTION_UP, toX);
    }

    private void jumpThenSwipe() {
        tap();
        // The play test shows the runner back on its wall within 1100 ms of a tap, so this swipe
        // happens after the jump has ended.
        idle(1100);
        swipe(50, 200);
    }

    private CCSprite runner() {
        return layer.characterSprite.getCharacterSprite();
    }

    private List<CCSprite> obstacles() {
        return ObstacleSpriteFactory.getInstance(layer).getObstacleList();
    }

    private CCNode sceneLayer() {
        // The layer that getScene() added is the scene's only child, at index 0.
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    /** The labels of the node and its children, in order. */
    private static List<String> labels(CCNode node) {
        List<String> labels = new ArrayList<String>();
        for (CCNode child : node.getChildren()) {
            if (child instanceof CCLabel) {
                labels.add(((CCLabel) child).getString());
            }
            labels.addAll(labels(child));
        }
        return labels;
    }

    /**
     * Takes the first grandchild it finds, so it depends on the score label being the first child
     * of the first layer child that has children; parseInt throws if that text is not a number.
     */
    private int score() {
        for (CCNode child : layer.getChildren()) {
            for (CCNode label : child.getChildren()) {
                return Integer.parseInt(((CCLabel) label).getString());
            }
        }
        throw new AssertionError("no score label");
    }

    /** Keeps the runner on the wall of the first obstacle until it hits it. */
    private void playUntilGameOver() {
        idle(1200);
        // An obstacle's x is either just inside the left wall or at winWidth - wallWidth. Above
        // half the width means it is on the right wall, and since the runner starts on the left
        // wall it swipes across to meet it.
        if (obstacles().get(0).getPosition().x > Constants.winWidth / 2) {
            swipe(50, 200);
        }
        // At most 300 frames of 16 ms, about 4.8 s. The layer disabling touch is the sign that the
        // runner was hit.
        for (int frame = 0; frame < 300 && layer.isTouchEnabled(); frame++) {
            idle(16);
        }
        // At the moment of the hit the game layer is still running; the 500 ms that follow let the
        // final score screen replace it.
        assertSame(layer, sceneLayer());
        idle(500);
    }

    @Test
    public void soundSettingOfTheMenuDecidesTheGamesSounds() throws Exception {
        List<Integer> jumpAndSwipe = List.of(R.raw.jump, R.raw.swipe);
        startGame();
        jumpThenSwipe();
        // With sound on, the music plays and the effects list holds exactly jump then swipe.
        assertTrue(SoundEngine.sharedEngine().isMusicPlaying());
        assertEquals(jumpAndSwipe, SoundEngine.sharedEngine().getPlayedEffects());
        game.pause().stop().destroy();

        ActivityController<? extends Activity> menu = MenuTest.launcher().setup();
        ((ToggleButton) menu.get().findViewById(R.id.togglebtnSound)).performClick();
        menu.pause().stop();
        // The menu's toggle has switched the app-wide setting that the next game reads.
        assertFalse(app.getIsSoundOn());

        startGame();
        jumpThenSwipe();
        // With sound off the music stays stopped, while the recorded effects list is still jump
        // then swipe.
        assertFalse(SoundEngine.sharedEngine().isMusicPlaying());
        assertEquals(jumpAndSwipe, SoundEngine.sharedEngine().getPlayedEffects());
    }

    @Test
    public void playScrollsScoresDropsObstaclesJumpsAndSwipes() {
        startGame();
        CCNode background = layer.getChildren().get(0);
        float wallX = runner().getPosition().x;
        // The runner starts centred on the left wall: x = wallWidth + characterWidth / 2. On the
        // right wall it sits at the mirror position, winWidth - wallX.
        assertEquals(Constants.wallWidth + Constants.characterWidth / 2, wallX, 0.01);

        swipe(50, 200);
        idle(300);
        assertEquals(Constants.RIGHT_WALL, layer.characterSprite.getWall());
        assertEquals(Constants.winWidth - wallX, runner().getPosition().x, 0.01);
        swipe(200, 50);
        idle(300);
        assertEquals(Constants.LEFT_WALL, layer.characterSprite.getWall());
        assertEquals(wallX, runner().getPosition().x, 0.01);

        tap();
        idle(400);
        // 400 ms into the jump, the runner is more than a quarter of the screen away from its
        // wall.
        assertTrue(runner().getPosition().x > wallX + Constants.winWidth / 4);
        idle(700);
        assertEquals(wallX, runner().getPosition().x, 0.01);
        assertFalse(Constants.isJumpInProgress);

        assertTrue(background.getPosition().y < 0);
        // About 1700 ms have passed (300 + 300 + 400 + 700). At one point per 0.1 s that is about
        // 17 points, so 15 leaves some slack.
        assertTrue(score() >= 15);
        CCSprite obstacle = obstacles().get(0);
        assertTrue(layer.getChildren().contains(obstacle));
        float top = obstacle.getPosition().y;
        idle(200);
        assertTrue(obstacle.getPosition().y < top);
        // The obstacle started at winHeight plus its height and had already moved down by the time
        // it was read.
        assertTrue(top < Constants.winHeight + obstacle.getContentSize().height);
    }

    @Test
    public void everyHundredPointsSpeedsUpTheGame() {
        startGame();
        CCNode background = layer.getChildren().get(0);
        ObstacleSpriteFactory factory = ObstacleSpriteFactory.getInstance(layer);
        for (int i = 0; i < 100; i++) {
            // 100 ticks of 0.1 s reach 100 points.
            layer.scoreCounter(0.1f);
        }
        assertEquals(2.5f, factory.getStartToEndDuration(), 0.001);
        float y = background.getPosition().y;
        // Called with dt 0 and still moves 20, so the scroll step does not scale with dt. The next
        // tick shows each step 0.2 s shorter and 3 units longer.
        layer.scrollBackground(0);
        assertEquals(20, y - background.getPosition().y, 0.001);

        layer.scoreCounter(0.1f);
        assertEquals(2.3f, factory.getStartToEndDuration(), 0.001);
        y = background.getPosition().y;
        layer.scrollBackground(0);
        assertEquals(23, y - background.getPosition().y, 0.001);
    }

    @Test
    public void hittingAnObstacleEndsTheGameAndStoresAHigherScore() {
        startGame();
        playUntilGameOver();
        assertTrue(sceneLayer() instanceof FinalScoreLayer);
        int score = app.getLatestScore();
        assertTrue(score > 0);
        // Zone 0's best score is in row 1.
        assertEquals(score, app.getDB().getStateById(1).getScore());
        assertEquals(List.of("Score : " + score, "Best : " + score, "TAP TO PLAY AGAIN"),
                labels(sceneLayer()));

        // A stored best the next game won't reach in its run, so the row must keep 5000 and the
        // screen must show it as the best.
        app.getDB().updateStateScore(1, 5000);
        startGame();
        playUntilGameOver();
        assertEquals(5000, app.getDB().getStateById(1).getScore());
        assertEquals("Best : 5000", labels(sceneLayer()).get(1));
    }

    @Test
    public void finalScoreScreenPlaysAgainInTheSameZoneAndBackLeaves() {
        // Zone index 2 is the east zone, whose background texture is checked after the replay.
        app.setCurrentState(2);
        startGame();
        GameLayer ended = layer;
        playUntilGameOver();
        tap();
        layer = GameLayer.getGameLayer();
        // The tap on the final score screen built a new layer, in the same zone and with music
        // again.
        assertNotSame(ended, layer);
        assertSame(layer, sceneLayer());
        assertSame(CCTextureCache.sharedTextureCache().addImage("zone/east/bg1.png"),
                ((CCSprite) layer.getChildren().get(0)).getTexture());
        assertTrue(SoundEngine.sharedEngine().isMusicPlaying());

        game.get().onBackPressed();
        assertTrue(game.get().isFinishing());
        game.pause();
        // Pausing the finishing activity pauses the music too.
        assertFalse(SoundEngine.sharedEngine().isMusicPlaying());
    }

    /**
     * Returns the first child with the tag, or null when none has it; the cast fails if that child
     * is not a sprite.
     */
    private CCSprite child(int tag) {
        for (CCNode child : layer.getChildren()) {
            if (child.getTag() == tag) {
                return (CCSprite) child;
            }
        }
        return null;
    }

    @Test
    public void caughtPowerGivesFiveSecondsOfFlyingThroughObstacles() {
        startGame();
        // The obstacles checked below are generated by hand, and get(0) picks the new one only
        // when no other obstacle is listed.
        layer.unschedule("gameLogic");
        idle(5000);
        // The sprite tagged 11 is taken as the power.
        CCSprite power = child(11);
        // Waits up to 300 frames, until the power has come down to within 70 of mid-height, and
        // then jumps to catch it.
        for (int frame = 0; frame < 300 && power.getPosition().y > Constants.winHeight * 0.5f + 70; frame++) {
            idle(16);
        }
        tap();
        idle(700);
        assertFalse(layer.getChildren().contains(power));
        assertFalse(layer.isTouchEnabled());
        ObstacleSpriteFactory factory = ObstacleSpriteFactory.getInstance(layer);
        // While flying, an obstacle falls in 0.5 s.
        assertEquals(0.5f, factory.getStartToEndDuration(), 0.001);
        // The score ticks every 0.05 s instead of every 0.1 s.
        int score = score();
        idle(1000);
        // Ticking every 0.05 s gives about 20 points a second, so more than 12 leaves slack.
        assertTrue(score() - score > 12);

        factory.generateObstacles();
        CCSprite obstacle = obstacles().get(0);
        obstacle.stopAllActions();
        obstacle.setPosition(runner().getPosition());
        idle(16);
        // An obstacle on the runner leaves the hit list and explodes instead of ending the game.
        // 500 ms later it has left the layer.
        assertFalse(obstacles().contains(obstacle));
        assertTrue(layer.getChildren().contains(obstacle));
        idle(500);
        assertFalse(layer.getChildren().contains(obstacle));
        assertSame(layer, sceneLayer());

        // About 5.8 s after the tap (700 + 1000 + 16 + 500 + 3600), flying is over: touch is back
        // and the fall takes 2.5 s again.
        idle(3600);
        assertTrue(layer.isTouchEnabled());
        assertEquals(2.5f, factory.getStartToEndDuration(), 0.001);
        // Obstacles explode for 2 s more; after that a hit ends the game again.
        idle(2000);
        factory.generateObstacles();
        obstacles().get(0).stopAllActions();
        obstacles().get(0).setPosition(runner().getPosition());
        idle(500);
        assertTrue(sceneLayer() instanceof FinalScoreLayer);
    }

    /** Counts up to the score, where no high score shows yet, then one more, where it shows. */
    private void assertHighScoreShowsAfter(int score) {
        startGame();
        // Ticks the score up until it reaches the given value, where the label must not show yet.
        while (score() < score) {
            layer.scoreCounter(0.1f);
        }
        assertFalse(labels(layer).contains("HIGH SCORE!"));
        layer.scoreCounter(0.1f);
        assertTrue(labels(layer).contains("HIGH SCORE!"));
    }

    @Test
    public void passingTheStoredScoreAfter100ShowsHighScoreWithFourCrackers() {
        // With a fresh stored score of 0, the label still waits until the score passes 100.
        assertHighScoreShowsAfter(100);
        layer.unschedule("gameLogic");
        int nodes = layer.getChildren().size();
        idle(1500);
        // 1.5 s later the four crackers have been added. 2 s after that they are gone along with
        // the label, leaving one node fewer than before.
        assertEquals(nodes + 4, layer.getChildren().size());
        idle(2000);
        assertEquals(nodes - 1, layer.getChildren().size());
        assertFalse(labels(layer).contains("HIGH SCORE!"));

        app.getDB().updateStateScore(1, 150);
        // With 150 stored, the label waits until the score passes 150.
        assertHighScoreShowsAfter(150);
    }
}
