package di

import ads.banner2.BannerHeightProvider
import app.ads.components.AdsComponents

/**
 * Provider extending [AdsComponents] with the wrapped components and banner height provider.
 */
internal interface ComponentsProvider : AdsComponents {
    /**
     * The wrapped instance itself, alongside its members exposed through AdsComponents.
     */
    val core: AdsComponents

    val remoteSettings: BannerHeightProvider
}
