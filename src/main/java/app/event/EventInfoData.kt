/*
 * Immutable delivery settings; its generated equals compares the same four fields that hashCode
 * mixes.
 */
package app.event

data class EventInfoData(
    private val services: Set<String>,
    private val adjustToken: String?,
    private val gdprEvent: Boolean,
    private val immediate: Boolean
) : EventInfo {
    override fun isImmediate(): Boolean = immediate
    override fun getAdjustToken(): String? = adjustToken
    override fun isGdprEvent(): Boolean = gdprEvent

    /**
     * False for a null, empty or whitespace-only token.
     */
    override fun hasAdjustToken(): Boolean = !getAdjustToken().isNullOrBlank()
    override fun getServices(): Set<String> = services

    /**
     * Folds each field in by multiplying by 31, with true counting as 1 and a null token as 0; a
     * true gdprEvent adds 1 before the final multiply by 31.
     */
    override fun hashCode(): Int {
        var result = services.hashCode()
        result = 31 * result + (adjustToken?.hashCode() ?: 0)
        result = 31 * result + (if (gdprEvent) 1 else 0)
        result = 31 * result + (if (immediate) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EventInfoImpl(services=$services, adjustToken=$adjustToken, gdprEvent=$gdprEvent, immediate=$immediate)"
    }
}
