/*
 * Declares delay and config-request logging; each DelayState carries the integer code sent in the
 * event.
 */
package analytics

interface InterstitialDelayAnalytics {

    fun logDelay(state: DelayState, prevDelay: Long?, curDelay: Long?)

    fun logConfigRequested()

    enum class DelayState(val code: Int) {
        STATE_SAME(0),
        STATE_CHANGED(1),
        ERR_PERSONALIZATION(2),
        ERR_CONFIG(3)
    }
}
