package app.webview

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorrafen.consent2.ui.base.navigation.LinkAction.UrlAction
import app.consent.ccpa.CcpaStatus
import app.consent2.ConsentController
import app.consent4.Region
import app.consent4.RegionManager
import app.startup.AppServicesApi
import analytics.events.EventSender
import ae.PrivacySettingsNavigator as Navigator
import resources.ResourceProvider
import fragment.BaseViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toNonNegativeInt
import cleanup.ApplicationCleanupManager
import java.util.concurrent.TimeUnit
import com.unity3d.player.R

class PrivacySettingsViewModel internal constructor(
    private val url: String,
    private val identification: AppServicesApi,
    private val consentManager: ConsentController,
    private val appliesProvider: RegionManager,
    private val openSupportAction: () -> Unit,
    private val logger: EventSender,
    private val resourceProvider: ResourceProvider,
    private val applicationCleanupManager: ApplicationCleanupManager,
    navigator: Navigator
) : BaseViewModel<Navigator>(navigator) {

    /**
     * Starts with the default title; the "open" link replaces it, and restores this same string
     * when its title parameter is missing or empty.
     */
    private val _title: MutableLiveData<String> = MutableLiveData(resourceProvider.getString(R.string.eb_consent_site_privacy_settings))
    val title: LiveData<String> = _title

    /**
     * Starts as Content; showConnectionError replaces it with ErrorState, and mutableState lets
     * the fragment write it directly.
     */
    private val _state: MutableLiveData<PrivacySettingsState> = MutableLiveData(PrivacySettingsState.Content)
    val state: LiveData<PrivacySettingsState> = _state

    /**
     * Has no value until the header lookup in init succeeds; the pair holds the constructor's URL
     * and the built header map.
     */
    private val _headers = MutableLiveData<Pair<String, Map<String, String>>>()
    val headers: LiveData<Pair<String, Map<String, String>>> = _headers

    /**
     * Emits only through the overridden navigateIfPending, and only while deleting is false.
     */
    private val _supportEvent = MutableLiveData<Unit>()
    val supportEvent: LiveData<Unit> = _supportEvent

    var loadJob: Job? = null
    /**
     * Set by a confirmed delete on screen 2 or by delete-user-data, and cleared only by the
     * gdpr_settings_oops event.
     */
    private var deleting: Boolean = false

    init {
        viewModelScope.launch {
            // blockingGet waits for both Singles off the main thread. runCatching swallows any
            // error, leaving headers unset. onSuccess runs back on viewModelScope's main
            // dispatcher, so value can be assigned directly.
            runCatching { withContext(Dispatchers.Default) {
                // A missing advertising id is sent as an empty string.
                val headers = Single.zip(
                    identification.observeCampaignState(),
                    identification.getStates()
                ) { installationId, adIdInfo ->
                    val headers = mutableMapOf(
                        "Accept-Language" to resourceProvider.getLocaleTag(),
                        "X-Easy-Installation-Id" to installationId,
                        "X-Easy-Advertising-Id" to adIdInfo.id.orEmpty(),
                        "X-Easy-EAID" to identification.easyAppId,
                        "X-Easy-EUID" to identification.euid,
                        "X-Easy-APSID" to identification.adIdStore.apsid,
                        "X-Easy-Applies" to appliesProvider.region.code.toString(),
                        "X-Easy-LAT" to (if (adIdInfo.isLimitAdTrackingEnabled) "1" else "0"),
                        "X-Easy-Restart-Deeplink" to "sampleapp://launch_${resourceProvider.getPackageName()}",
                        "X-Easy-Module-Ver" to "4.9.0"
                    )
                    // The CCPA opt-out header is added only for US_CA: "1" when the stored CCPA
                    // state is rejected, else "0".
                    if (appliesProvider.region == Region.US_CA) {
                        val declineCcpaFlag =  consentManager.ccpaConsent.state.rejected
                        headers["X-Easy-CCPA-DNSO"] = if (declineCcpaFlag) "1" else "0"
                    }
                    headers
                }.blockingGet()
                url to headers
            } }.onSuccess { _headers.value = it }
        }
    }

    fun handleDeepLink(url: String): Boolean {
        val uri = Uri.parse(url)
        if ("action" != uri.scheme || uri.host.isNullOrEmpty()) return false

        when (uri.host) {
            "open" -> {
                val newTitle = uri.getQueryParameter("title")
                _title.value = if (newTitle.isNullOrEmpty()) {
                    resourceProvider.getString(R.string.eb_consent_site_privacy_settings)
                } else {
                    newTitle
                }
            }
            "open-gdpr-settings" -> if (resumed) {
                // resumed is cleared before navigating, so a repeated link does nothing until it
                // is set true again.
                resumed = false
                navigator.openGdprSettings()
            }
            "event" -> {
                // !! throws NullPointerException when the name parameter is absent.
                val deeplinkName = uri.getQueryParameter("name")!!
                if (deeplinkName == "gdpr_settings_delete_yes") {
                    // Example: screen=2 sets deleting, while a missing or unparsable screen falls
                    // back to 0 and leaves it unchanged.
                    val screen = uri.getQueryParameter("screen").toNonNegativeInt(0)
                    if (screen == 2) {
                        deleting = true
                    }
                } else if (deeplinkName == "gdpr_settings_oops") {
                    deleting = false
                }
                val params = uri.queryParameterNames.associateWithTo(LinkedHashMap()) { uri.getQueryParameter(it)!! }
                logger.sendEvent(deeplinkName, params)
            }
            "delete-user-data" -> {
                val queryUrl = uri.getQueryParameter("url")!!
                // Set before the coroutine starts, so support events are blocked for the whole
                // deletion.
                deleting = true
                viewModelScope.launch {
                    // The deletion is bounded to 30 seconds, and onErrorComplete turns a timeout
                    // or failure into completion. The steps below therefore run whether or not it
                    // succeeded, with the wait held on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        consentManager
                            .deleteUserData()
                            .timeout(30, TimeUnit.SECONDS, Schedulers.computation())
                            .onErrorComplete()
                            .blockingAwait()
                    }
                    // runCatching keeps a navigation failure from skipping the cleanup below.
                    runCatching {
                        if (resumed) {
                            resumed = false
                            navigator.openDeleteUserData(queryUrl)
                        }
                    }
                    // Runs after every deletion attempt, whether or not navigation happened.
                    applicationCleanupManager.cleanup()
                }
            }
            "goto" -> {
                val queryUrl = uri.getQueryParameter("url")!!
                if (resumed) {
                    resumed = false
                    // A URL matching one of these actions opens with its resource title; any other
                    // URL opens with an empty title.
                    val urlAction =
                        listOf(
                            UrlAction.open_privacy_url,
                            UrlAction.open_terms_url,
                            UrlAction.open_ads_privacy_url,
                            UrlAction.open_opt_out_privacy_url,
                            UrlAction.open_tcf_url,
                        )
                            .find { it.url == queryUrl }
                    if (urlAction == null) {
                        navigator.openUrl("", queryUrl)
                    } else {
                        navigator.openUrl(resourceProvider.getString(urlAction.titleResId), urlAction.url)
                    }
                }
            }
            "update-ccpa-settings" -> {
                // Only status=on gives REJECTED; "off", any other value or no status gives
                // ACCEPTED.
                val blockSale = uri.getQueryParameter("status") == "on"
                consentManager.ccpaConsent.setState(
                    if (blockSale) CcpaStatus.REJECTED else CcpaStatus.ACCEPTED)
            }
            "support" -> {
                // Calls the base navigateIfPending, skipping this class's deleting check, before
                // the support action runs.
                super.navigateIfPending()
                openSupportAction()
            }
        }
        return true
    }

    /**
     * Replaces the base behaviour with posting supportEvent; postValue accepts calls from any
     * thread.
     */
    override fun navigateIfPending() {
        if (!deleting) {
            _supportEvent.postValue(Unit)
        }
    }

    /**
     * end and finish both go to the base navigateIfPending, bypassing the override's deleting
     * gate.
     */
    fun end() {
        super.navigateIfPending()
    }

    fun showConnectionError() {
        // When called from inside that job, cancelling doesn't stop the assignment below, since
        // nothing between them suspends.
        loadJob?.cancel()
        _state.value = PrivacySettingsState.ErrorState(
            resourceProvider.getString(R.string.eb_consent_site_connection_error_title),
            resourceProvider.getString(R.string.eb_consent_site_connection_error_message),
        )
    }

    fun finish() {
        super.navigateIfPending()
    }

    fun finishUnlessDeleting() {
        // Same as finish, except that nothing happens while deleting is true.
        if (!deleting) {
            super.navigateIfPending()
        }
    }

    // The privacy settings fragment's names.

    val mutableState: MutableLiveData<PrivacySettingsState>
        get() = _state

    /** Leaves the page (its toolbar's close, back with no page history). */
    fun dismiss() = finish()

    /** Waits for the page to finish loading: without it within 10 s, the connection error shows. */
    fun startLoadJob() {
        // The job runs in viewModelScope, so it is also cancelled when the view model is cleared.
        loadJob = viewModelScope.launch { LoadStartedCoroutine(this@PrivacySettingsViewModel).execute() }
    }
}
