/*
 * Data-class MediatorConfig; equality compares all three fields.
 */
package app.ads.config2

internal data class MaxMediatorConfigImpl(
    override val isEnabled: Boolean,
    override val adUnitId: String,
    override val extraParams: Map<String, String>
) : MediatorConfig
