/*
 * Outcome of an ad load, carrying optional waterfall info; Success holds the ad and prints its
 * network name uppercased in the root locale, Failure prints its message.
 */
package app.core

import app.ads.rewarded.DestroyableAdThree
import app.waterfall.WaterfallInfo
import java.util.Locale

internal sealed class AdResult : WaterfallResult {

    class Success(
        val response: DestroyableAdThree,
        override val waterfall: WaterfallInfo?
    ) : AdResult() {
        override fun toString(): String {
            return "Success: ${response.getAdUnit().network.value.uppercase(Locale.ROOT)}"
        }
    }

    class Failure(
        val message: String,
        override val waterfall: WaterfallInfo?
    ) : AdResult() {
        override fun toString(): String {
            return "Fail: $message"
        }
    }

}
