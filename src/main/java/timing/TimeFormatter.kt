package timing

import java.util.Locale

/** Durations as the analytics events carry them. */
object TimeFormatter {

    /** The seconds from [startMillis] to [endMillis], with [decimals] decimals (e.g. "1.250"). */
    fun formatElapsed(startMillis: Long, endMillis: Long, decimals: Int): String =
        String.format(Locale.US, "%.${decimals}f", (endMillis - startMillis) / 1000.0)
}
