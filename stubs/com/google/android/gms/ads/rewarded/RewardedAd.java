// Part of the stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

public class RewardedAd extends StandInAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    /** The reward is earned while the ad is on screen, before its dismissal. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is always granted; the real SDK grants it only once the user earns it.
        present(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
