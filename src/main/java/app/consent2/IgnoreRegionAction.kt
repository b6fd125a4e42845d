/*
 * Region callback that does nothing with the region it receives.
 */
package app.consent2

import app.consent4.Region

internal object IgnoreRegionAction : (Region) -> Unit {
    override fun invoke(region: Region) { /* no-op */ }
}
