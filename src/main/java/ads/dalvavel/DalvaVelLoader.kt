package ads.dalvavel

/**
 * Ad loader for public bidding auction.
 *
 * @param AdT Ad type.
 */
interface DalvaVelLoader<AdT> {

    /**
     * Returns loading result.
     *
     * Should be called when actual public bidding was conducted.
     * Best [AdResult] is selected based on priority and selected bid price.
     */
    val result: AdResult<AdT>

    /**
     * Returns true if ad successfully loaded.
     */
    val isLoaded: Boolean
}
