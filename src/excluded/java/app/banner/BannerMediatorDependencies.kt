/*
 * Groups the stores and provider handed to every new waterfall.
 */
package app.banner

import providers.ConfigProvider
import settings.SettingsStore
import store.StateStore

internal class BannerMediatorDependencies(
    val configProvider: ConfigProvider,
    val stateStore: StateStore,
    val settingsStore: SettingsStore
)
