/*
 * Loading and showing flags for an ad, plus a destroy call.
 */
package app.ads.state

interface AdLifecycle {
    val isLoading: Boolean
    val isShowing: Boolean

    fun destroy()
}
