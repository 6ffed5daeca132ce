/*
 * A process-wide singleton that keeps the application context, the player's level as set by the
 * script, and a random id stored in SharedPreferences so that it lasts across launches. init must
 * run before customUUID, which reads the preferences through the stored context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SysManager {
    private static final String PREFS = "sys_manager";
    private static final String KEY_UUID = "custom_uuid";
    private static SysManager mInstance;
    /**
     * Because this is static, setUserLevel works without getInstance, and all callers share one
     * value.
     */
    private static int userLevel = 0;
    private Context context;

    public static SysManager getInstance() {
        if (mInstance == null) {
            mInstance = new SysManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context is kept instead of the activity, so the singleton does not hold
        // on to the activity after it ends.
        this.context = context.getApplicationContext();
    }

    /**
     * Called by the game's script with the player's level.
     */
    public static void setUserLevel(int level) {
        userLevel = level;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * A random id made on first use and kept, so it stays the same across launches.
     */
    public String customUUID() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a second call in this process gets the same id back.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
