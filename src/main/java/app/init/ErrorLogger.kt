/*
 * Error handler paired with the advertising lookup; it ignores every throwable.
 */
package app.init

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
