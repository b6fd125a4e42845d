/*
 * Declares the DalvaVel settings that both ad configs implement, each nullable so an absent JSON
 * value stays null.
 */
package ads.config

interface DalvaVelSettings {

    val minPrice: Double?

    val auctionTimeoutMillis: Long?

    val poundCount: Int?

    val networks: Set<String>?

    val poundThreadCount: Int?

    val priceFloorStep: Double?

    val poundNetworks: Set<String>?

    val poundSoftStep: Double?

    val poundHardSteps: List<Double>?

    val isEnabled: Int?
}
