package listener

import app.ads.impression.AdImpression

/** Told of each ad that a load brings. */
interface ImpressionListener {
    fun onAdLoaded(impressionData: AdImpression)
}
