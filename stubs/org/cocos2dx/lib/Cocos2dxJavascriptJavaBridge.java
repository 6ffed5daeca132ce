// Stand-in for the Cocos2d-x engine's bridge into the game's script: it logs the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // No script is run.
        Log.d(TAG, script);
    }
}
