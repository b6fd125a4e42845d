/*
 * Tests whether a RemoteConfig equals the one captured at construction, by its equals.
 */
package ads.setup

import adsconfig.RemoteConfig

internal class ConfigEqualityPredicate(
    private val config: RemoteConfig
) : (RemoteConfig) -> Boolean {

    override fun invoke(value: RemoteConfig): Boolean = (value == config)
}
