package adunits

/** A format's mediator as the analytics events name it, under the name that AdsSetup makes it by. */
typealias AdUnitIdProvider = ads.impression.MediationAnalyticsParams
