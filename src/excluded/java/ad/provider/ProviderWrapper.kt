/*
 * Presents a ProviderSource that forwards each property to the delegate ProviderSourceImpl, paired
 * with either a UnityProvider or a BidMachineNetwork. The public constructors record which pairing
 * was used in mode, 0 for Unity and 1 for BidMachine. Each getter switches on mode, but both
 * branches read the same delegate property. The value returned therefore does not depend on mode.
 */
package ad.provider

import app.adapters.DalvaVelAdapter
import app.ads.unity.UnityProvider
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.dependencies.AdDependencies
import app.lazy.TimeSource
import ads.bidmachine2.BidMachineNetwork
import ads.impression.MediationAnalyticsParams
import ads.providers.ProviderSource
import ads.providers.ProviderSourceImpl

internal class ProviderWrapper private constructor(
    private val mode: Int,
    private val provider: DalvaVelAdapter,
    private val delegate: ProviderSource,
) : ProviderSource {

    /**
     * Unity pairing: mode is 0, which takes the first branch of each getter.
     */
    constructor(
        provider: UnityProvider,
        delegate: ProviderSourceImpl
    ) : this(0, provider, delegate)

    /**
     * BidMachine pairing: mode is 1, which falls to the else branch of each getter.
     */
    constructor(
        provider: BidMachineNetwork,
        delegate: ProviderSourceImpl
    ) : this(1, provider, delegate)

    override val analytics: AdDependencies
        get() = when (mode) {
            0 -> delegate.analytics
            else -> delegate.analytics
        }

    override val clock: TimeSource
        get() = when (mode) {
            0 -> delegate.clock
            else -> delegate.clock
        }

    override val dataCollector: ConsentEventLogger
        get() = when (mode) {
            0 -> delegate.dataCollector
            else -> delegate.dataCollector
        }

    override val logger: MediationAnalyticsParams
        get() = when (mode) {
            0 -> delegate.logger
            else -> delegate.logger
        }

    override val sender: EventConsumer
        get() = when (mode) {
            0 -> delegate.sender
            else -> delegate.sender
        }
}
