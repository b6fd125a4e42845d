/*
 * Moves the owning MAX banner container to state 2 on every ad click.
 */
package app.applovin

import com.applovin.mediation.MaxAd

internal class MaxBannerClickListener(private val owner: MaxBannerContainer) :
    MaxAdListenerAdapter() {

    override fun onAdClicked(ad: MaxAd) {
        owner.transitionTo(2)
    }
}
