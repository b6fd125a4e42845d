/*
 * Names the AdNetworkWrapper over AdConfig that PubnativeNetwork implements.
 */
package app.pubnative

import app.ads2.AdConfig
import app.tasks.AdNetworkWrapper

internal interface PubnativeContract : AdNetworkWrapper<AdConfig>
