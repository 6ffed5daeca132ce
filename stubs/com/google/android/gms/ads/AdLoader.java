// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored, and every ad served is a new stub NativeAd with the headline "Ad"
     * rather than one filled from an ad server.
     */
    public void loadAd(AdRequest request) {
        StandInAd.answer(adUnitId, () -> nativeAdListener.onNativeAdLoaded(new NativeAd("Ad")),
                error -> adListener.onAdFailedToLoad(error));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        /**
         * The context is dropped here, whereas the library's builder uses it to load.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
