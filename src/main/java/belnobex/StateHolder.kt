package belnobex

import app.consent2.ConsentFlow
import consent.ui.ConsentState
import melrano.gdprManager

/** The choices being edited on the ad preferences screens, as the partners screen reaches them. */
internal val ConsentFlow.stateHolder: StateHolder
    get() = StateHolder(gdprManager().melraNoSettings())

internal class StateHolder(val consentState: ConsentState)
