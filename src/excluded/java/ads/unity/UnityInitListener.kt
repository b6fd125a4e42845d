/*
 * Adapts the Unity SDK's initialization callbacks to two plain Kotlin lambdas, one for success and
 * one for failure.
 */
package ads.unity

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

internal class UnityInitListener(
    private val onFailure: (Throwable) -> Unit,
    private val onSuccess: () -> Unit
) : IUnityAdsInitializationListener {

    override fun onInitializationFailed(
        error: UnityAds.UnityAdsInitializationError,
        message: String?
    ) {
        // The SDK error code is dropped; onFailure gets only the message, or a fixed text when it
        // is null.
        onFailure(Exception(message ?: "initialization failed"))
    }

    override fun onInitializationComplete() {
        onSuccess()
    }
}
