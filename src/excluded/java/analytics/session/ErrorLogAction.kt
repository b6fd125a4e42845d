package analytics.session

/**
 * Only observes the error. The caller then swallows it with onErrorComplete.
 */
internal class ErrorLogAction(private val owner: EventHub) : (Throwable) -> Unit {
    /**
     * Called when an error occurs in the stream
     */
    override fun invoke(error: Throwable) = Unit
}
