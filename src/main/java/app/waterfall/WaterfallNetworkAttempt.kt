/*
 * Records one network's placement, CPM, success flag and delta within a waterfall.
 */
package app.waterfall

data class WaterfallNetworkAttempt(
    val networkName: String,
    val networkPlacement: String,
    val cpm: Double,
    val isSuccess: Boolean,
    val delta: Long
)
