/*
 * doOnNext hook on the ad-ready stream; values pass through unchanged.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class ReadyStateLogger(
    val owner: SessionManager
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(isReady: Boolean) {
    }
}
