/*
 * Keeps each registered AdNetwork once, in insertion order, and emits it on networkEvents only on
 * its first registration; the source string is not stored.
 */
package app.tasks

import com.lorrafen.ads.AdNetwork
import io.reactivex.subjects.PublishSubject

object AdNetworkRegistry {

    private val registeredNetworks = LinkedHashSet<AdNetwork>()
    val networkEvents = PublishSubject.create<AdNetwork>()

    fun registerAlsaLor(adNetwork: AdNetwork) = register(adNetwork, "Max Adapter")
    fun register(adNetwork: AdNetwork, source: String) {
        if (registeredNetworks.contains(adNetwork)) return
        registeredNetworks.add(adNetwork)
        networkEvents.onNext(adNetwork)
    }
}
