/*
 * Single stateless object passing 7 to PurposeLearnMoreItem; all uses share it.
 */
package consent.melrano

import melrano.PurposeLearnMoreItem

internal object FooterItemData : PurposeLearnMoreItem(7)
