package ads.config

/**
 * Post-bid step and priority per ad format, shared by the networks' DalvaVelConfigDto blocks of NetworksConfigDto.
 */
interface DalvaVelConfig {
    val bannerStep: Double?
    val bannerPriority: Int?
    val interStep: Double?
    val interPriority: Int?
    val rewardedStep: Double?
    val rewardedPriority: Int?
}
