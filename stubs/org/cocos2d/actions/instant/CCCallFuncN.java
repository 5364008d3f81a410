// Stand-in for the cocos2d-android engine, which no registry serves: calls the target's public
// method of the given name with the node as its sender.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCAction {
    private final Object target;
    private final String selector;

    private CCCallFuncN(Object target, String selector) {
        super(0);
        this.target = target;
        this.selector = selector;
    }

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    @Override
    public void update(float t) {
        CCNode.perform(target, selector, Object.class, node);
    }
}
