package app.rewarded2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

// Rewarded ad listener whose rewarded-video callbacks do nothing by default.
public open class BaseRewardedListener : app.max.MaxListenerBase(), MaxRewardedAdListener {

    /**
     * These are final, so subclasses cannot react to video start or completion. Only
     * onUserRewarded stays open.
     */
    final override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    final override fun onRewardedVideoCompleted(ad: MaxAd) {
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
    }
}
