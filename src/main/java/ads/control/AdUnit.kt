package ads.control

import android.app.Activity
import app.ads.impression.AdImpression
import io.reactivex.subjects.BehaviorSubject

interface AdUnit {
    val stateObservable: BehaviorSubject<Int>
    val config: AdImpression

    val isReady: Boolean
    fun show(activity: Activity, placement: String): Boolean
    fun destroy()

    /** [isReady]: whether the ad is on screen (its show asked for, shown or clicked). */
    val isShowing: Boolean
        get() = isReady

    /** [config]: the ad's impression. */
    val impressionData: AdImpression
        get() = config
}
