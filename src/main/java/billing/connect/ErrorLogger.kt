package billing.connect

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Usable wherever a (Throwable) -> Unit error callback is expected.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Reads the reporter and the message; nothing is reported here.
        FirebaseCrashlytics.getInstance()
        throwable.localizedMessage
    }

}
