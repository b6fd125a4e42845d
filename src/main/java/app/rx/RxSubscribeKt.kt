/*
 * Adapts Kotlin lambdas to RxJava 2 subscribe calls for Completable, Single, Maybe and Observable.
 * Default arguments are shared no-op objects. The private converters detect these by identity and
 * substitute RxJava's Functions constants, and they wrap any other lambda in ConsumerWrapper or
 * ActionWrapper. Each extension lists onError first, so a trailing lambda binds to the success,
 * next or complete callback.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Sentinel defaults matched by reference; only NO_OP_CONSUMER is internal, so other files can pass
 * it explicitly.
 */
internal val NO_OP_CONSUMER: (Any) -> Unit = NoOpConsumer

private val NO_OP_ERROR_CONSUMER: (Throwable) -> Unit = NoOpErrorConsumer

private val NO_OP_ACTION: (() -> Unit) = NoOpAction

/**
 * The no-op defaults are matched by identity and map to shared Functions instances. Any other lambda,
 * even an empty one, gets a new wrapper.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> ((T) -> Unit).toConsumer(): Consumer<T> =
    if (this === NO_OP_CONSUMER) Functions.emptyConsumer<T>() else ConsumerWrapper(this)

private fun (() -> Unit).toAction(): Action =
    if (this === NO_OP_ACTION) Functions.EMPTY_ACTION else ActionWrapper(this)

/**
 * A defaulted onError maps to ON_ERROR_MISSING, so an unhandled error reaches
 * RxJavaPlugins.onError instead of being ignored.
 */
private fun ((Throwable) -> Unit).toErrorConsumer(): Consumer<Throwable> =
    if (this === NO_OP_ERROR_CONSUMER) Functions.ON_ERROR_MISSING else ConsumerWrapper(this)

internal fun Completable.subscribeCompletableBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onComplete: () -> Unit = NO_OP_ACTION
): Disposable {
    // With both defaults, the no-argument subscribe() is used. With only onError defaulted, the
    // one-argument subscribe(Action) is used; otherwise both callbacks are given.
    return when {
        onError === NO_OP_ERROR_CONSUMER && onComplete === NO_OP_ACTION ->
            subscribe()

        onError === NO_OP_ERROR_CONSUMER -> subscribe(onComplete.toAction())
        else -> subscribe(onComplete.toAction(), onError.toErrorConsumer())
    }
}

/**
 * Always uses the two-argument subscribe; a trailing lambda becomes onSuccess because onError
 * comes first.
 */
internal fun <T : Any> Single<T>.subscribeSingleBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onSuccess: (T) -> Unit = NO_OP_CONSUMER
): Disposable {
    return subscribe(onSuccess.toConsumer(), onError.toErrorConsumer())
}

/**
 * Every callback is required, and the Disposable from subscribe is discarded rather than returned.
 */
internal fun <T : Any> Maybe<T>.subscribeMaybeBy(
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
    onSuccess: (T) -> Unit
) {
    subscribe(
        onSuccess.toConsumer(),
        onError.toErrorConsumer(),
        onComplete.toAction()
    )
}

internal fun <T : Any> Observable<T>.subscribeFlowableBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onComplete: () -> Unit = NO_OP_ACTION,
    onNext: (T) -> Unit = NO_OP_CONSUMER
): Disposable {
    return subscribe(onNext.toConsumer(), onError.toErrorConsumer(), onComplete.toAction())
}
