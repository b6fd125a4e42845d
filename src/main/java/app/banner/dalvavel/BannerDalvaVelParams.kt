/*
 * Holds the impression id and placement that a banner post-bid auction is run for.
 */
package app.banner.dalvavel

import app.ads.impression.ImpressionId

data class BannerDalvaVelParams(
    val impressionId: ImpressionId,
    val placement: String
)
