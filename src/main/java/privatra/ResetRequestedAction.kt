/*
 * Clears the tracker's requested flag on every state received, whatever its value.
 */
package privatra

import androidx.annotation.NonNull

internal class ResetRequestedAction(@NonNull private val owner: LanviTecTracker) : (Int) -> Unit {
    override fun invoke(state: Int) {
        owner.requested = false
    }
}
