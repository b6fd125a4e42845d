package app.rx

internal val NO_OP_CONSUMER: (Any) -> Unit = NoOpConsumer

private val NO_OP_ERROR_CONSUMER: (Throwable) -> Unit = NoOpErrorConsumer

private val NO_OP_ACTION: (() -> Unit) = NoOpAction

/**
 * The no-op defaults are matched by identity and map to shared oq.a_2 instances. Any other lambda,
 * even an empty one, gets a new wrapper.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> ((T) -> Unit).toConsumer(): mq.e_2<T> =
    if (this === NO_OP_CONSUMER) oq.a_2.d as mq.e_2<T> else ConsumerWrapper(this)

private fun (() -> Unit).toAction(): mq.a_2 =
    if (this === NO_OP_ACTION) oq.a_2.c else ActionWrapper(this)

private fun ((Throwable) -> Unit).toErrorConsumer(): mq.e_2<Throwable> =
    if (this === NO_OP_ERROR_CONSUMER) oq.a_2.e else ConsumerWrapper(this)

internal fun hq.a_2.subscribeCompletableBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onComplete: () -> Unit = NO_OP_ACTION
): jq.b_2 {
    // With both defaults, the no-argument g() is used. With only onError defaulted, the
    // one-argument qq.f observer is built. The observer is subscribed through b and returned as
    // the disposable.
    return when {
        onError === NO_OP_ERROR_CONSUMER && onComplete === NO_OP_ACTION ->
            g()

        onError === NO_OP_ERROR_CONSUMER -> with(qq.f(onComplete.toAction())) {
            this@subscribeCompletableBy.b(this)
            this
        }
        else -> with(qq.f(onComplete.toAction(), onError.toErrorConsumer())) {
            this@subscribeCompletableBy.b(this)
            this
        }
    }
}

internal fun <T : Any> hq.t_2<T>.subscribeSingleBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onSuccess: (T) -> Unit = NO_OP_CONSUMER
): jq.b_2 {
    return m(onSuccess.toConsumer(), onError.toErrorConsumer())
}

/**
 * Unlike the other helpers, every callback is required and nothing is returned.
 */
internal fun <T : Any> hq.k_2<T>.subscribeMaybeBy(
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
    onSuccess: (T) -> Unit
) {
    c(
        onSuccess.toConsumer(),
        onError.toErrorConsumer(),
        onComplete.toAction()
    )
}

internal fun <T : Any> hq.n_2<T>.subscribeFlowableBy(
    onError: (Throwable) -> Unit = NO_OP_ERROR_CONSUMER,
    onComplete: () -> Unit = NO_OP_ACTION,
    onNext: (T) -> Unit = NO_OP_CONSUMER
): jq.b_2 {
    return z(onNext.toConsumer(), onError.toErrorConsumer(), onComplete.toAction())
}
