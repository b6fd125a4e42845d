package messaging

import android.content.Context
import fcm.FcmTokenProvider
import io.reactivex.Observable

/**
 * The messaging module's store: the push token that FcmMessagingService receives is kept in the FCM settings
 * ([FcmTokenProvider]), where the FCM component and the trackers read it.
 */
class InstallReferrer private constructor(context: Context) {

    val store = Store(FcmTokenProvider(context.applicationContext))

    /** The push tokens as the trackers read them: the stored one, then each new one. */
    fun pushTokens(): Observable<String> = store.tokens.observe()

    class Store(provider: FcmTokenProvider) {
        val tokens = Tokens(provider)
    }

    class Tokens(private val provider: FcmTokenProvider) {
        fun setToken(token: String) {
            provider.token.set(token)
        }

        fun observe(): Observable<String> = provider.token.asObservable().filter { it.isNotEmpty() }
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
