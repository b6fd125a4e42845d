/*
 * Loads the HtmlCampaign's url into the web view once the base classes have set up the bridge, the
 * timer and the close button.
 */
package lanvitec.html

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.lorrafen.lanvitec.model.HtmlCampaign

internal class HtmlCampaignFragment : RewardedCampaignFragment<HtmlCampaign>() {

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView?.loadUrl(campaign.url)
    }
}
