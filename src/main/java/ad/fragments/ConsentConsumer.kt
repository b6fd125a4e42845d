/*
 * Lets a network plug-in name its network and offer consent and test-mode hooks, each of which is
 * null when the plug-in has none.
 */
package ad.fragments

import app.consent2.ConsentInfo
import com.lorrafen.ads.AdNetwork

interface ConsentConsumer {

    val adNetwork: AdNetwork

    val iabConsentConsumer: ((ConsentInfo) -> Unit)?
    val boolConsentConsumer: ((Boolean) -> Unit)?

    val enableTesting: ((Boolean) -> Unit)?
}
