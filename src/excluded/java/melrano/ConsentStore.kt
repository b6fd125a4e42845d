/*
 * Holds in-memory consent state for purposes, vendors, partner lists and analytics entries, and
 * derives summary statuses from it. loadCache runs loadCacheBlock on another coroutine context.
 * setCustomized rebuilds vendor, leg-int vendor, partner and analytics consent from the purpose
 * bit sets, and the set* methods record single choices. The changed and overridden flags link
 * these two paths: they decide whether a later setCustomized rebuilds values or keeps edits.
 * consentData and the status getters read the current state, and clear resets it.
 */
package melrano

import valtetia.BoolPartner
import valtetia.BoolPartnersConsentState
import analytics.AnalyticsConsentStatus
import analytics.AnalyticsSettings
import androidx.activity.u_2
import ax.s0_2
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent4.PolicyConsentStatus
import consent4.PurposeItemData
import consentbits.BitSetConsentBits
import consentbits.MutableConsentBits
import kotlinx.coroutines.withContext
import partnerconsent.PartnerConsentState
import partnerconsent.PartnerConsentStatus
import app.partners.Partner
import resources.ResourceProvider
import util.booleanListOf
import util.commonValue
import vendors.PurposeIds
import vendors.Vendor
import vendors.VendorConsentState
import vendors.VendorListSource

/**
 * Reading a lateinit field before it is assigned throws UninitializedPropertyAccessException.
 * clear calls clear on the two LookupMap fields, so they must already be assigned before clear
 * runs.
 */
class ConsentStore : MelraNoCache {

    // internal state
    private var initialized = false
    /**
     * isAllowedAll compares these two against consentData and defaultSettings. clear resets
     * lastState but leaves lastPartnerGroup as it is.
     */
    private var lastState: PurposeItemData? = null
    private var lastPartnerGroup: PartnerConsentState? = null
    /**
     * In setCustomized, a vendor in this set gets vendor consent whatever its selection or purpose
     * bits are.
     */
    private lateinit var requiredVendorIds: Set<Int>

    /**
     * This is exposed as purposeLegIntConsents, and every derivation in setCustomized reads
     * purpose bits from it.
     */
    private lateinit var purposesConsent: MutableConsentBits
    /**
     * This is exposed as vendorConsents. setCustomized reads it for leg-int and flexible purposes,
     * and policy reads it over specialPurposeIds.
     */
    private lateinit var legIntPurposesConsent: MutableConsentBits
    private val basicPurposeIds = PurposeIds.basic
    private val specialPurposeIds = PurposeIds.special
    /**
     * setPurposeLegInt and setLegIntVendor set this. While it is true, setCustomized leaves the
     * vendor bit sets alone unless it is called with customized true.
     */
    private var changed = false

    private lateinit var selectableVendorIds: Set<Int>
    private lateinit var vendorsConsent: MutableConsentBits
    private lateinit var selectableLegIntVendorIds: Set<Int>
    private lateinit var legIntVendorsConsent: MutableConsentBits

    private lateinit var adsBoolPartnerList: List<BoolPartner>
    private lateinit var adsBoolPartnersConsent: LookupMap<String, BoolPartner>
    private lateinit var agapPartnerList: List<Partner>
    private lateinit var agapPartnerConsent: LookupMap<Int, Partner>

    /**
     * The analytics setters set this. While it is true, setCustomized keeps an analytics value
     * true only where the locked map also holds true.
     */
    private var overridden = false
    private lateinit var selectableAnalytics: Set<AnalyticsData>
    private lateinit var lockedAnalyticsConsent: MutableMap<AnalyticsData, Boolean>
    override lateinit var analyticsConsent: MutableMap<AnalyticsData, Boolean>
    override lateinit var selectableLegIntAnalytics: Set<AnalyticsData>
    private lateinit var lockedAnalyticsLegIntConsent: MutableMap<AnalyticsData, Boolean>
    override lateinit var analyticsLegIntConsent: MutableMap<AnalyticsData, Boolean>
    override lateinit var analyticsList: List<AnalyticsData>

    /**
     * A null here counts as no saved FIREBASE consent in isPreselected and hasChanges, and it
     * makes isAllowedAll return true.
     */
    private var savedAnalyticsConsent: Map<AnalyticsData, Boolean>? = null

    private var vendorListInfo: VendorListSource? = null
    /**
     * The value -1 stands until policyVersion is assigned, and consentData passes it into
     * VendorConsentState.
     */
    private var policyVersion = -1
    private lateinit var vendorList: List<Vendor>

