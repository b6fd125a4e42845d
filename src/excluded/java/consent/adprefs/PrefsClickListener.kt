/*
 * Routes clicks for several unrelated screens through one listener. The integer type chosen at
 * construction picks the branch, and target is cast to the class that branch expects. A target
 * that does not match its type throws ClassCastException on the first click.
 */
package consent.adprefs

import android.view.View
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.search.SearchView
import consent.browser.ConsentBrowserFragment
import consent.browser.ConsentBrowserState
import app.cyvotra.PrivacySettingsFragment
import melrano.ConsentSource
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

internal class PrefsClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Logs the header state first. If the cache is preselected, it signals
            // ConsentSourceOne, gated by backPressPending; otherwise it saves directly.
            0 -> {
                val viewModel = (target as MelraNoFragment).viewModel
                val logger = viewModel.logger
                val header = viewModel.items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                logger.reportSaveAndExit(header.isSelected)
                if (viewModel.melraNoCache.isPreselected) {
                    if (viewModel.backPressPending) {
                        // postValue delivers the value asynchronously on the main thread.
                        viewModel._uiState.postValue(ConsentSource.ConsentSourceOne)
                    }
                } else {
                    viewModel.saveChanges()
                }
            }
            // Content reloads with its current URL and title. Any other state falls back to
            // Loading.
            1 -> {
                val viewModel = (target as ConsentBrowserFragment).viewModel
                val value = viewModel.state.value
                if (value is ConsentBrowserState.Content) {
                    viewModel.state.value = ConsentBrowserState.Reload(value.url, value.title)
                } else {
                    viewModel.state.value = ConsentBrowserState.Loading
                }
            }
            2 -> (target as PrivacySettingsFragment).viewModel.onCloseClick()
            3 -> ToolTipPopup.c(target as ToolTipPopup, v)
            4 -> SearchView.b(target as SearchView, v)
            5 -> (target as NativeAd).onNativeClick(v)
            // Any type value outside 0 to 6 reaches the final branch below.
            6 -> MRAIDView.b(target as MRAIDView, v)
            else -> ViewControllerVast.a(target as ViewControllerVast, v)
        }
    }
}
