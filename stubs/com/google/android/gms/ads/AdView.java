// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in draws no ad, so the size changes nothing. */
    public void setAdSize(AdSize adSize) {
    }

    /**
     * This setter can be called again; the library's AdView throws IllegalStateException if the ad
     * unit id is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Tells the listener set by the time the load answers. */
    public void loadAd(AdRequest request) {
        StandInAd.answer(adUnitId, () -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
