/*
 * Describes campaigns placed in repeating slots, with a first slot, an interval, a count and a
 * next-slot lookup.
 */
package app.campaign

internal interface SequencedCampaignInfo : CampaignInfo {
    val start: Int
    val interval: Int
    val count: Int

    fun getSlotPosition(position: Int): Int
}
