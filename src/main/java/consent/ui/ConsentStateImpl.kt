/*
 * Holds the editable consent state behind the consent screens. initialize sizes or reuses the bit
 * sets, derives which vendors are selectable, and saves a snapshot of the resulting state as a
 * baseline. Callers toggle bits and then call applyVendorConsents, which recomputes the vendor and
 * partner consents from the purpose bits. isChanged compares the baseline with a freshly built
 * consentStateInfo, and consentStatus summarises all groups as accepted, rejected or partial. The
 * lateinit fields throw if read before initialize or clear has run.
 */
package consent.ui

import valtetia.AdsBoolPartnerData as BoolPartnerData
import valtetia.PartnerListState
import app.vendorlist.Vendor
import app.vendorlist.VendorList
import app.vendorlist.VendorListStateInfo
import app.vendorlist.VendorListUtils
import util.selectionState
import consent3.ConsentStatus
import consentbits.BitSetConsentBits
import consent3.GdprConsentStateInfo

internal class ConsentStateImpl : ConsentState {

    override lateinit var purposesConsent: BitSetConsentBits
    override lateinit var legIntPurposesConsent: BitSetConsentBits
    override lateinit var selectableVendorIds: Set<Int>
    override lateinit var vendorsConsent: BitSetConsentBits
    /**
     * Filled by initialize; reset to empty by clear.
     */
    lateinit var selectableLegIntVendorIds: Set<Int>
    override lateinit var legIntVendorsConsent: BitSetConsentBits
    override lateinit var adsBoolPartnerList: List<BoolPartnerData>
    override lateinit var adsBoolPartnersConsent: MutableMap<String, Boolean>
    override var vendorListInfo: VendorList? = null
    /**
     * Holds -1 until initialize runs, and clear sets it back to -1.
     */
    private var gvlVersion: Int = -1
    override lateinit var vendorList: List<Vendor>
    /**
     * Baseline snapshot that isChanged compares against; null before initialize and after clear.
     */
    private var gdprConsentStateInfo: GdprConsentStateInfo? = null

    /**
     * These vendors keep their consent bit even when their purposes are not all granted.
     */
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
        // Bit sets from the saved state are reused when present. Otherwise new ones are sized by
        // the purpose count, and vendors by the vendor count below.
        purposesConsent =
            gdprConsentStateInfo.vendorListStateInfo?.purposes ?: BitSetConsentBits(purposeCount)
        legIntPurposesConsent =
            gdprConsentStateInfo.vendorListStateInfo?.legIntPurposes ?: BitSetConsentBits(purposeCount)
        this.vendorListInfo = vendorListInfo
        gvlVersion = vendorListInfo.version

        vendorList = vendorListInfo.vendors

        requiredVendorIds = VendorListUtils.requiredVendorIds(vendorListInfo.vendors)

        val vendorCount = VendorListUtils.countVendors(vendorListInfo.vendors)

        // Only vendors with at least one purpose are selectable.
        selectableVendorIds = vendorListInfo.vendors.filter {
            it.purposes.isNotEmpty()
        }.mapTo(mutableSetOf()) {
            it.id
        }
        vendorsConsent =
            gdprConsentStateInfo.vendorListStateInfo?.vendors ?: BitSetConsentBits(vendorCount)
        selectableLegIntVendorIds = VendorListUtils.legIntVendorIds(vendorListInfo.vendors)

        legIntVendorsConsent =
            gdprConsentStateInfo.vendorListStateInfo?.legIntVendors ?: BitSetConsentBits(vendorCount)

        this.adsBoolPartnerList = adsBoolPartnerList

        adsBoolPartnersConsent =
            gdprConsentStateInfo.adsPartnerListStateInfo?.boolPartnersConsent
                ?.toMutableMap() ?: mutableMapOf()

