/*
 * Declares the IronSource network wrapper, configured with a BidConfig.
 */
package ads.ironsource

import ads.config.BidConfig

import app.tasks.AdNetworkWrapper

interface IronSourceController : AdNetworkWrapper<BidConfig>
