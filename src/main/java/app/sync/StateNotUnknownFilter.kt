/*
 * Predicate that passes any CCPA status except UNKNOWN.
 */
package app.sync

import ccpa.CcpaStatus

internal object StateNotUnknownFilter : (CcpaStatus) -> Boolean {
    override operator fun invoke(state: CcpaStatus): Boolean {
        return state != CcpaStatus.UNKNOWN
    }
}
