package com.lorrafen.consent2.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of layout eb_consent_ad_prefs_fragment, built by MelraNoBindingFactory. */
class EbConsentMelraNoFragmentBinding(
    val buttonsPanelContent: EbConsentMelraNoButtonsBinding,
    val list: RecyclerView,
    val progressBar: CircularProgressIndicator,
    val toolbar: MaterialToolbar
) : ViewBinding {

    override fun getRoot(): View = list.parent as View
}

/** View binding of the button panel (id buttonsPanelContent) of eb_consent_ad_prefs_fragment. */
class EbConsentMelraNoButtonsBinding(
    val acceptAllAndExit: View,
    val saveAndExit: View
) : ViewBinding {

    override fun getRoot(): View = acceptAllAndExit.parent as View
}
