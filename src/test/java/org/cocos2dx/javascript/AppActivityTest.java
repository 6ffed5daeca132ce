/*
 * Robolectric tests of the launch path. One test runs AppActivity through its whole lifecycle and
 * checks the banner, the analytics key, AppLovin consent, rewarded video readiness and the banner
 * load. The other checks that the app-open ad is shown only when the player's level is above
 * ConstDef.SHOW_SPLASH_AD_LEVEL.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdView;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsUpAnalyticsAndAdsThroughTheLifecycle() throws Exception {
        ActivityController<AppActivity> app = Game.launch();
        Game.show(app);

        ViewGroup banner = (ViewGroup) Game.content(app.get()).getChildAt(1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The container already holds an AdView but stays INVISIBLE until something asks to show
        // the banner.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(ConstDef.UMENG_APPID, UMConfigure.sAppkey);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app.get()));
        assertTrue(OhayooAdsMgr.isRewardVideoReady());
        assertTrue(Game.log(ConstDef.LogTag).contains("banner loaded"));

        // Pause, stop and destroy go through AppActivity's calls to OhayooAdsMgr; this step only
        // requires that none of them throws.
        app.pause().stop().destroy();
        assertTrue(app.get().isDestroyed());
    }

    /** ConstDef gives no open ad id: the test gives one before the set-up loads. */
    @Test
    public void openAdShowsAsItLoadsOnlyAboveLevel10000() throws Exception {
        // At exactly the threshold the ad loads but is not shown, which makes the check a strict
        // greater-than.
        loadOpenAdAtLevel(ConstDef.SHOW_SPLASH_AD_LEVEL);
        assertTrue(Game.log(ConstDef.LogTag).contains("---->onAppOpenAdLoaded"));
        assertFalse(Game.log(ConstDef.LogTag).contains("Will show ad."));

        // The log is not cleared between the two runs, so the first run's lines remain, and only
        // "Will show ad." marks the second run.
        loadOpenAdAtLevel(ConstDef.SHOW_SPLASH_AD_LEVEL + 1);
        assertTrue(Game.log(ConstDef.LogTag).contains("Will show ad."));
    }

    private static void loadOpenAdAtLevel(int level) throws Exception {
        ActivityController<AppActivity> app = Game.launch();
        Game.admob().setOpenAdId("open-ad");
        // The level has to be set before show, because it is checked against the threshold when
        // the open ad's load answers.
        SysManager.setUserLevel(level);
        Game.show(app);
    }
}
