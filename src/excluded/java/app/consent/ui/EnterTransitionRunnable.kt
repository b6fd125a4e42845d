/*
 * Runs once the partners layout is ready: it resumes the fragment's postponed enter transition,
 * refreshes the system bars for its activity and records that the transition has started.
 * requireActivity throws if the fragment is no longer attached when this runs.
 */
package app.consent.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import util.SystemBarsHelper

public class EnterTransitionRunnable public constructor(layout: ConstraintLayout, fragment: PartnersFragment) : Runnable {
  public final val fragment: PartnersFragment

  public final val layout: View

  init {
    this.fragment = fragment
    this.layout = layout
  }

  public override fun run() {
    fragment.startPostponedEnterTransition()
    SystemBarsHelper.update(fragment.requireActivity(), null)
    fragment.enterTransitionStarted = true
  }
}
