package ads.control

import android.app.Activity
import app.ads.impression.AdImpression
import ir.a_2

interface AdUnit {
    val state: a_2<*>
    val config: AdImpression

    fun isReady(): Boolean
    fun show(activity: Activity, placement: String): Boolean
    fun destroy()
}
