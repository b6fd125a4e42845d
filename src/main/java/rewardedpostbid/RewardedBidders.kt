package rewardedpostbid

import ads.adapter.BaseAdapter
import ads.provider.PostBidNetwork
import android.app.Activity
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.ads.impression.NetworkImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedShowEventsReporter
import app.time.SystemTimeSource
import rewardeddi.RewardedProviderDi

/** What a rewarded bidder loads for: the activity, the load's impression id, and the components of its ads' events. */
internal class RewardedBidParams(val activity: Activity, val impressionId: ImpressionId, val di: RewardedProviderDi)

/** A rewarded bidder of the post-bid auction, on its network's rewarded units. */
internal abstract class RewardedBaseAdapter(provider: PostBidNetwork) :
    BaseAdapter<RewardedBidParams, DestroyableAdThree, PostBidNetwork>(AdFormat2.REWARDED, provider, SystemTimeSource()) {

    /** The impression of an ad won at [price] of [unitId], loaded now, and the reporter of its show events. */
    fun impression(params: RewardedBidParams, price: Double, start: Long, unitId: String, creativeId: String?) =
        NetworkImpression(AdFormat2.REWARDED, params.impressionId, price, start, calendar.getTimeMillis(), adNetwork, unitId, creativeId)
            .let { it to RewardedShowEventsReporter(it, params.di.logger) }
}
