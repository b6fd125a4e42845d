package ads.impression

/** A loaded or shown ad's impression, under the name that the interstitial controller reads. */
typealias ImpressionData = app.ads.impression.AdImpression
