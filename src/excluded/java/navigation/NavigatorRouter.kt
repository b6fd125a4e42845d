package navigation

import consent.screens.ScreenRouter

/** Router that delegates to [ScreenRouter]. */
class NavigatorRouter(private val navigator: ScreenRouter) : Router {

    /**
     * Leaving the flow is one step back on the screen router.
     */
    override fun exit() {
        navigator.goBack()
    }
}
