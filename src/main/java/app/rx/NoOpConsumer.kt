/*
 * Ignores its argument; the subscribe helpers recognise this instance by identity.
 */
package app.rx

internal object NoOpConsumer : (Any) -> Unit {

    override fun invoke(it: Any) {
    }
}
