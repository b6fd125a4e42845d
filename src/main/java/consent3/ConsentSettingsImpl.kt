package consent3

/** The GDPR consent settings, whose Gson the partner consent map is stored with. */
internal typealias ConsentSettingsImpl = app.consent.gdpr.GdprConsentSettingsImpl
