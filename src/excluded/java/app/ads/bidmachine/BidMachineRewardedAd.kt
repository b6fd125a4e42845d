/*
 * Wraps a loaded BidMachine rewarded ad so the shared rewarded base class controls showing and
 * teardown; SDK events come back through a BidMachineRewardedListener set at construction.
 */
package app.ads.bidmachine

import android.app.Activity
import app.ads.impression.NetworkImpression
import app.analytics.rewarded.RewardedShowEventsReporter
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import io.bidmachine.rewarded.RewardedAd
import session.SessionProvider

internal class BidMachineRewardedAd(
    rewardedImpression: NetworkImpression,
    reporter: RewardedShowEventsReporter,
    rewardedAd: RewardedAd,
    sessionTracker: SessionProvider
) : RewardedImpl(rewardedImpression, reporter, sessionTracker) {

    /**
     * Nullable so destroy can drop the reference; after that the SDK ad is no longer touched.
     */
    private var rewardedAd: RewardedAd? = rewardedAd

    init {
        rewardedAd.setListener(BidMachineRewardedListener(this@BidMachineRewardedAd))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        // The SDK ad is shown only when the base show returns true.
        return if (super.show(activity, placement)) {
            rewardedAd?.show()
            true
        } else {
            false
        }
    }

    override fun destroy() {
        rewardedAd?.destroy()
        rewardedAd = null
        super.destroy()
    }

}
