package meltezo

/**
 * Per-campaign properties
 */
public interface CampaignSource {

    /**
     * Campaign id.
     */
    public val id: String

    /**
     * Returns true if this campaign is rewarded, false otherwise.
     */
    public val isRewarded: Boolean

    /**
     * Returns user-friendly title.
     */
    public val title: String
}
