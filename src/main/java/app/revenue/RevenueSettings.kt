package app.revenue

import com.f2prateek.rx.preferences2.Preference

/**
 * Settings for impression Ad Revenue tracking
 */
internal interface RevenueSettings {

    /** Ad impression counter */
    var count: Int

    /** Impression count at the last report. */
    var lastReported: Int

    /** Cumulative ad revenue */
    val cumulativeRevenue: Preference<Double>
}
