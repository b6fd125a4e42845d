package alsalor

import ads.applovin.AppLovinAdapterContract
import app.ads.components.AdsComponents
import di.ComponentsProvider

/**
 * Each ComponentsProvider call is forwarded to providerDi on every invocation, and priority is
 * always 2.
 */
internal class MaxWrapperProvider(
    val maxWrapper: AppLovinAdapterContract,
    private val providerDi: ComponentsProvider
) : ComponentsProvider by providerDi {
    val priority: Int = 2

    /** The banner providers' components and the mediator, in the order that AdsSetup hands them. */
    constructor(providerDi: ComponentsProvider, maxWrapper: AppLovinAdapterContract) : this(maxWrapper, providerDi)

    /** The clock of the banner loads. */
    override val clock get() = getTracker()

    /** The components that the banners' click trackers send their events with. */
    val components: AdsComponents get() = this

    /** The banner height, whose adaptive size the MAX banner views follow. */
    val adaptiveCheck get() = remoteSettings

}
