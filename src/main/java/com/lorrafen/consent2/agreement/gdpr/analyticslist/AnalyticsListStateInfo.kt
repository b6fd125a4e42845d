/*
 * Holds per-service consent choices and resolves each service to one boolean. A service with
 * legitimate-interest purposes counts as consenting if either map says true; other services follow
 * their purpose consent alone. Missing entries become false, and three presets cover the all-off,
 * all-on and legitimate-interest-only states.
 */
package com.lorrafen.consent2.agreement.gdpr.analyticslist

import filters.legIntAnalytics
import filters.purposeAnalytics

internal data class AnalyticsListStateInfo(
        private val purposesConsent: Map<AnalyticsData, Boolean>,
        private val legIntConsent: Map<AnalyticsData, Boolean>
) {

    /**
     * Analytics consent values, resolved according analytics related consent values.
     */
    val resolvedConsent = AnalyticsData.values().associateBy(
            keySelector = { it },
            valueTransform = { data ->
                if (data.legIntPurposes.isNotEmpty()) {
                    //Legitimate interest defined => take it into account
                    legIntConsent[data] == true || purposesConsent[data] == true
                } else {
                    //Only purposes info
                    purposesConsent[data]
                }
                    ?: false
            })

    companion object {

        // Purpose consent is false and legitimate-interest consent is true, so only entries that
        // have non-empty legIntPurposes and appear in the second map resolve to true.
        val LEG_INT_ONLY = AnalyticsListStateInfo(
                purposesConsent = AnalyticsData.analyticsList.purposeAnalytics()
                        .associateWith { false },
                legIntConsent = AnalyticsData.analyticsList.legIntAnalytics()
                        .associateWith { true }
        )

        val NONE = AnalyticsListStateInfo(
                purposesConsent = AnalyticsData.analyticsList.purposeAnalytics()
                        .associateWith { false },
                legIntConsent = AnalyticsData.analyticsList.legIntAnalytics()
                        .associateWith { false }
        )

        // Any entry that neither filter returns still resolves to false here, because a missing
        // key counts as false.
        val ALL = AnalyticsListStateInfo(
                purposesConsent = AnalyticsData.analyticsList.purposeAnalytics()
                        .associateWith { true },
                legIntConsent = AnalyticsData.analyticsList.legIntAnalytics()
                        .associateWith { true }
        )

    }
}
