// Stand-in for the cocos2d-android engine, which no registry serves: runs its actions one after
// another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
    private final CCAction[] actions;
    private int current;

    private CCSequence(float duration, CCAction[] actions) {
        super(duration);
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        float duration = 0;
        for (CCAction action : actions) {
            duration += action.getDuration();
        }
        return new CCSequence(duration, actions);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        current = 0;
        actions[0].start(node);
    }

    @Override
    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone()) {
                return;
            }
            // An action that ends lets the next one start in the same frame.
            dt = 0;
            if (++current < actions.length) {
                actions[current].start(node);
            }
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    @Override
    public void update(float t) {
    }
}
