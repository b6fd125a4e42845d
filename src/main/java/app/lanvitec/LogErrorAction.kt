/*
 * Discards any throwable; trackClick still passes the error to its subscriber.
 */
package app.lanvitec

internal object LogErrorAction : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Do nothing
    }
}
