/*
 * Turns a list of ads partners into stored partner consent state, using the current consent
 * status, the vendor list info and any partner state already saved. When no partner state is saved
 * yet, the status alone decides it. Otherwise the mapper merges the saved state with the vendor
 * info and the new list. A result is written back only when one was produced, and the consent
 * status stays the same.
 */
package consent3

import app.vendorlist.VendorListPurposes

/**
 * Represents consumer to handle Partner list and current state. Is used to update
 * user settings with current state as defaults
 */
internal class AdsPartnerListHandler(val controller: ConsentController) : (Any) -> Unit {

    override fun invoke(list: Any) {
        list as List<String>

        val consentState = controller.store.state
        val vendorsStateInfo = controller.store.getVendorListInfo()
        val currentPartnerListState = controller.store.getPartnerConsentData()

        // Nothing is saved yet, so a default comes from the status: ACCEPTED grants every listed
        // partner and REJECTED revokes every one. UNKNOWN and PARTIAL give null, so nothing is
        // stored.
        val adsPartnerState = if (currentPartnerListState == null) {
            when (consentState) {
                ConsentStatus.ACCEPTED -> {
                    controller.adsPartnerMapper.grantAll(list)
                }
                ConsentStatus.REJECTED -> {
                    controller.adsPartnerMapper.revokeAll(list)
                }
                ConsentStatus.UNKNOWN -> {
                    null
                }
                ConsentStatus.PARTIAL -> {
                    null
                }
            }
        } else {
            // With no vendor list info, run is skipped and the result is null, so nothing is
            // stored.
            vendorsStateInfo?.run {
                val currentPurposes = controller.store.getVendorListInfo()?.purposes
                // consent state of the listed purposes, reduced to a single flag
                val purposesConsent = if (currentPurposes != null) {
                    // The purposes give one flag only when they all agree. For example, [true,
                    // true] gives true, while [true, false] gives null, which becomes false at the
                    // update call.
                    VendorListPurposes.ids.map { currentPurposes[it] }.distinct().singleOrNull()
                } else {
                    false
                }
                controller.adsPartnerMapper.update(consentState, vendorsStateInfo, currentPartnerListState,
                    purposesConsent == true, list)
            }
        }

        adsPartnerState?.run {
            controller.store.updateConsent(consentState, adsPartnerListStateInfo = this)
        }
    }

}
