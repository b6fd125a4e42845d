package app.consent.purposes

import melrano.PurposeLearnMoreItem

/**
 * Header item.
 */
internal data class PurposeLearnMoreHeaderData(
    val text: String
) : PurposeLearnMoreItem(0)
