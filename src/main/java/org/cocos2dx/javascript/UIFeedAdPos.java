/*
 * An immutable box for one native ad placement, read by FeedAdHolder.showWinType, which scales x,
 * y, w and h to the screen.
 */
package org.cocos2dx.javascript;

/**
 * Where the game's UI puts a native ad: x, y, w and h in design pixels from the top left.
 */
public class UIFeedAdPos {
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float align;

    public UIFeedAdPos(float x, float y, float w, float h, float align) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.align = align;
    }
}
