/*
 * Groups one impression's id and ad type with the list of network attempts made for it.
 */
package app.waterfall

import app.ads.AdFormat2
import app.ads.impression.ImpressionId

data class WaterfallInfo(
    val impressionId: ImpressionId,
    val adType: AdFormat2,
    val networkAttempts: List<WaterfallNetworkAttempt>
)
