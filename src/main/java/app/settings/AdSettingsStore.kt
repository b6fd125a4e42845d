/*
 * Keeps ad, session, crash, ANR, install, revenue and analytics state in one private
 * SharedPreferences file behind AdSettings2. Plain numbers, flags and strings go straight into the
 * preferences, while the ad load state, safety info and crash memory data are written as JSON by a
 * lazily built Gson with custom adapters. Several getters consume their value: they return it and
 * then remove the key, so a second read sees the default or null. Those consume-once values are
 * written and removed with synchronous commits, while counters and timestamps use asynchronous
 * apply. Observable values are wrapped through RxPrefs over the same preferences, and two settings
 * caches bound to this store are started during construction.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.ads.AdFormat2
import app.ads.safety.SafetyInfo
import app.ads.safety.SafetyInfoImpl
import app.cache.SettingsCache
import app.cache3.AnalyticsSettingsCache
import app.cache3.EventsSettingsCache
import app.crashdata.CrashMemoryData
import ads.impression.AdImpressionInfo
import com.lorrafen.ads.settings.adapters.AdControllerLoadStateAdapter
import com.lorrafen.ads.settings.adapters.CrashMemoryDataAdapter
import com.lorrafen.ads.settings.adapters.SafetyInfoAdapterV1
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import rxprefs.RxPref
import rxprefs.RxPrefValue
import rxprefs.RxPrefs
import rxprefs.observable
import io.reactivex.Observable as a0

internal class AdSettingsStore(
    context: Application,
) : AdSettings2 {

    /**
     * Event ids passed to markEventSent become keys in this same file, next to the fixed keys used
     * below.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE)

    /**
     * One adapter instance serves both SafetyInfo and SafetyInfoImpl, so data written as the
     * implementation is read back as the interface through the same code.
     */
    private val safetyInfoAdapter = SafetyInfoAdapterV1()

    private val rxPrefs = RxPrefs(prefs)

    /**
     * Built on the first JSON read or write rather than in the constructor.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(SafetyInfo::class.java, safetyInfoAdapter)
            .registerTypeAdapter(SafetyInfoImpl::class.java, safetyInfoAdapter)
            .registerTypeAdapter(CrashMemoryData::class.java, CrashMemoryDataAdapter())
            .registerTypeAdapter(AdImpressionInfo::class.java, AdControllerLoadStateAdapter())
            .create()
    }

    /**
     * Runs after prefs and rxPrefs are initialised, because property initialisers run in
     * declaration order, so caches that call back into this store during run() find them set.
     */
    init {
        // Each cache is bound to this store and started once on creation
        val cacheList = mutableListOf<SettingsCache>(
            EventsSettingsCache(context, this),
            AnalyticsSettingsCache(context, this)
        )

        cacheList.forEach { it.run() }
    }

    override fun markEventSent(id: String) {
        // Asynchronous apply: the value is visible in memory at once but is written to disk later.
        prefs.edit { putBoolean(id, true) }
    }

    override fun isEventSent(id: String): Boolean = prefs.getBoolean(id, false)

    override fun setEnabled(isEnabled: Boolean) {
        // Synchronous commit, so the flag is on disk before this returns.
        prefs.edit(commit = true) { putBoolean("session_interrupted", isEnabled) }
    }

    // Read once: the flag is removed after it is returned
    override fun isActive(): Boolean = prefs.getBoolean("session_interrupted", false).also {
        // Removed with a commit, so after the first call later calls return false until setEnabled
        // runs again.
        prefs.edit(commit = true) { remove("session_interrupted") }
    }

    override fun setSession(state: AdImpressionInfo) {
        // Each format has its own key, for example INTERSTITIAL maps to "inter_load_state", so the
        // three load states never overwrite each other.
        val key = AdSettingsStore.getLoadStateKey(state.type)
        prefs.edit(commit = true) { putString(key, gson.toJson(state, AdImpressionInfo::class.java)) }
    }

    override fun openSession(format: AdFormat2): AdImpressionInfo? {
        val key = AdSettingsStore.getLoadStateKey(format)
        val content = prefs.getString(key, null)
        // With nothing stored the string is null and Gson returns null; the key is removed in
        // either case, so the state is returned at most once.
        return gson.fromJson(content, AdImpressionInfo::class.java).also {
            prefs.edit(commit = true) { remove(key) }
        }
    }

    override fun setListener(type: AdFormat2) {
        // Drops the stored load state of this format without reading it.
        val key = AdSettingsStore.getLoadStateKey(type)
        prefs.edit(commit = true) { remove(key) }
    }

    override fun setRetryCount(status: Int) {
        prefs.edit(commit = true) { putInt("crash_thread_count", status) }
    }

    /**
     * Returns 0 when no count is stored, then removes the key so the count is reported once.
     */
    override fun getStatus(): Int = prefs.getInt("crash_thread_count", 0).also {
        prefs.edit(commit = true) { remove("crash_thread_count") }
    }

    override fun setCallback(data: SafetyInfoImpl) {
        // Gson serialises by the runtime class SafetyInfoImpl, which goes through the same adapter
        // that getState reads with.
        prefs.edit(commit = true) { putString("crash_data", gson.toJson(data)) }
    }

    /**
     * Returns null when nothing is stored; reset() then clears the key either way.
     */
    override fun getState(): SafetyInfo? = gson
        .fromJson(prefs.getString("crash_data", null), SafetyInfo::class.java)
        .also { reset() }

    override fun reset() {
        prefs.edit(commit = true) { remove("crash_data") }
    }

    /**
     * The setter goes through setSessionCounter, so the property and that method always write the
     * same key.
     */
    override var sessionThreshold: Int
        get() = prefs.getInt("KEY_SESSION_TO_SEND", 0)
        set(threshold) = setSessionCounter(threshold)

    override fun setSessionCounter(threshold: Int) {
        prefs.edit { putInt("KEY_SESSION_TO_SEND", threshold) }
    }

    override fun setElapsed(startTime: Long) {
        prefs.edit { putLong("new_install_time", startTime) }
    }

    /**
     * 0 when no install time has been stored.
     */
    override fun getElapsed(): Long {
        return prefs.getLong("new_install_time", 0)
    }

    override fun setEuid(version: String) {
        prefs.edit { putString("last_app_version", version) }
    }

    override fun getEuid(): String? {
        return prefs.getString("last_app_version", null)
    }

    override fun setDayIndex(value: Int) {
        prefs.edit { putInt("consecutive_days", value) }
    }

    override fun getDayIndex(): Int {
        return prefs.getInt("consecutive_days", 0)
    }

    override fun setStartTime(time: Long) {
        prefs.edit { putLong("last_anr_timestamp", time) }
    }

    override fun getDuration(): Long {
        return prefs.getLong("last_anr_timestamp", 0)
    }

    /**
     * Each access builds a new RxPref; DoubleSerializer converts between the Double and its string
     * form.
     */
    override val cumulativeRevenue: RxPref<Double> get() {
        return rxPrefs.getDouble("nimpression_revenue", 0.0, DoubleSerializer())
    }

    override var lastReported: Int
        get() = prefs.getInt("nimpression_last_count_sent", 0)
        set(last) {
            prefs.edit { putInt("nimpression_last_count_sent", last) }
        }

    override var count: Int
        get() = prefs.getInt("nimpression_impressions", 0)
        set(count) {
            prefs.edit { putInt("nimpression_impressions", count) }
        }

    /**
     * setCount, getCount2 and getObserveCount all use the key "spent_time", so a value written
     * here is what the other two read.
     */
    override fun setCount(timeInMillis: Long) {
        prefs.edit { putLong("spent_time", timeInMillis) }
    }

    override fun getCount2(): Long {
        return prefs.getLong("spent_time", 0)
    }

    /**
     * Same Double handling as cumulativeRevenue but under its own key.
     */
    override val revenue: RxPref<Double> get() {
        return rxPrefs.getDouble("p84bSwyXg8BsjqMX", 0.0, DoubleSerializer())
    }

    override val sentTime: RxPref<Long> get() {
        return rxPrefs.getLong("CmNu3h55SqVQz8JX", 0)
    }

    /**
     * setStatus and getStatus2 share the key "rewarded_impressions"; the read returns 0 when
     * nothing is stored.
     */
    override fun setStatus(adFlags: Int) {
        prefs.edit { putInt("rewarded_impressions", adFlags) }
    }

    override fun getStatus2(): Int {
        return prefs.getInt("rewarded_impressions", 0)
    }

    /**
     * An empty string when no group has been stored.
     */
    override var group: String
        get() = prefs.getString("KEY_CURRENT_GROUP", "") ?: ""
        set(value) {
            // Stores the value as given, including an empty string.
            prefs.edit { putString("KEY_CURRENT_GROUP", value) }
        }

    /**
     * Consume-once like getState: returns null when nothing is stored and removes the key with a
     * commit.
     */
    override fun getConfig(): CrashMemoryData? {
        return gson
            .fromJson(prefs.getString("crash_memory_data", null), CrashMemoryData::class.java)
            .also { prefs.edit(commit = true) { remove("crash_memory_data") } }
    }

    override fun setConfig(data: CrashMemoryData) {
        prefs.edit(commit = true) { putString("crash_memory_data", gson.toJson(data, CrashMemoryData::class.java)) }
    }

    override fun getElapsed2(): Long {
        return prefs.getLong("last_crash_timestamp", 0)
    }

    override fun setTimeout(retryDate: Long) {
        prefs.edit { putLong("last_crash_timestamp", retryDate) }
    }

    /**
     * A new RxPref over "interstitial_was_shown" on each call, false until it is set.
     */
    override fun getAdContext(): RxPref<Boolean> {
        return rxPrefs.getBoolean("interstitial_was_shown", false)
    }

    /**
     * Writes the count that interstitialImpressions and impressionCount read.
     */
    override fun setAdState(status: Int) {
        prefs.edit { putInt("interstitial_impressions", status) }
    }

    /**
     * Writes the count that interstitialClicks and clickCount read.
     */
    override fun setAdFlags(adFlags: Int) {
        prefs.edit { putInt("interstitial_clicks", adFlags) }
    }

    override fun setBannerImpressions(status: Int) {
        prefs.edit { putInt("banner_impressions", status) }
    }

    override fun setBannerClicks(clicks: Int) {
        prefs.edit { putInt("banner_clicks", clicks) }
    }

    override val bannerImpressions: Int
        get() = prefs.getInt("banner_impressions", 0)

    override val interstitialImpressions: Int
        get() = prefs.getInt("interstitial_impressions", 0)

    override val bannerClicks: Int
        get() = prefs.getInt("banner_clicks", 0)

    override val interstitialClicks: Int
        get() = prefs.getInt("interstitial_clicks", 0)

    /**
     * Observes the same "spent_time" key that setCount writes.
     */
    override fun getObserveCount(): a0<Long> {
        return rxPrefs.getLong("spent_time", RxPrefs.LONG).observable
    }

    /** The interstitials shown ([interstitialImpressions]), under the name that the interstitial controller counts by. */
    var impressionCount: Int
        get() = interstitialImpressions
        set(value) = setAdState(value)

    /** The interstitials clicked ([interstitialClicks]), under the interstitial controller's name. */
    var clickCount: Int
        get() = interstitialClicks
        set(value) = setAdFlags(value)

    /** Whether an interstitial has ever shown ([getAdContext]), under the interstitial controller's name. */
    val firstShownPreference: RxPref<Boolean>
        get() = getAdContext()

    /**
     * Defaults to -1, so a level with no stored attempt is told apart from attempt 0.
     */
    override val levelAttempt: RxPref<Int>
        get() = rxPrefs.getInt("game_data_level_attempt", -1)

    // Stores Double values as their decimal string form
    private class DoubleSerializer : RxPrefValue.Serializer {
        // Throws NumberFormatException if the stored string is not a number.
        override fun parse(input: String): Double = input.toDouble()
        // Any Number is widened to Double first, so an Int 3 is stored as "3.0"; a value that is
        // not a Number throws ClassCastException.
        override fun serialize(value: Any): String = (value as Number).toDouble().toString()
    }

    companion object {
        private const val PREF_FILENAME = "com.lorrafen.ads.SETTINGS"

        /**
         * The when is an expression and must cover every AdFormat2 value, so a new format needs
         * its own key added here before the code compiles.
         */
        fun getLoadStateKey(format: AdFormat2) = when (format) {
            AdFormat2.BANNER -> "banner_load_state"
            AdFormat2.INTERSTITIAL -> "inter_load_state"
            AdFormat2.REWARDED -> "rewarded_load_state"
        }
    }

}
