/*
 * Holds context, storage and the placement config shared by both selectors; config starts disabled
 * and empty, so their pick methods return null until setConfig.
 */
package provider

import android.content.Context
import meltezo.PlacementConfig
import app.promo2.LanviTecPreferences
import app.promo2.LanviTecStorage

internal abstract class LanviTecBase(
    @JvmField val context: Context,
    store: LanviTecPreferences
) {
    @JvmField
    val store: LanviTecStorage = store

    @JvmField
    var config: PlacementConfig = PlacementConfig(false, emptyList())

    fun setConfig(config: PlacementConfig) {
        this.config = config
    }
}
