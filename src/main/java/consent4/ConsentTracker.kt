package consent4

/** The device's limit-ad-tracking (LAT) flag, as the consent params read it. */
internal interface ConsentTracker {
    fun isLatEnabled(): Boolean
}
