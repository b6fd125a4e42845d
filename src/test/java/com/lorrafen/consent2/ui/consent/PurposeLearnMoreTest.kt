/*
 * Checks in the ad-preferences screen that tapping a purpose's title expands its row, that the
 * row's learn-more link swaps the view with id list for one with id recyclerView, and that back
 * brings the purpose list back.
 */
package com.lorrafen.consent2.ui.consent

import app.consent2.ConsentHost
import consent.ui.consent.ConsentOpenMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurposeLearnMoreTest {

    @Test
    fun aPurposesLearnMoreShowsItsDescriptionAndBackReturns() {
        ConsentHost.start(RuntimeEnvironment.getApplication(), "EU")
        Screens.open(ConsentOpenMode.AD_PREFS)

        // The row expands on a tap; its "learn more" opens the purpose's text.
        Screens.tap("title", "Use limited data to select advertising")
        Screens.tap("descriptionLearnMore")
        Screens.await { Screens.view("recyclerView") != null }
        Screens.await { Screens.view("list") == null }
        Screens.back()
        Screens.await("title", "Use limited data to select advertising")
    }
}
