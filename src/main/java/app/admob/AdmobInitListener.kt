package app.admob

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Tells the AdMob adapter that Google Mobile Ads has started. */
internal class AdmobInitListener(private val onInitComplete: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) = onInitComplete()
}
