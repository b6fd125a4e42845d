package app.ads.rewarded

import android.app.Activity
import app.ads.impression.AdImpression
import io.reactivex.subjects.BehaviorSubject

/**
 * A loaded rewarded ad unit (see RewardedImpl): its state stream, the impression it shows, show and destroy.
 */
interface DestroyableAdThree {

    fun isActive(): Boolean

    fun getStateObservable(): BehaviorSubject<Int>

    fun getAdUnit(): AdImpression

    fun show(activity: Activity, placement: String): Boolean

    fun destroy()
}
