package consent2

/**
 * changes emits once for each setState call.
 */
interface ConsentStatus<ConsentState : ConsentValue> {
    val lastModifiedTimestamp: Long
    val isGiven: Boolean
    val state: ConsentState
    val changes: ir.d_2<*>

    fun setState(state: ConsentState)
}
