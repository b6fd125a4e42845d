/*
 * Exposes a BidMachine wrapper as a BaseNetwork and takes its network config from the wrapper's
 * settings.
 */
package ads.loader

import app.bidmachine.BidMachineWrapper
import app.bidmachine.BidMachineWrapperImpl
import app.network.BaseNetwork
import app.network.config.NetworkConfig

class BidMachineNetwork(wrapper: BidMachineWrapperImpl) : BaseNetwork(wrapper) {

    /**
     * Kept as the BidMachineWrapper interface, although the constructor takes the implementation.
     */
    val wrapper: BidMachineWrapper = wrapper

    override fun networkConfig(): NetworkConfig = wrapper.config.networkConfig
}
