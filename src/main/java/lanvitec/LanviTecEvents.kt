package lanvitec

/**
 * Each method logs one event for the campaign bound to the implementation.
 */
internal interface LanviTecEvents {

    /**
     * Logs show event for specified campaign.
     */
    fun logShow()

    /**
     * Logs click event for specified campaign.
     */
    fun logClick()

    /**
     * Logs close event for specified campaign.
     */
    fun logClose()
}
