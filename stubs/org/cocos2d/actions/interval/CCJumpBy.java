// Stand-in for the cocos2d-android engine, which no registry serves: moves the node by an offset
// in the given number of parabolic jumps of the given height.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCIntervalAction {
    private final CGPoint delta;
    private final float height;
    private final int jumps;
    private CGPoint begin;

    private CCJumpBy(float duration, CGPoint delta, float height, int jumps) {
        super(duration);
        this.delta = CGPoint.ccp(delta.x, delta.y);
        this.height = height;
        this.jumps = jumps;
    }

    public static CCJumpBy action(float duration, CGPoint position, float height, int jumps) {
        return new CCJumpBy(duration, position, height, jumps);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        begin = node.getPosition();
    }

    @Override
    public void update(float t) {
        float jump = (t * jumps) % 1;
        node.setPosition(CGPoint.ccp(begin.x + delta.x * t,
                begin.y + delta.y * t + height * 4 * jump * (1 - jump)));
    }
}
