package app.campaign

internal data class MainPlayableCampaignInfo(
    override val start: Int,
    override val interval: Int,
    override val count: Int,
    val playableCampaignInfo: PlayableCampaignInfoImpl,
) : SequencedCampaignInfo,
    PlayableCampaignInfo by playableCampaignInfo {

    // Next slot after the given position, or the first slot if it hasn't been reached yet.
    override fun getSlotPosition(position: Int) = if (position < start) {
        start
    } else {
        // With start 3 and interval 5, position 8 gives 13 and position 3 gives 8. An interval of
        // 0 throws ArithmeticException.
        start + (((position - start) / interval) + 1) * interval
    }
}
