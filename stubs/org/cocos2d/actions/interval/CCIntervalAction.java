// Stand-in for the cocos2d-android engine, which no registry serves: an action that lasts a time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public abstract class CCIntervalAction extends CCAction {
    protected CCIntervalAction(float duration) {
        super(duration);
    }
}
