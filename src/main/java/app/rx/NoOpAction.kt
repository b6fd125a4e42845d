/*
 * Does nothing when invoked; the subscribe helpers recognise this instance by identity.
 */
package app.rx

internal object NoOpAction : (() -> Unit) {

    override fun invoke() {
    }
}
