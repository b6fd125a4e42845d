/*
 * Forwards every DiProvider call to providerDi and also carries an AppLovin adapter.
 */
package app.di2

import ads.applovin.AppLovinAdapterContract

class DelegatingProvider(
    val providerDi: DiProvider,
    val maxWrapper: AppLovinAdapterContract,
) : DiProvider by providerDi
