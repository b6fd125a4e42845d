package filters

import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData

/** The analytics SDKs of the list that ask consent for some purpose. */
internal fun List<AnalyticsData>.purposeAnalytics(): Set<AnalyticsData> = filterTo(LinkedHashSet()) { it.purposes.isNotEmpty() }

/** The analytics SDKs of the list that rest some purpose on legitimate interest. */
internal fun List<AnalyticsData>.legIntAnalytics(): Set<AnalyticsData> = filterTo(LinkedHashSet()) { it.legIntPurposes.isNotEmpty() }
