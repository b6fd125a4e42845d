/*
 * Holds a fixed AuctionConfig value with a step and a priority; equality compares both.
 */
package ads.auction

data class AdNetworkAuctionConfigImpl(
    private val step: Double,
    override val priority: Int
) : AuctionConfig {
    override fun getStep(): Double = step
}
