package valtetia

/**
 * Known partners split into IAB and bool lists, plus an update signal.
 */
internal interface PartnerListProvider {

    val partnerUpdates: ir.c_2<Unit>

    val iabPartners: List<AdsIabPartnerData>

    val boolPartners: List<AdsBoolPartnerData>

}
