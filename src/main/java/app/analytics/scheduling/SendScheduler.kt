package app.analytics.scheduling

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs a send every given number of seconds until stopped; starting again replaces the running one.
 */
internal class SendScheduler {
    private var running: Disposable? = null

    @Synchronized
    fun start(intervalSeconds: Long, send: () -> Unit) {
        running?.dispose()
        running = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS).subscribe { send() }
    }

    @Synchronized
    fun stop() {
        running?.dispose()
        running = null
    }
}
