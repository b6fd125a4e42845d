package app.ads.impression

/** The impression that a full-screen ad unit is made with. */
typealias AdImpressionData = AdImpression
