/*
 * Builds the ad-preferences rows once from melraNoCache and consent state, then publishes copies
 * of them through LiveData whenever something changes. The rows form a fixed sequence: headers,
 * vendor, special-purpose and agap-partner rows, analytics rows when ccpaState is active, and a
 * closing description header. After each toggle the bulk state on the partner header is recomputed
 * before the list is republished. The link handlers open a browser through the navigator router,
 * at most once per backPressPending cycle.
 */
package app.consent.ui

import melrano.MelraNoCache
import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.consent2.ConsentController
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.unity3d.player.R
import common.combineSelection
import consent3.ConsentTracker
import navigation.MelraNoNavigator
import resources.ResourceProvider
import ui.base.BaseViewModel
import vendors.PurposeGroups

/**
 * Backs the ad-preferences list. Toggles mutate the items in place, write to melraNoCache and then
 * republish the list.
 */
public class MelraNoViewModel(
    public val consentManager: ConsentController,
    public val logger: ConsentTracker,
    public val melraNoCache: MelraNoCache,
    navigator: MelraNoNavigator,
    public val resourceProvider: ResourceProvider,
) : BaseViewModel<MelraNoNavigator>(navigator) {

    /**
     * Properties initialize in declaration order, so partnersLive and items must stay above the
     * init block that calls refreshList.
     */
    public val partnersLive: MutableLiveData<List<PurposeLearnMoreItem>> = MutableLiveData()

    public val partners: LiveData<List<PurposeLearnMoreItem>> = partnersLive

    /**
     * Built once at construction as a read-only list. Later changes to melraNoCache never add or
     * remove rows; toggles only change flags on these objects.
     */
    public val items: List<PurposeLearnMoreItem> = buildList {
        add(DescriptionHeaderData())
        add(PartnerHeaderData(computeBulkToggle()))
        add(VendorHeaderData())
        addAll(melraNoCache.vendors.map { vendor ->
            val purposeIds = vendor.purposes.map { it.id }
            // anyGranted counts an undetermined combineSelection result as granted, so purposes
            // only force a vendor row unchecked when they combine to false. isChecked also needs
            // the vendor's own purpose consent.
            val hasGrantedPurpose = anyGranted(purposeIds)
            val isLegInt = melraNoCache.legIntVendorIds.contains(vendor.id)
            val isChecked = hasGrantedPurpose && melraNoCache.purposeConsents.get(vendor.id)
            val isLegIntChecked = melraNoCache.legIntConsents.get(vendor.id)
            VendorItem(isChecked, isLegInt, hasGrantedPurpose, isLegIntChecked, vendor, melraNoCache.purposeLegIntConsents)
        })
        add(OtherPartnerHeaderData(R.string.eb_consent_ads_pref_other_partners, R.string.eb_consent_ads_pref_other_partners_dsc, "OtherPartnersHeader"))
        addAll(melraNoCache.vendorEntries.map { entry ->
            val allGranted = areAllGranted(PurposeGroups.DEFAULT)
            val isChecked = melraNoCache.purposeLookup[entry.id] ?: false
            SpecialPurposeItem(isChecked, allGranted, entry)
        })
        add(OtherPartnerHeaderData(R.string.eb_consent_tcf_2_2_agap_title, R.string.eb_consent_tcf_2_2_agap_description, "AgapPartnersHeader"))
        // ItemComparator sorts the partners by name before they become rows.
        addAll(melraNoCache.purposes.sortedWith(ItemComparator()).map { partner ->
            val allGranted = areAllGranted(PurposeGroups.DEFAULT)
            val isChecked = melraNoCache.vendorLookup[partner.id] ?: false
            PartnerItem(isChecked, allGranted, partner)
        })
        if (consentManager.ccpaState.isActive()) {
            add(AnalyticsHeaderData(melraNoCache.hasChanges))
            addAll(melraNoCache.analyticsList.map { analytics ->
                val isLocked = melraNoCache.lockedAnalytics.contains(analytics)
                val allGranted = areAllGranted(analytics.purposes)
                val isChecked = melraNoCache.analyticsConsent[analytics] ?: false
                val isLegIntChecked = melraNoCache.analyticsLegIntConsent[analytics] ?: false
                AnalyticsItem(isChecked, isLocked, allGranted, isLegIntChecked, analytics)
            })
        }
        add(DescriptionHeaderData())
    }

    init {
        refreshList()
    }

    public fun openLink(action: String) {
        val linkAction = LinkAction.parse(action)
        if (linkAction is LinkAction.UrlAction) {
            // The flag is cleared before the router call, so repeat clicks are ignored until it is
            // set again. Actions that are not URL actions leave the flag untouched.
            if (backPressPending) {
                backPressPending = false
                val melraNoNavigator = navigator
                logger.logLinkClick(linkAction.url, "ads_vendors")
                val title = resourceProvider.getString(linkAction.titleResId)
                melraNoNavigator.router.openBrowser(title, linkAction.url)
            }
        }
    }

    // Combined state of all toggles, shown by the "enable all" header; null if it cannot be determined
    public fun computeBulkToggle(): Boolean? {
        // Each combineSelection here can bail out with null, and all of them run before the
        // purpose check below. A null from other partners or agap partners therefore makes the
        // whole result null, even when only vendorsSelected would be used.
        val otherPartnersSelected = combineSelection(melraNoCache.vendorEntries.map { melraNoCache.purposeLookup[it.id] ?: false })
            ?: return null
        val purposeConsents = melraNoCache.purposeConsents
        val vendorsSelected = combineSelection(melraNoCache.legIntVendorIds.map { purposeConsents.get(it) })
            ?: return null
        var analyticsSelected = true
        // When ccpaState is not active, analytics never limit the result, because
        // analyticsSelected stays true.
        if (consentManager.ccpaState.isActive()) {
            analyticsSelected = melraNoCache.lockedAnalytics.all { melraNoCache.analyticsConsent[it] ?: false } &&
                melraNoCache.selectableAnalytics.all { melraNoCache.analyticsLegIntConsent[it] ?: false }
        }
        val agapSelected = combineSelection(melraNoCache.purposes.map { melraNoCache.vendorLookup[it.id] ?: false })
            ?: return null
        // Example: if the default purposes are not all granted, the header mirrors vendorsSelected
        // alone. Once they are all granted, vendors true, other partners true, agap true and
        // analytics false give false.
        return if (!areAllGranted(PurposeGroups.DEFAULT)) {
            vendorsSelected
        } else {
            otherPartnersSelected && vendorsSelected && analyticsSelected && agapSelected
        }
    }

    public fun areAllGranted(set: Set<Int>): Boolean {
        val purposeLegIntConsents = melraNoCache.purposeLegIntConsents
        // Only an exact true counts here, so a null from combineSelection gives false. In
        // anyGranted below it is the reverse: only an exact false counts as not granted.
        return combineSelection(set.map { purposeLegIntConsents.get(it) }) == true
    }

    public fun anyGranted(list: List<Int>): Boolean {
        val purposeLegIntConsents = melraNoCache.purposeLegIntConsents
        return combineSelection(list.map { purposeLegIntConsents.get(it) }) != false
    }

    /**
     * Uses the same one-shot backPressPending guard as openLink, but without parsing or logging.
     */
    public fun openLinkWithTitle(title: String, url: String) {
        if (backPressPending) {
            backPressPending = false
            val melraNoNavigator = navigator
            melraNoNavigator.router.openBrowser(title, url)
        }
    }

    public fun refreshList() {
        // A new ArrayList is posted each time, so every published value is a different list
        // object, though it holds the same item instances.
        partnersLive.value = ArrayList(items)
    }

    public fun toggleExpanded(item: ExpandableItem) {
        item.isExpanded = !item.isExpanded
        refreshList()
    }

    /**
     * An item of any type other than the four handled here has isChecked flipped, but nothing is
     * written to the cache.
     */
    public fun toggleItem(item: CheckableItem) {
        val checked = !item.isChecked
        item.isChecked = checked
        when (item) {
            is VendorItem -> melraNoCache.setVendorConsent(item.vendor.id, checked)
            is SpecialPurposeItem -> melraNoCache.setConsentByKey(item.specialPurpose.id, checked)
            is AnalyticsItem -> melraNoCache.setAnalyticsConsent(item.analytics, checked)
            is PartnerItem -> melraNoCache.setVendor(item.partner.id, checked)
        }
        // PartnerHeaderData is always the second row of items, so this lookup never comes back
        // null.
        val header = items.firstOrNull { it is PartnerHeaderData } as PartnerHeaderData
        header.isSelected = computeBulkToggle()
        refreshList()
    }
}
