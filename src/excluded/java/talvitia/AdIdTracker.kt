/*
 * Keeps a stored limit-ad-tracking flag and refreshes it from the advertising id source. Init
 * links refreshLat to the application tracker's observable together with LatEnabledCheck.
 * refreshLat writes the Info's isLimitAdTrackingEnabled into the preference, which isLatEnabled
 * reads on each access.
 */
package talvitia

import app.init.AppEnvironment
import app.init.AppEnvironmentContract
import at.d_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import et.n_2
import ft.p_2
import preferences.Preference
import qt.a_2
import tracking.ApplicationTracker
import java.util.concurrent.atomic.AtomicBoolean

internal class AdIdTracker(
    applicationTracker: ApplicationTracker,
    settings: LatPreferenceProvider,
    appEnvironment: AppEnvironment,
) : LimitAdTrackingProvider {

    private val appEnvironment: AppEnvironmentContract = appEnvironment

    /**
     * Lets only one refresh run at a time; it is cleared on both success and error so that later
     * calls can start again.
     */
    private val refreshStarted = AtomicBoolean(false)

    private val latPreference: Preference<Boolean> = settings.preference()

    val latChanges = latPreference.values.k()

    override val isLatEnabled: Boolean
        get() = latPreference.get()

    init {
        // Reads the LAT flag again whenever the tracked app state turns to 101.
        a_2.h(
            d_2 { refreshLat() }.f(n_2(applicationTracker.asObservable(false), LatEnabledCheck)),
            null,
            RefreshLatAction(this),
            3
        )
    }

    fun refreshLat() {
        if (!refreshStarted.compareAndSet(false, true)) {
            return
        }

        a_2.e(
            p_2(appEnvironment.idSource, LimitAdTrackingCheck),
            { _: Throwable ->
                refreshStarted.set(false)
            },
            { isLatEnabledResult: Boolean ->
                latPreference.set(isLatEnabledResult)
                // Cleared only after storing, so a new refresh cannot start before this value is
                // saved; on error the old value stays.
                refreshStarted.set(false)
            }
        )
    }

    private object LimitAdTrackingCheck : (AdvertisingIdClient.Info) -> Boolean {

        override fun invoke(info: AdvertisingIdClient.Info): Boolean = info.isLimitAdTrackingEnabled
    }
}
