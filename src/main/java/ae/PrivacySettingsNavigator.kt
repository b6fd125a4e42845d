package ae

import android.content.Intent
import android.net.Uri
import consent.screens.ScreenRouter
import navigation.NavigatorRouter

/**
 * Navigation of the privacy settings page on the consent screens' router: the ad preferences, the in-app
 * browser, and the page that the server names once the user's data has been deleted (outside the app).
 */
class PrivacySettingsNavigator(navigator: ScreenRouter) : NavigatorRouter<ScreenRouter>(navigator) {

    fun openGdprSettings() = navigator.openMain()

    fun openUrl(title: String, url: String) = navigator.openBrowser(title, url)

    fun openDeleteUserData(url: String) = navigator.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
