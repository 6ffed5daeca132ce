// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /** The stand-in tracks no clicks, so registering the ad and its views changes nothing. */
    public void setHeadlineView(View view) {
    }

    public void setNativeAd(NativeAd ad) {
    }
}
