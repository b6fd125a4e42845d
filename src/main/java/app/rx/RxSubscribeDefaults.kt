package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** [subscribeFlowableBy] with the error going to [logger]. */
internal fun <T : Any> Observable<T>.subscribeFlowableByDefaults(
    logger: (Throwable) -> Unit = {},
    onNext: (T) -> Unit
): Disposable = subscribeFlowableBy(onError = logger, onNext = onNext)
