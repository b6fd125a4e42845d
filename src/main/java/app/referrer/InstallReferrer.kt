package app.referrer

import android.content.Context
import app.lazy.LazyValue
import io.reactivex.Observable
import storage.StorageService

/**
 * The app's push token as the analytics trackers read it: the token that the messaging service stored.
 */
class InstallReferrer(context: Context) {

    private val storage = StorageService(context)

    fun pushTokens(): Observable<String> = Observable.fromCallable { storage.getToken() }.filter { it.isNotEmpty() }

    internal companion object factory : LazyValue<InstallReferrer, Context>(::InstallReferrer)
}