    override val config: VendorListSource?
        get() = vendorListInfo

    /**
     * vendorIds returns the basic purpose id set, and selectedVendorIds returns the special
     * purpose id set, both taken from PurposeIds.
     */
    override val vendorIds: Set<Int> get() = basicPurposeIds

    /**
     * The exposed getters read fields with other names: vendorConsents reads
     * legIntPurposesConsent, legIntConsents reads legIntVendorsConsent, purposeConsents reads
     * vendorsConsent and purposeLegIntConsents reads purposesConsent.
     */
    override val vendorConsents: MutableConsentBits
        get() = legIntPurposesConsent

    override val legIntConsents: MutableConsentBits
        get() = legIntVendorsConsent

    override val purposeConsents: MutableConsentBits
        get() = vendorsConsent

    override val legIntVendorIds: Set<Int>
        get() = selectableVendorIds

    override val selectedVendorIds: Set<Int> get() = specialPurposeIds

    override val purposeLookup: LookupMap<String, BoolPartner>
        get() = adsBoolPartnersConsent

    override val purposes: List<Partner>
        get() = agapPartnerList

    override val vendorLookup: LookupMap<Int, Partner>
        get() = agapPartnerConsent

    /**
     * Each read builds a new AnalyticsSettings around the two current analytics maps.
     */
    override val settings: AnalyticsSettings
        get() = AnalyticsSettings(
            AnalyticsListStateInfo(
                analyticsConsent,
                analyticsLegIntConsent
            )
        )

    override val vendors: List<Vendor>
        get() = vendorList

    override val purposeLegIntConsents: MutableConsentBits
        get() = purposesConsent

    override val vendorEntries: List<BoolPartner>
        get() = adsBoolPartnerList

    override val lockedAnalytics: Set<AnalyticsData>
        get() = selectableAnalytics

    /**
     * Each read builds a new PurposeItemData. The version falls back to 3 when no vendor list
     * source is set.
     */
    override val consentData: PurposeItemData
        get() = PurposeItemData(
            VendorConsentState(
                vendorListInfo?.version ?: 3,
                policyVersion,
                purposeLegIntConsents,
                vendorConsents,
                vendorsConsent,
                legIntVendorsConsent
            ),
            BoolPartnersConsentState(adsBoolPartnersConsent)
        )

    override fun isInitialized(): Boolean = initialized

    /**
     * Once a saved FIREBASE value of true is seen, u_2.e is latched to true. The result is true
     * only when u_2.e is set, the current value is not true and saved differs from current. For
     * example, saved true with current false gives true, and saved true with current absent (null)
     * also gives true.
     */
    override fun isPreselected(): Boolean {
        val saved = savedAnalyticsConsent?.get(AnalyticsData.FIREBASE) ?: false
        val current = analyticsConsent[AnalyticsData.FIREBASE]
        u_2.e = u_2.e || saved
        return u_2.e && current != true && saved != current
    }

    /**
     * This uses the same latch on u_2.e. It reports true while u_2.e is set and the current
     * FIREBASE value is false or absent.
     */
    override fun hasChanges(): Boolean {
        u_2.e = u_2.e || savedAnalyticsConsent?.get(AnalyticsData.FIREBASE) == true
        return u_2.e && analyticsConsent[AnalyticsData.FIREBASE] != true
    }

    override suspend fun loadCache(
        resourceProvider: ResourceProvider,
        vendorListSource: VendorListSource,
        vendorList: List<Vendor>,
        purposeList: List<PurposeData>,
        analyticsList: List<AnalyticsData>,
        consentData: PurposeItemData,
        settingsProvider: AnalyticsSettings,
        defaults: PartnerConsentState,
        preselect: Boolean
    ) {
        // loadCache suspends until loadCacheBlock returns on s0_2.a, and this store is one of its
        // arguments.
        withContext(s0_2.a) {
            loadCacheBlock(
                vendorListSource,
                this@ConsentStore,
                consentData,
                vendorList,
                purposeList,
                defaults,
                analyticsList,
                settingsProvider,
                preselect,
                resourceProvider
            )
        }
    }

