/*
 * Header row behind the enable-all checkbox. isSelected holds the nullable result of
 * computeBulkToggle and is rewritten on every item toggle.
 */
package app.consent.ui

import melrano.PurposeLearnMoreItem
import androidx.annotation.StringRes
import com.unity3d.player.R

data class PartnerHeaderData(var isSelected: Boolean?, @StringRes val checkboxTitleId: Int = R.string.eb_consent_ads_pref_enable_all) : PurposeLearnMoreItem(1)
