package fcmlog

import app.logging.LogRedirector
import java.util.logging.Level

/** Logger of the push messaging (FCM) module. */
object FcmLog : LogRedirector("FcmLog", "com.lorrafen.fcm") {

    fun d(message: () -> String) {
        logger.log(Level.CONFIG, message())
    }
}
