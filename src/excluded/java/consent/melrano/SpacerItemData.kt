/*
 * Single stateless object passing 0 to PurposeLearnMoreItem; all uses share it.
 */
package consent.melrano

import melrano.PurposeLearnMoreItem

internal object SpacerItemData : PurposeLearnMoreItem(0)
