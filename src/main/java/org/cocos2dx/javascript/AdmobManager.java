/*
 * Manages AdMob ads for a Cocos2d-x JavaScript game on Android: an app-open ad, interstitial
 * "page" ads, rewarded video, a native feed ad, an anchored top or bottom banner and a mid-screen
 * banner. The setters store ad unit ids, and they must run before init, because init and its
 * loaders read them once. init applies privacy and test-device settings, builds the banner overlay
 * and, when MobileAds initialization completes, starts each loader. Show methods hop onto the UI
 * thread of the activity given to init. The isPageAdLoading and isVideoAdLoading flags are cleared
 * by one-shot scheduled executors after 5 seconds, and an earned reward reaches the script side as
 * a "video_closed" event.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobManager {
    /**
     * Caps rewarded-video retries after load failures; videoTryTimes is only ever incremented, so
     * the five retries are counted across the manager's lifetime rather than per load.
     */
    final int MAX_TRY_TIMES = 5;
    /**
     * Loaded interstitial waiting to be shown; null means none is ready, and showPageAd nulls it
     * after a show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * The context passed to init; code below casts it to Activity, and _emitEvent casts it to
     * Cocos2dxActivity, so it must be both.
     */
    private Context mainActive = null;
    private static AdmobManager mInstace;
    private static final String LogTag = ConstDef.LogTag;

    //页面视频
    private boolean isVideoShowComplete = false;
    /**
     * Ready rewarded ad, or null while none is loaded or after reLoadRewardedVideoAd drops it.
     */
    private RewardedAd mRewardedVideoAd;
    /**
     * Blocks overlapping rewarded loads; cleared by the load callback or by the 5-second timer,
     * whichever runs first.
     */
    private boolean isVideoAdLoading = false;
    /**
     * Retry count, also used as the retry delay in seconds, so five failures wait 1+2+3+4+5 = 15
     * seconds in total.
     */
    private int videoTryTimes = 0;
    /**
     * Built lazily on the first load and reused for every later load, including retries.
     */
    private RewardedAdLoadCallback rewardedAdLoadCallback;

    //页面广告
    private boolean isPageAdLoading = false;

    //原生信息流
    private FeedAdHolder feedAdHolder;

    /**
     * Together with openAdLoadedTime this decides isOpenAdAvailable; nulled when the ad is
     * dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private String openAdId = null;

    /**
     * Ad unit ids stay null until set; the rewarded, native, banner and mid-banner loaders return
     * early on null.
     */
    private String pageAdId = null;
    private String rewardAdId = null;
    private String nativeAdId = null;
    private String bannerAdId = null;

    //loadBannerMidAd
    private String midBannerAdId = null;
    /**
     * Becomes true on the first mid-banner load and is never cleared, so showMidBannerAd
     * re-requests only while nothing has loaded.
     */
    private boolean isMidBannerReady = false;
    /**
     * Applied as a FrameLayout top margin, so it is in pixels.
     */
    private int bannerMidTopMargin = 0;
    private AdView mAdViewMid;
    private LinearLayout bannerLayoutMid;

    //底部banner数据
    private BannerMargin bannerMargin = BannerMargin.bottom;
    /**
     * Set by the banner listener on a successful load; showBannerAd requests a new ad only while
     * it is false.
     */
    private boolean isBannerAdReady = false;
    private LinearLayout bannerLayout = null;
    private AdView  bannerView= null;
    /**
     * Makes init run once; later calls only log and return.
     */
    private boolean mInit = false;

    /**
     * Cleared by hideNativeAd, so a hide requested before MobileAds finishes initializing
     * suppresses the launch display of the native ad.
     */
    private boolean needShowNativeWhenLaunch = true;
    /**
     * Must be called with the game's Cocos2dxActivity and after the ad ids are set; the ad loads
     * themselves wait for MobileAds initialization.
     */
    public void init(Context mainActive)
    {
        Log.d(LogTag,"init");
        if (mInit)
        {
            return;
        }
        mInit = true;
        this.mainActive = mainActive;
        Log.d(LogTag, "初始化广告");

        // Passes user-consent and age-restricted flags to the AppLovin SDK before
        // MobileAds.initialize runs below.
        AppLovinPrivacySettings.setHasUserConsent(true,mainActive);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true,mainActive);

        // Requests from the listed devices are served as test ads; the configuration is applied
        // globally before initialization.
        final List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("B591154D6DBB1EA24D4F5B96F04523D9");
        RequestConfiguration.Builder configurationBuilder =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(configurationBuilder.build());

        // The holder must exist before loadNative or showNativeWhenLaunch run in the
        // initialization callback.
        feedAdHolder = new FeedAdHolder();
        feedAdHolder.init(this.mainActive);
        //banner
        bannerLayout = new LinearLayout(this.mainActive);
        bannerLayout.setBaselineAligned(false);
        // The layout fills the screen, so the banner's vertical position comes only from its top
        // margin.
        LinearLayout.LayoutParams bnrFraParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity)mainActive).addContentView(bannerLayout,bnrFraParams);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);

        bannerView = new AdView(this.mainActive);

        // Adaptive anchored size for a 320 dp width in the current orientation; the SDK picks the
        // height, which is logged below.
        AdSize adSz = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.mainActive, 320);
        bannerView.setAdSize(adSz);
        Log.d(LogTag,"adSz.getHeight()=" + adSz.getHeight());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Density converts dp to pixels; at density 3.0 the 50 dp offset is 150 px, so on a 2400
        // px tall screen topMargin becomes 2250.
        float scale = this.mainActive.getResources().getDisplayMetrics().density;
        if(bannerMargin == BannerMargin.bottom)
        {
            // Places the banner's top edge 50 dp above the bottom of the full physical screen.
            layoutParams.topMargin = windowHeight() - (int) (50 * scale + 0.5f);
        }
        else if(bannerMargin == BannerMargin.top)
        {
            layoutParams.topMargin = 0;
        }

        bannerView.setAdUnitId(bannerAdId);

        bannerLayout.addView(bannerView, layoutParams);
        // INVISIBLE keeps the view in the layout so it can load, but hides it until showBannerAd.
        bannerLayout.setVisibility(View.INVISIBLE);
        // Every loader starts only after the SDK reports initialization, beginning with the
        // app-open ad.
        MobileAds.initialize(mainActive, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(LogTag, "初始化MobileAds 成功");

                // Logs each mediation adapter's state and description as a diagnostic before
                // loading starts.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                    AdapterStatus status = entry.getValue();
                    AdapterStatus.State initializationState = status.getInitializationState();
                    Log.d(LogTag, "adapter key = " + entry.getKey() + ", state = " + initializationState.name() + ", desc = " + status.getDescription());
                }
                loadOpenAd();
                loadNative();
                loadPageAd();
                loadRewardedVideoAd();
                loadBannerAd();
                loadBannerMidAd();
                // Shows the native ad at launch unless hideNativeAd already cleared
                // needShowNativeWhenLaunch.
                showNativeWhenLaunch();
            }
        });
    }

    //页面广告
    public  void  showPageAd()
    {
        final Activity activity = (Activity) (mainActive);
        Log.d(LogTag, "try show PageAD");
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if ( mInterstitialAd != null)
                {
                    Log.d(LogTag, "show PageAD");
                    mInterstitialAd.show(activity);
                    // An interstitial is shown once, so the reference is dropped before reloading;
                    // onAdLoaded refills it.
                    mInterstitialAd = null;
                    loadPageAd();
                }
                else
                {
                    loadPageAd();
                }
            }});
    }

    //页面广告是否准备完毕
    public boolean checkPageAdReady(boolean needLoad)
    {
        boolean IsReady = true;
        if ( mInterstitialAd == null && needLoad)
        {
            final Activity activity = (Activity) (mainActive);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.d(LogTag, "isPageAdLoaded=false, try again");
                    loadPageAd();
                }});
        }

        if (mInterstitialAd == null)
        {
            IsReady = false;
        }

        return IsReady;
    }

    /**
     * At most one request starts per 5-second window: calls at t=0 s and t=3 s start one load, and
     * a call at t=6 s starts another; a result arriving after the flag clears still sets
     * mInterstitialAd.
     */
    public void loadPageAd()
    {
        Log.d(LogTag, "page loadPageAd start isPageAdLoading=" + isPageAdLoading);
        if (isPageAdLoading)
        {
            return;
        }
        isPageAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mainActive, pageAdId, adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;

                Log.d(LogTag,"InterstitialAd onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LogTag, "InterstitialAd loadAdError=" + loadAdError);
            }
        });
        // A fresh single-thread scheduler per call; shutdown() still lets the already-delayed task
        // run, after which the thread ends.
        ScheduledExecutorService mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 5秒后重置加载标记
        mScheduledExecutorService.schedule(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the scheduler thread, not the UI thread.
                isPageAdLoading = false;
            }
        }, 5, TimeUnit.SECONDS);
        mScheduledExecutorService.shutdown();
    }

    /**
     * Clears the launch flag at once, then hides the feed ad on the UI thread.
     */
    public void hideNativeAd()
    {
        Log.d(LogTag,"hideFeedAd");
        needShowNativeWhenLaunch = false;

        final Activity activity = (Activity) mainActive;
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                feedAdHolder.hide();
            }
        });


    }
    /**
     * Passes winType unchanged to FeedAdHolder.showWinType on the UI thread.
     */
    public void showNativeAd(int winType)
    {
        Log.d(LogTag, "showNativeAd winType=" + winType);
        final Activity activity = (Activity) mainActive;
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                feedAdHolder.showWinType(winType);
            }
        });
    }

    /**
     * Displays the feed ad with winType -1 when the launch flag is still set; called from the
     * initialization callback.
     */
    public void showNativeWhenLaunch()
    {
        Log.d(LogTag, "----------》showNativeWhenLaunch needShowNativeWhenLaunch=" + this.needShowNativeWhenLaunch);
        if (needShowNativeWhenLaunch)
        {
            feedAdHolder.showWinType(-1);
        }
    }


    //原生信息流广告是否准备完毕
    public boolean checkNativeAdReady()
    {
        if ( !feedAdHolder.isAdReady())
        {
            if (nativeAdId != null)
            {
                final Activity activity = (Activity) (mainActive);
                activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        loadNative();
                    }
                });
            }

        }

        return feedAdHolder.isAdReady();
    }
    //显示横幅广告
    public  void  showBannerAd()
    {
        Log.d(LogTag, "=====>showBannerAd");
        ((Activity) mainActive).runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            public void run() {
                bannerLayout.setVisibility(View.VISIBLE);
                if(!isBannerAdReady)
                {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    bannerView.loadAd(adRequest.build());
                }
            }});
    }
    //隐藏横幅广告
    public  void  hideBannerAd()
    {
        Log.d(LogTag,"hideBannerAd");
        ((Activity) mainActive).runOnUiThread(new Runnable() {
            public void run() {
                bannerLayout.setVisibility(View.INVISIBLE);
            }});
    }
    /**
     * Called at the start of each show so a stale completion or loading flag does not carry over.
     */
    private void _resetRewardVideoAdParam()
    {
        isVideoShowComplete = false;
        isVideoAdLoading = false;
    }

    /**
     * Starts one rewarded load unless one is in flight or no id is set; on failure it schedules up
     * to MAX_TRY_TIMES retries, each waiting videoTryTimes seconds and re-entering through the UI
     * thread.
     */
    private  void loadRewardedVideoAd()
    {
        Log.d(LogTag, "start load video isVideoAdLoading=" + isVideoAdLoading + " rewardAdId=" + rewardAdId);
        if (isVideoAdLoading || rewardAdId == null)
        {
            return;
        }
        isVideoAdLoading = true;
        if (rewardedAdLoadCallback == null) {
            rewardedAdLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    Log.d(LogTag, "reward onAdLoaded");
                    mRewardedVideoAd = rewardedAd;
                    isVideoAdLoading = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d(LogTag, "reward onAdFailedToLoad=" + loadAdError);

                    isVideoAdLoading = false;

                    // First failure sets videoTryTimes to 1 and retries after 1 s, the second
                    // after 2 s, and so on; after the fifth retry no more are scheduled.
                    if (videoTryTimes < MAX_TRY_TIMES) {
                        videoTryTimes++;
                        Log.e(LogTag, "try reload video ad try times:" + videoTryTimes);
                        ScheduledExecutorService mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

                        // 隔videoTryTimes秒后重新加载
                        mScheduledExecutorService.schedule(new Runnable() {
                            @Override
                            public void run() {
                                ((Activity) mainActive).runOnUiThread(new Runnable() {
                                    public void run() {
                                        loadRewardedVideoAd();
                                    }});
                            }
                        }, videoTryTimes, TimeUnit.SECONDS);
                        mScheduledExecutorService.shutdown();
                    }
                }
            };
        }
        RewardedAd.load(mainActive, rewardAdId, new AdRequest.Builder().build(), rewardedAdLoadCallback);
        ScheduledExecutorService mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // 5秒后重置加载标记
        mScheduledExecutorService.schedule(new Runnable()
        {
            @Override
            public void run()
            {
                isVideoAdLoading = false;
            }
        }, 5, TimeUnit.SECONDS);
        mScheduledExecutorService.shutdown();
    }

    /**
     * Has no in-flight guard, so each call issues a new request; a loaded ad goes straight to
     * feedAdHolder to display.
     */
    @SuppressLint("MissingPermission")
    private  void loadNative()
    {
        if(nativeAdId == null)
        {
            return;
        }

        Log.d(LogTag, "start loadNative");

        AdLoader adLoader = new AdLoader.Builder(mainActive, nativeAdId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // Show the ad.
                        Log.d(LogTag,"onNativeAdLoaded");
                       feedAdHolder.displayUnifiedNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d(LogTag,"NativeAd onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(LogTag,"NativeAd onAdFailedToLoad loadAdError=" + loadAdError);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d(LogTag,"NativeAd onAdOpened");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d(LogTag,"NativeAd onAdOpened");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.d(LogTag,"NativeAd onAdClicked");
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.d(LogTag,"NativeAd onAdImpression");
                    }
                }).build();

        adLoader.loadAd( new AdRequest.Builder().build());
    }

    /**
     * Null or empty ids are ignored, so an earlier valid id stays in place.
     */
    public  void  setNativeAd(String adId)
    {
        if(adId == null || adId.isEmpty())
            return;
        nativeAdId = adId;
    }

    /**
     * Stores the id and margin only when the id is non-empty; init reads both once, so this must
     * come before init.
     */
    public  void  setBannerAd(String adId, BannerMargin margin)
    {
        if(adId == null || adId.isEmpty())
            return;
        bannerAdId = adId;
        bannerMargin = margin;
    }

    /**
     * Requests the banner created in init; the listener marks it ready on success and only logs
     * other events.
     */
    @SuppressLint("MissingPermission")
    private  void loadBannerAd()
    {
        if(bannerAdId == null)
        {
            return;
        }
        Log.d(LogTag, "start loading banner");

        AdRequest.Builder adRequest = new AdRequest.Builder();
        bannerView.loadAd(adRequest.build());
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isBannerAdReady = true;
                Log.d(LogTag, "banner loaded");
            }

            @Override
            public void onAdOpened() {
                Log.d(LogTag,"banner onAdOpened" );
            }

            @Override
            public void onAdClicked() {
                Log.d(LogTag,"banner onAdClicked" );
            }

            @Override
            public void onAdClosed() {
                Log.d(LogTag,"banner onAdClosed" );
            }
        });
    }
    /**
     * Unlike setNativeAd this accepts null, which makes loadRewardedVideoAd return without
     * loading.
     */
    public  void setVideoAd(String adId)
    {
        rewardAdId = adId;
    }

    /**
     * Drops the current ad so readiness checks report false until the next load completes, then
     * starts that load.
     */
    private  void reLoadRewardedVideoAd()
    {
        if (rewardAdId == null)
        {
            return;
        }
        mRewardedVideoAd = null;
        Log.d(LogTag, "reLoadRewardedVideoAd");
        loadRewardedVideoAd();
    }

    public void setInterstitialAd(String adId)
    {
        pageAdId = adId;
    }
    /**
     * Resets the flags, then on the UI thread shows the held ad; a reward sets isVideoShowComplete
     * and emits "video_closed" to the script. With no ad held nothing happens and no event is
     * sent.
     */
    public void showRewardedVideo()
    {
        _resetRewardVideoAdParam();
        Log.d(LogTag, "showRewardedVideo");
        final Activity activity = (Activity) (mainActive);
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if (mRewardedVideoAd != null)
                {
                    mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Log.d(LogTag,"mRewardedVideoAd onAdFailedToShowFullScreenContent adError=" + adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Log.d(LogTag,"mRewardedVideoAd onAdShowedFullScreenContent " );
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Log.d(LogTag,"mRewardedVideoAd onAdDismissedFullScreenContent " );
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            Log.d(LogTag,"mRewardedVideoAd onAdDismissedFullScreenContent " );
                        }
                    });
                    mRewardedVideoAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(LogTag,"mRewardedVideoAd onUserEarnedReward" );
                            isVideoShowComplete = true;
                            _emitEvent("video_closed");
                        }
                    });
                    // The reference is cleared and the next load starts while the shown ad is on
                    // screen, not after it is dismissed; isVideoAdLoading was cleared at the start
                    // of this method, so this load is not blocked.
                    reLoadRewardedVideoAd();
                }

            }});
    }

    //视频广告是否准备完毕
    public boolean checkRewardedVideoReady(boolean needLoad)
    {
        boolean IsReady = true;
        if ( mRewardedVideoAd == null && needLoad)
        {
            final Activity activity = (Activity) (mainActive);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.d(LogTag, "isLoaded=false, try again");
                    reLoadRewardedVideoAd();
                }});
        }

        if (mRewardedVideoAd == null)
        {
            IsReady = false;
        }

        return IsReady;
    }

    /**
     * With numHours = 4 the window is 4 × 3,600,000 = 14,400,000 ms since the last open-ad load.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours)
    {
        long dateDifference = (new Date()).getTime() - openAdLoadedTime;
        long numMilliSecondsPerHour = 3600000;
        // openAdLoadedTime stays 0 until the first load, but appOpenAd is also null then, so
        // isOpenAdAvailable is false.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * An open ad counts only if it is held and loaded less than 4 hours ago.
     */
    private boolean isOpenAdAvailable() {return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);}

    /**
     * Replaced with a new callback on each loadOpenAd call that gets past the availability check.
     */
    AppOpenAd.AppOpenAdLoadCallback openAdLoadCallback;

    private long openAdLoadedTime = 0;

    public void setOpenAdId(String adId)
    {
        openAdId = adId;
    }

    /**
     * Skips the request while a fresh open ad is held; otherwise loads a portrait open ad and,
     * once loaded, shows it at once for users above ConstDef.SHOW_SPLASH_AD_LEVEL.
     */
    private  void loadOpenAd()
    {
        if (isOpenAdAvailable())
        {
            return;
        }
        openAdLoadCallback= new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                appOpenAd = ad;
                // Starts the 4-hour freshness window checked by isOpenAdAvailable.
                openAdLoadedTime = (new Date()).getTime();
                Log.d(LogTag, "---->onAppOpenAdLoaded");
                if(SysManager.getInstance().getUserLevel()> ConstDef.SHOW_SPLASH_AD_LEVEL)
                {
                    _showOpenAd();
                }

            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(LogTag, "---->onAdFailedToLoad: " + loadAdError.toString());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                mainActive, openAdId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, openAdLoadCallback);
        Log.d(LogTag, "---->loading openAd");
    }

    /**
     * Set when the open ad appears on screen and cleared on dismissal, so _showOpenAd cannot start
     * a second show meanwhile.
     */
    private boolean isShowingOpenAd= false;
    public void onStop() {
    }

    /**
     * Shows the held open ad only if no open ad is on screen and the held one is fresh; dismissal
     * drops the reference, and nothing here starts another load.
     */
    private void _showOpenAd()
    {
        Log.d(LogTag, "try call _showOpenAd: ");
        if (isShowingOpenAd)
        {
            return;
        }

        if (!isOpenAdAvailable())
        {
            return;
        }
        Log.d(LogTag, "Will show ad.");

        FullScreenContentCallback openAdCallback = new FullScreenContentCallback(){

            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingOpenAd = false;
                Log.d(LogTag,"onAdDismissedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(LogTag, "onAdFailedToShowFullScreenContent error=" + adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingOpenAd = true;
            }
        };


        appOpenAd.setFullScreenContentCallback(openAdCallback);
        appOpenAd.show((Activity) mainActive);
    }

    /**
     * The event name is spliced into a double-quoted script passed through String.format, so it
     * must contain no double quotes, backslashes or percent signs; the script runs on the GL
     * thread.
     */
    private void _emitEvent(final String event)
    {
        Cocos2dxActivity activity = (Cocos2dxActivity)(mainActive);
        activity.runOnGLThread(new Runnable(){
            @Override
            public void run(){
                Cocos2dxJavascriptJavaBridge.evalString(String.format(" cc.director.emit(\"" + event + "\") "));
            }
        });
    }
    public void onPause() {
    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    /**
     * getRealMetrics gives the full physical display height, system bars included, in pixels.
     */
    private int windowHeight(){
        WindowManager window=((Activity) mainActive).getWindowManager();
        DisplayMetrics displayMetrics=new DisplayMetrics();
        window.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * topMargin is in pixels; both values are read by loadBannerMidAd during init, so this must
     * come first.
     */
    public void setMidBannerAdId(String adId,int topMargin)
    {
        midBannerAdId = adId;
        bannerMidTopMargin = topMargin;
    }
    /**
     * Builds a full-width, 250 dp tall banner in its own overlay layout, placed bannerMidTopMargin
     * pixels from the top, starts its load and keeps it hidden until showMidBannerAd.
     */
    @SuppressLint("MissingPermission")
    private  void loadBannerMidAd()
    {
        Log.d(LogTag, "banner loadBannerMidAd start");
        if(midBannerAdId == null)
        {
            return;
        }
        bannerLayoutMid = new LinearLayout(mainActive);
        bannerLayoutMid.setOrientation(LinearLayout.VERTICAL);
        mAdViewMid = new AdView(mainActive);
        mAdViewMid.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
        mAdViewMid.setAdUnitId(midBannerAdId);
        AdRequest.Builder adRequest = new AdRequest.Builder();

        bannerLayoutMid.addView(mAdViewMid);
        mAdViewMid.loadAd(adRequest.build());
        mAdViewMid.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isMidBannerReady = true;
                Log.d(LogTag, "midbanner loaded");
            }

            @Override
            public void onAdOpened() {
                Log.d(LogTag,"midbanner onAdOpened" );
            }

            @Override
            public void onAdClicked() {
                Log.d(LogTag,"midbanner onAdClicked" );
            }

            @Override
            public void onAdClosed() {
                Log.d(LogTag,"midbanner onAdClosed" );
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        params.topMargin = bannerMidTopMargin;

        ((Activity) mainActive).addContentView(bannerLayoutMid, params);

        bannerLayoutMid.setVisibility(View.INVISIBLE);
    }



    //显示横幅广告
    public  void  showMidBannerAd()
    {
        Log.d(LogTag, "showMidBannerAd");
        ((Activity) mainActive).runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            public void run() {

                bannerLayoutMid.setVisibility(View.VISIBLE);
                if(!isMidBannerReady)
                {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    mAdViewMid.loadAd(adRequest.build());
                }
            }});
    }

    //隐藏横幅广告
    public  void  hideMidBannerAd()
    {
        Log.d(LogTag,"hideMidBannerAd");
        ((Activity) mainActive).runOnUiThread(new Runnable() {
            public void run() {
                bannerLayoutMid.setVisibility(View.INVISIBLE);
            }});
    }
}
