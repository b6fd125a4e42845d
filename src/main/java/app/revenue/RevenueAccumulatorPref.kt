/*
 * Adds each incoming revenue amount to the persisted daily total under RevenueTracker's lock, so
 * it cannot interleave with the daily reset.
 */
package app.revenue

/**
 * Summarizes revenue data with cumulative revenue.
 */
internal class RevenueAccumulatorPref(
    private val owner: RevenueTracker
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        owner.lock.lock()

        val revenue = owner.revenuePref.get() + data as Double
        owner.revenuePref.set(revenue)

        owner.lock.unlock()
    }
}
