package belnobex

import androidx.annotation.StringRes
import com.unity3d.player.R
import consent.ui.ExpandableItem

/**
 * View representation of the non-iab partner header.
 *
 * @property titleId Title resource id from string resources.
 * @property descriptionId Description resource id from string resources.
 */
internal class OtherPartnerHeaderData() : ExpandableItem(4) {
    /**
     * Both ids are fixed resources, so every instance of this header equals every other.
     */
    @StringRes
    val titleId: Int = R.string.eb_consent_ads_pref_other_partners

    @StringRes
    val descriptionId: Int = R.string.eb_consent_ads_pref_other_partners_dsc

    override fun toString(): String {
        return "OtherPartnerHeaderData(titleId=$titleId, descriptionId=$descriptionId)"
    }

    /**
     * Only the fixed ids are compared. The list built by ConsentPartnersViewModel holds one of
     * these headers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherPartnerHeaderData) return false

        if (titleId != other.titleId) return false
        if (descriptionId != other.descriptionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleId
        result = 31 * result + descriptionId
        return result
    }
}
