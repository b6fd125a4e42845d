/*
 * Binds the partners fragment layout by looking up the list, the search view and the toolbar under
 * the given root. The lookups are nested, so the first missing view, in that order, throws
 * NullPointerException naming its resource id. All three views must be present, and the root must
 * be a ConstraintLayout or the cast fails.
 */
package app.consent.ui

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorrafen.consent2.databinding.EbConsentPartnersFragmentBinding
import com.google.android.material.appbar.MaterialToolbar
import com.unity3d.player.R

object PartnersFragmentBinder : (View) -> EbConsentPartnersFragmentBinding {
  override fun invoke(p1: View): EbConsentPartnersFragmentBinding {
    val partnersList = ViewBindings.findChildViewById<RecyclerView>(p1, R.id.partnersList)
    if (partnersList != null) {
      val searchView = ViewBindings.findChildViewById<SearchView>(p1, R.id.searchView)
      if (searchView != null) {
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(p1, R.id.toolbar)
        if (toolbar != null) {
          return EbConsentPartnersFragmentBinding(p1 as ConstraintLayout, partnersList, toolbar)
        }
        throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.toolbar)}")
      }
      throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.searchView)}")
    }
    throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.partnersList)}")
  }
}
