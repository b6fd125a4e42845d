package ads.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import rx.RxUtils
import java.util.concurrent.TimeUnit

/** This load, failing with a TimeoutException when it has not answered [softTimeout] + [hardTimeout] after it starts. */
fun <T> Single<T>.withTimeout(softTimeout: Long, hardTimeout: Long, unit: TimeUnit, scheduler: Scheduler): Single<T> =
    RxUtils.timeout(this, softTimeout, hardTimeout, unit, scheduler)
