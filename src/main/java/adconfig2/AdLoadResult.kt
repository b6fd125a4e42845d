/*
 * Sealed result of an ad load. Success holds the loaded AdUnit and Failure an error message, and
 * both hold the optional waterfall source.
 */
package adconfig2

import adload.LoadResult
import ads.control.AdUnit
import app.waterfall.WaterfallInfo
import java.util.Locale

sealed class AdLoadResult : LoadResult {

    class Success(val value: AdUnit, override val source: WaterfallInfo?) : AdLoadResult() {
        override fun toString(): String {
            // Upper-cases with Locale.ROOT, so the device locale cannot change letters, such as
            // the Turkish dotted i.
            return "Success: " + value.config.network.value.uppercase(Locale.ROOT)
        }
    }

    class Failure(val error: String, override val source: WaterfallInfo?) : AdLoadResult() {

        override fun toString(): String {
            return "Fail: $error"
        }
    }
}
