// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
// Every load must be made on the main thread, as the SDK requires, and answers later on the main
// looper, as the SDK's callbacks do: a non-empty ad unit id loads, an empty or null one fails.
// Full-screen ads (interstitial, rewarded, app open) extend this class: show() tells their
// callback that the ad showed, then that it was dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class StandInAd {
    private FullScreenContentCallback callback;

    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid request: no ad unit id", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // The activity is ignored and nothing is drawn, and dismissal follows at once; the real
        // SDK shows the ad over that activity and reports dismissal only when the user closes it.
        present(null);
    }

    protected void present(Runnable whileShown) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
