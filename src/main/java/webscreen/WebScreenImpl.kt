/*
 * Forwards each web-screen action to a single call on the ScreenRouterImpl held by
 * NavigatorRouter; back opens the main screen, and close returns to the consent screen.
 */
package webscreen

import ads.click.ConsentOption
import navigation.NavigatorRouter
import consent.screens.ScreenRouterImpl

internal class WebScreenImpl(
    navigator: ScreenRouterImpl
) : NavigatorRouter<ScreenRouterImpl>(navigator), WebScreen {

    override fun goBack() {
        navigator.openMain()
    }

    override fun openPage(title: String, url: String) {
        navigator.openBrowser(title, url)
    }

    override fun showPage(page: ConsentOption): Unit = navigator.openPage(page)

    override fun close() {
        navigator.returnToConsent()
    }
}
