/*
 * Fills a ConsentStore in one run() call from a vendor list source, stored consent data, partner
 * lists and analytics settings. Stored consent sets are copied into mutable form where present.
 * Otherwise new sets are sized by the highest purpose or vendor id. The lists are sorted by
 * lowercased names, and analytics consent starts from the locked settings. When preselect is true,
 * legitimate-interest entries are switched on before the lastState, savedAnalyticsConsent and
 * lastPartnerGroup snapshots are taken, and initialized is set only after all of that.
 */
package melrano

import adsbool.AdsBoolPartner
import app.partners.Partner
import agapstate.AgapConsentState
import analyticssettings.AnalyticsSettings
import analyticsutils.toSelectableLegIntSet
import analyticsutils.toSelectableSet
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import consent4.PurposeItemData
import consentset.MutableConsentSet
import resources.ResourceProvider
import vendorlist.LEG_INT_PURPOSE_IDS
import vendorlist.Vendor
import vendorlist.VendorListSource
import vendorlist.findLegIntVendorIds
import vendorlist.findRequiredVendorIds
import vendorlist.maxPurposeId
import vendorlist.maxVendorId

@Suppress(
    "LongMethod",
    "LongParameterList"
)
internal class CacheInitializer(
    private val config: VendorListSource,
    private val cache: ConsentStore,
    private val consentData: PurposeItemData,
    private val vendors: List<AdsBoolPartner>,
    private val purposes: List<Partner>,
    private val defaults: AgapConsentState,
    private val analyticsList: List<AnalyticsData>,
    private val settingsProvider: AnalyticsSettings,
    private val preselect: Boolean,
    private val strings: ResourceProvider
) {
    fun run() {
        // The highest purpose id found in the config sizes every new purpose consent set built
        // below.
        val purposeCount = maxPurposeId(config.purposes)

        // A new set is built when vendorListConsent is null or when it has no purposes set.
        cache.purposesConsent = consentData.vendorListConsent?.purposes?.toMutable()
            ?: MutableConsentSet(purposeCount, 2)
        cache.legIntPurposesConsent = consentData.vendorListConsent?.legIntPurposes?.toMutable()
            ?: MutableConsentSet(purposeCount, 2)

        cache.vendorListInfo = config
        cache.policyVersion = config.policyVersion
        cache.vendorList = config.vendors.sortedWith(VendorNameComparator())

        val vendorCount = maxVendorId(config.vendors)
        // Only vendors with at least one purpose id are selectable, and LinkedHashSet keeps their
        // config order rather than the sorted order used for vendorList.
        cache.selectableVendorIds = config.vendors
            .filter { it.purposeIds.isNotEmpty() }
            .mapTo(LinkedHashSet()) { it.id }
        cache.requiredVendorIds = findRequiredVendorIds(config.vendors)
        cache.vendorsConsent = consentData.vendorListConsent?.vendors?.toMutable()
            ?: MutableConsentSet(vendorCount, 2)

        cache.selectableLegIntVendorIds = findLegIntVendorIds(config.vendors)

        cache.legIntVendorsConsent = consentData.vendorListConsent?.legIntVendors?.toMutable()
            ?: MutableConsentSet(vendorCount, 2)
        cache.adsBoolPartnerList = vendors.sortedWith(LocalizedKeyComparator(strings))
        // A missing adsBool consent falls back to an empty map.
        cache.adsBoolPartnersConsent = LookupMap(consentData.adsBoolConsent?.consents?.toMutableMap() ?: mutableMapOf())
        cache.agapPartnerList = purposes.sortedWith(PurposeNameComparator())
        cache.agapPartnerConsent = LookupMap(defaults.consents.toMutableMap())
        cache.analyticsList = analyticsList.sortedWith(AnalyticsNameComparator())
        cache.selectableAnalytics = analyticsList.toSelectableSet()
        cache.lockedAnalyticsConsent = settingsProvider.locked.consent.toMutableMap()
        // A separate HashMap copy lets later edits to analyticsConsent leave
        // lockedAnalyticsConsent unchanged.
        cache.analyticsConsent = HashMap(cache.lockedAnalyticsConsent)

        cache.selectableLegIntAnalytics = analyticsList.toSelectableLegIntSet()
        cache.lockedAnalyticsLegIntConsent = settingsProvider.locked.legIntConsent.toMutableMap()
        cache.analyticsLegIntConsent = HashMap(cache.lockedAnalyticsLegIntConsent)

        // Preselection only writes the legitimate-interest sets and maps, and it runs after they
        // are built so it overrides any stored values for those ids.
        if (preselect) {
            cache.selectableLegIntVendorIds.forEach { vendorId -> cache.legIntVendorsConsent.set(vendorId, true) }
            LEG_INT_PURPOSE_IDS.forEach { purposeId -> cache.legIntPurposesConsent.set(purposeId, true) }
            cache.selectableLegIntAnalytics.forEach { analytics -> cache.analyticsLegIntConsent[analytics] = true }
            cache.setCustomized(false)
        }

        // These snapshots are read after preselection, so a preselected start counts as the
        // baseline state.
        cache.lastState = cache.consentData.toState()
        cache.savedAnalyticsConsent = cache.analyticsConsent.toMap()
        val agapState = cache.defaultSettings
        // A new AgapConsentState is built from a read-only copy of the defaults, so the snapshot
        // does not follow later changes to that map.
        cache.lastPartnerGroup = AgapConsentState(
            agapState.consents.toMap(),
            agapState.version
        )
        // The result is not used.
        cache.hasChanges
        // Set last, so initialized turns true only once every field above has been written.
        cache.initialized = true
    }

    private class VendorNameComparator : Comparator<Vendor> {

        override fun compare(o1: Vendor, o2: Vendor): Int {
            // Names compare ignoring case: "beta" and "Alpha" become "beta" and "alpha", so Alpha
            // sorts first, and equal names keep their input order because sortedWith is stable.
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }

    private class LocalizedKeyComparator(private val strings: ResourceProvider) : Comparator<AdsBoolPartner> {

        override fun compare(o1: AdsBoolPartner, o2: AdsBoolPartner): Int {
            // The display string is resolved through ResourceProvider on every comparison, so the
            // order follows the current resource strings rather than the resource ids.
            val v1 = strings.getString(o1.nameRes).lowercase()
            val v2 = strings.getString(o2.nameRes).lowercase()
            return compareValues(v1, v2)
        }
    }

    private class PurposeNameComparator : Comparator<Partner> {

        override fun compare(o1: Partner, o2: Partner): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }

    private class AnalyticsNameComparator : Comparator<AnalyticsData> {

        override fun compare(o1: AnalyticsData, o2: AnalyticsData): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }
}
