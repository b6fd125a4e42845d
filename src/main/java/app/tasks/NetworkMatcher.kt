/*
 * A predicate that is true for an AdNetwork equal to network.
 */
package app.tasks

import com.lorrafen.ads.AdNetwork

class NetworkMatcher(val network: AdNetwork) : (AdNetwork) -> Boolean {

    override fun invoke(adNetwork: AdNetwork): Boolean = adNetwork == network
}
