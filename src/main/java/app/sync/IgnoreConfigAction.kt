/*
 * No-op consumer that takes a Region and discards it.
 */
package app.sync

import app.consent4.Region

internal object IgnoreConfigAction : (Region) -> Unit {
    override operator fun invoke(it: Region) = Unit
}
