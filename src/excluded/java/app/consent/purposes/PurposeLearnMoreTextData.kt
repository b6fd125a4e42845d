package app.consent.purposes

import melrano.PurposeLearnMoreItem

/**
 * Text-only item.
 */
internal data class PurposeLearnMoreTextData(
    val text: String
) : PurposeLearnMoreItem(1)
