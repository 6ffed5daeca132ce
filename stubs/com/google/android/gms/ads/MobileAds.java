// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** The stand-in serves the same ads to every device, test device or not. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Completes later on the main looper; the stand-in has no mediation adapters to report. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context is ignored and no start-up work runs before the answer is posted.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
