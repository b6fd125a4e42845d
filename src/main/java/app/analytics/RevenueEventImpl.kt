package app.analytics

import android.os.Bundle
import tracking.AnalyticsTracker

/**
 * Base wrapper for all revenue events.
 *
 * @param revenue Revenue from ad shown
 * @param network Ad network name
 * @param placement Ad ad unit placement
 * @param adUnitId Ad ad unit id
 */
internal data class RevenueEventImpl(
    private val type: Int,
    override val name: String,
    override val data: Bundle,
    override val revenue: Double,
    private val currency: String,
    override val network: String,
    override val adUnitId: String?,
    override val placement: String?,
) : RevenueEvent {

    /**
     * Taken when the instance is created, so it is outside equals, and copy() takes a new one.
     */
    override val timestamp: Long = System.currentTimeMillis()

    /**
     * type and currency are private fields, exposed only through these getters.
     */
    override fun getType(): Int = type

    override fun getCurrency(): String = currency

    override fun hasData(): Boolean = data.size() > 0

    /**
     * Passes this, so the tracker receives the revenue fields too.
     */
    override fun dispatch(consumer: AnalyticsTracker) {
        consumer.track(event = this)
    }
}
