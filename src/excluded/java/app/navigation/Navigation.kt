package app.navigation

import app.melrano.MelraNoNavigator

/**
 * Adds page, consent and browser navigation to the ad-preferences navigator.
 */
interface Navigation : MelraNoNavigator {

    /**
     * Open web page.
     */
    fun openPage(title: String, url: String)

    /**
     * Open consent screen in default mode.
     */
    fun openDefault()

    /**
     * Open external url in a browser
     */
    fun openExternal(url: String)
}
