/*
 * Declares the in-memory store that holds the ad preferences consent state. It exposes the loaded
 * configuration, the sorted partner, vendor and analytics lists, and the current consent values
 * for purposes, vendors, legitimate interest, partners and analytics. Changes go through the
 * setter methods, and loadCacheAsync suspends while it fills the store.
 */
package melrano

import adsbool.AdsBoolPartner
import app.partners.Partner
import agapstate.AgapConsentState
import agapstate.FeatureDefaults
import analyticssettings.AnalyticsConfig
import analyticssettings.AnalyticsSettings
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import consent4.ConsentState
import consent4.PurposeItemData
import consentset.ConsentSet
import resources.ResourceProvider
import vendorlist.Vendor
import vendorlist.VendorListSource

/**
 * In-memory storage component for ad preferences feature.
 */
@Suppress("TooManyFunctions")
internal interface MelraNoCache {

    val isInitialized: Boolean
    val config: VendorListSource
    val settings: AnalyticsSettings
    val defaultSettings: AgapConsentState
    val consentData: PurposeItemData
    val analyticsConfig: AnalyticsConfig
    /**
     * lastState is the stored consent state that current values can be compared against.
     */
    val lastState: ConsentState

    val isCustomized: Boolean
    val hasChanges: Boolean
    val isAllowedAll: Boolean
    /**
     * This is the only write access to the customized flag that isCustomized reports.
     */
    fun setCustomized(customized: Boolean)
    val agapPartnerList: List<Partner>
    val vendors: List<Vendor>
    val vendorIds: Set<Int>
    val selectableVendorIds: Set<Int>
    val legIntVendorIds: Set<Int>
    val adsBoolPartnerList: List<AdsBoolPartner>
    val purposesConsent: ConsentSet
    val legIntPurposesConsent: ConsentSet
    val vendorsConsent: ConsentSet
    val legIntVendorsConsent: ConsentSet
    val adsBoolPartnersConsent: LookupMap<String, AdsBoolPartner>
    val agapPartnerConsent: LookupMap<Int, Partner>
    val featureDefaults: FeatureDefaults
    /**
     * This map is read-only here, so analytics consent changes go through setAnalyticsConsent.
     */
    val analyticsConsent: Map<AnalyticsData, Boolean>
    val selectableLegIntAnalytics: Set<AnalyticsData>
    val selectableAnalytics: Set<AnalyticsData>
    val analyticsList: List<AnalyticsData>
    /**
     * Unlike analyticsConsent, this map is mutable, so callers can also write it directly.
     */
    val analyticsLegIntConsent: MutableMap<AnalyticsData, Boolean>

    fun setVendorConsent(vendorId: Int, value: Boolean)
    fun setLegIntVendor(vendorId: Int, value: Boolean)
    fun setVendor(vendorId: Int, value: Boolean)
    fun setConsentByKey(key: String, value: Boolean)
    fun setAnalyticsConsent(analytics: AnalyticsData, value: Boolean)
    fun setAnalyticsLegInt(analytics: AnalyticsData, value: Boolean)

    fun clear()

    /**
     * This takes the same data inputs as CacheInitializer, with isPreselected as its preselect
     * flag.
     */
    suspend fun loadCacheAsync(
        strings: ResourceProvider,
        config: VendorListSource,
        purposes: List<Partner>,
        vendors: List<AdsBoolPartner>,
        analyticsList: List<AnalyticsData>,
        consentData: PurposeItemData,
        settings: AnalyticsSettings,
        defaultSettings: AgapConsentState,
        isPreselected: Boolean
    )
}
