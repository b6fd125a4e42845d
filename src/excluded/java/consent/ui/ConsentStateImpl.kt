package consent.ui

import valtetia.BoolPartnerData
import valtetia.PartnerListState
import app.vendorlist.Vendor
import app.vendorlist.VendorList
import app.vendorlist.VendorListStateInfo
import app.vendorlist.VendorListUtils
import com.google.gson.internal.d_2
import consent3.ConsentStatus
import consent3.GdprConsentStateInfo

/**
 * Most fields are lateinit, so reading them before initialize or clear throws
 * UninitializedPropertyAccessException.
 */
internal class ConsentStateImpl : ConsentState {

    override lateinit var purposesConsent: ie.b_2
    override lateinit var legIntPurposesConsent: ie.b_2
    override lateinit var selectableVendorIds: Set<Int>
    override lateinit var vendorsConsent: ie.b_2
    lateinit var selectableLegIntVendorIds: Set<Int>
    override lateinit var legIntVendorsConsent: ie.b_2
    override lateinit var adsBoolPartnerList: List<BoolPartnerData>
    /**
     * Mutable because applyVendorConsents writes a value for each partner name.
     */
    override lateinit var adsBoolPartnersConsent: MutableMap<String, Boolean>
    override var vendorListInfo: VendorList? = null
    /**
     * -1 marks no vendor list loaded and is written into consentStateInfo as the version.
     */
    private var gvlVersion: Int = -1
    override lateinit var vendorList: List<Vendor>
    private var gdprConsentStateInfo: GdprConsentStateInfo? = null

    private lateinit var requiredVendorIds: LinkedHashSet<Int>

    override val purposeIds: Set<Int> = VendorListUtils.purposeIds
    override val legIntPurposeIds: Set<Int> = VendorListUtils.legIntPurposeIds

    override var isInitialized: Boolean = false

    override fun initialize(
        vendorListInfo: VendorList,
        adsBoolPartnerList: List<BoolPartnerData>,
        gdprConsentStateInfo: GdprConsentStateInfo,
        acceptAll: Boolean
    ) {
        val purposeCount = VendorListUtils.countPurposes(vendorListInfo.purposes)
        // Stored consent is reused when present. Otherwise a new value is sized to the purpose
        // count.
        purposesConsent =
            gdprConsentStateInfo.vendorListStateInfo?.purposes ?: ie.b_2(purposeCount, 2)
        legIntPurposesConsent =
            gdprConsentStateInfo.vendorListStateInfo?.legIntPurposes ?: ie.b_2(purposeCount, 2)
        this.vendorListInfo = vendorListInfo
        gvlVersion = vendorListInfo.version

        vendorList = vendorListInfo.vendors

        requiredVendorIds = VendorListUtils.requiredVendorIds(vendorListInfo.vendors)

        val vendorCount = VendorListUtils.countVendors(vendorListInfo.vendors)

        // Only vendors with at least one purpose can be selected.
        selectableVendorIds = vendorListInfo.vendors.filter {
            it.purposes.isNotEmpty()
        }.mapTo(mutableSetOf()) {
            it.id
        }
        vendorsConsent =
            gdprConsentStateInfo.vendorListStateInfo?.vendors ?: ie.b_2(vendorCount, 2)
        selectableLegIntVendorIds = VendorListUtils.legIntVendorIds(vendorListInfo.vendors)

        legIntVendorsConsent =
            gdprConsentStateInfo.vendorListStateInfo?.legIntVendors ?: ie.b_2(vendorCount, 2)

        this.adsBoolPartnerList = adsBoolPartnerList

        adsBoolPartnersConsent =
            gdprConsentStateInfo.adsPartnerListStateInfo?.boolPartnersConsent
                ?.toMutableMap() ?: mutableMapOf()

        // acceptAll sets the leg-int entries directly and then derives the vendor and partner
        // values from the existing purpose consents.
        if (acceptAll) {
            selectableLegIntVendorIds.forEach {
                legIntVendorsConsent.c(it, true)
            }
            legIntPurposeIds.forEach {
                legIntPurposesConsent.c(it, true)
            }
            applyVendorConsents()
        }

        // The snapshot is taken after the acceptAll changes, so isChanged only reflects edits made
        // after initialization.
        this.gdprConsentStateInfo = consentStateInfo.copy()
        isInitialized = true

    }

