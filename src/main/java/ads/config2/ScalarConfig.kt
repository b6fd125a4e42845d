/*
 * Nullable counts and ratios that an implementing type must supply.
 */
package ads.config2

interface ScalarConfig {
    val firstCount: Int?
    val secondCount: Int?
    val firstRatio: Double?
    val secondRatio: Double?
    val thirdRatio: Double?
    val lastCount: Int?
}
