package mediatorlogging

/** The mediator\'s impression events ("ad_*_impression_max"), under the name that AdsSetup makes them by. */
internal typealias MediatorLogger = impression.MaxImpressionReporter
