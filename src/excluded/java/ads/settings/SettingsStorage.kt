/*
 * Keeps ad, revenue, session and crash bookkeeping in one SharedPreferences file and exposes it
 * through SettingsComponent. Most members read or write a single key and give 0, false or null
 * when that key was never written. Load states, crash data and memory data are stored as JSON
 * through a Gson that is built on first use. Several of those getters remove their key after
 * reading, so each stored value is returned only once. Some values are exposed instead as wrappers
 * that rxPrefs builds over the same prefs.
 */
package ads.settings

import ads.controller.AdControllerLoadState
import ads.crashmemory.CrashMemoryData
import ads.safetyinfo.SafetyInfo
import ads.safetyinfo.SafetyInfoRecord
import ads.settings.migration.SettingsMigration
import app.ads.manager.AdType
import android.app.Application
import android.content.SharedPreferences
import androidx.activity.L
import androidx.core.content.edit
import com.lorrafen.ads.settings.adapters.AdControllerLoadStateAdapter
import com.lorrafen.ads.settings.adapters.CrashMemoryDataAdapter
import com.lorrafen.ads.settings.adapters.SafetyInfoAdapterV1
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import et.b0_2
import preferences.e_2
import preferences.f_2
import preferences.i_2

class SettingsStorage(context: Application) : SettingsComponent {

    /**
     * Every direct read and write below uses this one file, so each key must be distinct across
     * all the merged settings interfaces.
     */
    private val prefs: SharedPreferences = context.L("com.lorrafen.ads.SETTINGS")

    /**
     * Wraps the same prefs, so a value written through prefs.edit, such as spent_time, is the same
     * one the rxPrefs wrappers expose.
     */
    private val rxPrefs = i_2(prefs)

    /**
     * One adapter instance is registered for both SafetyInfo and SafetyInfoRecord, so crash data
     * written as a record is read back by the same adapter as a SafetyInfo.
     */
    private val safetyInfoAdapter = SafetyInfoAdapterV1()

    /**
     * Built lazily, so the adapters are created only when a JSON-backed member is first used.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(SafetyInfo::class.java, safetyInfoAdapter)
            .registerTypeAdapter(SafetyInfoRecord::class.java, safetyInfoAdapter)
            .registerTypeAdapter(
                CrashMemoryData::class.java,
                CrashMemoryDataAdapter()
            )
            .registerTypeAdapter(
                AdControllerLoadState::class.java,
                AdControllerLoadStateAdapter()
            )
            .create()
    }

    /**
     * This block runs after the property initializers above, so SettingsMigration receives this
     * with prefs, rxPrefs and the adapter already set; moving the block above them would pass it
     * uninitialized fields.
     */
    init {
        listOf(
            SettingsMigration(context, this)
        ).forEach { migration ->
            migration.migrate()
        }
    }

    private class DoubleSerializer : e_2.a_2<Double> {
        override fun a(serialized: String): Double {
            return serialized.toDouble()
        }

        override fun serialize(value: Double): String {
            return value.toString()
        }

    }

    override val sessionDay: Int
        get() = prefs.getInt("consecutive_days", 0)

    override fun setSessionDay(days: Int) {
        // Without commit, edit applies the change asynchronously: a read right afterwards already
        // sees the new value in memory, while the disk write happens later.
        prefs.edit {
            putInt("consecutive_days", days)
        }
    }

    override val spentTimeObservable: b0_2<Long>
        get() = rxPrefs.d("spent_time", i_2.e).e

    override var spentTime: Long
        get() = prefs.getLong("spent_time", 0L)
        set(value) {
            prefs.edit {
                putLong("spent_time", value)
            }
        }

    /**
     * These counters store whatever count the caller passes and never increment on their own, so
     * callers must read the value, add to it and write it back.
     */
    override val rewardedImpressions: Int
        get() = prefs.getInt("rewarded_impressions", 0)

    override fun setRewardedImpressions(count: Int) {
        prefs.edit {
            putInt("rewarded_impressions", count)
        }
    }

    override val interstitialImpressions: Int
        get() = prefs.getInt("interstitial_impressions", 0)

    override fun setInterstitialImpressions(count: Int) {
        prefs.edit {
            putInt("interstitial_impressions", count)
        }
    }

