/*
 * Holds one shared Bundle that is attached to an AdRequest as AdMob network extras only when it is
 * not empty.
 */
package ad.request

import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

object AdRequestExtras {

    val EXTRAS = Bundle()

    @JvmStatic
    fun applyExtras(builder: AdRequest.Builder) {
        if (!EXTRAS.isEmpty) builder.addNetworkExtrasBundle(AdMobAdapter::class.java, EXTRAS)
    }
}
