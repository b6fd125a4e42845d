package ads.listener

/**
 * Listen for changes in the ad visibility.
 */
internal interface VisibilityListener {

    /**
     * Receives the new visibility each time it changes.
     */
    fun onVisibilityChanged(isVisible: Boolean)
}
