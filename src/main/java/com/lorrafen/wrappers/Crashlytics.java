/*
 * Static methods pass log messages, exceptions and custom keys to a crash reporter, each first
 * caching the reporter's shared instance.
 */
package com.lorrafen.wrappers;

import androidx.annotation.Keep;

import crashreport.CrashReporter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

@Keep
public class Crashlytics {

    private static CrashReporter _Firebase;

    private static void Initilialize() {
        // Returns early after the first call, so the instance is fetched once.
        if (_Firebase != null) {
            return;
        }

        _Firebase = CrashReporter.INSTANCE;
    }

    @Keep
    public static void LogToFirebase(String message) {
        Initilialize();
        CrashReporter.log(message);
    }

    @Keep
    public static void LogUnityException(Throwable throwable) {
        Initilialize();
        CrashReporter.logException(throwable);
    }

    @Keep
    public static void SetFirebaseCustomValue(String key, String value) {
        Initilialize();
        // The key is set only when the reporter is both enabled and initialized; otherwise the key
        // and value are dropped without error.
        if (CrashReporter.enabled.get() && CrashReporter.initialized.get()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }
}
