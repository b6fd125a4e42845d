/*
 * Holds one Reporter, whose report sends a throwable to Firebase Crashlytics as a non-fatal
 * exception.
 */
package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports the module's failures to Crashlytics. */
object CrashController {

    val crashlytics = Reporter()

    class Reporter internal constructor() {
        fun report(error: Throwable) = FirebaseCrashlytics.getInstance().recordException(error)
    }
}
