/*
 * Backs the ad-preferences screen: it builds a flat list of row items from consent data and a
 * shared cache, publishes it through LiveData, and writes the cache back to the consent controller
 * on save. The init block shows a spacer-only list at once, then a coroutine builds the full list
 * through buildItems, which first reloads the cache when needed. Toggle and expand handlers change
 * row objects inside items in place and republish the same list. openPurposeDetails and
 * saveChanges act only while backPressPending is set and clear it first, so a repeated tap is
 * ignored.
 */
package consent.adprefs

import talvitia.LimitAdTrackingProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentController
import app.navigation2.NavigatorHost
import app.resources.ResourceProvider
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.unity3d.player.R
import consent.adprefs.router.AdPrefsOpenMode
import consent.settings.SettingsData
import consent.lookup.PurposeLookup
import consent.vendorlist.VendorListSource
import consent3.ConsentTracker
import consent4.ConsentData
import consent4.RegionType
import kotlinx.coroutines.launch
import melrano.MelraNoCache
import melrano.ConsentSource
import melrano.ExpandableItem
import melrano.PurposeLearnMoreItem
import ui.base.BaseViewModel
import util.selectionState

class MelraNoViewModel(
    private val consentManager: ConsentController,
    private val latProvider: LimitAdTrackingProvider,
    navigator: NavigatorHost,
    private val resourceProvider: ResourceProvider,
    private val uiConfig: PurposeItemBuilder,
    internal val logger: ConsentTracker,
    private val savedStateHandle: SavedStateHandle,
    internal val melraNoCache: MelraNoCache,
    private var melraNoOpenMode: AdPrefsOpenMode
) : BaseViewModel<NavigatorHost>(navigator) {

    private val _hasChanges = MutableLiveData(false)
    val hasChanges: LiveData<Boolean> = _hasChanges
    private val _canSave = MutableLiveData(true)
    val canSave: LiveData<Boolean> = _canSave

    /**
     * Current row list. Handlers change its elements in place, and PrefsClickListener reads it
     * directly to find the header row.
     */
    internal var items: List<PurposeLearnMoreItem> = emptyList()
    private val _items: MutableLiveData<List<PurposeLearnMoreItem>> = MutableLiveData()
    val itemsLiveData: LiveData<List<PurposeLearnMoreItem>> = _items

    /**
     * Internal so PrefsClickListener can post to it. Both onBackPressed and that listener push
     * ConsentSource values here.
     */
    internal val _uiState = MutableLiveData<ConsentSource>()
    val uiState: LiveData<ConsentSource> = _uiState

    init {
        // Published before the async build, so observers get a one-row list while the consent data
        // loads.
        items = listOf(SpacerItemData)
        updateItems()
        // Runs on viewModelScope, so the build is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
            val vendorListSource = consentManager.gdprConsent.vendorListSource()
            items = buildItems(
                viewModel = this@MelraNoViewModel,
                vendorListSource = vendorListSource,
                consentData = consentManager.gdprConsent.consentData(),
                regionType = consentManager.regionHandler.regionType(),
                vendorIds = consentManager.gdprConsent.vendorIds(),
                settings = consentManager.settings(),
                lookup = consentManager.vendorLookup,
                openMode = melraNoOpenMode
            )
            updateItems()
        }
    }

    override fun onBackPressed() {
        // When the cache reports everything allowed, back does not leave the screen. It emits
        // ConsentSourceTwo instead, and only while backPressPending is set.
        if (!melraNoCache.isAllowedAll) {
            super.onBackPressed()
        } else if (backPressPending) {
            _uiState.value = ConsentSource.ConsentSourceTwo
        }
    }

    fun openPurposeDetails(purposeData: PurposeData) {
        if (backPressPending) {
            backPressPending = false
            logger.reportLearnMore()
            navigator.navigation.openPurposeDetails(purposeData)
        }
    }

    fun saveChanges() {
        if (backPressPending) {
            backPressPending = false
            // Takes a snapshot of purpose and legitimate-interest consents before anything below
            // clears the cache.
            val consentData = melraNoCache.consentData.snapshot()
            consentManager.gdprConsent.applyConsent(
                melraNoCache.policy,
                melraNoCache.config,
                consentData.consents,
                consentData.legIntConsents
            )
            consentManager.consentDecider.save(melraNoCache.featureDefaults, melraNoCache.defaultSettings)
            // The analytics state is applied only when the CCPA state is enabled. Both maps are
            // copies of the cache's current settings.
            if (consentManager.ccpaState.isEnabled()) {
                val settings = melraNoCache.settings.state
                val analyticsLists = AnalyticsListStateInfo(
                    settings.purposesConsent.toMap(),
                    settings.legIntConsent.toMap()
                )
                consentManager.ccpaState.applyAnalyticsState(melraNoCache.settingsLoader, analyticsLists)
            }
            // The cache is cleared only after every read from it above. Then the controller is
            // updated and the screen is finished.
            melraNoCache.clear()
            consentManager.update()
            navigator.navigation.finish()
        }
    }

    private fun updateItems() {
        // setValue dispatches even when items is the same list instance, which is how in-place
        // edits reach observers. It must be called on the main thread.
        _items.value = items
    }

    fun onPurposeToggled(item: PurposeItemData) {
        val newValue = !item.isSelected
        val purposeId = item.purposeData.id

        // Stores the new value under the purpose id. The header and group states below are
        // recomputed from this map, so it must be written first.
        melraNoCache.purposeLegIntConsents.set(purposeId, newValue)

        // Requires the full list from buildItems. The cast throws when no header row exists, as in
        // the spacer-only list set in init.
        val headerItem = items.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData

        // The header state is derived from purposeLegIntConsents, looked up with each of the
        // cache's vendorIds, not from the row flags.
        headerItem.isSelected = selectionState(
            melraNoCache.vendorIds
                .map {
                    melraNoCache.purposeLegIntConsents.get(it.toInt())
                }
        )
        item.isSelected = newValue

        // Groups hold PurposeItemData rows keyed by purpose id. Each group that contains the
        // toggled purpose updates that row and recomputes its own state from every member.
        // Example: toggling purpose 3 in a group of 3 and 5 reads the map for ids 3 and 5.
        items
            .filterIsInstance<PurposeGroupItemData>()
            .forEach { group ->
                group.purposes
                    .firstOrNull { it.purposeData.id == purposeId }
                    ?.let {
                        it.isSelected = newValue
                        group.selected = selectionState(
                            group.purposes.map { purpose ->
                                melraNoCache.purposeLegIntConsents.get(purpose.purposeData.id)
                            }
                        )
                    }
            }

        updateItems()
        // Marks the cache as customized after any toggle, even one that restores a previous value.
        melraNoCache.setCustomized(true)
    }

    fun toggleExpanded(item: ExpandableItem) {
        // Flips the flag on the row object itself and republishes, so observers re-bind from the
        // changed item.
        item.isExpanded = !item.isExpanded
        updateItems()
    }

    companion object {
        private const val VENDOR_LIST_VERSION = "vendor_list_version"

        /**
         * Runs inside with(viewModel), so savedStateHandle, melraNoCache, resourceProvider,
         * uiConfig and consentManager are that view model's members.
         */
        private suspend fun buildItems(
            viewModel: MelraNoViewModel,
            vendorListSource: VendorListSource,
            consentData: ConsentData,
            regionType: RegionType,
            vendorIds: List<Int>,
            settings: SettingsData,
            lookup: PurposeLookup,
            openMode: AdPrefsOpenMode
        ): List<PurposeLearnMoreItem> = with(viewModel) {
            // The cache is (re)loaded when it is empty or was filled for another vendor list version
            val isListVersionChanged = savedStateHandle.get<Int>(VENDOR_LIST_VERSION) != vendorListSource.version
            if (!melraNoCache.isInitialized() || isListVersionChanged) {
                // The version is saved before loading. A later build with the same version and an
                // initialized cache then reuses the cache, and the handle keeps the version across
                // process recreation.
                savedStateHandle[VENDOR_LIST_VERSION] = vendorListSource.version
                melraNoCache.loadCache(
                    resourceProvider = resourceProvider,
                    vendorListSource = vendorListSource,
                    policy = consentManager.gdprConsent.vendorListState().vendors(),
                    vendorIds = vendorIds,
                    consentData = consentManager.ccpaState.analyticsList().items(),
                    defaultConsent = consentData,
                    vendorLookup = lookup,
                    settings = settings,
                    isEea = regionType == RegionType.UNKNOWN
                )
            }

            // Computed the same way as in onPurposeToggled, so the header starts out consistent
            // with later toggles.
            val isAllSelected = selectionState(
                melraNoCache.vendorIds
                    .map {
                        melraNoCache.purposeLegIntConsents.get(it.toInt())
                    }
            )

            // Row order is fixed: spacer, header, purposes label and rows, required-purposes label
            // and group rows, features label and rows, then footer. onPurposeToggled finds the
            // header and the groups by type, not by position.
            val items = mutableListOf<PurposeLearnMoreItem>()
            items.add(SpacerItemData)
            items.add(MelraNoHeaderData(isAllSelected))
            items.add(MelraNoLabelData(R.string.eb_consent_ads_pref_purposes))
            // The boolean is true only for the SHOW_LEGITIMATE_INTEREST open mode. Any other mode
            // passes false.
            items.addAll(
                uiConfig.buildPurposeItems(
                    vendorListSource,
                    melraNoCache,
                    openMode == AdPrefsOpenMode.SHOW_LEGITIMATE_INTEREST
                )
            )
            items.add(MelraNoLabelData(R.string.eb_consent_ads_pref_required_purposes))
            items.addAll(
                uiConfig.buildGroupItems(vendorListSource, melraNoCache)
            )
            items.add(MelraNoLabelData(R.string.eb_consent_ads_pref_features))
            items.addAll(
                uiConfig.buildFeatureItems(vendorListSource)
            )
            items.add(FooterItemData)
            items
        }
    }
}
