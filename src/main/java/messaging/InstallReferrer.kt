package messaging

import android.content.Context
import fcm.FcmTokenProvider

/**
 * The messaging module's store: the push token that FcmMessagingService receives is kept in the FCM settings
 * ([FcmTokenProvider]), where the FCM component and the trackers read it.
 */
class InstallReferrer private constructor(context: Context) {

    val store = Store(FcmTokenProvider(context.applicationContext))

    class Store(provider: FcmTokenProvider) {
        val tokens = Tokens(provider)
    }

    class Tokens(private val provider: FcmTokenProvider) {
        fun setToken(token: String) {
            provider.token.set(token)
        }
    }

    companion object {
        @Volatile
        private var instance: InstallReferrer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InstallReferrer =
            instance ?: InstallReferrer(context).also { instance = it }
    }
}
