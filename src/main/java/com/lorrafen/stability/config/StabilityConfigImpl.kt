/*
 * Holds the parsed stability settings. A null crashlyticsConfig in its Builder means none was
 * parsed yet.
 */
package com.lorrafen.stability.config

import crashlytics.CrashlyticsConfig
import stability.StabilityConfig

data class StabilityConfigImpl(
    override val crashlyticsConfig: CrashlyticsConfig,
) : StabilityConfig {
    internal class Builder {

        var crashlyticsConfig: CrashlyticsConfig? = null
    }
}
