/*
 * Maps NetworkCapabilities to a short transport name. Transports are checked in a fixed priority
 * order, and _vpn is appended when a VPN transport is also present.
 */
package app.network2

import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

object NetworkTypeResolver {

    @RequiresApi(Build.VERSION_CODES.R)
    fun getTransportName(capabilities: NetworkCapabilities?): String {
        // The first match wins, so a network with both Wi-Fi and cellular gives "wifi".
        val type = if (capabilities == null) null
        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "wifi"
        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) "mobile"
        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) "ethernet"
        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) "bluetooth"
        else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)
        ) "other"
        else null
        // For example, Wi-Fi plus VPN gives "wifi_vpn" and VPN alone gives "other_vpn". Null
        // capabilities or unlisted transports give "none".
        return type?.let {
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                "${it}_vpn"
            } else it
        } ?: "none"
    }
}
