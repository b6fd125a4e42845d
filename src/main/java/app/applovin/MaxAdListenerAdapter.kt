/*
 * Empty MAX banner listener: subclasses may override only the load, load-failure and click
 * callbacks, while display, hide, collapse, expand and display-failure events are final and
 * ignored.
 */
package app.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

internal open class MaxAdListenerAdapter : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {}

    final override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    final override fun onAdHidden(ad: MaxAd) {}

    final override fun onAdCollapsed(ad: MaxAd) {}

    final override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
