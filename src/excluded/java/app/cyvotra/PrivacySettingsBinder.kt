/*
 * Builds the privacy settings view binding from an inflated view by delegating to the generated
 * bind method.
 */
package app.cyvotra

import android.view.View
import com.lorrafen.consent2.databinding.EbConsentPrivacySettingsFragmentBinding

internal object PrivacySettingsBinder : (View) -> EbConsentPrivacySettingsFragmentBinding {
    override fun invoke(view: View): EbConsentPrivacySettingsFragmentBinding =
        EbConsentPrivacySettingsFragmentBinding.bind(view)
}
