package app.ads.state

/**
 * Loading and showing flags plus destroy for one ad.
 */
internal interface AdLifecycle {
    val isLoading: Boolean
    val isShowing: Boolean

    fun destroy()
}
