package sdkinit

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/** Reports the AppLovin SDK's init to the network adapter's completion action. */
internal class InitListenerAdapter(private val onComplete: () -> Unit) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) = onComplete()
}