    override fun getInterstitialLanviTecImpressions(): Int =
        prefs.getInt("interstitial_lanvitec_impressions", 0)

    override fun setInterstitialLanviTecImpressions(count: Int) {
        prefs.edit {
            putInt("interstitial_lanvitec_impressions", count)
        }
    }

    override fun getInterstitialClicks(): Int =
        prefs.getInt("interstitial_clicks", 0)

    override fun setInterstitialClicks(count: Int) {
        prefs.edit {
            putInt("interstitial_clicks", count)
        }
    }

    override fun getBannerImpressions(): Int =
        prefs.getInt("banner_impressions", 0)

    override fun setBannerImpressions(count: Int) {
        prefs.edit {
            putInt("banner_impressions", count)
        }
    }

    override fun getState(): Int =
        prefs.getInt("banner_adunit_switch_impressions", 0)

    override fun setState(state: Int) {
        prefs.edit {
            putInt("banner_adunit_switch_impressions", state)
        }
    }

    override fun getBannerClicks(): Int =
        prefs.getInt("banner_clicks", 0)

    override fun setBannerClicks(count: Int) {
        prefs.edit {
            putInt("banner_clicks", count)
        }
    }

    /**
     * The revenue is stored as text through DoubleSerializer with 0.0 as the default, and each
     * call builds a new wrapper.
     */
    override fun getRevenue(): f_2<Double> =
        rxPrefs.e(
            "p84bSwyXg8BsjqMX",
            0.0,
            DoubleSerializer()
        )

    /**
     * Works like getRevenue under its own key, and the getter builds a fresh wrapper on every
     * read.
     */
    override val nimpressionRevenue: f_2<Double>
        get() = rxPrefs.e(
            "nimpression_revenue",
            0.0,
            DoubleSerializer()
        )

    override val nimpressionImpressions: Int
        get() = prefs.getInt("nimpression_impressions", 0)

    override fun setNimpressionImpressions(count: Int) {
        prefs.edit {
            putInt("nimpression_impressions", count)
        }
    }

    override fun getNimpressionConfigCount(): Int =
        prefs.getInt("nimpression_config_count", 0)

    override fun setNimpressionConfigCount(count: Int) {
        prefs.edit {
            putInt("nimpression_config_count", count)
        }
    }

    override fun getNimpressionLastCountSent(): Int =
        prefs.getInt("nimpression_last_count_sent", 0)

    override fun setNimpressionLastCountSent(count: Int) {
        prefs.edit {
            putInt("nimpression_last_count_sent", count)
        }
    }

    override fun getNimpressionVersion(): Int =
        prefs.getInt("nimpression_version", 0)

    /**
     * Always writes 2, while getNimpressionVersion returns 0 until this method has run once.
     */
    override fun updateNimpressionVersion() {
        prefs.edit {
            putInt("nimpression_version", 2)
        }
    }

    /**
     * The when must cover every AdType, so a new ad type fails to compile until it is given its
     * own key here.
     */
    private fun loadStateKey(type: AdType): String = when (type) {
        AdType.BANNER -> "banner_load_state"
        AdType.INTER -> "inter_load_state"
        AdType.REWARDED -> "rewarded_load_state"
    }

    override fun saveLoadState(state: AdControllerLoadState) {
        val key = loadStateKey(state.type)
        // commit = true writes synchronously, so the saved state is on disk by the time
        // saveLoadState returns.
        prefs.edit(commit = true) {
            putString(key, gson.toJson(state, AdControllerLoadState::class.java))
        }
    }

    override fun consumeLoadState(type: AdType): AdControllerLoadState? {
        val key = loadStateKey(type)
        // When nothing was saved, getString returns its null default and Gson turns that into a
        // null result.
        val value = gson.fromJson(
            prefs.getString(key, null),
            AdControllerLoadState::class.java
        )

        // The key is removed whether or not a value was found, so a second consumeLoadState for
        // the same type returns null until saveLoadState runs again.
        prefs.edit(commit = true) {
            remove(key)
        }

        return value
    }

    override fun clearLoadState(type: AdType) {
        val key = loadStateKey(type)
        prefs.edit(commit = true) {
            remove(key)
        }
    }

