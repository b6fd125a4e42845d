/*
 * Exposes the stored vendor list version and language, consent status and country as observable
 * preferences.
 */
package app.vendorlist

import com.f2prateek.rx.preferences2.Preference
import consent3.ConsentStatus

internal interface ConsentSettings {

    val vendorListVersion: Preference<Int>
    val vendorListLanguage: Preference<String>
    val state: Preference<ConsentStatus>
    val country: Preference<String>

}
