/*
 * Marker for an AdNetworkWrapper over DalvaVelConfigs, adding no members.
 */
package app.admob

import app.tasks.AdNetworkWrapper
import interstitial.config.DalvaVelConfigs

internal interface AdmobConfigContract: AdNetworkWrapper<DalvaVelConfigs>