    override fun getTimeoutMillis(): Long =
        prefs.getLong("banner_adunit_last_active_timestamp", 0L)

    override fun setTimeoutMillis(timestamp: Long) {
        prefs.edit {
            putLong("banner_adunit_last_active_timestamp", timestamp)
        }
    }

    /**
     * Each flag is a boolean stored under the caller's key. isFlagSet gives false for any key that
     * was never marked, and nothing here clears a flag.
     */
    override fun markFlag(key: String?) {
        prefs.edit { putBoolean(key, true) }
    }

    override fun isFlagSet(key: String?): Boolean {
        return prefs.getBoolean(key, false)
    }

    /**
     * This value defaults to -1, not 0 like the other counters.
     */
    override fun getSettings(): f_2<Int> = rxPrefs
        .c(-1, "game_data_level_attempt")

    /**
     * This value is only exposed through an rxPrefs wrapper with a default of 0, and nothing in
     * this class writes it directly.
     */
    override val increasedSpawnCount: f_2<Long>
        get() {
            val prefId = "CmNu3h55SqVQz8JX"
            return rxPrefs.d(prefId, 0L)
        }

    override val interstitialShowed: f_2<Boolean>
        get() {
            val prefId = "interstitial_was_shown"
            return rxPrefs.b(prefId, false)
        }

    /**
     * Reading consumes the crash data: the key is removed right after parsing, so a second read
     * returns null.
     */
    override val safetyInfo: SafetyInfo?
        get() = gson.fromJson(
            prefs.getString("crash_data", null),
            SafetyInfo::class.java
        ).also { clearSafetyInfo() }

    /**
     * Both timestamps stay 0 until a value has been stored.
     */
    override var anrTimestamp: Long
        get() = prefs.getLong("last_anr_timestamp", 0L)
        set(value) {
            prefs.edit {
                putLong("last_anr_timestamp", value)
            }
        }

    override var crashTimestamp: Long
        get() = prefs.getLong("last_crash_timestamp", 0L)
        set(value) {
            prefs.edit {
                putLong("last_crash_timestamp", value)
            }
        }

    override var sessionToSend: Int
        get() = prefs.getInt("KEY_SESSION_TO_SEND", 0)
        set(value) {
            prefs.edit {
                putInt("KEY_SESSION_TO_SEND", value)
            }
        }

    override var currentGroup: String
        get() = prefs.getString("KEY_CURRENT_GROUP", "") ?: ""
        set(value) {
            prefs.edit {
                putString("KEY_CURRENT_GROUP", value)
            }
        }

    /**
     * Writes under crash_data, the same key that the safetyInfo getter parses as SafetyInfo and
     * that clearSafetyInfo removes.
     */
    override fun setCrashData(value: SafetyInfoRecord?) {
        prefs.edit(commit = true) {
            putString("crash_data", gson.toJson(value))
        }
    }

    override var crashThreadCount: Int
        get() = prefs.getInt("crash_thread_count", 0).also {
            prefs.edit(commit = true) { remove("crash_thread_count") }
        }
        set(data) {
            prefs.edit(commit = true) {
                putInt("crash_thread_count", data)
            }
        }

    override var crashMemoryData: CrashMemoryData?
        get() = gson.fromJson(
            prefs.getString("crash_memory_data", null),
            CrashMemoryData::class.java
        )
            .also {
                prefs.edit(commit = true) { remove("crash_memory_data") }
            }
        set(data) {
            prefs.edit(commit = true) {
                putString("crash_memory_data", gson.toJson(data, CrashMemoryData::class.java))
            }
        }

    override var wasSessionInterrupted: Boolean
        get() = prefs.getBoolean("session_interrupted", false).also {
            prefs.edit(commit = true) { remove("session_interrupted") }
        }
        set(interrupted) = prefs.edit(commit = true) {
            putBoolean("session_interrupted", interrupted)
        }

    override fun clearSafetyInfo() {
        prefs.edit(commit = true) {
            remove("crash_data")
        }
    }

    override val lastAppVersion: String?
        get() = prefs.getString("last_app_version", null)

    override fun setLastAppVersion(version: String?) {
        prefs.edit {
            putString("last_app_version", version)
        }
    }

}
