package app.inmobi

import com.inmobi.sdk.SdkInitializationListener

/** Tells the InMobi adapter how the SDK's start ended: without an error it has started. */
internal class InMobiInitListener(
    private val onComplete: () -> Unit,
    private val onError: (Throwable) -> Unit,
) : SdkInitializationListener {
    override fun onInitializationComplete(error: Error?) {
        if (error == null) onComplete() else onError(error)
    }
}
