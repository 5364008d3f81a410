// Stand-in for the cocos2d-android engine, which no registry serves: shows an animation's frames
// in turn on a sprite, each for the animation's delay.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCIntervalAction {
    private final List<CCTexture2D> frames;
    private final boolean restoreOriginalFrame;
    private CCTexture2D originalFrame;

    private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
        super(animation.frames().size() * animation.delay());
        this.frames = animation.frames();
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation, true);
    }

    public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation, restoreOriginalFrame);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        originalFrame = ((CCSprite) node).getTexture();
    }

    @Override
    public void update(float t) {
        CCSprite sprite = (CCSprite) node;
        // This stub restores the original texture once t reaches 1, inside update; the engine
        // restores the original frame when the action stops.
        if (t >= 1 && restoreOriginalFrame) {
            sprite.setTexture(originalFrame);
        } else {
            sprite.setTexture(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
        }
    }
}
