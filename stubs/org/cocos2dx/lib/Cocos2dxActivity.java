// Stand-in for the Cocos2d-x engine's Activity, which here only runs the script's tasks.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    /** Runs the task where the engine's GL thread would: here, on the main looper. */
    public void runOnGLThread(Runnable task) {
        glThread.post(task);
    }
}
