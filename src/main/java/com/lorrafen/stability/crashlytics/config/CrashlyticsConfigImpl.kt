/*
 * Immutable Crashlytics settings. The Builder starts analyticsLogsEnabled at false, the default
 * both deserializers fall back on.
 */
package com.lorrafen.stability.crashlytics.config

import crashlytics.CrashlyticsConfig

internal data class CrashlyticsConfigImpl(
    override val isAnalyticsLogsEnabled: Boolean,
) : CrashlyticsConfig {
    internal class Builder {

        var analyticsLogsEnabled: Boolean = false
    }
}
