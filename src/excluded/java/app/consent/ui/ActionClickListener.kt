/*
 * Routes view clicks to one of several owners, chosen by the mode fixed at construction. Modes 0
 * and 2 step back in navigation. Mode 1 runs the accept-all flow of the ad-preferences screen.
 * Mode 3, mode 4 and every other value pass the owner and view to a static method on the owner's
 * class. Each branch casts owner to the type its mode expects, so a mismatched owner and mode
 * throw ClassCastException on the first click.
 */
package app.consent.ui

import android.view.View
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import com.google.android.material.search.SearchView
import consent.melrano.MelraNoFragment
import consent.melrano.MelraNoHeaderData
import consent.browser.ConsentBrowserFragment
import consent4.ConsentStatus
import decision.ConsentDecision
import decision.ConsentSettings
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

public class ActionClickListener(public val owner: Any, public val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = (owner as PartnersFragment).viewModel
                // backPressPending works as a one-shot guard: it is cleared before navigating, so
                // later clicks do nothing until something sets it back to true.
                if (viewModel.backPressPending) {
                    viewModel.backPressPending = false
                    viewModel.navigator.back()
                }
            }
            1 -> {
                val viewModel = (owner as MelraNoFragment).viewModel
                if (viewModel.backPressPending) {
                    viewModel.backPressPending = false
                    val navigator = viewModel.navigator
                    // Throws if items holds no MelraNoHeaderData.
                    val melraNoHeaderData = viewModel.items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                    viewModel.logger.logAccept(melraNoHeaderData.isChecked)
                    // Every vendor id is granted in purposeLegIntConsents and every selected
                    // vendor id in vendorConsents before the snapshot below, so the consent string
                    // and additional consent include these grants.
                    for (id in viewModel.melraNoCache.vendorIds) {
                        viewModel.melraNoCache.purposeLegIntConsents.grant(id)
                    }
                    for (id in viewModel.melraNoCache.selectedVendorIds) {
                        viewModel.melraNoCache.vendorConsents.grant(id)
                    }
                    viewModel.melraNoCache.customized = true
                    val consentInfo = viewModel.melraNoCache.consentData.snapshot()
                    viewModel.consentManager.tcfConsent.applyConsent(
                        ConsentStatus.ACCEPTED,
                        viewModel.melraNoCache.consentState,
                        consentInfo.consentString,
                        consentInfo.addtlConsent,
                    )
                    val consentDecider = viewModel.consentManager.consentDecider
                    val settings = viewModel.melraNoCache.defaultSettings
                    // toMap builds a new map, so the decision keeps the default consents after the
                    // cache is cleared below.
                    consentDecider.applyDecision(ConsentDecision.ACCEPTED, ConsentSettings(settings.consents.toMap(), settings.version))
                    if (viewModel.consentManager.ccpaState.isActive()) {
                        viewModel.consentManager.ccpaState.complete()
                    }
                    // The cache is cleared only after every value above has been read from it, and
                    // the screen is closed last.
                    viewModel.melraNoCache.clear()
                    viewModel.consentManager.update()
                    navigator.router.close()
                }
            }
            2 -> {
                val viewModel = (owner as ConsentBrowserFragment).viewModel
                if (viewModel.backPressPending) {
                    viewModel.backPressPending = false
                    viewModel.navigator.back()
                }
            }
            3 -> SearchView.c(owner as SearchView, view)
            4 -> PNAPIContentInfoView.c(owner as PNAPIContentInfoView, view)
            else -> ViewControllerVast.b(owner as ViewControllerVast, view)
        }
    }
}
