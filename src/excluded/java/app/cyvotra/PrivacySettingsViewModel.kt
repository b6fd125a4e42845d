/*
 * Backs the privacy settings web screen. On creation it builds the page URL and identifying
 * headers in the background and publishes them through request. It then interprets action-scheme
 * links from the page to log events, open pages, update CCPA state, change the title or start data
 * deletion. While deleteInProgress is set, back presses are ignored, and backPressPending gates
 * the one-shot navigations. Title, state, request and reload are LiveData for the screen to
 * observe.
 */
package app.cyvotra

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.init.AppEnvironmentContract
import ccpa.CcpaStatus
import cleanup.ApplicationCleanupManager
import com.lorrafen.consent2.ui.base.navigation.LinkAction.UrlAction
import com.unity3d.player.R
import consent.AppliesProvider
import app.consent2.ConsentController
import device.DeviceInfo
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.NavigationLogger
import app.navigation.Navigation
import okhttp3.internal.toNonNegativeInt
import resources.ResourceProvider
import ui.base.BaseViewModel

class PrivacySettingsViewModel(
    val url: String,
    val identification: AppEnvironmentContract,
    val consentManager: ConsentController,
    val appliesProvider: AppliesProvider,
    val openSupportAction: () -> Unit,
    val logger: NavigationLogger,
    val resourceProvider: ResourceProvider,
    val applicationCleanupManager: ApplicationCleanupManager,
    val deviceInfo: DeviceInfo,
    navigator: Navigation
) : BaseViewModel<Navigation>(navigator) {

    /**
     * Starts with the default settings title; an open link can replace it, and an open link with
     * an empty title restores this same string.
     */
    val title: MutableLiveData<String> = MutableLiveData(resourceProvider.getString(R.string.eb_consent_site_privacy_settings))

    /**
     * Begins in ReadyState, so content shows without a spinner; showConnectionError moves it to
     * ErrorState.
     */
    val state: MutableLiveData<PrivacySettingsState> = MutableLiveData(PrivacySettingsState.ReadyState)

    /**
     * Holds the target URL paired with the request headers, and stays empty until the init
     * coroutine finishes building them.
     */
    val request = MutableLiveData<Pair<String, Map<String, String>>>()

    /**
     * Posted on a back press when no deletion is running; it carries no data, only a signal.
     */
    val reload = MutableLiveData<Unit>()

    /**
     * Cancelled by showConnectionError before the error state is set.
     */
    var connectionJob: Job? = null

    /**
     * Set by a confirmed deletion event or a delete-user-data link, and cleared only by a
     * gdpr_settings_oops event; while true, onBackPressed and closeIfNotDeleting do nothing.
     */
    var deleteInProgress = false

    init {
        viewModelScope.launch {
            // Header building blocks on RxJava, so it runs on Dispatchers.Default, and the result
            // is assigned back in viewModelScope on the main thread.
            request.value = withContext(Dispatchers.Default) {
                InitLoadCoroutine.PrepareRequestCoroutine(this@PrivacySettingsViewModel).run()
            }
        }
    }

    /**
     * Replaces the base back behaviour: instead of leaving, it asks the screen to reload, and it
     * ignores the press during deletion. close, closeScreen and closeIfNotDeleting call the base
     * version to actually leave.
     */
    override fun onBackPressed() {
        if (!deleteInProgress) {
            reload.postValue(Unit)
        }
    }

    fun close() {
        super.onBackPressed()
    }

    fun showConnectionError() {
        connectionJob?.cancel()

        state.value = PrivacySettingsState.ErrorState(
            resourceProvider.getString(R.string.eb_consent_site_connection_error_title),
            resourceProvider.getString(R.string.eb_consent_site_connection_error_message)
        )
    }

    fun closeScreen() {
        super.onBackPressed()
    }

    fun closeIfNotDeleting() {
        if (!deleteInProgress) super.onBackPressed()
    }

    fun handleDeepLink(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (scheme != "action") {
            return false
        }

        val host = uri.host
        if (host.isNullOrEmpty()) {
            return false
        }

        when (host) {
            "support" -> {
                super.onBackPressed()
                openSupportAction()
            }
            "event" -> {
                // Event links must carry a name; a missing one throws at the non-null assertion.
                val event = uri.getQueryParameter("name")!!
                // Deletion is marked only for gdpr_settings_delete_yes with screen equal to 2,
                // where a missing or unparsable screen counts as 0.
                if ("gdpr_settings_delete_yes" == event && uri.getQueryParameter("screen").toNonNegativeInt(0) == 2) {
                    // User confirmed data deletion
                    deleteInProgress = true
                } else if ("gdpr_settings_oops" == event) {
                    deleteInProgress = false
                }
                // Every query parameter, including name, is copied into the logged map; for a
                // repeated key only the first value is kept.
                val params = mutableMapOf<String, String>()
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key)!!
                    params[key] = value
                }
                logger.logEvent(event, params)
            }
            "goto" -> {
                // A missing url throws. The link navigates only when a back press was pending, and
                // the flag is cleared, so a further goto does nothing until the flag is set again.
                val address = uri.getQueryParameter("url")!!

                if (backPressPending) {
                    backPressPending = false

                    // Despite its name, this holds the matching UrlAction, whose title resource
                    // names the page; an address matching none of them opens with an empty title.
                    var titleResId: UrlAction? = null
                    when (address) {
                        UrlAction.open_privacy_url.url -> {
                            titleResId = UrlAction.open_privacy_url
                        }
                        UrlAction.open_terms_url.url -> {
                            titleResId = UrlAction.open_terms_url
                        }
                        UrlAction.open_ads_privacy_url.url -> {
                            titleResId = UrlAction.open_ads_privacy_url
                        }
                        UrlAction.open_opt_out_privacy_url.url  -> {
                            titleResId = UrlAction.open_opt_out_privacy_url
                        }
                        UrlAction.open_tcf_url.url  -> {
                            titleResId = UrlAction.open_tcf_url
                        }
                    }

                    if (titleResId != null) {
                        navigator.openPage(resourceProvider.getString(titleResId.titleResId), titleResId.url)
                    } else {
                        navigator.openPage("", address)
                    }
                }
            }
            "delete-user-data" -> {
                // deleteInProgress is set before launching, so back presses are ignored while the
                // deletion runs.
                val redirectUrl = uri.getQueryParameter("url")!!
                deleteInProgress = true
                viewModelScope.launch {
                    DeleteUserDataCoroutine(this@PrivacySettingsViewModel, redirectUrl).run()
                }
            }
            "update-ccpa-settings" -> {
                // Only a status of exactly on records REJECTED; any other value, including a
                // missing one, records ACCEPTED.
                val ccpaParam = uri.getQueryParameter("status")
                if ("on" == ccpaParam) {
                    consentManager.getCcpaManager().updateState(CcpaStatus.REJECTED)
                } else {
                    consentManager.getCcpaManager().updateState(CcpaStatus.ACCEPTED)
                }
            }
            "open" -> {
                val title = uri.getQueryParameter("title")
                this.title.value = if (!title.isNullOrEmpty()) {
                    title
                } else {
                    resourceProvider.getString(R.string.eb_consent_site_privacy_settings)
                }
            }
            "open-gdpr-settings" -> {
                // Opens the default page only when a back press was pending, and clears the flag
                // first.
                if (backPressPending) {
                    backPressPending = false
                    navigator.openDefault()
                }
            }
        }

        return true
    }

    private object InitLoadCoroutine {

        class PrepareRequestCoroutine(private val viewModel: PrivacySettingsViewModel) {

            /**
             * Blocks the calling thread until the id source completes with exactly one id and the
             * ad info arrives, then RequestHeadersBuilder combines the two. singleOrError fails
             * when the source emits none or more than one, and blockingGet rethrows that error.
             */
            fun run(): Pair<String, Map<String, String>> {
                val headers = Single.zip(
                    viewModel.identification.getIdSource().singleOrError(),
                    viewModel.identification.getAdInfo(),
                    RequestHeadersBuilder(viewModel)
                ).blockingGet()

                return viewModel.url to headers
            }
        }
    }

}
