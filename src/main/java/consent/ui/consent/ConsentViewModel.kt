/*
 * Decides what the consent activity shows first and tells it, through two LiveData events, when to
 * reveal content or finish. onStart picks a path from the open mode. NORMAL waits, starts the
 * consent flow and follows its first navigation step. UPDATE only follows that step. The other
 * modes open one screen through the navigator. finishEvent is raised when another consent screen
 * follows. finishEventBack is raised when the flow reports FINISH or whenever the navigator
 * reports it is ready to finish.
 */
package consent.ui.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import resources.ResourceProvider
import app.consent2.ConsentFlow
import app.consent2.KConsentNextStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import consent.screens.Navigator
import ads.click.ConsentOption
import consent5.ConsentLog

internal class ConsentViewModel(
    private val navigator: Navigator,
    private val openMode: ConsentOpenMode,
    private val consentManager: ConsentFlow,
    private val resourceProvider: ResourceProvider
) : ViewModel() {


    /**
     * Set with postValue, so observers receive it on a later main-thread pass, whereas
     * finishEventBack is set synchronously with value.
     */
    private val finishEvent = MutableLiveData<Unit>()
    val finishEventLiveData: LiveData<Unit> = finishEvent


    private val finishEventBack = MutableLiveData<Unit>()
    val finishEventBackLiveData: LiveData<Unit> = finishEventBack


    /**
     * When isFirstStart is false, nothing runs. Each call with true launches another set of
     * coroutines in viewModelScope, so a second such call would duplicate the subscriptions and
     * navigation.
     */
    fun onStart(isFirstStart: Boolean) {
        ConsentLog.v("ConsentViewModel. onStart. isRecreating: $isFirstStart. Mode: $openMode")
        if (isFirstStart) {
            // Subscribed before the mode branch, so a readyToFinish emission finishes the activity
            // in every mode.
            subscribeToIsReadyToFinish()
            when (openMode) {

                ConsentOpenMode.NORMAL -> {
                    // The 1000 ms wait runs on Dispatchers.Default, then control returns to
                    // viewModelScope's dispatcher. The navigation subscription is set up before
                    // start() is awaited.
                    viewModelScope.launch {
                        // Short pause before the consent flow starts
                        withContext(Dispatchers.Default) {
                            delay(1000L)
                        }

                        subscribeToConsentNavigation()
                        consentManager.start().await()
                    }
                }

                ConsentOpenMode.UPDATE -> {
                    // Does not call start(); it only waits for the next step that
                    // consentNavigation emits.
                    subscribeToConsentNavigation()
                }

                ConsentOpenMode.PRIVACY_SETTINGS -> {
                    navigator.openPrivacySettings()
                }

                ConsentOpenMode.TERMS -> {
                    // run lets titleResId and url refer to that link action's own properties.
                    LinkAction.UrlAction.open_terms_url.run {
                        navigator.openPage(resourceProvider.getString(titleResId), url)
                    }
                }

                ConsentOpenMode.PRIVACY_POLICY -> {
                    LinkAction.UrlAction.open_privacy_url.run {
                        navigator.openPage(resourceProvider.getString(titleResId), url)
                    }
                }

                ConsentOpenMode.AD_PREFS -> {
                    navigator.openMain()
                }
            }
        }
    }

    /** Another consent screen follows: the easy splash hides and the content shows. */
    val easySplash: LiveData<Unit>
        get() = finishEventLiveData

    /** The flow has ended: the consent activity hides its content and finishes. */
    val startHide: LiveData<Unit>
        get() = finishEventBackLiveData

    /**
     * Back with no consent screen open (while the flow starts): ignored, so the consent screens can't be
     * skipped; each consent screen handles back itself.
     */
    fun onBackPressed() = Unit

    /**
     * Takes only the first emitted step: firstOrError completes after one item, and if the stream
     * completes empty, await throws inside this coroutine. Example: ADS posts finishEvent and
     * navigates to AdsConsent. Any other non-FINISH step does the same but navigates to
     * TermsConsent. FINISH clears the navigator and signals finishEventBack instead.
     */
    private fun subscribeToConsentNavigation() {
        viewModelScope.launch {
            val nextStep = consentManager.consentNavigation().firstOrError().await()

            if (nextStep != KConsentNextStep.FINISH) {
                finishEvent.postValue(Unit)
                navigator.navigate(
                    when (nextStep) {
                        KConsentNextStep.ADS -> ConsentOption.AdsConsent
                        else -> ConsentOption.TermsConsent
                    }
                )
            } else {
                navigator.clear()
                finishEventBack.value = Unit
            }
        }
    }

    private fun subscribeToIsReadyToFinish() {
        viewModelScope.launch {
            // Collects every emission for the ViewModel's lifetime. Each one clears the navigator
            // and sets finishEventBack again, so repeated emissions give repeated finish events.
            navigator.readyToFinish().asFlow().collect {
                navigator.clear()
                finishEventBack.value = Unit
            }
        }
    }

}
