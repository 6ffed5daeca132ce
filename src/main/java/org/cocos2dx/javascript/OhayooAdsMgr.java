/*
 * Static facade the game calls to drive ads, delegating real work to one AdmobManager built by the
 * first successful init, which sets its unit ids and banner placement and then starts it. Show and
 * readiness methods use admob without a null check, so init must run before them, while lifecycle
 * hooks do nothing before init. Native ad layouts are stored per index in uiFeedAdMap.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OhayooAdsMgr {
    private static final String LogTag = ConstDef.LogTag;
    /**
     * Set only after admob.init returns, so if that call throws the flag stays false and a later
     * init builds a fresh manager.
     */
    private static boolean initial = false;

    private static AdmobManager admob;



    /**
     * Keyed by native ad index; setting the same index again replaces the earlier layout.
     * Package-private and written without locking.
     */
    static Map<Integer, UIFeedAdPos> uiFeedAdMap = new HashMap<>();

    /**
     * Because the method is synchronized, concurrent first calls build one manager; arguments to
     * any call after the first success are ignored.
     */
    public synchronized static void init(Context context, String interstatial, String video, String nativeAdStr, String openPageStr, String adnBannerAd, BannerMargin bannerMargin) {
        if (initial) {
            return;
        }
        Log.d(LogTag, "ohayoo ad init");
        admob = new AdmobManager();
        admob.setOpenAdId(openPageStr);
        admob.setInterstitialAd(interstatial);
        admob.setVideoAd(video);
        admob.setNativeAd(nativeAdStr);
        admob.setBannerAd(adnBannerAd, bannerMargin);
        // The mid banner id and margin come from ConstDef, not from the parameters.
        admob.setMidBannerAdId(ConstDef.ADMOB_MID_BANNER_AD, ConstDef.MID_BANNER_AD_TOP_MARGIN);
        admob.init(context);
        initial = true;
    }

    @Deprecated
    public static void initSplash(Activity activity) {
    }

    public static void preLoadInterstitial() {
        Log.d(LogTag, "fake call preLoadInterstitial");
    }

    public static void showPreLoadedInterstitial() {
        Log.d(LogTag, "showPreLoadedInterstitial");
    }

    public static void showRewardVideo() {
        // Not-ready is silent: nothing is shown and no event is sent back to script from here.
        if (admob.checkRewardedVideoReady(false)) {
            admob.showRewardedVideo();
        }
    }

    public static void showFullScreenVideo() {
        if (admob.checkPageAdReady(false)) {
            admob.showPageAd();
        }
    }

    public static boolean isRewardVideoReady() {
        return admob.checkRewardedVideoReady(true);
    }

    public static boolean isFullVideoReady() {
        return admob.checkPageAdReady(true);
    }

    public static boolean isNativeAdReady() {
        Log.d(LogTag, "isNativeAdReady");
        return admob.checkNativeAdReady();
    }

    public static void showNativeAd(String nativeAdPosition) {
        try {
            // The position arrives as a decimal string, e.g. "2" shows native ad index 2; a
            // non-number throws and, like errors from showNativeAd, is caught and logged, so
            // nothing shows.
            int adIndex = Integer.parseInt(nativeAdPosition);
            admob.showNativeAd(adIndex);
        } catch (Exception e) {
            Log.d(LogTag, e.getMessage());
        }
    }

    public static void hideNativeAd() {
        Log.d(LogTag, "hideNativeAd");
        admob.hideNativeAd();
    }

    public static void showBannerAd() {
        Log.d(LogTag, "showBannerAd");
        admob.showBannerAd();
    }

    public static void hideBannerAd() {
        Log.d(LogTag, "hideBannerAd");
        admob.hideBannerAd();
    }

    public static void showMidBannerAd() {
        Log.d(LogTag, "showMidBannerAd");
        admob.showMidBannerAd();
    }

    public static void hideMidBannerAd() {
        Log.d(LogTag, "hideMidBannerAd");
        admob.hideMidBannerAd();
    }

    @Deprecated
    public static void setNestNativeAdPos(String xyParam) {
        Log.d(LogTag, "setNestNativeAdPos=" + xyParam);
    }

    @Deprecated
    public static void setChallengeNativeAdPos(String xyParam) {
        Log.d(LogTag, "setNestNativeAdPos=" + xyParam);
    }

    public static void setUINativeAdPos(int adIndex, String xyParam) {
        Log.d(LogTag, "setUINativeAdPos xyParam=" + xyParam);
        String[] segment = xyParam.split(",");
        // Expects x,y,w,h,align, e.g. "10,20,300,150,1"; any other count returns without storing,
        // while a non-numeric segment makes parseFloat throw out of this method.
        if (segment.length != 5) {
            return;
        }
        float x = Float.parseFloat(segment[0]);
        float y = Float.parseFloat(segment[1]);
        float w = Float.parseFloat(segment[2]);
        float h = Float.parseFloat(segment[3]);
        float align = Float.parseFloat(segment[4]);
        uiFeedAdMap.put(adIndex, new UIFeedAdPos(x, y, w, h, align));
    }

    public static void setUINativeAdPos(int adIndex, int x, int y, int w, int h, int align) {
        uiFeedAdMap.put(adIndex, new UIFeedAdPos(x, y, w, h, align));
    }

    public static void onStop() {
        // The null check lets lifecycle hooks run before init without failing.
        if (admob != null) {
            admob.onStop();
        }
    }

    public static void onResume() {
        if (admob != null) {
            admob.onResume();
        }
    }

    public static void onPause() {
        if (admob != null) {
            admob.onPause();
        }
    }

    public static void onDestroy() {
        if (admob != null) {
            admob.onDestroy();
        }
    }
}
