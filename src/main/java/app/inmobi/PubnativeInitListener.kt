package app.inmobi

import net.pubnative.lite.sdk.HyBid

/** Tells the Pubnative adapter how HyBid's start ended. */
internal class PubnativeInitListener(
    private val onComplete: () -> Unit,
    private val onError: (Throwable) -> Unit,
) : HyBid.InitialisationListener {
    override fun onInitialisationFinished(success: Boolean) {
        if (success) onComplete() else onError(IllegalStateException("HyBid did not start"))
    }
}
