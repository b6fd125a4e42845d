package analytics.events

/** The privacy settings page's event sender, under the name that the fragment factory makes it by. */
internal typealias PrivacySettingsLogger = EventSenderImpl
