// Stand-in for the cocos2d-android engine, which no registry serves: a node that shows a texture
// and takes its content size from it.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
    private CCTexture2D texture;

    public static CCSprite sprite(String fileName) {
        CCSprite sprite = new CCSprite();
        sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(fileName));
        return sprite;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
        contentSize = texture.getContentSize();
    }

    public void setTextureRect(CGRect rect) {
        contentSize = rect.size;
    }
}
