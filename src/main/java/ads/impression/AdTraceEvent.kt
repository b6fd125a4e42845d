package ads.impression

/** A load state event of an ad format's controller, under the name that the banner controller makes it by. */
typealias AdTraceEvent = AdImpressionData2
