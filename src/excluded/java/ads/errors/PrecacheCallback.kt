package ads.errors

/**
 * Callback notified when precache banner loading completes.
 */
internal interface PrecacheCallback : LoadCallback {

    /**
     * Called when a banner has been loaded.
     *
     * @param revenue revenue of the loaded banner.
     */
    fun showAuction(revenue: Double)

    /**
     * Called when loading completes without a banner.
     */
    override fun shallowAuction()
}
