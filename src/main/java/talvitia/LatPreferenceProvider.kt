/*
 * Supplies the Boolean preference that AdIdTracker reads and writes for limit-ad-tracking.
 */
package talvitia

import com.f2prateek.rx.preferences2.Preference

internal interface LatPreferenceProvider {

    fun preference(): Preference<Boolean>
}
