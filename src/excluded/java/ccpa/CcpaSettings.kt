package ccpa

import app.consent3.ConsentSettings
import preferences.Preference
import preferences.Serialization

interface CcpaSettings : ConsentSettings<CcpaStatus> {

    /**
     * Whether CCPA applies; CcpaRegionListener rewrites it on every region update.
     */
    fun applies(): Serialization<Boolean>

    fun ccpaString(): Preference<String>

}
