/*
 * Links a rewarded ad source to the RewardedImpl state machine. The source's listener drives state
 * changes, show reaches the source only after the base show returns true, and destroy releases the
 * source before the base cleanup.
 */
package app.rewarded

import android.app.Activity
import app.ads.impression.NetworkImpression
import app.lanvitec.LanviTecAd
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import session.SessionProvider
import yr.k_2

internal class RewardedAdImpl(
    impression: NetworkImpression,
    stateSubject: k_2,
    sessionTracker: SessionProvider,
    private val rewardedSource: LanviTecAd
) : RewardedImpl(impression, stateSubject, sessionTracker) {

    init {
        rewardedSource.setListener(RewardedAdListener(this))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        return super.show(activity, placement) && rewardedSource.show(activity)
    }

    override fun destroy() {
        rewardedSource.destroy()
        super.destroy()
    }

}
