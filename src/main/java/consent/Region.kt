package consent

/**
 * The same regions as the consent core's: codes are persisted, so they must stay unique and unchanged.
 */
typealias Region = app.consent4.Region
