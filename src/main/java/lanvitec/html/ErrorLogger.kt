/*
 * Throwable handler passed to doOnError in the cutout layout chain; its body takes no action.
 */
package lanvitec.html

internal object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
    }
}