    /**
     * Bit sets and analytics maps are swapped for fresh empty ones, while the LookupMaps are
     * cleared in place. requiredVendorIds and lastPartnerGroup keep their values.
     */
    override fun clear() {
        initialized = false
        lastState = null
        savedAnalyticsConsent = null
        purposesConsent = BitSetConsentBits()
        legIntPurposesConsent = BitSetConsentBits()
        changed = false
        selectableVendorIds = emptySet()
        vendorsConsent = BitSetConsentBits()
        selectableLegIntVendorIds = emptySet()
        legIntVendorsConsent = BitSetConsentBits()
        adsBoolPartnerList = emptyList()
        adsBoolPartnersConsent.clear()
        agapPartnerList = emptyList()
        agapPartnerConsent.clear()
        overridden = false
        analyticsList = emptyList()
        selectableAnalytics = emptySet()
        lockedAnalyticsConsent = mutableMapOf()
        analyticsConsent = mutableMapOf()
        selectableLegIntAnalytics = emptySet()
        lockedAnalyticsLegIntConsent = mutableMapOf()
        analyticsLegIntConsent = mutableMapOf()
        policyVersion = -1
        vendorListInfo = null
        vendorList = emptyList()
    }

    /**
     * This is true once initialized if any one holds: consentData differs from lastState, no
     * analytics consent is saved, saved analytics differ from current, or defaultSettings differs
     * from lastPartnerGroup.
     */
    override fun isAllowedAll(): Boolean {
        return initialized && !(
                lastState == consentData &&
                        savedAnalyticsConsent != null &&
                        savedAnalyticsConsent == analyticsConsent &&
                        lastPartnerGroup == defaultSettings
                )
    }

    /**
     * Each read wraps agapPartnerConsent together with the constant 1.
     */
    override val defaultSettings: PartnerConsentState
        get() = PartnerConsentState(agapPartnerConsent, 1)

    override val featureDefaults: PartnerConsentStatus
        get() {
            // A partner missing from vendorLookup counts as false. The when then maps
            // commonValue's true, false or null onto ACCEPTED, REJECTED or PARTIAL.
            val defaultVendorsConsent = purposes.map { vendorLookup[it.id] ?: false }
            val globalDefaultsConsent = commonValue(defaultVendorsConsent)
            return when (globalDefaultsConsent) {
                true -> PartnerConsentStatus.ACCEPTED
                false -> PartnerConsentStatus.REJECTED
                null -> PartnerConsentStatus.PARTIAL
            }
        }

    override val settingsLoader: AnalyticsConsentStatus
        get() {
            val consentValues = lockedAnalytics.map { analyticsConsent[it] ?: false }
            val analyticsConsentGlobal = commonValue(consentValues)
            // Only entries in selectableLegIntAnalytics count on the leg-int side. The all check
            // over an empty collection is true, so having no such entries counts as granted.
            return if (analyticsConsentGlobal != null) {
                val legIntAnalyticsConsent = analyticsLegIntConsent.filterKeys { selectableLegIntAnalytics.contains(it) }.values
                val legIntAnalyticsConsentGlobal = legIntAnalyticsConsent.all { it }
                val globalConsent = commonValue(booleanListOf(analyticsConsentGlobal, legIntAnalyticsConsentGlobal))
                when (globalConsent) {
                    true -> AnalyticsConsentStatus.ACCEPTED
                    false -> AnalyticsConsentStatus.REJECTED
                    null -> AnalyticsConsentStatus.PARTIAL
                }
            } else {
                AnalyticsConsentStatus.PARTIAL
            }
        }

    override val policy: PolicyConsentStatus
        get() {
            val purposeConsent = basicPurposeIds.map { purposeLegIntConsents[it] }
            // Each elvis returns PARTIAL as soon as either group has no common value.
            val purposeConsentGlobal = commonValue(purposeConsent) ?: return PolicyConsentStatus.PARTIAL
            val legacyTVEVsConsent = specialPurposeIds.map { legIntPurposesConsent[it] }
            val legIntConsentGlobal = commonValue(legacyTVEVsConsent) ?: return PolicyConsentStatus.PARTIAL
            val globalConsent = commonValue(booleanListOf(purposeConsentGlobal, legIntConsentGlobal))
            return when (globalConsent) {
                true -> PolicyConsentStatus.ACCEPTED
                false -> PolicyConsentStatus.REJECTED
                null -> PolicyConsentStatus.PARTIAL
            }
        }

