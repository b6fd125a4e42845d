package app.bidmachine

import adsconfig.AdsConfig
import app.ads.manager.AdType
import com.lorrafen.ads.AdNetwork
import mediation.MediationAdapter
import networks.isNetworkEnabled
import brivitra.BidMachineDalvaVelConfigImpl

/**
 * [MediationAdapter] for BidMachine.
 */
abstract class BidMachineAdapter(
    val adType: AdType
) : MediationAdapter() {

    /**
     * Creates [BidMachineDalvaVelConfigImpl] based on [AdsConfig] or null.
     */
    fun createLoadResult(config: AdsConfig?): BidMachineDalvaVelConfigImpl {
        // A null config is passed on rather than returned early. Both helpers receive it as is.
        val isEnabled = isNetworkEnabled(config, adType, AdNetwork.BIDMACHINE)
        val dalvaVelConfig = config?.networksConfig?.bidMachineConfig?.dalvaVelConfig
        // dalvaVelConfig is null whenever config or any nested config on the way is missing.
        val brivitra = MediationAdapter.createDalvaVelConfig(config, dalvaVelConfig, adType)

        return BidMachineDalvaVelConfigImpl(isEnabled, brivitra)
    }
}
