/*
 * Exposes the loaded partner lists and a one-shot signal for a new partner list version.
 */
package valtetia

import io.reactivex.subjects.MaybeSubject

internal interface PartnerListProvider {

    val partnerUpdates: MaybeSubject<Unit>

    val iabPartners: List<AdsIabPartnerData>

    val boolPartners: List<AdsBoolPartnerData>

}
