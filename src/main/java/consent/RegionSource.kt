package consent

/**
 * The same sources as the consent core's: codes are persisted, and an unreadable stored code reads back as MANUAL.
 */
typealias RegionSource = app.consent4.RegionSource
