package belnobex

import androidx.annotation.StringRes
import com.unity3d.player.R
import consent.ui.ExpandableItem

/**
 * View representation of the iab partner header.
 *
 * @property titleId Title resource id from string resources.
 * @property descriptionId Description resource id from string resources.
 */
internal class IabPartnerHeaderData() : ExpandableItem(2) {
    /**
     * Both ids are fixed resources, so every instance of this header equals every other.
     */
    @StringRes
    val descriptionId: Int = R.string.eb_consent_ads_pref_partners_dsc

    @StringRes
    val titleId: Int = R.string.eb_consent_ads_pref_iab_partners

    override fun toString(): String {
        return "IabPartnerHeaderData(descriptionId=$descriptionId, titleId=$titleId)"
    }

    /**
     * Only the fixed ids are compared. The list built by ConsentPartnersViewModel holds one of
     * these headers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IabPartnerHeaderData) return false

        if (descriptionId != other.descriptionId) return false
        if (titleId != other.titleId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptionId
        result = 31 * result + titleId
        return result
    }
}
