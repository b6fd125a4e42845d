/*
 * Implements ComponentsProvider by handing every AdsComponents member to core through Kotlin's by
 * delegation. It also exposes core and the banner height provider under their interface types.
 */
package di

import ads.banner2.BannerHeightProvider
import ads.banner2.DefaultBannerHeightProvider
import app.ads.components.AdsComponents
import app.ads.components.AdsComponentsImpl

/**
 * Composite implementation of [ComponentsProvider] backed by a single [AdsComponents] instance.
 */
internal class CompositeComponents(
    core: AdsComponentsImpl,
    remoteSettings: DefaultBannerHeightProvider,
) : ComponentsProvider,
    AdsComponents by core {
    override val core: AdsComponents = core
    override val remoteSettings: BannerHeightProvider = remoteSettings
}
