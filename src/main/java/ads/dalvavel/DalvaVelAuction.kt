package ads.dalvavel

import ads.adapter.BaseAdapter
import ads.config2.DalvaVelConfig
import app.ads.AdFormat2
import app.ads.impression.ImpressionId

/** The auction's time when the config gives none (as the mediator's). */
internal const val DEFAULT_TIMEOUT_MILLIS = 10_000L

/**
 * The post-bid auction that a format's "dalvavel" section sets: it asks the [adapters] that the section's "networks"
 * names (all when it names none), within its "tmax", for a price above [bidPrice] (the mediator ad's revenue), or from
 * its "min_price" when there is none.
 */
internal fun <ParamsT, AdT : Any> DalvaVelConfig.auction(
    adType: AdFormat2,
    impressionId: ImpressionId,
    adapters: Collection<BaseAdapter<ParamsT, AdT, *>>,
    bidPrice: Double?,
    params: ParamsT,
): DalvaVelAdLoader<ParamsT, AdT> {
    val networks = networks?.map { it.lowercase() }
    return DalvaVelAdLoader(
        adType,
        impressionId,
        adapters.filter { networks == null || it.adNetwork.value.removeSuffix("_dalvavel") in networks }.toSet(),
        auctionTimeoutMillis ?: DEFAULT_TIMEOUT_MILLIS,
        bidPrice,
        minPrice ?: 0.0,
        params,
    )
}
