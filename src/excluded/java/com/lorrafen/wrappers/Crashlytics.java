package com.lorrafen.wrappers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import crashreport.CrashReporter;

import pm.f_2;

import tm.r_2;

@Keep
public class Crashlytics {

    private static CrashReporter _Firebase;

    /**
     * Caches CrashReporter.INSTANCE on the first call only; later calls return early.
     */
    private static void Initilialize() {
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
        // The custom value is set only when the reporter is both enabled and initialized.
        // Otherwise it is dropped without any log.
        if (CrashReporter.enabled.get() && CrashReporter.initialized.get()) {
            r_2 controller = f_2.a().a.g;
            try {
                controller.d.d.a(key, value);
            } catch (IllegalArgumentException e) {
                Context context = controller.a;
                // Debuggable apps rethrow instead of ignoring the error
                if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                    throw e;
                }
                Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
            }
        }
    }
}
