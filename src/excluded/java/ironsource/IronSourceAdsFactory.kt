package ironsource

import ads.ironsource.adapter.IronSourceAdapter
import ads.ironsource.adapter.IronSourceAdapterParams
import ads.ironsource.config.IronSourceDelegate
import ads.network.AdNetworkAdapter
import dalvavel.config.DalvaVelSettings

class IronSourceAdsFactory(params: IronSourceAdapterParams) : AdNetworkAdapter(params) {

    /**
     * The cast throws if adapter is not an IronSourceAdapter; dalvaVelSettings returns this same
     * delegate.
     */
    override val ironSourceDelegate: IronSourceDelegate
        get() = (adapter as IronSourceAdapter).config.dalvaVelConfig

    override fun dalvaVelSettings(): DalvaVelSettings {
        return ironSourceDelegate
    }
}
