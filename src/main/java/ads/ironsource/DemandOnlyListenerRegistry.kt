/*
 * Routes IronSource demand-only interstitial and rewarded video callbacks to any number of
 * listeners, though the SDK is given one listener per ad type. Once the IronSource network reports
 * initialization, the object installs one dispatcher per ad type with the SDK. Each SDK callback
 * then walks the matching shared listener set. Adapter subclasses receive only events for their
 * own instance id, while every other listener receives events for all instances.
 */
package ads.ironsource

import adnetwork.base.AdNetworkRegistry
import com.lorrafen.ads.AdNetwork
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Kotlin creates this object on first access, so the init subscription below, and with it the SDK
 * wiring, starts only when code first touches the registry or its sets.
 */
internal object DemandOnlyListenerRegistry {
    private val interstitialDispatcher = InterstitialDispatcher()
    /**
     * The interstitial dispatcher reads this property at each event, so replacing the set takes
     * effect from the next callback. CopyOnWriteArraySet iterates over a snapshot, so adding or
     * removing a listener during a dispatch neither throws nor changes that dispatch, and adding
     * an equal listener twice keeps one copy.
     */
    var interstitialListeners = CopyOnWriteArraySet<ISDemandOnlyInterstitialListener>()

    private val rewardedVideoDispatcher = RewardedVideoDispatcher()
    /**
     * Follows the same rules as interstitialListeners; the rewarded video dispatcher reads it.
     */
    var rewardedVideoListeners = CopyOnWriteArraySet<ISDemandOnlyRewardedVideoListener>()

    init {
        // Until this subscription's callback runs, no dispatcher is set with the SDK, so nothing
        // in the sets hears SDK events before then.
        AdNetworkRegistry.awaitInitialization(AdNetwork.IRONSOURCE)
            .subscribe {
                // Each ad type's dispatcher, created once with the registry, becomes the SDK
                // listener and fans each callback out to the sets above.
                IronSource.setISDemandOnlyInterstitialListener(interstitialDispatcher)
                IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoDispatcher)
            }
    }

    // Forwards each event to listeners not bound to an instance and to adapters of the event's instance.
    private class InterstitialDispatcher : ISDemandOnlyInterstitialListener {

        /**
         * Example: with an adapter for "A", an adapter for "B" and a plain listener L, a click for
         * "A" reaches the "A" adapter and L, and skips the "B" adapter. Every callback below uses
         * this same test.
         */
        override fun onInterstitialAdClicked(instanceId: String) {
            // Listeners are called in insertion order on the thread the SDK calls from. An
            // exception thrown by one listener ends the loop, so later listeners miss that event.
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdClicked(instanceId)
                }
            }
        }

        override fun onInterstitialAdClosed(instanceId: String) {
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdClosed(instanceId)
                }
            }
        }

        override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdLoadFailed(instanceId, error)
                }
            }
        }

        override fun onInterstitialAdOpened(instanceId: String) {
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdOpened(instanceId)
                }
            }
        }

        override fun onInterstitialAdReady(instanceId: String) {
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdReady(instanceId)
                }
            }
        }

        override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
            interstitialListeners.forEach { listener ->
                if ((listener is InterstitialAdapter && listener.instanceId == instanceId)
                    || listener !is InterstitialAdapter
                ) {
                    listener.onInterstitialAdShowFailed(instanceId, error)
                }
            }
        }

    }

    // Forwards each event to listeners not bound to an instance and to adapters of the event's instance.
    private class RewardedVideoDispatcher : ISDemandOnlyRewardedVideoListener {

        /**
         * Unlike the interstitial side, filter first copies the matching listeners into a new list
         * and then calls them; the selection rule is the same.
         */
        override fun onRewardedVideoAdClicked(instanceId: String) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdClicked(instanceId) }
        }

        override fun onRewardedVideoAdClosed(instanceId: String) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdClosed(instanceId) }
        }

        override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdLoadFailed(instanceId, error) }
        }

        override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdLoadSuccess(instanceId) }
        }

        override fun onRewardedVideoAdOpened(instanceId: String) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdOpened(instanceId) }
        }

        /**
         * Rewards follow the same per-instance test, so an adapter hears only of rewards for its
         * own instance.
         */
        override fun onRewardedVideoAdRewarded(instanceId: String) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdRewarded(instanceId) }
        }

        override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) {
            rewardedVideoListeners
                .filter { listener ->
                    (listener is RewardedVideoAdapter && listener.instanceId == instanceId) || listener !is RewardedVideoAdapter
                }
                .forEach { listener -> listener.onRewardedVideoAdShowFailed(instanceId, error) }
        }

    }

}
