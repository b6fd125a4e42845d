package consent3

import valtetia.PartnerConsentResolver
import app.util.TypeUtils
import app.vendorlist.VendorStateSource

/**
 * Represents class responsible to control consent settings
 * and synchronize changes with local data source
 */
class ConsentController(
    repo: ConsentRepository
) {

    /**
     * The repository serves both as data source and as the source of change and trigger streams.
     */
    val store: ConsentDataSource = repo
    val vendorMapper: VendorStateSource = com.google.gson.internal.b_2.f_3
    val adsPartnerMapper: PartnerConsentResolver = TypeUtils
        .SHARED_INSTANCE

    init {
        val currentState = store.getState()
        // All three chains below are given this same scheduler.
        val scheduler = hr.a_2.b

        // consent not decided yet: once it becomes accepted without vendor info, accept all
        if (currentState == ConsentStatus.UNKNOWN) {
            // Wired only when the status is UNKNOWN at construction; a decided status never
            // subscribes this chain.
            val acceptedWithoutState = vq.n_2(repo.stateChanges, IsAcceptedWithoutStateFunction(this)).k()
            wq.j_2(wq.l_2(acceptedWithoutState, ConsentStreamFactory(this)), AcceptAllHandler(this))
                .o(scheduler)
                .k()
        }

        // Every vendor list trigger event reloads the list and reapplies state through
        // ApplyStateHandler.
        val vendorListStates = androidx.activity.l_2.w(
            vq.s_2(repo.vendorListTrigger.events(), StateObservableFactory(this))
        ).j()
        vq.i_2(vendorListStates, ApplyStateHandler(this), oq.a_2.d, oq.a_2.c)
            .B(scheduler)
            .x()

        // Each partner list trigger reads the current partner list and recomputes partner consent.
        val partnerLists = tq.j_2(repo.partnerListTrigger.stream(), VendorListSupplier(this))
        tq.m_2(tq.l_2(partnerLists, AdsPartnerListHandler(this), oq.a_2.d), scheduler)
            .c(oq.a_2.d, oq.a_2.e, oq.a_2.c)

    }

}
