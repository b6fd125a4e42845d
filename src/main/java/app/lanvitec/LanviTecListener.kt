package app.lanvitec

/**
 * Basic interface to setup callbacks for lanvitec events
 */
interface LanviTecListener {

    /**
     * Notifies that ad is being shown to user
     */
    fun onShow()

    /**
     * Notifies that user has closed ad
     */
    fun onClose()

    /**
     * Notifies that user received a reward
     */
    fun onReward()
}
