package rx

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

object RxUtils {

    /** [source], failing with a TimeoutException when no result has come [timeout] + [delay] after subscription. */
    fun <T> timeout(source: Single<T>, timeout: Long, delay: Long, unit: TimeUnit, scheduler: Scheduler): Single<T> =
        source.timeout(timeout + delay, unit, scheduler)
}
