package melrano

import android.view.View
import consent3.ConsentStatus
import navigation.NavigatorRouter
import ads.click.ConsentRequestFragment
import lanvitec.html.WebCampaignFragment
import com.smaato.sdk.video.vast.player.VideoPlayerView
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

// Click handlers of several screens, chosen by action.
class PurposeClickListener(val target: Any?, val action: Int) :
        View.OnClickListener {
    /**
     * The action selects the handler, and target is cast to the type that action expects. A
     * mismatched pair throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val f = target as MelraNoFragment
                val viewModel = f.viewModel
                // The flag is cleared before any work, so further taps do nothing while it stays
                // false and accept-all runs at most once.
                if (viewModel.isNavigationEnabled) {
                    viewModel.isNavigationEnabled = false
                    val navigator = viewModel.navigator as NavigatorRouter
                    // A header item must be present. When none is found, the cast of null to a
                    // non-null type throws.
                    val header = viewModel.currentItems.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                    viewModel.logger.logAcceptAll(header.source)
                    // All purposes, legitimate-interest purposes and vendors are set to accepted
                    // before the consent data is read, so the update below carries the accepted
                    // values.
                    for (purposeId in viewModel.melraNoCache.purposeIds) {
                        viewModel.melraNoCache.purposes.setConsent(purposeId, true)
                    }
                    for (purposeId in viewModel.melraNoCache.legIntPurposeIds) {
                        viewModel.melraNoCache.legIntPurposes.setConsent(purposeId, true)
                    }
                    viewModel.melraNoCache.acceptAllVendors()
                    val consentData = viewModel.melraNoCache.vendors.getConsentData()
                    viewModel.consentManager.gdprConsent.update(
                        ConsentStatus.ACCEPTED,
                        viewModel.melraNoCache.purposeConsents,
                        consentData.vendorConsents,
                        consentData.legIntConsents
                    )
                    // The cache is cleared only after its values have been passed to the update.
                    // Commit then runs before the screen exits.
                    viewModel.melraNoCache.clear()
                    viewModel.consentManager.commit()
                    navigator.router.exit()
                }
            }
            1 -> {
                val c = target as ConsentRequestFragment
                val viewModel = c.viewModel
                viewModel.navigateIfPending()
            }
            2 -> {
                val dialog = target as WebCampaignFragment
                dialog.dismiss()
            }
            3 -> VideoPlayerView.g(target as VideoPlayerView, view)
            else -> ViewControllerVast.c(target as ViewControllerVast, view)
        }
    }
}
