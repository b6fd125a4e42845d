/*
 * No-op consumer that takes a CCPA status and discards it.
 */
package app.sync

import ccpa.CcpaStatus

internal object IgnoreStateAction : (CcpaStatus) -> Unit {
    override operator fun invoke(it: CcpaStatus) = Unit
}
