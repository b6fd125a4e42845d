package consent3

import app.vendorlist.VendorList
import app.vendorlist.VendorListStateInfo
import io.reactivex.Single
import valtetia.PartnerListState

/**
 * The stored GDPR consent as the consent handlers and the consent state read and change it.
 */
internal interface ConsentDataSource {
    val state: ConsentStatus

    fun getVendorListInfo(): VendorListStateInfo?

    fun getPartnerConsentData(): PartnerListState?

    /**
     * Stores [status] with the vendor list state and the partners' state that are given (the stored
     * ones stay for those that are not).
     */
    fun updateConsent(
        status: ConsentStatus,
        vendorList: VendorList? = null,
        vendorListStateInfo: VendorListStateInfo? = null,
        adsPartnerListStateInfo: PartnerListState? = null
    )

    /** Stores [status] with every purpose, vendor and partner granted (accepted) or denied (otherwise). */
    fun updateConsentWithDefaults(status: ConsentStatus)

    fun getPartnerList(): PartnerNames

    fun getVendorData(): VendorData

    /** Whether the app itself may store and read data: all accepted, or purpose 1 allowed. */
    val isFirstPartyConsent: Boolean

    /** The TC string that the consent server made from this consent; empty until it has answered. */
    val tcString: String

    /** The consent of the ad partners outside the IAB list, by name. */
    val partnerConsentMap: Map<String, Boolean>

    /** The consent of the IAB ad partners, by name (their vendor's consent bit). */
    val iabPartnerConsent: Map<String, Boolean>

    /** The names of the ad partners outside the IAB list. */
    fun interface PartnerNames {
        fun current(): List<String>
    }

    /** The vendor list, downloaded first when the stored one is out of date. */
    fun interface VendorData {
        fun load(): Single<VendorList>
    }
}
