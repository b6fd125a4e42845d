package adnetwork.log

import app.logging.LogRedirector

/** Logger of the ad networks' init. */
internal object NetworkInitLogger : LogRedirector("AdNetworks", "com.lorrafen.ads.network") {
    fun logNetwork(network: String, message: String) = d("[$network] $message")
}
