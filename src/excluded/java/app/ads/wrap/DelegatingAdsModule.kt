/*
 * Lets a CompositeComponents serve as a ComponentsProvider: every ComponentsProvider call is
 * forwarded to it through Kotlin interface delegation, while one network dependency is held
 * alongside.
 */
package app.ads.wrap

import app.ads.nativebanner.NativeDalvaVelNetwork
import app.banner.BannerNetworkConfig
import di.ComponentsProvider
import di.CompositeComponents
import app.adapters.DalvaVelAdapter

/**
 * The primary constructor is private, so instances come only from the two secondary constructors,
 * and the delegate is always a CompositeComponents.
 */
internal class DelegatingAdsModule private constructor(
    @Suppress("unused") private val dependency: DalvaVelAdapter,
    private val delegate: ComponentsProvider
) : ComponentsProvider by delegate {

    /**
     * Either network type is accepted; both are passed on as DalvaVelAdapter.
     */
    constructor(dependency: NativeDalvaVelNetwork, delegate: CompositeComponents) :
        this(dependency as DalvaVelAdapter, delegate as ComponentsProvider)

    constructor(dependency: BannerNetworkConfig, delegate: CompositeComponents) :
        this(dependency as DalvaVelAdapter, delegate as ComponentsProvider)
}
