package params

import app.network2.ParamsProvider
import app.rx.h

class Params(params: vq.a0<*, Map<String, String>>) : ParamsProvider {

    /**
     * Starts empty; each value passed to the h callback replaces the whole map.
     */
    private var params = emptyMap<String, String>()

    init {
        params.h { this.params = it }
    }

    override fun getParams(): Map<String, String> = params
}
