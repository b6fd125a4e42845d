package ads.config2

/**
 * The banner and interstitial DalvaVelConfigDto types both implement this, so one caller can take
 * either.
 */
interface DalvaVelConfig {
    val minPrice: Double?
    val auctionTimeoutMillis: Long?
    val priceFloorStep: Double?
    val networks: Set<String>?
    val isEnabled: Int?
}
