package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, after clearing what the app keeps for the life of its process. */
final class Game {
    /** Creates the launcher Activity; the ad SDK's answers wait on the main looper. */
    static ActivityController<AppActivity> launch() throws Exception {
        // Resets OhayooAdsMgr's private initial and admob fields, the native ad boxes, the
        // analytics singleton and the player level; without this a later launch in the same JVM
        // would see the earlier test's objects.
        setStatic(OhayooAdsMgr.class, "initial", false);
        setStatic(OhayooAdsMgr.class, "admob", null);
        OhayooAdsMgr.uiFeedAdMap.clear();
        OhayooEvent._ohayooEvent = null;
        SysManager.setUserLevel(0);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The test fails if the manifest's launcher is not AppActivity, so the tests exercise the
        // real entry point.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppActivity.class, intent).create();
    }

    /** Launches the app to the screen and lets the ad SDK's answers arrive. */
    static AppActivity start() throws Exception {
        return show(launch());
    }

    static AppActivity show(ActivityController<AppActivity> app) {
        // postCreate(null) passes no saved state, and visible attaches the window as a real launch
        // would.
        app.start().postCreate(null).resume().visible();
        idle();
        return app.get();
    }

    static void idle() {
        // Runs every task due on the paused main looper, including tasks that those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdmobManager admob() throws Exception {
        Field field = OhayooAdsMgr.class.getDeclaredField("admob");
        field.setAccessible(true);
        return (AdmobManager) field.get(null);
    }

    /** The views that the ads added to the activity's content, in the order they were added. */
    static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * ShadowLog keeps every message logged during the test; the tag must match exactly, and the
     * messages keep their order.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> script() {
        // Script calls are read from the bridge's log tag, so each entry is the exact JavaScript
        // text that was sent.
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
