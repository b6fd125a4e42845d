package ads.banner.controller

import app.state.AdsStateProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The banner's load scheduler: [start] runs [action] on the main thread after a delay (a retry or the preload of the
 * next banner). Its [timer] is set while the wait is pending, and the wait does not end while the app is in the
 * background: the action runs once the app is back.
 */
internal class PurposeSwitchListener(
    private val sessionState: AdsStateProvider,
    private val action: () -> Unit,
) {
    var timer: Timer? = null

    fun start(delayMillis: Long) {
        timer?.stop()
        timer = Timer().also { it.start(delayMillis) }
    }

    inner class Timer {
        private var subscription: Disposable? = null

        fun start(delayMillis: Long) {
            subscription = Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .andThen(sessionState.asObservable(true).filter { it == 101 }.firstElement().ignoreElement())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    timer = null
                    action()
                }
        }

        fun stop() {
            subscription?.dispose()
        }
    }
}
