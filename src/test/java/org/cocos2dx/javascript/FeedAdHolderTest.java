/*
 * Robolectric tests of native ad placement through OhayooAdsMgr. The launch ad appears at its
 * ConstDef place once loaded, and a hide before loading keeps it hidden. Script-given boxes for
 * each index are scaled to the screen, and unknown or non-numeric indexes are only logged.
 * Expected sizes are written as design pixels times the screen size over a 720 by 1280 design.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedAdHolderTest {

    @Test
    public void launchAdShowsAtItsPlaceOnceLoaded() throws Exception {
        AppActivity activity = Game.start();
        NativeAdView ad = nativeAdView(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();

        assertTrue(OhayooAdsMgr.isNativeAdReady());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // These are margins of 138 and 6250 ten-thousandths and a 700 by 400 design box. On a 720
        // by 1280 screen that gives margins of 9 and 800 and a size of 700 by 400.
        assertPlace(ad, screen.widthPixels * 138 / 10000, screen.heightPixels * 6250 / 10000,
                700f * screen.widthPixels / 720, 400f * screen.heightPixels / 1280);
    }

    @Test
    public void hideBeforeTheLaunchAdLoadsKeepsItHidden() throws Exception {
        ActivityController<AppActivity> app = Game.launch();
        // The hide comes between create and show, so the launch ad's pending request is dropped
        // and the ad loads but stays GONE.
        OhayooAdsMgr.hideNativeAd();
        AppActivity activity = Game.show(app);

        assertTrue(OhayooAdsMgr.isNativeAdReady());
        assertEquals(View.GONE, nativeAdView(activity).getVisibility());
    }

    @Test
    public void showsAtTheGivenPlaceOfItsIndexAndHides() throws Exception {
        AppActivity activity = Game.start();
        NativeAdView ad = nativeAdView(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The launch ad is hidden first, so the VISIBLE check below shows that showNativeAd itself
        // made it visible.
        OhayooAdsMgr.hideNativeAd();

        OhayooAdsMgr.setUINativeAdPos(2, "72,128,360,640,1");
        OhayooAdsMgr.setUINativeAdPos(3, 0, 0, 720, 100, 0);
        // This string has only three fields, and the place check below expects index 2 to keep its
        // earlier box.
        OhayooAdsMgr.setUINativeAdPos(2, "1,2,3");
        // The index arrives as a string and is parsed to a win type.
        OhayooAdsMgr.showNativeAd("2");
        assertPlace(ad, 72f * screen.widthPixels / 720, 128f * screen.heightPixels / 1280,
                360f * screen.widthPixels / 720, 640f * screen.heightPixels / 1280);
        assertEquals(View.VISIBLE, ad.getVisibility());
        OhayooAdsMgr.showNativeAd("3");
        // A box 720 design pixels wide scales to exactly the screen width.
        assertPlace(ad, 0, 0, screen.widthPixels, 100f * screen.heightPixels / 1280);

        OhayooAdsMgr.hideNativeAd();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void anIndexWithNoPlaceOrNoNumberIsOnlyLogged() throws Exception {
        AppActivity activity = Game.start();
        OhayooAdsMgr.hideNativeAd();

        OhayooAdsMgr.showNativeAd("7");
        // "top" fails number parsing and only its exception message is logged; the view stays GONE
        // after both calls.
        OhayooAdsMgr.showNativeAd("top");

        assertEquals(View.GONE, nativeAdView(activity).getVisibility());
        assertTrue(Game.log(ConstDef.LogTag).contains("no native ad position for winType=7"));
        assertTrue(Game.log(ConstDef.LogTag).contains("For input string: \"top\""));
    }

    private static NativeAdView nativeAdView(AppActivity activity) {
        return (NativeAdView) Game.content(activity).getChildAt(0);
    }

    /**
     * Layout params hold ints, so the expected floats are truncated before they are compared.
     */
    private static void assertPlace(View view, float x, float y, float w, float h) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals((int) x, params.leftMargin);
        assertEquals((int) y, params.topMargin);
        assertEquals((int) w, params.width);
        assertEquals((int) h, params.height);
    }
}
