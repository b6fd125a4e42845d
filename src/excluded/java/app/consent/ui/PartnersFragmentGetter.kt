/*
 * Returns the fragment's viewModelFactory, read at each call rather than when the getter is built.
 */
package app.consent.ui

import androidx.lifecycle.ViewModelProvider
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment

class PartnersFragmentGetter(private val fragment: PartnersFragment) :
    () -> ViewModelProvider.Factory by {
        fragment.viewModelFactory
    }
