/*
 * Passes MAX adapter init parameters through unchanged, except isTesting, which also returns true
 * whenever AdNetworkFilters.testing is set.
 */
package ads.applovin

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters

class InitParametersWrapper(
    private val delegate: MaxAdapterInitializationParameters
) : MaxAdapterInitializationParameters by delegate {
    override fun isTesting(): Boolean {
        return delegate.isTesting || AdNetworkFilters.testing
    }
}
