/*
 * Describes one ad controller's load state: its type, its impression id, and an optional provider,
 * network and creative id. It also contributes these values as analytics parameters.
 */
package app.ads.impression

import analytics.params.AnalyticsParamsProvider
import app.ads.manager.AdType
import app.ads.manager.BiddingType
import com.lorrafen.ads.AdNetwork

internal interface AdControllerLoadStateInfo : AnalyticsParamsProvider {
    val type: AdType
    val impressionId: String
    val provider: BiddingType?
    val network: AdNetwork?
    val creativeId: String?
}
