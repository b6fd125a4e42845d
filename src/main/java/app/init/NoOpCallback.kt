/*
 * Callback taking three strings that discards all of its arguments.
 */
package app.init

internal object NoOpCallback : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {
    }
}
