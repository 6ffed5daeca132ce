// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
