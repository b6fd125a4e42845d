package app.gdpr.navigation

import st.d_2

/**
 * Adds a close signal and a back stack reset to ConsentNavigator.
 */
internal interface ObservableConsentNavigator : ConsentNavigator {

    /** Emits when the consent screens should be closed. */
    val events: d_2<Unit>

    /** Clears the internal back stack. */
    fun clear()
}
