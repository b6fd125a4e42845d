package belnobex

import androidx.annotation.DimenRes
import com.unity3d.player.R
import consent.ui.ExpandableItem

/**
 * View representation of the gap between items.
 *
 * @property height View height to keep space between items.
 */
internal class GapData : ExpandableItem(6) {
    /**
     * Every gap uses the same dimension, so all GapData instances are equal and share one hash.
     */
    @DimenRes
    val height: Int = R.dimen.eb_consent_dp_24

    override fun toString(): String {
        return "GapData(height=$height)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GapData) return false

        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        return height
    }

}
