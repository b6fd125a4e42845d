package networkinfo

import ad.fragments.ConsentConsumer
import appinfo.AppInfo

/** Hands the consent, each time it changes, to the ad networks' plug-ins. */
internal class AdNetworkInfoReporter(appInfo: AppInfo, networks: List<ConsentConsumer>) {
    init {
        appInfo.consentState.subscribe { consent ->
            networks.forEach { network ->
                network.iabConsentConsumer?.invoke(consent)
                network.boolConsentConsumer?.invoke(consent.isNetworkConsented(network.adNetwork.value))
            }
        }
    }
}
