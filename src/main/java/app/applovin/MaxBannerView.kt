/*
 * Adds a claim flag to a MAX ad view; MaxBannerLoader sets it atomically so that only one request
 * uses a view at a time.
 */
package app.applovin

import android.app.Activity
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import java.util.concurrent.atomic.AtomicBoolean

class MaxBannerView(adUnitId: String, format: MaxAdFormat, activity: Activity) :
    MaxAdView(adUnitId, format, activity) {
    @JvmField
    val claimed = AtomicBoolean(false)
}
