/*
 * Contract for a consent provider keyed on ConsentState that also exposes the stored vendor
 * result, region, settings and the sources that ConsentViewModel reloads from.
 */
package consent4

import config.ConsentSettings
import config.SettingsSource
import consent.ConsentProvider
import io.reactivex.Single
import vendors.VendorConsentResult
import vendors.VendorList
import vendors.VendorStore

interface ConsentController : ConsentProvider<ConsentState> {

    val flags: Map<String, Boolean>

    val stateStream: Single<Pair<ConsentState, ConsentConfig>>

    val consentConfig: ConsentConfig

    fun reload()

    var regionCode: String

    val settings: ConsentSettings

    /**
     * The last three arguments default to null, so callers may pass only the state; ConsentUpdater
     * passes the state, the vendor list and the result.
     */
    fun applyConsent(
        state: ConsentState,
        vendorList: VendorList? = null,
        response: VendorConsentResult? = null,
        settings: ConsentSettings? = null
    )

    val purposeFlags: Map<String, Boolean>

    val response: VendorConsentResult?

    val statusCode: Int

    val batches: Int

    val vendorStore: VendorStore

    val settingsSource: SettingsSource
}
