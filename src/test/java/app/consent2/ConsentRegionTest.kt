/*
 * Checks how the consent controller settles the user's region when the stub server answers and
 * when it does not, under Robolectric. System properties switch the stub server between down and a
 * given region, so each one must be set before the start or fetch that should see it. After each
 * step the test reads the region, its source, the next consent step and the plugin's EU flag. The
 * order matters: the first start stores a manual EU region, a fetch replaces it with the server's,
 * and a later failed fetch must leave that stored value in place.
 */
package app.consent2

import android.app.Activity
import app.consent4.Region
import app.consent4.RegionSource
import com.lorrafen.consent2.unity.ConsentPlugin
import com.lorrafen.spider.solitaire.CoreHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentRegionTest {

    @Test
    fun withoutTheServerTheStoredRegionStaysAndAnUnknownOneCountsAsTheEu() {
        System.setProperty("stubserver.down", "true")
        // The host starts while the server is marked down, so the first start has neither a stored
        // region nor an answer.
        CoreHost.start(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(Activity::class.java).setup()
        val consent = ConsentModule.instance.consentController

        // Nothing stored and no answer: the flow takes the region as the EU, set by hand.
        consent.start().blockingAwait()
        assertEquals(Region.EU, consent.regionSource.region)
        assertEquals(RegionSource.MANUAL, consent.regionSource.regionSource)
        assertEquals(ConsentNextStep.SHOW_TERMS_CONSENT, consent.stepSubject.value)
        assertTrue(ConsentPlugin.IsEuRegion())

        // The server answers: its region replaces it.
        System.setProperty("stubserver.down", "false")
        System.setProperty("stubserver.region", "OTHER")
        consent.regionSource.fetchAppliesData()
        // The fetch completes asynchronously, so the test polls until both the source and the
        // region show the server's answer.
        ConsentHost.await { consent.regionSource.regionSource == RegionSource.SERVER && consent.regionSource.region == Region.OTHER }

        // The server is down again: the stored region and its source stay.
        System.setProperty("stubserver.down", "true")
        consent.regionSource.fetchAppliesData()
        // Starting again after the failed fetch shows that the stored non-EU region lets the flow
        // finish without asking for terms consent.
        consent.start().blockingAwait()
        assertEquals(Region.OTHER, consent.regionSource.region)
        assertEquals(RegionSource.SERVER, consent.regionSource.regionSource)
        assertEquals(ConsentNextStep.FINISH, consent.stepSubject.value)
        assertFalse(ConsentPlugin.IsEuRegion())
    }
}
