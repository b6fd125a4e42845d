/*
 * Undoes the listener hookup that AdLoadTask makes once cancel is called: kind 0 detaches an
 * AdLoadCallbackWrapper from its listener, and any other kind removes an IronSourceBidLoader from
 * the shared demand-only interstitial listener set.
 */
package app.ads;

import iu.l_2;

import ads.ironsource.DemandOnlyListenerRegistry;

import ironsource.IronSourceBidLoader;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerCanceller implements vs.d_2 {
    public final int kind;
    public final Object listener;

    public ListenerCanceller(Object listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0: {
                AdLoadCallbackWrapper adLoadCallbackWrapper = (AdLoadCallbackWrapper) this.listener;
                l_2.f(adLoadCallbackWrapper, "$proxyListener");
                // The wrapper stays with the ad SDK; only its link to the listener is dropped.
                adLoadCallbackWrapper.delegate = null;
                return;
            }
            default: {
                IronSourceBidLoader ironSourceBidLoader = (IronSourceBidLoader) this.listener;
                l_2.f(ironSourceBidLoader, "$listener");
                CopyOnWriteArraySet copyOnWriteArraySet = DemandOnlyListenerRegistry.interstitialListeners;
                // Removing an absent loader is a no-op, so calling cancel twice is harmless.
                DemandOnlyListenerRegistry.interstitialListeners.remove(ironSourceBidLoader);
                return;
            }
        }
    }
}
