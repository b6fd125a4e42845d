/*
 * Holds MediatorConfig values; as a data class, its equality and copy() cover all four fields.
 */
package mediation

import com.lorrafen.ads.AdNetwork

internal data class MediatorConfigImpl(

    override val isEnabled: Boolean,

    override val adNetwork: AdNetwork,

    override val timeoutMillis: Long,

    override val timeoutEnabled: Boolean
) : MediatorConfig
