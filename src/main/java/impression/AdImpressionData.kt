package impression

/** The load state of an ad format's controller, as the settings store reads it back. */
typealias AdImpressionData = ads.impression.AdImpressionData2
