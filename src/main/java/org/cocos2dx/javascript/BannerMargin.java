/*
 * Names the two screen edges a banner can sit at.
 */
package org.cocos2dx.javascript;

public enum BannerMargin {
    bottom,
    top
}
