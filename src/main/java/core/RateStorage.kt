package core

import android.content.Context
import android.content.SharedPreferences
import app.ratedialog.RateConfig

/**
 * What the rate dialog keeps between starts: how often the game asked for it ("rate_count") and whether the user
 * has rated, after which it is not asked for again ("rate_is_disabled").
 */
class RateStorage(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("com.lorrafen.rate.RATE_SETTINGS", Context.MODE_PRIVATE)

    val rateCount: Int
        get() = prefs.getInt("rate_count", 0)

    /**
     * The dialog shows at the config's start call, then every interval calls after it, at most limit times: with
     * start 1, interval 10 and limit 3 at calls 1, 11 and 21.
     */
    fun shouldShow(config: RateConfig): Boolean {
        val calls = rateCount - config.start
        if (calls < 0) return false
        if (config.interval <= 0) return calls == 0 && config.limit > 0
        return calls % config.interval == 0 && calls / config.interval < config.limit
    }
}
