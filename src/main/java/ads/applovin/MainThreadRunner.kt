/*
 * Runs an action on the Android main thread. It runs inline when already on the main thread;
 * otherwise it posts the action through an RxJava Completable, so the caller does not wait.
 */
package ads.applovin

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

object MainThreadRunner {
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Completable.fromCallable { action() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }
}
