/*
 * Supplies app-wide environment values: the stored user id, streams for tracking consent and ad
 * identity, the device advertising info and an app id read from manifest metadata. One instance is
 * made through the companion factory from a Context. The lookup from loadAdvertisingInfo is
 * wrapped into a cached holder once, at construction. idSource instead builds a fresh, uncached
 * lookup on every read. adIdOrUnknown maps the cached holder to an id string.
 */
package app.init

import android.app.Application
import android.content.Context
import appcontext.AppContextProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import environment.PreferencesStore
import ft.b_2
import ft.c_2
import ft.g
import ft.p_2
import iu.g0_2
import qs.n_2
import qs.t_2
import rt.a_2
import singleton.SingletonFactory
import tracking.AdIdentityStore
import tracking.TrackingConsentStore
import util.EnvironmentUtils

internal class AppEnvironment(
    context: Context
) : AppEnvironmentContract {

    companion object Factory : SingletonFactory<AppEnvironment, Context>(EnvironmentConstructor) {
        fun getInstance(): AppEnvironment = requireInstance()
    }
    private object EnvironmentConstructor : (Context) -> AppEnvironment {
        override operator fun invoke(context: Context): AppEnvironment = AppEnvironment(context)
    }

    /**
     * Going through applicationContext means the held reference is the Application rather than an
     * Activity. The cast throws if that context is not an Application.
     */
    private val application = context.applicationContext as Application
    private val preferences = PreferencesStore(AppContextProvider(context))
    private val trackingConsent = TrackingConsentStore()
    override val trackingConsentFlow: n_2<String> = trackingConsent.values
    private val adIdentity = AdIdentityStore()
    override val adIdentityFlow: n_2<String> = adIdentity.values

    /**
     * This field must stay declared after application, because loadAdvertisingInfo reads it during
     * construction and would see null if this ran first.
     */
    private val advertisingInfoCache = b_2(loadAdvertisingInfo()).apply {
        k()
    }

    /**
     * Each read wraps the shared cache in a new mapping that yields the id string, or "unknown"
     * when the id is null.
     */
    override val adIdOrUnknown: p_2<AdvertisingIdClient.Info, String>
        get() = p_2(advertisingInfoCache, AdvertisingIdMapper)

    override fun getUserId(): String = preferences.getUserId()

    override fun setAdIdentityRestricted(restricted: Boolean) {
        adIdentity.update(restricted)
    }

    /**
     * Unlike advertisingInfoFlow, each access starts a new lookup that bypasses the cache.
     */
    override val idSource: g<AdvertisingIdClient.Info>
        get() = loadAdvertisingInfo()

    // Reads the advertising info in the background, retrying with the configured delays.
    fun loadAdvertisingInfo(): g<AdvertisingIdClient.Info> {
        val advertisingInfo: t_2<AdvertisingIdClient.Info> =
            c_2<AdvertisingIdClient.Info> { AdvertisingIdClient.getAdvertisingIdInfo(application) }.o(a_2.c)
        return g(advertisingInfo.j(LoggingCallback(g0_2.k)), ErrorLogger)
    }

    override fun setUserId(userId: String) {
        preferences.setUserId(userId)
    }

    override val advertisingInfoFlow: t_2<AdvertisingIdClient.Info>
        get() = advertisingInfoCache

    /**
     * Computed once, on first access. Any exception while reading metadata, such as a null bundle,
     * gives an empty string, and so does a missing key.
     */
    override val easyAppId: String by lazy {
        val metaData = try {
            EnvironmentUtils.getApplicationInfo(application).metaData.getString("com.lorrafen.EasyAppId")
        } catch (exception: Exception) {
            null
        }
        metaData ?: ""
    }

    override fun setTrackingConsent(consented: Boolean) {
        trackingConsent.update(consented)
    }

    fun getPreferencesFlow() = preferences.preferencesFlow()
}
