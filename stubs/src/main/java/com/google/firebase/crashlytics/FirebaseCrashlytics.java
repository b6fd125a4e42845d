// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// serves here: only the public members the project calls. Nothing is sent anywhere; reports, logs,
// the user id and custom keys go to Logcat under the tag "FirebaseCrashlytics" and are printed as
// "[crashlytics]" lines.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
        System.out.println("[crashlytics] log " + message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
        System.out.println("[crashlytics] recordException " + throwable);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "setUserId " + identifier);
        System.out.println("[crashlytics] setUserId " + identifier);
    }

    /** A custom key without a name is ignored (and logged), as Crashlytics ignores it. */
    public void setCustomKey(String key, String value) {
        if (key == null) {
            Log.e(TAG, "a custom key without a name is ignored");
            return;
        }
        Log.i(TAG, "setCustomKey " + key + " = " + value);
        System.out.println("[crashlytics] setCustomKey " + key + " = " + value);
    }
}
