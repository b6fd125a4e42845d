/*
 * Registers nothing: every handler, null included, is dropped, and a debug message is logged only
 * when debug level is enabled for the FirebaseCrashlytics tag.
 */
package crashlytics.breadcrumbs;

import android.util.Log;

import androidx.annotation.Nullable;

import crashlytics.breadcrumbs.a_2;

public final class LoggingBreadcrumbRegistrar implements BreadcrumbHandlerRegistrar {
    @Override
    public final void registerHandler(@Nullable a_2 breadcrumbHandler) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
