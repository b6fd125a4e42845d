/*
 * The ad preferences screen's view model. On creation it shows only a spacer, then loads the
 * vendor list and the stored consent within ten seconds, builds the rows from the edited choices
 * (settings) and enables confirm. The switches change the choices in settings and the rows' flags
 * together, then republish the same row list through refreshItems. Leaving the screen checks
 * settings.isChanged first. savePreferences stores the choices, clears settings and lets the
 * consent flow proceed, while discard clears them without storing. Because settings is
 * GdprManager's companion ConsentStateImpl, the edits are shared with the partners screen and
 * outlive this view model.
 */
package melrano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentFlow
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.unity3d.player.R
import consent3.ConsentStatus
import consent.ui.ConsentOrigin
import consent.ui.Expandable
import consent.ui.ExpandableItem
import consent.logger.ConsentLogger
import consent.navigator.AdPrefsContext
import fragment.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class MelraNoViewModel internal constructor(
        private val consentManager: ConsentFlow,
        navigator: AdPrefsContext,
        private val uiConfig: PurposeItemFactory,
        internal val logger: ConsentLogger,
        private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<AdPrefsContext>(navigator) {

    /**
     * Confirm stays off until the rows are built after a successful load.
     */
    val confirmEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    val confirmEnabled: LiveData<Boolean> = confirmEnabledState

    /**
     * Starts true and is set false only after a successful load, so a failed load leaves it true.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingState

    /**
     * The rows are changed in place (their isSelected and isExpanded flags), and refreshItems
     * publishes this list again.
     */
    private var items: List<ExpandableItem> = emptyList()

    private val itemsMutable = MutableLiveData<List<ExpandableItem>>()
    val itemsData: LiveData<List<ExpandableItem>> = itemsMutable

    /**
     * Set to Iab when loading fails, and to Custom when the user leaves with unsaved changes.
     */
    private val stateMutable = MutableLiveData<ConsentOrigin>()
    val state: LiveData<ConsentOrigin> = stateMutable

    init {
        items = listOf(SpacerItemData)
        refreshItems()

        viewModelScope.launch {
            try {
                // vendor list and consent state, loaded one after the other within the timeout
                val (vendorList, consentStatus, consentStateInfo) = withTimeout(10_000L) {
                    val vendorList = consentManager.gdprManager().vendorListProvider().load().await()
                    val consentState = consentManager.gdprManager().loadConsentState().await()
                    Triple(vendorList, consentState.first, consentState.second)
                }

                // Rows are built on Dispatchers.Default, and the LiveData values are set after
                // returning to the scope's dispatcher.
                items = withContext(Dispatchers.Default) {
                    // will reset settings to default state if vendor list changed
                    val initialized = settings.isInitialized && (savedStateHandle.get<Int>("vendor_list_version") == vendorList.version)
                    // The edits are kept only if settings is initialized and the saved
                    // vendor_list_version matches. For example, with 42 saved and a list of
                    // version 43, settings is rebuilt from the stored consent. When the status is
                    // UNKNOWN, it is initialized with acceptAll.
                    if (!initialized) {
                        savedStateHandle["vendor_list_version"] = vendorList.version
                        settings.initialize(
                                vendorListInfo = vendorList,
                                adsBoolPartnerList = consentManager.gdprManager().googleListProvider().getStateInfo(),
                                gdprConsentStateInfo = consentStateInfo,
                                acceptAll = consentStatus == ConsentStatus.UNKNOWN
                        )
                    }
                    // Rows in order: spacer, header (on when every purpose is consented, and also
                    // when purposeIds is empty), purposes label, purpose rows, features label,
                    // special purposes and features, divider.
                    listOf(SpacerItemData) +
                            listOf(MelraNoHeaderData(settings.purposeIds.map { settings.purposesConsent.getConsent(it) }.all { it }),
                                    MelraNoLabelData(R.string.eb_consent_ads_pref_purposes)) + uiConfig.createItemsWithState(vendorList, settings) +
                            listOf(MelraNoLabelData(R.string.eb_consent_ads_pref_features)) + uiConfig.createItems(vendorList) +
                            listOf(DividerItemData)

                }
                delay(300)
                confirmEnabledState.value = true
                loadingState.value = false
                refreshItems()
            } catch (error: Throwable) {
                // A cancelled scope rethrows so the coroutine ends. The ten-second timeout, which
                // is also a CancellationException, is handled as a failed load instead.
                if (error is CancellationException && error !is TimeoutCancellationException) throw error
                error.printStackTrace()
                // loading failed
                stateMutable.value = ConsentOrigin.Iab
            }
        }
    }

    /**
     * Each read makes a new GdprManager, but every one returns the same companion settings.
     */
    private val settings
        get() = consentManager.gdprManager().melraNoSettings()

    /**
     * With unsaved changes, the Custom state (the not-saved dialog) is set only while resumed, and
     * nothing happens otherwise. Without changes, the base navigation runs.
     */
    override fun navigateIfPending() {
        if (settings.isChanged) {
            if (resumed) {
                stateMutable.value = ConsentOrigin.Custom
            }
        } else {
            super.navigateIfPending()
        }
    }

    /**
     * Clearing resumed makes a second tap before the screen resumes do nothing.
     */
    fun openPurposeDetails(purposeData: PurposeData) {
        if (resumed) {
            resumed = false
            logger.log()
            navigator.router.openPurposeDetails(purposeData)
        }
    }

    /**
     * The choices are read before settings.clear(), and the flow proceeds only after they are
     * stored.
     */
    fun savePreferences() {
        val cosentStateInfo = settings.consentStateInfo
        consentManager.gdprManager().update(
                consentStatus = settings.consentStatus,
                iabVendorStateInfo = cosentStateInfo.vendorListStateInfo,
                iabPartnerStateInfo = cosentStateInfo.adsPartnerListStateInfo
        )
        settings.clear()
        consentManager.save()
    }

    fun refreshItems() {
        itemsMutable.value = items
    }

    /**
     * Call only after loading: the header cast needs an MelraNoHeaderData in items. The header
     * stays on when purposeIds is empty, because all() is true.
     */
    fun toggleItem(n: PurposeItemData) {
        // The purpose's consent, its row, the header and every group holding it all take the
        // flipped value.
        val newState = !n.isSelected
        settings.apply {
            val pid = n.purposeData.purposeId
            purposesConsent.setConsent(pid, newState)
            // update state for general toggle
            (items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData)
                    .isSelected = purposeIds.map { purposesConsent.getConsent(it) }.all { it }
            // update state for included purpose and for their groups
            n.isSelected = newState
            // also update included purposes groups
            items.filterIsInstance<PurposeGroupItemData>()
                    .forEach { purposeListItemData ->
                        purposeListItemData.purposes.firstOrNull { it.purposeData.purposeId == pid }?.run {
                            isSelected = newState
                            // A group is on only when all of its purposes are consented. For
                            // example, turning on purpose 2 in a group of 1 and 2 while 1 is off
                            // leaves the group off.
                            purposeListItemData.isSelected = purposeListItemData.purposes
                                    .map { purposesConsent.getConsent(it.purposeData.purposeId) }
                                    .all { itemState -> itemState }
                        }
                    }
            refreshItems()
            // Vendor consents are reapplied after each purpose change.
            applyVendorConsents()
        }
    }

    fun toggleExpanded(expandable: Expandable) {
        expandable.isExpanded = !expandable.isExpanded
        refreshItems()
    }

    // The actions of the ad preferences list (MelraNoAdapter, the nested purpose lists) and its buttons.

    /** The items on screen. */
    val currentItems: List<ExpandableItem>
        get() = items

    /**
     * Toggles only when the switch differs from the row, so setting a switch to its current state
     * changes nothing.
     */
    fun onPurposeToggle(item: PurposeItemData, isChecked: Boolean) {
        if (item.isSelected != isChecked) toggleItem(item)
    }

    /** A purpose group's (stack's) switch: each of its purposes follows it. */
    fun onPurposeToggle(item: PurposeGroupItemData, isChecked: Boolean) {
        // Each differing purpose goes through toggleItem. The group flag is then set directly, so
        // an empty group still follows its switch.
        item.purposes.filter { it.isSelected != isChecked }.forEach(::toggleItem)
        item.isSelected = isChecked
        refreshItems()
    }

    /** The legitimate-interest switch of a purpose. */
    fun onLegIntToggle(item: PurposeItemData, isChecked: Boolean) {
        // Legitimate interest changes neither the header nor any group's flag.
        item.legIntSelected = isChecked
        settings.legIntPurposesConsent.setConsent(item.purposeData.id, isChecked)
        settings.applyVendorConsents()
        refreshItems()
    }

    /** The "enable all" switch: every purpose follows it. */
    fun onEnableAll(isChecked: Boolean) {
        // Only ungrouped purpose rows are top-level items. The next line sets consent for every
        // purpose id, including the grouped ones.
        items.filterIsInstance<PurposeItemData>().filter { it.isSelected != isChecked }.forEach(::toggleItem)
        settings.purposeIds.forEach { settings.purposesConsent.setConsent(it, isChecked) }
        items.filterIsInstance<PurposeGroupItemData>().forEach { group ->
            group.isSelected = isChecked
            group.purposes.forEach { it.isSelected = isChecked }
        }
        (items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData?)?.isSelected = isChecked
        settings.applyVendorConsents()
        refreshItems()
    }

    fun onPurposeClick(item: Expandable) = toggleExpanded(item)

    fun onSpecialPurposeClick(item: Expandable) = toggleExpanded(item)

    fun onFeatureClick(item: Expandable) = toggleExpanded(item)

    fun onPurposeLearnMoreClick(purposeData: PurposeData) = openPurposeDetails(purposeData)

    fun onSpecialPurposeLearnMoreClick(purposeData: PurposeData) = openPurposeDetails(purposeData)

    fun onFeatureLearnMoreClick(purposeData: PurposeData) = openPurposeDetails(purposeData)

    fun onPartnersClick() {
        if (resumed) {
            resumed = false
            navigator.router.openPartners()
        }
    }

    /** "Accept all": every purpose, legitimate interest, vendor and partner granted, then saved. */
    fun acceptAll() {
        // The choices are stored and the flow proceeds without refreshing the rows.
        settings.purposeIds.forEach { settings.purposesConsent.setConsent(it, true) }
        settings.legIntPurposeIds.forEach { settings.legIntPurposesConsent.setConsent(it, true) }
        settings.applyVendorConsents()
        save()
    }

    /** Stores the choices (the not-saved dialog's "save", "save and exit"). */
    fun save() = savePreferences()

    /** Leaves the choices unsaved (the not-saved dialog's "discard"). */
    fun discard() {
        // The base navigation runs directly, skipping the isChanged check in navigateIfPending.
        settings.clear()
        super.navigateIfPending()
    }

    /** The no-connection dialog's "OK": the screen closes. */
    fun onNoConnection() = super.navigateIfPending()
}
