package ads.banner.controller

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The banner's swap timer: once started it calls [onTimeout] on the main thread after the given time, until stopped.
 * While it is not [isActive] (the app in the background), a started timer waits to run.
 */
internal class RefreshTimer(val onTimeout: () -> Unit) {

    var timer: Timer? = null

    var isActive = true

    fun start(intervalMillis: Long) {
        timer?.stop()
        timer = Timer(intervalMillis).also { if (isActive) it.start() }
    }

    /** One wait of [intervalMillis]; stop keeps what is left of it for the next start. */
    inner class Timer(private var intervalMillis: Long) {
        private var subscription: Disposable? = null
        private var startedAt = 0L

        fun start() {
            if (subscription != null) return
            startedAt = System.currentTimeMillis()
            subscription = Completable.timer(intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onTimeout() }
        }

        fun stop() {
            val running = subscription ?: return
            running.dispose()
            subscription = null
            intervalMillis = (intervalMillis - (System.currentTimeMillis() - startedAt)).coerceAtLeast(0)
        }
    }
}
