package params

import app.network2.ParamsProvider
import app.rx.subscribeFlowableBy
import io.reactivex.Observable

class Params(params: Observable<Map<String, String>>) : ParamsProvider {

    /**
     * Starts empty; each value passed to the onNext callback replaces the whole map.
     */
    private var params = emptyMap<String, String>()

    init {
        params.subscribeFlowableBy { this.params = it }
    }

    override fun getParams(): Map<String, String> = params
}
