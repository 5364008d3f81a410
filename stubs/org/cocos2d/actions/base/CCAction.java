// Stand-in for the cocos2d-android engine, which no registry serves. An action changes its node
// over its duration; the director's frames advance it through step().
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    private int tag = -1;
    protected CCNode node;
    protected final float duration;
    protected float elapsed;

    protected CCAction(float duration) {
        this.duration = duration;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getDuration() {
        return duration;
    }

    public void start(CCNode node) {
        this.node = node;
        elapsed = 0;
    }

    public void step(float dt) {
        elapsed += dt;
        update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    /** Sets the node to the state at t, from 0 (start) to 1 (end). */
    public abstract void update(float t);
}
