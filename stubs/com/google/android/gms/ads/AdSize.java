// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final int FULL_WIDTH = -1;
    private final int height;

    /**
     * The width is dropped and there is no getWidth, unlike the library's AdSize.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }

    /** The stand-in's anchored banner is the standard 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getHeight() {
        return height;
    }
}
