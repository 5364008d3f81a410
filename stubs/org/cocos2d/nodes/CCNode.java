// Stand-in for the cocos2d-android engine, which no registry serves. It draws nothing: a node
// keeps its place in the tree, its geometry, its scheduled selectors and its running actions, and
// the director's frames run them. The lists may change from other threads during a frame.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    private final List<CCNode> children = new CopyOnWriteArrayList<CCNode>();
    private final List<CCAction> actions = new CopyOnWriteArrayList<CCAction>();
    private final List<Schedule> schedules = new CopyOnWriteArrayList<Schedule>();
    private CGPoint position = CGPoint.ccp(0, 0);
    private CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    private float scaleX = 1;
    private int zOrder;
    private int tag = -1;
    protected CGSize contentSize = CGSize.make(0, 0);

    private static class Schedule {
        final String selector;
        final float interval;
        float elapsed;

        Schedule(String selector, float interval) {
            this.selector = selector;
            this.interval = interval;
        }
    }

    public static CCNode node() {
        return new CCNode();
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    /** Children are kept in z order; a child added at the same z goes after the others. */
    public synchronized void addChild(CCNode child, int z) {
        child.zOrder = z;
        int index = 0;
        while (index < children.size() && children.get(index).zOrder <= z) {
            index++;
        }
        children.add(index, child);
    }

    public synchronized void removeChild(CCNode child, boolean cleanup) {
        if (children.remove(child) && cleanup) {
            child.stopAllActions();
            child.schedules.clear();
        }
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setPosition(CGPoint position) {
        this.position = CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public CCAction runAction(CCAction action) {
        action.start(this);
        actions.add(action);
        return action;
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls the public method selector(float dt) every interval seconds, or every frame for 0. */
    public void schedule(String selector, float interval) {
        unschedule(selector);
        schedules.add(new Schedule(selector, interval));
    }

    public void unschedule(String selector) {
        for (Schedule schedule : schedules) {
            if (schedule.selector.equals(selector)) {
                schedules.remove(schedule);
            }
        }
    }

    /** One frame of this node and its children: the schedules, then the actions. */
    void tick(float dt) {
        for (Schedule schedule : schedules) {
            schedule.elapsed += dt;
            if (schedule.elapsed >= schedule.interval && schedules.contains(schedule)) {
                float elapsed = schedule.elapsed;
                schedule.elapsed = 0;
                perform(this, schedule.selector, float.class, elapsed);
            }
        }
        for (CCAction action : actions) {
            if (actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
        }
        for (CCNode child : children) {
            child.tick(dt);
        }
    }

    /** Calls target's public method of that name with the one argument, as the engine does. */
    public static void perform(Object target, String selector, Class<?> type, Object argument) {
        try {
            target.getClass().getMethod(selector, type).invoke(target, argument);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
