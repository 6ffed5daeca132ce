// Replacement for Firebase Analytics, whose service can't be had here: it logs each event with its parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                event.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        // Nothing is sent anywhere, unlike the real class, which uploads the events.
        Log.d(TAG, event.toString());
    }
}
