/*
 * Starts one ad load when b is called with an emitter, and kind chooses the ad network: 0 loads a
 * Google Mobile Ads interstitial, 1 a BidMachine rewarded ad with a price floor, 2 a Google Mobile
 * Ads rewarded ad, and any other value an IronSource demand-only interstitial. params, owner and
 * adUnitId are cast to the types each branch expects, so a task built with a kind that does not
 * match its arguments fails with ClassCastException only when b runs. Each branch hands price,
 * startTime, the owner and the emitter to a listener that receives that network's callbacks.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import io.bidmachine.PriceFloorParams;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedRequest;

import admob.AdMobExtras;

import adrequest.AdRequestFactory;

import app.monitor.DecimalUnitsKt;

import ads.ironsource.DemandOnlyListenerRegistry;

import bidmachinead.BidMachineRewardedListener;
import bidmachinead.BidMachineRewardedProvider;

import interstitial.InterstitialParams;

import ironsource.IronSourceBidLoader;
import ironsource.IronSourceLoader;

import ads.rewarded.RewardedDi;
import ads.rewarded.RewardedLoadCallback;
import ads.rewarded.RewardedLoader;

import provider.AdProvider;

import rewarded.RewardedParams;

import iu.l_2;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import qs.w_2;

public final class AdLoadTask implements w_2 {
    /**
     * Selects the branch in b; the second constructor always sets it to 1.
     */
    public final int kind;
    public final String adUnitId;
    /**
     * Bid price; the BidMachine branch turns it into a price floor, and the other branches only
     * hand it to their listener.
     */
    public final double price;
    /**
     * InterstitialParams for kind 0 and the default branch, RewardedParams for kinds 1 and 2; its
     * activity is the one each SDK loads against.
     */
    public final Object params;
    public final long startTime;
    /**
     * Must be the class matching kind: InterstitialRequestHandler, BidMachineRewardedProvider,
     * RewardedLoader or IronSourceLoader.
     */
    public final AdProvider owner;

    public AdLoadTask(Object params, String adUnitId, AdProvider owner, double price, long startTime, int kind) {
        this.kind = kind;
        this.params = params;
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.price = price;
        this.startTime = startTime;
    }

    @Override
    public final void b(ft.c_2.a_2 emitter) {
        switch (this.kind) {
            case 0: {
                InterstitialParams interstitialParams = (InterstitialParams) this.params;
                String adUnitId = this.adUnitId;
                InterstitialRequestHandler interstitialRequestHandler = (InterstitialRequestHandler) this.owner;
                double price = this.price;
                long startTime = this.startTime;
                l_2.f(interstitialParams, "$params");
                l_2.f(adUnitId, "$adUnitId");
                l_2.f(interstitialRequestHandler, "this$0");
                InterstitialLoadListener interstitialLoadListener = new InterstitialLoadListener(price, startTime, interstitialRequestHandler, interstitialParams, emitter, adUnitId);
                // The listener is wrapped so ListenerCanceller kind 0 can later clear the
                // wrapper's delegate while the SDK keeps holding the wrapper itself.
                AdLoadCallbackWrapper adLoadCallbackWrapper = new AdLoadCallbackWrapper(interstitialLoadListener);
                // Handed to the emitter before the load starts, so the canceller already has the
                // wrapper while the request is in flight.
                emitter.c(new ListenerCanceller(adLoadCallbackWrapper, 0));
                Activity activity = interstitialParams.activity;
                Bundle bundle = AdMobExtras.bundle;
                AdRequest.Builder builder = new AdRequest.Builder();
                // AdMobExtras.apply adds its settings to the builder before build, so the request
                // carries them.
                AdMobExtras.apply(builder);
                InterstitialAd.load(activity, adUnitId, builder.build(), adLoadCallbackWrapper);
                return;
            }
            case 1: {
                RewardedParams rewardedParams = (RewardedParams) this.params;
                double price = this.price;
                BidMachineRewardedProvider provider = (BidMachineRewardedProvider) this.owner;
                long startTime = this.startTime;
                String adUnit = this.adUnitId;
                l_2.f(rewardedParams, "$params");
                l_2.f(provider, "this$0");
                l_2.f(adUnit, "$adUnit");
                RewardedAd rewardedAd = new RewardedAd(rewardedParams.activity);
                // The request carries a single price floor entry, which is the price after
                // DecimalUnitsKt.scaleUp rather than the raw double.
                RewardedRequest rewardedRequest = (RewardedRequest) ((RewardedRequest.Builder) new RewardedRequest.Builder().setPriceFloorParams(new PriceFloorParams().addPriceFloor(DecimalUnitsKt.scaleUp(price)))).build();
                // The listener is set before load so it is in place for every load callback; it
                // also receives the ad and request objects.
                rewardedAd.setListener(new BidMachineRewardedListener(price, provider, rewardedParams, startTime, adUnit, rewardedAd, rewardedRequest, emitter));
                rewardedAd.load(rewardedRequest);
                return;
            }
            case 2: {
                RewardedParams rewardedParams = (RewardedParams) this.params;
                String adUnitId = this.adUnitId;
                RewardedLoader rewardedLoader = (RewardedLoader) this.owner;
                double price = this.price;
                long startTime = this.startTime;
                l_2.f(rewardedParams, "$params");
                l_2.f(adUnitId, "$adUnitId");
                l_2.f(rewardedLoader, "this$0");
                // Unlike kind 0 and the default branch, kind 2 hands no canceller to the emitter.
                RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(price, startTime, rewardedLoader, rewardedParams, emitter, adUnitId);
                Activity activity = rewardedParams.activity;
                ((RewardedDi) rewardedLoader.di).getClass();
                com.google.android.gms.ads.rewarded.RewardedAd.load(activity, adUnitId, AdRequestFactory.create(), rewardedLoadCallback);
                return;
            }
            default: {
                InterstitialParams interstitialParams = (InterstitialParams) this.params;
                // Here the field holds the demand-only instance id passed to
                // loadISDemandOnlyInterstitial, not an ad unit id.
                String instanceId = this.adUnitId;
                IronSourceLoader ironSourceLoader = (IronSourceLoader) this.owner;
                double price = this.price;
                long startTime = this.startTime;
                l_2.f(interstitialParams, "$params");
                l_2.f(instanceId, "$instanceId");
                l_2.f(ironSourceLoader, "this$0");
                IronSourceBidLoader ironSourceBidLoader = new IronSourceBidLoader(instanceId, ironSourceLoader, interstitialParams, price, startTime, new AtomicBoolean(true), emitter);
                CopyOnWriteArraySet copyOnWriteArraySet = DemandOnlyListenerRegistry.interstitialListeners;
                // Added to the static listener set before the load call, so callbacks delivered
                // through that set for this load can reach it; the set is shared by every pending
                // IronSource load.
                DemandOnlyListenerRegistry.interstitialListeners.add(ironSourceBidLoader);
                // ListenerCanceller kind 1 removes this loader from the same set, so cancelling
                // drops it from the shared set.
                emitter.c(new ListenerCanceller(ironSourceBidLoader, 1));
                IronSource.loadISDemandOnlyInterstitial(interstitialParams.activity, instanceId);
                return;
            }
        }
    }

    /**
     * Shortcut for the BidMachine path: kind is fixed to 1, so params must be RewardedParams and
     * owner a BidMachineRewardedProvider.
     */
    public AdLoadTask(RewardedParams params, double price, BidMachineRewardedProvider owner, long startTime, String adUnitId) {
        this.kind = 1;
        this.params = params;
        this.price = price;
        this.owner = owner;
        this.startTime = startTime;
        this.adUnitId = adUnitId;
    }
}
