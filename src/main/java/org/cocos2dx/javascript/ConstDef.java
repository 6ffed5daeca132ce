/*
 * Compile-time constants shared by the bridge, ad and analytics classes: a log tag, ad unit and
 * SDK identifiers, script event names, banner settings and native ad layout numbers.
 */
package org.cocos2dx.javascript;

public final class ConstDef {
    /**
     * JsBridgeHandler, OhayooAdsMgr and OhayooEvent all log under this tag, so filtering logcat by
     * it shows bridge, ad and analytics traffic together.
     */
    public static final String LogTag = "dogz.log";

    // TODO 填入厂商id
    public static final String APPFLYER_ID = "";
    public static final String ADJUST_TOKEN = "";

    // TODO 填入厂商 广告id
    public static final String ADMOB_SPLASH_AD = "";
    public static final String ADMOB_NATIVE_AD = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static final String ADMOB_BANNER_AD = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    /**
     * Read directly by OhayooAdsMgr.init, together with MID_BANNER_AD_TOP_MARGIN, unlike the other
     * ad ids, which the caller passes in.
     */
    public static final String ADMOB_MID_BANNER_AD = "";
    public static final String ADMOB_REWARDVIDEO_AD = "YOUR_ADMOB_REWARDVIDEO_AD_UNIT_ID";
    public static final String ADMOB_PAGE_AD = "YOUR_ADMOB_PAGE_AD_UNIT_ID";

    // TODO UMENG_APPID
    public static final String UMENG_APPID = "YOUR_UMENG_APPID";
    // TODO APPLOVIN_SDK_KEY
    public static final String APPLOVIN_SDK_KEY = "YOUR_APPLOVIN_SDK_KEY";

    public static final String REWARDED_VIDEO_AD_LOAD_FAIL = "video_load_err";
    public static final String REWARDED_VIDEO_AD_CLOSE_SUCC = "video_closed";
    public static final String REWARDED_VIDEO_AD_CLOSE_FAIL = "video_closed_fail";
    public static final String PAGE_AD_CLOSE = "video_closed_full";

    public static final int SHOW_SPLASH_AD_LEVEL = 10000;
    public static final int MID_BANNER_AD_TOP_MARGIN = 0;

    public static final boolean ignoreAd = false;
    /**
     * OhayooAdsMgr.init forwards its own BannerMargin argument, not this field.
     */
    public static final BannerMargin bannerMargin = BannerMargin.bottom;

    // 开屏原生广告位置和大小
    public static final int SPLASH_NATIVE_AD_PARAM_W = 700;
    public static final int SPLASH_NATIVE_AD_PARAM_H = 400;
    public static final int SPLASH_NATIVE_AD_PARAM_X = 138;
    public static final int SPLASH_NATIVE_AD_PARAM_Y = 6250;

    public static final int DESIGN_WIDTH = 720;
    public static final int DESIGN_HEIGHT = 1280;
}
