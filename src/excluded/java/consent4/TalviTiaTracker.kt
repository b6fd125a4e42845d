package consent4

import app.rx.subscribeFlowableByDefaults
import app.rx.subscribeSingleBy
import app.startup.AppServices
import app.startup.AppServicesApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.atomic.AtomicBoolean
import preferences.Preference
import session.ApplicationTracker

internal class TalviTiaTracker(
    applicationTracker: ApplicationTracker,
    settings: ConsentSettings,
    appServices: AppServices
) : ConsentTracker {

    private val talviTiaSource: AppServicesApi = appServices

    private val refreshInProgress = AtomicBoolean(false)

    private val latPreference: Preference<Boolean> = settings.latPreference
    private val latEnabledFlow = latPreference.changes.asFlowable()


    init {

        val consentPurchaseState = applicationTracker.stateUpdates(false)
            .filter(PurchasedStateCheck)
        // One refresh runs at subscription, before state updates are listened to; each later state
        // 101 triggers another.
        Completable.fromAction { refreshLatState() }
            .andThen(consentPurchaseState).subscribeFlowableByDefaults(onNext = ConsentRefreshAction(this))
    }

    override fun isLatEnabled(): Boolean {
        return latPreference.get()
    }


    internal fun refreshLatState() {

        // Only one refresh runs at a time; calls made during a running refresh are dropped, not
        // queued.
        if (!refreshInProgress.compareAndSet(false, true)) {
            return
        }
        talviTiaSource.states
            .map(AdTrackingLimitReader).subscribeSingleBy({
                // On error the flag is cleared so later refreshes can run; the stored value is
                // left as it was.
                refreshInProgress.set(false)
            }, {
                // The stored value is set before the flag is released, so the next refresh starts
                // after this write.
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
