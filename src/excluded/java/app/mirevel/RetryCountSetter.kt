/*
 * Forwards a retry code unchanged to the controller's onRetry.
 */
package app.mirevel

internal class RetryCountSetter(private val controller: AbstractRetryController) : (Int) -> Unit {

    override fun invoke(value: Int) = controller.onRetry(value)

}
