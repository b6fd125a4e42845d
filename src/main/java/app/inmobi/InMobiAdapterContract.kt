/*
 * Binds the InMobi adapter to the generic network wrapper for its config type.
 */
package app.inmobi

import app.inmobi.config.InMobiConfig
import app.tasks.AdNetworkWrapper

internal interface InMobiAdapterContract : AdNetworkWrapper<InMobiConfig>
