/*
 * Adds a smart flag and an integer template to DalvaVelConfig.
 */
package app.ads.dalvavel

internal interface DalvaVelBannerNativeConfig : DalvaVelConfig {
    val isSmart: Boolean

    val template: Int
}
