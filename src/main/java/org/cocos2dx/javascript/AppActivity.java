/*
 * Starts the game's Android activity and wires its side services. On create it gives SysManager
 * the activity, starts analytics with the Umeng app key and then, unless ConstDef.ignoreAd is set,
 * starts OhayooAdsMgr with the AdMob unit ids and banner margin. Each later lifecycle step runs
 * the Cocos2dx base first and then tells OhayooAdsMgr.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs first so that SysManager holds a context before anything calls customUUID,
        // which reads preferences through it.
        SysManager.getInstance().init(this);
        OhayooEvent.getInstance().init(this, ConstDef.UMENG_APPID);
        if (!ConstDef.ignoreAd) {
            OhayooAdsMgr.init(this, ConstDef.ADMOB_PAGE_AD, ConstDef.ADMOB_REWARDVIDEO_AD, ConstDef.ADMOB_NATIVE_AD,
                    ConstDef.ADMOB_SPLASH_AD, ConstDef.ADMOB_BANNER_AD, ConstDef.bannerMargin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        OhayooAdsMgr.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OhayooAdsMgr.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        OhayooAdsMgr.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OhayooAdsMgr.onDestroy();
    }
}
