// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// serves here: only the public members the project calls. Nothing is sent anywhere; logged events
// go to Logcat under the tag "FirebaseAnalytics" and are printed as "[firebase]" lines.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i(TAG, "logEvent " + name + " " + params);
            System.out.println("[firebase] logEvent " + name + " " + params);
        }
    }
}