        // acceptAll sets only the legInt bits directly. Vendor and partner bits then follow from
        // applyVendorConsents, using the purpose bits as they stand.
        if (acceptAll) {
            selectableLegIntVendorIds.forEach {
                legIntVendorsConsent.set(it, true)
            }
            legIntPurposeIds.forEach {
                legIntPurposesConsent.set(it, true)
            }
            applyVendorConsents()
        }

        // Taken after any acceptAll changes, so a state accepted at initialize does not report
        // isChanged.
        this.gdprConsentStateInfo = consentStateInfo.copy()
        isInitialized = true

    }

    /**
     * A selectable vendor gets consent when every one of its purposes is granted; otherwise the
     * bit equals required membership. For example, vendor 7 with purposes {1,3}, where bit 3 is
     * clear, gets consent only if 7 is in requiredVendorIds.
     */
    override fun applyVendorConsents() {
        vendorList.forEach {
            val canVendorParticipateWithExplicitConsent =
                selectableVendorIds.contains(it.id) &&
                        it.purposes.all { p ->
                            purposesConsent.get(p.id)
                        }

            vendorsConsent.set(
                it.id,
                if (!canVendorParticipateWithExplicitConsent) requiredVendorIds.contains(it.id) else true
            )

            // The isNotEmpty check keeps vendors with no legInt purposes at false, since all on an
            // empty list is true.
            legIntVendorsConsent.set(
                it.id,
                it.legIntPurposes.isNotEmpty() &&
                        it.legIntPurposes.all { p ->
                            legIntPurposesConsent.get(p.id)
                        }
            )
        }
        // Every ads partner receives the same value: true only when all purposeIds bits are set.
        val adsPartnersAcceptedAsSingleBooleanValue = purposeIds.all {
            purposesConsent.get(it)
        }
        adsBoolPartnerList.forEach {
            adsBoolPartnersConsent[it.name] = adsPartnersAcceptedAsSingleBooleanValue
        }
    }

    override fun clear() {
        // Marking the state uninitialized first makes isChanged false from here on.
        isInitialized = false
        gdprConsentStateInfo = null
        purposesConsent = BitSetConsentBits(0)
        legIntPurposesConsent = BitSetConsentBits(0)
        selectableVendorIds = emptySet()
        vendorsConsent = BitSetConsentBits(0)
        selectableLegIntVendorIds  = emptySet()
        legIntVendorsConsent = BitSetConsentBits(0)
        adsBoolPartnerList = emptyList()
        adsBoolPartnersConsent = mutableMapOf()
        gvlVersion = -1
        vendorListInfo = null
        vendorList = emptyList()
    }

    /**
     * Built anew on each read from the current fields, with gvlVersion as its version.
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



    /**
     * Always false before initialize; otherwise compares the baseline with a fresh build by
     * equality.
     */
    override val isChanged: Boolean
        get() = isInitialized && gdprConsentStateInfo != consentStateInfo

    override val consentStatus: ConsentStatus
        get() {
            // Each group is reduced by selectionState, and a null for any group returns PARTIAL at
            // once. The five group results are then reduced the same way: true gives ACCEPTED,
            // false gives REJECTED and null gives PARTIAL.
            val allPurposesAccepted = selectionState(purposeIds.map { purposesConsent.get(it) })
                ?: return ConsentStatus.PARTIAL
            val allLegIntPurposesAccepted =
                selectionState(legIntPurposeIds.map { legIntPurposesConsent.get(it) })
                    ?: return ConsentStatus.PARTIAL
            val allVendorsAccepted = selectionState(selectableVendorIds.map { vendorsConsent.get(it) })
                ?: return ConsentStatus.PARTIAL
            val allLegIntVendorsAccepted =
                selectionState(selectableLegIntVendorIds.map { legIntVendorsConsent.get(it) })
                    ?: return ConsentStatus.PARTIAL
            val allAdsParnersAccepted =
                selectionState(adsBoolPartnerList.map { adsBoolPartnersConsent[it.name] == true })
                    ?: return ConsentStatus.PARTIAL
            return when (
                selectionState(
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
