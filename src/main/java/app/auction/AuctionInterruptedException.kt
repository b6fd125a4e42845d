package app.auction

/**
 * Exception thrown to stop the auction early once the single top-priority adapter has won.
 */
internal class AuctionInterruptedException: Exception("Auction is interrupted")
