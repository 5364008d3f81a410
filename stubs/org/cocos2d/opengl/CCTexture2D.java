// Stand-in for the cocos2d-android engine, which no registry serves: an image's size in pixels.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
    private final float width;
    private final float height;

    public CCTexture2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }
}
