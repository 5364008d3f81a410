// Stand-in for the cocos2d-android engine, which no registry serves: a list of frames with the
// time that each one shows.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
    private final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();
    private final float delay;

    private CCAnimation(float delay) {
        this.delay = delay;
    }

    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay);
    }

    public void addFrame(String fileName) {
        frames.add(CCTextureCache.sharedTextureCache().addImage(fileName));
    }

    public List<CCTexture2D> frames() {
        return frames;
    }

    public float delay() {
        return delay;
    }
}
