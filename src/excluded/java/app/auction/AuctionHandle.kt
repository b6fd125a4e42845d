package app.auction

import app.ads.state.AdLifecycle

/**
 * A handle to an ongoing or completed auction.
 */
interface AuctionHandle<out AdT : AdLifecycle> {

   /**
    * Returns the result of the auction.
    * This call will finalize the auction.
    */
   val result: AdResult<AdT>

   /**
    * Returns true if a winner has already been found.
    */
   val isLoaded: Boolean
}
