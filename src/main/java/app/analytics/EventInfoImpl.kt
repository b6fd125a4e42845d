package app.analytics

import text.hasText

/**
 * @param services Set of services, which must use current event.
 * @param adjustToken Adjust token for current event.
 * @param immediate If true - event must be delivered to backend immediately.
 */
internal data class EventInfoImpl(
    override val services: Set<String>,
    private val adjustToken: String?,
    private val gdprEvent: Boolean,
    private val immediate: Boolean,
    private val ml: Boolean,
) : EventInfo {

    override fun isImmediate(): Boolean = immediate

    override fun getAdjustToken(): String? = adjustToken

    override fun isGdprEvent(): Boolean = gdprEvent

    override fun isMl(): Boolean = ml

    /**
     * Reads through getAdjustToken, so hasText receives null when no token was set.
     */
    override fun hasValidToken(): Boolean = hasText(getAdjustToken())
}
