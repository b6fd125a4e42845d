package ads.dalvavel

import ads.adapter.AdResult

internal class BidResultHandler<ParamsT, AdT : Any>(
    private val loader: DalvaVelAdLoader<ParamsT, AdT>,
) : Function1<kotlin.Pair<Int, AdResult<AdT>>, Unit> {
    override fun invoke(pair: kotlin.Pair<Int, AdResult<AdT>>) {
        val (priority, result) = pair
        // Failures are dropped here. Only the error path of the merged stream records an error.
        if (result !is AdResult.Success) {
            return
        }

        if (loader.finished.get()) {
            // Loading is already finished, so the ad is destroyed to free memory.
            result.destroyAd()
            return
        }

        // An ad replaces the current best only with a higher priority, or with equal priority and
        // a strictly higher price. On a price tie the earlier ad stays.
        val currentBestAd = loader.bestAd
        if (currentBestAd != null) {
            if (priority <= currentBestAd.priority) {
                if (priority == currentBestAd.priority && result.price > currentBestAd.price) {
                    // The ad has higher price among ads with same priority.
                } else {
                    // The ad has low priority or same priority but the price is low.
                    result.destroyAd()
                    return
                }
            }
        }

        // Destroying currently best ad, because it was replaced by new better ad.
        loader.bestAd?.destroyAd()
        // Better ad was selected.
        loader.bestAd = result

        val uniquePriority = loader.uniquePriority
        // Once the unique top-priority adapter wins, later successes are destroyed on arrival.
        if (uniquePriority != null && priority == uniquePriority) {
            // The highest priority is unique, so no later ad can replace this one.
            loader.finished.set(true)
        }
    }
}
