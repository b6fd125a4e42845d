/*
 * doOnNext hook on the loaded id in SessionManager; it changes nothing.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class MessageLogHandler(
    val owner: SessionManager
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(message: String) {
    }
}
