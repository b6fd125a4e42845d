/*
 * No-op consumer that takes a consent status and discards it.
 */
package app.sync

import app.consent.status.ConsentStatus

internal object IgnoreSyncStateAction : (ConsentStatus) -> Unit {
    override operator fun invoke(it: ConsentStatus) = Unit
}
