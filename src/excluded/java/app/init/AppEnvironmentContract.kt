/*
 * Declares the environment values beyond AppEnvironmentBase: the advertising id in cached, fresh
 * and string forms, the manifest app id, and the consent and ad-identity streams with their
 * setters.
 */
package app.init

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import environment.AppEnvironmentBase
import ft.g
import ft.p_2
import qs.n_2
import qs.t_2

interface AppEnvironmentContract : AppEnvironmentBase {
    val adIdOrUnknown: p_2<AdvertisingIdClient.Info, String>
    val idSource: g<AdvertisingIdClient.Info>
    val advertisingInfoFlow: t_2<AdvertisingIdClient.Info>
    val easyAppId: String
    val trackingConsentFlow: n_2<String>
    val adIdentityFlow: n_2<String>

    fun setTrackingConsent(consented: Boolean)
    fun setAdIdentityRestricted(restricted: Boolean)
}
