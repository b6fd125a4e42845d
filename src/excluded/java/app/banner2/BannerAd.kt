/*
 * Contract for a banner ad: sizing returns an Int code, show reports success, and the Int state
 * can be observed and queried.
 */
package app.banner2

import app.ads.state.AdLifecycle
import app.impression.Impression
import bannersizing.PlayableCampaignInfoBase
import qs.n_2

interface BannerAd : AdLifecycle {

    fun applySize(bannerSizeController: PlayableCampaignInfoBase): Int

    fun show(): Boolean
    fun isLoaded(): Boolean
    fun stateObservable(): n_2<Int>
    fun getAdapter(): Impression

}
