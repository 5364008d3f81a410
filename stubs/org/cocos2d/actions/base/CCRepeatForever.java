// Stand-in for the cocos2d-android engine, which no registry serves: restarts its action each
// time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

/**
 * Restarts the ended action without the leftover time, which cocos2d carries into the restart.
 */
public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    private CCRepeatForever(CCIntervalAction other) {
        super(0);
        this.other = other;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        other.start(node);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) {
            other.start(node);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void update(float t) {
    }
}
