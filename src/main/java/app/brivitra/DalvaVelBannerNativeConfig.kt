/*
 * Extends the network settings with a template number and a smart flag.
 */
package app.brivitra

internal interface DalvaVelBannerNativeConfig : DalvaVelConfig {

    val template: Int

    val isSmart: Boolean
}
