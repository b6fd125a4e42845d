/*
 * Ignores the error; the subscribe helpers recognise this instance by identity.
 */
package app.rx

internal object NoOpErrorConsumer : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
    }
}
