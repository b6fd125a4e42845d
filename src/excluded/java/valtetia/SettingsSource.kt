package valtetia

import qh.h_2

/**
 * Holds the last partner list version the loader stored.
 */
interface SettingsSource {

    val adsPartnerListVersion: h_2<Int>

}
