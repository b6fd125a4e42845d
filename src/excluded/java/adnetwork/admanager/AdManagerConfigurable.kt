/*
 * Names the configurable-network contract fixed to Ad Manager's config type.
 */
package adnetwork.admanager

import adnetwork.admanager.config.AdManagerConfig
import adnetwork.base.ConfigurableAdNetwork

interface AdManagerConfigurable : ConfigurableAdNetwork<AdManagerConfig>
