package app.mirevel

import java.util.concurrent.TimeUnit

/**
 * The delay length comes from controller.retryDelay, counted in seconds.
 */
internal class DelayedTimerFactory(private val controller: AbstractRetryController) : (Int) -> qs.n_2<Int> {

    // emits the value once after the retry delay
    override fun invoke(value: Int): qs.n_2<Int> =
        et.f_2(qs.n_2.q(value), controller.retryDelay, TimeUnit.SECONDS, rt.a_2.b)

}
