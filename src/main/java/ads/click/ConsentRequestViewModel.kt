/*
 * Base for the consent page view models. From construction on, it collects the consent flow's
 * next-step stream in viewModelScope and passes each step to onState. The base onState closes the
 * navigator when the step is FINISH. Subclasses supply the page and the accept action, and may
 * react to other steps.
 */
package ads.click

import androidx.annotation.CallSuper
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentFlow
import app.consent2.ConsentNextStep
import app.consent5.GdprActions
import app.resources.ResourceProvider
import fragment.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import webscreen.WebScreen

internal abstract class ConsentRequestViewModel(
    navigator: WebScreen,
    val consentManager: ConsentFlow,
    val consentLogger: GdprActions,
    val resourceProvider: ResourceProvider
) : BaseViewModel<WebScreen>(navigator) {

    init {
        // Launched in init, so collection lasts as long as viewModelScope. The Rx stream is
        // converted to a Flow and each value goes through StateCollector to onState.
        viewModelScope.launch { consentManager.observeNextStep().asFlow().collect(StateCollector()) }
    }

    abstract fun onAccept()

    abstract fun getPage(): ConsentOption

    override fun navigateIfPending() {}

    open fun onMessageActionClick() {}

    /**
     * Overrides must call super, or a FINISH step would no longer close the navigator.
     */
    @CallSuper
    open fun onState(state: ConsentNextStep) {
        if (state == ConsentNextStep.FINISH) {
            isResumed = true
            isResumed = false
            navigator.close()
        }
    }

    private inner class StateCollector : FlowCollector<ConsentNextStep> {
        override suspend fun emit(value: ConsentNextStep) {
            onState(value)
        }
    }
}
