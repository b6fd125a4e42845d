package belnobex

import androidx.annotation.StringRes
import com.unity3d.player.R
import consent.ui.ExpandableItem

/**
 * View representation of the partner header.
 * @property isSelected Represent if all partners has to be enabled or all partners need to be disabled.
 * @property checkboxTitleId Title resource id from string resources.
 */
internal class PartnerHeaderData(
    var isSelected: Boolean?,
) : ExpandableItem(1) {

    /**
     * isSelected is null when partners are mixed. A null value hashes to 0.
     */
    @StringRes
    val checkboxTitleId: Int = R.string.eb_consent_ads_pref_enable_all

    override fun toString(): String {
        return "PartnerHeaderData(isSelected=$isSelected, checkboxTitleId=$checkboxTitleId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerHeaderData) return false

        if (isSelected != other.isSelected) return false
        if (checkboxTitleId != other.checkboxTitleId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + checkboxTitleId
        return result
    }
}
