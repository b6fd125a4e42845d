/*
 * Tests RateStorage's rule for when the rate dialog shows and how RateConfigAdapter reads the rate
 * config from JSON.
 */
package core

import app.ratedialog.RateConfig
import app.ratedialog.RateConfigImpl
import com.google.gson.GsonBuilder
import com.lorrafen.rate.config.RateConfigAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RateStorageTest {

    /**
     * Parses the JSON with Gson, using RateConfigAdapter to build RateConfigImpl.
     */
    private fun config(json: String): RateConfig =
        GsonBuilder().registerTypeAdapter(RateConfigImpl::class.java, RateConfigAdapter()).create()
            .fromJson(json, RateConfigImpl::class.java)

    @Test
    fun dialogShowsAtStartThenEveryIntervalCallsAtMostLimitTimes() {
        val storage = RateStorage(RuntimeEnvironment.getApplication())
        val rate = config("""{"rate": {"enabled": 1, "start": 3, "interval": 4, "limit": 2}}""")

        // Each count from 0 to 15 is written as rate_count with commit, so shouldShow reads it at
        // once. With start 3 and interval 4 the dialog shows at 3 and 7; 11 would follow, but a
        // limit of 2 stops it.
        val shown = (0..15).filter { calls ->
            storage.prefs.edit().putInt("rate_count", calls).commit()
            storage.shouldShow(rate)
        }

        assertEquals(listOf(3, 7), shown)
    }

    @Test
    fun rateConfigComesFromRateElseAds1RateElseStaysOff() {
        // A top-level rate object wins over the one under ads1.
        assertTrue(config("""{"rate": {"enabled": 1}, "ads1": {"rate": {"enabled": 0}}}""").isEnabled)
        // Under ads1, "ver" is read as version and "ok" as okText.
        val fromAds = config("""{"ads1": {"rate": {"enabled": 1, "ver": 5, "ok": "Sure"}}}""")
        assertEquals(5, fromAds.version)
        assertEquals("Sure", fromAds.okText)
        // Only an enabled value of 1 turns the dialog on.
        assertFalse(config("""{"rate": {"enabled": 2}}""").isEnabled)
        // With no rate object at all, the dialog stays off and the interval defaults to 10.
        val none = config("""{"ads1": {}}""")
        assertFalse(none.isEnabled)
        assertEquals(10, none.interval)
    }
}
