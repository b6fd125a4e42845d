package consent.screens

/** The consent screens' impressions, one event a screen (sent by [ImpressionTrackerImpl]). */
internal interface ImpressionTracker {
    fun trackLearnMoreImpression()
    fun trackTermsOptionsImpression()
    fun trackTermsImpression()
    fun trackAdsPreferencesImpression()
    fun trackAdsImpression()
    fun trackAdsPartnersImpression()
}
