package app.util

import app.ads.AdFormat2
import com.applovin.mediation.MaxAdFormat

/**
 * The project's ad type of a MAX ad format: the ad-view formats are banners; other formats are not used by the app.
 */
fun MaxAdFormat.toAdType(): AdFormat2 = when (this) {
    MaxAdFormat.BANNER, MaxAdFormat.LEADER, MaxAdFormat.MREC -> AdFormat2.BANNER
    MaxAdFormat.INTERSTITIAL -> AdFormat2.INTERSTITIAL
    MaxAdFormat.REWARDED -> AdFormat2.REWARDED
    else -> throw IllegalArgumentException("Unsupported MAX ad format: $label")
}
