package navigation

import consent.screens.ScreenRouter

/** Router that delegates to [ScreenRouter]. */
open class NavigatorRouter<N : ScreenRouter>(protected val navigator: N) : Router {

    /**
     * Leaving the flow is one step back on the screen router.
     */
    override fun exit() {
        navigator.goBack()
    }
}