    /**
     * Re-derives vendor and partner consent from purpose consent. Call it after purposes change.
     */
    override fun applyVendorConsents() {
        vendorList.forEach {
            // A vendor qualifies when it is selectable and every one of its purposes is consented.
            // For example, purposes {1, 3} with 3 refused does not qualify.
            val canVendorParticipateWithExplicitConsent =
                selectableVendorIds.contains(it.id) &&
                        it.purposes.all { p ->
                            purposesConsent.b(p.c)
                        }

            vendorsConsent.c(
                it.id,
                if (!canVendorParticipateWithExplicitConsent) requiredVendorIds.contains(it.id) else true
            )

            legIntVendorsConsent.c(
                it.id,
                it.legIntPurposes.isNotEmpty() &&
                        it.legIntPurposes.all { p ->
                            legIntPurposesConsent.b(p.c)
                        }
            )
        }
        // One flag covers every ads partner. It is true only if all purposeIds are consented, and
        // also true when purposeIds is empty.
        val adsPartnersAcceptedAsSingleBooleanValue = purposeIds.all {
            purposesConsent.b(it)
        }
        adsBoolPartnerList.forEach {
            adsBoolPartnersConsent[it.name] = adsPartnersAcceptedAsSingleBooleanValue
        }
    }

    override fun clear() {
        isInitialized = false
        gdprConsentStateInfo = null
        // Fields are replaced with empty values rather than left stale. requiredVendorIds is kept.
        purposesConsent = ie.b_2(0, 3)
        legIntPurposesConsent = ie.b_2(0, 3)
        selectableVendorIds = emptySet()
        vendorsConsent = ie.b_2(0, 3)
        selectableLegIntVendorIds  = emptySet()
        legIntVendorsConsent = ie.b_2(0, 3)
        adsBoolPartnerList = emptyList()
        adsBoolPartnersConsent = mutableMapOf()
        gvlVersion = -1
        vendorListInfo = null
        vendorList = emptyList()
    }

    /**
     * Built fresh on every read from the live fields, so two reads can compare equal without being
     * the same object.
     */
    override val consentStateInfo: GdprConsentStateInfo
        get() = GdprConsentStateInfo(
            vendorListStateInfo = VendorListStateInfo(
                version = gvlVersion,
                purposes = purposesConsent,
                legIntPurposes = legIntPurposesConsent,
                vendors = vendorsConsent,
                legIntVendors = legIntVendorsConsent
            ),
            adsPartnerListStateInfo = PartnerListState(
                boolPartnersConsent = adsBoolPartnersConsent
            )
        )



    override val isChanged: Boolean
        get() = isInitialized && gdprConsentStateInfo != consentStateInfo

    override val consentStatus: ConsentStatus
        get() {
            // If any group yields null, the status is PARTIAL right away. The five group results
            // are then combined the same way.
            val allPurposesAccepted = d_2.r(purposeIds.map { purposesConsent.b(it) })
                ?: return ConsentStatus.PARTIAL
            val allLegIntPurposesAccepted =
                d_2.r(legIntPurposeIds.map { legIntPurposesConsent.b(it) })
                    ?: return ConsentStatus.PARTIAL
            val allVendorsAccepted = d_2.r(selectableVendorIds.map { vendorsConsent.b(it) })
                ?: return ConsentStatus.PARTIAL
            val allLegIntVendorsAccepted =
                d_2.r(selectableLegIntVendorIds.map { legIntVendorsConsent.b(it) })
                    ?: return ConsentStatus.PARTIAL
            val allAdsParnersAccepted =
                d_2.r(adsBoolPartnerList.map { adsBoolPartnersConsent[it.name] == true })
                    ?: return ConsentStatus.PARTIAL
            return when (
                d_2.r(
                    listOf(
                        allPurposesAccepted,
                        allLegIntPurposesAccepted,
                        allVendorsAccepted,
                        allLegIntVendorsAccepted,
                        allAdsParnersAccepted
                    )
                )
            ) {
                true -> ConsentStatus.ACCEPTED
                false -> ConsentStatus.REJECTED
                null -> ConsentStatus.PARTIAL
            }
        }
}
