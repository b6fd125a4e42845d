package app.consent2

import hr.a_2
import java.util.concurrent.TimeUnit

internal class CreateConsentStateFlow(private val owner: ConsentController) : (Int) -> Any {
    /**
     * The Int is unused. Each call builds a new region request, and an UNKNOWN region goes to
     * resolveUnknownRegion.
     */
    override fun invoke(value: Int): Any {
        val regionRequest = owner.regionSource.fetchRegion().p(1000L, TimeUnit.MILLISECONDS, a_2.b)
        val regionHandled = wq.j_2(regionRequest, LogUnknownRegionHandler(owner))
        val regionCompletion = rq.k_2(rq.h_2(regionHandled))
        return wq.e_2(wq.p_2(ConsentResultSource(owner)), regionCompletion)
    }
}
