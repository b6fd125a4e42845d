/*
 * Keeps a stored limit-ad-tracking flag in step with the advertising info from AppServices, and
 * exposes it both as a value and as an observable. On construction it refreshes once, then
 * refreshes again each time the application tracker emits state 101. A refresh maps the fetched
 * info to isLimitAdTrackingEnabled and writes that into the preference, which feeds
 * stateObservable. An AtomicBoolean keeps refreshes from overlapping.
 */
package consent4

import app.rx.subscribeFlowableByDefaults
import app.rx.subscribeSingleBy
import app.startup.AppServices
import app.startup.AppServicesApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Completable
import java.util.concurrent.atomic.AtomicBoolean
import com.f2prateek.rx.preferences2.Preference
import tracking.ApplicationTracker

internal class TalviTiaTracker(
    applicationTracker: ApplicationTracker,
    settings: ConsentSettings,
    appServices: AppServices
) : ConsentTracker, adtracking.AdConsentState {

    private val talviTiaSource: AppServicesApi = appServices

    /**
     * Set while a refresh runs, and cleared in both result callbacks so that later refreshes can
     * start.
     */
    private val refreshInProgress = AtomicBoolean(false)

    private val latPreference: Preference<Boolean> = settings.latPreference
    /**
     * asObservable from rx-preferences emits the current value and then each change, including
     * those written by refreshLatState.
     */
    private val latEnabledFlow = latPreference.asObservable()


    init {

        val consentPurchaseState = applicationTracker.observeState(false)
            .filter(PurchasedStateCheck)
        // fromAction runs the first refresh on subscribe, before the purchase-state stream is
        // followed.
        Completable.fromAction { refreshLatState() }
            .andThen(consentPurchaseState).subscribeFlowableByDefaults(onNext = ConsentRefreshAction(this))
    }

    override fun isLatEnabled(): Boolean {
        return latPreference.get()
    }

    /** Whether limit ad tracking is on, as the consent state reads it. */
    val latEnabled: Boolean
        get() = isLatEnabled()

    /** The LAT flag and its changes, as the consent sync follows them. */
    override val stateObservable: io.reactivex.Observable<Boolean>
        get() = latEnabledFlow

    override fun isActive(): Boolean = isLatEnabled()


    internal fun refreshLatState() {

        // A refresh requested while another is running is dropped, not queued.
        if (!refreshInProgress.compareAndSet(false, true)) {
            return
        }
        talviTiaSource.getStates()
            .map(AdTrackingLimitReader).subscribeSingleBy({
                refreshInProgress.set(false)
            }, {
                this.latPreference.set(it)
                refreshInProgress.set(false)
            })
    }

    internal object AdTrackingLimitReader : ((AdvertisingIdClient.Info) -> Boolean) {
        override fun invoke(info: AdvertisingIdClient.Info): Boolean {
            return info.isLimitAdTrackingEnabled
        }

    }
}
