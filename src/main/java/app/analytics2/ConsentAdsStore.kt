/*
 * Keeps the latest ConsentInfo from the consent state subscription and answers per-network consent
 * checks from it.
 */
package app.analytics2

import app.consent2.ConsentInfo
import app.consent2.ConsentService
import com.lorrafen.ads.AdNetwork

class ConsentAdsStore(
    consent: ConsentService
) {

    private lateinit var consentAds: ConsentInfo

    init {
        consent.consentState.subscribe { consentAds = it }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the first state arrives.
     */
    fun isAdNetworkConsented(adNetwork: AdNetwork): Boolean = consentAds.isNetworkConsented(adNetwork.value)

}
