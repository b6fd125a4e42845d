package app.analytics2

import appinfo.ConsentInfo
import appinfo.AppInfo as ConsentService
import com.lorrafen.ads.AdNetwork

class ConsentAdsStore(
    consent: ConsentService
) {

    private lateinit var consentAds: ConsentInfo

    init {
        consent.consentState.subscribe { consentAds = it }
    }

    /**
     * Throws UninitializedPropertyAccessException until the init callback has set consentAds.
     */
    fun isAdNetworkConsented(adNetwork: AdNetwork): Boolean = consentAds.isNetworkConsented(adNetwork.value)

}
