/*
 * Fixes the interstitial format and params type for adapters on any ad provider, leaving the rest
 * to BaseAdapter.
 */
package interstitial

import ads.adapter.BaseAdapter
import ads.control.AdUnit
import ads.providers.AdProviderBase
import app.ads.AdFormat2 as AdFormat
import app.lazy.TimeSource

abstract class InterstitialBaseAdapter<ProviderT: AdProviderBase>(
    provider: ProviderT,
    calendar: TimeSource
) : BaseAdapter<InterstitialDalvaVelParams, AdUnit, ProviderT>(
    AdFormat.INTERSTITIAL,
    provider,
    calendar
)
