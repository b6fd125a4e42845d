/*
 * Backs the partners consent screen. It builds one fixed list of rows from the shared consent
 * state and exposes that list through LiveData. Each user action mutates the row objects and the
 * consent maps in place, then posts the same list again. Toggles all pass through onItemToggled,
 * which stores the choice, recomputes the tri-state "enable all" header and republishes the list.
 * Link and policy taps share the resumed guard, so only one navigation starts until resumed is set
 * true again.
 */
package belnobex

import melrano.MelraNoContext
import app.consent2.ConsentController
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import util.selectionState
import consent.ui.ConsentState
import consent.ui.ExpandableItem
import consent5.ConsentModule
import consentlogging.ConsentLogger
import resources.ResourceProvider
import fragment.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal class ConsentPartnersViewModel(
    consentManager: ConsentController,
    private val logger: ConsentLogger,
    navigator: MelraNoContext,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<MelraNoContext>(navigator) {

    /**
     * This is declared before listItems because property initialisers run in order, and listItems
     * reads settings through computeAllSelected.
     */
    private val settings: ConsentState = consentManager.stateHolder.consentState
    private val mutableItems = MutableLiveData<List<ExpandableItem>>()

    val items: LiveData<List<ExpandableItem>> = mutableItems

    /**
     * The list is built once, in this order: gap, "enable all" header, IAB header, one row per
     * vendor, other-partners header, one row per ads partner, gap. Rows are never added or removed
     * later. The other partners' isSelectable is set here from isAllEnabled and is not recomputed
     * after a toggle.
     */
    val listItems: List<ExpandableItem> = listOf(GapData())
        .plus(PartnerHeaderData(computeAllSelected()))
        .plus(IabPartnerHeaderData())
        .plus(
            settings.vendorList.map {
                IabPartnerData(
                    isSelected = settings.vendorsConsent.get(it.id),
                    isSelectable = settings.selectableVendorIds.contains(it.id),
                    isLegIntSelected = settings.legIntVendorsConsent.get(it.id),
                    vendorData = it,
                )
            }
        ).plus(OtherPartnerHeaderData())
        .plus(
            settings.adsBoolPartnerList.map {
                // A partner with no entry in adsBoolPartnersConsent counts as not selected.
                OtherPartnerData(
                    isSelected = settings.adsBoolPartnersConsent[it.name] ?: false,
                    adsPartnerData = it,
                    isSelectable = isAllEnabled(),
                )
            }
        )
        .plus(GapData())

    init {
        mutableItems.value = listItems
    }

    fun onLinkClicked(url: String) {
        // Only URL actions navigate; any other parsed action is logged as a warning and ignored.
        when (val action = LinkAction.parse(url)) {
            is LinkAction.UrlAction -> {
                // Clearing resumed before opening the link means repeated taps start just one
                // navigation until resumed becomes true again.
                if (resumed) {
                    resumed = false
                    logger.onLinkClick(action.url, "ads_vendors")
                    navigator.router.openLink(resourceProvider.getString(action.titleResId), action.url)
                }
            }
            else -> {
                ConsentModule.warning { "Link is not supported: ${action.toString()}" }
            }
        }
    }

    /**
     * Gives the tri-state value for the "enable all" header. When the purposes are not all
     * enabled, the result is just the IAB vendors' result and ads partners are ignored. Otherwise
     * both groups must agree: both on gives true, both off gives false, and a mix or a null from
     * either gives null. Example: all purposes on, ads true and IAB false gives null.
     */
    fun computeAllSelected(): Boolean? {
        val isAllEnabled = isAllEnabled()
        // d_2.r gives the value shared by all flags, or null when they differ
        val isAdsVendorsEnabled =
            selectionState(settings.adsBoolPartnerList.map {
                settings.adsBoolPartnersConsent[it.name] ?: false
            })
        val isIabVendorsEnabled =
            selectionState(settings.selectableVendorIds
                .map { settings.vendorsConsent.get(it) })

        return if (!isAllEnabled) isIabVendorsEnabled else if (isAdsVendorsEnabled != null && isIabVendorsEnabled != null) {
            if (isAllEnabled) {
                if (isAdsVendorsEnabled && isIabVendorsEnabled) {
                    true
                } else if (!isAdsVendorsEnabled && !isIabVendorsEnabled) {
                    false
                } else {
                    null
                }
            } else {
                isIabVendorsEnabled
            }
        } else {
            null
        }
    }

    /**
     * Other partners are selectable only if every purpose is enabled.
     */
    fun isAllEnabled() = selectionState(settings.purposeIds.map {
        settings.purposesConsent.get(it)
    }) ?: false

    /**
     * Flips the item, stores the new value in the consent map keyed by vendor id or partner name,
     * then recomputes the header and republishes the list.
     */
    fun onItemToggled(item: SelectablePartnerItem) {
        item.isSelected = !item.isSelected
        when (item) {
            is IabPartnerData -> settings.vendorsConsent.set(item.vendorData.id, item.isSelected)
            is OtherPartnerData -> {
                settings.adsBoolPartnersConsent[item.adsPartnerData.name] = item.isSelected
            }
        }
        // The cast relies on listItems always holding a PartnerHeaderData, which its construction
        // ensures.
        val headerData = listItems.find { it is PartnerHeaderData } as PartnerHeaderData
        headerData.isSelected = computeAllSelected()

        mutableItems.value = listItems
    }

    // The actions of the partners list (PartnersAdapter) and of its toolbar.

    fun onBackPressed() = navigateIfPending()

    /** The "enable all" checkbox: every selectable vendor and partner follows it. */
    fun updateMasterPartnerCheckbox(checked: Boolean) {
        // Only selectable rows whose state differs from checked are touched, so locked rows and
        // rows that already match keep their values. Example: checked is true and one of three
        // selectable vendors is off; only that one row is updated.
        listItems.filterIsInstance<SelectablePartnerItem>()
            .filter { it.isSelected != checked && (it as? IabPartnerData)?.isSelectable ?: (it as OtherPartnerData).isSelectable }
            .forEach { updateItemStateAndUpdateMasterCheckbox(it, checked) }
        (listItems.find { it is PartnerHeaderData } as PartnerHeaderData).isSelected = computeAllSelected()
        mutableItems.value = listItems
    }

    /** A vendor's or partner's switch (for a vendor, with its legitimate-interest choice). */
    fun updateItemStateAndUpdateMasterCheckbox(item: SelectablePartnerItem, checked: Boolean) {
        (item as? IabPartnerData)?.let { settings.legIntVendorsConsent.set(it.vendorData.id, it.isLegIntSelected) }
        // This is set to the opposite of checked so that the flip in onItemToggled lands on
        // checked. Example: checked false sets isSelected true, and the toggle then stores false.
        // Before this, an IAB row's current legitimate-interest choice is written to the settings.
        item.isSelected = !checked
        onItemToggled(item)
    }

    /** A partner outside the IAB list switched off. */
    fun isDisagreeToConsentFor(item: OtherPartnerData) = updateItemStateAndUpdateMasterCheckbox(item, false)

    /** The IAB header's "learn more": the IAB framework's page. */
    fun onLearnMoreClick() = onLinkClicked(LinkAction.UrlAction.open_tcf_url.action)

    fun onConsentVendorLinkClick(vendor: app.vendorlist.Vendor) = openPolicy(vendor.name, vendor.policyUrl)

    fun onConsentPartnerLinkClick(item: OtherPartnerData) =
        openPolicy(resourceProvider.getString(item.adsPartnerData.titleResId), item.adsPartnerData.privacyPolicyUrl)

    fun onConsentVendorItemClick(item: IabPartnerData) = toggleExpanded(item)

    fun onConsentPartnerItemClick(item: OtherPartnerData) = toggleExpanded(item)

    /**
     * Only view state changes here; no consent value is written.
     */
    private fun toggleExpanded(item: SelectablePartnerItem) {
        item.isExpanded = !item.isExpanded
        mutableItems.value = listItems
    }

    /**
     * Uses the same resumed guard as onLinkClicked, but logs nothing.
     */
    private fun openPolicy(title: String, url: String) {
        if (resumed) {
            resumed = false
            navigator.router.openLink(title, url)
        }
    }
}
