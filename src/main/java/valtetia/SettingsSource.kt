/*
 * Supplies the stored partner list version that PartnerListLoader compares during construction.
 */
package valtetia

import com.f2prateek.rx.preferences2.Preference

interface SettingsSource {

    val adsPartnerListVersion: Preference<Int>

}
