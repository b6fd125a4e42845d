/*
 * Section header row holding title and description string ids, plus a tag naming the section it
 * opens.
 */
package app.consent.ui

import melrano.PurposeLearnMoreItem
import androidx.annotation.StringRes

data class OtherPartnerHeaderData(@StringRes val titleId: Int, @StringRes val descriptionId: Int, val tag: String) : PurposeLearnMoreItem(4)
