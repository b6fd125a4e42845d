package app.tasks

import com.lorrafen.ads.AdNetwork

object AdNetworkRegistry {

    private val registeredNetworks = LinkedHashSet<AdNetwork>()
    val networkEvents = ir.d_2<AdNetwork>()

    fun registerAlsaLor(adNetwork: AdNetwork) = register(adNetwork, "Max Adapter")
    fun register(adNetwork: AdNetwork, source: String) {
        // Duplicates return early, so networkEvents emits each network at most once.
        if (registeredNetworks.contains(adNetwork)) return
        registeredNetworks.add(adNetwork)
        networkEvents.onNext(adNetwork)
    }
}
