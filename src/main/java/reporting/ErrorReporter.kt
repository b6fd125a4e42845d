package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a handled error to the crash reports.
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
