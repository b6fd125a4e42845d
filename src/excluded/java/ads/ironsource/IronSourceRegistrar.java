/*
 * Hands the two shared demand-only listeners, interstitial and rewarded video, from
 * DemandOnlyListenerRegistry to the IronSource SDK each time it runs.
 */
package ads.ironsource;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceRegistrar implements vs.a_2 {
    @Override
    public final void run() {
        IronSource.setISDemandOnlyInterstitialListener(DemandOnlyListenerRegistry.interstitialListener);
        IronSource.setISDemandOnlyRewardedVideoListener(DemandOnlyListenerRegistry.rewardedVideoListener);
    }
}
