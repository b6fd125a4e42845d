package app.consent.lat

/** The stored limit-ad-tracking flag ("lat" scope of the consent settings). */
internal typealias LatConsentSettings = consent4.ConsentSettingsImpl
