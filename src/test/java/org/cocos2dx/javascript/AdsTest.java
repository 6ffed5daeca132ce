package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This is the exact line the script receives when a rewarded video closes, including the
     * spaces, as logged under the bridge's tag.
     */
    private static final String VIDEO_CLOSED = " cc.director.emit(\"video_closed\") ";

    @Test
    public void rewardedVideoShowsTellsTheScriptAndLoadsTheNext() throws Exception {
        Game.start();
        assertTrue(OhayooAdsMgr.isRewardVideoReady());

        OhayooAdsMgr.showRewardVideo();
        // Showing uses up the loaded video at once, before the close is reported.
        assertFalse(OhayooAdsMgr.isRewardVideoReady());
        // Nothing reaches the script before the looper runs, so both the close event and the next
        // load arrive only at idle.
        assertEquals(Collections.emptyList(), Game.script());
        Game.idle();

        assertEquals(Collections.singletonList(VIDEO_CLOSED), Game.script());
        assertTrue(OhayooAdsMgr.isRewardVideoReady());
    }

    @Test
    public void interstitialShowsOnceAndIsDroppedUntilALaterLoad() throws Exception {
        Game.start();
        assertTrue(OhayooAdsMgr.isFullVideoReady());

        OhayooAdsMgr.showFullScreenVideo();
        Game.idle();

        assertTrue(Game.log(ConstDef.LogTag).contains("show PageAD"));
        // After it has shown, the interstitial is not ready again, because no reload has answered.
        assertFalse(OhayooAdsMgr.isFullVideoReady());
    }

    @Test
    public void bannersShowAndHide() throws Exception {
        AppActivity activity = Game.start();
        // Content children are in the order they were added: 0 is the native ad, 1 is the bottom
        // banner's container and 2 is the middle banner.
        ViewGroup bottom = (ViewGroup) Game.content(activity).getChildAt(1);
        View mid = Game.content(activity).getChildAt(2);
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        int topMargin = ((LinearLayout.LayoutParams) bottom.getChildAt(0).getLayoutParams()).topMargin;
        // The bottom banner is pushed down by a top margin equal to the real screen height minus
        // the 50 dp banner rounded to pixels. At density 2 on a 1920-pixel screen this is 1920 -
        // (int) 100.5 = 1820.
        assertEquals(screen.heightPixels - (int) (50 * screen.density + 0.5f), topMargin);

        OhayooAdsMgr.showBannerAd();
        OhayooAdsMgr.showMidBannerAd();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, mid.getVisibility());

        OhayooAdsMgr.hideBannerAd();
        OhayooAdsMgr.hideMidBannerAd();
        // Hiding leaves the banners INVISIBLE rather than GONE, so they keep their place in the
        // layout.
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, mid.getVisibility());
    }

    @Test
    public void failedLoadsLeaveAdsNotReadyAndTheScriptQuiet() throws Exception {
        ActivityController<AppActivity> app = Game.launch();
        // The ids are set between create and show, so the loads that run once the activity shows
        // use them; the test expects both of those loads to fail.
        Game.admob().setVideoAd("");
        Game.admob().setInterstitialAd("");
        Game.show(app);

        OhayooAdsMgr.showRewardVideo();
        OhayooAdsMgr.showFullScreenVideo();
        Game.idle();

        assertFalse(OhayooAdsMgr.isRewardVideoReady());
        assertFalse(OhayooAdsMgr.isFullVideoReady());
        assertFalse(Game.log(ConstDef.LogTag).contains("show PageAD"));
        // A failed load sends nothing to the script, not even a close event.
        assertEquals(Collections.emptyList(), Game.script());
    }

    /**
     * The timeout bounds the polling loop below in case the retries never reach five.
     */
    @Test(timeout = 40000)
    public void aFailedRewardedVideoLoadIsRetriedAtMostFiveTimesAndItsTimersEnd() throws Exception {
        ActivityController<AppActivity> app = Game.launch();
        AdmobManager admob = Game.admob();
        admob.setVideoAd("");
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Game.show(app);
        Field tries = AdmobManager.class.getDeclaredField("videoTryTimes");
        tries.setAccessible(true);

        // The loop polls until the fifth retry and runs the looper each time, so that retries
        // posted to it can run.
        while (tries.getInt(admob) < 5) {
            Thread.sleep(100);
            Game.idle();
        }
        // It then waits six more seconds to catch a sixth retry that a late timer might start.
        Thread.sleep(6000);
        Game.idle();

        assertEquals(5, tries.getInt(admob));
        assertFalse(OhayooAdsMgr.isRewardVideoReady());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads named with the Executors default "pool-" prefix that appeared during the
            // test must end within six seconds, so the retry timers do not outlive the retries.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(6000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }
}
