/*
 * Adds two preferences to the consent settings: the applies flag and the privacy string.
 */
package ccpa

import consent2.ConsentSettings
import com.f2prateek.rx.preferences2.Preference

interface CcpaSettings : ConsentSettings<CcpaStatus> {

    fun applies(): Preference<Boolean>

    fun ccpaString(): Preference<String>

}
