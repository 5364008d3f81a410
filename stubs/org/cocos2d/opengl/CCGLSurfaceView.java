// Stand-in for the cocos2d-android engine, which no registry serves: the game's view. It draws
// nothing and hands each touch to the running scene's layers whose touch is enabled.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null) {
            return false;
        }
        for (CCNode node : scene.getChildren()) {
            if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
                CCLayer layer = (CCLayer) node;
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    layer.ccTouchesBegan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    layer.ccTouchesMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                    layer.ccTouchesEnded(event);
                    break;
                }
            }
        }
        return true;
    }
}
