package ads.control

import android.app.Activity
import app.ads.impression.AdImpression
import io.reactivex.subjects.BehaviorSubject

interface AdUnit {
    val state: BehaviorSubject<*>
    val config: AdImpression

    fun isReady(): Boolean
    fun show(activity: Activity, placement: String): Boolean
    fun destroy()
}
