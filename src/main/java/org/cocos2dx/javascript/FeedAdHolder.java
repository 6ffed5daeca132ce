/*
 * Holds the single native ad view for the activity and places it over the game. init adds a hidden
 * NativeAdView with a headline TextView. Each newly loaded ad is swapped into that view and the
 * previous ad is destroyed. showWinType sizes and moves the view for a window type, or remembers
 * the type until an ad arrives, and hide cancels that request and hides the view. init must run
 * before the other methods, since they all use the views it makes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The native (feed) ad on screen: one view, placed by win type.
 */
public class FeedAdHolder {
    private static final String LogTag = ConstDef.LogTag;
    /**
     * This win type takes its place from ConstDef's SPLASH values rather than from uiFeedAdMap.
     */
    private static final int LAUNCH_WIN_TYPE = -1;

    private NativeAdView adView;
    private TextView headlineView;
    /**
     * Null until the first ad arrives, so isAdReady and showWinType both treat it as the ready
     * flag.
     */
    private NativeAd nativeAd;
    // The win type asked for before an ad was ready, shown when the next one arrives.
    private Integer waitingWinType;

    /**
     * The context must be an Activity, because the view is added straight to its content as a 0 by
     * 0 view at the top left; showWinType later gives it margins and a size.
     */
    public void init(Context context) {
        adView = new NativeAdView(context);
        headlineView = new TextView(context);
        adView.addView(headlineView);
        adView.setHeadlineView(headlineView);
        adView.setVisibility(View.GONE);
        ((Activity) context).addContentView(adView, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.LEFT));
    }

    /**
     * Only the newest ad stays alive, and a show that was asked for while no ad was ready takes
     * effect here.
     */
    public void displayUnifiedNativeAd(NativeAd ad) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        headlineView.setText(ad.getHeadline());
        adView.setNativeAd(ad);
        if (waitingWinType != null) {
            showWinType(waitingWinType);
        }
    }

    public boolean isAdReady() {
        return nativeAd != null;
    }

    /**
     * With no ad yet, it only stores the type, so the last call before the ad loads wins. A type
     * with no box is logged and returns early, so the view keeps its old place and visibility
     * while the waiting type is still cleared.
     */
    public void showWinType(int winType) {
        if (nativeAd == null) {
            waitingWinType = winType;
            return;
        }
        waitingWinType = null;
        DisplayMetrics metrics = adView.getResources().getDisplayMetrics();
        // Each axis is scaled from design pixels on its own: with a design width of 720 on a
        // 1440-pixel-wide screen, scaleX is 2.
        float scaleX = (float) metrics.widthPixels / ConstDef.DESIGN_WIDTH;
        float scaleY = (float) metrics.heightPixels / ConstDef.DESIGN_HEIGHT;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
        if (winType == LAUNCH_WIN_TYPE) {
            // Launch margins are in ten-thousandths of the screen. For example, 138 on a
            // 1440-pixel-wide screen gives 138 * 1440 / 10000 = 19 after integer division.
            // Multiplying before dividing keeps that precision.
            params.leftMargin = ConstDef.SPLASH_NATIVE_AD_PARAM_X * metrics.widthPixels / 10000;
            params.topMargin = ConstDef.SPLASH_NATIVE_AD_PARAM_Y * metrics.heightPixels / 10000;
            params.width = (int) (ConstDef.SPLASH_NATIVE_AD_PARAM_W * scaleX);
            params.height = (int) (ConstDef.SPLASH_NATIVE_AD_PARAM_H * scaleY);
        } else {
            UIFeedAdPos pos = OhayooAdsMgr.uiFeedAdMap.get(winType);
            if (pos == null) {
                Log.d(LogTag, "no native ad position for winType=" + winType);
                return;
            }
            // The casts truncate, so a box x of 45 at scaleX 1.5 gives 67, not 68.
            params.leftMargin = (int) (pos.x * scaleX);
            params.topMargin = (int) (pos.y * scaleY);
            params.width = (int) (pos.w * scaleX);
            params.height = (int) (pos.h * scaleY);
        }
        adView.setLayoutParams(params);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the waiting type means an ad that loads after a hide stays hidden.
     */
    public void hide() {
        waitingWinType = null;
        adView.setVisibility(View.GONE);
    }
}
