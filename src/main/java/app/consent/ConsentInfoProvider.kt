package app.consent

import consent.reporting.AllConsentReporter

/** The consent params that the consent events carry, under the name that the request pages' tracker uses. */
internal typealias ConsentInfoProvider = AllConsentReporter
