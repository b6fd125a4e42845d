package fd

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.screens.ScreenRouter
import melrano.MelraNoContext
import navigation.NavigatorRouter

/**
 * Navigation of the ad preferences screens (ad preferences, partners, purpose learn-more) on the consent
 * screens' router: [exit] goes one screen back.
 */
class MelraNoNavigator(navigator: ScreenRouter) : NavigatorRouter<ScreenRouter>(navigator), MelraNoContext {

    override val router: MelraNoNavigator
        get() = this

    fun openPurposeDetails(purposeData: PurposeData) = navigator.openPurposeDetails(purposeData)

    fun openPartners() = navigator.openPartners()

    /** Opens [url] in the in-app browser, titled [title]. */
    fun openLink(title: String, url: String) = navigator.openBrowser(title, url)
}
