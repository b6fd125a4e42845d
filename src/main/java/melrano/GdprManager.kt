package melrano

import app.consent2.ConsentFlow
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.ui.ConsentState
import consent.ui.ConsentStateImpl
import consent3.ConsentDataSource
import consent3.ConsentRepository
import consent3.ConsentStatus
import consent3.GdprConsentStateInfo
import consentbits.MutableConsentBits
import io.reactivex.Single
import valtetia.AdsBoolPartnerData
import valtetia.PartnerListState
import app.vendorlist.VendorListStateInfo

/**
 * The GDPR consent as the ad preferences screens read and change it: the vendor list, the stored consent, the ad
 * partners outside the IAB list, and the choices being edited ([melraNoSettings], one for the ad preferences and
 * the partners screens, until they are saved or discarded).
 */
internal class GdprManager(private val consent: ConsentFlow) {

    private val gdpr: ConsentDataSource
        get() = consent.gdprConsent

    fun vendorListProvider(): ConsentDataSource.VendorData = gdpr.getVendorData()

    /** The stored status, with the stored vendor list and partners' state. */
    fun loadConsentState(): Single<Pair<ConsentStatus, GdprConsentStateInfo>> =
        Single.fromCallable { gdpr.state to GdprConsentStateInfo(gdpr.getVendorListInfo(), gdpr.getPartnerConsentData()) }

    fun melraNoSettings(): ConsentState = settings

    /** The ad partners outside the IAB list. */
    fun googleListProvider() = PartnerList { (gdpr as ConsentRepository).boolPartners }

    /** Stores the choices: the status, the vendor list state and the partners' state. */
    fun update(consentStatus: ConsentStatus, iabVendorStateInfo: VendorListStateInfo?, iabPartnerStateInfo: PartnerListState?) =
        gdpr.updateConsent(consentStatus, null, iabVendorStateInfo, iabPartnerStateInfo)

    fun interface PartnerList {
        fun getStateInfo(): List<AdsBoolPartnerData>
    }

    companion object {
        private val settings = ConsentStateImpl()
    }
}

/** The GDPR consent of the ad preferences screens. */
internal fun ConsentFlow.gdprManager() = GdprManager(this)

/** After the ad preferences have been stored, the flow takes its next step. */
internal fun ConsentFlow.save() = proceed()

// The consent bits and purposes under the names that the ad preferences screens use.

internal fun MutableConsentBits.getConsent(id: Int) = get(id)

internal fun MutableConsentBits.setConsent(id: Int, value: Boolean) = set(id, value)

internal val PurposeData.purposeId: Int
    get() = id

internal val PurposeData.title: String
    get() = name

/** The nested list of a purpose group's purposes. */
typealias PurposeListAdapter = PurposesAdapter

typealias PurposeItem = PurposeItemData
