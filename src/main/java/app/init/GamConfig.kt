package app.init

import app.tasks.AdNetworkWrapper
import dalvavel.DalvaVelConfigs

/**
 * Interface for GAM network configuration adapter.
 */
internal interface GamConfig : AdNetworkWrapper<DalvaVelConfigs>
