/*
 * Extends the base ad config with whether rewarded ads may show offline.
 */
package rewarded.config

import adconfig.ConfigBase

interface RewardedConfig : ConfigBase {
    fun shouldShowWithoutConnection(): Boolean
}
