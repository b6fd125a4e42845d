/*
 * Runs an action on the Android main thread and returns only after it finishes. If the caller is
 * already on the main thread, the action is called directly; otherwise blockingAwait waits for it
 * and rethrows any error it raised.
 */
package app.ads.max

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal object MainThreadRunner {

    fun runOnMainThread(action: () -> Unit) {
        // The direct call keeps the main thread from blocking while it waits on itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            // Run on the main thread and block until done
            Completable.fromCallable {
                action.invoke()
            }.subscribeOn(AndroidSchedulers.mainThread()).blockingAwait()
        }
    }
}
