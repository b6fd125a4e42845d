/*
 * Builds the fixed collection of interstitial ad adapters that this class exposes through
 * AdapterSource. Each injected provider or config object is first wrapped together with the shared
 * AdMode, and that wrapper is then passed to the adapter type for its network. The collection is
 * built once, when the instance is constructed, and is not rebuilt afterwards. Its elements are
 * typed as Any, so the set's type itself ties them to no common interface.
 */
package interstitial

import ad.interstitial.ironsource.IronSourceAdLoader
import ad.interstitial.ironsource.IronSourceConfigProvider
import ad.provider.ProviderWrapper
import ads.adapter.AdapterSource
import ads.bidmachine2.BidMachineLoader
import ads.bidmachine2.BidMachineNetwork
import ads.client.ClientInterstitialAdapter
import ads.client.ClientProvider
import ads.inmobi.InMobiAdProvider
import ads.interstitial.HyBidAdProvider
import ads.interstitial.HyBidComponent
import ads.mode.AdMode
import admanager.interstitial.AdManagerBidLoader
import admanager.interstitial.AdManagerConfigWrapper
import app.ads.bridge.ForwardingAdsComponents
import app.ads.delegate.DelegatingAdProvider
import app.ads.interstitial.InMobiInterstitialProvider
import app.ads.interstitial.InterstitialConfigSource
import app.ads.unity.UnityInterstitialAdapter
import app.ads.unity.UnityProvider
import app.services2.DelegatingServices

/**
 * The constructor parameters are plain parameters, not properties, so they are read only while
 * building adapters and are not kept as fields. The seven providers map one-to-one onto the seven
 * adapter entries, in the same order as the parameters.
 */
class InterstitialAdapterSet(
    mode: AdMode,
    clientProvider: ClientProvider,
    bidMachineNetwork: BidMachineNetwork,
    unityProvider: UnityProvider,
    ironSourceConfigProvider: IronSourceConfigProvider,
    interstitialConfigSource: InterstitialConfigSource,
    hyBidComponent: HyBidComponent,
    adManagerConfigWrapper: AdManagerConfigWrapper,
) : AdapterSource<Any> {

    /**
     * Every provider is wrapped with the same mode, so all adapters run under one AdMode. setOf
     * keeps insertion order, and entries equal to each other collapse into one.
     */
    override val adapters = setOf<Any>(
        ClientInterstitialAdapter(
            DelegatingAdProvider(clientProvider, mode)
        ),
        BidMachineLoader(
            ProviderWrapper(bidMachineNetwork, mode)
        ),
        UnityInterstitialAdapter(
            ProviderWrapper(unityProvider, mode)
        ),
        IronSourceAdLoader(
            ForwardingAdsComponents(ironSourceConfigProvider, mode)
        ),
        InMobiInterstitialProvider(
            InMobiAdProvider(interstitialConfigSource, mode)
        ),
        HyBidAdProvider(
            DelegatingServices(hyBidComponent, mode)
        ),
        AdManagerBidLoader(
            DelegatingServices(adManagerConfigWrapper, mode)
        )
    )
}
