package crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The crash reporter that the game's Crashlytics calls go through (wrappers.Crashlytics): its logs and exceptions go
 * to Firebase Crashlytics. It is initialized once made, with Crashlytics' instance, and enabled as Crashlytics'
 * collection is by default.
 */
object CrashReporter {

    @JvmField
    val enabled = AtomicBoolean(true)

    @JvmField
    val initialized = AtomicBoolean(false)

    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        initialized.set(true)
    }

    @JvmStatic
    fun log(message: String) = crashlytics.log(message)

    @JvmStatic
    fun logException(throwable: Throwable) = crashlytics.recordException(throwable)
}
