package app.revenue

import com.f2prateek.rx.preferences2.Preference

/**
 * Persists a revenue total and the time it was last sent.
 */
internal interface RevenueProvider {

    /**
     * Provides total revenue for a period of time.
     */
    val revenue: Preference<Double>

    /**
     * Provides sent time for total revenue.
     */
    val sentTime: Preference<Long>
}