    /**
     * Passing true clears both flags first, so vendor and analytics values are rebuilt from the
     * purpose bits.
     */
    override fun setCustomized(customized: Boolean) {
        if (customized) {
            changed = false
            overridden = false
        }
        if (!changed) {
            // A vendor gets consent if it is selectable and any of its purposes has a set bit, or
            // if it is required. For example, selectable vendor 5 with purpose 2 set gets true,
            // and a required vendor gets true whatever its bits are.
            vendorList.forEach { v ->
                val hasConsent = (selectableVendorIds.contains(v.id) &&
                        v.purposes.any { purposeLegIntConsents[it.id] }) || requiredVendorIds.contains(v.id)
                vendorsConsent[v.id] = hasConsent
                // A selectable leg-int vendor gets leg-int consent if any of its leg-int or flexible
                // purposes is set.
                val hasLegIntConsent = selectableLegIntVendorIds.contains(v.id) &&
                        ((v.legIntPurposes.isNotEmpty() && v.legIntPurposes.any { legIntPurposesConsent[it.id] }) ||
                        (v.flexiblePurposes.isNotEmpty() && v.flexiblePurposes.any { legIntPurposesConsent[it.id] }))
                legIntVendorsConsent[v.id] = hasLegIntConsent
            }
        }
        // The all check over PurposeIds.partner gives true when the list is empty.
        val purposesConsent = PurposeIds.partner.map { purposeLegIntConsents[it] }
        val purposesConsentGlobal = purposesConsent.all { it }
        adsBoolPartnersConsent.applyDefaults(vendorEntries, BoolPartner::name, purposesConsentGlobal, customized)
        agapPartnerConsent.applyDefaults(purposes, Partner::id, purposesConsentGlobal, customized)

        // In this path both the locked and the visible analytics maps are overwritten from the
        // purpose bits.
        if (!overridden) {
            analyticsList.forEach { a ->
                val consent = a in lockedAnalytics && a.purposes.all { purposeLegIntConsents[it] }
                lockedAnalyticsConsent[a] = consent
                analyticsConsent[a] = consent
                // Leg-int entries follow the purpose bits in the same way on a customized reset;
                // otherwise an earlier true (such as a preselected one) is kept.
                val legIntConsent = a in selectableLegIntAnalytics && a.legIntPurposes.all { purposeLegIntConsents[it] }
                // On a non-customized call, a leg-int value that works out false does not
                // overwrite an earlier true.
                if (legIntConsent || customized) {
                    lockedAnalyticsLegIntConsent[a] = legIntConsent
                    analyticsLegIntConsent[a] = legIntConsent
                }
            }
        } else {
            // Here the locked maps act as an upper bound: purpose bits can revoke a value but
            // cannot grant one. For example, locked true with all purposes set stays true, but
            // clearing one purpose gives false. The locked maps are left unchanged.
            analyticsList.forEach { a ->
                val consent = a in lockedAnalytics && a.purposes.all { purposeLegIntConsents[it] }
                analyticsConsent[a] = consent && lockedAnalyticsConsent[a] == true
                val legIntConsent = a in selectableLegIntAnalytics &&
                        a.legIntPurposes.all { purposeLegIntConsents[it] }
                analyticsLegIntConsent[a] = legIntConsent && lockedAnalyticsLegIntConsent[a] == true
            }
        }
    }

    override fun setVendor(vendorId: Int, value: Boolean) {
        // setVendor and setConsentByKey write the partner maps directly and touch neither flag.
        agapPartnerConsent[vendorId] = value
    }

    override fun setPurposeLegInt(purposeId: Int, value: Boolean) {
        // This writes vendorsConsent, exposed as purposeConsents. Setting changed stops
        // non-customized setCustomized calls from rebuilding it.
        vendorsConsent[purposeId] = value
        changed = true
    }

    override fun setLegIntVendor(vendorId: Int, value: Boolean) {
        // Setting changed protects this edit from non-customized rebuilds in the same way.
        legIntVendorsConsent[vendorId] = value
        changed = true
    }

    override fun setConsentByKey(name: String, value: Boolean) {
        adsBoolPartnersConsent[name] = value
    }

    override fun setAnalyticsConsent(analytics: AnalyticsData, value: Boolean) {
        // Writing both maps makes this value the ceiling that the overridden path of setCustomized
        // enforces.
        lockedAnalyticsConsent[analytics] = value
        analyticsConsent[analytics] = value
        overridden = true
    }

    override fun setAnalyticsLegInt(analytics: AnalyticsData, value: Boolean) {
        // The leg-int choice is stored as a ceiling in the same way as the plain analytics choice.
        lockedAnalyticsLegIntConsent[analytics] = value
        analyticsLegIntConsent[analytics] = value
        overridden = true
    }
}
