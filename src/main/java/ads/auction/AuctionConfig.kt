/*
 * Holds a network's auction settings: a priority value and a step amount.
 */
package ads.auction

interface AuctionConfig {
    val priority: Int

    fun getStep(): Double
}
