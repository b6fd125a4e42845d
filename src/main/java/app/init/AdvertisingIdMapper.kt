/*
 * Maps advertising info to its id, falling back to "unknown" when the id is null.
 */
package app.init

import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal object AdvertisingIdMapper : (AdvertisingIdClient.Info) -> String {
    override fun invoke(it: AdvertisingIdClient.Info): String = it.id ?: "unknown"
}
